package app.caltetor.core.realtime

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.MemoryStore
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.api.CaltetorApiStandIn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoenixSocketTest {
    @Test fun `joins, pushes with a reply and receives binary pushes over the socket`() = runBlocking<Unit> {
        val api = CaltetorApiStandIn().start()
        val user = api.addUser("c@example.org", "pw")
        val session = AuthSession(CaltetorApiConfig(api.baseUrl), MemoryStore(), false, "coach", ClientVersion("1"))
        session.repository.login(user.email, "pw")
        // The echo handler replies ok with the event name's bytes followed by the payload
        // reversed.
        api.socket.handle("echo:") { _, _, event, data -> "ok" to (event.toByteArray() + data.reversedArray()) }
        val socket = PhoenixSocket(
            connector = KtorSocketConnector(session.authedClient),
            tokenProvider = {
                session.repository.current()?.accessToken?.let {
                    // The URL is built each time it is asked for, with whatever access token the
                    // session holds; with no token the provider gives null.
                    PhoenixSocket.socketUrl(session.baseUrl, "/api/socket", mapOf("token" to it))
                }
            },
            heartbeatMillis = 200L,
        )
        // The SupervisorJob keeps one failed child from cancelling the socket's other coroutines,
        // and Dispatchers.IO keeps the blocking test thread free.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val received = CompletableDeferred<PhoenixMessage>()
            socket.start(scope)
            // The handler completes the deferred with the first message pushed to this channel.
            val channel = socket.join("echo:1") { received.complete(it) }
            // joined is a flow of booleans; first { it } suspends until the join is confirmed.
            withTimeout(10_000) { channel.joined.first { it } }
            val reply = channel.push("ping", byteArrayOf(1, 2, 3))!!
            assertEquals("ok", reply.status)
            // "ping" is four bytes, followed by the payload 1, 2, 3 reversed to 3, 2, 1.
            assertArrayEquals("ping".toByteArray() + byteArrayOf(3, 2, 1), reply.data)
            // A push on a topic nobody answers comes back as an error reply.
            val other = socket.join("none:1") { }
            withTimeout(10_000) { other.joined.first { it } }
            assertEquals("error", other.push("x", ByteArray(0))!!.status)

            api.socket.broadcast("echo:1", "state", byteArrayOf(9))
            val message = withTimeout(10_000) { received.await() }
            assertEquals("state", message.event)
            assertArrayEquals(byteArrayOf(9), message.data)
            // Heartbeats every 200 ms are answered, so the connection stays up.
            Thread.sleep(700)
            assertEquals(true, socket.connected.value)
            // Joins are recorded in order as "userId topic".
            assertEquals(listOf("${user.id} echo:1", "${user.id} none:1"), api.socket.joins.toList())
        } finally {
            // The socket is stopped before its scope is cancelled, and the server is closed last.
            socket.stop()
            scope.cancel()
            api.close()
        }
    }

    /**
     * https becomes wss and the base URL's trailing slash is dropped. "/websocket" is appended to
     * the path, the token's + is percent-encoded as %2B, and vsn=2.0.0 is added after it.
     */
    @Test fun `the socket URL takes the API's scheme and host`() {
        assertEquals(
            "wss://api.x.org/api/socket/websocket?token=a%2Bb&vsn=2.0.0",
            PhoenixSocket.socketUrl("https://api.x.org/", "/api/socket", mapOf("token" to "a+b")),
        )
    }
}
