package app.caltetor.core.onwater

import kotlin.math.max
import kotlin.math.sqrt

/**
 * The stroke detector: watches the *surge* signal and finds each stroke's catch as the
 * deepest surge dip.
 *
 * Outputs a stroke event AT the catch (no lookahead) carrying:
 *  - cadence — catch-to-catch period in strokes per minute; absent for the first stroke
 *    after a reset (needs a previous catch) or when the period is too long.
 *  - shape — the stroke that just ended: its measured drive / recovery / peak-surge.
 *    Null when there is no usable previous catch.
 */
class StrokeDetector(private val sampleHz: Double = 50.0) {

    private var samples = 0
    private var meanSquare = 0.0

    private var armed = true
    private var inDip = false
    private var dipMin = 0.0
    private var dipMinMs = 0.0

    private var lastCatchMs: Double? = null

    // Shape tracking for the stroke in flight (catch → next catch): drive-phase peak and
    // where the surge falls below 25% of it.
    private var peak = 0.0
    private var peakMs: Double? = null
    private var driveEndMs: Double? = null

    private var previousValue = 0.0

    /** Feed one surge sample; returns a stroke event the instant a catch is detected. */
    fun accept(s: SurgeSample): DetectedStroke? {
        samples++
        val w = max(1.0 / samples, 1.0 / (sampleHz * RMS_SECONDS))
        // w is 1/n for the first sampleHz×RMS_SECONDS samples (1250 at 50 Hz), so this is a plain
        // mean until then and an exponential average with weight 1/1250 after. At n = 1, w = 1, so
        // meanSquare starts at surge².
        meanSquare += w * (s.surge * s.surge - meanSquare)
        val sd = sqrt(meanSquare)

        // Shape is tracked only after a catch, and it stops once the drive end is found.
        if (lastCatchMs != null && driveEndMs == null) {
            if (s.surge > peak) {
                peak = s.surge; peakMs = s.tMs
            } else if (peakMs != null && peak > 0 && s.surge < peak * DRIVE_END) {
                driveEndMs = s.tMs
            }
        }
        previousValue = s.surge
        // The first sampleHz samples (one second) still feed the RMS and the shape, but they can
        // never trigger a catch.
        if (samples < sampleHz) return null // let the RMS settle

        // Both bounds must pass. With RMS 0.5, -1.6×0.5 = -0.8, so MIN_CATCH makes -1.0 the real
        // threshold.
        if (armed && s.surge < -K * sd && s.surge < -MIN_CATCH) {
            if (!inDip || s.surge < dipMin) { dipMin = s.surge; dipMinMs = s.tMs }
            inDip = true
            return null
        }
        // The catch fires on the first sample back above the threshold, one sample late, but it
        // carries the time of the dip minimum.
        if (inDip) {
            // Disarming stops a second dip in the same stroke from firing until the surge climbs
            // past HYSTERESIS×RMS.
            inDip = false; armed = false
            return catchAt(dipMinMs)
        }
        if (!armed && s.surge > sd * HYSTERESIS) armed = true
        return null
    }

    /** True while the last catch is recent enough to show its rate. */
    fun showsRate(nowMs: Double): Boolean {
        val last = lastCatchMs ?: return false
        return nowMs - last < CLEAR_MS
    }

    fun reset() {
        samples = 0; meanSquare = 0.0; armed = true; inDip = false
        lastCatchMs = null; peak = 0.0; peakMs = null; driveEndMs = null
    }

    private fun catchAt(ms: Double): DetectedStroke? {
        val prev = lastCatchMs
        val dt = prev?.let { ms - it }
        // A refractory hit leaves lastCatchMs and shape tracking untouched, so the next catch is
        // timed from the earlier one.
        if (dt != null && dt < MIN_PERIOD_MS) return null // refractory
        // For example, 2000 ms between catches gives 30 strokes per minute. A gap over
        // MAX_PERIOD_MS gives no rate, but that catch still becomes the new anchor.
        val cadence = if (dt != null && dt <= MAX_PERIOD_MS) 60000.0 / dt else null
        // Shape of the stroke that just ended: prev catch → this catch. A missed drive-end
        // crossing falls back to drive ≈ ⅓ of the period.
        val shape = if (prev != null && dt != null && dt <= MAX_PERIOD_MS) {
            // For example, a 3000 ms period with no drive-end crossing gives a 1000 ms drive and a
            // 2000 ms recovery.
            val end = driveEndMs ?: (prev + dt / 3.0)
            StrokeShape(driveMs = end - prev, recoveryMs = ms - end, peakSurge = peak)
        } else null
        lastCatchMs = ms
        peak = 0.0; peakMs = null; driveEndMs = null
        return DetectedStroke(ms, cadence, shape)
    }

    companion object {
        const val K = 1.6              // catch ≈ dips past -1.6× the surge RMS
        const val MIN_CATCH = 1.0      // …and below -1.0
        const val HYSTERESIS = 0.3     // re-arm when surge climbs back above 0.3× RMS
        const val MIN_PERIOD_MS = 900.0   // refractory — ignore double-triggers
        const val MAX_PERIOD_MS = 6000.0
        const val CLEAR_MS = 4000.0   // rate stays shown this long after the last catch
        const val RMS_SECONDS = 25.0
        const val DRIVE_END = 0.25   // drive ends when surge falls below this fraction of its peak
        const val DETECTOR_VERSION = 1
    }
}
