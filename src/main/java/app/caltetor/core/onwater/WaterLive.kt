package app.caltetor.core.onwater

import app.caltetor.core.recording.PieceClock

/**
 * The live display model for an on-water session.
 */
data class WaterLive(
    val state: WaterState = WaterState.READY,
    val elapsedSeconds: Double = 0.0,
    val movingSeconds: Double = 0.0,
    val distance: Double = 0.0,
    val lapDistance: Double = 0.0,
    val lapSeconds: Double = 0.0,
    val lapIndex: Int = 0,
    val splitSeconds: Double? = null,
    val averageSplitSeconds: Double? = null,
    val rate: Double? = null,
    val strokeCount: Int = 0,
    val metresPerStroke: Double? = null,
    val heartRate: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val accuracy: Float? = null,
    val speed: Double? = null,
    val fixUtcMs: Long? = null,
    val detecting: Boolean = true,
    val autoPaused: Boolean = false,
    val piece: PieceClock? = null,
)
