/*
 * Exercises the live-timing screens end to end against the stubbed API. Each test signs in, opens
 * the timing screen from More and starts or adopts a session. It then edits the session through
 * the UI and checks the result in the stub's stored TimingSession. The UI applies each edit to the
 * session as currently shown, so every click waits until the previous change is visible.
 */
package app.caltetor.coach.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.caltetor.coach.FromMainActivity
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.timing_all_sessions
import app.caltetor.coach.resources.timing_assign
import app.caltetor.coach.resources.timing_capture
import app.caltetor.coach.resources.timing_delete
import app.caltetor.coach.resources.timing_distance_hint
import app.caltetor.coach.resources.timing_distance_set
import app.caltetor.coach.resources.timing_finish
import app.caltetor.coach.resources.timing_gmt
import app.caltetor.coach.resources.timing_name_hint
import app.caltetor.coach.resources.timing_share
import app.caltetor.coach.resources.timing_share_create
import app.caltetor.coach.resources.timing_share_revoke
import app.caltetor.coach.resources.timing_start
import app.caltetor.coach.resources.timing_title
import app.caltetor.coach.resources.timing_undo
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.gold_medal.CrewReference
import app.caltetor.proto.v1.timing.TimingSession
import app.caltetor.stubs.api.SessionData
import app.caltetor.stubs.api.sessions
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live timing from the start: splits for crews and athletes, the distance, the end and the links, and adopting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TimingJobsTest : FromMainActivity() {
    /**
     * Opens timing, types the name and a 2000 distance, starts the session, and returns once the
     * capture button shows that timing is live.
     */
    private fun start(name: String) {
        openFromMore(text(Res.string.timing_title))
        waitForText(text(Res.string.timing_name_hint))
        compose.onNodeWithText(text(Res.string.timing_name_hint)).performTextInput(name)
        compose.onNodeWithText(text(Res.string.timing_distance_hint)).performTextInput("2000")
        compose.onNodeWithText(text(Res.string.timing_start)).performClick()
        waitForText(text(Res.string.timing_capture))
    }

    /**
     * Returns the user's one stored timing session. singleOrNull gives null both when there is
     * none and when there are several.
     */
    private fun held(me: String): TimingSession? = api.sessions.timing.values.singleOrNull { it.owner == me }?.value

    @Test
    fun capturesSplitsForACrewAndAnAthleteWithTheirGoldMedalPercent() {
        val me = signIn()
        val rower = api.addUser("rower-${me.id}@club.example", null, "Rita", "Rower")
        // A squad group holding the one rower, and a crew with a gold-medal reference, give the
        // assign dialog a crew and an athlete to pick.
        api.sessions.addGroup(me.id, SessionData.Group("g-${me.id}", "Squad", "club-${me.id}", listOf(rower.id)))
        api.sessions.addCrew(me.id, Crew(id = "eight-${me.id}", name = "Eight A", boat_class = "8+", gmt_reference = CrewReference(seconds = 360.0)))
        start("Pieces")
        // Each edit is made on the session as shown, so each waits for the one before.
        val splits = { n: Int -> compose.waitUntil(15_000) { compose.onAllNodesWithText(text(Res.string.timing_delete)).fetchSemanticsNodes().size == n } }
        // Each capture waits for its own split before the next click, so the counts go 1, 2, 3.
        repeat(3) { compose.onNodeWithText(text(Res.string.timing_capture)).performClick(); splits(it + 1) }
        compose.onNodeWithText(text(Res.string.timing_undo)).performClick()
        splits(2)
        // After undo leaves two splits, deleting the first leaves one; the assignment then goes to
        // that one.
        compose.onAllNodesWithText(text(Res.string.timing_delete))[0].performClick()
        splits(1)
        compose.onNodeWithText(text(Res.string.timing_assign)).performClick()
        waitForText("8+ Eight A")
        compose.onNodeWithText("8+ Eight A").performClick()
        // The crew must show as selected before the athlete is picked, so both land on the same
        // capture.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("8+ Eight A") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rita Rower").performClick()
        // Cancel closes the dialog; the picks already made are expected to stay, as the next wait
        // shows.
        compose.onNodeWithText(text(Res.string.common_cancel)).performClick()
        // Matches as a substring, because the crew label is followed by its gold-medal figure.
        waitForText("8+ Eight A: ${text(Res.string.timing_gmt)}", substring = true)
        compose.waitUntil(15_000) {
            // Checked on the stub: exactly one capture, carrying the eight and exactly one
            // athlete, the rower.
            held(me.id)?.captures?.singleOrNull()?.let { it.crew?.id == "eight-${me.id}" && it.athletes.singleOrNull()?.athlete_id == rower.id } == true
        }
    }

    @Test
    fun setsTheDistanceEndsAndSharesThenRevokesTheWatchLink() {
        val me = signIn()
        start("Race")
        // The distance field still shows the 2000 typed in start, so it is found by that text and
        // replaced.
        compose.onNodeWithText("2000").performTextReplacement("1500")
        compose.onNodeWithText(text(Res.string.timing_distance_set)).performClick()
        // The finish is made on the session as shown: it waits until the new distance is shown (its button off again).
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(Res.string.timing_distance_set)) and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(Res.string.timing_finish)).performClick()
        // finished_at is text and is expected to be non-empty once the session has ended; the
        // distance must already be 1500.
        compose.waitUntil(15_000) { held(me.id)?.let { it.distance_m == 1500 && it.finished_at.isNotEmpty() } == true }
        compose.onNodeWithText(text(Res.string.timing_share)).performClick()
        waitForText(text(Res.string.timing_share_create))
        // Several nodes can carry the create-link label, so the first is clicked.
        compose.onAllNodesWithText(text(Res.string.timing_share_create))[0].performClick()
        compose.waitUntil(15_000) { held(me.id)!!.watch_url.isNotEmpty() }
        // The link the stub issued must appear on screen as text.
        waitForText(held(me.id)!!.watch_url)
        compose.onNodeWithText(text(Res.string.timing_share_revoke)).performClick()
        // Revoking empties the stored watch link again.
        compose.waitUntil(15_000) { held(me.id)!!.watch_url.isEmpty() }
    }

    @Test
    fun adoptsASessionFromTheServer() {
        val me = signIn()
        // The session exists only on the server, so the screen has to fetch it before it can list
        // it.
        api.sessions.addTimingSession(me.id, TimingSession(id = "t-${me.id}", name = "Head race", event_date = LocalDate.now().toString()))
        openFromMore(text(Res.string.timing_title))
        waitForText("Head race")
        compose.onNodeWithText("Head race").performClick()
        waitForText(text(Res.string.timing_all_sessions))
        // After the session is opened, the all-sessions control shows and the adopted session's
        // name is still on screen.
        compose.onNodeWithText("Head race").assertExists()
    }
}
