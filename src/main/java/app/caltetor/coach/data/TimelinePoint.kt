/*
 * Three states for a timeline point; only Frame carries a LiveSensorFrame.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.LiveSensorFrame

/**
 * Because it is sealed, a when covering all three cases needs no else branch.
 */
sealed interface TimelinePoint {
    data object NotYet : TimelinePoint
    data object Waiting : TimelinePoint
    data class Frame(val frame: LiveSensorFrame) : TimelinePoint
}
