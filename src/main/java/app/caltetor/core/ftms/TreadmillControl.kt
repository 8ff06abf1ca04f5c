package app.caltetor.core.ftms

import app.caltetor.core.pm5.Pm5Program
import kotlin.math.roundToInt

/**
 * Plans the FTMS Control Point writes that drive a treadmill through a
 * program: a target speed for each interval, scaled by a running
 * intensity percent, plus manual speed and incline steps.
 *
 * Pure planning - no Bluetooth.
 */
class TreadmillControl(
    private val program: Pm5Program?,
    /** Whether the machine takes target-speed writes at all. */
    val takesSpeed: Boolean = true,
    /** Whether the machine takes target-inclination writes. */
    val takesIncline: Boolean = false
) {
    /**
     * Whether the machine granted our Request Control; cleared again
     * when a write is refused.
     */
    var controlled = false
        private set

    /**
     * Running intensity percent; scales every paced interval's target.
     * Starts at 100 when the program has any pace, otherwise null.
     */
    var intensity: Int? = if (program?.intervals?.any {
            it.paceSeconds != null || it.paceMin != null || it.paceMax != null
        } == true) 100 else null
        private set

    /** The phase the machine was last driven for, so repeated phases queue no writes. */
    private var lastPhase: Pair<Int, Boolean>? = null

    /** Running incline target in percent. */
    var inclinePercent = 0.0
        private set

    /** The speed last written, in km/h. */
    var speedKmh: Double? = null
        private set

    /** Requests control of the machine and starts it. */
    fun begin(): List<ByteArray> = listOf(ControlPoint.requestControl(), ControlPoint.start())

    /** Takes the Request Control verdict: only a success opens the controlled state. */
    fun answered(response: ControlPoint.Response) {
        // Only the Request Control reply (opcode 0) changes control. Replies to other writes leave
        // it alone.
        if (response.opcode == 0) controlled = response.result == ControlPoint.Result.SUCCESS
    }

    /** Drops control after the machine refused a write. */
    fun refused() {
        controlled = false
    }

    /**
     * Speed target for an (interval index, resting) phase. Null and
     * unchanged phases queue nothing; rest phases drop to [REST_KMH].
     */
    fun phase(phase: Pair<Int, Boolean>?): List<ByteArray> {
        if (phase == lastPhase) return emptyList()
        // Recorded before the checks below, so a null phase also counts as last. Returning to the
        // same phase after a nudge queues nothing.
        lastPhase = phase
        program ?: return emptyList()
        val (index, isRest) = phase ?: return emptyList()

        // Rest speed ignores intensity. An unpaced working interval queues nothing, so the belt
        // keeps its last speed.
        return speed(
            if (isRest) REST_KMH else stepSpeed(index) ?: return emptyList()
        )
    }

    /**
     * Steps the intensity percent while the program has paces, re-aiming
     * the belt when the current interval is paced. Otherwise steps the
     * belt speed directly, starting from [beltKmh] when no speed has been
     * written yet.
     */
    fun nudge(
        up: Boolean,
        fine: Boolean = false,
        beltKmh: Double? = null
    ): List<ByteArray> {
        val current = intensity
        val last = lastPhase
        // Planned speed of the current working interval, if it has a pace.
        val stepping = last?.takeIf { !it.second }
            ?.let { plannedSpeed(it.first) }
        // Intensity is stepped before any phase, during rest, and on paced intervals. During rest
        // the new percent only reaches the belt at the next paced interval.
        if (current != null && (last == null || last.second || stepping != null)) {
            val step = if (fine) INTENSITY_FINE_STEP else INTENSITY_STEP
            // For example, 148 stepped up by 5 stops at 150.
            intensity = (current + if (up) step else -step).coerceIn(INTENSITY_RANGE)
            return stepping?.let { speed(scaled(it)) }.orEmpty()
        }

        // An unpaced working interval, or no intensity at all: step the belt speed.
        val step = if (fine) SPEED_FINE_STEP else SPEED_STEP
        // With no written speed and no belt reading, stepping starts from 0.0. A step down from
        // 0.0 clamps back to 0.
        return speed((speedKmh ?: beltKmh ?: 0.0) + if (up) step else -step)
    }

    /** Steps the target incline by [INCLINE_STEP], rounded to a tenth and kept within [INCLINE_RANGE]. */
    fun incline(up: Boolean): List<ByteArray> {
        if (!takesIncline) return emptyList()

        // Rounded before clamping, so repeated steps land on tenths and the range ends are reached
        // exactly.
        inclinePercent = ((inclinePercent + if (up) INCLINE_STEP else -INCLINE_STEP) * 10)
            .roundToInt()
            .let { it / 10.0 }
            .coerceIn(INCLINE_RANGE)

        return listOf(ControlPoint.targetInclination(inclinePercent))
    }

    /** Closes the controlled state: only while control is really ours. */
    fun end(): List<ByteArray> = if (controlled) listOf(ControlPoint.stop()) else emptyList()

    /** Writes a speed target rounded to a tenth and clamped to 0..[MAX_KMH]. */
    private fun speed(kmh: Double): List<ByteArray> {
        // Without speed support, speedKmh is never set, so nudges keep stepping from beltKmh.
        if (!takesSpeed) return emptyList()

        // For example, a 300 s pace at intensity 110 gives 12 × 1.1 = 13.2 km/h.
        return (kmh * 10).roundToInt().let { it / 10.0 }.coerceIn(0.0, MAX_KMH).also {
            speedKmh = it
        }.let { listOf(ControlPoint.targetSpeed(it)) }
    }

    private fun stepSpeed(index: Int): Double? = plannedSpeed(index)?.let(::scaled)

    private fun scaled(planned: Double): Double = planned * (intensity ?: 100) / 100.0

    /** The interval's pace as a speed in km/h, the middle of a pace range if it has one. */
    private fun plannedSpeed(index: Int): Double? {
        val interval = program?.intervals?.getOrNull(index) ?: return null

        // A 240 to 360 s range uses 300 s.
        val pace = if (interval.paceMin != null && interval.paceMax != null) {
            (interval.paceMin!! + interval.paceMax!!) / 2.0
        } else {
            interval.paceSeconds ?: interval.paceMin ?: interval.paceMax
        }

        // Seconds per km to km/h: 300 s gives 12 km/h. Zero or negative paces count as unpaced.
        return pace?.takeIf { it > 0 }?.let { 3600.0 / it }
    }

    companion object {
        /** Belt speed during rest phases. */
        const val REST_KMH = 5.0
        /** Never commanded above this, whatever a pace asks for. */
        const val MAX_KMH = 25.0
        const val SPEED_STEP = 0.5
        const val SPEED_FINE_STEP = 0.1
        const val INCLINE_STEP = 0.5
        const val INTENSITY_FINE_STEP = 1
        const val INTENSITY_STEP = 5
        val INTENSITY_RANGE = 50..150
        // Incline limits in percent.
        val INCLINE_RANGE = -5.0..20.0
    }
}
