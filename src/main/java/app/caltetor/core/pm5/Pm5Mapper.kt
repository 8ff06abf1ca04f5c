package app.caltetor.core.pm5

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Compiles a [Pm5Source] into a [Pm5Program] or refusal reasons. */
object Pm5Mapper {
    /**
     * Upper bound on the number of intervals after repeats are expanded; only variable() checks
     * it, so a single fixed interval is never held to it.
     */
    private const val MAX_INTERVALS = 50
    /**
     * Upper bound for a timed rest, checked by checkRest; open rests carry no seconds and never
     * reach this limit.
     */
    private const val MAX_REST_SECONDS = 595

    /** Whether `sportType` is one of the rowing/ergometer sports. */
    fun isErgSport(sportType: String?): Boolean = sportType in ergSports

    // Compile
    fun build(source: Pm5Source): Pm5Result {
        // Erg, cycling and running sports are all accepted here, although isErgSport only covers
        // the erg set; any other sport type, null included, is refused with no step label.
        if (source.sportType !in ergSports && source.sportType !in trainerSports &&
            source.sportType !in treadmillSports
        ) {
            return rejected(reason(null, "not_erg_sport"))
        }

        // flatten stops at the first bad step, so a flatten refusal holds exactly one reason.
        val flat =
            when (val result = flatten(source.steps)) {
                is Flat.Rejected -> return Pm5Result.Rejected(result.reasons)
                is Flat.Steps -> result.steps
            }

        // fold keeps going after an error, so every misplaced or malformed rest is reported in one
        // refusal.
        val (intervals, foldReasons) = fold(flat)
        if (foldReasons.isNotEmpty()) return Pm5Result.Rejected(foldReasons)

        return program(source, intervals)
    }

    // Machine
    /** The PM5 machine profile for `source`. */
    fun machine(source: Pm5Source): String {
        // A named machine is honoured only for the "ergometer" sport and only if it is in the
        // known set; "rowing" with machine "skierg" still gives "rower". The set holds no null, so
        // the later !! cannot fail.
        if (source.sportType == "ergometer" && source.machine in machines) {
            return source.machine!!
        }
        if (source.sportType in trainerSports) return "bike"
        if (source.sportType in treadmillSports) return "treadmill"
        return "rower"
    }

    // Steps
    private sealed interface Flat {
        data class Steps(val steps: List<Pair<String, Pm5Step>>) : Flat
        data class Rejected(val reasons: List<Pm5Reason>) : Flat
    }

    /**
     * Labels are 1-based positions in the top-level list, and children of a repeat get
     * "parent.child". The result is a flat list with every repeat expanded in place.
     */
    private fun flatten(steps: List<Pm5Step>): Flat {
        val out = ArrayList<Pair<String, Pm5Step>>()
        steps.forEachIndexed { i, step ->
            val label = (i + 1).toString()
            when {
                // A segment at any top-level position refuses the whole source at once, even if
                // earlier steps were fine.
                step.type == "segment" -> return Flat.Rejected(listOf(reason(label, "segments")))
                // The block is labelled once and then appended repeat times, so copies share
                // labels. A repeat at position 2 with two children and repeat 3 gives six entries:
                // "2.1", "2.2" three times over.
                step.type == "repeat" && step.repeat >= 1 -> {
                    val block = step.steps.mapIndexed { j, s -> "$label.${j + 1}" to s }
                    repeat(step.repeat) { out.addAll(block) }
                }
                // A repeat count of zero or below is refused rather than yielding an empty block.
                step.type == "repeat" ->
                    return Flat.Rejected(listOf(reason(label, "invalid_step")))
                else -> out.add(label to step)
            }
        }
        return Flat.Steps(out)
    }

    // Fold steps into working intervals with their trailing rests.
    private fun fold(
        flat: List<Pair<String, Pm5Step>>,
    ): Pair<List<Working>, List<Pm5Reason>> {
        // Each non-rest step becomes a new Working, and each rest is attached to the Working just
        // before it. Repeated copies of the same step therefore get separate Working objects.
        val list = ArrayList<Working>()
        val errors = ArrayList<Pm5Reason>()
        for ((label, step) in flat) {
            if (step.type != "rest") {
                list.add(work(label, step))
                continue
            }
            val last = list.lastOrNull()
            when {
                // A rest with no work before it is an error, but scanning continues.
                last == null -> errors.add(reason(label, "rest_without_work"))
                // Only one rest may follow a work step, whether the first was timed or open.
                last.restSeconds != null || last.restOpen ->
                    errors.add(reason(label, "two_rests"))
                // An open rest sets the flag but no seconds, and restWatts can still be filled.
                step.durationType == "open" -> {
                    last.restOpen = true
                    last.restStep = label
                    last.restWatts = restWatts(step)
                }
                step.durationType == "time" && step.durationSeconds != null -> {
                    last.restSeconds = step.durationSeconds
                    last.restStep = label
                    last.restWatts = restWatts(step)
                }
                else -> errors.add(reason(label, "rest_not_time"))
            }
        }
        // The working list is returned even when there are errors; build discards it in that case.
        return list to errors
    }

    /** The watt target of a rest step: the midpoint of a power range, or its single power value. */
    private fun restWatts(step: Pm5Step): Double? {
        // Only power targets yield rest watts. A power range of 100 to 140 gives 120, and a lone
        // 150 gives 150.
        val value = step.targetValue?.takeIf { step.targetType == "power" } ?: return null
        return step.targetValueTo?.let { (value + it) / 2 } ?: value
    }

    /** Map one work step into a [Working] carrying all its targets. */
    private fun work(
        label: String,
        step: Pm5Step,
    ): Working {
        // Open or unknown duration types leave both unit and value null. A lone such step becomes
        // Just Row; among several it is refused as open_work_step.
        val (unit, value) =
            when (step.durationType) {
                "time" -> Pm5Unit.TIME to step.durationSeconds
                "distance" -> Pm5Unit.DISTANCE to step.durationMeters
                "calories" -> Pm5Unit.CALORIES to step.durationCalories
                else -> null to null
            }
        // The secondary target goes in first, with no range, so a primary target of the same type
        // overwrites it.
        val targets = with(Targets(), step.secondaryTargetType, step.secondaryTargetValue, null)
        val withPrimary = with(targets, step.targetType, step.targetValue, step.targetValueTo)
        return Working(
            step = label,
            kind = step.type,
            unit = unit,
            value = value,
            strokeRateMin = step.strokeRateMin,
            strokeRateMax = step.strokeRateMax,
            t = withPrimary,
        )
    }

    /**
     * Apply one target (value + optional range) to the pace/power/heart_rate/heart_rate_zone field its type names.
     * A heart rate target and a heart rate zone target replace each other.
     */
    private fun with(
        targets: Targets,
        type: String?,
        value: Double?,
        valueTo: Double?,
    ): Targets {
        // Without a value the target is ignored, even if valueTo is set.
        val v = value ?: return targets
        var p: Double? = null
        var lo: Double? = null
        var hi: Double? = null
        when {
            // A range is ordered whatever way it arrives: 150 and 130 become lo 130 and hi 150,
            // with no single value. Each case writes both the single and the range fields, so a
            // later target of the same type clears the other form.
            valueTo != null -> {
                lo = min(v, valueTo)
                hi = max(v, valueTo)
            }
            else -> p = v
        }
        return when (type) {
            "pace" -> targets.copy(paceSeconds = p, paceMin = lo, paceMax = hi)
            "power" -> targets.copy(watts = p, wattsMin = lo, wattsMax = hi)
            "heart_rate" ->
                targets.copy(heartRate = p, heartRateMin = lo, heartRateMax = hi, heartRateZone = null)
            "heart_rate_zone" ->
                targets.copy(heartRate = null, heartRateMin = null, heartRateMax = null, heartRateZone = v.roundToInt())
            else -> targets
        }
    }

    // Program
    private fun program(
        source: Pm5Source,
        intervals: List<Working>,
    ): Pm5Result {
        val machine = machine(source)

        // With no steps at all, the session's overall duration or distance decides the program.
        if (intervals.isEmpty()) return wholeWorkout(source, machine)

        val only = intervals.singleOrNull()
        // This test runs before withTargets, so a lone open step with no rest drops any targets it
        // had and becomes Just Row.
        if (only != null && only.unit == null && only.restSeconds == null && !only.restOpen) {
            return Pm5Result.Ok(justRow(source, machine))
        }

        val prepared = intervals.map { withTargets(it, source, machine) }
        val one = prepared.singleOrNull()
        // A single interval that has a rest, timed or open, goes the variable route, not the fixed
        // one.
        if (one != null && one.restSeconds == null && !one.restOpen) {
            return single(source, machine, one)
        }
        return variable(source, machine, prepared)
    }

    /** Turn the session's whole-workout time or distance into a single work interval, else Just Row. */
    private fun wholeWorkout(
        source: Pm5Source,
        machine: String,
    ): Pm5Result {
        // Duration wins over distance when both are positive. The interval starts with empty
        // targets, so only the session split and stroke rates can reach it.
        val duration = source.durationSeconds
        val distance = source.distanceMeters
        if (duration != null && duration > 0) {
            val i =
                Working(
                    step = null,
                    kind = "work",
                    unit = Pm5Unit.TIME,
                    value = duration,
                    strokeRateMin = null,
                    strokeRateMax = null,
                )
            return single(source, machine, withTargets(i, source, machine))
        }
        if (distance != null && distance > 0) {
            val i =
                Working(
                    step = null,
                    kind = "work",
                    unit = Pm5Unit.DISTANCE,
                    value = distance,
                    strokeRateMin = null,
                    strokeRateMax = null,
                )
            return single(source, machine, withTargets(i, source, machine))
        }
        return Pm5Result.Ok(justRow(source, machine))
    }

    /**
     * Just Row carries only the machine and drag factor: no split, intervals or targets.
     */
    private fun justRow(
        source: Pm5Source,
        machine: String,
    ) = Pm5Program(
        workoutType = WorkoutType.JUST_ROW,
        machine = machine,
        dragFactor = source.dragFactor,
    )

    /**
     * Fill in the pace (scaled for the machine, rounded to tenths) and, for work intervals,
     * the session's split and stroke rate where the interval has none of its own.
     */
    private fun withTargets(
        i: Working,
        source: Pm5Source,
        machine: String,
    ): Working {
        // Pace targets are halved except on the bikeerg, bike and treadmill.
        fun perMachine(seconds: Double) =
            if (machine != "bikeerg" && machine != "bike" && machine != "treadmill") seconds / 2 else seconds

        // Rounds to one decimal, for example 61.26 becomes 61.3.
        fun tenths(x: Double) = (x * 10).roundToInt() / 10.0

        val t = i.t
        val pace =
            when {
                // A step's own pace is always halved on rower-like machines, so 240 becomes 120.0
                // there.
                t.paceSeconds != null -> perMachine(t.paceSeconds)
                // The session split is used only for work steps with no pace of their own, single
                // or range. It is scaled the other way from step paces: kept on rower-like
                // machines and doubled on bikeerg, bike or treadmill, so 120 there becomes 240.
                t.paceMin == null && t.paceMax == null && i.kind == "work" && source.splitSeconds != null ->
                    if (machine != "bikeerg" && machine != "bike" && machine != "treadmill") {
                        source.splitSeconds.toDouble()
                    } else {
                        source.splitSeconds.toDouble() * 2
                    }
                else -> null
            }
        // Range bounds are scaled and rounded each on their own, in the same way as a single pace.
        val targets =
            t.copy(
                paceSeconds = pace?.let { tenths(it) },
                paceMin = t.paceMin?.let { tenths(perMachine(it)) },
                paceMax = t.paceMax?.let { tenths(perMachine(it)) },
            )
        // Session stroke rates fill only work intervals. Min and max fall back separately, so an
        // interval with its own min can still take the session max.
        val strokeRateMin = i.strokeRateMin ?: if (i.kind == "work") source.strokeRateMin else null
        val strokeRateMax = i.strokeRateMax ?: if (i.kind == "work") source.strokeRateMax else null
        return Working(
            step = i.step,
            kind = i.kind,
            unit = i.unit,
            value = i.value,
            restSeconds = i.restSeconds,
            restOpen = i.restOpen,
            restStep = i.restStep,
            restWatts = i.restWatts,
            strokeRateMin = strokeRateMin,
            strokeRateMax = strokeRateMax,
            t = targets,
        )
    }

    // Fixed and variable-interval programs
    private fun single(
        source: Pm5Source,
        machine: String,
        interval: Working,
    ): Pm5Result {
        // single uses the tighter limits for time and calories. A missing value is reported as
        // missing_duration before the unit is read.
        val problems =
            checkValue(interval, singleLimits)
        if (problems.isNotEmpty()) return Pm5Result.Rejected(problems)

        // The unit is non-null here because lone unit-less intervals were routed to Just Row and
        // wholeWorkout always sets one, and checkValue already refused a null value.
        val unit = interval.unit!!
        val value = interval.value!!
        val split = defaultSplit(unit, value)
        val type =
            when (unit) {
                Pm5Unit.TIME -> WorkoutType.FIXED_TIME
                Pm5Unit.DISTANCE -> WorkoutType.FIXED_DISTANCE
                Pm5Unit.CALORIES -> WorkoutType.FIXED_CALORIES
            }
        return Pm5Result.Ok(
            Pm5Program(
                workoutType = type,
                machine = machine,
                dragFactor = source.dragFactor,
                splitUnit = unit,
                splitValue = split,
                intervals = listOf(toInterval(interval, rest = null)),
            ),
        )
    }

    /**
     * Every interval is checked and all problems are returned together, with the count limit added
     * last.
     */
    private fun variable(
        source: Pm5Source,
        machine: String,
        intervals: List<Working>,
    ): Pm5Result {
        val problems = ArrayList<Pm5Reason>()
        for (i in intervals) {
            if (i.unit == null) {
                problems.add(reason(i.step, "open_work_step"))
            } else {
                problems.addAll(checkValue(i, intervalLimits))
                problems.addAll(checkRest(i))
            }
        }
        if (intervals.size > MAX_INTERVALS) {
            problems.add(reason(null, "too_many_intervals", intervals.size, MAX_INTERVALS))
        }
        if (problems.isNotEmpty()) return Pm5Result.Rejected(problems)

        // One open rest anywhere makes the whole program the undefined-rest type.
        val type =
            if (intervals.any { it.restOpen }) {
                WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST
            } else {
                WorkoutType.VARIABLE_INTERVAL
            }
        // Intervals without a timed rest, open ones included, get 0 seconds; open rests are marked
        // by restOpen instead.
        return Pm5Result.Ok(
            Pm5Program(
                workoutType = type,
                machine = machine,
                dragFactor = source.dragFactor,
                intervals = intervals.map { toInterval(it, rest = it.restSeconds ?: 0) },
            ),
        )
    }

    // Checks / builders
    private val singleLimits =
        mapOf(
            Pm5Unit.TIME to (20 to 35999),
            Pm5Unit.DISTANCE to (100 to 999999),
            Pm5Unit.CALORIES to (5 to 65535),
        )
    /**
     * Time intervals allow a larger maximum here than a single fixed piece, and calories a much
     * smaller one.
     */
    private val intervalLimits =
        mapOf(
            Pm5Unit.TIME to (20 to 359999),
            Pm5Unit.DISTANCE to (100 to 999999),
            Pm5Unit.CALORIES to (5 to 999),
        )
    /**
     * Floor applied by defaultSplit after its own calculation.
     */
    private val minSplit =
        mapOf(Pm5Unit.TIME to 20, Pm5Unit.DISTANCE to 100, Pm5Unit.CALORIES to 5)

    private fun checkValue(
        i: Working,
        limits: Map<Pm5Unit, Pair<Int, Int>>,
    ): List<Pm5Reason> {
        // A time of 10 against a minimum of 20 gives a "_too_short" reason with value 10 and limit
        // 20. The prefix comes from the unit's wire string.
        val value = i.value ?: return listOf(reason(i.step, "missing_duration"))
        val unit = i.unit!!
        // All three units appear in both limit maps, so getValue finds an entry for every unit.
        val (min, max) = limits.getValue(unit)
        val w = unit.wire
        return when {
            value < min -> listOf(reason(i.step, "${w}_too_short", value, min))
            value > max -> listOf(reason(i.step, "${w}_too_long", value, max))
            else -> emptyList()
        }
    }

    private fun checkRest(i: Working): List<Pm5Reason> {
        // Open rests have null seconds and pass this check unchecked.
        val rest = i.restSeconds ?: return emptyList()
        return when {
            rest > MAX_REST_SECONDS -> listOf(reason(i.restStep, "rest_too_long", rest, MAX_REST_SECONDS))
            rest < 0 -> listOf(reason(i.restStep, "rest_too_short", rest, 0))
            else -> emptyList()
        }
    }

    private fun defaultSplit(
        unit: Pm5Unit,
        value: Int,
    ): Int {
        // Distance 2000 gives max(500, ceilTo(40, 100) = 100) = 500, and 60000 gives max(500,
        // 1200) = 1200. Time 1800 gives max(360, 36) = 360. Time 30 gives 6, which the floor lifts
        // to 20.
        val macro =
            when (unit) {
                Pm5Unit.DISTANCE ->
                    max(if (value >= 1000) 500 else value, ceilTo(divCeil(value, 50), 100))
                else -> max(divCeil(value, 5), divCeil(value, 50))
            }
        return max(macro, minSplit.getValue(unit))
    }

    /**
     * Ceiling division for positive operands: 7 and 5 give 11 / 5 = 2.
     */
    private fun divCeil(
        a: Int,
        b: Int,
    ) = (a + b - 1) / b

    /**
     * Rounds n up to a multiple of step: 12 and 100 give 100.
     */
    private fun ceilTo(
        n: Int,
        step: Int,
    ) = divCeil(n, step) * step

    /**
     * The rest argument overrides the Working's own seconds: single passes null, and variable
     * passes the seconds or 0. Heart rate values are rounded to whole numbers here, and the !!
     * rely on callers having checked unit and value.
     */
    private fun toInterval(
        i: Working,
        rest: Int?,
    ) = Pm5Interval(
        step = i.step,
        kind = i.kind,
        unit = i.unit!!,
        value = i.value!!,
        restSeconds = rest,
        restOpen = i.restOpen,
        paceSeconds = i.t.paceSeconds,
        strokeRateMin = i.strokeRateMin,
        strokeRateMax = i.strokeRateMax,
        watts = i.t.watts,
        paceMin = i.t.paceMin,
        paceMax = i.t.paceMax,
        wattsMin = i.t.wattsMin,
        wattsMax = i.t.wattsMax,
        heartRate = i.t.heartRate?.roundToInt(),
        heartRateMin = i.t.heartRateMin?.roundToInt(),
        heartRateMax = i.t.heartRateMax?.roundToInt(),
        heartRateZone = i.t.heartRateZone,
        restWatts = i.restWatts,
    )

    private fun reason(
        step: String?,
        code: String,
        value: Int? = null,
        limit: Int? = null,
    ) = Pm5Reason(step, code, value, limit)

    private fun rejected(vararg r: Pm5Reason) = Pm5Result.Rejected(r.toList())

    /**
     * Holds every target, each null unless set, and is copied rather than changed by with().
     */
    private data class Targets(
        val paceSeconds: Double? = null,
        val paceMin: Double? = null,
        val paceMax: Double? = null,
        val watts: Double? = null,
        val wattsMin: Double? = null,
        val wattsMax: Double? = null,
        val heartRate: Double? = null,
        val heartRateMin: Double? = null,
        val heartRateMax: Double? = null,
        val heartRateZone: Int? = null,
    )

    /**
     * The rest fields are mutable because fold fills them in after the work step has been created.
     */
    private class Working(
        val step: String?,
        val kind: String,
        val unit: Pm5Unit?,
        val value: Int?,
        var restSeconds: Int? = null,
        var restOpen: Boolean = false,
        var restStep: String? = null,
        var restWatts: Double? = null,
        val strokeRateMin: Int?,
        val strokeRateMax: Int?,
        val t: Targets = Targets(),
    )

    /**
     * Used by both isErgSport and build's sport check.
     */
    private val ergSports = setOf("ergometer", "rowing")

    /** The machine variants a session can carry. */
    private val machines = setOf("rower", "skierg", "bikeerg")

    /** Cycling maps to the PM5 bike profile. */
    private val trainerSports = setOf("cycling")

    /** Running maps to the PM5 treadmill profile. */
    private val treadmillSports = setOf("running")
}
