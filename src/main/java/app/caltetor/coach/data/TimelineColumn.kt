/*
 * Pairs a TimelineKey with a Double start and length.
 */
package app.caltetor.coach.data

data class TimelineColumn(
    val key: TimelineKey,
    val start: Double,
    val length: Double,
)
