/*
 * Describes which features a connected machine supports, as one flag per feature. The companion
 * object holds fixed PM5 and RP3 values and builders for FTMS rowers, bikes and treadmills, and
 * `of` maps a MachineKind to one of these. The last five flags have defaults, so a builder that
 * leaves them out gets no target power, resistance, simulation or spindown, and does report
 * measures.
 */
package app.caltetor.core.pm5

/**
 * What a connected machine supports; see [of].
 */
data class MachineCapabilities(
    val programs: Boolean,
    val races: Boolean,
    val perStroke: Boolean,
    val forceCurve: Boolean,
    val dragFactor: Boolean,
    val kFactor: Boolean,
    val resistanceLevel: Boolean,
    val energy: Boolean,
    val workoutHash: Boolean,
    val targetPower: Boolean = false,
    val targetResistance: Boolean = false,
    val simulation: Boolean = false,
    val spindown: Boolean = false,
    val measures: Boolean = true,
) {
    companion object {
        /**
         * Only the PM5 preset sets programs, races, drag factor and workout hash; it also reports
         * energy but not k factor.
         */
        val PM5 = MachineCapabilities(
            programs = true, races = true, perStroke = true, forceCurve = true,
            dragFactor = true, kFactor = false, resistanceLevel = false,
            energy = true, workoutHash = true,
        )
        /**
         * The RP3 keeps per-stroke and force-curve data but reports a k factor in place of a drag
         * factor.
         */
        val RP3 = MachineCapabilities(
            programs = false, races = false, perStroke = true, forceCurve = true,
            dragFactor = false, kFactor = true, resistanceLevel = false,
            energy = false, workoutHash = false,
        )

        /** An FTMS rower; energy and resistance level are optional. */
        fun ftmsRower(energy: Boolean = false, resistanceLevel: Boolean = false) =
            MachineCapabilities(
                programs = false, races = false, perStroke = false, forceCurve = false,
                dragFactor = false, kFactor = false, resistanceLevel = resistanceLevel,
                energy = energy, workoutHash = false,
            )

        /** A bike; resistance level follows [targetResistance]. */
        fun bike(
            energy: Boolean = false,
            targetPower: Boolean = false,
            targetResistance: Boolean = false,
            simulation: Boolean = false,
            spindown: Boolean = false,
        ) = MachineCapabilities(
            programs = false, races = false, perStroke = false, forceCurve = false,
            dragFactor = false, kFactor = false, resistanceLevel = targetResistance,
            energy = energy, workoutHash = false,
            targetPower = targetPower, targetResistance = targetResistance,
            simulation = simulation, spindown = spindown,
        )

        /** A plain [bike] that reports no measures. */
        fun plainBike() = bike().copy(measures = false)

        /** A treadmill; energy is optional. */
        fun treadmill(energy: Boolean = false) =
            MachineCapabilities(
                programs = false, races = false, perStroke = false, forceCurve = false,
                dragFactor = false, kFactor = false, resistanceLevel = false,
                energy = energy, workoutHash = false,
            )

        /**
         * A `when` without `else` must cover every MachineKind, so a new kind does not compile
         * until it gets a branch here. The builders run with their defaults, so FTMS_ROWER gets
         * energy = false and resistanceLevel = false.
         */
        fun of(kind: MachineKind): MachineCapabilities = when (kind) {
            MachineKind.PM5 -> PM5
            MachineKind.RP3 -> RP3
            MachineKind.FTMS_ROWER -> ftmsRower()
            // Both kinds get the same bike flags, with resistanceLevel false because
            // targetResistance defaults to false.
            MachineKind.FTMS_BIKE, MachineKind.BIKE_SENSORS -> bike()
            MachineKind.FTMS_TREADMILL -> treadmill()
            // This is the only kind mapped here with measures = false.
            MachineKind.PLAIN_BIKE -> plainBike()
        }
    }
}
