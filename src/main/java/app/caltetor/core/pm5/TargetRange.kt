package app.caltetor.core.pm5

/** A target given as a band: [min]/[max] carry an explicit band or a one-sided bound. Pace runs
 *  inverted (high value = slow); the [kind] carries the tolerance used for scoring. */
data class TargetRange(val kind: TargetKind, val min: Double?, val max: Double?) {
    /** Where [value] stands against the band; null when there is no value. */
    fun verdict(value: Double?): Verdict? = when {
        value == null -> null
        // The pace checks must come before the generic ones, which would report a slow pace as
        // OVER.
        kind == TargetKind.PACE && max != null && value > max -> Verdict.UNDER   // pace above the band: too slow
        kind == TargetKind.PACE && min != null && value < min -> Verdict.OVER    // pace below the band: too fast
        min != null && value < min -> Verdict.UNDER                              // below the band
        max != null && value > max -> Verdict.OVER                               // above the band
        else -> Verdict.HIT
    }

    /** Accuracy from distance to the band, normalized by [TargetKind.tolerance]: 1.0 inside the band,
     *  falling linearly to zero outside it. */
    fun credit(value: Double?): Double? {
        if (value == null) return null
        val off = when {
            min != null && value < min -> min - value
            max != null && value > max -> value - max
            else -> 0.0
        }
        // Accuracy falls by a third per tolerance outside the band: 1.5 tolerances off gives 1 -
        // 1.5/3 = 0.5, and 3 or more gives 0.
        return (1.0 - off / (kind.tolerance * CREDIT_FALLOFF)).coerceAtLeast(0.0)
    }

    /** The band as a bar: where the band sits on the axis, where [value] stands, and how far off it is. */
    fun bar(value: Double?): RangeBar {
        // without a two-sided band, the width is twice the tolerance
        val width = if (min != null && max != null && max > min) max - min else kind.tolerance * 2.0
        // of never builds a range with both bounds null, so at most one of these is ever taken.
        val lo = min ?: (max!! - width)   // one-sided: the band extends by its own width from the bound
        val hi = max ?: (min!! + width)
        // The axis pads the band by one width on each side. Rate band 20..24 gives axis 16..28 and
        // span 12, so 20 maps to 4/12 ≈ 0.33.
        val span = hi + width - (lo - width)
        // These are the band's edges on the 0..1 axis; on the pace axis max sits on the left. A
        // missing bound leaves the band open to the bar's end.
        val fromElapsed = if (kind == TargetKind.PACE) (max?.let { effort(span, lo - width, hi + width, hi) } ?: 0.0)
            else (min?.let { effort(span, lo - width, hi + width, lo) } ?: 0.0)
        val toRemaining = if (kind == TargetKind.PACE) (min?.let { effort(span, lo - width, hi + width, lo) } ?: 1.0)
            else (max?.let { effort(span, lo - width, hi + width, hi) } ?: 1.0)
        if (value == null) return RangeBar(fromElapsed, toRemaining, null, false, null, null)
        val raw = effort(span, lo - width, hi + width, value)
        val verdict = verdict(value)
        // Far means the value lies more than one width beyond the band, off the padded axis.
        val far = raw < 0.0 || raw > 1.0
        val step = when {
            verdict == Verdict.HIT -> RangeStep.IN_RANGE
            far -> RangeStep.FAR
            else -> RangeStep.NEAR
        }
        // The marker is clamped onto the bar; far keeps the fact that it was off.
        return RangeBar(fromElapsed, toRemaining, raw.coerceIn(0.0, 1.0), far, verdict, step)
    }

    private fun effort(span: Double, lo: Double, hi: Double, value: Double): Double =
        if (kind == TargetKind.PACE) (hi - value) / span else (value - lo) / span   // pace axis: slow left, fast right

    companion object {
        /** Accuracy reaches zero three tolerances outside the band. */
        private const val CREDIT_FALLOFF = 3.0

        /** Normalize a target: min and max → their band widened by one tolerance; a lone one-sided
         *  bound → that bound with a tolerance beyond it; a single → band ± tolerance. Null when there
         *  is no target. */
        fun of(kind: TargetKind, single: Double?, min: Double? = null, max: Double? = null): TargetRange? {
            val tol = kind.tolerance
            // Bounds given in either order are sorted. With a tolerance of 1, min 24 and max 20
            // give 19..25.
            if (min != null && max != null) return TargetRange(kind, min.coerceAtMost(max) - tol, min.coerceAtLeast(max) + tol)
            if (min == null && max == null) return single?.let { TargetRange(kind, it - tol, it + tol) }
            // Only one bound is set here, so the other side stays open.
            return TargetRange(kind, min?.minus(tol), max?.plus(tol))
        }

        /** Per-kind targets for scoring the interval [i]; kinds without a target are absent. */
        fun forInterval(i: Pm5Interval): Map<TargetKind, TargetRange> = buildMap {
            of(TargetKind.PACE, i.paceSeconds, i.paceMin, i.paceMax)?.let { put(TargetKind.PACE, it) }
            // Rate has no single target, so only a min/max band applies.
            of(TargetKind.RATE, null, i.strokeRateMin?.toDouble(), i.strokeRateMax?.toDouble())?.let { put(TargetKind.RATE, it) }
            of(TargetKind.WATTS, i.watts, i.wattsMin, i.wattsMax)?.let { put(TargetKind.WATTS, it) }
            of(TargetKind.HEART_RATE, i.heartRate?.toDouble(), i.heartRateMin?.toDouble(), i.heartRateMax?.toDouble())?.let { put(TargetKind.HEART_RATE, it) }
        }
    }
}
