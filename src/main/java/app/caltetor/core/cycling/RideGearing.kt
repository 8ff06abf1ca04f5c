package app.caltetor.core.cycling

/** How a ride handles gearing. */
data class RideGearing(
    val set: GearSet = GearSets.ZWIFT_COG,
    val drivetrain: Drivetrain = Drivetrain(),
    val measure: Boolean = true,
) {
    /** A virtual shift engine when the gear set is virtual, else null. */
    fun gears(): VirtualGears? =
        if (set.virtual) VirtualGears(set, drivetrain.ratio) else null
}
