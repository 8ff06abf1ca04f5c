package app.caltetor.core.cycling

import app.caltetor.core.ftms.IndoorBikeData

/**
 * Joins what the bike's sensors report (trainer, power meter, speed and
 * cadence sensor) into one [BikeSample]. Readings older than
 * [staleSeconds] are left out.
 */
class BikeRig(
    wheelCircumferenceMm: Int = 2105,
    private val staleSeconds: Double = 3.0,
    /** Rider mass in kilograms, for estimating road speed from power. */
    private val riderKg: Double = 75.0,
) {
    private var trainer: IndoorBikeData? = null
    /**
     * Set far in the past, so no reading counts as fresh before the first one arrives.
     */
    private var trainerAt = -1e9

    private var meterWatts: Int? = null
    /**
     * Once set, this stays set. The meter's cadence is used whenever its watts are fresh.
     */
    private var meterHasCrank = false
    private val meterCrank = RevolutionRate(1024, 65536L)
    private var meterAt = -1e9

    private var cscHasWheel = false
    private var cscHasCrank = false
    private val wheel = WheelSpeed(wheelCircumferenceMm, 1024)
    private val cscCrank = RevolutionRate(1024, 65536L)
    private var cscAt = -1e9

    fun trainer(now: Double, data: IndoorBikeData) { trainer = data; trainerAt = now }

    fun powerMeter(now: Double, m: PowerMeasurement) {
        meterWatts = m.watts; meterAt = now
        m.crank?.let { meterHasCrank = true; meterCrank.accept(now, it) }
    }

    fun speedCadence(now: Double, m: CscMeasurement) {
        cscAt = now
        m.crank?.let { cscHasCrank = true; cscCrank.accept(now, it) }
        m.wheel?.let { cscHasWheel = true; wheel.accept(now, it) }
    }

    /** Distance summed from speed over time. */
    private var summedAt: Double? = null
    private var summedDistance = 0.0

    /**
     * The sample as taken at [now]. A stale reading shows as null, never as a
     * recycled number with a fresh timestamp.
     */
    fun sample(now: Double): BikeSample {
        val t = trainer?.takeIf { now - trainerAt <= staleSeconds }
        val p = meterWatts?.takeIf { now - meterAt <= staleSeconds }
        // Any speed-and-cadence message refreshes both its wheel and its crank readings.
        val cadenceFresh = now - cscAt <= staleSeconds

        // Cadence, nearest the metal first.
        val cadence = when {
            p != null && meterHasCrank -> meterCrank.rpm
            cadenceFresh && cscHasCrank -> cscCrank.rpm
            t != null -> t.cadence
            else -> null
        }

        // Speed: the trainer's, then the wheel sensor's, else estimated from power.
        val speedKmh = t?.speedKmh
        val (speed, distance) = when {
            t != null && speedKmh != null -> {
                // km/h to m/s. For example, 36 km/h gives 10 m/s.
                val v = speedKmh / 3.6
                // The trainer's own total distance is preferred. Otherwise speed is summed over
                // time.
                v to (t.totalDistance?.toDouble() ?: sum(now, v))
            }
            cadenceFresh && cscHasWheel -> wheel.speed to wheel.distanceMeters
            else -> road(now, p ?: t?.power)
        }

        return BikeSample(
            watts = p ?: t?.power,
            cadence = cadence,
            speed = speed,
            distanceMeters = distance,
            energyKcal = t?.totalEnergy,
            heartRate = t?.heartRate,
            trainerWatts = if (p != null) t?.power else null,
            resistanceLevel = t?.resistanceLevel,
        )
    }

    // A plain cycling power service reports watts and nothing else, so speed
    // and distance are estimated from power.
    private fun road(now: Double, watts: Int?): Pair<Double?, Double?> {
        // With no watts, the summing span ends, so the next estimate adds no distance across the
        // gap. The summed total is kept.
        watts ?: return null.also { summedAt = null } to null
        val v = RoadSpeed.fromPower(watts.toDouble(), riderKg)
        return v to sum(now, v)
    }

    /**
     * The first call of a span only sets the time. For example, at 8 m/s, 0.5 s adds 4 m.
     */
    private fun sum(now: Double, v: Double): Double {
        summedAt?.let { last ->
            val dt = now - last
            // A gap too long to trust is a gap: no invented road.
            if (dt in 0.0..staleSeconds) summedDistance += v * dt
        }
        summedAt = now
        return summedDistance
    }
}
