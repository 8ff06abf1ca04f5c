package app.caltetor.core.cycling

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import kotlin.math.roundToInt

/**
 * The session's trainer policy, as a pure decision core.
 *
 * It tracks whether the trainer has accepted control, the last ERG target
 * sent, and the per-interval adjustments (intensity percent, ramps). It
 * returns the Control Point frames to write; it never touches a link.
 *
 * [gears] turns on virtual shifting in simulation mode: the grade sent is the
 * held grade adjusted by the gear's multiplier. [roadGrade] delivers a route's
 * grade, after which [tick] keeps sending it.
 */
class TrainerControl(
    private val program: Pm5Program?,
    private val legacy: Boolean = false,
    /** Resistance-level range the LEVEL mode steps within. */
    private val levelRange: ClosedFloatingPointRange<Double> = 0.0..20.0,
    /** Virtual gears for simulation mode; null means none. */
    val gears: app.caltetor.core.cycling.VirtualGears? = null,
    /** Rider mass passed to the grade model. */
    var riderKg: Double = 75.0,
    /** Grade a simulation ride without a program starts at. */
    private val baselineGrade: Double = DEFAULT_BASELINE_GRADE,
    /** The resistance mode the ride opens in. */
    private val startMode: TrainerMode = TrainerMode.ERG,
) {
    /** True once an opcode-0 response reports success (always for legacy). */
    var controlled = legacy
        private set
    var mode = TrainerMode.ERG
        private set
    /** Dial positions for the LEVEL and SIMULATION modes. */
    var level = levelRange.start
        private set
    var grade = 0.0
        private set

    /** The grade the most recent simulation frame carried. */
    var sentGrade: Double? = null
        private set

    /** Ramp bookkeeping: the current phase and when a ramped target was last written. */
    private var lastPhase: Pair<Int, Boolean>? = null
    private var lastRampWrite = 0.0


    /** The ERG target actually sent -- a manual override steps from it. */
    var watts: Int? = null
        private set

    /** The manually dialled ERG target. */
    private var manualWatts: Int? = null

    /** Intensity percent applied to planned watts; 100 when the program authors power targets, else null. */
    var intensity: Int? =
        if (program?.intervals?.any { it.watts != null || it.wattsMin != null || it.wattsMax != null } == true) 100 else null
        private set

    /** Paces simulation grade writes. */
    private val writer = app.caltetor.core.cycling.GradeWriter()

    /** Route grade data is flowing: sim holds the route's grade even without virtual gears. */
    private var onRoute = false

    private val geared: Boolean get() = gears != null && !legacy

    /**
     * Take control and start; a ride without a program opens at the free-ride
     * target.
     */
    fun begin(): List<ByteArray> {
        // Legacy trainers get no request-control or start frames; FTMS trainers always get both
        // first, in that order.
        val releaseFrames = if (legacy) emptyList() else listOf(ControlPoint.requestControl(), ControlPoint.start())
        // A SIMULATION start is honoured only off legacy; legacy falls through to the ERG opening.
        if (startMode == TrainerMode.SIMULATION && !legacy) {
            mode = TrainerMode.SIMULATION
            // Without a program, open at the baseline grade.
            if (program == null) grade = baselineGrade
            return releaseFrames + simulationFrames(speedMps = 0.0)
        }
        // A LEVEL start is likewise honoured only off legacy, opening at the held resistance.
        if (startMode == TrainerMode.LEVEL && !legacy) {
            mode = TrainerMode.LEVEL
            return releaseFrames + listOf(ControlPoint.targetResistance(level))
        }
        // With a program, no target is sent here; the first phase() call supplies it.
        if (program != null) return releaseFrames
        manualWatts = FREE_RIDE_WATTS
        return releaseFrames + ergWatts(FREE_RIDE_WATTS)
    }

    /** A control-point response arrived: an opcode-0 success means we have the machine. */
    fun answered(response: ControlPoint.Response) {
        // Only opcode-0 responses change the flag, and a non-success result clears it again.
        if (response.opcode == 0) controlled = response.result == ControlPoint.Result.SUCCESS
    }

    /** The machine refused our control request: don't send targets it won't answer. */
    fun refused() {
        controlled = false
    }

    /**
     * The control frames for entering a new phase. [phase] is
     * `(index, isRest)` into the program's intervals, or null when no
     * per-phase target is sent. Re-emitting the same phase returns the
     * running ramp, if any.
     */
    fun phase(phase: Pair<Int, Boolean>?, secondsIn: Double = 0.0): List<ByteArray> {
        // Re-emitting the same phase only advances the ramp, so repeated calls never resend a flat
        // target.
        if (phase == lastPhase) return ramp(secondsIn)
        lastPhase = phase
        // Phase entry counts as a ramp write, so the first ramped re-target comes at least one
        // second in.
        lastRampWrite = secondsIn
        return if (mode == TrainerMode.ERG && program != null && phase != null) {
            val (index, isRest) = phase
            // The elvis binds to the work branch only: rest always yields a target, while a work
            // interval with no authored watts sends nothing.
            val w = if (isRest) restWatts(index) else stepWatts(index) ?: return emptyList()
            ergWatts(w)
        } else {
            emptyList()
        }
    }

    /**
     * A dial nudge for the current mode. In ERG it steps the intensity percent
     * when the program authors power (±5, fine ±1), else the manual watts
     * (±10 W, fine ±1 W). LEVEL steps one unit and SIMULATION steps the grade
     * by 0.5%. Returns the frames to write.
     */
    fun nudge(up: Boolean, fine: Boolean = false): List<ByteArray> {
        when (mode) {
            TrainerMode.ERG -> {
                // Steps from the last sent target first, so a nudge continues from what the
                // trainer actually holds.
                val base = watts ?: manualWatts ?: FREE_RIDE_WATTS

                val currentIntensity = intensity
                val currentPhase = lastPhase
                val planned = currentPhase?.let { (index, isRest) -> if (!isRest) plannedWatts(index) else null }

                // Intensity is stepped in a rest phase, with no phase, or on a work interval with
                // authored watts; a work interval without authored watts falls to manual watts
                // instead.
                if (currentIntensity != null && (currentPhase == null || currentPhase.second || planned != null)) {
                    val intensityStep = if (fine) INTENSITY_FINE_STEP else INTENSITY_STEP
                    // Clamped to 50..150. Example: 100 up gives 105, and a planned 200 W is resent
                    // as 210 W.
                    intensity = (currentIntensity + if (up) intensityStep else -intensityStep).coerceIn(INTENSITY_RANGE)
                    // Rest watts are not scaled, so a nudge during rest changes only the percent
                    // and sends nothing.
                    return if (planned != null) ergWatts(scaled(planned)) else emptyList()
                }

                val step = if (fine) ERG_FINE_STEP_WATTS else ERG_STEP_WATTS
                // 0 floor, no ceiling.
                manualWatts = (base + if (up) step else -step).coerceAtLeast(0)
                return ergWatts(manualWatts!!)
            }
            TrainerMode.LEVEL -> {
                level = (level + if (up) 1.0 else -1.0).coerceIn(levelRange)
                // Legacy never reaches LEVEL through switchTo; this guard still keeps the
                // resistance frame off legacy.
                return if (legacy) emptyList() else listOf(ControlPoint.targetResistance(level))
            }
            TrainerMode.SIMULATION -> {
                // Round to one decimal so repeated ±0.5 nudges don't accumulate float drift.
                grade = ((grade + if (up) GRADE_STEP else -GRADE_STEP) * 10.0).roundToInt() / 10.0
                if (legacy || geared) return emptyList() // Wahoo has no sim; geared rides are sent by [tick]
                return listOf(ControlPoint.simulation(grade))
            }
        }
    }

    /** One virtual shift's writes. [atEnd] is true when the gear range is
     *  exhausted and no shift happened. */
    data class Shift(val frames: List<ByteArray>, val atEnd: Boolean)

    /**
     * A virtual gear shift. In simulation with virtual gears it moves the gear
     * and sends nothing now; [tick] sends the new grade. Otherwise it is a
     * [nudge].
     */
    fun shift(harder: Boolean): Shift {
        val currentGears = gears
        if (mode == TrainerMode.SIMULATION && currentGears != null && geared) {
            // A failed shift leaves the gear index unchanged and reports the end of the range.
            return Shift(emptyList(), atEnd = !currentGears.shift(harder))
        }

        /**
         * Outside geared simulation a shift is a nudge in the current mode and never reports an
         * end.
         */
        return Shift(nudge(harder), atEnd = false)
    }

    /** A route's grade arrived: SIM becomes a route follower. */
    fun roadGrade(percent: Double) {
        grade = percent
        onRoute = true
    }

    /**
     * One simulation tick: sends the target grade through the writer while
     * simulation is live, the trainer is controlled, and gears or route grade
     * are in use.
     */
    fun tick(now: Double, speed: Double?): List<ByteArray> =
        // Legacy Wahoo has no simulation, and LEVEL/ERG never receive a grade write.
        if (mode != TrainerMode.SIMULATION || legacy || !controlled || !geared && !onRoute) emptyList() else {
            // Missing speed is treated as standstill.
            val target = target(speed ?: 0.0)

            // A null from the writer means no frame this tick, and sentGrade keeps its previous
            // value.
            writer.next(now, target)?.let { held ->
                sentGrade = held
                listOf(simulation(held))
            } ?: emptyList()
        }

    /**
     * Switch resistance mode mid-ride. ERG re-pushes the current target (the
     * phase's watts, else the manual or last sent watts, else the free-ride
     * target for a ride without a program). LEVEL pushes the held
     * resistance; SIM pushes the held grade. Legacy Wahoo supports only ERG,
     * so a non-ERG request on legacy is ignored.
     */
    fun switchTo(next: TrainerMode): List<ByteArray> {
        // The mode stays unchanged on legacy, so a later nudge still acts on ERG.
        if (legacy && next != TrainerMode.ERG) return emptyList()
        mode = next
        return when (next) {
            // The mode switches even when there is no target, but nothing is written.
            TrainerMode.ERG -> ergTarget()?.let { ergWatts(it) } ?: emptyList()
            TrainerMode.LEVEL -> listOf(ControlPoint.targetResistance(level))
            TrainerMode.SIMULATION -> simulationFrames(speedMps = 0.0)
        }
    }

    /**
     * The ERG target a mode switch re-pushes, or null when there is none (so
     * no opcode is sent).
     */
    private fun ergTarget(): Int? {
        val currentPhase = lastPhase
        return when {
            // Without a program the free-ride target is stored as manual watts so later nudges
            // step from it.
            program == null -> manualWatts ?: watts ?: FREE_RIDE_WATTS.also { manualWatts = it }
            currentPhase == null -> manualWatts ?: watts
            else -> {
                val (index, isRest) = currentPhase
                // Rest always has a target; a work interval without authored watts falls back to
                // manual, then last sent watts.
                if (isRest) restWatts(index) else stepWatts(index) ?: manualWatts ?: watts
            }
        }
    }

    /** The held grade in real terms once virtual gears are applied. */
    private fun target(speedMps: Double): Double {
        val currentGears = gears
        return when {
            currentGears == null -> grade
            else -> app.caltetor.core.cycling.Shifting.gradeToSend(
                grade, currentGears.multiplier, speedMps, riderKg)
        }
    }

    private fun simulationFrames(speedMps: Double): List<ByteArray> {
        // Pacing restarts with each simulation entry so the priming write below counts as the
        // first.
        writer.reset()
        // Round to hundredths of a percent before sending.
        val held = (target(speedMps) * 100.0).roundToInt() / 100.0
        // The writer is primed only when tick() will be sending, so its first paced write follows
        // this one.
        if (geared || onRoute) writer.next(0.0, held) // prime the writer with the first write
        sentGrade = held
        return listOf(simulation(held))
    }

    /** The simulation write: geared rides carry the wind coefficient from
     *  Shifting; otherwise only the grade is set. */
    private fun simulation(grade: Double): ByteArray =
        if (geared) {
            ControlPoint.simulation(
                grade,
                cw = app.caltetor.core.cycling.Shifting.WIND_COEFFICIENT)
        } else ControlPoint.simulation(grade)

    /** The clean-exit frame, or nothing if we never took control. */
    fun end(): List<ByteArray> =
        if (legacy || !controlled) emptyList() else listOf(ControlPoint.stop())

    /** Write an ERG target, recording it as the base for manual nudges. */
    private fun ergWatts(w: Int): List<ByteArray> {
        watts = w
        return listOf(if (legacy) WahooLegacy.erg(w) else ControlPoint.targetPower(w))
    }

    /** Ramped work intervals: re-target at most once a second across the interval's duration. */
    private fun ramp(secondsIn: Double): List<ByteArray> {
        val (index, isRest) = lastPhase ?: return emptyList()
        // At most one ramp write per second since phase entry or the last ramped write.
        if (mode != TrainerMode.ERG || isRest || secondsIn - lastRampWrite < 1.0) return emptyList()
        val planned = rampWatts(index, secondsIn) ?: return emptyList()
        val target = scaled(planned)
        // Hold the current target between changes so a flat segment sends once.
        if (target == watts) return emptyList()
        lastRampWrite = secondsIn
        return ergWatts(target)
    }

    /** The ramp target at [secondsIn] for a time-driven authored ramp, or null for flat intervals. */
    private fun rampWatts(index: Int, secondsIn: Double): Int? {
        val intervals = program?.intervals ?: return null
        val interval = intervals.getOrNull(index) ?: return null
        // Only an interval with both a start and an end power is a ramp.
        val end = interval.wattsEnd ?: return null
        val start = interval.watts ?: return null
        // Only time-based intervals ramp; a non-positive duration would divide by zero below.
        if (interval.unit != Pm5Unit.TIME || interval.value <= 0) return null
        // Example: 100→200 W over 60 s, 30 s in, gives 150 W before intensity scaling.
        val fraction = (secondsIn / interval.value).coerceIn(0.0, 1.0)
        return (start + (end - start) * fraction).roundToInt()
    }

    /**
     * The authored rest watts, else 90 W; never scaled by intensity.
     */
    private fun restWatts(index: Int): Int =
        program?.intervals?.getOrNull(index)?.restWatts?.roundToInt() ?: REST_WATTS

    private fun stepWatts(index: Int): Int? {
        val w = plannedWatts(index) ?: return null
        return scaled(w)
    }

    /**
     * Example: 200 W at 105% gives 210 W; with no intensity the watts pass through unchanged.
     */
    private fun scaled(w: Int) = (w * (intensity ?: 100) / 100.0).roundToInt()

    /** The authored watts for an interval, or null if it authored no targets. */
    private fun plannedWatts(index: Int): Int? {
        val interval = program?.intervals?.getOrNull(index) ?: return null
        val min = interval.wattsMin
        val max = interval.wattsMax
        val constant = interval.watts
        // Priority: midpoint of a min–max range (180..220 gives 200), then the constant, then min,
        // then max.
        if (min != null && max != null) return ((min + max) / 2.0).roundToInt()
        if (constant != null) return constant.roundToInt()
        if (min != null) return min.roundToInt()
        if (max != null) return max.roundToInt()
        return null
    }

    companion object {
        const val FREE_RIDE_WATTS = 90
        const val REST_WATTS = 90
        const val ERG_STEP_WATTS = 10
        const val ERG_FINE_STEP_WATTS = 1
        const val INTENSITY_STEP = 5
        const val INTENSITY_FINE_STEP = 1
        const val GRADE_STEP = 0.5
        const val DEFAULT_BASELINE_GRADE = 1.0
        val INTENSITY_RANGE = 50..150
    }

}
