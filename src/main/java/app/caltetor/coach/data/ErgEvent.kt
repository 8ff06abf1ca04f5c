/*
 * Gives each live stream message its own sealed case, so an exhaustive when over ErgEvent must
 * handle sensor frames, laps, history point batches and the three payload-free states.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveSensorFrame

/** Event from a live erg stream. */
sealed interface ErgEvent {
    data class Frame(val frame: LiveSensorFrame) : ErgEvent
    data class Lap(val lap: LiveLapEvent) : ErgEvent
    data class History(val points: List<Triple<Double, Double, Long>>) : ErgEvent
    data object Started : ErgEvent
    data object Stopped : ErgEvent
    data object Refused : ErgEvent
}
