package app.caltetor.core.onwater

/**
 * One decoded CtchOar payload — per-oar stroke metrics in a versioned blob;
 * the blob's version is reported back in [version].
 */
data class CtchOarStroke(
    val stroke: Int,
    val points: Int,
    val periodMs: Int,               // catch-to-catch period in milliseconds
    val refCatchUtcMsLow32: Long?,   // low 32 bits of the reference catch time; null when not flagged present
    val version: Int,                // 0x01
    val entries: List<CtchOarEntry>,
) {
    companion object {
        const val HEADER = 14   // 0..1 stroke u16 · 4 entry count u8 · 5 points u8 · 6..7 period u16 · 8..11 refCatchLo u32 · 12 flags · 13 version
        const val VERSION = 0x01

        const val ENTRY_VALUES = 32        // 32-byte per-oar block before the parallel curves

        /**
         * For example, 50 points gives 32 + 200 = 232 bytes per oar.
         */
        fun entrySize(points: Int): Int = ENTRY_VALUES + points * 4   // = (points << 2) + 32

        /**
         * Decodes a joined header and body; returns null for an unknown version or a body
         * too short for the announced entry count and sample count.
         */

        internal fun decode(header: ByteArray, body: ByteArray): CtchOarStroke? {
            val h = LeReader(header)
            // The version is checked before any other header field is used.
            if (h.u8(13) != VERSION) return null
            val entryCount = h.u8(4)
            val points = h.u8(5)
            // One size check covers every entry, so no per-entry read runs past the body. For
            // example, 8 oars at 50 points need 1856 bytes. Any extra trailing bytes are ignored.
            if (body.size < entryCount * entrySize(points)) return null
            // Only bit 0 is read. It decides whether offset 8..11 is reported.
            val hasRef = h.u8(12) and 0x01 != 0
            return CtchOarStroke(
                stroke = h.u16(0),
                points = points,
                periodMs = h.u16(6),
                refCatchUtcMsLow32 = if (hasRef) h.u32(8) else null,
                version = h.u8(13),
                entries = List(entryCount) { idx ->
                    CtchOarEntry.decode(LeReader(body, idx * entrySize(points)), points)
                },
            )
        }
    }
}
