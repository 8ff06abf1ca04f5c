package app.caltetor.coach.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.LiveSessionList
import app.caltetor.proto.v1.strength.LiveSessionSummary
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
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
                // A second watch of the same session gets the same channel back from the socket,
                // so the collector of the first is cancelled rather than left running beside it.
                refusals?.cancel()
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
            // A release that ran during the join leaves the channel again. A second join of the
            // topic returns this same channel, so keeping it twice changes nothing.
            val kept = mutex.withLock {
                if (retained > 0) liveChannel = channel
                retained > 0
            }
            if (!kept) runCatching { channel.leave() }
        }
        // The socket runs while anything is retained or a session is watched.
        if (needed) socket.start(scope) else socket.stop()
    }
}

/**
 * Session status values: [FINISHED] is the fallback for an empty
 * `gone.how`, [PAUSED] marks a paused session.
 */
const val FINISHED = "finished"
const val PAUSED = "paused"

/**
 * Fleet summaries → the athlete_id → marker map the roster dots.
 *
 * One marker per athlete. When an athlete has more than one live
 * session, a running one leads over a paused one, then the most
 * recently started one.
 *
 * Rows missing either id are dropped here.
 */
fun liveMarkers(sessions: List<LiveSessionSummary>): Map<String, LiveMarker> =
    sessions
        .filter { it.athlete_id.isNotEmpty() && it.session_id.isNotEmpty() }
        .groupBy { it.athlete_id }
        .mapValues { (_, rows) ->
            rows.sortedWith(
                compareBy<LiveSessionSummary> { it.status == PAUSED }
                    .thenByDescending { instantOrNull(it.started_at) ?: Instant.DISTANT_PAST },
            ).first()
                .let { LiveMarker(it.session_id, it.athlete_name, it.name, it.status == PAUSED, it.sets_done) }
        }

/**
 * Decodes one binary push. Text frames, unknown events and payloads that
 * fail to decode are `null`.
 */
fun watchEvent(message: PhoenixMessage): WatchEvent? {
    // Text frames are dropped even when they carry a known event name.
    if (!message.binary) {
        return null
    }
    // Decode failures become null here instead of escaping to the caller.
    return runCatching {
        when (message.event) {
            "session" -> WatchEvent.Snapshot(Session.ADAPTER.decode(message.data))
            "applied" -> WatchEvent.Changed(Applied.ADAPTER.decode(message.data))
            "gone" -> WatchEvent.Gone(SessionGone.ADAPTER.decode(message.data))
            else -> null
        }
    }.getOrNull()
}

/**
 * Fold one push into the view state.
 *
 * Once [WatchState.ended] is set the state is terminal and every later
 * event is ignored.
 *
 * @see WatchEvent
 * @see WatchState
 */
fun reduceWatch(
    state: WatchState,
    event: WatchEvent,
): WatchState {
    // This check comes before any event handling, so a late snapshot can never revive a session
    // that has ended.
    if (state.ended != null) {
        return state
    }
    return when (event) {
        is WatchEvent.Snapshot -> settle(state, event.session)

        is WatchEvent.Changed -> event.applied.session?.let { settle(state, it) } ?: state

        is WatchEvent.Gone ->
            state.copy(
                ended = event.gone.how.ifEmpty { FINISHED },
            )

        WatchEvent.Refused ->
            // A refusal only matters before the first snapshot arrived.
            if (state.session == null) {
                state.copy(refused = true)
            } else {
                state
            }

        is WatchEvent.Listed ->
            // The watched session is no longer in the server's live list:
            // it ended without a `gone`.
            if (state.sessionId in event.sessionIds) {
                state
            } else {
                // An empty reason still counts as ended, because only null means live. The state
                // therefore becomes terminal, but without the FINISHED fallback that a `gone`
                // gets.
                state.copy(ended = "")
            }
    }
}

/**
 * Only a strictly older revision is dropped, so an equal revision still replaces the snapshot. Any
 * accepted snapshot also clears an earlier refusal.
 */
private fun settle(
    state: WatchState,
    s: Session,
): WatchState =
    when {
        // Never let an older revision replace a newer snapshot.
        state.session != null && s.revision < state.session.revision -> state
        else -> state.copy(session = s, refused = false)
    }

/** Workout time from the server's own clocks. */
fun watchElapsedSeconds(
    s: Session,
    now: Instant,
): Int {
    // A missing or unparsable start shows as zero elapsed time.
    val started = instantOrNull(s.started_at) ?: return 0
    // A paused workout is frozen at the moment it stopped.
    val end = if (s.status == PAUSED) instantOrNull(s.paused_at) ?: now else now
    // Take a start of 10:00:00, now 10:30:00 and paused_seconds 300: the result is 1800 − 300 =
    // 1500. The floor at 0 stops the value going negative when paused_seconds exceeds the span or
    // the clocks disagree.
    return (end - started).inWholeSeconds
        .minus(s.paused_seconds)
        .coerceAtLeast(0L)
        .toInt()
}

/** Rest left from the server's `rest_until` — `0` when none, or when paused. */
fun watchRestSeconds(
    s: Session,
    now: Instant,
): Int {
    // A paused session has no rest running.
    if (s.status == PAUSED) {
        return 0
    }
    val until = instantOrNull(s.rest_until) ?: return 0
    // A rest_until in the past gives 0. For example, until 10:01:30 at now 10:01:00 leaves 30.
    return (until - now).inWholeSeconds.coerceAtLeast(0L).toInt()
}

/** An empty or malformed wire timestamp is "no time", never a crash. */
private fun instantOrNull(s: String): Instant? = if (s.isEmpty()) null else runCatching { Instant.parse(s) }.getOrNull()

/**
 * The watching socket, authenticated with [auth].
 *
 * @see StrengthWatch
 */
fun strengthWatch(
    auth: AuthSession,
    scope: CoroutineScope,
): StrengthWatch =
    StrengthWatch(
        socket =
            PhoenixSocket(
                connector = KtorSocketConnector(auth.authedClient),
                tokenProvider = {
                    auth.repository.current()?.accessToken?.let { token ->
                        PhoenixSocket.socketUrl(auth.baseUrl, "/api/socket", mapOf("token" to token))
                    }
                },
                tokenRefresher = { auth.repository.refresh() },
                heartbeatMillis = 25_000L,
            ),
        scope = scope,
        coachId = { auth.store.get("user_id") },
    )
