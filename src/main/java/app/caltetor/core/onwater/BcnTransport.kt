package app.caltetor.core.onwater

import kotlinx.coroutines.flow.Flow

/**
 * A message stream with framing already stripped: one message body per
 * [send] call and per [messages] element.
 */
interface BcnTransport {
    /** One message body per element. */
    val messages: Flow<ByteArray>
    /**
     * Takes an unframed body; the implementation adds any framing.
     */
    suspend fun send(message: ByteArray)
    suspend fun close()
}
