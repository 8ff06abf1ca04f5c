package app.caltetor.coach.ui

import kotlinx.datetime.LocalDate

/**
 * The days a receipt may be booked on: the athlete's [camp] range and the [allowed] range
 * within it.
 */
class ReceiptDates(val camp: ClosedRange<LocalDate>?, val allowed: ClosedRange<LocalDate>?) {
    /** A camp exists but no dates are allowed yet. */
    val notYet: Boolean get() = camp != null && allowed == null

    /** The allowed range, falling back to the camp's range. */
    val pickable: ClosedRange<LocalDate>? get() = if (allowed != null) allowed else camp

    /** Without a camp every date is allowed; with one, only dates inside [allowed]. */
    fun allows(date: LocalDate): Boolean = camp == null || allowed?.contains(date) == true
}
