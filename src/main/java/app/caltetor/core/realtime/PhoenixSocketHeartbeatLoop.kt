/*
 * Sends a phoenix heartbeat every heartbeatMillis. Each tick, under the socket mutex, a
 * heartbeatRef still set from the previous tick counts as no answer, so the reader job is
 * cancelled and the loop returns; otherwise a new ref is stored and the frame queued.
 */
package app.caltetor.core.realtime

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject

internal suspend inline fun PhoenixSocketHeartbeatLoop(
    socket: PhoenixSocket,
    reader: Job,
    live: PhoenixSocket.Live,
    out: Channel<WireFrame>,
) {
    while (true) {
        delay(socket.heartbeatMillis)
        var stale = false
        socket.mutex.withLock {
            if (live.heartbeatRef != null) {
                stale = true
                return@withLock
            }
            val ref = socket.nextRef()
            live.heartbeatRef = ref
            // trySend never suspends while the mutex is held.
            out.trySend(
                WireFrame.Text(
                    PhoenixCodec.encodeText(
                        null,
                        ref,
                        "phoenix",
                        "heartbeat",
                        JsonObject(emptyMap()),
                    ),
                ),
            )
        }
        if (stale) {
            reader.cancel()
            return
        }
    }
}
