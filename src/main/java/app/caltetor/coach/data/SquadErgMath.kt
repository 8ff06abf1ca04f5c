package app.caltetor.coach.data

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Pure, on-device erg math for the Squad Tests graph: split /
 * watts derivation and per-row deep validation. No I/O, no Android types.
 */
object SquadErgMath {

    /** Time (seconds) and derived piece math for a valid erg row. */
    data class Piece(val timeSeconds: Double, val metres: Int, val split: Double, val watts: Int)

    /** Outcome of parsing one feedback row for submission. */
    sealed interface Row {
        /** Result left blank (not an error — the field carries no value). */
        data object Blank : Row
        data class Ok(val piece: Piece) : Row
        /** [fields] names what is missing/off: any of "time","distance","spm","heart_rate","weight". */
        data class Invalid(val fields: List<String>) : Row
    }

    // ---- athlete typing (parse) --------------------------------------------

    /**
     * Parses an athlete piece time into seconds: `"7:05"`, `"1:45.6"`, `"39:30"`,
     * `"1:11:05"`. A bare number is taken as seconds. Comma decimals are
     * tolerated. Returns null for anything unparseable, non-positive or out of
     * range (a colon format needs **integer** leading units; trailing units
     * must be < 60).
     */
    fun parseTime(input: String?): Double? {
        if (input == null) return null
        val s = input.trim().replace(',', '.')
        // An empty part, as in "7:" or "::", fails both regexes, so the whole input is rejected.
        val parts = s.split(":").map { parseNumber(it) }
        if (parts.any { it == null }) return null
        val p = parts.filterNotNull()
        val total = when (p.size) {
            1 -> p[0].value
            // m:s — minutes are integer; seconds < 60. Reject ABC:DEF.
            2 -> if (p[0].integer && p[1].value < 60.0) p[0].value * 60.0 + p[1].value else return null
            // h:m:s — h and m integer; m,s < 60. Reject 1:65:00, 1:2:99, A:B:C.
            3 -> if (p[0].integer && p[1].integer && p[1].value < 60.0 && p[2].value < 60.0)
                p[0].value * 3600.0 + p[1].value * 60.0 + p[2].value else return null
            else -> return null
        }
        // This rejects "0:00" and "0".
        return if (total > 0) total else null
    }

    /** Concept-2 watts from a 500m split (seconds): P = 2.80 / pace³, pace in s/m. */
    fun watts(split: Double): Int {
        val pace = split / 500.0
        // A 120 s split gives a pace of 0.24 s/m; 2.8 / 0.013824 ≈ 202.5, which rounds to 203 W.
        return (2.8 / pace.pow(3.0)).roundToInt()
    }

    /** Validate + derive one erg row at [distance] (ignored for metre-result 30' rows). */
    fun row(type: SquadTestTypeDto, distance: Int?, row: SquadRowDto): Row {
        if (row.result.isBlank()) return Row.Blank
        val bad = mutableListOf<String>()
        val piece = piece(type, distance, row.result)
        // A bad result does not stop the other checks, so every faulty field is reported at once.
        if (piece == null) bad += if (type.resultIsMetres) "distance" else "time"
        if (!optionalInt(row.avgSpm, 10..70)) bad += "spm"
        if (!optionalInt(row.avgHeartRate, 40..230)) bad += "heart_rate"
        if (!optionalWeight(row.weight)) bad += "weight"
        return if (piece != null && bad.isEmpty()) Row.Ok(piece) else Row.Invalid(bad)
    }

    /** Result value → piece math, or null when the result value is out of constraint. */
    private fun piece(type: SquadTestTypeDto, distance: Int?, value: String): Piece? {
        val (timeSeconds, metres) = when {
            type.resultIsMetres -> {
                // A metres result must be a plain integer from 3000 to 12000.
                val m = value.trim().toIntOrNull()?.takeIf { it in 3000..12000 } ?: return null
                THIRTY_MINUTES to m
            }
            // Only distances that the test type lists are accepted.
            distance == null || distance !in type.distances -> return null
            else -> {
                val t = parseTime(value)
                    ?.takeIf { it in (distance * 0.12)..(distance * 0.48) } ?: return null
                t to distance
            }
        }
        val split = 500.0 * timeSeconds / metres
        return Piece(timeSeconds, metres, split, watts(split))
    }

    /** A 30-minute piece is 1800s exactly. */
    private const val THIRTY_MINUTES = 1800.0

    /**
     * Split seconds → `"M:SS.t"` in tenths (e.g. `103.2` → `"1:43.2"`,
     * `259.8` → `"4:19.8"`).
     */
    fun formatSplit(seconds: Double): String {
        // Rounding to tenths before dividing keeps 59.96 s as "1:00.0" rather than "0:60.0".
        val tenths = (seconds * 10).roundToInt()
        val mins = tenths / 600
        val rem = tenths % 600
        return "$mins:${(rem / 10).toString().padStart(2, '0')}.${rem % 10}"
    }

    private fun optionalInt(value: String, range: IntRange) =
        value.isBlank() || value.trim().toIntOrNull()?.let { it in range } == true

    private fun optionalWeight(value: String): Boolean {
        if (value.isBlank()) return true
        val v = value.trim().replace(',', '.')
        return DECIMAL.matches(v) && v.toDouble() in 30.0..200.0
    }

    private class Number(val value: Double, val integer: Boolean)

    private fun parseNumber(text: String): Number? = when {
        INTEGER.matches(text) -> Number(text.toDouble(), true)
        DECIMAL.matches(text) -> Number(text.toDouble(), false)
        else -> null
    }

    private val INTEGER = Regex("\\d+")
    private val DECIMAL = Regex("\\d+(\\.\\d+)?")
}
