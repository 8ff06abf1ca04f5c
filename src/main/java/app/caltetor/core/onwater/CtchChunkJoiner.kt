package app.caltetor.core.onwater

/**
 * Joins chunk sequences. Each chunk starts with a stroke number (bytes 0-1), its index
 * (byte 2) and the chunk count (byte 3). A first chunk (index 0) opens a sequence; the
 * following continuations are strict:
 *
 * - a chunk shorter than four bytes resets.
 * - a continuation whose stroke number differs resets.
 * - a continuation arriving before any header was seen resets.
 * - a continuation out of order, or stating another count, resets.
 * - a first chunk arriving mid-sequence opens fresh.
 *
 * [add] returns `(header, body)` once the count of chunks has been seen.
 */
class CtchChunkJoiner(private val firstHeader: Int) {
    /**
     * -1 is never a u16 stroke number, so no continuation matches until a first chunk opens a
     * sequence.
     */
    private var stroke = -1
    private var count = 0
    private var next = 0
    private var header = ByteArray(0)
    private val body = ArrayList<Byte>()

    fun add(chunk: ByteArray): Pair<ByteArray, ByteArray>? {
        if (chunk.size < 4) return reset()
        val reader = LeReader(chunk)
        val strokeNumber = reader.u16(0)
        val index = reader.u8(2)
        val stated = reader.u8(3)
        if (index == 0) {
            // A first chunk must hold the whole header and must declare chunks to come
            // (a count of zero opens nothing).
            if (chunk.size < firstHeader || stated == 0) return reset()
            stroke = strokeNumber
            count = stated
            next = 1
            // The stored header keeps the stroke, index and count bytes; body bytes start after
            // it.
            header = chunk.copyOfRange(0, firstHeader)
            body.clear()
            for (i in firstHeader until chunk.size) body.add(chunk[i])
        } else {
            // A continuation needs an open sequence of the same stroke, at the chunk
            // following the one before it, declaring the same chunk count.
            if (strokeNumber != stroke || index != next || stated != count) return reset()
            // Continuations add everything after their four-byte prefix.
            next++
            for (i in 4 until chunk.size) body.add(chunk[i])
        }
        // A count of 3 completes after indices 0, 1 and 2; a count of 1 completes on the first
        // chunk.
        if (next < count) return null
        val pair = header to body.toByteArray()
        // Clearing after delivery makes a repeated continuation reset instead of delivering twice.
        reset()
        return pair
    }

    private fun reset(): Nothing? {
        stroke = -1
        count = 0
        next = 0
        body.clear()
        return null
    }
}
