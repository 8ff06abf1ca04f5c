package app.caltetor.coach.data

import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.LiveSessionList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Tracks the coach's live sessions and a single watched session over a shared
 * Phoenix socket, keeping the socket running while either is needed.
 */
class StrengthWatch(
    private val socket: PhoenixSocket,
    private val scope: CoroutineScope,
    private val coachId: suspend () -> String?
) {
    private val mutex = Mutex()
    private val _live = MutableStateFlow<Map<String, LiveMarker>?>(null)
    val live: StateFlow<Map<String, LiveMarker>?> = _live.asStateFlow()

    private val _watching = MutableStateFlow(WatchState())
    val watching: StateFlow<WatchState> = _watching.asStateFlow()

    val connected get() = socket.connected

    private var retained = 0
    private var liveChannel: PhoenixChannel? = null
    private var liveIds: Set<String>? = null

    private var watched: PhoenixChannel? = null
    private var watchedId: String? = null
    private var refusals: Job? = null

    fun retain() {
        scope.launch {
            mutex.withLock { retained += 1 }
            sync()
        }
    }

    fun release() {
        scope.launch {
            // Extra releases stop at zero instead of going negative.
            mutex.withLock { retained = (retained - 1).coerceAtLeast(0) }
            sync()
        }
    }

    fun watch(sessionId: String) {
        scope.launch {
            val (prev, generation) = mutex.withLock {
                refusals?.cancel()
                watchedId = sessionId
                _watching.value = WatchState(sessionId)
                val prev = watched
                watched = null
                prev to sessionId
            }
            runCatching { prev?.leave() }
            val ch = socket.join("strength:session:$sessionId",
                { JsonObject(mapOf("revision" to JsonPrimitive(0))) }
            ) { msg ->
                watchEvent(msg)?.let { apply(generation, it) }
            }
            // Keep the joined channel only while this session is still the watched one.
            val owned = mutex.withLock {
                // The generation is the session id; a watch or unwatch that ran during the join
                // changes watchedId, so this channel is left instead of kept.
                if (watchedId == generation) {
                    watched = ch
                    true
                } else {
                    false
                }
            }
            if (!owned) {
                runCatching { ch.leave() }
                sync()
                return@launch
            }
            mutex.withLock {
                refusals = scope.launch {
                    // Only non-null join failures mark the session as refused.
                    ch.joinError.collect { failure ->
                        if (failure != null) apply(generation, WatchEvent.Refused)
                    }
                }
            }
            // Replay the last known live list for the newly watched session.
            val snapshot = liveIds
            if (snapshot != null) apply(generation, WatchEvent.Listed(snapshot))
            sync()
        }
    }

    fun unwatch(sessionId: String) {
        scope.launch {
            val ch = mutex.withLock {
                // An unwatch for any session other than the current one is ignored, so a late call
                // cannot clear a newer watch.
                if (watchedId != sessionId) return@launch
                refusals?.cancel()
                refusals = null
                watchedId = null
                val c = watched
                watched = null
                c
            }
            runCatching { ch?.leave() }
            sync()
        }
    }

    /**
     * Retries on a lost compare-and-set, and only reduces when the state still belongs to
     * sessionId, so events from a session no longer watched leave the state unchanged.
     */
    internal fun apply(sessionId: String, event: WatchEvent) {
        while (true) {
            val old = _watching.value
            val next = if (old.sessionId == sessionId) reduceWatch(old, event) else old
            if (_watching.compareAndSet(old, next)) return
        }
    }

    private fun onLive(message: PhoenixMessage) {
        // Non-binary or other events are ignored; an undecodable payload keeps the previous list.
        if (!message.binary || message.event != "live") return
        val list = runCatching {
            LiveSessionList.ADAPTER.decode(message.data)
        }.getOrNull() ?: return
        _live.value = liveMarkers(list.sessions)
        val ids = list.sessions.map { it.session_id }.toSet()
        liveIds = ids
        // Update the watched session, if any, with the new live list.
        val selected = _watching.value.sessionId
        if (selected.isNotEmpty()) apply(selected, WatchEvent.Listed(ids))
    }

    private suspend fun sync() {
        val coach = coachId()
        var stale: PhoenixChannel? = null
        var joinId: String? = null
        val needed: Boolean
        // Decisions are made under the lock, but leaving and joining happen outside it because
        // they suspend.
        mutex.withLock {
            // Joins only when no live channel exists yet; a null coach id skips the join until a
            // later sync.
            if (retained > 0 && coach != null && liveChannel == null) joinId = coach
            if (retained == 0) {
                stale = liveChannel
                liveChannel = null
            }
            needed = retained > 0 || watched != null
        }
        stale?.let {
            runCatching { it.leave() }
            _live.value = null
            liveIds = null
        }
        joinId?.let { id ->
            val channel = socket.join("strength:coach:$id") { onLive(it) }
            mutex.withLock { liveChannel = channel }
        }
        // The socket runs while anything is retained or a session is watched.
        if (needed) socket.start(scope) else socket.stop()
    }
}
