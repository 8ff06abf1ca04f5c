package app.caltetor.core.onwater

/**
 * A standings packet of a coach piece: the first place shown, the number of boats, whether the
 * standings are final, and up to six boats with their times.
 */
internal data class CtchStandings(
    val header: CoachHeader,
    val firstPlace: Int,
    val boats: Int,
    val final: Boolean,
    val entries: List<Entry>,
) {
    data class Entry(
        val slot: Int,
        /**
         * 1/100 s, held in a 24-bit field. Clamped rather than wrapped when encoded.
         */
        val timeCs: Long,
    )

    fun encode(): ByteArray {
        /**
         * 14 is the same type decode passes to CoachPacket.open.
         */
        require(header.type == 14)
        require(entries.size <= MAX_ENTRIES) { "at most $MAX_ENTRIES entries a packet" }

        return CoachPacket.seal(
            header.write(LeWriter())
                .u8(entries.size)
                .u8(firstPlace)
                .u8(boats)
                .u8(if (final) FINAL else 0)
                .also { w ->
                    entries.forEach { e ->
                        val t = e.timeCs.coerceIn(0, TIME_MAX)
                        // Low 16 bits, then the high 8. For example, 123456 cs = 0x01E240 is
                        // written as u16 0xE240, then u8 0x01. A value above TIME_MAX becomes
                        // 0xFFFFFF.
                        w.u8(e.slot).u16((t and 0xFFFFL).toInt()).u8((t shr 16).toInt())
                    }
                }
                .toByteArray(),
        )
    }

    companion object {
        const val FINAL = 0x01
        const val MAX_ENTRIES = 6
        const val TIME_MAX = 0xFF_FF_FFL

        /** Packet length for the given number of entries. */
        fun size(entries: Int): Int = 4 * entries + 12

        /**
         * Bytes 6 to 9 hold count, first place, boats and flags. Entries take 4 bytes each from
         * byte 10, with two bytes after them: 12 + 4n.
         */
        fun decode(bytes: ByteArray): CtchStandings? {
            if (bytes.size < 12) return null
            // The count is read before open so the expected length can be computed. A count over
            // six is rejected first.
            val n = bytes[6].toInt() and 0xFF
            if (n > MAX_ENTRIES) return null

            val header = CoachPacket.open(bytes, 14, size(n)) ?: return null
            val r = LeReader(bytes)

            val first = r.u8(7)
            val boats = r.u8(8)
            // Only bit 0 counts, because the infix `and` binds tighter than `!=`.
            val final = r.u8(9) and FINAL != 0
            val entries = (0 until n).map { i ->
                val o = 4 * i + 10
                Entry(
                    slot = r.u8(o),
                    timeCs = r.u16(o + 1).toLong() or (r.u8(o + 3).toLong() shl 16),
                )
            }
            return CtchStandings(header, first, boats, final, entries)
        }
    }
}
