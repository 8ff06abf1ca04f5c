package app.caltetor.core.onwater

/**
 * One part of a custom workout definition. A workout is sent as the text
 * `"name|spec"`, split into parts of at most [PART_MAX] bytes.
 *
 * @param slotMask a 16-bit mask written after the header.
 * @param k the workout, 0–3.
 * @param part this part's 0-based index.
 * @param parts how many parts make the run.
 * @param total the byte count of the whole `"name|spec"` text.
 * @param text this part's payload.
 */
data class CtchWorkoutDef(
    val header: CoachHeader,
    val slotMask: Int,
    val k: Int,
    val part: Int,
    val parts: Int,
    val total: Int,
    val text: ByteArray,
) {
    fun encode(): ByteArray {
        require(header.type == 12)
        // Decode rejects packets with more than 40 text bytes.
        require(text.size <= PART_MAX) { "a part holds at most $PART_MAX bytes" }
        return CoachPacket.seal(
            header.write(LeWriter())
                .u16(slotMask).u8(k)
                .u8((part shl 4) or (parts and 0x0f)).u8(total).bytes(text).toByteArray()
        )
    }

    /**
     * Arrays compare by identity, so text is compared by content.
     */
    override fun equals(other: Any?) = other is CtchWorkoutDef &&
        header == other.header && slotMask == other.slotMask &&
        k == other.k && part == other.part &&
        parts == other.parts && total == other.total && text.contentEquals(other.text)

    /**
     * Hashes a subset of the fields equals checks, so equal defs still hash alike.
     */
    override fun hashCode(): Int =
        ((header.hashCode() * 31 + k) * 31 + part) * 31 + text.contentHashCode()

    companion object {
        /** Bytes before a part's text. */
        const val HEADER = 11

        const val ID0 = 240

        /** Payload bytes per part. */
        const val PART_MAX = 40

        /** Most bytes of `name|spec`. */
        const val TEXT_MAX = 120

        /** Workout slots. */
        const val SLOTS = 4

        /** Decode one def packet from its wire bytes, or null on bad length, header, or shape. */
        fun decode(bytes: ByteArray): CtchWorkoutDef? {
            // The packet is 11 header bytes, then up to 40 text bytes, then 2 trailing bytes, so
            // 13 to 53 bytes.
            if (bytes.size !in 13..53) return null
            val header = CoachPacket.open(bytes, 12, bytes.size) ?: return null
            val r = LeReader(bytes)
            val def = CtchWorkoutDef(
                header = header,
                slotMask = r.u16(6),
                k = r.u8(8),
                part = r.u8(9) shr 4,
                parts = r.u8(9) and 0x0f,
                total = r.u8(10),
                text = r.bytes(11, bytes.size - 2),
            )
            // a valid run indexes its own parts and fits the text limit.
            if (def.k < SLOTS && def.parts >= 1 && def.part < def.parts &&
                def.total <= TEXT_MAX
            ) return def
            return null
        }

        /**
         * Split a workout's `"name|spec"` text into def parts of at most
         * [PART_MAX] bytes each.
         *
         * @param header the header carrying the workout definition type.
         * @param slotMask the mask written into every part.
         * @param k workout 0-3.
         * @param name the workout's name.
         * @param spec the workout text.
         */
        fun parts(
            header: CoachHeader,
            slotMask: Int,
            k: Int,
            name: String,
            spec: String,
        ): List<CtchWorkoutDef> {
            require(header.type == 12)
            require(k in 0 until SLOTS) { "coach workouts are 0-3" }
            CtchWorkoutSpec.nameProblem(name)?.let { throw IllegalArgumentException(it) }
            // The spec must parse before it is split; the parsed workout itself is discarded.
            val check = CtchWorkoutSpec.parse(spec)
            if (check is CtchWorkoutParse.Error) throw IllegalArgumentException(check.reason)
            val text = "$name|$spec".encodeToByteArray()
            require(spec.encodeToByteArray().size <= 95) { "a spec is at most 95 bytes" }
            require(text.size <= TEXT_MAX) { "name and spec are at most $TEXT_MAX bytes together" }
            // This is ceiling division: 85 bytes give 3 parts of 40, 40 and 5. TEXT_MAX of 120
            // allows at most 3 parts.
            val count = (text.size + PART_MAX - 1) / PART_MAX
            return List(count) { i ->
                CtchWorkoutDef(
                    header, slotMask, k, i, count, text.size,
                    text.copyOfRange(i * PART_MAX, minOf(text.size, (i + 1) * PART_MAX)),
                )
            }
        }
    }
}
