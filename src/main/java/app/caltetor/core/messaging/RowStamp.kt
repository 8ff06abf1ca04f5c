package app.caltetor.core.messaging

/**
 * The quiet marks set against a message row: a centred day heading, or the
 * message's time.
 */
sealed interface RowStamp {
    /**
     * Day carries only its label; Time holds display text.
     */
    data class Day(val label: DayLabel) : RowStamp
    data class Time(val text: String) : RowStamp
}
