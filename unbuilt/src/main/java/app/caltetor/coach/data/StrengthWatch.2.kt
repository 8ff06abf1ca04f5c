package app.caltetor.coach.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.LiveSessionSummary
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Instant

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
                state.copy(watchRefused = true)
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
        else -> state.copy(session = s, watchRefused = false)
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
        ownerId = { auth.store.get("user_id") },
    )
