/*
 * Checks the coach's live screens (erg, water, strength and race control). It pushes encoded
 * protobuf events through api.socket on topics named after the coach's or an athlete's id, then
 * reads the screen and what api.live recorded. Each test signs in first, because every topic name
 * needs the coach's id. It then feeds recorders and frames before opening the tab. openErgLive and
 * openWaterLive build the shared scene for their groups of tests.
 */
package app.caltetor.coach

import android.content.ClipboardManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_end_for_all
import app.caltetor.coach.resources.erg_live_force_curve
import app.caltetor.coach.resources.erg_live_laps
import app.caltetor.coach.resources.erg_live_retake_log_book
import app.caltetor.coach.resources.erg_live_rowing_now
import app.caltetor.coach.resources.erg_live_spm
import app.caltetor.coach.resources.erg_live_squad
import app.caltetor.coach.resources.erg_live_too_slow
import app.caltetor.coach.resources.erg_msg_all
import app.caltetor.coach.resources.erg_timeline_extend
import app.caltetor.coach.resources.strength_live_ended_finished
import app.caltetor.coach.resources.strength_live_running
import app.caltetor.coach.resources.strength_live_training_now
import app.caltetor.coach.resources.water_link_copied
import app.caltetor.coach.resources.water_link_copy
import app.caltetor.coach.resources.water_link_new
import app.caltetor.coach.resources.water_link_revoke
import app.caltetor.coach.resources.water_link_title
import app.caltetor.coach.resources.water_live_leader
import app.caltetor.coach.resources.water_live_title
import app.caltetor.coach.resources.water_msg_rate_up
import app.caltetor.coach.resources.water_msg_state_received
import app.caltetor.coach.resources.water_msg_state_sent
import app.caltetor.coach.resources.water_msg_stop
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.ergrace_action_close_entries
import app.caltetor.core.design.resources.ergrace_lane
import app.caltetor.core.design.resources.ergrace_meters
import app.caltetor.core.design.resources.ergrace_place
import app.caltetor.core.design.resources.ergrace_step_entries_closed
import app.caltetor.core.design.resources.ergrace_title
import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveRecorder
import app.caltetor.proto.v1.LiveRecorderList
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveTargetJudgement
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.erg.LaneState
import app.caltetor.proto.v1.strength.LiveSessionList
import app.caltetor.proto.v1.strength.LiveSessionSummary
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import app.caltetor.stubs.api.CaltetorApiStandIn
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.caltetor.core.design.resources.Res as DesignRes

/**
 * The tall 480 × 1400 dp screen gives the live views room, though click still tries to scroll each
 * target into view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class LiveViewsTest : FromMainActivity() {
    /**
     * Callers pass bytes that are already encoded; runBlocking holds the test until the feed call
     * returns.
     */
    private fun feed(topic: String, event: String, data: ByteArray) = runBlocking { api.socket.feed(topic, event, data) }

    /** A new athlete on [coach]'s roster, rowing [kind] live under [assignment]. */
    private fun rower(coach: CaltetorApiStandIn.User, first: String, assignment: String, kind: String = "erg"): LiveRecorder {
        val id = UUID.randomUUID().toString()
        api.live.addAthlete(coach.id, RosterAthlete(athlete_id = id, first_name = first, last_name = "Lane"))
        return LiveRecorder(id, "$first Lane", assignment, "4x500m", kind, boat_name = "$first boat", hears_coach_messages = true)
    }

    /**
     * The whole recorder list goes out as one recorders event on the coach's topic.
     */
    private fun live(coach: CaltetorApiStandIn.User, vararg rowers: LiveRecorder) =
        feed("session:coach:${coach.id}", "recorders", LiveRecorderList(rowers.toList()).encode())

    private fun frame(athlete: LiveRecorder, frame: LiveSensorFrame) = feed("session:${athlete.athlete_id}", "sensor_frame", frame.encode())

    /**
     * Only the first match is used, so repeated text does not fail the lookup. A failing
     * performScrollTo is swallowed by runCatching, and the click still goes ahead.
     */
    private fun click(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        val node = compose.onAllNodesWithText(text, substring).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    private fun tab(tab: Tab) = compose.onAllNodesWithText(text(tab.label)).onFirst().performClick()

    /**
     * Set by openErgLive and read by the timeline test; reading it before it is set throws.
     */
    private lateinit var coach: CaltetorApiStandIn.User

    /** Signs in, opens the roster and the erg live view of the first of the rowers. */
    private fun openErgLive(vararg first: String): List<LiveRecorder> {
        coach = signIn()
        // All rowers share the assignment "a-<coach id>", which the squad view and the timeline's
        // keeps key rely on.
        val rowers = first.map { rower(coach, it, "a-${coach.id}") }
        live(coach, *rowers.toTypedArray())
        // Every rower gets the same frame; its pace judgement "under" is what the too-slow text
        // reflects.
        rowers.forEach { frame(it, LiveSensorFrame(speed = 4f, power = 210f, cadence = 26, cumulative_distance = 812.0, force_curve_n = listOf(100, 420, 610, 380), judgements = listOf(LiveTargetJudgement("pace", "under", "far")))) }
        // Only the last rower gets a lap event. In the two-rower test that is Ben, and its 27f is
        // the value that erg_live_spm shows.
        feed("session:${rowers.last().athlete_id}", "lap_event", LiveLapEvent(1, 500f, 4f, 27f).encode())
        tab(Tab.Roster)
        // The first rowing-now entry is clicked, so the live view opens on the first rower.
        click(text(Res.string.erg_live_rowing_now), substring = true)
        return rowers
    }

    @Test fun `erg live shows the now card, laps, force curve and targets, and ends for all`() {
        val (ada) = openErgLive("Ada")
        waitForText(text(Res.string.erg_live_laps))
        compose.onNodeWithText(text(Res.string.erg_live_force_curve)).assertExists()
        compose.onNodeWithText(text(Res.string.erg_live_too_slow)).assertExists()
        click(text(Res.string.erg_live_end_for_all))
        click(text(Res.string.water_msg_stop))
        compose.waitUntil(10_000) { api.live.messages.any { it.athleteId == ada.athlete_id && it.message.body == text(Res.string.water_msg_stop) } }
    }

    @Test fun `the erg squad view shows the assignment's athletes with their laps and messages them all`() {
        val (ada, ben) = openErgLive("Ada", "Ben")
        click(text(Res.string.erg_live_retake_log_book))
        waitForText(text(Res.string.erg_live_squad))
        // Only Ben's lap event carries 27, so this text shows the squad view lists his laps.
        waitForText(text(Res.string.erg_live_spm, 27f))
        compose.onNodeWithText("Ben Lane").assertExists()
        click(text(Tab.Messages.label))
        waitForText(text(Res.string.erg_msg_all))
        click(text(Res.string.water_msg_rate_up))
        compose.waitUntil(10_000) { api.live.messages.map { it.athleteId }.containsAll(listOf(ada.athlete_id, ben.athlete_id)) }
    }

    @Test fun `the erg timeline replays the fed frames and extends the replay`() {
        val (ada) = openErgLive("Ada")
        click(text(Res.string.erg_live_retake_log_book))
        click("Open timeline")
        waitForText(ada.athlete_name, substring = true)
        click(text(Res.string.erg_timeline_extend))
        // "Cora Coach" is the name signIn gives every account, shown here as the one who extended
        // the replay.
        waitForText("Cora Coach", substring = true)
        assertEquals("Cora Coach", api.live.keeps.getValue("${coach.id} erg a-${coach.id}").extendedBy)
    }

    /** Signs in and opens water live with two boats, Ada 50 m ahead of Ben. */
    private fun openWaterLive(): Pair<CaltetorApiStandIn.User, List<LiveRecorder>> {
        val coach = signIn()
        val boats = listOf("Ada", "Ben").map { rower(coach, it, "", kind = "water") }
        live(coach, *boats.toTypedArray())
        // Three frames per boat, 10 s apart, end at the present: fix times are now−20 s, now−10 s
        // and now.
        val now = System.currentTimeMillis()
        for (i in 0..2) {
            // Ada gains 100 m per frame and Ben 75 m, ending at 200 m and 150 m for the 50 m gap.
            // The latitude steps of 0.0009° and 0.00067° are about 100 m and 74 m at roughly 111
            // km per degree, so positions match distances.
            frame(boats[0], LiveSensorFrame(cadence = 30, cumulative_distance = 100.0 * i, fix_time_ms = now - 20_000 + 10_000L * i, latitude = 51.500f + 0.0009f * i, longitude = -0.1f))
            frame(boats[1], LiveSensorFrame(cadence = 28, cumulative_distance = 75.0 * i, fix_time_ms = now - 20_000 + 10_000L * i, latitude = 51.500f + 0.00067f * i, longitude = -0.1001f))
        }
        tab(Tab.More)
        click(text(Res.string.water_live_title))
        waitForText(text(Res.string.water_live_leader))
        return coach to boats
    }

    @Test fun `water live shows the boats on the map with tiles and the gaps, and manages display links`() {
        val (coach) = openWaterLive()
        waitForText("50 m ·", substring = true)
        // The map's tile fetch shows up in api.requests as a GET under the tiles path.
        compose.waitUntil(10_000) { api.requests.any { it.startsWith("GET /api/v1/map/tiles/") } }
        click(text(Res.string.water_link_title))
        click(text(Res.string.water_link_new))
        waitForText(text(Res.string.water_link_copy))
        click(text(Res.string.water_link_copy))
        waitForText(text(Res.string.water_link_copied))
        // The link is read back from the system clipboard and must begin with the api's base URL
        // followed by /water/.
        val copied = compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assert(copied.startsWith("${api.baseUrl}/water/")) { copied }
        click(text(Res.string.water_link_revoke))
        waitForText(text(Res.string.water_link_revoke))
        // After the first revoke click a second revoke node appears; the last one is clicked, and
        // the coach's display links must then be empty.
        compose.onAllNodesWithText(text(Res.string.water_link_revoke)).onLast().performClick()
        compose.waitUntil(10_000) { api.live.displayLinks.getValue(coach.id).isEmpty() }
    }

    @Test fun `a coach message to a boat shows its delivery state`() {
        val (_, boats) = openWaterLive()
        // Ada's row is labelled with place 1, since she leads Ben by 50 m.
        click("1  Ada Lane")
        click(text(Res.string.water_msg_rate_up))
        waitForText(text(Res.string.water_msg_state_sent), substring = true)
        val sent = api.live.messages.single { it.athleteId == boats[0].athlete_id }.message
        // The ack reuses the recorded message's id and client_ref on Ada's own topic, so the
        // screen can match it to the sent message and move it from sent to received.
        feed("session:${boats[0].athlete_id}", "coach_message_ack", LiveCoachMessageAck(sent.id, sent.client_ref, CoachMessageAckState.COACH_MESSAGE_ACK_STATE_RECEIVED).encode())
        waitForText(text(Res.string.water_msg_state_received), substring = true)
    }

    @Test fun `strength live follows an athlete's session until it ends`() {
        val coach = signIn()
        val id = UUID.randomUUID().toString()
        api.live.addAthlete(coach.id, RosterAthlete(athlete_id = id, first_name = "Ada", last_name = "Lift"))
        val session = "s-$id"
        // Strength uses its own topics: strength:coach:<coach id> lists live sessions, and
        // strength:session:<session id> carries one session and its end.
        feed("strength:coach:${coach.id}", "live", LiveSessionList(listOf(LiveSessionSummary(session, id, "Ada Lift", "Upper body", "active", Instant.now().toString(), 2))).encode())
        feed("strength:session:$session", "session", Session(id = session, revision = 1, name = "Upper body", status = "active", started_at = Instant.now().toString()).encode())
        tab(Tab.Roster)
        click(text(Res.string.strength_live_training_now), substring = true)
        waitForText(text(Res.string.strength_live_running))
        waitForText("Upper body")
        feed("strength:session:$session", "gone", SessionGone("finished").encode())
        waitForText(text(Res.string.strength_live_ended_finished))
    }

    @Test fun `race control closes the entries of a listed erg race`() {
        val coach = signIn()
        val lanes = listOf(LaneState(1, "Ada", "ready"), LaneState(2, "Ben", "ready"), LaneState(3, "Cy", "connected"))
        // addRace returns the race object that api.live updates, so race.step can be checked after
        // entries close.
        val race = api.live.addRace(coach.id, "Club 2k", "K7Q", "entries_open", lanes)
        tab(Tab.More)
        click(text(DesignRes.string.ergrace_title))
        click("Club 2k")
        // Opening the race shows its lanes with their entries.
        for (lane in lanes) waitForText(text(DesignRes.string.ergrace_lane, lane.lane) + " · " + lane.name)
        click(text(DesignRes.string.ergrace_action_close_entries))
        waitForText(text(DesignRes.string.ergrace_step_entries_closed), substring = true)
        assertEquals("entries_closed", race.step)
        // The lanes' ergs report metres: the one furthest on is placed first.
        api.live.row(race, 1, 480.0)
        api.live.row(race, 3, 510.0)
        waitForText(text(DesignRes.string.ergrace_meters, 510))
        // Lane 3's place sits below Ben's lane, lane 1's above it.
        fun y(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y
        val ben = y(text(DesignRes.string.ergrace_lane, 2) + " · Ben")
        assertTrue(y(text(DesignRes.string.ergrace_place, 1)) > ben && y(text(DesignRes.string.ergrace_place, 2)) < ben)
    }
}
