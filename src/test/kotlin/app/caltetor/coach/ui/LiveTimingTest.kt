/*
 * Checks the timing edit helpers, which update the stored timing sessions, queue one sync per
 * session in the coach outbox and publish the result to a Compose state. An unreachable API keeps
 * the sync pending so the count can be read. The test also checks that the reference time yields
 * the gold-medal percent, and that clearing and setting the active session reloads the state from
 * the store.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.mutableStateOf
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.GmtDto
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.MemoryStore
import app.caltetor.coach.data.PickerCrew
import app.caltetor.coach.data.TimingStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The timing edits share one persist and one reload: each edit is stored, queued once per session and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveTimingTest {
    @Test
    fun editsAreStoredQueuedOnceAndShownWithTheCrewsGoldMedalPercent() = runBlocking {
        // The outbox and the timing store share one in-memory store.
        val store = MemoryStore()
        // No server answers on port 1: the sync waits in the outbox.
        val api = CoachApi(HttpClient(OkHttp) { defaultRequest { url("http://127.0.0.1:1/") } })
        // No cache is passed, so the outbox only queues and tries to send.
        val outbox = CoachOutbox(api, store)
        val timing = TimingStore(store)
        // The helpers write their result here; the test reads it back after each edit.
        val state = mutableStateOf(LocalTimingSessions())

        addSession("Pieces", 2000, timing, outbox, state)
        val started = state.value.active!!
        // A split at 400,000 ms is 6:40 for the 2000 m piece.
        captureSplit(timing, outbox, state, started, 400_000)
        val split = state.value.active!!.captures.single()
        // 2000 m in 6:40 against a 6:00 reference is 90 % of the reference speed.
        addCrewToTimingSession(state.value.active!!, split.clientRef,
            PickerCrew("c1", "Eight A", "8+", 9, GmtDto(seconds = 360.0)), timing, outbox, state)

        // The reference of 360 s over the split of 400 s gives 360 / 400 × 100 = 90 %.
        assertEquals(90.0, state.value.active!!.captures.single().gmt(2000).single().percent, 1e-9)
        // Three edits to one session still leave a single pending sync.
        assertEquals(1, outbox.pending.value)
        // What is shown matches what was stored.
        assertEquals(state.value, timing.load())

        clearActiveAndReloadTimingSessions(timing, state)
        assertNull(state.value.active)
        // Reactivating by client ref reloads the same session as active.
        setActiveAndReloadTimingSessions(timing, started.clientRef, state)
        assertEquals(started.clientRef, state.value.active?.clientRef)
    }
}
