package app.caltetor.core.onwater

/**
 * One on-water stroke cycle: [catchSeconds] / [rate] describe the cycle,
 * [driveSeconds] / [recoverySeconds] its phases, [peakSurge] the peak surge,
 * and [metresPerStroke] the distance per stroke — each null if not measured.
 */
data class WaterStroke(
    val catchSeconds: Double,
    val rate: Double?,
    val metresPerStroke: Double?,
    val driveSeconds: Double?,
    val recoverySeconds: Double?,
    val peakSurge: Double?,
    val intervalIndex: Int,
)
