/*
 * Private enum with three fixed entries: Ill, Injured and Workouts.
 */
package app.caltetor.coach.ui

private enum class TodayList { Ill, Injured, Workouts }
