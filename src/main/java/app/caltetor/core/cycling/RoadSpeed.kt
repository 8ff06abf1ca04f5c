package app.caltetor.core.cycling

import kotlin.math.atan
import kotlin.math.cbrt
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * How fast the rider is moving, given the power they're putting out and
 * the road under them. The only number it needs that the sensors don't
 * give us is how heavy the rider is; [DEFAULT_RIDER_KG] covers the
 * common case.
 *
 * Shared by the replayed course ([RouteProgress]), so a virtual ride's
 * speed always falls out of the same model.
 */
object RoadSpeed {

    /** Sea-level air density, kg/m³. */
    const val AIR_DENSITY = 1.225

    /** Dimensionless rolling-resistance coefficient. */
    const val CRR = 0.004

    /** Mass of the bike alone, kg — the rider's own weight is a separate input. */
    const val BIKE_KG = 8.0

    /** Rider mass the model assumes when nobody's given a real weight. */
    const val DEFAULT_RIDER_KG = 75.0

    /** Drivetrain (chain, bearings) efficiency — wheel power = bike power × this. */
    const val DRIVETRAIN_EFFICIENCY = 0.97

    /** Effective drag area Cd·A, m². */
    const val CDA = 0.32

    private const val G = 9.81

    /** Upper bound of the speed search in [atGrade], m/s. */
    private const val MAX_SPEED = 60.0

    /**
     * Flat-road speed in m/s for [watts] produced at the bike.
     *
     * Solves P_wheel = (C·v² + M·g·Crr)·v — a depressed cubic in v with
     * no v² term — in closed form (Cardano, one real root since both
     * coefficients are positive), so there's no iterative solver to
     * leave unconverged.
     */
    fun fromPower(watts: Double, riderKg: Double = DEFAULT_RIDER_KG): Double {
        // Zero or negative power has no forward root, so return early; this also keeps the cubic's
        // constant term negative below.
        if (watts <= 0.0) return 0.0
        // 0.5 · 0.32 · 1.225 = 0.196 kg/m.
        val c = 0.5 * CDA * AIR_DENSITY                    // aerodynamic term: C·v³
        val m = riderKg + BIKE_KG
        val b = m * G * CRR                                // rolling-resistance force
        val pWheel = watts * DRIVETRAIN_EFFICIENCY
        // c·v³ + b·v − P_wheel = 0, depressed (no v² term) — Cardano's method.
        val a = b / c
        val d = -pWheel / c
        val q2 = d / 2.0
        val p3 = a / 3.0
        // With a > 0 the discriminant always exceeds q2², so sqrt stays real and the cubic has a
        // single real root.
        val disc = q2 * q2 + p3 * p3 * p3
        val sqrtDisc = sqrt(disc)
        // The second cube root's argument is negative, and cbrt keeps its sign. Example: 200 W
        // with a 75 kg rider gives ≈ 9.97 − 0.55 ≈ 9.4 m/s.
        return cbrt(-q2 + sqrtDisc) + cbrt(-q2 - sqrtDisc)
    }

    /**
     * Speed on a road [gradePercent] steep for [watts], where a
     * negative grade means downhill. Solves
     * P·η = (C·v² + M·g·(sinθ + Crr·cosθ))·v by bisection, since on a
     * descent the cubic's linear term turns negative.
     */
    fun atGrade(watts: Double, gradePercent: Double, riderKg: Double = DEFAULT_RIDER_KG): Double {
        val theta = atan(gradePercent / 100.0)
        val c = 0.5 * CDA * AIR_DENSITY
        val m = riderKg + BIKE_KG
        // k turns negative once the slope is steeper than about −0.4 %, where gravity outpulls
        // rolling resistance.
        val k = m * G * (sin(theta) + cos(theta) * CRR)    // gravity + rolling force (negative = glide)
        val p = watts.coerceAtLeast(0.0) * DRIVETRAIN_EFFICIENCY
        if (p == 0.0 && k >= 0.0) return 0.0               // no pedalling and no slope to coast down
        // From 0 up to this point the cubic only falls from −p ≤ 0, so its one positive root lies
        // above lo.
        var lo = if (k < 0.0) sqrt(-k / (3.0 * c)) else 0.0  // the cubic's minimum: the root lies above it
        var hi = MAX_SPEED
        // 80 halvings shrink the 60 m/s bracket far below double precision. A root above MAX_SPEED
        // converges to MAX_SPEED.
        repeat(80) {
            val mid = (lo + hi) / 2.0
            val f = c * mid * mid * mid + k * mid - p
            // A positive residual means mid needs more than the available power, so the root is
            // slower.
            if (f > 0.0) hi = mid else lo = mid
        }
        return (lo + hi) / 2.0
    }
}
