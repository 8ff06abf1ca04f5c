package app.caltetor.core.racecontrol

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.MemoryStore
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.ergrace_action_false_start
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.proto.v1.erg.LaneState
import app.caltetor.proto.v1.erg.RaceControl
import app.caltetor.proto.v1.erg.RaceControlResult
import app.caltetor.proto.v1.erg.RaceState
import app.caltetor.proto.v1.erg.RaceSummary
import app.caltetor.stubs.api.CaltetorApiStandIn
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import app.caltetor.coach.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErgRaceControlScreenTest {
    /**
     * In JUnit a rule with a lower order wraps the rules with higher ones, so the host rule
     * surrounds the Compose rule.
     */
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val api = CaltetorApiStandIn().start()

    @After fun stop() = api.close()

    @Test
    fun inTheReadyStepALaneIsTickedAndSentOffAsAFalseStart() {
        val user = api.addUser("starter@example.org", "pw")
        val session = AuthSession(CaltetorApiConfig(api.baseUrl), MemoryStore(), false, "coach", ClientVersion("1"))
        // The login gives the session a token for the socket to join with.
        runBlocking { session.repository.login(user.email, "pw") }
        // Every push on any erg_race topic is answered ok with an encoded RaceControlResult.
        api.socket.handle("erg_race:") { _, _, _, _ -> "ok" to RaceControlResult(ok = true).encode() }
        // The button label is read from the same string resource the screen uses, so the test
        // finds it in any locale.
        val falseStart = runBlocking { getString(Res.string.ergrace_action_false_start) }

        compose.setContent {
            ErgRaceControlScreen(session, RaceSummary(id = "r1", name = "Final", step = "ready", code = "K7", entries = 2), onBack = {})
        }
        compose.waitUntil(10_000) { api.socket.joins.contains("${user.id} erg_race:r1") }
        runBlocking {
            // The broadcast sets lane 1 to ready and lane 2 to dropped.
            api.socket.broadcast(
                "erg_race:r1",
                "state",
                RaceState(step = "ready", lanes = listOf(LaneState(lane = 1, name = "Ada", status = "ready"), LaneState(lane = 2, name = "Bo", status = "dropped"))).encode(),
            )
        }
        // Only the lane still in the race can be ticked.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 }
        // The false-start action stays disabled until a lane is ticked.
        compose.onNodeWithText(falseStart).assertIsNotEnabled()
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithText(falseStart).assertIsEnabled().performClick()

        compose.waitUntil(10_000) { api.socket.pushes.any { it.event == "control" } }
        val sent = RaceControl.ADAPTER.decode(api.socket.pushes.first { it.event == "control" }.data)
        assertEquals("false_start", sent.action)
        // Only lane 1 was ticked, so it is the only lane sent.
        assertEquals(listOf(1), sent.lanes)
    }
}
