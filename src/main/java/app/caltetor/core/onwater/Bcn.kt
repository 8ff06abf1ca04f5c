package app.caltetor.core.onwater

/**
 * BCN protocol constants for the OnWater station. All multi-byte integers are
 * LITTLE-endian on the wire.
 */
object Bcn {
    /**
     * BcnFrame writes this version, and its Reader drops frames carrying any other.
     */
    const val VERSION: Int = 1
    const val MIN_MTU: Int = 131

    // ── UUIDs ──────────────────────────────────────────────────────────────
    const val SERVICE = "b2c50001-3ae1-420c-8233-13171cf49695"
    const val INFO_CHAR = "b2c50002-3ae1-420c-8233-13171cf49695"
    const val COMMAND_CHAR = "b2c50003-3ae1-420c-8233-13171cf49695"
    const val EVENT_CHAR = "b2c50004-3ae1-420c-8233-13171cf49695"

    // ── Command opcodes ────────────────────────────────────────────────────
    const val OP_INFO: Int = 0x01
    /**
     * Opcodes group by high nibble: 0x1x roster and slots, 0x2x workouts, 0x3x race, 0x4x name and
     * key.
     */
    const val OP_ACCEPT: Int = 0x10
    const val OP_REFUSE: Int = 0x11
    const val OP_JOIN: Int = 0x12
    const val OP_AUTO: Int = 0x13
    const val OP_KICK: Int = 0x14
    const val OP_ROSTER_FORGET: Int = 0x15
    const val OP_ROSTER_GET: Int = 0x16
    const val OP_SLOTS: Int = 0x17
    const val OP_PENDING: Int = 0x18
    const val OP_WORKOUT: Int = 0x20
    const val OP_WORKOUT_PUSH: Int = 0x21
    const val OP_RACE_ANNOUNCE: Int = 0x30
    const val OP_RACE_START: Int = 0x31
    const val OP_RACE_ABORT: Int = 0x32
    const val OP_RACE_FINISH: Int = 0x33
    const val OP_SET_NAME: Int = 0x40
    const val OP_SET_KEY: Int = 0x41

    // ── Event codes ────────────────────────────────────────────────────────
    const val EVT_STATUS: Int = 0xE0
    /**
     * Event codes sit in 0xE0–0xE4, clear of every command opcode.
     */
    const val EVT_RX: Int = 0xE1
    const val EVT_TX: Int = 0xE2
    const val EVT_NET: Int = 0xE3
    const val EVT_STANDINGS: Int = 0xE4

    /** Reserved workout value meaning the coach's next workout. */
    const val NEXT_COACH_WORKOUT: Int = 0xFF

    /** Longest display name. */
    const val NAME_MAX: Int = 12
    /** Longest workout name. */
    const val WORKOUT_NAME_MAX: Int = 23

    /** Longest message a frame carries. */
    const val MAX_MESSAGE: Int = 128

    /** Full slot mask — 12 slots, bits 1..12. */
    const val ALL_SLOTS: Int = 0x1FFE

    /** Slot bitmask from 1-based slot numbers. */
    fun mask(slots: Iterable<Int>): Int = slots.fold(0) { acc, slot ->
        require(slot in 1..12) { "slots are 1-12" }
        // Slot n sets bit n, so bit 0 is never set: slots 1 and 3 give 0x0A, all twelve give
        // ALL_SLOTS. Repeats change nothing; an empty list gives 0.
        acc or (1 shl slot)
    }

    /** Slot numbers the [mask] addresses. */
    fun slotsOf(mask: Int): List<Int> = (1..12).filter { (mask and (1 shl it)) != 0 }
}


/** Reads [n] device slots of 5 bytes each (LE32 device id, slot byte) starting at [at]. */
internal fun deviceSlots(r: LeReader, at: Int, n: Int): List<BcnDeviceSlot> =
    List(n) { i ->
        val o = at + i * 5
        // Slot i starts at at + 5*i; callers check the payload length first.
        BcnDeviceSlot(CtchDeviceId(r.u32(o)), r.u8(o + 4))
    }
