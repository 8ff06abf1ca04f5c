package app.caltetor.core.onwater

/**
 * Folds live [SensorReading]s and [GnssFix]es into [TraceRow]s.
 *
 * One row is emitted per accelerometer sample. It carries the latest
 * linear acceleration, gravity and gyroscope values, the oldest fix
 * still waiting, and a heart rate if one arrived since the last row.
 *
 * Also counts readings and records gaps in the motion and fix streams
 * for the [summary].
 */
class TraceAssembler(private val startNanos: Long) {

    /**
     * Each holds the latest value of its kind and is copied into every later row; it stays null
     * until the first reading of that kind.
     */
    private var lastLinear: Vec3? = null
    private var lastGravity: Vec3? = null
    private var lastGyro: Vec3? = null

    // Fixes wait here, oldest first, until a motion row takes them.
    private val pendingFixes = ArrayDeque<Fix>()

    // A beat waits for the next motion row.
    private var pendingHeartRate: Int? = null

    private val readings = mutableMapOf<SensorKind, Int>()
    private var motionRows = 0
    private var fixes = 0
    private var heartRates = 0

    private var firstRowMs: Double? = null
    private var lastRowMs: Double? = null
    private var lastFixMs: Double? = null
    private var firstFixMs: Double? = null
    private var lastMs = 0.0

    private val gaps = mutableListOf<TraceGap>()

    /**
     * Example: a stamp 1_500_000 ns after startNanos gives 1.5 ms.
     */
    private fun ms(t: Long): Double = (t - startNanos) / 1_000_000.0

    /**
     * Readings stamped before the start are dropped and not counted.
     * Returns a row for an accelerometer sample, otherwise null.
     */
    fun accept(r: SensorReading): TraceRow? {
        val t = ms(r.tNanos)
        // Dropped before counting, so pre-start readings appear in no summary count.
        if (t < 0) return null
        readings[r.kind] = (readings[r.kind] ?: 0) + 1
        when (r.kind) {
            SensorKind.LinearAcceleration -> lastLinear = r.value
            SensorKind.Gravity -> lastGravity = r.value
            SensorKind.Gyroscope -> lastGyro = r.value
            SensorKind.Accelerometer -> return row(t, r.value)
        }
        return null
    }

    fun accept(f: GnssFix) {
        val t = ms(f.tNanos)
        if (t < 0) return  // pre-start; see accept(SensorReading).

        // A gap is recorded at the earlier fix with the full silence as its length. Fixes at 1000
        // and 4000 ms give a gap at 1000 of 3000 ms.
        lastFixMs?.let { last -> (t - last).also {
            if (it > FIX_GAP_MS) gaps.add(TraceGap(TraceGap.Kind.Fix, last, it))
        } }
        firstFixMs = firstFixMs ?: t
        lastFixMs = t
        fixes++
        lastMs = maxOf(lastMs, t)

        pendingFixes.addLast(
            Fix(t, f.utcMs, f.lat, f.lon, f.accuracy, f.speed, f.bearing, f.altitude),
        )
    }

    /**
     * A beat carries no time of its own. A second beat before the next row replaces the first, but
     * both are counted.
     */
    fun acceptHeartRate(bpm: Int) {
        heartRates++
        pendingHeartRate = bpm
    }

    private fun row(t: Double, accel: Vec3): TraceRow {
        // The comparison is strict, so exactly 100 ms between samples is not a gap.
        lastRowMs?.let { r -> (t - r).also { if (it > MOTION_GAP_MS) gaps.add(TraceGap(TraceGap.Kind.Motion, r, it)) } }
        firstRowMs = firstRowMs ?: t
        lastRowMs = t
        lastMs = maxOf(lastMs, t)
        motionRows++

        val hr = pendingHeartRate
        // Cleared so a beat appears on one row only.
        pendingHeartRate = null

        return TraceRow(
            tMs = t,
            linear = lastLinear,
            gravity = lastGravity,
            accelerometer = accel,
            gyroscope = lastGyro,
            // At most one pending fix per row, oldest first.
            fix = pendingFixes.removeFirstOrNull(),
            heartRate = hr,
        )
    }

    /**
     * Closes the recording: records trailing gaps up to the end and
     * returns rows for fixes no motion row took, plus one for a heart
     * rate still waiting.
     */
    fun finish(endNanos: Long): List<TraceRow> {
        // The end is never earlier than the last stamp seen, so trailing gap lengths cannot be
        // negative.
        val end = maxOf(ms(endNanos), lastMs)
        lastMs = end

        // Silence from the last row or fix up to the end counts as a gap, just as silence between
        // them does.
        lastRowMs?.let { r -> (end - r).also { if (it > MOTION_GAP_MS) gaps.add(TraceGap(TraceGap.Kind.Motion, r, it)) } }
        lastFixMs?.let { l -> (end - l).also { if (it > FIX_GAP_MS) gaps.add(TraceGap(TraceGap.Kind.Fix, l, it)) } }

        val tail = ArrayList<TraceRow>(pendingFixes.size + 1)
        // Leftover fixes keep their own times and carry no motion values.
        for (f in pendingFixes) tail.add(TraceRow(f.tMs, null, null, null, null, f, null))
        pendingFixes.clear()
        // A waiting beat is placed at the end time.
        pendingHeartRate?.let { tail.add(TraceRow(end, null, null, null, null, null, it)) }
        pendingHeartRate = null
        return tail
    }

    /**
     * Gaps from row(), accept(GnssFix) and finish() are added out of time order, so they are
     * sorted here. durationMs covers the end only after finish.
     */
    fun summary(): TraceSummary = TraceSummary(
        durationMs = lastMs,
        motionRows = motionRows,
        readings = readings.toMap(),
        fixes = fixes,
        heartRates = heartRates,
        measuredHz = (lastRowMs ?: 0.0).let { end ->
            val span = end - (firstRowMs ?: 0.0)
            // The span holds one interval fewer than there are rows. For example, 51 rows over
            // 1000 ms give 50 Hz.
            if (motionRows > 1 && span > 0) (motionRows - 1) * 1000.0 / span else 0.0
        },
        firstFixMs = firstFixMs,
        gaps = gaps.sortedBy { it.atMs },
    )

    companion object {

        // Silence in the motion stream longer than this is a gap.
        const val MOTION_GAP_MS = 100.0

        // Silence in the fix stream longer than this is a gap.
        const val FIX_GAP_MS = 2500.0
    }
}
