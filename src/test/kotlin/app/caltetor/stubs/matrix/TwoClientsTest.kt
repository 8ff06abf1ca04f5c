package app.caltetor.stubs.matrix

import io.ktor.http.Url
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.loginWith
import net.folivo.trixnity.client.media.createInMemoryMediaStoreModule
import net.folivo.trixnity.client.room
import net.folivo.trixnity.client.room.message.text
import net.folivo.trixnity.client.store.repository.createInMemoryRepositoriesModule
import net.folivo.trixnity.core.model.UserId
import net.folivo.trixnity.core.model.events.InitialStateEvent
import net.folivo.trixnity.core.model.events.m.room.EncryptionEventContent
import net.folivo.trixnity.core.model.events.m.room.Membership
import net.folivo.trixnity.core.model.events.m.room.RoomMessageEventContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Two real Trixnity clients against the homeserver stand-in: one makes an encrypted direct room and invites, the other joins and reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwoClientsTest {
    @Test fun `a message sent by one client reaches the other's sync`() = runBlocking<Unit> {
        MatrixHomeserverStandIn().start().use { homeserver ->
            val coach = homeserver.registerUser("@coach:localhost", "token-coach", "COACHDEV")
            val anna = homeserver.registerUser("@anna:localhost", "token-anna", "ANNADEV")
            val (a, b) = listOf(coach, anna).map { account ->
                MatrixClient.loginWith(
                    baseUrl = Url(homeserver.baseUrl),
                    repositoriesModuleFactory = { createInMemoryRepositoriesModule() },
                    mediaStoreModuleFactory = { createInMemoryMediaStoreModule() },
                    getLoginInfo = { Result.success(MatrixClient.LoginInfo(UserId(account.userId), account.deviceId, account.accessToken, null)) },
                ).getOrThrow().also { it.startSync() }
            }
            withTimeout(30_000) {
                val roomId = a.api.room.createRoom(
                    invite = setOf(UserId(anna.userId)), isDirect = true,
                    initialState = listOf(InitialStateEvent(EncryptionEventContent(), "")), // sent encrypted, relayed as is
                ).getOrThrow()
                b.room.getById(roomId).first { it?.membership == Membership.INVITE }
                b.api.room.joinRoom(roomId).getOrThrow()
                a.room.sendMessage(roomId) { text("hello anna") }
                val received = b.room.getLastTimelineEvent(roomId).filterNotNull().flatMapLatest { it }
                    .first { it.content?.getOrNull() is RoomMessageEventContent.TextBased.Text }
                assertEquals("hello anna" to coach.userId, (received.content?.getOrNull() as RoomMessageEventContent).body to received.event.sender.full)
                assertEquals("m.room.encrypted", homeserver.rooms.getValue(roomId.full).events.map { it.second }
                    .last { it["sender"]?.jsonPrimitive?.content == coach.userId }["type"]?.jsonPrimitive?.content)
                b.room.getById(roomId).first { it?.isDirect == true } // m.direct, set after the first sync, comes back through it
            }
            assertEquals(emptyList<String>(), homeserver.unrecognized)
            a.closeSuspending()
            b.closeSuspending()
        }
    }
}
