package app.caltetor.core.controllers

/**
 * Just enough protobuf wire decoding for the plaintext frames [ZwiftFrames]
 * reads; this is not a general parser. See [ZwiftFrames] for which field
 * means what.
 */
internal object Protobuf {

    const val VARINT = 0
    const val FIXED64 = 1
    const val LENGTH = 2
    const val FIXED32 = 5

    /**
     * Every varint (wire type 0) field in a flat message, by field number.
     * Stops at the first field it cannot read or skip — a malformed tail never
     * throws, the frame decodes to whatever came before it.
     */
    fun varints(bytes: ByteArray, from: Int = 0, until: Int = bytes.size): Map<Int, Long> {
        val out = LinkedHashMap<Int, Long>()
        // If a field number repeats, its later value overwrites the earlier one.
        walk(bytes, from, until) { field, wire, varint, _, _ ->
            if (wire == VARINT) out[field] = varint
        }
        return out
    }

    /**
     * The length-delimited fields numbered [field], in wire order, as ranges
     * into [bytes] suitable for the next [varints]/[messages] call.
     */
    fun messages(bytes: ByteArray, field: Int, from: Int = 0, until: Int = bytes.size): List<IntRange> {
        val out = mutableListOf<IntRange>()
        walk(bytes, from, until) { number, wire, _, headerEnd, end ->
            if (wire == LENGTH && number == field) out += headerEnd until end
        }
        return out
    }

    /**
     * Walks top-level varint and length-delimited fields, handing [visit] the
     * field number, wire type, the varint's value (or the length), the byte
     * where the value (or payload) starts, and the byte just past the field —
     * caller slices. Fixed-size fields are skipped. Returns early on a truncated
     * varint, a bad length or an unknown wire type.
     */
    private inline fun walk(
        bytes: ByteArray,
        from: Int,
        until: Int,
        visit: (field: Int, wire: Int, value: Long, headerEnd: Int, end: Int) -> Unit,
    ) {
        var pos = from
        while (pos < until) {
            val key = varint(bytes, pos, until) ?: return
            pos = key.second
            // The key is field << 3 | wire type. For example, 0x08 is field 1 varint and 0x12 is
            // field 2 length-delimited.
            val field = (key.first ushr 3).toInt()
            when (val wire = (key.first and 7L).toInt()) {
                VARINT -> {
                    val value = varint(bytes, pos, until) ?: return
                    visit(field, wire, value.first, pos, value.second)
                    pos = value.second
                }
                // Fixed fields are skipped without a bounds check. If pos passes until, the loop
                // just ends.
                FIXED64 -> pos += 8
                LENGTH -> {
                    val length = varint(bytes, pos, until) ?: return
                    val end = length.second + length.first.toInt()
                    // A negative length, or one that runs past until, stops the walk, and the
                    // fields already visited are kept.
                    if (length.first < 0 || length.first > until - length.second) return
                    visit(field, wire, length.first, length.second, end)
                    pos = end
                }
                FIXED32 -> pos += 4
                else -> return
            }
        }
    }

    /** Reads one base-128 varint: (value, first byte past it), or null on truncation. */
    private fun varint(bytes: ByteArray, from: Int, until: Int): Pair<Long, Int>? {
        var result = 0L
        var shift = 0
        var pos = from
        // The shift < 64 limit caps a varint at 10 bytes. A longer or unterminated one yields
        // null.
        while (pos < until && shift < 64) {
            val byte = bytes[pos++].toInt()
            // Seven bits are taken per byte, low group first. For example, 0x96 0x01 gives 0x16 |
            // (1 << 7) = 150.
            result = result or ((byte and 0x7F).toLong() shl shift)
            if (byte and 0x80 == 0) return result to pos
            shift += 7
        }
        return null
    }

    /** Zigzag decode of a signed varint. */
    fun zigzag(v: Long): Long = (v ushr 1) xor -(v and 1L)
}
