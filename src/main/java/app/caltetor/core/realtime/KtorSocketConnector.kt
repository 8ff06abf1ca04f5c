package app.caltetor.core.realtime

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.websocket.WebSocketException
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import io.ktor.websocket.readText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Real [SocketConnector] backed by the [HttpClient]'s WebSocket support.
 *
 * A pump drains the ws session's incoming text and binary frames into an unbounded [Channel]
 * that the connection exposes; when the session ends (normally or with an exception) the
 * channel is closed, which is the consumer's disconnect signal.
 *
 * Failure mapping: a [ResponseException] or [WebSocketException] while establishing the session
 * → [SocketRefusedException]; anything else propagates unchanged.
 */
class KtorSocketConnector(private val client: HttpClient) : SocketConnector {
    override suspend fun connect(url: String): SocketConnection {
        val session = try {
            client.webSocketSession(url)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            // Ktor throws on a non-101 response: a definitive refusal, not transient
            throw SocketRefusedException(e.message, e)
        } catch (e: WebSocketException) {
            // refusals without an HTTP response are treated the same way
            throw SocketRefusedException(e.message, e)
        }

        // The channel is unbounded, so the pump's send never suspends on a slow consumer and
        // session frames keep being drained.
        val incoming = Channel<WireFrame>(Channel.UNLIMITED)
        // the pump: a clean end of the session's frames or an exception both end the channel
        session.launch {
            try {
                for (frame in session.incoming) {
                    when (frame) {
                        is Frame.Text -> incoming.send(WireFrame.Text(frame.readText()))
                        is Frame.Binary -> incoming.send(WireFrame.Binary(frame.readBytes()))
                        else -> {} // other frame types are not forwarded
                    }
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the pump still stops; the finally below still closes
                // the channel.
                throw ce
            } catch (e: Exception) {
                // socket died — the consumer observes it as channel end
            } finally {
                // Closing in finally ends the channel on every path: clean end, socket error or
                // cancellation.
                incoming.close()
            }
        }
        return object : SocketConnection {
            override val incoming = incoming
            override suspend fun send(frame: WireFrame) {
                when (frame) {
                    is WireFrame.Text -> session.send(Frame.Text(frame.text))
                    is WireFrame.Binary -> session.send(Frame.Binary(true, frame.bytes))
                }
            }

            override suspend fun close() {
                // end receiving, then close the session best-effort
                incoming.close()
                try {
                    // Failures from closing the session are ignored, so this close does not throw
                    // for them.
                    session.close()
                } catch (e: Exception) {
                }
            }
        }
    }
}
