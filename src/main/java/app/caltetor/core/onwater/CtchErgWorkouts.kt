package app.caltetor.core.onwater

import app.caltetor.proto.v1.erg.ErgStep
import kotlin.math.roundToInt

/**
 * Converts between erg steps and the CTCH workout spec text, or says which
 * step can't be converted and why.
 */
object CtchErgWorkouts {

    /**
     * Erg steps → spec text. All-or-nothing.
     *
     * A `rest` directly after a piece binds to it; a `rest` anywhere else is
     * rejected by step number, except one trailing rest after the last item.
     * Calories, open pieces, power and heart-rate targets are rejected too.
     */
    fun toSpec(steps: List<ErgStep>): CtchErgConversion<String> {
        val items = ArrayList<CtchWorkoutItem>()
        // Held back until the next step shows whether a rest follows. Only a piece whose rest is
        // still NONE can take one.
        var pending: CtchWorkoutStep? = null  // a piece still open to its rest

        fun flush() {
            // A lone piece becomes a single-set item with repeat 1.
            pending?.let { items += CtchWorkoutItem(1, listOf(it)) }
            pending = null
        }

        steps.forEachIndexed { i, step ->
            val at = (i + 1).toString()
            when (step.type) {
                "repeat" -> {
                    // Closes the open piece first, so items stay in order and a rest after the
                    // repeat can't bind to that piece.
                    flush()
                    val times = step.repeat
                    // Zero, negative or three-digit counts are rejected before any child is read.
                    if (times !in 1..99) {
                        return notTransferable(at, CtchErgProblem.REPEAT_COUNT)
                    }
                    val inner = ArrayList<CtchWorkoutStep>()
                    step.steps.forEachIndexed { j, child ->
                        val childAt = "$at.${j + 1}"
                        when (child.type) {
                            // Repeats don't nest.
                            "repeat" -> return notTransferable(childAt, CtchErgProblem.NESTED_REPEAT)
                            "rest" -> {
                                val prev = inner.lastOrNull()
                                    ?: return notTransferable(childAt, CtchErgProblem.REST_WITHOUT_PIECE)
                                // A second rest in a row inside a repeat has no open piece to bind
                                // to.
                                if (prev.restUnit != CtchWorkoutUnit.NONE) {
                                    return notTransferable(childAt, CtchErgProblem.REST_WITHOUT_PIECE)
                                }
                                val (unit, amount) = rest(child)
                                    ?: return notTransferable(childAt, restProblem(child))
                                // The rest is stored on the preceding piece, not as its own step.
                                inner[inner.lastIndex] = prev.copy(restUnit = unit, rest = amount)
                            }
                            else -> inner += when (val piece = piece(child)) {
                                is CtchErgConversion.Ok -> piece.value
                                is CtchErgConversion.NotTransferable ->
                                    return notTransferable(childAt, piece.problem)
                            }
                        }
                    }
                    // Reached for a repeat with no children.
                    if (inner.isEmpty()) return notTransferable(at, CtchErgProblem.EMPTY)
                    // Grouped when it has several steps or is a single set.
                    items += CtchWorkoutItem(step.repeat, inner, grouped = inner.size > 1 || step.repeat == 1)
                }
                "rest" -> {
                    val prev = pending
                    // Here prev == null means the last item was a repeat, because a piece would
                    // still be pending. A rest after a repeat is accepted only as the final step.
                    when {
                        prev != null && prev.restUnit == CtchWorkoutUnit.NONE -> {
                            // Still open → bind. A piece that already has a
                            // rest can't take a second one.
                            val (unit, amount) = rest(step) ?: return notTransferable(at, restProblem(step))
                            pending = prev.copy(restUnit = unit, rest = amount)
                        }
                        // A single trailing rest after the last item is
                        // accepted and dropped.
                        i == steps.lastIndex && items.isNotEmpty() && prev == null -> Unit
                        else -> return notTransferable(at, CtchErgProblem.REST_WITHOUT_PIECE)
                    }
                }
                else -> {
                    // A new piece closes the previous one, which can then no longer take a rest.
                    flush()
                    pending = when (val piece = piece(step)) {
                        is CtchErgConversion.Ok -> piece.value
                        is CtchErgConversion.NotTransferable -> return notTransferable(at, piece.problem)
                    }
                }
            }
        }
        flush()
        // Reached only for an empty list, since a lone rest is rejected above as
        // REST_WITHOUT_PIECE.
        if (items.isEmpty()) return notTransferable("", CtchErgProblem.EMPTY)

        // The last single-set item ends without a rest.
        items.last().let { last ->
            if (last.repeat == 1) {
                // For example, a workout ending "piece, rest 60 s" loses that rest. Items with
                // repeat above 1 keep theirs.
                val steps = last.steps.dropLast(1) +
                    last.steps.last().copy(restUnit = CtchWorkoutUnit.NONE, rest = 0L)
                items[items.lastIndex] = last.copy(steps = steps)
            }
        }

        // Any parse failure of the formatted text is reported as TOO_MANY_STEPS.
        val text = CtchWorkoutSpec.format(items)
        // Re-parse the formatted text to check it before handing it out.
        when (val parsed = CtchWorkoutSpec.parse(text)) {
            is CtchWorkoutParse.Error -> return notTransferable("", CtchErgProblem.TOO_MANY_STEPS)
            is CtchWorkoutParse.Ok -> if (text.encodeToByteArray().size > 95) {
                return notTransferable("", CtchErgProblem.TOO_LONG)
            }
        }
        return CtchErgConversion.Ok(text)
    }

    /** A workout → erg steps. */
    fun toErgSteps(workout: CtchWorkout): CtchErgConversion<List<ErgStep>> {
        val steps = ArrayList<ErgStep>()
        workout.items.forEachIndexed { i, item ->
            val at = (i + 1).toString()
            val pieces = ArrayList<ErgStep>()
            // Steps inside a grouped or repeated item are numbered "item.step". Inlined steps take
            // the item's number.
            item.steps.forEachIndexed { j, step ->
                val stepAt = if (item.grouped || item.repeat > 1) "$at.${j + 1}" else at
                // Stroke-count pieces have no erg-step form.
                if (step.unit == CtchWorkoutUnit.STROKES) {
                    return notTransferable(stepAt, CtchErgProblem.STROKES)
                }
                pieces += pieceStep(step)
                // The rest becomes its own erg step, placed right after its piece.
                if (step.restUnit != CtchWorkoutUnit.NONE) pieces += restStep(step)
            }
            // Grouped or repeated items become one repeat step; the others
            // are inlined.
            if (item.grouped || item.repeat > 1) {
                steps += ErgStep("repeat", repeat = item.repeat, steps = pieces)
            } else {
                steps += pieces
            }
        }
        return CtchErgConversion.Ok(steps)
    }

    // MARK: erg step → spec step

    private fun piece(s: ErgStep): CtchErgConversion<CtchWorkoutStep> {
        val unit: CtchWorkoutUnit
        val amount: Long
        when (s.duration_type) {
            "distance" -> {
                unit = CtchWorkoutUnit.DISTANCE
                // A missing distance or time becomes 0 and is rejected as OPEN below.
                amount = (s.duration_meters ?: 0).toLong()
            }
            "time" -> {
                unit = CtchWorkoutUnit.TIME
                // Converts seconds to milliseconds, multiplied as a Long, so 90 s becomes 90000.
                amount = (s.duration_seconds ?: 0) * 1000L
            }
            "calories" -> return notTransferable("", CtchErgProblem.CALORIES)
            else -> return notTransferable("", CtchErgProblem.OPEN)
        }
        if (amount <= 0) return notTransferable("", CtchErgProblem.OPEN)

        val splitDs = when (s.target_type) {
            "pace" -> {
                val value = s.target_value ?: return notTransferable("", CtchErgProblem.PACE_RANGE)
                // A band is accepted only when both ends are the same pace.
                if (s.target_value_to != null && s.target_value_to != value) {
                    return notTransferable("", CtchErgProblem.PACE_RANGE)
                }
                // The spec's split: half the target value, in tenths.
                val ds = (value / 2.0 * 10.0).roundToInt()
                if (ds !in 600..6000) return notTransferable("", CtchErgProblem.PACE_OUT_OF_RANGE)
                ds
            }
            // No pace target: split 0.
            "none", "" -> 0
            "power" -> return notTransferable("", CtchErgProblem.POWER)
            else -> return notTransferable("", CtchErgProblem.HEART_RATE)
        }

        // No rate target is 0. A one-sided band uses its one value for both
        // ends.
        val lo = s.stroke_rate_min ?: s.stroke_rate_max ?: 0
        // For example, only max 24 gives 24–24, and only min 20 gives 20–20.
        val hi = s.stroke_rate_max ?: lo
        // With lo 0 the band isn't checked, and hi is stored as 0.
        if (lo != 0 && (lo !in 10..60 || hi !in 10..60 || hi < lo)) {
            return notTransferable("", CtchErgProblem.RATE_OUT_OF_RANGE)
        }
        return CtchErgConversion.Ok(
            CtchWorkoutStep(
                unit, amount,
                rateLo = lo, rateHi = if (lo == 0) 0 else hi,
                splitDs = splitDs,
            )
        )
    }

    /**
     * Null for any other duration type or for a non-positive amount. restProblem says which
     * problem applies.
     */
    private fun rest(s: ErgStep): Pair<CtchWorkoutUnit, Long>? = when (s.duration_type) {
        "time" -> (s.duration_seconds ?: 0).takeIf { it > 0 }?.let { CtchWorkoutUnit.TIME to it * 1000L }
        "distance" -> (s.duration_meters ?: 0).takeIf { it > 0 }?.let { CtchWorkoutUnit.DISTANCE to it.toLong() }
        else -> null
    }

    private fun restProblem(s: ErgStep): CtchErgProblem =
        if (s.duration_type == "calories") CtchErgProblem.CALORIES else CtchErgProblem.OPEN

    // MARK: spec step → erg step

    private fun pieceStep(s: CtchWorkoutStep) = ErgStep(
        type = "work",
        duration_type = if (s.unit == CtchWorkoutUnit.TIME) "time" else "distance",
        duration_seconds = if (s.unit == CtchWorkoutUnit.TIME) (s.amount / 1000).toInt() else null,
        duration_meters = if (s.unit == CtchWorkoutUnit.DISTANCE) s.amount.toInt() else null,
        target_type = if (s.splitDs > 0) "pace" else "none",
        // ×2 undoes the halving in piece().
        target_value = if (s.splitDs > 0) (s.splitDs * 2) / 10.0 else null,
        stroke_rate_min = if (s.rateLo > 0) s.rateLo else null,
        stroke_rate_max = if (s.rateLo > 0) s.rateHi else null,
    )

    /**
     * Milliseconds go back to whole seconds, truncated, so 90500 ms becomes 90 s. pieceStep does
     * the same.
     */
    private fun restStep(s: CtchWorkoutStep) = ErgStep(
        type = "rest",
        duration_type = if (s.restUnit == CtchWorkoutUnit.TIME) "time" else "distance",
        duration_seconds = if (s.restUnit == CtchWorkoutUnit.TIME) (s.rest / 1000).toInt() else null,
        duration_meters = if (s.restUnit == CtchWorkoutUnit.DISTANCE) s.rest.toInt() else null,
        target_type = "none",
    )

    /**
     * Generic so it fits each caller's return type. The result is always NotTransferable.
     */
    private fun <T> notTransferable(step: String, problem: CtchErgProblem): CtchErgConversion<T> =
        CtchErgConversion.NotTransferable(step, problem)
}
