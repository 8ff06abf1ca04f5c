package app.caltetor.core.domain

import kotlin.math.roundToInt

/** The athlete's feel and RPE after a workout, stored 0–100 and shown on a scale of ten. */
object WorkoutScales {
    enum class FeelBand { EXCELLENT, GOOD, AVERAGE, BELOW_AVERAGE, POOR }

    enum class RpeBand { MAXIMUM, VERY_HARD, HARD, MODERATE, EASY }

    fun feelBand(stored: Int?): FeelBand? = when {
        stored == null -> null
        stored >= 80 -> FeelBand.EXCELLENT
        stored >= 60 -> FeelBand.GOOD
        stored >= 40 -> FeelBand.AVERAGE
        stored >= 20 -> FeelBand.BELOW_AVERAGE
        else -> FeelBand.POOR
    }

    fun rpeBand(stored: Int?): RpeBand? = when {
        stored == null -> null
        stored >= 90 -> RpeBand.MAXIMUM
        stored >= 70 -> RpeBand.VERY_HARD
        stored >= 50 -> RpeBand.HARD
        stored >= 30 -> RpeBand.MODERATE
        else -> RpeBand.EASY
    }

    /** The stored value on the scale of ten: 75 → `7.5`, 70 → `7`. */
    fun displayText(stored: Int): String {
        val tenths = (stored.coerceIn(0, 100) / 10.0 * 10).roundToInt()
        return if (tenths % 10 == 0) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"
    }
}
