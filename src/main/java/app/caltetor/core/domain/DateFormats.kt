package app.caltetor.core.domain

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

/** Date texts in the device's locale. */
object DateFormats {
    /** A medium date, e.g. `12 Mar 2025` / `12.03.2025`. */
    fun date(date: LocalDate): String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()).format(date.toJavaLocalDate())

    /** The date of an ISO date or date-time text; the text itself when it is neither. */
    fun date(iso: String): String = parseOrNull(iso)?.let(::date) ?: iso

    /** Day and month, e.g. `12 Mar`. */
    fun monthDay(date: LocalDate): String =
        DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()).format(date.toJavaLocalDate())

    /** Day and month of an ISO date or date-time text; the text itself when it is neither. */
    fun monthDay(iso: String): String = parseOrNull(iso)?.let(::monthDay) ?: iso

    /** The date of an ISO `yyyy-mm-dd` text, or of the date part of an ISO date-time. Throws on anything else. */
    fun parse(iso: String): LocalDate = LocalDate.parse(iso.trim().take(10))

    private fun parseOrNull(iso: String): LocalDate? = runCatching { parse(iso) }.getOrNull()
}
