package app.caltetor.core.onwater

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Resolves the stroke axis and exposes the *surge* signal — acceleration along the boat's
 * fore–aft axis.
 *
 * Surge direction and sign are auto-resolved:
 *  - gravity is tracked and a large turn relative to it forces a re-lock;
 *  - per update, the dominant horizontal-plane oscillation (PCA) gives the axis;
 *  - the sign resolves from the skewness of the high-passed projection.
 */
class SurgeAxis(private val sampleHz: Double = 50.0) {

    private val bandX = BandPass(LOW_HZ, HIGH_HZ, sampleHz)
    private val bandY = BandPass(LOW_HZ, HIGH_HZ, sampleHz)
    // High-passed components for the skewness sign test.
    private val highX = Biquad.highPass(LOW_HZ, sampleHz)
    private val highY = Biquad.highPass(LOW_HZ, sampleHz)

    /**
     * At 50 Hz this is a 1000-sample window, re-estimated every 100 samples.
     */
    private val windowSize = (WINDOW_S * sampleHz).toInt()
    private val updateEvery = (UPDATE_S * sampleHz).toInt()

    // Horizontal-plane band-passed components, one sample per grid step.
    private val hx = ArrayDeque<Double>()
    private val hy = ArrayDeque<Double>()
    private val times = ArrayDeque<Double>()
    // Raw projections for the skewness sign test.
    private val rawX = ArrayDeque<Double>()
    private val rawY = ArrayDeque<Double>()

    private var gravity: Vec3? = null
    private var basisX = Vec3(1f, 0f, 0f)
    private var basisY = Vec3(0f, 1f, 0f)

    private var angle: Double? = null    // surge axis angle (radians, X/Y plane)
    private var sign = 1.0
    private var sinceUpdate = 0
    private var sinceStart = 0

    /**
     * Surge is emitted as soon as an angle exists. Being locked also needs LOCK_S×sampleHz samples
     * (500 at 50 Hz) since the last reset.
     */
    val locked: Boolean get() = angle != null && sinceStart >= (LOCK_S * sampleHz)

    /** Count of axis re-locks (phone shifted / turned) — the detector resets its
     *  baseline when this changes under it. */
    var restarts = 0
        private set

    /** Feed one grid sample; returns surge samples, or an empty list while unlocked. */
    fun accept(g: GridSample): List<SurgeSample> {
        val gUnit = g.gravity.unit()
        val prevGravity = gravity
        if (prevGravity == null) {
            gravity = gUnit
            basis(gUnit)
        } else if (angleBetween(prevGravity, gUnit) > GRAVITY_TURN_DEG) {
            // gravity changes only on a reset, so the turn is measured from the reference taken
            // then, and slow drift adds up until it passes 20°.
            reset()
            gravity = gUnit
            basis(gUnit)
        }
        val la = g.linear
        // This removes the gravity component, leaving the horizontal-plane acceleration.
        val h = la - gUnit * la.dot(gUnit).toFloat()
        val xb = bandX.step(h.dot(basisX))
        val yb = bandY.step(h.dot(basisY))
        times += g.tMs; hx += xb; hy += yb
        // These are high-passed only, so the skew test also sees content above HIGH_HZ that the
        // band-pass removes.
        rawX += highX.step(h.dot(basisX))
        rawY += highY.step(h.dot(basisY))
        // All five buffers grow and shrink together, so index i means the same sample in each.
        while (times.size > windowSize) { times.removeFirst(); hx.removeFirst(); hy.removeFirst(); rawX.removeFirst(); rawY.removeFirst() }

        sinceStart++; sinceUpdate++
        var bootstrap = false
        if (sinceUpdate >= updateEvery || (angle == null && sinceStart >= updateEvery)) {
            sinceUpdate = 0
            val estimate = principalAngle()
            val prev = angle
            // No surge is returned for this sample. restarts has increased, which makes the
            // pipeline reset the detector.
            if (prev != null && axisDifference(prev, estimate) > AXIS_TURN_DEG) {
                reset()
                return emptyList()
            }
            if (prev == null) {
                // First bootstrap is skew-oriented; retroactive samples keep this sign.
                sign = if (skewness(estimate) > 0) -1.0 else 1.0
                // With zero skew the sign stays +1.
                angle = estimate
                // The whole buffered window is emitted below: up to windowSize samples since the
                // last reset, none of which were emitted before.
                bootstrap = true
            } else {
                // Follow the axis direction, then reverse the sign when a full window
                // shows a strong skew against it.
                val flip = directionOf(prev, estimate)
                // The PCA angle lies in (-π/2, π/2]. An axis moving from 88° to -88° is the same
                // line reversed (4° apart by axisDifference), so the sign flips to keep the surge
                // direction.
                sign *= flip
                val strongAbove = sign * skewness(estimate) > FLIP_SKEW
                // A skew-based reversal is allowed only once the window holds a full windowSize
                // samples.
                if (times.size >= windowSize && strongAbove) sign = -sign
                angle = estimate
            }
        }

        // On bootstrap, the whole buffered window is emitted retroactively.
        if (bootstrap) return times.indices.map { SurgeSample(times[it], project(hx[it], hy[it])) }

        if (angle == null) return emptyList() // unlocked
        return listOf(SurgeSample(g.tMs, project(xb, yb)))
    }

    private fun project(xb: Double, yb: Double): Double {
        val a = angle ?: return 0.0
        return sign * (xb * cos(a) + yb * sin(a))
    }

    private fun reset() {
        restarts++
        times.clear(); hx.clear(); hy.clear(); rawX.clear(); rawY.clear()
        bandX.reset(); bandY.reset(); highX.reset(); highY.reset()
        angle = null; sinceStart = 0; sinceUpdate = 0
    }

    private fun basis(g: Vec3) {
        // The reference is chosen so that it is not nearly parallel to gravity, which keeps the
        // projected vector from vanishing.
        val ref = if (kotlin.math.abs(g.x) < 0.9f) Vec3(1f, 0f, 0f) else Vec3(0f, 1f, 0f)
        basisX = (ref - g * ref.dot(g).toFloat()).unit()
        // g and basisX are unit vectors and orthogonal, so the basis is orthonormal.
        basisY = g.cross(basisX)
    }

    private fun principalAngle(): Double {
        val n = hx.size.toDouble()
        val mx = hx.sum() / n
        val my = hy.sum() / n
        var sxx = 0.0; var syy = 0.0; var sxy = 0.0
        for (i in hx.indices) {
            val dx = hx[i] - mx; val dy = hy[i] - my
            sxx += dx * dx; syy += dy * dy; sxy += dx * dy
        }
        // This is the major-axis angle of the 2×2 covariance. Points spread only along basisX give
        // 0.
        return atan2(2 * sxy, sxx - syy) * 0.5
    }

    private fun skewness(axisAngle: Double): Double {
        val raw = DoubleArray(rawX.size) { i ->
            rawX[i] * cos(axisAngle) + rawY[i] * sin(axisAngle)
        }
        val mean = raw.average()
        var m2 = 0.0
        for (v in raw) m2 += (v - mean) * (v - mean)
        val variance = m2 / raw.size
        // A constant window has zero variance and gives skew 0 rather than a division by zero.
        if (variance == 0.0) return 0.0
        var m3 = 0.0
        for (v in raw) m3 += (v - mean).let { it * it * it }
        return (m3 / raw.size) / (variance * sqrt(variance))
    }

    private fun directionOf(previous: Double, estimate: Double): Double =
        if (cos(estimate - previous) >= 0.0) 1.0 else -1.0

    private fun axisDifference(a: Double, b: Double): Double {
        // Axes have no direction, so the gap folds into 0–90°. Axes 170° apart count as 10°.
        val difference = abs(a - b) % Math.PI
        val unsigned = if (difference > Math.PI / 2) Math.PI - difference else difference
        return unsigned * 180.0 / Math.PI
    }

    private fun angleBetween(a: Vec3, b: Vec3): Double {
        // Clamping stops rounding just past ±1 from making acos return NaN.
        val cos = a.dot(b).coerceIn(-1.0, 1.0)
        return kotlin.math.acos(cos) * 180.0 / Math.PI
    }

    private companion object {
        @Deprecated("Documented values now live in EngineConfig")
        const val HIGH_HZ = 4.0
        @Deprecated("Documented values now live in EngineConfig")
        const val LOW_HZ = 0.2
        @Deprecated("Documented values now live in EngineConfig")
        const val WINDOW_S = 20.0
        @Deprecated("Documented values now live in EngineConfig")
        const val UPDATE_S = 2.0
        @Deprecated("Documented values now live in EngineConfig")
        const val GRAVITY_TURN_DEG = 20.0
        @Deprecated("Documented values now live in EngineConfig")
        const val AXIS_TURN_DEG = 30.0
        @Deprecated("Documented values now live in EngineConfig")
        const val LOCK_S = 10.0
        @Deprecated("Documented values now live in EngineConfig")
        const val FLIP_SKEW = 0.5
    }
}
