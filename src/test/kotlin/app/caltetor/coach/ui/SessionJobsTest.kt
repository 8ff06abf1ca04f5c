/*
 * Drives the coach app's team-session screens end to end against the stubbed API, then checks what
 * the stub stored. Each test signs in a fresh user and seeds clubs and sessions through
 * api.sessions, keyed by that user's id. It finds controls by their localised string resources
 * rather than by literal labels. Every step that needs a server round trip waits, with waitUntil
 * or waitForText, before the next click. The final assertions read the stub's stored CoachSession,
 * not the screen.
 */
package app.caltetor.coach.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.caltetor.coach.FromMainActivity
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.briefing_accept
import app.caltetor.coach.resources.cd_add_client
import app.caltetor.coach.resources.csess_late
import app.caltetor.coach.resources.csess_mark_recorded
import app.caltetor.coach.resources.csess_mark_remaining
import app.caltetor.coach.resources.csess_title
import app.caltetor.coach.resources.csess_workout_done
import app.caltetor.coach.resources.tsess_create_session
import app.caltetor.coach.resources.tsess_field_start
import app.caltetor.coach.resources.tsess_field_title
import app.caltetor.coach.resources.tsess_save
import app.caltetor.coach.resources.tsess_type_erg
import app.caltetor.proto.v1.AttendeeChangeRequest
import app.caltetor.proto.v1.CoachSession
import app.caltetor.proto.v1.SessionAttendee
import app.caltetor.proto.v1.SessionWorkout
import app.caltetor.stubs.api.SessionData
import app.caltetor.stubs.api.sessions
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Team sessions from the start: create one, list them under a filter, and keep the register of one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SessionJobsTest : FromMainActivity() {
    /**
     * ISO-8601 text of the run's current date: the date of every seeded session and the date a
     * newly created session is expected to carry.
     */
    private val today = LocalDate.now().toString()

    /**
     * Builds a session for user me, dated today at 00:00 in club-me, registers it with the stub
     * and returns it. The id joins user and title, so titles must differ within one test to keep
     * ids distinct.
     */
    private fun session(me: String, title: String, type: String, vararg attendees: SessionAttendee) = CoachSession(
        id = "s-$me-$title", title = title, session_type = type, date = today, start_time = "00:00",
        organization_id = "club-$me", attendees = attendees.toList(),
    ).also { api.sessions.addSession(me, it) }

    @Test
    fun createsATeamSession() {
        val me = signIn()
        // The session form needs a club; with this single club, the saved session is expected to
        // carry club-<id>.
        api.sessions.addClub(me.id, SessionData.Club("club-${me.id}", "Rowing Club"))
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        waitForText(text(Res.string.tsess_create_session))
        compose.onNodeWithText(text(Res.string.tsess_create_session)).performClick()
        waitForText(text(Res.string.tsess_field_title))
        // Only the start time and the title are typed; the date is left as the form presents it,
        // and the assertion below expects today.
        compose.onNodeWithText(text(Res.string.tsess_field_start)).performTextInput("18:30")
        compose.onNodeWithText(text(Res.string.tsess_field_title)).performTextInput("Evening row")
        compose.onNodeWithText(text(Res.string.tsess_save)).performClick()
        // Waits on the stub's store rather than the screen, since the save is only proven once the
        // request has landed.
        compose.waitUntil(15_000) { api.sessions.sessions.values.any { it.owner == me.id && it.value.title == "Evening row" } }
        // single fails if the user owns no session or more than one, so this also checks that
        // saving made no duplicate.
        val made = api.sessions.sessions.values.single { it.owner == me.id }.value
        assertEquals(listOf(today, "18:30", "club-${me.id}"), listOf(made.date, made.start_time, made.organization_id))
    }

    @Test
    fun listsTheSessionsUnderAFilter() {
        val me = signIn()
        api.sessions.addClub(me.id, SessionData.Club("club-${me.id}", "Rowing Club"))
        // Two sessions of different types, so filtering to erg must hide exactly one of them.
        session(me.id, "Water row", "water")
        session(me.id, "Erg pieces", "erg")
        openFromMore(text(Res.string.csess_title))
        waitForText("Water row")
        waitForText("Erg pieces")
        // The filter button is the top bar's one unlabelled button.
        val unlabelled = SemanticsMatcher("unlabelled") {
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }
        // Takes the first clickable node with neither a content description nor text. Picking by
        // absence keeps the test free of the icon's wording.
        compose.onAllNodes(hasClickAction() and unlabelled).onFirst().performClick()
        waitForText(text(Res.string.tsess_type_erg))
        // The erg label can match more than one node, so the first match is clicked.
        compose.onAllNodesWithText(text(Res.string.tsess_type_erg)).onFirst().performClick()
        // Passes only once the water session has left the list while the erg session is still
        // shown.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Water row").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Erg pieces").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun keepsTheRegisterOfASession() {
        val me = signIn()
        // Attendees get ids suffixed with the user's id, a going response, zero or one workout,
        // and an optional pending change request.
        fun athlete(id: String, name: String, workout: SessionWorkout? = null, change: AttendeeChangeRequest? = null) = SessionAttendee(
            user_id = "$id-${me.id}", display_name = name, response = "going", workouts = listOfNotNull(workout), change_request = change,
        )
        // The attendee order a, b, c is relied on below: indexes 0, 1 and 2 and the destructuring
        // in the wait all assume the stub keeps this order.
        val held = session(
            me.id, "Morning row", "water",
            athlete("a", "Ann Recorded", SessionWorkout(id = "w-${me.id}", name = "2k", status = "pending", linked_activity = true, editable = true)),
            athlete("b", "Ben Late"),
            athlete("c", "Cy Asks", change = AttendeeChangeRequest(id = "cr-${me.id}", from_response = "going", requested_response = "not_going")),
        )
        openFromMore(text(Res.string.csess_title))
        waitForText("Morning row")
        compose.onNodeWithText("Morning row").performClick()
        waitForText("Ben Late")
        // Ben is marked late, Ann by her recorded training, Cy with the rest; Ann's workout is done and Cy's change accepted.
        compose.onAllNodesWithText(text(Res.string.csess_late))[1].performClick()
        compose.onNodeWithText(text(Res.string.csess_workout_done)).performClick()
        compose.onNodeWithText(text(Res.string.briefing_accept)).performClick()
        compose.waitUntil(15_000) {
            // Destructures the stored attendees in seeded order, so the names match the rows of
            // the athlete calls above.
            val (ann, ben, cy) = api.sessions.sessions[held.id]!!.value.attendees
            ben.status == "late" && ann.workouts.single().status == "done" && cy.change_request == null
        }
        // Marks attendees by recorded training. Only the first attendee has a workout with
        // linked_activity, so only index 0 is expected to become attended.
        compose.onNodeWithText(text(Res.string.csess_mark_recorded)).performClick()
        compose.waitUntil(15_000) { api.sessions.sessions[held.id]!!.value.attendees[0].status == "attended" }
        // Both mark buttons stay disabled until the first marking has come back.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(Res.string.csess_mark_remaining)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(Res.string.csess_mark_remaining)).performClick()
        // Index 2 is the attendee still unmarked, because index 1 is already late.
        compose.waitUntil(15_000) { api.sessions.sessions[held.id]!!.value.attendees[2].status == "attended" }
        val register = api.sessions.sessions[held.id]!!.value.attendees
        assertEquals(listOf("attended", "late", "attended"), register.map { it.status })
        assertEquals("done", register[0].workouts.single().status)
        // Accepting the change request applied its requested response, so the third attendee is
        // attended but not going.
        assertEquals("not_going", register[2].response)
    }
}
