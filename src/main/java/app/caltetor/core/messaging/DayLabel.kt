package app.caltetor.core.messaging

import kotlinx.datetime.LocalDate

/**
 * A label for a day: today, yesterday, or a specific date.
 */
sealed interface DayLabel {
    /**
     * Today and Yesterday carry no date; only other days keep one.
     */
    data object Today : DayLabel
    data object Yesterday : DayLabel
    data class Date(val date: LocalDate) : DayLabel
}
