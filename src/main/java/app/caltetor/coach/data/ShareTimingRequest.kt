/*
 * Holds a share timing kind plus a rotate flag that defaults to false.
 */
package app.caltetor.coach.data

data class ShareTimingRequest(
    val kind: String,
    val rotate: Boolean = false,
)
