package app.caltetor.coach.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.caltetor.coach.FromMainActivity
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.seatrace_by
import app.caltetor.coach.resources.seatrace_create
import app.caltetor.coach.resources.seatrace_name
import app.caltetor.coach.resources.seatrace_new
import app.caltetor.coach.resources.seatrace_next_swap
import app.caltetor.coach.resources.seatrace_read_only_plain
import app.caltetor.coach.resources.seatrace_share
import app.caltetor.coach.resources.seatrace_share_remove
import app.caltetor.coach.resources.seatrace_share_search
import app.caltetor.coach.resources.seatrace_shared_title
import app.caltetor.coach.resources.seatrace_start_flying
import app.caltetor.coach.resources.seatrace_swap
import app.caltetor.coach.resources.seatrace_sync
import app.caltetor.coach.resources.seatrace_title
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.seat_race.SeatRace
import app.caltetor.stubs.api.SessionData
import app.caltetor.stubs.api.sessions
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Seat races from the start: build one, edit its pieces, sync it and share it; and the list of those shared with me. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SeatRaceJobsTest : FromMainActivity() {

    @Test
    fun opensASeatRaceSharedWithMe() {
        val me = signIn()
        val owner = api.addUser("owner-${me.id}@club.example", "owner-pass", "Otto", "Owner").also { api.upgrade(it.id) }
        api.sessions.seatRaces["r-${me.id}"] = SessionData.Owned(owner.id, SeatRace(id = "r-${me.id}", client_ref = "r", name = "Spring pairs", event_date = "2026-04-01"))
        api.sessions.grants["r-${me.id}"] = ConcurrentHashMap(mapOf(me.id to "2026-04-02T10:00:00Z"))
        openFromMore(text(Res.string.seatrace_shared_title))
        waitForText("Spring pairs")
        compose.onNodeWithText("Spring pairs").performClick()
        waitForText(text(Res.string.seatrace_read_only_plain))
        compose.onNodeWithText(text(Res.string.seatrace_by, "Otto Owner")).assertExists()
    }
}
