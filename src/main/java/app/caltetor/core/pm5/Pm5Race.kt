package app.caltetor.core.pm5

/**
 * Races PM5s over CSAFE: each [sample] asks one erg for its race data through [exchange] (a
 * whole extended frame out, the whole reply back, null when the erg did not answer), and
 * [lane] hands that poll to a [ChainPoller] round.
 */
class Pm5Race(private val exchange: suspend (ByteArray) -> ByteArray?) {

    /** The clock a race runs on. */
    interface Io {
        fun nowMs(): Long
        suspend fun waitUntil(ms: Long)
    }

    /** What is raced: "distance" in metres, or "time_distance" in seconds. */
    data class RaceSpec(val durationType: String, val durationValue: Long)

    /** One erg's reading, measured from the race start. */
    data class Sample(
        val timeMs: Long,
        val distanceMeters: Double,
        val calories: Int = 0,
        val paceCs: Int,
        val avgSplitCs: Int,
        val strokeRate: Int,
        val speedMps: Double = 0.0,
        val tickTime: Long = 0L,
        val falseStart: Boolean,
        val finished: Boolean,
    )

    /** Polls the erg's race data once; null when it did not answer or the reply holds none. */
    suspend fun sample(): Sample? {
        val reply = exchange(CsafeRace.frame(CsafeRace.getData(CsafeRace.GET_RACE_DATA))) ?: return null
        val data = CsafeRace.parseResponse(reply)?.get(CsafeRace.GET_RACE_DATA)
            ?.let(Pm5RaceData::raceData) ?: return null
        val t = data.elapsedMs
        val d = data.distanceMeters
        // Average split in centiseconds per 500 m, as MachineRace gives it.
        return Sample(
            timeMs = t,
            distanceMeters = d,
            paceCs = data.paceCs,
            avgSplitCs = if (d > 0.0) (t / 10.0 * 500.0 / d).toInt() else 0,
            strokeRate = data.strokeRate,
            tickTime = data.tickTime,
            falseStart = data.falseStart,
            finished = data.finished,
        )
    }

    /** This erg as one lane of a [ChainPoller]. */
    fun lane(lane: Int): ChainPoller.Lane = ChainPoller.Lane(lane) { sample() }
}
