/*
 * Pairs an athlete and workout with boat and device details, defaulting to an erg on device pm5.
 */
package app.caltetor.coach.data

data class ErgMarker(
    val athleteId: String,
    val athleteName: String,
    val assignmentId: String?,
    val workoutName: String,
    /** "erg" or "water". */
    val kind: String = "erg",
    val boatName: String = "",
    val boatClass: String = "",
    val hearsMessages: Boolean = false,
    val device: String = "pm5",
    val deviceModel: String = "",
) {
    /**
     * Exact, case-sensitive match, so "Water" gives false.
     */
    val onWater: Boolean get() = kind == "water"
}
