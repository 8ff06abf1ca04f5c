package app.caltetor.core.domain

import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

/** Number and time texts shared by the screens (the unit, where there is one, is part of the text). */
object Formats {
    /** Seconds as `m:ss`, or `h:mm:ss` from an hour on. */
    fun duration(seconds: Number): String {
        val total = seconds.toDouble().roundToLong()
        val sign = if (total < 0) "-" else ""
        val s = abs(total)
        val h = s / 3600
        val m = (s % 3600) / 60
        val sec = s % 60
        return if (h > 0) "%s%d:%02d:%02d".format(sign, h, m, sec) else "%s%d:%02d".format(sign, m, sec)
    }

    /** Seconds as `m:ss.t` (race times). */
    fun tenths(seconds: Number): String {
        val totalTenths = (seconds.toDouble() * 10).roundToLong()
        val whole = totalTenths / 10
        val h = whole / 3600
        val m = (whole % 3600) / 60
        val s = whole % 60
        val t = totalTenths % 10
        return if (h > 0) "%d:%02d:%02d.%d".format(h, m, s, t) else "%d:%02d.%d".format(m, s, t)
    }

    /** Metres: `850 m` below a kilometre, else kilometres, e.g. `2.5 km` or `12.3 km`. */
    fun distance(metres: Number): String {
        val m = metres.toDouble()
        if (abs(m) < 1000) return "${whole(m)} m"
        val km = decimal(m / 1000.0, if (abs(m) < 10_000) 2 else 1).let(::trimZeros)
        return "$km km"
    }

    /** Rounded to a whole number. */
    fun whole(value: Number): String = value.toDouble().roundToLong().toString()

    /** A stroke rate or cadence per minute, as a whole number. */
    fun cadence(value: Number): String = whole(value)

    /** [value] with [digits] decimals in the device's locale. */
    fun decimal(value: Number, digits: Int): String =
        String.format(Locale.getDefault(), "%.${digits.coerceAtLeast(0)}f", value.toDouble())

    /** Kilograms with at most one decimal, e.g. `42.5 kg` or `60 kg`. */
    fun weightKg(kg: Number): String = "${trimZeros(decimal(kg, 1))} kg"

    private fun trimZeros(text: String): String =
        if (text.contains('.') || text.contains(',')) text.trimEnd('0').trimEnd('.', ',') else text
}
