package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.sync.Outbox
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Local store for seat-race series and the rower/crew pickers.
 */
class SeatRaceStore(private val store: SecureStore) {

    /**
     * Unknown keys are skipped, so stored JSON with extra fields still decodes.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * A missing or undecodable stored value yields an empty state, and the next save overwrites
     * it.
     */
    suspend fun load(): LocalSeatRaces =
        store.get(KEY)?.let { runCatching { json.decodeFromString(LocalSeatRaces.serializer(), it) }.getOrNull() }
            ?: LocalSeatRaces()

    private suspend fun save(state: LocalSeatRaces) =
        store.put(KEY, json.encodeToString(LocalSeatRaces.serializer(), state))

    suspend fun find(ref: String): SeatRaceDto? = load().find(ref)

    suspend fun upsert(series: SeatRaceDto) = lock.withLock {
        put(series)
    }

    /** Apply [change] to the series with [ref] and persist it. Null if absent. */
    suspend fun update(ref: String, change: (SeatRaceDto) -> SeatRaceDto): SeatRaceDto? = lock.withLock {
        // Load, change and save run under one lock, so a write from another instance can't land
        // between them and be lost.
        val cur = load().find(ref) ?: return@withLock null
        val next = change(cur)
        put(next)
        next
    }

    /** Puts [series] first, replacing any stored series with the same client ref. Caller holds [lock]. */
    private suspend fun put(series: SeatRaceDto) {
        val s = load()
        // Example: putting B' over stored [A, B] gives [B', A].
        save(s.copy(series = listOf(series) + s.series.filterNot { it.clientRef == series.clientRef }))
    }

    suspend fun remove(ref: String) = lock.withLock {
        val s = load()
        save(s.copy(series = s.series.filterNot { it.clientRef == ref }))
    }

    /** Cache the rower and crew pickers. */
    suspend fun savePickers(rowers: List<SeatRaceAthleteDto>, crews: List<SeatRaceCrewOption>) = lock.withLock {
        // Stored series are kept.
        save(load().copy(rowers = rowers, crews = crews))
    }

    companion object {
        private const val KEY = "coach_seat_races_v1"

        // Shared by all instances so every store writes the same key one at a time.
        private val lock = Mutex()

        fun newRef(prefix: String) = Outbox.newClientRef(prefix)
    }
}
