package app.caltetor.core.racecontrol

import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.RaceControl
import app.caltetor.proto.v1.erg.RaceControlResult
import app.caltetor.proto.v1.erg.RaceFrame
import app.caltetor.proto.v1.erg.RaceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The erg live race-control surface. Subscribes to `erg_race:<id>`, and keeps
 * the latest broadcast [RaceState] / [RaceFrame] as flows, and pushes the
 * race-control actions.
 */
class ErgRaceControl(
    private val socket: PhoenixSocket,
    private val scope: CoroutineScope,
    private val raceId: String,
) {
    private var channel: PhoenixChannel? = null
    private var ref = 0

    /**
     * Stays null until the first "state" broadcast arrives.
     */
    private val _state = MutableStateFlow<RaceState?>(null)
    val state: StateFlow<RaceState?> = _state.asStateFlow()

    private val _frame = MutableStateFlow<RaceFrame?>(null)
    val frame: StateFlow<RaceFrame?> = _frame.asStateFlow()

    fun start() {
        scope.launch {
            // The socket is started before joining the topic.
            socket.start(scope)
            // The channel is set only once join returns, so control() answers "offline" until
            // then.
            channel = socket.join("erg_race:$raceId") { onMessage(it) }
        }
    }

    fun stop() {
        scope.launch {
            channel?.leave()
            socket.stop()
        }
    }

    private fun onMessage(m: PhoenixMessage) {
        // Other events are ignored.
        when (m.event) {
            "state" -> _state.value = RaceState.ADAPTER.decode(m.data)
            "frame" -> _frame.value = RaceFrame.ADAPTER.decode(m.data)
        }
    }

    /**
     * Push a control action. Returns null on success, "offline" when there is no
     * channel or no reply, otherwise the server `error_code` ("invalid" if empty
     * or the reply cannot be decoded).
     */
    suspend fun control(action: String, lanes: List<Int> = emptyList()): String? {
        val ch = channel ?: return "offline"
        // Each push gets a fresh ref for this instance, and the counter is bumped before use, so
        // the first is "c1", then "c2".
        val r = "c${++ref}"
        val reply = ch.push("control", RaceControl(action = action, lanes = lanes, ref = r).encode())
            ?: return "offline"
        // A reply that fails to decode is reported as "invalid" instead of throwing.
        val result = runCatching { RaceControlResult.ADAPTER.decode(reply.data) }.getOrNull()
            ?: return "invalid"
        return if (result.ok) null else result.error_code.ifEmpty { "invalid" }
    }

    /**
     * An unknown step yields no legal actions.
     */
    companion object {
        /** Legal actions for the current `step`. */
        fun actions(step: String): List<String> = when (step) {
            "entries_open" -> listOf("close_entries", "stop")
            "entries_closed" -> listOf("open_entries", "warm_up", "stop")
            "warm_up" -> listOf("ready", "stop")
            "ready" -> listOf("warm_up", "false_start", "stop")
            "false_start" -> listOf("kick", "ready", "warm_up", "stop")
            "racing" -> listOf("false_start", "stop")
            "stopped" -> listOf("restart")
            else -> emptyList()
        }
    }
}
