/*
 * Carries one timestamped surge value from SurgeAxis to StrokeDetector, where deep negative dips
 * mark catches.
 */
package app.caltetor.core.onwater

data class SurgeSample(val tMs: Double, val surge: Double)
