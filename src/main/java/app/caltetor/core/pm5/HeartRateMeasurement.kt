package app.caltetor.core.pm5

/** Bluetooth Heart Rate Measurement parsing to plain BPM. */
object HeartRateMeasurement {
    /**
     * A parsed BPM of zero is treated as no reading and returns null.
     */
    fun parse(b: ByteArray): Int? = parseFull(b)?.bpm?.takeIf { it > 0 }

    /**
     * Full per-field parse: BPM (uint8 or uint16 LE), optional sensor-contact
     * flags, optional Energy Expended, and rest of the Measurement's payload
     * bytes after it for the trailing RR list (uint16 LE each).
     */
    fun parseFull(b: ByteArray): HeartRateSample? {
        if (b.size < 2) return null
        val flags = b[0].toInt() and 0xFF
        var i = 1
        // Flag bit 0 selects a uint16 BPM, which also needs a third byte.
        val bpm = if (flags and 0x01 != 0) {
            if (b.size < 3) return null
            u16(b, i).also { i += 2 }
        } else {
            (b[i].toInt() and 0xFF).also { i += 1 }
        }
        val contact = if (flags and 0x04 != 0) (flags and 0x02 != 0) else null
        if (flags and 0x08 != 0) i += 2 // energy expended, unused here
        val rr = mutableListOf<Int>()
        // Only complete byte pairs are read, so a trailing odd byte is dropped.
        if (flags and 0x10 != 0) while (i + 1 < b.size) {
            rr += u16(b, i); i += 2
        }
        return HeartRateSample(bpm, contact, rr)
    }

    /**
     * Little-endian: bytes 0x10, 0x04 give 0x0410 = 1040.
     */
    private fun u16(b: ByteArray, at: Int): Int = (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8)
}
