package app.caltetor.core.cycling

import kotlin.math.floor

/**
 * A route's shape, sampled on a fixed grid: the elevation every [stepM]
 * metres. [RouteProgress] decides how fast the rider moves over this
 * shape.
 *
 * @param loop whether the route is a closed lap rather than a
 *   point-to-point trip. [RouteProgress] reads this to decide whether
 *   riding past the end wraps around to the start.
 */
class RouteProfile(
    val distanceM: Double,
    val stepM: Double,
    /** elevation samples; element `i` is at distance `i * stepM` */
    val elevationM: List<Double>,
    val loop: Boolean = false,
) {
    init {
        // Two samples give elevationAt at least one segment, and a positive step keeps distance /
        // stepM finite.
        require(stepM > 0.0 && elevationM.size >= 2 && distanceM > 0.0) {
            "a profile needs a step and two elevations"
        }
    }

    /** Linear interpolation between the two samples straddling [distance] — out-of-range [distance] clamps to an end. */
    fun elevationAt(distance: Double): Double {
        // Example: stepM 10 with five samples and distance 25 gives idx 2.5, halfway between
        // samples 2 and 3. Distance 40 gives idx 4, then i = 3 and t = 1.
        val idx = (distance / stepM).coerceIn(0.0, (elevationM.size - 1).toDouble())
        val i = floor(idx).toInt().coerceAtMost(elevationM.size - 2)  // exact top sample → treat as last segment's end
        val t = idx - i
        return elevationM[i] + (elevationM[i + 1] - elevationM[i]) * t
    }

    /** Average grade, percent, over the window `[from, from + length]`. */
    fun gradeOver(from: Double, length: Double): Double = (elevationAt(from + length) - elevationAt(from)) / length * 100.0

    /** Grade, percent, over one step centred on [distance]. */
    fun gradeAt(distance: Double): Double = gradeOver(distance - stepM / 2.0, stepM)
}
