package app.caltetor.core.pm5

/**
 * The target judge: judges live values against the current interval's
 * target ranges. Each kind's raw series is smoothed over the last 3
 * strokes before the judgement. The output is the same on every sample of
 * a stroke. Owns its per-interval smoothing state.
 */
class TargetJudge {

    /** A duplicate stroke count means the same stroke, re-sampled. */
    private var stroke: Int? = null

    private val averages: Map<TargetKind, StrokeAverage> =
        TargetKind.entries.associateWith { StrokeAverage() }

    /** -1 matches no real interval, so the first sample primes the new
     *  interval's averages in the reset branch below. */
    private var interval: Int = -1

    private var judged: Map<TargetKind, RangeBar> = emptyMap()

    /** Judge one merged state against the program under the live
     *  session; interval change resets. Returns the per-kind current
     *  verdict bars, keyed by kind. */
    fun accept(live: LiveState, program: Pm5Program?): Map<TargetKind, RangeBar> {
        // A new interval clears all four averages, so strokes from the previous interval never
        // bleed into the new interval's verdicts.
        if (live.intervalIndex != interval) {
            interval = live.intervalIndex
            averages.values.forEach { it.clear() }
            stroke = null // smoothing starts fresh
        }
        // No program, or an index past its intervals, gives no ranges and so an empty verdict map.
        val target = program?.intervals?.getOrNull(live.intervalIndex)
        val ranges = target?.let { TargetRange.forInterval(it) } ?: emptyMap()
        val current = live.strokeCount
        // Only a new stroke count feeds the averages; re-samples of the same stroke and samples
        // without a count leave them untouched.
        if (current != null && (stroke == null || current != stroke)) {
            stroke = live.strokeCount
            averages.getValue(TargetKind.PACE).add(live.paceSeconds)
            averages.getValue(TargetKind.RATE).add(live.strokeRate?.toDouble())
            averages.getValue(TargetKind.WATTS).add(live.watts?.toDouble())
            averages.getValue(TargetKind.HEART_RATE).add(live.heartRate?.toDouble())
        }
        // Kinds with no range, or with no value yet, are left out rather than judged.
        judged = ranges.mapNotNull { (kind, range) ->
            averages.getValue(kind).average()?.let { kind to range.bar(it) }
        }.toMap()
        return judged
    }

    /** The last judged bars. */
    fun current(): Map<TargetKind, RangeBar> = judged

    companion object {
        /** Wire names of the target kinds. */
        fun metric(kind: TargetKind): String = when (kind) {
            TargetKind.PACE -> "pace"
            TargetKind.RATE -> "rate"
            TargetKind.WATTS -> "watts"
            TargetKind.HEART_RATE -> "heart_rate"
        }

        fun verdict(v: Verdict): String = when (v) {
            Verdict.HIT -> "hit"
            Verdict.UNDER -> "under"
            Verdict.OVER -> "over"
        }

        fun step(s: RangeStep): String = when (s) {
            RangeStep.IN_RANGE -> "in_range"
            RangeStep.NEAR -> "near"
            RangeStep.FAR -> "far"
        }
    }
}
