package app.caltetor.core.onwater

/**
 * Coach beacon: slot map, session phase and the optional NAME, SHIFT and SECURE pieces.
 * Decoding takes the wire size from the FLAGS byte and rejects anything that isn't that
 * size (or, with SECURE set, four bytes more).
 */
data class CtchBeacon(
    val header: CoachHeader,
    val slotMap: Int,
    val sessionMs: Long,
    val sessionState: Int,
    val countdownS: Int,
    val flags: Int,
    val name: String? = null,
    val shift: Int? = null,
    val frameCounter: Long? = null,
) {

    val joinOpen: Boolean get() = flags and JOIN_OPEN != 0
    val secure: Boolean get() = flags and SECURE != 0

    /** The shift's low five bits; null without a shift. */
    val shiftSlots: Int? get() = shift?.and(0x1F)

    /** The shift's bits above the low five; null without a shift. */
    val shiftInFrames: Int? get() = shift?.shr(5)

    fun encode(): ByteArray {
        // Only header type 1 is a beacon; decode rejects any other type the same way.
        require(header.type.toInt() == 1)
        val writer = header.write(LeWriter())
            .u16(slotMap)
            .u32(sessionMs)
            .u8(sessionState)
            .u8(countdownS)
            .u8(flags)
        // Pieces go NAME, SHIFT, SECURE, the order decode reads them in; a flag set without its
        // value fails here instead of writing a short packet.
        if (flags and NAME != 0) writer.bytes(nameBytes(requireNotNull(name) { "the NAME flag needs a name" }))
        if (flags and SHIFT != 0) writer.u8(requireNotNull(shift) { "the SHIFT flag needs a shift" })
        if (flags and SECURE != 0) writer.u32(requireNotNull(frameCounter) { "the SECURE flag needs the frame counter" })
        return CoachPacket.seal(writer.toByteArray())
    }

    companion object {
        /** Wire size with none of the optional pieces. */
        const val SIZE = 17

        /** The NAME piece: 12 bytes from offset 15, NUL-padded. */
        const val NAME_SIZE = 12

        /**
         * Bits 1-3 each add an optional piece and change the wire size; JOIN_OPEN (bit 0) adds no
         * bytes.
         */
        const val NAME = 1 shl 1
        const val SHIFT = 1 shl 2
        const val SECURE = 1 shl 3
        const val JOIN_OPEN = 1

        fun decode(bytes: ByteArray): CtchBeacon? {
            if (bytes.size < SIZE) return null
            val header = CoachHeader.decode(bytes) ?: return null
            if (header.type.toInt() != 1) return null
            val reader = LeReader(bytes)
            val flags = reader.u8(14)
            val size = size(flags)
            val withTag = size + 4
            // Example: FLAGS 0x06 (NAME and SHIFT) gives 17 + 12 + 1 = 30 bytes; with SECURE too,
            // 34, or 38 with the tag.
            when (bytes.size) {
                size -> Unit
                // Four extra bytes are accepted only on a secure beacon.
                withTag -> if (flags and SECURE == 0) return null
                else -> return null
            }
            // Optional pieces start right after FLAGS at offset 14, each moving the offset on by
            // its size.
            var offset = 15
            val name = if (flags and NAME != 0) {
                // The NUL padding, and anything after a first NUL, is dropped.
                reader.bytes(offset, offset + NAME_SIZE).decodeToString()
                    .substringBefore('\u0000')
                    .also { offset += NAME_SIZE }
            } else null
            val shift = if (flags and SHIFT != 0) reader.u8(offset++) else null
            val frameCounter = if (flags and SECURE != 0) reader.u32(offset) else null
            return CtchBeacon(
                header = header,
                slotMap = reader.u16(6),
                sessionMs = reader.u32(8),
                sessionState = reader.u8(12),
                countdownS = reader.u8(13),
                flags = flags,
                name = name,
                shift = shift,
                frameCounter = frameCounter,
            )
        }

        /** The exact on-air size implied by a FLAGS byte. */
        fun size(flags: Int): Int {
            var size = SIZE
            if (flags and NAME != 0) size += NAME_SIZE
            if (flags and SHIFT != 0) size += 1
            if (flags and SECURE != 0) size += 4
            return size
        }

        /** The name, NUL-padded to 12 bytes; longer names are cut a character at a time until they fit. */
        internal fun nameBytes(name: String): ByteArray {
            var text = name
            var bytes = text.encodeToByteArray()
            // A 15-character ASCII name loses three characters; copyOf then pads any shorter
            // result with zeros to exactly 12 bytes.
            while (bytes.size > NAME_SIZE) {
                text = text.substring(0, text.length - 1)
                bytes = text.encodeToByteArray()
            }
            return bytes.copyOf(NAME_SIZE)
        }
    }
}
