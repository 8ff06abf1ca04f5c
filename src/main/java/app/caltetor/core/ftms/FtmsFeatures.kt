package app.caltetor.core.ftms

/**
 * FTMS Machine Feature + Target Setting Features, answering "can this machine do X".
 */
data class FtmsFeatures(val features: Long, val targets: Long) {
    // Machine Feature bits
    val cadence: Boolean get() = features and (1L shl 1) != 0L
    val totalDistance: Boolean get() = features and (1L shl 2) != 0L
    val pace: Boolean get() = features and (1L shl 5) != 0L
    /**
     * Each getter tests a single bit of its own word, features or targets. Bit numbers are not
     * shared between the two words.
     */
    val resistanceLevel: Boolean get() = (features and (1L shl 7)) != 0L
    val expendedEnergy: Boolean get() = features and (1L shl 9) != 0L
    val heartRate: Boolean get() = features and (1L shl 10) != 0L
    val elapsedTime: Boolean get() = features and (1L shl 12) != 0L
    val power: Boolean get() = features and (1L shl 14) != 0L

    // Target Setting bits — what Control Point opcodes the machine ACCEPTS
    val resistanceTarget: Boolean get() = targets and (1L shl 2) != 0L
    val powerTarget: Boolean get() = targets and (1L shl 3) != 0L
    val simulationTarget: Boolean get() = targets and (1L shl 13) != 0L
    // Target-setting bits 0/1 (Speed / Inclination).
    val speedTarget: Boolean get() = targets and (1L shl 0) != 0L
    val inclinationTarget: Boolean get() = targets and (1L shl 1) != 0L
    // Target-setting bits 14/15 (Set Wheel Circumference / Spin Down Control).
    val wheelCircumferenceTarget: Boolean get() = targets and (1L shl 14) != 0L
    val spinDownControl: Boolean get() = targets and (1L shl 15) != 0L

    companion object {
        /**
         * Returns null when fewer than four bytes arrive, because the Machine Feature word is
         * required.
         */
        fun parse(bytes: ByteArray): FtmsFeatures? {
            val b = Bytes(bytes)
            val f = b.u32() ?: return null
            // A missing Target Setting word becomes 0, so every target query then reports false.
            return FtmsFeatures(f, b.u32() ?: 0L)
        }
    }
}
