package app.caltetor.core.pm5

/**
 * Dedups incoming split snapshots by their split time and split distance.
 *
 * Each accepted snapshot is converted into a [RaceSplit] whose calories are
 * the given running calorie total minus the calories of all splits recorded
 * so far.
 */
class RaceSplitTracker {
    private var lastDistance: Long? = null
    private var lastTimeMs: Long? = null
    private val _splits = mutableListOf<RaceSplit>()

    val splits: List<RaceSplit> get() = _splits

    fun accept(
        lastSplitMs: Long?,
        lastSplitMeters: Long?,
        strokeRate: Int,
        calories: Int,
    ): RaceSplit? {
        if (lastSplitMs == null || lastSplitMeters == null) return null
        // An all-zero snapshot is never recorded and leaves the dedup state unchanged.
        if (lastSplitMs == 0L && lastSplitMeters == 0L) return null
        // Repeats of the last accepted time and distance pair are dropped.
        if (lastTimeMs == lastSplitMs && lastDistance == lastSplitMeters) return null

        lastTimeMs = lastSplitMs
        lastDistance = lastSplitMeters

        // Running calorie totals of 30 then 55 yield split calories of 30 and 25.
        val previousCalories = _splits.sumOf { it.calories }
        val split = RaceSplit(
            index = _splits.size,
            timeMs = lastSplitMs,
            distanceMeters = lastSplitMeters.toDouble(),
            calories = calories - previousCalories,
            strokes = 0,
            restSeconds = 0,
            strokeRate = strokeRate,
        )
        _splits.add(split)
        return split
    }
}
