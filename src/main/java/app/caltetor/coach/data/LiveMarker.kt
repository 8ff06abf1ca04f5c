/*
 * Immutable value describing one session's current state; equality compares all five fields.
 */
package app.caltetor.coach.data

data class LiveMarker(
    val sessionId: String,
    val athleteName: String,
    val workoutName: String,
    val paused: Boolean,
    val setsDone: Int,
)
