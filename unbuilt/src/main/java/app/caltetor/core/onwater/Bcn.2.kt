package app.caltetor.core.onwater

/** Reads [n] device slots of 5 bytes each (LE32 device id, slot byte) starting at [at]. */
internal fun deviceSlots(r: LeReader, at: Int, n: Int): List<BcnDeviceSlot> =
    List(n) { i ->
        val o = at + i * 5
        // Slot i starts at at + 5*i; callers check the payload length first.
        BcnDeviceSlot(CtchDeviceId(r.u32(o)), r.u8(o + 4))
    }
