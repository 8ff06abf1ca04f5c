/*
 * Names the four sensor streams a reading can come from.
 */
package app.caltetor.core.onwater

enum class SensorKind { Accelerometer, LinearAcceleration, Gravity, Gyroscope }
