package app.caltetor.core.onwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A [BcnTransport] over a raw byte inlet and write function: runs the
 * [BcnFrame.Reader] over incoming bytes and frames outgoing messages with
 * [BcnFrame.encode], so the underlying link only has to move bytes.
 */
class BcnStreamTransport(
    incoming: Flow<ByteArray>,
    private val write: suspend (ByteArray) -> Unit,
    private val onClose: suspend () -> Unit = {},
) : BcnTransport {
    // One reader lives as long as the transport, so a frame split across chunks is completed by
    // later bytes.
    private val reader = BcnFrame.Reader()

    // Each collection collects incoming again and feeds the same shared reader.
    override val messages: Flow<ByteArray> = flow {
        incoming.collect { bytes -> for (msg in reader.feed(bytes)) emit(msg) }
    }

    /** Number of frames the reader rejected. */
    val badFrames: Int get() = reader.bad

    // Bodies are framed here, so callers pass bare messages.
    override suspend fun send(message: ByteArray) = write(BcnFrame.encode(message))

    override suspend fun close() = onClose()
}
