package app.caltetor.core.realtime

import kotlinx.coroutines.channels.ReceiveChannel

/** One live socket as seen by [PhoenixSocket]. */
interface SocketConnection {
    /** Incoming frames; ends when the socket closes. */
    val incoming: ReceiveChannel<WireFrame>
    /**
     * PhoenixSocket treats a throwing send as the end of this connection.
     */
    suspend fun send(frame: WireFrame)
    suspend fun close()
}
