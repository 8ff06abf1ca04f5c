package app.caltetor.core.pm5

/**
 * Folds PM5 notifications into recorded strokes, interval summaries and the live display state.
 *
 * - **Strokes arrive in parts.** A stroke is recorded only once its stroke data and its
 *   additional stroke data with the same stroke count have both arrived.
 * - **Strokes are timestamped from their own stroke data**: the recording starts at the
 *   moment the first stroke packet's elapsed time was zero.
 * - **Intervals close on their split.** In a work/rest workout the rest of an interval is
 *   filled in when the next interval's first stroke shows where it began.
 */
class ErgRecorder(private val program: Pm5Program?) : MachineRecorder {

    sealed interface Event {
        data class Stroke(val stroke: RecordedStroke) : Event
        data class Interval(val summary: IntervalSummary) : Event
        data object Finished : Event
    }

    /** The live head display. */
    override var live = LiveState()
        private set

    /** Machine type last reported by the PM5. */
    override var machine: String? = null
        private set

    private val _strokes = mutableListOf<RecordedStroke>()
    private val _intervals = mutableListOf<IntervalSummary>()
    override val strokes: List<RecordedStroke> get() = _strokes
    override val intervals: List<IntervalSummary> get() = _intervals

    /** The end-of-workout summary, or `null` before it arrived. */
    var endOfWorkout: Pm5Notification.EndOfWorkout? = null
        private set

    /** The additional end-of-workout summary, or `null` before it arrived. */
    var additionalEndOfWorkout: Pm5Notification.AdditionalEndOfWorkout? = null
        private set

    // --- Stroke assembly ---

    private var distanceOffset = 0.0
    private var caloriesOffset = 0
    private var intervalIndex = 0
    private var intervalStartedAt = 0.0

    /**
     * Work/rest only: the interval just closed, still owed its rest. An interval's rest is
     * where it begins minus where the last one closed, and where the last one closes is not
     * known until this one opens — so it cannot be written down when the split arrives.
     */
    private var awaitingIntervalStart = false

    /**
     * Halves of a stroke and of a split, each held until its counterpart arrives. A stroke
     * completes only when both halves carry the same stroke count.
     */
    private var pendingStroke: Pm5Notification.StrokeData? = null
    private var pendingAdditional: Pm5Notification.AdditionalStrokeData? = null
    private var pendingSplit: Pm5Notification.SplitIntervalData? = null
    /** Reassembles force-curve packets into whole curves. */
    private val curves = ForceCurveAssembler()
    /** The latest additional stroke data, kept for the projected work time. */
    private var lastProjection: Pm5Notification.AdditionalStrokeData? = null

    // --- Display-only state ---

    private var startedAt: Double? = null
    private var lastGeneral: Pm5Notification.GeneralStatus? = null
    private var lastStatus1: Pm5Notification.AdditionalStatus1? = null
    private var lastStatus2: Pm5Notification.AdditionalStatus2? = null

    /** Variable-interval workouts: each split opens a new interval with its own distance. */
    private val intervalWorkout = program?.workoutType in
        setOf(WorkoutType.VARIABLE_INTERVAL, WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST)

    override fun accept(now: Double, input: MachineInput): List<Event> =
        if (input is Pm5Input) accept(now, input.notification) else emptyList()

    fun accept(now: Double, n: Pm5Notification): List<Event> {
        val out = mutableListOf<Event>()
        when (n) {
            is Pm5Notification.GeneralStatus -> {
                lastGeneral = n
                // Finishes at most once, and only after a first stroke has set the start; a
                // finished state before any stroke is ignored here.
                if (WorkoutState.isFinished(n.workoutState) && startedAt != null && !live.finished) {
                    out += finish()
                }
            }
            is Pm5Notification.AdditionalStatus1 -> {
                lastStatus1 = n
                machine = Pm5Parser.machine(n.machineType)
            }
            is Pm5Notification.AdditionalStatus2 -> lastStatus2 = n
            is Pm5Notification.StrokeData -> {
                // The start is fixed by the first stroke only and later strokes never move it. For
                // example, now 50.0 with an elapsedSeconds of 2.5 puts the start at 47.5.
                if (startedAt == null) {
                    // First stroke: the instant at which its elapsed_seconds was zero.
                    startedAt = now - n.elapsedSeconds
                    intervalStartedAt = 0.0
                }
                pendingStroke = n
                out += completeStroke(now)
            }
            is Pm5Notification.AdditionalStrokeData -> {
                lastProjection = n
                pendingAdditional = n
                out += completeStroke(now)
            }
            is Pm5Notification.ForceCurvePacket -> {
                // A finished curve goes to the latest stroke that has none yet.
                curves.add(n)?.let { newtons ->
                    _strokes.indexOfLast { it.forceCurveNewtons.isEmpty() }
                        .takeIf { it >= 0 }
                        ?.let { _strokes[it] = _strokes[it].copy(forceCurveNewtons = newtons) }
                }
            }
            is Pm5Notification.SplitIntervalData -> pendingSplit = n
            is Pm5Notification.AdditionalSplitIntervalData -> {
                // A machine type of 0 leaves the last known machine in place.
                if (n.machineType != 0) machine = Pm5Parser.machine(n.machineType)
                out += completeInterval(now, n)
            }
            is Pm5Notification.EndOfWorkout -> {
                endOfWorkout = n
                // Unlike the general status, this finishes even when no stroke ever arrived.
                if (!live.finished) out += finish()
            }
            is Pm5Notification.AdditionalEndOfWorkout -> additionalEndOfWorkout = n
        }
        // Rebuilt after every PM5 notification, including ones that add no event.
        live = liveState(now)
        return out
    }

    private fun completeStroke(now: Double): List<Event> {
        // A half whose count does not match stays pending until a matching half replaces the other
        // one, so a mismatch drops no data on its own.
        val strokeData = pendingStroke ?: return emptyList()
        val projection = pendingAdditional?.takeIf { it.strokeCount == strokeData.strokeCount }
            ?: return emptyList()
        pendingStroke = null
        pendingAdditional = null

        if (awaitingIntervalStart) {
            awaitingIntervalStart = false
            // The interval began where the recording clock stands minus the stroke's own elapsed
            // time. For example, 130.0 minus 4.0 puts the start at 126.0, replacing the estimate
            // made at the split.
            intervalStartedAt = elapsed(now) - strokeData.elapsedSeconds
            // The repair to the previous interval's rest happens here: the two ends
            // of a rest are not known on the same notification.
            _intervals.lastOrNull()?.let { last ->
                if (last.restSeconds == 0) {
                    // The previous interval started at 0 and ran 120, and this one starts at 126,
                    // which gives a rest of 6. A gap under one second is not recorded, and
                    // fractions are truncated.
                    val rest = intervalStartedAt - (last.startOffsetSeconds + last.elapsedSeconds)
                    if (rest >= 1) _intervals[_intervals.size - 1] = last.copy(restSeconds = rest.toInt())
                }
            }
        }

        val stroke = RecordedStroke(
            elapsedSeconds =
                if (intervalWorkout) intervalStartedAt + strokeData.elapsedSeconds else strokeData.elapsedSeconds,
            distanceMeters = distanceOffset + strokeData.distanceMeters,
            paceSeconds = lastStatus1?.currentPaceSeconds ?: 0.0,
            watts = projection.strokePower,
            strokeRate = lastStatus1?.strokeRate ?: 0,
            strokeCount = strokeData.strokeCount,
            heartRate = lastStatus1?.heartRate,
            driveLengthMeters = strokeData.driveLengthMeters,
            driveTimeSeconds = strokeData.driveTimeSeconds,
            recoveryTimeSeconds = strokeData.recoveryTimeSeconds,
            peakForceNewtons = strokeData.peakForceNewtons,
            averageForceNewtons = strokeData.averageForceNewtons,
            intervalIndex = intervalIndex,
            dragFactor = lastGeneral?.dragFactor ?: 0,
        )
        _strokes += stroke
        return listOf(Event.Stroke(stroke))
    }

    private fun completeInterval(now: Double, additional: Pm5Notification.AdditionalSplitIntervalData): List<Event> {
        // A split's second half without its first records nothing. The first half is used once and
        // then cleared.
        val splitData = pendingSplit ?: return emptyList()
        pendingSplit = null
        val start = intervalStartedAt
        val summary = IntervalSummary(
            index = _intervals.size,
            startOffsetSeconds = start,
            elapsedSeconds = splitData.splitTimeSeconds,
            distanceMeters = splitData.splitDistanceMeters.toDouble(),
            // The averages as the machine reports them.
            averagePaceSeconds = additional.averagePaceSeconds,
            averageWatts = additional.power,
            averageStrokeRate = additional.averageStrokeRate,
            averageHeartRate = additional.workHeartRate,
            calories = additional.totalCalories,
            restSeconds = splitData.restTimeSeconds,
            restDistanceMeters = splitData.restDistanceMeters.toDouble(),
        )
        _intervals += summary

        // In variable intervals the distance offset and index advance, because the machine's
        // counts restart per interval.
        if (intervalWorkout) {
            distanceOffset += splitData.splitDistanceMeters
            // The workout's calories go on counting, so the closed intervals' are taken off them.
            caloriesOffset += additional.totalCalories
            intervalIndex += 1
            // This is only an estimate that includes the reported rest. With a start of 0, a split
            // of 120 and a rest of 60, it is 180. The next stroke overwrites it.
            intervalStartedAt = start + splitData.splitTimeSeconds + splitData.restTimeSeconds
            awaitingIntervalStart = true
        } else {
            // Plain splits follow one another directly, so the next one starts where this one
            // ended.
            intervalStartedAt = start + splitData.splitTimeSeconds
        }
        return listOf(Event.Interval(summary))
    }

    private fun finish(): List<Event> {
        live = live.copy(finished = true)
        return listOf(Event.Finished)
    }

    /**
     * Stays at 0 until the first stroke sets the start.
     */
    private fun elapsed(now: Double): Double = startedAt?.let { now - it } ?: 0.0

    // --- Head display ---

    /** Builds the display state from the latest notifications. */
    private fun liveState(now: Double): LiveState {
        val g = lastGeneral
        val s1 = lastStatus1

        val rest = g?.let { WorkoutState.isRest(it.workoutState) } ?: false
        // Which interval a rest belongs to: between the last split and the next start.
        val restingTowards = if (awaitingIntervalStart) intervalIndex - 1 else intervalIndex
        val planned = program?.intervals?.getOrNull(restingTowards)
        // An open rest has no planned length, so there is no countdown.
        val restRemaining = if (rest && planned != null && !planned.restOpen) {
            // The planned rest minus the rest time reported so far.
            (planned.restSeconds ?: 0) - (s1?.restTimeSeconds ?: 0.0)
        } else null

        return live.copy(
            elapsedSeconds = elapsed(now),
            distanceMeters = distanceOffset + (g?.distanceMeters ?: 0.0),
            intervalIndex = intervalIndex,
            intervalElapsedSeconds = g?.elapsedSeconds ?: 0.0,
            // Not distanceOffset plus this: this is the machine's own display.
            intervalDistanceMeters = g?.distanceMeters ?: 0.0,
            paceSeconds = s1?.currentPaceSeconds?.takeIf { it > 0 },
            strokeRate = s1?.strokeRate,
            watts = _strokes.lastOrNull()?.watts,
            heartRate = s1?.heartRate,
            dragFactor = g?.dragFactor,
            resting = rest,
            restSecondsLeft = restRemaining?.coerceAtLeast(0.0),
            restElapsedSeconds = if (rest) s1?.restTimeSeconds else null,
            restOfIndex = if (rest) restingTowards else null,
            projectedFinishSeconds = lastProjection?.projectedWorkSeconds?.takeIf { it > 0 },
            averagePaceSeconds = s1?.averagePaceSeconds?.takeIf { it > 0 },
            averageWatts = lastStatus2?.averagePower?.takeIf { it > 0 },
            calories = lastStatus2?.totalCalories,
            intervalCalories = lastStatus2?.totalCalories?.minus(caloriesOffset),
            // One that has made it into _strokes, which is what every other field here
            // is describing.
            strokeCount = _strokes.lastOrNull()?.strokeCount,
            machine = machine,
            started = startedAt != null,
        )
    }

    /**
     * The workout type from the end-of-workout summary as its wire name, or `pm5_` and the
     * raw value when it is not a known type; `null` before the summary arrived.
     */
    fun reportedWorkoutType(): String? {
        val end = endOfWorkout ?: return null
        val type = end.workoutType
        // An unknown type keeps its raw value behind the `pm5_` prefix and is not dropped.
        return WorkoutType.entries.firstOrNull { it.csafe == type }?.wire ?: "pm5_$type"
    }

    override fun endedEarly(): Boolean {
        val plan = program ?: return false
        // Just-row has no plan to fall short of.
        if (plan.workoutType == WorkoutType.JUST_ROW) return false
        val stopped = lastGeneral?.workoutState == 11
        // Only variable-interval plans are also judged by their count of closed intervals.
        val plannedIntervals = if (intervalWorkout) plan.intervals.size else null
        return stopped || (plannedIntervals != null && _intervals.size < plannedIntervals)
    }
}
