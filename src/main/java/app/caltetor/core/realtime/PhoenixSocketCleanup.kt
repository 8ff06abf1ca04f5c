/*
 * Tears down one live session: under the socket mutex it detaches the session if still current and
 * drains its pending replies, then completes them with null and closes the outbound channel and
 * connection.
 */
package app.caltetor.core.realtime

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.withLock

internal suspend inline fun PhoenixSocketCleanup(
    socket: PhoenixSocket,
    live: PhoenixSocket.Live,
    out: Channel<WireFrame>,
    connection: SocketConnection,
) {
    var wasLive = false
    val pending = socket.mutex.withLock {
        // Identity check keeps a stale session from clearing a newer one.
        wasLive = socket.live === live
        if (wasLive) {
            socket.live = null
            socket.channels.values.forEach { it.setJoined(false) }
        }
        val waiting = live.pending.values.toList()
        live.pending.clear()
        waiting
    }
    pending.forEach { it.complete(null) }
    if (wasLive) socket._connected.value = false
    out.close()
    try {
        connection.close()
    } catch (e: Exception) {
    }
}
