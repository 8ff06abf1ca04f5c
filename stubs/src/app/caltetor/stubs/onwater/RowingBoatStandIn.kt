// Stand-in: the phone's motion and location sensors in a rowing boat. It rows at a stroke rate
// and boat speed the test sets, and produces what the phone would sense: 50 Hz motion samples
// (gravity on the phone's z axis, the boat's surge — a sharp drive push and a longer recovery
// check — on its x axis) and one GNSS fix a second, moving north at the boat's speed.
package app.caltetor.stubs.onwater

import app.caltetor.core.onwater.Fix
import app.caltetor.core.onwater.MotionSample
import app.caltetor.core.onwater.Vec3
import kotlin.math.PI
import kotlin.math.sin

class RowingBoatStandIn(
    val strokeRate: Double = 30.0,
    val speedMps: Double = 4.5,
    private val startLat: Double = 51.5,
    private val startLon: Double = -0.2,
    private val startUtcMs: Long = 1_767_000_000_000,
) {
    /** Surge at [tMs]: a half-sine push over the first 35% of the stroke, a gentler negative one after. */
    private fun surge(tMs: Double): Double {
        val period = 60_000.0 / strokeRate
        val phase = (tMs % period) / period
        return if (phase < 0.35) 3.0 * sin(PI * phase / 0.35) else -1.6 * sin(PI * (phase - 0.35) / 0.65)
    }

    fun motion(tMs: Double): MotionSample {
        val linear = Vec3(surge(tMs).toFloat(), 0f, 0f)
        val gravity = Vec3(0f, 0f, 9.81f)
        return MotionSample(tMs, linear, gravity, Vec3(linear.x, 0f, 9.81f), null)
    }

    fun fix(tMs: Double): Fix = Fix(
        tMs, startUtcMs + tMs.toLong(),
        startLat + speedMps * tMs / 1000.0 / 111_320.0, startLon,
        accuracy = 3f, speed = speedMps.toFloat(), bearing = 0f, altitude = 5.0,
    )

    /** Feeds [seconds] of rowing to [motion] and [fix], from [fromMs] on. */
    fun row(fromMs: Double, seconds: Double, motion: (MotionSample) -> Unit, fix: (Fix) -> Unit) {
        var t = fromMs
        while (t < fromMs + seconds * 1000) {
            motion(motion(t))
            if (t % 1000.0 == 0.0) fix(fix(t))
            t += 20.0
        }
    }
}
