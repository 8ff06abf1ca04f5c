package app.caltetor.core.cycling

import kotlin.math.exp
import kotlin.math.floor

/**
 * Live progress along a [RouteProfile]. Tracks distance, proxy speed
 * (via [RoadSpeed]), and the grade under the current position.
 */
class RouteProgress(
    val profile: RouteProfile,
    /**
     * 0..1 — scales how much of the profile's real grade reaches the
     * trainer (see [trainerGrade]). 1.0 = full course difficulty.
     */
    difficulty: Double = 1.0,
    /**
     * Time constant, seconds, of the speed's approach to the
     * power-derived target: on each [advance] the speed closes
     * `1 − e^(−seconds / inertiaSeconds)` of the remaining gap.
     */
    private val inertiaSeconds: Double = 4.0,
) {
    /** Live-adjustable, clamped to 0..1 — takes effect on the next tick. */
    var difficulty: Double = difficulty.coerceIn(0.0, 1.0)
        set(value) {
            field = value.coerceIn(0.0, 1.0)
        }

    /** Metres travelled along the route, past [RouteProfile.distanceM] on a loop course. */
    var distance: Double = 0.0
        private set

    /** Proxy m/s, smoothed by [inertiaSeconds] — approaches the target speed, never jumps to it. */
    var speed: Double = 0.0
        private set

    /**
     * A loop course never finishes, and distance keeps growing past distanceM.
     */
    val finished: Boolean get() = !profile.loop && distance >= profile.distanceM

    /** Completed laps — always 0 on a point-to-point route. */
    val lap: Int get() = if (profile.loop) floor(distance / profile.distanceM).toInt() else 0

    /** Position within the current lap, metres. */
    val position: Double
        get() = if (profile.loop) distance - lap * profile.distanceM
        else distance.coerceAtMost(profile.distanceM)

    /**
     * On a loop this is what remains of the current lap.
     */
    val remaining: Double get() = (profile.distanceM - position).coerceAtLeast(0.0)

    /** Grade percent at the rider's current position (raw profile, not difficulty-scaled — see [trainerGrade]). */
    val grade: Double get() = profile.gradeAt(position)

    /**
     * Grade to send to the trainer: the profile's grade [LOOK_AHEAD_M]
     * ahead of the rider, scaled by [difficulty].
     */
    val trainerGrade: Double get() = profile.gradeAt(ahead(LOOK_AHEAD_M)) * difficulty

    /**
     * Average real grade over the next [length] metres — on a loop
     * course the window runs on into the next lap; on a point-to-point
     * one it is cut at the finish. Never averages over a window shorter
     * than the profile's sample step — falls back to [grade] there.
     */
    fun gradeAhead(length: Double = NEXT_STRETCH_M): Double {
        val ahead = if (profile.loop) length else length.coerceAtMost(remaining)
        // This also covers a point-to-point rider at the finish, where remaining is 0 and the
        // division below would be by zero.
        if (ahead < profile.stepM) return grade
        // elevation() handles windows that cross the lap seam, so w0 + ahead may exceed distanceM.
        val w0 = position
        return (elevation(w0 + ahead) - elevation(w0)) / ahead * 100.0
    }

    /**
     * Advance by [seconds] under [watts] of rider effort. The target
     * speed comes straight from [RoadSpeed.atGrade]; the speed moves
     * toward it at a rate set by [inertiaSeconds].
     */
    fun advance(seconds: Double, watts: Double, riderKg: Double = RoadSpeed.DEFAULT_RIDER_KG) {
        // Zero or negative steps and a finished ride leave distance and speed untouched.
        if (seconds <= 0.0 || finished) return
        // Speed uses the raw grade, so difficulty changes only what the trainer applies, not the
        // virtual pace.
        val target = RoadSpeed.atGrade(watts, grade, riderKg)
        // Example: 1 s with inertiaSeconds 4 gives alpha ≈ 0.22. Alpha stays below 1 for any step,
        // so speed never overshoots the target.
        val alpha = 1.0 - exp(-seconds / inertiaSeconds)
        speed += (target - speed) * alpha
        // Distance uses the already-updated speed for the whole step.
        distance += speed * seconds
        if (finished) {
            // Clamp the overshoot so distance never passes the finish, then stop.
            distance = profile.distanceM
            speed = 0.0
        }
    }

    /** Position [d] metres past here — wraps on a loop course. */
    private fun ahead(d: Double): Double = if (profile.loop) (position + d) % profile.distanceM else (position + d)

    /** Cumulative elevation at absolute [d] — on a loop course each full lap adds the lap's net rise. */
    private fun elevation(d: Double): Double =
        if (!profile.loop) profile.elevationAt(d)
        else {
            // Example: distanceM 1000 and d 2300 give full = 2 and r = 300, so the result is
            // elevationAt(300) + 2 · lapRise.
            val full = floor(d / profile.distanceM)
            val r = d - full * profile.distanceM
            val lapRise = profile.elevationAt(profile.distanceM) - profile.elevationAt(0.0)
            profile.elevationAt(r) + full * lapRise
        }

    companion object {
        /** Distance ahead of the rider, metres, at which [trainerGrade] reads the profile. */
        const val LOOK_AHEAD_M = 1.0

        /** Default window, metres, for [gradeAhead]. */
        const val NEXT_STRETCH_M = 200.0
    }
}
