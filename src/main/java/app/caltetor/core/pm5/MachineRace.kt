package app.caltetor.core.pm5

import kotlin.math.roundToLong

/**
 * Turns one live read-out stream into race samples (see [Pm5Race]) for a rower without PM5
 * programmed workouts. Each sample is measured from the shared start instant.
 *
 * There is no machine finish signal, so the finish instant is interpolated from the two samples
 * bracketing the target. A false start is flagged when distance moves more than [MOVED_METERS]
 * past the baseline inside the pre-start window.
 */
class MachineRace(private val wholeSeconds: Boolean) {
    private var spec: Pm5Race.RaceSpec? = null
    var rowAtMs: Long? = null
        private set
    private var previous: Pair<Long, Double>? = null // (elapsed ms, distance m)
    private var finish: Pair<Long, Double>? = null // interpolated (ms, m) at the target
    private var startDistance: Double? = null
    private val rates = mutableListOf<Int>()
    private var lastRate = 0
    private var falseStarted = false
    private var baseline: Double? = null

    /** Sets the race's spec before the shared start. */
    fun prepare(race: Pm5Race.RaceSpec) {
        spec = race
    }

    /** The phone-clock instant the race starts; every sample is measured from it. */
    fun start(rowAtPhoneMs: Long) {
        rowAtMs = rowAtPhoneMs
    }

    /**
     * A live read-out while still before the race's start. Readings earlier than [EARLY_WINDOW_MS]
     * before the start reset the baseline; inside that window, the first reading sets it if unset and
     * a reading more than [MOVED_METERS] past it is a false start.
     */
    fun before(phoneMs: Long, distanceMeters: Double) {
        val anchor = rowAtMs ?: return
        if (phoneMs >= anchor) return
        // Earlier readings keep moving the baseline, so drift before the window never flags a
        // false start.
        if (phoneMs < anchor - EARLY_WINDOW_MS) {
            baseline = distanceMeters
            return
        }
        // The first reading inside the window fixes the baseline for the rest of the countdown.
        val base = baseline ?: distanceMeters.also { baseline = it }
        if (distanceMeters > base + MOVED_METERS) falseStarted = true
    }

    /** One sample per live read-out after the start, the crossing included; null before the start. */
    fun accept(phoneMs: Long, live: LiveState): Pm5Race.Sample? {
        val anchor = rowAtMs ?: return null
        if (phoneMs < anchor) return null
        val race = spec
        // The first accepted reading becomes the zero. Distance is relative to it and clamped at 0
        // if the machine's count drops.
        val start = startDistance ?: live.distanceMeters.also { startDistance = it }
        val elapsed = phoneMs - anchor
        val dist = (live.distanceMeters - start).coerceAtLeast(0.0)

        // A missing or zero rate keeps the previous rate and is left out of the average.
        val rate = live.strokeRate?.takeIf { it > 0 }
        if (rate != null) {
            lastRate = rate
            rates += rate
        }
        // The crossing is found only once. Every later sample repeats its frozen time and
        // distance.
        if (finish == null && race != null) finish = crossing(race, previous, elapsed to dist)
        previous = elapsed to dist
        val crossed = finish
        val t = crossed?.first ?: elapsed
        val d = crossed?.second ?: dist
        // Pace is in hundredths of a second, so 105.3 s gives 10530. Average split is centiseconds
        // per 500 m: t=120000 ms, d=500 gives 12000.
        return Pm5Race.Sample(
            t,
            d,
            0,
            live.paceSeconds?.let { (it * 100.0).toInt() } ?: 0,
            if (d > 0.0) (t / 10.0 * 500.0 / d).toInt() else 0,
            lastRate,
            0.0,
            0L,
            falseStarted,
            crossed != null,
        )
    }

    /** A (time,distance) lerp at the target instant, given the race's duration type; null if not yet reached. */
    private fun crossing(
        race: Pm5Race.RaceSpec,
        before: Pair<Long, Double>?,
        now: Pair<Long, Double>,
    ): Pair<Long, Double>? {
        val (t1, d1) = now
        // With no earlier sample, interpolation starts from (0 ms, 0 m).
        val (t0, d0) = before ?: (0L to 0.0)
        when (race.durationType) {
            "distance" -> {
                val target = race.durationValue.toDouble()
                if (d1 < target) return null
                // Example: (200000 ms, 990 m) then (204000 ms, 1010 m) with target 1000 gives frac
                // 0.5 and 202000 ms. If distance did not advance, the later time is used.
                val frac = if (d1 > d0) (target - d0) / (d1 - d0) else 1.0
                return t0 + (frac * (t1 - t0)).roundToLong() to target
            }
            "time_distance" -> {
                // For "time_distance", durationValue is in seconds.
                val targetMs = race.durationValue * 1_000L
                if (t1 < targetMs) return null
                val frac = if (t1 > t0) (targetMs - t0).toDouble() / (t1 - t0) else 1.0
                return targetMs to (d0 + frac * (d1 - d0))
            }
            else -> return null
        }
    }

    /** Flags a false start; later samples carry it. */
    fun falseStart() {
        falseStarted = true
    }

    /** The final record: the crossing, else the last sample; the time is rounded to whole
        seconds when [wholeSeconds]. */
    fun finish(abandoned: Boolean): RaceLaneResult {
        // With no samples at all, the result is zero time and zero distance.
        val (t, d) = finish ?: previous ?: (0L to 0.0)
        // Rounds half up: 61499 ms becomes 61000 and 61500 becomes 62000.
        val time = if (wholeSeconds) ((t + 500L) / 1000L) * 1000L else t
        return RaceLaneResult(
            "rower",
            0,
            time,
            d,
            0,
            if (rates.isEmpty()) 0 else rates.average().toInt(),
            emptyList(),
            null,
            falseStarted,
            abandoned,
            true,
        )
    }

    /** The start instant plus [COUNTDOWN_GRACE_MS]; null before [start]. */
    val countdownDeadlineMs: Long? get() = rowAtMs?.plus(COUNTDOWN_GRACE_MS)

    companion object {
        /** How early a pre-race movement may be and still count as a false-start jump. */
        const val EARLY_WINDOW_MS = 2_000L

        /** Distance must clear this much above the pre-start baseline to flag. */
        private const val MOVED_METERS = 0.5

        const val COUNTDOWN_GRACE_MS = 5_000L
    }
}
