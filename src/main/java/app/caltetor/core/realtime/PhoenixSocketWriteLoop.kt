/*
 * Forwards each queued frame to the connection until the outbound channel closes; a send failure
 * cancels the reader job, while cancellation propagates unchanged.
 */
package app.caltetor.core.realtime

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

internal suspend inline fun PhoenixSocketWriteLoop(out: Channel<WireFrame>, connection: SocketConnection, reader: Job) {
    try {
        connection.run {
            for (frame in out) send(
                frame
            )
        }
    } catch (t: CancellationException) {
        throw t
    } catch (e: Exception) {
        reader.cancel()
    }
}
