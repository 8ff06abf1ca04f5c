package app.caltetor.core.pm5

/** A connected piece of fitness hardware of any machine family. Crosses the wire by [wire]. */
enum class MachineKind(val wire: String) {
    /**
     * of() maps an unknown wire string to PM5, so renaming one makes values stored under the old
     * name read back as PM5.
     */
    PM5("pm5"),
    RP3("rp3"),
    FTMS_ROWER("ftms_rower"),
    FTMS_BIKE("ftms_bike"),
    /** Cadence/speed bike sensors over the CSC (0x1816) or Cycling-Power (0x1818) services. */
    BIKE_SENSORS("bike_sensors"),
    /** A treadmill over FTMS. */
    FTMS_TREADMILL("ftms_treadmill"),
    /** A bike whose capabilities report no measures. */
    PLAIN_BIKE("plain_bike");

    val bike: Boolean get() = this == FTMS_BIKE || this == BIKE_SENSORS || this == PLAIN_BIKE

    val treadmill: Boolean get() = this == FTMS_TREADMILL

    /** The threshold type of this kind; null for the rest. */
    val thresholdType: String? get() = when (this) {
        RP3 -> "rp3"
        FTMS_ROWER -> "ftms"
        else -> null
    }

    companion object {
        /** The kind with this [wire] name; [PM5] when none matches. */
        fun of(wire: String?): MachineKind = entries.firstOrNull { it.wire == wire } ?: PM5
    }
}
