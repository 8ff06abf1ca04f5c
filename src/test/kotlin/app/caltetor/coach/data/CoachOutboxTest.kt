/*
 * Checks the coach outbox, which queues coach writes in the secure store and sends them when it
 * can. Writes show at once in the read cache, then sending them drops the cached family the write
 * touched. State lives in the store, so a second outbox over the same store sees and sends what
 * the first one queued. A write the server refuses is counted as rejected and dropped from the
 * queue. A refused squad test is kept with its row errors in `SquadTestStore`.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.CoachAlert
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Coach writes queue in the outbox, reach the server when it can be reached, and end when it refuses them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoachOutboxTest {
    private val s = StandInSession()
    /**
     * The online API talks to the session's server through the signed-in client.
     */
    private val api = CoachApi(s.auth.authedClient)
    /**
     * The cache lives in the same store as the outbox, under this coach's id.
     */
    private val cache = ReadCache(s.store, s.coach.id)
    /**
     * Alerts are cached as JSON lists, so reads and writes need this list serializer.
     */
    private val alerts = ListSerializer(CoachAlertDto.serializer())

    @After
    fun stop() = s.close()

    private fun alert(id: String) = CoachAlert(id = id, alert_type = "pain", severity = "high", athlete_id = "ath-$id")

    @Test
    fun writeQueuedOfflineShowsAtOnceAndIsSentLaterThenDropsTheCache() = runBlocking {
        s.server.coach.addAlert(s.coach.id, alert("a1"))
        s.server.coach.addAlert(s.coach.id, alert("a2"))
        // Fills the alerts cache from the server so the effect of the queued write can be seen.
        assertEquals(2, cache.refresh(CacheKeys.ALERTS, alerts) { api.alerts() }.size)

        // No server answers on port 1: the write waits in the store.
        val offline = CoachApi(HttpClient(OkHttp) { defaultRequest { url("http://127.0.0.1:1/") } })
        val queued = CoachOutbox(offline, s.store, cache = cache)
        // Enqueue tries to send at once. The send fails here, so the write stays pending, while
        // the cached list already hides `a1`.
        queued.enqueue(CoachOp.ResolveAlert(CoachOutbox.newClientRef(), "a1", "seen"))
        assertEquals(1, queued.pending.value)
        assertEquals(listOf("a2"), cache.get(CacheKeys.ALERTS, alerts)?.map { it.id })

        // Online again (a new outbox over the same store, as after a restart).
        val online = CoachOutbox(api, s.store, cache = cache)
        online.flush()
        assertEquals(0, online.pending.value)
        assertEquals(0, online.rejected.value)
        // After the write is accepted, the alerts entry is dropped so the next read goes back to
        // the server.
        assertNull(cache.get(CacheKeys.ALERTS, alerts))
        // The server now lists only `a2`, so the resolve did reach it.
        assertEquals(listOf("a2"), api.alerts().map { it.id })
    }

    @Test
    fun refusedWriteIsCountedNotRetriedAndDropsItsCachedFamily() = runBlocking {
        cache.refresh(CacheKeys.ALERTS, alerts) { api.alerts() }
        cache.refresh(CacheKeys.ROSTER, ListSerializer(RosterRowDto.serializer())) { emptyList() }
        val outbox = CoachOutbox(api, s.store, cache = cache)

        // No alert has this id, so the server refuses the write during enqueue itself.
        outbox.enqueue(CoachOp.ResolveAlert(CoachOutbox.newClientRef(), "nope"))

        assertEquals(1, outbox.rejected.value)
        assertEquals(0, outbox.pending.value)
        // Only the alerts family is dropped; the roster entry, cached as an empty list, is left
        // alone.
        assertNull(cache.get(CacheKeys.ALERTS, alerts))
        assertEquals(emptyList<RosterRowDto>(), cache.get(CacheKeys.ROSTER, ListSerializer(RosterRowDto.serializer())))
        // A later flush must not resend the refused write, so the server logs its path once.
        outbox.flush()
        assertEquals(1, s.server.requests.count { it == "POST /api/v1/coach/alerts/nope/resolve" })
    }

    @Test
    fun refusedSquadTestIsKeptWithTheRowErrors() = runBlocking {
        val outbox = CoachOutbox(api, s.store, cache = cache)
        // The second row's stroke rate of 99 is what the server rejects, giving an `spm` error for
        // `ath-2`.
        val request = RecordSquadTestRequest(
            testType = "2000m", distance = 2000, date = "2026-05-01",
            rows = listOf(SquadRowDto("ath-1", "6:41.2", avgSpm = "31"), SquadRowDto("ath-2", "7:02.0", avgSpm = "99")),
        )

        outbox.enqueue(CoachOp.RecordSquadTest("sq-1", request))

        // The refused test is filed under its client id with the original request, so it can be
        // shown for correction.
        val refused = SquadTestStore(s.store).find("sq-1")
        assertEquals(mapOf("ath-2" to listOf("spm")), refused?.errors)
        assertEquals(request, refused?.request)
        assertEquals(1, outbox.rejected.value)
        assertTrue(s.server.coach.squadTests.isEmpty())

        // With only the valid row the test is accepted, and nothing is filed for `sq-2`.
        outbox.enqueue(CoachOp.RecordSquadTest("sq-2", request.copy(rows = request.rows.take(1))))
        assertEquals(1, s.server.coach.squadTests.size)
        assertNull(SquadTestStore(s.store).find("sq-2"))
    }
}
