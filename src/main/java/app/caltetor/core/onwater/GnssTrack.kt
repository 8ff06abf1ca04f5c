package app.caltetor.core.onwater

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Builds a distance track from GPS fixes, dropping fixes with poor accuracy
 * and fixes whose implied speed from the previous kept point is implausible.
 */
class GnssTrack {
    companion object {
        // Mean Earth radius in metres.
        private const val EARTH_M = 6_371_008.8

        // Fixes whose implied speed from the previous kept point exceeds this
        // are rejected as bad fixes.
        const val MAX_SPEED_MPS = 12.0

        // Fixes reporting a horizontal accuracy worse than this are dropped.
        const val MAX_ACCURACY_M = 20f

        /** Great-circle distance in metres (haversine). */
        fun haversine(
            lat1: Double,
            lon1: Double,
            lat2: Double,
            lon2: Double
        ): Double {
            val p1 = lat1 * (Math.PI / 180)
            val p2 = lat2 * (Math.PI / 180)
            val dp = (lat2 - lat1) * (Math.PI / 180)
            val dl = (lon2 - lon1) * (Math.PI / 180)
            val a = sin(dp / 2) * sin(dp / 2) +
                cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2)
            // Rounding can push a just outside 0..1, which would make sqrt or asin return NaN.
            return 2 * EARTH_M * asin(sqrt(a.coerceIn(0.0, 1.0)))
        }
    }

    private val kept = mutableListOf<TrackPoint>()
    val points: List<TrackPoint> get() = kept
    val distance: Double get() = kept.lastOrNull()?.distance ?: 0.0

    /**
     * Runs one fix through the accuracy and speed gates and, when kept,
     * appends it to the track as a point carrying the accumulated distance.
     * Returns the new point, or null when the fix is dropped.
     */
    fun accept(fix: Fix): TrackPoint? {
        val acc = fix.accuracy
        // A fix that reports no accuracy passes this gate.
        if (acc != null && acc > MAX_ACCURACY_M) return null
        val prev = kept.lastOrNull()
        var gain = 0.0
        var dtS = 0.0
        if (prev != null) {
            gain = GnssTrack.haversine(prev.lat, prev.lon, fix.lat, fix.lon)
            dtS = (fix.tMs - prev.tMs) / 1000.0
            // Fixes at or before the last kept time are dropped. This keeps kept times strictly
            // increasing, so the speed gate and distanceAt never divide by zero.
            if (dtS <= 0.0) return null
            // This measures from the last kept point, not the last fix. For example, 50 m in 2 s
            // is 25 m/s, so the fix is dropped.
            if (gain / dtS > MAX_SPEED_MPS) return null
        }
        // Reported speed wins; a first point without one gets 0.
        val speed = fix.speed?.toDouble() ?: if (dtS > 0.0) gain / dtS else 0.0
        val point = TrackPoint(
            fix.tMs,
            fix.utcMs,
            fix.lat,
            fix.lon,
            acc,
            speed,
            (prev?.distance ?: 0.0) + gain,
            fix.altitude
        )
        kept += point
        return point
    }

    /** Distance at time t: straight-line between neighbors, flat-held after
     *  the last point. Null when the track is empty or t is before the first
     *  point. */
    fun distanceAt(tMs: Double): Double? {
        if (kept.isEmpty() || tMs < kept.first().tMs) return null
        // Times are strictly increasing, so i is the first point at or after t. i is 0 only when t
        // equals the first time.
        val i = kept.indexOfFirst { it.tMs >= tMs }
        return when (i) {
            -1 -> kept.last().distance
            0 -> kept[0].distance
            else -> {
                val a = kept[i - 1]
                val b = kept[i]
                // Example: 100 m at 0 s and 150 m at 10 s give 120 m at t = 4 s.
                a.distance + (b.distance - a.distance) * (tMs - a.tMs) / (b.tMs - a.tMs)
            }
        }
    }

    /**
     * Average speed over the trailing [seconds]; falls back to the last
     * point's speed when the track does not reach that far back.
     * Null when the track is empty.
     */
    fun speedOver(seconds: Double): Double? {
        val last = kept.lastOrNull() ?: return null
        // The anchor is the newest point at least [seconds] older than last.
        val anchor = kept.lastOrNull { last.tMs - it.tMs >= seconds * 1000.0 }
            ?: return last.speed
        val dt = (last.tMs - anchor.tMs) / 1000.0
        // When seconds <= 0 the anchor can be last itself, so dt is 0.
        return if (dt > 0.0) (last.distance - anchor.distance) / dt else last.speed
    }
}
