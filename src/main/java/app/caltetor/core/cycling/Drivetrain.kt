package app.caltetor.core.cycling

/**
 * A bike's drivetrain: the chainring under the pedals and the cog spinning
 * with the wheel.
 */
data class Drivetrain(

    /** Teeth on the chainring under the pedals. */
    val chainring: Int = 42,

    /** Teeth on the cog spinning with the wheel. */
    val cog: Int = 14,
) {
    init {
        // Zero teeth would make ratio divide by zero or be zero. The defaults give 42 / 14 = 3.0.
        require(chainring > 0 && cog > 0) { "teeth must be positive" }
    }

    /** The gear ratio: wheel turns per pedal stroke. */
    val ratio get() = chainring.toDouble() / cog.toDouble()

    companion object {
        /** Zwift's default virtual cog. */
        const val ZWIFT_COG_TEETH = 14

        /** The virtual cog for Elite trainers. */
        const val ELITE_ZWIFT_COG_TEETH = 18

        /**
         * The virtual cog for a trainer by its advertised name: names starting
         * with "Elite" get 18, everything else 14.
         */
        fun zwiftCogTeeth(trainerName: String?): Int =
            if (trainerName?.trim()?.startsWith("Elite", ignoreCase = true) == true) {
                ELITE_ZWIFT_COG_TEETH
            } else {
                // A null name also lands here, because the safe calls yield null and null is not
                // equal to true.
                ZWIFT_COG_TEETH
            }
    }
}
