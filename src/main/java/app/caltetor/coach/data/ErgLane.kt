package app.caltetor.coach.data

import app.caltetor.core.onwater.BoatPoint
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveSensorFrame

/**
 * Per-athlete live state.
 *
 *  - [laps] is keyed by interval index.
 *  - [intervalsSeen] derives from the current frame and the
 *    closed laps, whichever reaches the higher interval.
 *  - [track] and [history] hold the athlete's boat points.
 */
data class ErgLane(
    val athleteId: String,
    val frame: LiveSensorFrame? = null,
    val laps: Map<Int, LiveLapEvent> = emptyMap(),
    val finished: Boolean = false,
    val refused: Boolean = false,
    val track: List<BoatPoint> = emptyList(),
    val history: List<BoatPoint> = emptyList(),
) {
    /**
     * Zero with no laps and no frame. Indexes are zero-based, so laps {0, 1} with a frame on
     * interval 2 give max(2, 3) = 3.
     */
    val intervalsSeen: Int get() {
        val fromLaps = (laps.keys.maxOrNull() ?: -1) + 1
        val fromFrame = (frame?.interval_index ?: -1) + 1
        return maxOf(fromLaps, fromFrame)
    }
}
