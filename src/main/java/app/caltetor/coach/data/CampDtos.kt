package app.caltetor.coach.data

import kotlinx.datetime.LocalDate
import kotlin.ranges.ClosedRange

private const val DEFAULT_RECEIPT_DAYS = 3

/**
 * Belegzeitraum bis höchstens [today]; `null`, wenn keiner hinterlegt ist
 * oder er erst nach [today] beginnt.
 */
fun CoachCampDto.receiptDatesOn(today: LocalDate): ClosedRange<LocalDate>? {
    val dates = receiptDates ?: return null
    // Future days are cut off. For example, a period of days 1–10 with today on day 5 gives days
    // 1–5.
    val end = minOf(dates.endInclusive, today)
    if (end < dates.start) return null
    return dates.start..end
}

/**
 * Nur der Datum-Anteil zählt (die ersten 10 Zeichen); `null` oder ein nicht
 * lesbarer Wert ergibt `null`.
 */
internal fun parseDate(iso: String?): LocalDate? =
    if (iso == null) null else runCatching { LocalDate.parse(iso.take(10)) }.getOrNull()
