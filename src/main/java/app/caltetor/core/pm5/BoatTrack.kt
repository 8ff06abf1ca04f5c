package app.caltetor.core.pm5

import kotlin.math.cbrt

/**
 * A cumulative, time-ordered distance track for one boat, with linear interpolation.
 */
class BoatTrack {
    private val times = mutableListOf<Double>()   // session seconds, ascending
    private val metres = mutableListOf<Double>()  // cumulative metres at each point

    /** Append the cumulative distance at `elapsedSeconds`; ignored unless later than the last point. */
    fun add(elapsedSeconds: Double, distanceMeters: Double) {
        val last = times.lastOrNull()
        // Keeping times strictly ascending is what binarySearch and the non-zero interpolation
        // denominator rely on.
        if (last != null && elapsedSeconds <= last) return
        times.add(elapsedSeconds); metres.add(distanceMeters)
    }

    /** Distance covered at `t` via linear interpolation, or null outside the logged range. */
    fun distanceAt(t: Double): Double? {
        if (times.isEmpty() || t < times.first() || t > times.last()) return null
        val hit = times.binarySearch(t)
        if (hit >= 0) return metres[hit]
        // A miss returns -(insertion point) - 1. Since t lies strictly inside the range, lo >= 0
        // and t1 > t0.
        val i = -hit - 1
        val lo = i - 1
        val t0 = times[lo]; val t1 = times[i]
        val d0 = metres[lo]; val d1 = metres[i]
        return d0 + (d1 - d0) * (t - t0) / (t1 - t0)
    }

    val elapsed: Double? get() = times.lastOrNull()
    val distance: Double? get() = metres.lastOrNull()

    companion object {
        /** Distance at time `t` of a pace boat moving steadily at `paceSeconds` per `paceMeters`;
         *  0 for a non-positive pace. */
        fun paceBoatDistance(t: Double, paceSeconds: Double, paceMeters: Int): Double =
            if (paceSeconds > 0) t * paceMeters.toDouble() / paceSeconds else 0.0

        /** Gap (metres) of `me` relative to `other` at their shared time:
         *  positive = `me` is behind, negative = ahead. Null if no overlap. */
        fun gapMeters(me: BoatTrack, other: BoatTrack): Double? {
            // Compare at the earlier end time so both tracks cover t. For example, rival 500 m vs
            // me 480 m gives +20 (behind).
            val t = minOf(me.elapsed ?: return null, other.elapsed ?: return null)
            val mine = me.distanceAt(t) ?: return null
            val rival = other.distanceAt(t) ?: return null
            return rival - mine
        }

        /** Gap in seconds, given a pace of `paceSeconds` per `paceMeters`. */
        fun gapSeconds(gapMeters: Double, paceSeconds: Double, paceMeters: Int): Double? =
            if (paceSeconds > 0) gapMeters * paceSeconds / paceMeters else null

        /** Watts → /500 m pace (s/500m) via watts = 2.80 / (pace/500)³. */
        fun paceForWatts(watts: Double): Double? {
            // Also rejects NaN. For example, 350 W gives cbrt(0.008) = 0.2, so 100 s/500m.
            if (!(watts > 0)) return null
            val ratio = cbrt(2.8 / watts)
            return ratio * 500.0
        }
    }
}
