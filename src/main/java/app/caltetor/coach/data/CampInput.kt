package app.caltetor.coach.data

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Pure-Kotlin helpers for parsing and formatting budget and mileage inputs.
 */
internal object CampInput {
    /**
     * Parses a user-typed monetary amount into integer euro cents. EU and US separators are
     * accepted ("120,50", "1.234,56", "1,234.56", "120.5", "1 234,5"); a fraction part of up to
     * two digits is padded to two digits. Returns null for anything unparsable or over the
     * 9-integer-digit ceiling.
     */
    fun parseCents(text: String): Long? {
        val stripped = text.trim().removeSuffix("€").trim().replace(" ", "")
        if (stripped.isEmpty()) return null
        if (!stripped.all { it.isDigit() || it == ',' || it == '.' }) return null
        // The last ',' or '.' decides the reading, so "1.234,56" and "1,234.56" both give 123456.
        val sep = stripped.indexOfLast { it == ',' || it == '.' }
        val frac = if (sep == -1) -1 else stripped.length - sep - 1
        // 0, 1, or 2 digits after the last separator are cents; exactly 3 digits means that
        // separator was a thousands marker, so the whole input is the integer amount
        // ("1.901" → 1901 €, "1,200,000" → 1200000 €). More than 3 digits is rejected.
        val (intDigits, fracDigits) = when {
            frac == 0 || frac == 1 || frac == 2 ->
                stripped.substring(0, sep) to stripped.substring(sep + 1)
            frac == -1 || frac == 3 -> stripped to ""
            else -> return null
        }
        // Earlier separators are treated as grouping marks and dropped.
        val intClean = intDigits.filter { it.isDigit() }
        // A bare separator such as "," has no digits and is rejected, while ".5" becomes 50 cents.
        if (intClean.isEmpty() && fracDigits.isEmpty()) return null
        // More than nine integer digits is rejected.
        if (intClean.length > 9) return null
        val whole = intClean.ifEmpty { "0" }.toLong()
        // One fraction digit means tenths: "120,5" pads "5" to "50" and gives 12050.
        return whole * 100L + fracDigits.padEnd(2, '0').toLong()
    }

    /** Parses a positive kilometre count from user input (decimal separator '.' or ','). */
    fun parseKilometres(text: String): Double? {
        // ',' is replaced by '.' before the strict numeric check.
        val normalised = text.trim().replace(',', '.')
        if (normalised.isEmpty() || !normalised.all { it.isDigit() || it == '.' }) return null
        // More than one decimal separator is rejected.
        if (normalised.count { it == '.' } > 1) return null
        return normalised.toDoubleOrNull()?.takeIf { it > 0.0 }
    }

    /** Rounded cents charge for a leg, given a per-km rate in cents. */
    fun mileageCents(kilometres: Double, perKmCents: Long): Long =
        (kilometres * perKmCents).roundToLong()

    /**
     * Renders integer euro cents for display / summaries: 365571 with ',' → "3655,71".
     * [groupSeparator] inserts a grouping mark every three integer digits
     * (1215939700 with ',' and '.' → "12.159.397,00").
     */
    fun formatEuros(cents: Long, decimalSeparator: Char, groupSeparator: Char? = null): String {
        val sign = if (cents < 0) "-" else ""
        val absCents = abs(cents)
        // Chunking the reversed digits groups them from the right: "1234567" becomes "1.234.567".
        val intPart = (absCents / 100).toString().let { digits ->
            groupSeparator?.let { mark ->
                digits.reversed().chunked(3).joinToString(mark.toString()).reversed()
            } ?: digits
        }
        // The padding keeps single-digit cents two wide, so 5 shows as "05".
        val fracPart = (absCents % 100).toString().padStart(2, '0')
        return "$sign$intPart$decimalSeparator$fracPart"
    }
}
