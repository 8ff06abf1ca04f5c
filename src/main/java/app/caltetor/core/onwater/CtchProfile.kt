package app.caltetor.core.onwater

import kotlin.math.round

/**
 * A rower's profile as the coordinator holds it: nine bytes of weight, age, sex, maximum heart
 * rate and five zone limits.
 */
data class CtchProfile(
    val weightKg: Int,
    val age: Int,
    val female: Boolean,
    val maxHr: Int = 0,
    val zones: List<Int> = List(5) { 0 },
) {
    /** The reason this profile cannot be sent, or `null` if it can. */
    fun problem(): String? = when {
        weightKg !in 30..200 -> "weight $weightKg kg is outside 30-200"
        age !in 10..100 -> "age $age is outside 10-100"
        // A maxHr of 0 means unset and skips the range check.
        maxHr != 0 && maxHr !in 100..230 -> "max heart rate $maxHr is outside 100-230"
        zones.size != 5 -> "five zone limits are needed"
        // All-zero zones mean unset and return early. This check must stay before the range check,
        // or DEFAULT would fail it.
        zones.all { it == 0 } -> null
        zones.any { it !in 40..230 } -> "a zone limit is outside 40-230"
        zones.zipWithNext().any { (a, b) -> b <= a } -> "zone limits must rise"
        else -> null
    }

    // Nine bytes in the order decode reads them. Callers check problem() first.
    internal fun bytes(): ByteArray {
        val w = LeWriter().u8(weightKg).u8(age).u8(if (female) 1 else 0).u8(maxHr)
        zones.forEach(w::u8)
        return w.toByteArray()
    }

    companion object {
        const val SIZE = 9
        val DEFAULT = CtchProfile(75, 35, false)

        /**
         * Clamps weight and age into range, falling back to the defaults where they are missing,
         * and leaves out a heart rate or a zone set that is out of range.
         */
        fun from(
            weightKg: Double?,
            age: Int?,
            female: Boolean,
            maxHr: Int?,
            zones: List<Int>?,
        ): CtchProfile {
            // An out-of-range heart rate or zone set is dropped rather than clamped. Clamped zones
            // might no longer rise, and the result must always pass problem().
            val hr = maxHr?.takeIf { it in 100..230 } ?: 0
            val z = zones?.takeIf {
                it.size == 5 && it.all { v -> v in 40..230 } && it.zipWithNext().all { (a, b) -> b > a }
            }
            return CtchProfile(
                weightKg = weightKg?.let { round(it).toInt().coerceIn(30, 200) } ?: DEFAULT.weightKg,
                age = age?.coerceIn(10, 100) ?: DEFAULT.age,
                female = female,
                maxHr = hr,
                zones = z ?: List(5) { 0 },
            )
        }

        /**
         * No range checks here. The caller must ensure at + 9 bytes are present.
         */
        internal fun decode(r: LeReader, at: Int): CtchProfile = CtchProfile(
            weightKg = r.u8(at),
            age = r.u8(at + 1),
            female = r.u8(at + 2) == 1,
            maxHr = r.u8(at + 3),
            zones = (0 until 5).map { r.u8(at + 4 + it) },
        )
    }
}
