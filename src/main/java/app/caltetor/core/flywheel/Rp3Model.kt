package app.caltetor.core.flywheel

/**
 * BLE identifiers and flywheel physics constants for an RP3 model. Null hardware fields mean the record is
 * incomplete.
 */
data class Rp3Model(
    val name: String,
    val tickSeconds: Double = 64.0 / 48_000_000.0,
    val magnets: Int? = null,
    val inertia: Double? = null,
    val handleRadius: Double? = null,
    val kFactorScale: Double? = null,
    val powerSpeedConstant: Double = 2.5,
    val boatSpeedFactors: Map<String, Double> = emptyMap(),
) {
    /**
     * kFactorScale is not checked, so a complete model may still lack a k-factor scale.
     */
    val complete get() = magnets != null && inertia != null && handleRadius != null

    companion object {
        const val DEFAULT_BOAT_TYPE = "4x"
        const val DEFAULT_BODY_WEIGHT_KG = 90.0
        const val NAME_PREFIX = "RP3"
        const val SERVICE = "00001816-0000-1000-8000-00805f9b34fb" // Bluetooth SIG Cycling Speed and Cadence
        const val PULSES = "00002a5b-0000-1000-8000-00805f9b34fb" // CSC Measurement
        val BOAT_TYPES = listOf("1x", "2x", "2-", "4x", "4-", "8+")
        /**
         * Boat speed relative to a quad (4x) at equal power, from the 2000 m world best times.
         * The k-factor scale turns drag/inertia into a drag factor on the PM5's scale (D × 10^6,
         * stored ×100 by the recorder).
         */
        private val BOAT_SPEED = mapOf("1x" to 0.854, "2x" to 0.917, "2-" to 0.905, "4x" to 1.0, "4-" to 0.988, "8+" to 1.047)
        val MODEL_S = Rp3Model(
            name = "RP3 Model S", magnets = 8, inertia = 0.1, handleRadius = 0.03,
            kFactorScale = 10_000.0, boatSpeedFactors = BOAT_SPEED,
        )
        val MODEL_T = Rp3Model(
            name = "RP3 Model T", magnets = 8, inertia = 0.1, handleRadius = 0.03,
            kFactorScale = 10_000.0, boatSpeedFactors = BOAT_SPEED,
        )
    }
}
