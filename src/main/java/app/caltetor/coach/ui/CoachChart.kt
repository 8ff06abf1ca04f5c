/*
 * Lists the two chart choices, Load and Hrv.
 */
package app.caltetor.coach.ui

enum class CoachChart { Load, Hrv }
