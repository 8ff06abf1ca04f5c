package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import app.caltetor.core.network.caltetorJson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.ListSerializer

/**
 * The coach's camps: the list fetched live, with the last good copy kept in the store. A
 * successful fetch replaces the cache, and an unreachable catalogue falls back to it rather
 * than failing.
 */
internal class CampDirectory(
    private val api: CampApi,
    private val store: SecureStore,
) {
    /**
     * The catalogue, current when reachable. [offline] reports whether the cached copy is in
     * use, so the screen can say so. Fails when the fetch fails and nothing is cached.
     */
    suspend fun load(): Camps = try {
        val camps = api.camps()
        store.put(KEY, caltetorJson.encodeToString(ListSerializer(CoachCampDto.serializer()), camps))
        Camps(camps, offline = false)
    } catch (e: CancellationException) {
        // Rethrown before the general catch so a cancelled caller is not answered with the cached
        // copy.
        throw e
    } catch (e: Exception) {
        // With nothing cached, the original fetch error is rethrown.
        Camps(cached() ?: throw e, offline = true)
    }

    /**
     * Fetches the current state of one camp. A failed or timed-out refresh returns the last
     * known copy with the [offline] note; a 404 reports [gone] instead. A successful answer
     * replaces the camp's copy in the cache when it is cached.
     */
    suspend fun refresh(known: CoachCampDto, timeoutMillis: Long = REFRESH_TIMEOUT_MS): Fresh {
        // Prefers the cached copy, which successful refreshes keep current, over the caller's.
        suspend fun lastKnown(): CoachCampDto = cached()?.firstOrNull { it.id == known.id } ?: known

        return try {
            // A timeout yields null and returns the last known copy, while the call's own failures
            // reach the catches below.
            val fresh = withTimeoutOrNull(timeoutMillis) { api.camp(known.id) }
                ?: return Fresh(lastKnown(), offline = true)
            keep(fresh)
            Fresh(fresh, offline = false)
        } catch (e: CancellationException) {
            throw e
        } catch (cause: ApiException.Http) {
            // A 404 means the camp no longer exists; other failures fall back to the last known copy.
            if (cause.status == 404) {
                Fresh(known, offline = false, gone = true)
            } else {
                Fresh(lastKnown(), offline = true)
            }
        } catch (e: Exception) {
            Fresh(lastKnown(), offline = true)
        }
    }

    private suspend fun keep(fresh: CoachCampDto) {
        val camps = cached() ?: return
        // Only camps already in the cached catalogue are updated, so a single refresh never adds a
        // camp to it.
        if (camps.none { it.id == fresh.id }) return
        val updated = camps.map { if (it.id == fresh.id) fresh else it }
        store.put(KEY, caltetorJson.encodeToString(ListSerializer(CoachCampDto.serializer()), updated))
    }

    /**
     * An unreadable cached value decodes to null and counts as no cache.
     */
    suspend fun cached(): List<CoachCampDto>? = store.get(KEY)
        ?.let { runCatching { caltetorJson.decodeFromString(ListSerializer(CoachCampDto.serializer()), it) }.getOrNull() }

    data class Camps(val camps: List<CoachCampDto>, val offline: Boolean)

    /** [offline]: the copy could not be refreshed, so [camp] is the last known one.
     *  [gone]: the server answered that the camp does not exist. */
    data class Fresh(val camp: CoachCampDto, val offline: Boolean, val gone: Boolean = false)

    private companion object {
        const val REFRESH_TIMEOUT_MS = 8_000L
        const val KEY = "coach_camps_v1"
    }
}
