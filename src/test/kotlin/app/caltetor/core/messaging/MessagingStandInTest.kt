package app.caltetor.core.messaging

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.DirectRoomResult
import app.caltetor.core.auth.MemoryStore
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.matrix.MatrixHomeserverStandIn
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Messages tab against the homeserver and Caltetor API stand-ins: invite, thread, send; then direct room and wipe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingStandInTest {
    /**
     * Before the compose rule creates its activity, this registers ComponentActivity with
     * Robolectric's package manager and installs the compose-resources context provider, so the
     * activity can launch and string resources can resolve.
     */
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = app.packageName })
            Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val api = CaltetorApiStandIn().start()
    private val homeserver = MatrixHomeserverStandIn().start().also { api.matrix = it }

    @After fun stop() {
        homeserver.close()
        api.close()
    }

    private fun waitFor(check: () -> Boolean) = compose.waitUntil(30_000, check)
    /**
     * True while at least one node shows exactly this text; unlike onNodeWithText, it does not
     * fail when there are none or several.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun `invite accepted, message sent from the thread, direct room resolved, local data wiped`() {
        // Hands the Matrix client its Android context before the controller is created.
        MatrixAndroid.setAppContext(ApplicationProvider.getApplicationContext())
        val coach = api.addUser("coach@example.org", "secret")
        val athlete = api.addUser("anna@example.org", "secret")
        // Each Caltetor user is mapped to its homeserver account, so the API can point the
        // logged-in coach at the matching Matrix identity.
        val coachMatrix = homeserver.addAccount("coach").also { api.matrixAccounts[coach.id] = it }
        val anna = homeserver.addAccount("anna").also { api.matrixAccounts[athlete.id] = it }
        val session = AuthSession(CaltetorApiConfig(api.baseUrl), MemoryStore(), isDev = false, surface = "coach", version = ClientVersion("1.0.0"))
        runBlocking { session.repository.login(coach.email, "secret") }
        val dir = Files.createTempDirectory("matrix").toFile()
        val controller = MessagingController(session.repository, dir.absolutePath)
        val roomId = homeserver.createRoom(anna.userId, name = "Squad", invite = listOf(coachMatrix.userId))
        homeserver.sendText(anna.userId, roomId, "hello\nsecond line")

        compose.setContent { MessagesTab(controller, chatRoomRequest = null) {} }
        waitFor { compose.onAllNodesWithTag("invite_accept").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("invite_accept").performClick()
        // The group row names the sender and shows the first line only.
        waitFor { shown("anna: hello") }
        compose.onNodeWithText("Squad").performClick()
        waitFor { shown("hello\nsecond line") }
        compose.onNodeWithTag("chat_input").performTextInput("on my way")
        compose.onNodeWithContentDescription("Send").performClick()
        // The send counts only once the homeserver holds both texts in order, and the UI has shown
        // the new message with no "Sending…" marker left.
        waitFor { homeserver.texts(roomId) == listOf("hello\nsecond line", "on my way") }
        waitFor { shown("on my way") && !shown("Sending…") }

        // Resolving the direct room for the athlete leaves the athlete invited there, not joined.
        val direct = runBlocking { controller.resolveDirectRoom(athlete.id) } as DirectRoomResult.Room
        assertEquals("invite", homeserver.rooms.getValue(direct.roomId).membership(anna.userId))

        // After the wipe, the tab must switch to its unavailable state and the storage folder must
        // be left empty.
        runBlocking { MatrixLocalData.wipe(dir.absolutePath) }
        waitFor { compose.onAllNodesWithTag("chat_unavailable").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }
}
