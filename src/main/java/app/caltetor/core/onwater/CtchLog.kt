package app.caltetor.core.onwater

import ctch.v1.ClockMap
import ctch.v1.Header
import ctch.v1.Record
import ctch.v1.SampleBlock
import ctch.v1.Summary
import ctch.v1.Trailer
import kotlin.math.roundToLong

/**
 * One parsed `.ctch` recording. The reader tolerates a torn tail and skips bad
 * frames, so a cut-off recording still yields every valid frame written before
 * the cut.
 */
class CtchLog private constructor(
    /** Every valid, decoded frame, in file order. */
    val records: List<Record>,
    /** Frames rejected by length/CRC/decode and skipped over. */
    val skippedFrames: Int,
    /** Trailing bytes after the last good frame that would not form a frame (torn tail). */
    val tailBytes: Int,
) {
    /** Clock maps grouped by kind, each list sorted by unsigned `from_ref`. */
    private val maps: Map<ClockMap.Kind, List<ClockMap>> by lazy {
        // Sorting by unsigned from_ref keeps each list ascending in the same order map() compares
        // in, so lastOrNull there finds the latest start.
        records.mapNotNull { it.clock_map }
            .groupBy { it.kind }
            .mapValues { (_, v) -> v.sortedBy { it.from_ref.toULong() } }
    }

    /** The session header, if the recording got as far as writing one. */
    val header: Header? get() = records.firstNotNullOfOrNull { it.header_ }

    /** The last summary in the recording, if any. */
    val summary: Summary?
        get() = records.lastOrNull { it.summary != null }?.summary

    /** The last trailer in the recording, if any. */
    val trailer: Trailer? get() = records.lastOrNull { it.trailer != null }?.trailer

    /** True when the last record carries a trailer or a summary. */
    val complete: Boolean
        get() = records.lastOrNull()?.let { it.summary != null || it.trailer != null } ?: false

    /** The rower id recorded in the header as hex, else null. */
    val rower: String? get() = header?.rower?.takeIf { it.size > 0 }?.hex()

    /** Ownership of this recording against this phone's identity token. */
    fun owner(myToken: ByteArray?): CtchSessionOwner =
        CtchLogbook.owner(summaryRower = rower, traceRower = null, myToken = myToken)

    /** Map [from] through the latest clock map of [kind] that starts at or before it. */
    fun map(kind: ClockMap.Kind, from: Long): Long? {
        val candidates = maps[kind] ?: return null
        // Compared unsigned, so a negative time counts as later than every positive from_ref. With
        // maps starting at 0 and 1_000_000, a lookup at 1_500_000 uses the second.
        val m = candidates.lastOrNull { it.from_ref.toULong() <= from.toULong() } ?: return null
        // For example, from_ref 1000, offset 5000, rate 2.0 and from 1600 give 5000 + round(2.0 *
        // 600) = 6200.
        return m.offset + (m.rate * (from - m.from_ref)).roundToLong()
    }

    /** SESSION_TO_UTC mapping of [tUs], divided by 1000. */
    fun sessionToUtcMs(tUs: Long): Long? = map(ClockMap.Kind.SESSION_TO_UTC, tUs)?.div(1_000)

    companion object {
        const val MAGIC = "CTCHLOG1"

        private const val SYNC0 = 0x5A
        private const val SYNC1 = 0xC7
        private const val OVERHEAD = 8 // u16 len + u32 crc + 2 sync

        /**
         * Parse a whole file. Returns null only when the bytes are not a `.ctch`
         * at all (missing magic). Everything else degrades gracefully: bad
         * frames are skipped, a torn tail is ignored, and [skippedFrames] /
         * [tailBytes] report what was lost.
         */
        fun read(bytes: ByteArray): CtchLog? {
            val magic = MAGIC.encodeToByteArray()
            if (bytes.size < magic.size || !bytes.copyOfRange(0, magic.size).contentEquals(magic)) {
                return null
            }
            val r = LeReader(bytes)
            val records = mutableListOf<Record>()
            var skipped = 0
            var pos = magic.size
            var lastGood = pos

            while (pos < bytes.size) {
                var record: Record? = null
                // At least OVERHEAD bytes must remain before the length is read. The layout is two
                // sync bytes, a u16 body length, the body, then a u32 CRC.
                if (pos + OVERHEAD <= bytes.size && r.u8(pos) == SYNC0 && r.u8(pos + 1) == SYNC1) {
                    val len = r.u16(pos + 2)
                    val bodyStart = pos + 4
                    val crcPos = bodyStart + len
                    val next = crcPos + 4
                    // A length reaching past the end of the file fails here and goes to the resync
                    // path, like a torn last frame.
                    if (next <= bytes.size) {
                        // CRC over len..body — exactly the bytes the writer covered, so a
                        // corrupt length field can never silently shift the frame.
                        val covered = Crc32.of(bytes, pos + 2, crcPos)
                        if (covered == r.u32(crcPos)) {
                            // A frame that passes the CRC but fails to decode is skipped like any
                            // other bad frame.
                            record = runCatching { Record.ADAPTER.decode(bytes.copyOfRange(bodyStart, crcPos)) }
                                .getOrNull()
                            if (record != null) {
                                records.add(record)
                                pos = next
                                lastGood = pos
                            }
                        }
                    }
                }
                if (record != null) {
                    continue
                }
                // Would not parse here: count it and resync on the next sync
                // byte pair. Anything after the final good frame that never
                // resyncs is the torn tail.
                skipped++
                pos += 1
                // With no further sync pair the rest of the file is the tail. This failed attempt
                // is still counted in skipped.
                val resume = nextSync(bytes, pos) ?: break
                pos = resume
            }

            // This counts every byte after the last decoded frame. With no good frames, it is
            // everything after the magic.
            return CtchLog(records, skipped, tailBytes = bytes.size - lastGood)
        }

        private fun nextSync(b: ByteArray, from: Int): Int? {
            var i = from
            // Stop one byte short so that b[i + 1] stays in range.
            while (i < b.size - 1) {
                if (b[i].toInt() and 0xff == SYNC0 && b[i + 1].toInt() and 0xff == SYNC1) return i
                i++
            }
            return null
        }

        /** Each series' cumulative counts: the running sum of its `delta` values. */
        fun counts(block: SampleBlock): List<IntArray> = block.series.map { series ->
            val out = IntArray(series.delta.size)
            // Int sum, so a very long series would wrap. For example, deltas [3, 0, 2] give [3, 3,
            // 5].
            var acc = 0
            for (i in out.indices) {
                acc += series.delta[i]
                out[i] = acc
            }
            out
        }
    }
}
