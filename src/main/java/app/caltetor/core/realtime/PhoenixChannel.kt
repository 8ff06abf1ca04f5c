package app.caltetor.core.realtime

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonElement

/**
 * A Phoenix channel handle on a [PhoenixSocket]: membership state, push, and leave. The
 * membership fields used by the socket are internal.
 */
class PhoenixChannel(
    val topic: String,
    private val socket: PhoenixSocket,
    internal val joinPayload: () -> JsonElement,
    internal val onMessage: suspend (PhoenixMessage) -> Unit,
) {
    internal var joinRef: String? = null
    internal var rejoinAttempts: Int = 0
    internal var left: Boolean = false
        /**
         * Only markLeft sets left, and nothing in this class sets it back to false.
         */
        private set

    private val _joined = MutableStateFlow(false)
    /** Whether the channel is currently joined. */
    val joined: StateFlow<Boolean> = _joined.asStateFlow()

    private val _joinError = MutableStateFlow<String?>(null)
    /** The last join error code, or null. */
    val joinError: StateFlow<String?> = _joinError.asStateFlow()

    /**
     * error defaults to the current value, so setJoined(true) keeps the last join error; pass null
     * to clear it.
     */
    internal fun setJoined(joined: Boolean, error: String? = _joinError.value) {
        _joined.value = joined
        _joinError.value = error
    }

    /** Marks the channel as left and no longer joined. */
    internal fun markLeft() {
        // Leaving does not touch joinError, so the last join error stays readable after leave.
        left = true
        _joined.value = false
    }

    /** Push `event` on this channel through the socket and suspend for its [PhoenixReply]; null when offline or unanswered. */
    suspend fun push(event: String, data: ByteArray, timeoutMillis: Long = 15_000L): PhoenixReply? =
        socket.push(this, event, data, timeoutMillis)

    /** Leave this channel through the socket. */
    suspend fun leave() = socket.leave(this)
}
