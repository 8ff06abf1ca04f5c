package app.caltetor.core.onwater

/**
 * Summary of a trace: duration, sample rate, reading counts, fix count,
 * heart-rate count and detected sensor gaps.
 */
data class TraceSummary(
    val durationMs: Double,
    val motionRows: Int,
    val readings: Map<SensorKind, Int>,
    val fixes: Int,
    val heartRates: Int,
    val measuredHz: Double,
    /** Milliseconds to the first fix, if any fix exists. */
    val firstFixMs: Double?,
    val gaps: List<TraceGap>,
) {
    /** The summary as key/value metadata pairs. */
    fun meta(): List<Pair<String, String>> = buildList {
        add("duration_s" to TraceFormat.num(durationMs / 1000.0, 1))
        add("motion_rows" to motionRows.toString())
        add("measured_hz" to TraceFormat.num(measuredHz, 1))
        // Lists every SensorKind in enum order, writing 0 for kinds never read, so this entry
        // always has the same keys.
        add(
            "readings" to SensorKind.entries.joinToString(" ") { kind ->
                "${kind.name}=${readings[kind] ?: 0}"
            },
        )
        add("fixes" to fixes.toString())
        // Omitted entirely when no fix exists.
        firstFixMs?.let { add("first_fix_ms" to TraceFormat.num(it, 1)) }
        add("heart_rates" to heartRates.toString())
        add("gaps" to gaps.size.toString())
        // Key "gap" repeats once per gap, so the result is a list rather than a map.
        gaps.forEach { gap ->
            add(
                "gap" to
                    "${gap.kind.name.lowercase()} at ${TraceFormat.num(gap.atMs, 1)} ms " +
                    "for ${TraceFormat.num(gap.lengthMs, 1)} ms",
            )
        }
    }
}
