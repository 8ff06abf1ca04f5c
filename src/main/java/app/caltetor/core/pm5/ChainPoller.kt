package app.caltetor.core.pm5

/**
 * Polls a set of boats one after another, in lane order, within one round.
 *
 * A boat that is missing [missLimit] rounds running is only probed every
 * [retryEvery] rounds, and is polled every round again once it answers.
 *
 * Everything is injected (the clock, the per-lane polls and the callback), so
 * the decisions can be unit-tested without a BLE stack or a coroutine clock.
 * This class imports no Android API.
 */
class ChainPoller(
    private val clock: Pm5Race.Io,
    private val lanes: () -> List<Lane>,
    val intervalMs: Long = 500L,
    val missLimit: Int = 3,
    val retryEvery: Int = 5,
) {
    /** Polls a fixed set of lanes. */
    constructor(
        clock: Pm5Race.Io,
        lanes: List<Lane>,
        intervalMs: Long = 500L,
        missLimit: Int = 3,
        retryEvery: Int = 5,
    ) : this(clock, { lanes }, intervalMs, missLimit, retryEvery)

    /** One boat's poll. Answers null when the boat did not reply. */
    class Lane(val lane: Int, val poll: suspend () -> Pm5Race.Sample?)

    data class Round(
        val number: Long,
        val startedMs: Long,
        val tookMs: Long,
        val polled: List<Int>,
        val silent: Set<Int>,
    )

    private var nextRound = 0L
    private val misses = mutableMapOf<Int, Int>()

    /** Boats currently being skipped until they answer again. */
    val silent: Set<Int>
        get() = misses.filterValues { it >= missLimit }.keys

    /**
     * Poll every due boat in lane order, handing each reading to [onSample] as
     * soon as its poll returns.
     */
    suspend fun round(onSample: (lane: Int, sample: Pm5Race.Sample?) -> Unit): Round {
        val started = clock.nowMs()
        val number = nextRound++
        val polled = mutableListOf<Int>()
        // The lane list is re-read each round, so boats may join or leave between rounds.
        for (lane in lanes().sortedBy { it.lane }) {
            val missed = misses[lane.lane] ?: 0
            // Round 0 and every retryEvery-th round probe all boats; retryEvery must be positive.
            // With the defaults, a boat silent 3 rounds running is probed only on rounds 5, 10,
            // 15…
            if (missed >= missLimit && number % retryEvery != 0L) continue
            polled += lane.lane
            val sample = lane.poll()
            // One answer resets the count to 0, so the boat is polled every round again.
            misses[lane.lane] = if (sample == null) missed + 1 else 0
            // Called for misses too, with null, after the count is updated.
            onSample(lane.lane, sample)
        }
        // Computed after this round's polls, so it includes boats that reached the limit just now.
        return Round(number, started, clock.nowMs() - started, polled, silent)
    }

    /**
     * Poll round after round until [keepGoing] turns false. Rounds are anchored
     * to their own start, not to the moment a round finished.
     */
    suspend fun run(
        keepGoing: () -> Boolean,
        onRound: (Round) -> Unit = {},
        onSample: (lane: Int, sample: Pm5Race.Sample?) -> Unit,
    ) {
        while (keepGoing()) {
            val done = round(onSample)
            onRound(done)
            val next = done.startedMs + intervalMs
            // Round at 1000 ms taking 700 ms with a 500 ms interval: the next starts at once, with
            // no catch-up.
            if (clock.nowMs() < next) clock.waitUntil(next)
        }
    }

    companion object {
        /** The largest gap allowed between two boats in a round. */
        const val MAX_LANE_GAP_MS = 1_000L

        /**
         * How many boats fit in a one-second round when one exchange takes
         * [exchangeMs].
         */
        fun maxErgs(exchangeMs: Double): Int =
            if (exchangeMs <= 0.0) Int.MAX_VALUE else (1000.0 / exchangeMs).toInt()

        /** Whether a whole round of [ergs] boats fits inside one second. */
        fun roundFits(ergs: Int, exchangeMs: Double): Boolean =
            ergs * exchangeMs <= 1000.0
    }
}
