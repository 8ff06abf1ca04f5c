package app.caltetor.core.onwater

/** One page of the pairing roster: `total | start | entry_count`. */
data class BcnRosterPage(
    val total: Int,
    val start: Int,
    val entries: List<BcnDeviceSlot>,
) {
    /** Whether this page reaches the end of the roster. */
    val done: Boolean get() = start + entries.size >= total

    companion object {
        fun decode(payload: ByteArray): BcnRosterPage? {
            if (payload.size < 3) return null
            val r = LeReader(payload)
            val n = r.u8(2)
            // Three header bytes plus five per entry, so 4 entries need 15 bytes.
            if (payload.size < 3 + 5 * n) return null
            // Total and start are single bytes, so roster positions stay within 0..255.
            return BcnRosterPage(r.u8(0), r.u8(1), deviceSlots(r, 3, n))
        }
    }
}
