package app.caltetor.core.messaging

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.DirectRoomResult
import app.caltetor.core.auth.MemoryStore
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.matrix.MatrixHomeserverStandIn
import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Matrix session against the homeserver and Caltetor API stand-ins: invites, sending, direct rooms, wipe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingStandInTest {
    private val api = CaltetorApiStandIn().start()
    private val homeserver = MatrixHomeserverStandIn().start().also { api.matrix = it }

    @After fun stop() {
        homeserver.close()
        api.close()
    }

    private suspend fun <T> Flow<T>.until(check: (T) -> Boolean): T = withTimeout(30_000) { first(check) }

    @Test fun `invite accepted, message sent, direct room resolved, local data wiped`() = runBlocking<Unit> {
        MatrixAndroid.setAppContext(RuntimeEnvironment.getApplication())
        val coach = api.addUser("coach@example.org", "secret")
        val athlete = api.addUser("anna@example.org", "secret")
        val coachMatrix = homeserver.addAccount("coach").also { api.matrixAccounts[coach.id] = it }
        val annaMatrix = homeserver.addAccount("anna").also { api.matrixAccounts[athlete.id] = it }
        val session = AuthSession(CaltetorApiConfig(api.baseUrl), MemoryStore(), isDev = false, surface = "coach", version = ClientVersion("1.0.0"))
        session.repository.login(coach.email, "secret")
        val dir = Files.createTempDirectory("matrix").toFile()
        val controller = MessagingController(session.repository, dir.absolutePath)

        controller.start()
        val messaging = (controller.state.value as MessagingState.Connected).messaging
        val roomId = homeserver.createRoom(annaMatrix.userId, name = "Squad", invite = listOf(coachMatrix.userId))
        homeserver.sendText(annaMatrix.userId, roomId, "hello\nsecond line")

        assertEquals("anna", messaging.invites.until { it.isNotEmpty() }.single().inviterName)
        messaging.acceptInvite(roomId)
        val room = messaging.rooms.until { rooms -> rooms.any { it.roomId == roomId && it.lastMessage != null } }.single()
        assertEquals("Squad" to "hello\nsecond line", room.displayName to room.lastMessage?.body)

        messaging.sendText(roomId, "on my way")
        messaging.messages(roomId, 20).until { list -> list.any { it.isMine && it.body == "on my way" } }
        messaging.pending(roomId).until { it.isEmpty() }
        assertEquals(listOf("hello\nsecond line", "on my way"), homeserver.texts(roomId))

        val direct = controller.resolveDirectRoom(athlete.id) as DirectRoomResult.Room
        assertEquals("invite", homeserver.rooms.getValue(direct.roomId).membership(annaMatrix.userId))

        MatrixLocalData.wipe(dir.absolutePath)
        assertTrue(controller.state.value is MessagingState.Unavailable)
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }
}
