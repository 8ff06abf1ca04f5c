package app.caltetor.core.onwater

/**
 * Builds BCN request payloads. Every builder returns the bytes of one
 * request message: `op | id | ...`.
 */
object BcnRequest {
    /**
     * Every request starts with these two bytes, so a request with no arguments is exactly 2
     * bytes.
     */
    private fun frame(op: Int, id: Int) = LeWriter().u8(op).u8(id)

    /** get_info (0x01). */
    fun info(id: Int): ByteArray = frame(0x01, id).toByteArray()

    /** accept_new (0x10). */
    fun accept(id: Int, device: CtchDeviceId): ByteArray =
        frame(0x10, id).u32(device.value).toByteArray()

    /** refuse_pending (0x11). */
    fun refuse(id: Int, device: CtchDeviceId): ByteArray =
        frame(0x11, id).u32(device.value).toByteArray()

    /** set_open_enroll (0x12). */
    fun join(id: Int, open: Boolean): ByteArray =
        frame(0x12, id).u8(if (open) 1 else 0).toByteArray()

    /** set_auto_accept (0x13). */
    fun auto(id: Int, on: Boolean): ByteArray =
        frame(0x13, id).u8(if (on) 1 else 0).toByteArray()

    /** kick (0x14): the device in [slot], with a [block] flag. */
    fun kick(id: Int, slot: Int, block: Boolean): ByteArray =
        frame(0x14, id).u8(slot).u8(if (block) 1 else 0).toByteArray()

    /** roster_forget (0x15). */
    fun rosterForget(id: Int, device: CtchDeviceId): ByteArray =
        frame(0x15, id).u32(device.value).toByteArray()

    /** roster_get (0x16). */
    fun rosterGet(id: Int, start: Int): ByteArray =
        frame(0x16, id).u8(start).toByteArray()

    /** get_slots (0x17). */
    fun slots(id: Int): ByteArray = frame(0x17, id).toByteArray()

    /** get_pending (0x18). */
    fun pending(id: Int): ByteArray = frame(0x18, id).toByteArray()

    /** workout_start (0x20). */
    fun workout(
        id: Int,
        action: BcnWorkoutAction,
        mask: Int,
        workout: Int,
        param: Int = 0,
    ): ByteArray =
        frame(0x20, id).u8(action.code).u16(mask).u8(workout).u16(param).toByteArray()

    /** workout_push (0x21); [slot] is 0..3 or 255. */
    fun workoutPush(id: Int, mask: Int, slot: Int, name: String, spec: String): ByteArray {
        val nameBytes = name.encodeToByteArray()
        val specBytes = spec.encodeToByteArray()
        // Limits count UTF-8 bytes, not characters, and the length is sent in one byte.
        require(nameBytes.size in 1..23) { "a workout name is 1-23 bytes" }
        require(slot in 0..3 || slot == 255)
        // mask, slot, name_len, name, spec; it must fit one message
        val out = frame(0x21, id)
            .u16(mask)
            .u8(slot)
            .u8(nameBytes.size)
            .bytes(nameBytes)
            .bytes(specBytes)
            .toByteArray()
        // This is checked only after building because the spec has no limit of its own: the 6
        // header bytes and the name leave 122 minus the name length, so a 23-byte name leaves 99
        // spec bytes.
        require(out.size <= 128) { "the workout does not fit in one message" }
        return out
    }

    /** race_announce (0x30). */
    fun raceAnnounce(id: Int, metres: Int, mask: Int, policy: Int): ByteArray =
        frame(0x30, id).u16(metres).u16(mask).u8(policy).toByteArray()

    /** race_start (0x31). */
    fun raceStart(
        id: Int,
        metres: Int,
        countdownS: Int,
        mask: Int,
        policy: Int,
    ): ByteArray =
        frame(0x31, id).u16(metres).u8(countdownS).u16(mask).u8(policy).toByteArray()

    /** race_abort (0x32). */
    fun raceAbort(id: Int): ByteArray = frame(0x32, id).toByteArray()

    /** race_finish (0x33). */
    fun raceFinish(id: Int): ByteArray = frame(0x33, id).toByteArray()

    /** set_coach_name (0x40); at most 12 bytes. */
    fun setName(id: Int, name: String): ByteArray {
        val nameBytes = name.encodeToByteArray()
        // The name has no length prefix and ends with the message, so an empty name is also valid.
        require(nameBytes.size <= 12) { "a coach name is at most 12 bytes" }
        return frame(0x40, id).bytes(nameBytes).toByteArray()
    }

    /** set_encryption_key (0x41); a null key sends no key bytes. */
    fun setKey(id: Int, key: ByteArray?): ByteArray {
        // A key is exactly 16 bytes, so the request is 18 bytes with a key or 2 without one, and
        // the two cases differ only in length.
        require(key == null || key.size == 16)
        val out = frame(0x41, id)
        if (key != null) out.bytes(key)
        return out.toByteArray()
    }
}
