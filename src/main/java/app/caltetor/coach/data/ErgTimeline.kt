package app.caltetor.coach.data

import app.caltetor.proto.v1.LiveSensorFrame

/**
 * A shared timeline for comparing several erg pulls side by side.
 *
 * Every block gets its own column, and every column is as wide as the longest time any athlete
 * spent in that block, so all pulls can be drawn on a single axis.
 */
internal class ErgTimeline private constructor(
    /** The columns, left to right — the axis every chart is drawn on. */
    val columns: List<TimelineColumn>,
    /** The whole axis. */
    val length: Double,
    private val athletes: Map<String, Athlete>,
) {
    /**
     * What [athleteId] shows at position [x] on the axis.
     *
     * An athlete who has no frame at the cursor but has finished that block is
     * [TimelinePoint.Waiting]; one who has not got there yet is [TimelinePoint.NotYet].
     */
    fun at(athleteId: String, x: Double): TimelinePoint {
        val athlete = athletes[athleteId] ?: return TimelinePoint.NotYet
        val column = columnAt(x) ?: return TimelinePoint.NotYet

        val within = x - column.start
        val frames = athlete.blocks[column.key].orEmpty()
        val reached = athlete.reached[column.key] ?: 0.0

        // No strokes in this column: not yet if it lies beyond the athlete's position, else waiting.
        if (frames.isEmpty()) {
            return if (x > athlete.position) TimelinePoint.NotYet else TimelinePoint.Waiting
        }
        // Only the athlete's latest block is unfinished, so past their progress there they are
        // NotYet.
        if (within > reached) {
            // Past what was rowed here: held if the block is finished.
            return if (athlete.finished.contains(column.key)) TimelinePoint.Waiting
            else TimelinePoint.NotYet
        }
        // Before the block's first frame, that first frame is shown rather than nothing.
        val frame = frames.lastOrNull { it.first <= within }?.second ?: frames.first().second
        return TimelinePoint.Frame(frame)
    }

    /** The furthest position any athlete has reached on the axis. */
    val liveEdge: Double
        get() = athletes.values.maxOfOrNull { it.position } ?: 0.0

    /** Seconds [athleteId] has covered in block [key], or null if unknown. */
    fun reached(athleteId: String, key: TimelineKey): Double? = athletes[athleteId]?.reached?.get(key)

    /**
     * The position on this axis that these frames had reached by [ms].
     *
     * Null when none of them was sent by then, or when their latest block has no column here.
     */
    fun xAt(frames: List<Pair<Long, LiveSensorFrame>>, ms: Long): Double? {
        val visible = frames.filter { it.first <= ms }
        if (visible.isEmpty()) return null
        // Lay the frames out on their own timeline to find their latest block and how far into it they got.
        val single = build(mapOf("a" to visible))
        val rebased = single.athletes.getValue("a")
        val start = single.columns.associate { it.key to it.start }
        val key = rebased.blocks.keys.maxByOrNull { start.getValue(it) } ?: return null
        // For example, 30 s into a block whose column starts at 185.0 gives 215.0.
        return columns.firstOrNull { it.key == key }?.let { it.start + rebased.reached.getValue(it.key) }
    }

    /**
     * Columns are half-open, so a shared boundary belongs to the later one; only the last column
     * includes its end, so x == length still resolves.
     */
    fun columnAt(x: Double): TimelineColumn? =
        columns.firstOrNull { x >= it.start && x < it.start + it.length }
            ?: columns.lastOrNull()?.takeIf { x >= it.start && x <= it.start + it.length }

    private class Athlete(
        val blocks: Map<TimelineKey, List<Pair<Double, LiveSensorFrame>>>,
        val reached: Map<TimelineKey, Double>,
        val position: Double,
        val finished: Set<TimelineKey>,
    )

    companion object {
        /**
         * @param frames each athlete's send-time-stamped frames, in any order.
         */
        fun build(frames: Map<String, List<Pair<Long, LiveSensorFrame>>>): ErgTimeline {
            val blocks = frames.mapValues { (_, rows) -> blocks(rows) }

            // Ordered by index, a rest after the piece with the same index.
            val order = blocks.values
                .flatMap { it.keys }
                .distinct()
                .sortedWith(compareBy<TimelineKey> { it.index }.thenBy { if (it.rest) 1 else 0 })

            // Each column is as wide as the longest time any athlete spent in that block.
            val columns = mutableListOf<TimelineColumn>()
            var start = 0.0
            for (key in order) {
                // Athletes without this block count as 0.0. For example, 120 s and 125 s in piece
                // 0 give a 125 s column, and the next one starts at 125.0.
                val length = blocks.values.maxOf { strokes -> reached(strokes[key]) }
                columns += TimelineColumn(key, start, length)
                start += length
            }

            val start2 = columns.associate { it.key to it.start }
            val athletes = blocks.mapValues { (_, strokes) ->
                val reached = strokes.mapValues { reached(it.value) }
                // The position is how far the athlete got into the latest block they reached.
                val position = strokes.maxByOrNull { start2.getValue(it.key) }
                    ?.let { start2.getValue(it.key) + reached.getValue(it.key) } ?: 0.0
                // Every block before the latest one is finished.
                Athlete(strokes, reached, position, strokes.keys - listOfNotNull(strokes.keys.maxByOrNull { start2.getValue(it) }).toSet())
            }
            // After the loop, start is the sum of all column widths.
            return ErgTimeline(columns, start, athletes)
        }

        /** The longest time spent in a block, or 0.0 if it held no strokes. */
        private fun reached(block: List<Pair<Double, LiveSensorFrame>>?): Double =
            block?.maxOfOrNull { it.first } ?: 0.0

        /**
         * Split one athlete's frames into blocks: pieces keyed by their interval index and timed by
         * the elapsed seconds of the interval, rests keyed by the index of the piece before them and
         * timed from the first frame of the rest.
         */
        private fun blocks(
            frames: List<Pair<Long, LiveSensorFrame>>,
        ): Map<TimelineKey, List<Pair<Double, LiveSensorFrame>>> {
            var rest: TimelineKey? = null
            var restedAt = 0L
            var index = 0

            val blocks = linkedMapOf<TimelineKey, MutableList<Pair<Double, LiveSensorFrame>>>()
            // Frames are sorted by send time first, so the earliest frame of each rest sets
            // restedAt and rest times start at 0.0.
            frames.sortedBy { it.first }.forEach { (sentAt, frame) ->
                if (frame.resting) {
                    // A rest takes the index of the last piece seen, so a rest before any piece is
                    // keyed with index 0.
                    val key = TimelineKey(true, index)
                    // Only a new rest key restarts the clock; further resting frames are timed
                    // from the same start.
                    if (key != rest) {
                        rest = key
                        restedAt = sentAt
                    }
                    blocks.getOrPut(key) { mutableListOf() }
                        .add(((sentAt - restedAt) / 1000.0) to frame)
                } else {
                    // Clearing the rest means a later rest with the same key restarts its clock.
                    rest = null
                    index = frame.interval_index
                    val key = TimelineKey(false, frame.interval_index)
                    // Pieces are timed by the erg's own elapsed seconds, so gaps between sends
                    // don't stretch the block.
                    blocks.getOrPut(key) { mutableListOf() }
                        .add(frame.interval_elapsed_seconds.toDouble() to frame)
                }
            }
            return blocks
        }
    }
}
