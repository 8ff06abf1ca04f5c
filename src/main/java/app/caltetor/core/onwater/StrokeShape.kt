package app.caltetor.core.onwater

/** One stroke's measured mechanics: drive (catch → drive end), recovery
 *  (drive end → next catch) and the drive-phase peak surge. */
data class StrokeShape(
    val driveMs: Double,
    val recoveryMs: Double,
    val peakSurge: Double,
)
