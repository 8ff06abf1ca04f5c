package app.caltetor.core.ftms

import kotlin.math.roundToInt

/**
 * Synthesizes FTMS Rower Data for a rower holding a steady pace and
 * stroke rate.
 */
class SyntheticFtmsRower(
    private val paceSeconds: Double = 120.0,
    private val strokeRate: Double = 24.0,
    private val sendsEnergy: Boolean = true
) {
    fun state(seconds: Double): RowerData {
        val metersPerSecond = 500.0 / paceSeconds
        // Power grows with the cube of speed. At the default 120 s pace, 500/120 ≈ 4.17 m/s gives
        // about 203 W.
        val power = 2.8 * metersPerSecond * metersPerSecond * metersPerSecond
        // Energy in kcal: four times the mechanical work, at 4184 J per kcal.
        val energy = (seconds * power * 4 / 4184).toInt()
        // Counts and distance truncate, so they only tick over on whole values.
        return RowerData(
            strokeRate = strokeRate,
            strokeCount = (strokeRate * seconds / 60).toInt(),
            totalDistance = (metersPerSecond * seconds).toInt(),
            pace = paceSeconds.roundToInt(),
            power = power.roundToInt(),
            totalEnergy = energy.takeIf { sendsEnergy },
            energyPerHour = if (sendsEnergy) (power * 4 * 3600 / 4184).roundToInt() else null,
            energyPerMinute = if (sendsEnergy) (power * 4 * 60 / 4184).roundToInt() else null,
            elapsedTime = seconds.toInt()
        )
    }
}
