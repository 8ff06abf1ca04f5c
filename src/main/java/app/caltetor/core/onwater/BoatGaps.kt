package app.caltetor.core.onwater

import kotlin.math.PI
import kotlin.math.cos

/** One GPS fix of a boat: when, where, and its cumulative distance rowed in metres. */
data class BoatPoint(val fixMs: Long, val lat: Double, val lon: Double, val distance: Double)

/**
 * A boat's place in the race: [position] counts from the leader (null for a boat rowing back the other
 * way), with the gaps in metres and seconds to the leader and to the boat ahead. [level] marks a boat
 * within a few metres of the boat ahead.
 */
data class BoatGap(
    val id: String,
    val position: Int?,
    val metresToLeader: Double?,
    val secondsToLeader: Double?,
    val metresToAhead: Double?,
    val secondsToAhead: Double?,
    val level: Boolean,
    val rowingBack: Boolean,
)

/** Gaps between boats on the water, from their tracks. */
object BoatGaps {
    /** How much of a track is kept, back from its last fix. */
    const val WINDOW_MS = 10 * 60_000L

    /** A boat closer than this to the boat ahead is level with it. */
    const val LEVEL_METRES = 2.0

    /** How far back along a track its heading is taken. */
    private const val HEADING_METRES = 20.0

    /** The fixes of the last [WINDOW_MS] of [track]. */
    fun trim(track: List<BoatPoint>): List<BoatPoint> {
        val last = track.lastOrNull() ?: return track
        val from = track.indexOfFirst { it.fixMs >= last.fixMs - WINDOW_MS }
        return if (from <= 0) track else track.subList(from, track.size).toList()
    }

    /**
     * The boats with a fix, leader first. The race's direction is the heading most boats share; a boat
     * heading against it rows back and comes last, without a position. The leader is the boat furthest
     * along of the others.
     */
    fun compute(tracks: Map<String, List<BoatPoint>>): List<BoatGap> {
        val boats = tracks.filterValues { it.isNotEmpty() }
        if (boats.isEmpty()) return emptyList()
        val headings = boats.mapValues { heading(it.value) }
        fun along(a: Pair<Double, Double>, b: Pair<Double, Double>) = a.first * b.first + a.second * b.second >= 0
        // Of the headings, the one most others agree with; on a tie, that of the boat furthest along.
        val reference = headings.entries.filter { it.value != null }
            .maxWithOrNull(
                compareBy<Map.Entry<String, Pair<Double, Double>?>> { own -> headings.values.count { it != null && along(own.value!!, it) } }
                    .thenBy { boats.getValue(it.key).last().distance },
            )?.value
        val (back, forward) = boats.entries.partition { (id, _) ->
            val own = headings[id]
            reference != null && own != null && !along(own, reference)
        }
        val order = forward.sortedByDescending { it.value.last().distance }
        val leader = order.first()
        val placed = order.mapIndexed { i, (id, track) ->
            val ahead = order.getOrNull(i - 1)
            val here = track.last()
            val toAhead = ahead?.let { it.value.last().distance - here.distance }
            BoatGap(
                id = id,
                position = i + 1,
                metresToLeader = if (i == 0) null else leader.value.last().distance - here.distance,
                secondsToLeader = if (i == 0) null else secondsBehind(leader.value, here),
                metresToAhead = toAhead,
                secondsToAhead = ahead?.let { secondsBehind(it.value, here) },
                level = toAhead != null && toAhead < LEVEL_METRES,
                rowingBack = false,
            )
        }
        return placed + back.map { (id, _) -> BoatGap(id, null, null, null, null, null, level = false, rowingBack = true) }
    }

    /** How long after [other] passed [here]'s distance [here] got there; null when [other]'s track does not reach back that far. */
    private fun secondsBehind(other: List<BoatPoint>, here: BoatPoint): Double? {
        val after = other.indexOfFirst { it.distance >= here.distance }
        if (after < 0) return null
        val b = other[after]
        val passedMs = if (after == 0) {
            if (b.distance != here.distance) return null
            b.fixMs.toDouble()
        } else {
            val a = other[after - 1]
            val f = (here.distance - a.distance) / (b.distance - a.distance)
            a.fixMs + f * (b.fixMs - a.fixMs)
        }
        return (here.fixMs - passedMs) / 1000.0
    }

    /** East and north metres from the fix [HEADING_METRES] back along the track to its last fix; null before the boat moved that far. */
    private fun heading(track: List<BoatPoint>): Pair<Double, Double>? {
        val last = track.last()
        val from = track.lastOrNull { last.distance - it.distance >= HEADING_METRES } ?: return null
        val toRad = PI / 180
        val east = (last.lon - from.lon) * toRad * cos((last.lat + from.lat) / 2 * toRad) * EARTH_RADIUS
        val north = (last.lat - from.lat) * toRad * EARTH_RADIUS
        return east to north
    }

    private const val EARTH_RADIUS = 6_371_000.0
}
