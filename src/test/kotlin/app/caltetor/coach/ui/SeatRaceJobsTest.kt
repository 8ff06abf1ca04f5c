/*
 * Drives the seat race screens end to end against the API server. The first test creates a race
 * for two pairs, times a flying-start piece and a piece with two rowers swapped, and waits for the
 * outbox to deliver it. It then checks the synced lineups and the scored result, and shares the
 * race with another user and withdraws the share. The second test stores a race owned by someone
 * else with a grant for the signed-in user and opens it read-only. `enterTime` and `clickable`
 * drive the time dialog and pick the button among same-labelled nodes.
 */
package app.caltetor.coach.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.caltetor.coach.FromMainActivity
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_save
import app.caltetor.coach.resources.seatrace_by
import app.caltetor.coach.resources.seatrace_create
import app.caltetor.coach.resources.seatrace_name
import app.caltetor.coach.resources.seatrace_new
import app.caltetor.coach.resources.seatrace_next_swap
import app.caltetor.coach.resources.seatrace_read_only_plain
import app.caltetor.coach.resources.seatrace_result
import app.caltetor.coach.resources.seatrace_share
import app.caltetor.coach.resources.seatrace_share_remove
import app.caltetor.coach.resources.seatrace_share_search
import app.caltetor.coach.resources.seatrace_shared_title
import app.caltetor.coach.resources.seatrace_start_flying
import app.caltetor.coach.resources.seatrace_swap
import app.caltetor.coach.resources.seatrace_swap_line
import app.caltetor.coach.resources.seatrace_sync
import app.caltetor.coach.resources.seatrace_title
import app.caltetor.coach.resources.seatrace_verdict_clear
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
    /**
     * When a label shows both on screen and in an open dialog, the last clickable node is the
     * dialog's button.
     */
    private fun clickable(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onLast()

    /** Types [time] as the time of the first boat of the last piece still without one, and waits for it to show. */
    private fun enterTime(time: String) {
        val field = hasSetTextAction() and hasAnyAncestor(isDialog())
        // Waits until no dialog is open and at least one result still shows the dash for a missing
        // time.
        compose.waitUntil(15_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("–").fetchSemanticsNodes().isNotEmpty() }
        // The first dash is the first boat without a time, so times fill the boats in order.
        compose.onAllNodesWithText("–").onFirst().performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(field).performTextInput(time)
        // Saves with the dialog's own button, not a Save elsewhere on the screen.
        compose.onNode(hasText(text(Res.string.common_save)) and hasAnyAncestor(isDialog())).performClick()
        // The time has been saved once it shows outside the dialog.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(time) and !hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w320dp-h1600dp") // the share dialog has a text field: Robolectric relays it out endlessly on wider screens
    fun buildsEditsSyncsSharesAndWithdrawsASeatRace() {
        // `signIn` returns the signed-in user; ids below carry `me.id` so data from different
        // tests never collide.
        val me = signIn()
        val other = api.addUser("other-${me.id}@club.example", "other-pass", "Olga", "Other").also { api.upgrade(it.id) }
        // Builds a pair crew with a stroke and a bow seat, labelled with the boat class 2-.
        fun pair(name: String, stroke: String, bow: String) = Crew(
            id = "$name-${me.id}", name = name, boat_class = "2-",
            members = listOf(Crew.Member("1", "stroke", Crew.Athlete("$stroke-${me.id}", stroke)), Crew.Member("2", "bow", Crew.Athlete("$bow-${me.id}", bow))),
        )
        api.sessions.addCrew(me.id, pair("Pair A", "Ann", "Amy"))
        api.sessions.addCrew(me.id, pair("Pair B", "Bea", "Bo"))
        openFromMore(text(Res.string.seatrace_title))
        waitForText(text(Res.string.seatrace_new))
        compose.onNodeWithText(text(Res.string.seatrace_new)).performClick()
        compose.onNodeWithText(text(Res.string.seatrace_name)).performTextInput("Pairs")
        // The crew picker lists each crew as name, dot, boat class.
        waitForText("Pair B · 2-")
        compose.onNodeWithText("Pair A · 2-").performClick()
        compose.onNodeWithText("Pair B · 2-").performClick()
        compose.onNodeWithText(text(Res.string.seatrace_create)).performClick()
        // Piece 1 from a flying start; piece 2 with Ann and Bea changing boats.
        waitForText(text(Res.string.seatrace_start_flying))
        compose.onNodeWithText(text(Res.string.seatrace_start_flying)).performClick()
        // Piece 1: Pair A finishes 4:00.0 and Pair B 4:03.0, so A leads by 3 s.
        enterTime("4:00.0")
        enterTime("4:03.0")
        // Sets up the next piece with a swap, then picks Ann and Bea as the rowers who change
        // boats.
        compose.onNodeWithText(text(Res.string.seatrace_next_swap)).performClick()
        clickable(text(Res.string.seatrace_swap)).performClick()
        waitForText("Ann")
        compose.onNodeWithText("Ann").performClick()
        waitForText("Bea")
        compose.onNodeWithText("Bea").performClick()
        clickable(text(Res.string.seatrace_swap)).performClick()
        // Piece 2: A finishes 4:02.0 and B 4:01.0, so A now trails by 1 s.
        enterTime("4:02.0")
        enterTime("4:01.0")
        // Each edit goes out through the outbox; with the last time on the server, Sync shows the series as the server scored it.
        compose.waitUntil(15_000) { api.sessions.seatRaces.values.singleOrNull { it.owner == me.id }?.value?.pieces?.getOrNull(1)?.results?.size == 2 }
        compose.onNodeWithText(text(Res.string.seatrace_sync)).performClick()
        val race = api.sessions.seatRaces.values.single { it.owner == me.id }.value
        // Boats are matched by label, and their client ref links them to the piece lineups.
        val boatA = race.boats.single { it.label == "Pair A" }.client_ref
        assertEquals(listOf("flying", "flying"), race.pieces.map { it.start_type })
        // After the swap Pair A has Bea at stroke and Amy still at bow.
        assertEquals(
            mapOf("stroke" to "Bea-${me.id}", "bow" to "Amy-${me.id}"),
            race.pieces[1].lineups.single { it.boat_ref == boatA }.seats.associate { it.seat_position to it.athlete_id },
        )
        // The result, from the times: Pair A led by 3 s, then trailed by 1 s with Bea for Ann; 4 s over 1000 m is 8 s per 2000 m.
        compose.onNodeWithText(text(Res.string.seatrace_result)).performClick()
        // The result line joins the swap, the time gap and the verdict with middle dots.
        waitForText(text(Res.string.seatrace_swap_line, "Ann", "Bea") + " · 8.0 s · " + text(Res.string.seatrace_verdict_clear))
        compose.onNode(hasText(text(Res.string.common_back)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

        // Share opens once the synced series is shown with its server id.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(Res.string.seatrace_share)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(Res.string.seatrace_share)).performClick()
        waitForText(text(Res.string.seatrace_share_search))
        compose.onNodeWithText(text(Res.string.seatrace_share_search)).performTextInput(other.email)
        waitForText("Olga Other")
        compose.onNodeWithText("Olga Other").performClick()
        // The second Share is the dialog's confirm button.
        clickable(text(Res.string.seatrace_share)).performClick()
        // Grants are keyed by race id; the share must grant access to the other user only.
        compose.waitUntil(15_000) { api.sessions.grants[race.id]?.keys == setOf(other.id) }
        waitForText(text(Res.string.seatrace_share_remove))
        compose.onNodeWithText(text(Res.string.seatrace_share_remove)).performClick()
        // Removing takes a tap on the row action and then on the dialog's confirm button.
        clickable(text(Res.string.seatrace_share_remove)).performClick()
        // Withdrawing leaves the race with no grants, or removes the entry altogether.
        compose.waitUntil(15_000) { api.sessions.grants[race.id].isNullOrEmpty() }
    }

    @Test
    fun opensASeatRaceSharedWithMe() {
        val me = signIn()
        val owner = api.addUser("owner-${me.id}@club.example", "owner-pass", "Otto", "Owner").also { api.upgrade(it.id) }
        // The race is put straight into server state, owned by the other user, without any UI.
        api.sessions.seatRaces["r-${me.id}"] = SessionData.Owned(owner.id, SeatRace(id = "r-${me.id}", client_ref = "r", name = "Spring pairs", event_date = "2026-04-01"))
        // The grant to the signed-in user is what lists the race under Shared with me.
        api.sessions.grants["r-${me.id}"] = ConcurrentHashMap(mapOf(me.id to "2026-04-02T10:00:00Z"))
        openFromMore(text(Res.string.seatrace_shared_title))
        waitForText("Spring pairs")
        compose.onNodeWithText("Spring pairs").performClick()
        // A race shared with me opens read-only and names its owner.
        waitForText(text(Res.string.seatrace_read_only_plain))
        compose.onNodeWithText(text(Res.string.seatrace_by, "Otto Owner")).assertExists()
    }
}
