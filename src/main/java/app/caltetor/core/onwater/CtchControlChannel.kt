package app.caltetor.core.onwater

import kotlinx.coroutines.flow.Flow

/**
 * Transport for one control session: outbound request frames and inbound
 * response frames.
 */
interface CtchControlChannel {
    /** Sends one outbound request frame. */
    suspend fun write(request: ByteArray)

    /**
     * Inbound response frames. A dropped frame surfaces as a timeout of the
     * request it answers.
     */
    val responses: Flow<ByteArray>
}
