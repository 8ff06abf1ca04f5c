package app.caltetor.core.onwater

/** Message ↔ wire frame for the BCN event notify (read back with [Reader]). */
object BcnFrame {
    /** Frame overhead (sync + version + len + crc = 7). */
    const val OVERHEAD: Int = 7

    /**
     * A frame is A5 5A, version, u16 length, message, u16 CRC; a 2-byte message makes a 9-byte
     * frame.
     */
    private const val SYNC0 = 0xA5
    private const val SYNC1 = 0x5A

    /** Frame one message (2..128 bytes) for the event notify. */
    fun encode(message: ByteArray): ByteArray {
        require(message.size in 2..128) { "a message is 2-128 bytes" }
        val body = LeWriter()
            .u8(Bcn.VERSION)
            .u16(message.size)
            .bytes(message)
            .toByteArray()
        val crc = CtchTelemetry.crc16(body, body.size)
        return LeWriter().u8(SYNC0).u8(SYNC1).bytes(body).u16(crc).toByteArray()
    }

    /**
     * Reassembling frame reader: feed the arbitrary chunks the event notify delivers, get
     * back zero or more complete messages. Skips bad sync, version and CRC, resyncing one
     * byte past the rejected sync (count via [bad]).
     */
    class Reader {
        private var buf = ByteArray(0)
        /** Frames rejected (bad CRC / version / implausible length) — resynced past them. */
        var bad = 0
            private set

        fun feed(bytes: ByteArray, from: Int = 0, to: Int = bytes.size): List<ByteArray> {
            buf += bytes.copyOfRange(from, to)
            val out = ArrayList<ByteArray>()
            var i = 0
            while (true) {
                while (i < buf.size && (buf[i].toInt() and 0xFF) != SYNC0) i++
                if (buf.size - i < 2) break
                // Advance one byte only, so a doubled A5 before 5A still syncs.
                if ((buf[i + 1].toInt() and 0xFF) != SYNC1) { i++; continue }
                if (buf.size - i < 5) break
                val r = LeReader(buf, i)
                val len = r.u16(3)
                // Rejecting lengths outside 2..128 here keeps a corrupt length from stalling the
                // buffer.
                if (r.u8(2) != Bcn.VERSION || len < 2 || len > 128) { bad++; i++; continue }
                if (buf.size - i < OVERHEAD + len) break
                // CRC covers version, length and message.
                val frame = buf.copyOfRange(i + 2, i + 5 + len)
                val want = CtchTelemetry.crc16(frame, 3 + len)
                if (want == r.u16(5 + len)) {
                    out += buf.copyOfRange(i + 5, i + 5 + len)
                    i += OVERHEAD + len
                } else {
                    // Slip one byte, since a real frame may start inside the rejected one.
                    bad++; i++
                }
            }
            // Keep bytes from the current candidate on, so a partial frame completes on a later
            // feed.
            buf = buf.copyOfRange(i, buf.size)
            return out
        }
    }
}
