/*
 * Checks that `SessionFilter` builds the `GET /sessions` query in a fixed parameter order and that
 * the cache key is built from that query. A default filter yields no parameters. Saving the
 * default removes everything the filter store had put in the secure store.
 */
package app.caltetor.coach.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** The session list's filter turns into the query of `GET /sessions` and into its cache key. */
class SessionFilterTest {
    @Test
    fun queryNamesTheServerParametersInCanonicalOrder() {
        // Types are toggled in the order meeting, yoga, water; the query below expects only water
        // and meeting, in that order.
        val filter = SessionFilter(clubId = "c1", groupId = "g1", mineOnly = true, includeCancelled = false)
            .toggleType("meeting").toggleType("yoga").toggleType("water")

        assertEquals(
            listOf(
                "organization_id" to "c1",
                "group_id" to "g1",
                "session_type" to "water,meeting",
                "mine" to "true",
                "include_cancelled" to "false",
            ),
            filter.toQuery(),
        )
        // The cache key is `sessions?` followed by the same pairs joined with `&`, so equal
        // filters share a cache entry.
        assertEquals(
            "sessions?organization_id=c1&group_id=g1&session_type=water,meeting&mine=true&include_cancelled=false",
            CacheKeys.sessionList(filter),
        )
    }

    @Test
    fun defaultFilterSendsNothingAndIsNotStored() = kotlinx.coroutines.runBlocking {
        assertEquals(emptyList<Pair<String, String>>(), SessionFilter().toQuery())
        val store = MemoryStore()
        val filters = SessionFilterStore(store)
        filters.save(SessionFilter(mineOnly = true))
        assertEquals(SessionFilter(mineOnly = true), filters.load())
        // Saving the default filter clears the stored value instead of writing one.
        filters.save(SessionFilter())
        assertEquals(emptyMap<String, String>(), store.values)
    }
}
