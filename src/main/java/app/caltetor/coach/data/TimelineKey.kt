/*
 * Identifies a timeline slot by index and rest flag; equality compares both.
 */
package app.caltetor.coach.data

data class TimelineKey(
    val rest: Boolean,
    val index: Int,
)
