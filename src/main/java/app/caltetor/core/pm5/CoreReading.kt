package app.caltetor.core.pm5

/** One CORE reading, in °C. */
data class CoreReading(
    val coreC: Double?,
    val skinC: Double?,
    val quality: CoreQuality?,
    val heartRateState: CoreHeartRateState?,
    val heartRate: Int?,
    /** The heat strain index; nothing here classifies it. */
    val heatStrainIndex: Double?,
) {
    /** Whether the reading has a core temperature of valid quality. */
    val usable: Boolean get() = coreC != null && quality != CoreQuality.INVALID
}
