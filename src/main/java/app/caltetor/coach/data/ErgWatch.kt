/*
 * Keeps a coach's live erg telemetry on one Phoenix socket. A reference count from retain and
 * release decides whether the coach's recorder-list channel is open, and watch keeps one session
 * channel for each chosen athlete. Binary pushes are decoded from protobuf into map markers, lane
 * events or message acknowledgements and published through state flows. Lane events go through the
 * pure reducer, which builds each track from live fixes and joins any earlier JSON history in
 * front. Shared bookkeeping sits behind one mutex while joins and leaves run outside it, and
 * retain, release and watch each end in sync, which starts or stops the socket.
 */
package app.caltetor.coach.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.onwater.BoatGaps
import app.caltetor.core.onwater.BoatPoint
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.CoachMessageKind
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveRecorderList
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import app.caltetor.proto.v1.RecordingState
import app.caltetor.proto.v1.Timestamp
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Live erg telemetry over the coach socket: the cohort's recorders as map markers
 * from `session:coach:<coachId>` while retained, and event lanes for the watched
 * athletes from their `session:<athleteId>` channels.
 */
class ErgWatch(
    private val socket: PhoenixSocket,
    private val scope: CoroutineScope,
    /** Resolves the coach's id. */
    private val coachId: suspend () -> String?,
) {
    /**
     * Recorder-list channel; sync sets it only while retained is above zero and clears it when the
     * count reaches zero.
     */
    private var listChannel: PhoenixChannel? = null
    /**
     * Open athlete channels by athlete id, guarded by mutex; an athlete is stored only if it is
     * still in wanted once its join returns.
     */
    private val watched = LinkedHashMap<String, PhoenixChannel>()
    /**
     * Count of retain calls not yet released; release clamps it so it never goes below zero.
     */
    private var retained = 0
    /**
     * Latest set given to watch, read after each join to decide whether that channel is kept.
     */
    private var wanted: Set<String> = emptySet()
    /**
     * Guards listChannel, watched, retained and wanted; it is never held across a socket join or
     * leave.
     */
    private val mutex = Mutex()

    /**
     * Markers from the latest `recorders` push. Null while no list channel is
     * open, and until the first push lands.
     */
    private val _live = MutableStateFlow<Map<String, ErgMarker>?>(null)
    val live: StateFlow<Map<String, ErgMarker>?> = _live.asStateFlow()

    /** Live erg lanes for watched athletes, keyed by athlete id. */
    private val _lanes = MutableStateFlow<Map<String, ErgLane>>(emptyMap())
    val lanes: StateFlow<Map<String, ErgLane>> = _lanes.asStateFlow()

    /** Messages this coach sent, keyed by their `client_ref`. */
    private val _sent = MutableStateFlow<Map<String, SentMessage>>(emptyMap())
    /**
     * Each update keeps maxOf the old and new MessageState, so a state earlier in that enum's
     * order never replaces a later one.
     */
    val sent: StateFlow<Map<String, SentMessage>> = _sent.asStateFlow()

    /** True while the coach socket is open. */
    val connected: StateFlow<Boolean> get() = socket.connected

    /**
     * The increment and the join it triggers run later on the scope, so live can still be null
     * after this returns.
     */
    fun retain() {
        scope.launch {
            mutex.withLock { retained += 1 }
            sync()
        }
    }

    /**
     * An unmatched release leaves the count at zero; at zero sync leaves the list channel and
     * resets live to null.
     */
    fun release() {
        scope.launch {
            mutex.withLock { retained = (retained - 1).coerceAtLeast(0) }
            sync()
        }
    }

    /** Watch exactly [athleteIds]: joins the new ones, leaves the rest and drops their lanes. */
    fun watch(athleteIds: Set<String>) {
        scope.launch {
            // Leaving athletes are removed from watched under the lock at once, so an overlapping
            // watch call never counts them as joined.
            val (toJoin, toLeave) = mutex.withLock {
                wanted = athleteIds
                val join = athleteIds - watched.keys
                val leave = watched.filterKeys { it !in athleteIds }
                leave.keys.forEach { watched.remove(it) }
                join to leave.values.toList()
            }
            // Leave failures are swallowed so one failed leave doesn't stop the others.
            toLeave.forEach { runCatching { it.leave() } }
            // Dropped athletes lose their lane, kept ones keep theirs and new ones get an empty
            // lane before joining; watching {a, b} then {b, c} removes a, keeps b and adds an
            // empty c.
            _lanes.update { current ->
                val kept = current.filterKeys { it in athleteIds }
                kept + toJoin.associateWith { ErgLane(athleteId = it) }
            }
            toJoin.forEach { athleteId ->
                val channel = socket.join("session:$athleteId", onMessage = { message ->
                    onMessageEvent(message)
                    ergEvent(message)?.let { apply(athleteId, it) }
                })
                // The join ran outside the lock, so a later watch call may have dropped this athlete
                // or stored a channel for them meanwhile; the channel is then left so only wanted
                // athletes stay mapped, once each.
                val keep = mutex.withLock {
                    if (athleteId !in wanted || watched.containsKey(athleteId)) {
                        false
                    } else {
                        watched[athleteId] = channel
                        true
                    }
                }
                if (!keep) {
                    runCatching { channel.leave() }
                } else {
                    // A join error marks the lane as refused.
                    scope.launch {
                        // Collects for as long as the scope lives; null errors are ignored, and
                        // Refused only marks a lane that has had no frame yet.
                        channel.joinError.collect { error ->
                            if (error != null) apply(athleteId, ErgEvent.Refused)
                        }
                    }
                }
            }
            // Runs after the joins so the socket is started whenever anything is watched, even
            // with nothing retained.
            sync()
        }
    }

    /**
     * Leaves every athlete channel and clears all lanes; the socket stops only if nothing is
     * retained either.
     */
    fun unwatch() = watch(emptySet())

    /**
     * Sends [body] to [athleteId] on their session channel, tracked under a fresh
     * `client_ref` that is returned at once; the push itself runs on the scope.
     */
    fun send(
        athleteId: String,
        body: String,
        kind: CoachMessageKind = CoachMessageKind.COACH_MESSAGE_KIND_TEXT,
    ): String {
        val now = Clock.System.now()
        // The ref has the form m-<send epoch ms>-<random 0..999999>, so two sends in the same
        // millisecond share a ref only if the random parts match.
        val ref = "m-${now.toEpochMilliseconds()}-${Random.nextInt(1_000_000)}"
        // The bubble is stored before the push so the caller can show it at once under the
        // returned ref.
        _sent.update {
            it + (ref to SentMessage(
                clientRef = ref,
                athleteId = athleteId,
                body = body,
                sentAtMs = now.toEpochMilliseconds(),
            ))
        }
        scope.launch {
            // The channel is looked up at push time; an athlete not currently watched gets no
            // push.
            val channel = mutex.withLock { watched[athleteId] }
            val outbound = LiveCoachMessage(
                client_ref = ref,
                body = body,
                kind = kind,
                timestamp = Timestamp(now.epochSeconds, now.nanosecondsOfSecond),
            )
            val reply = channel?.push("coach_message", LiveCoachMessage.ADAPTER.encode(outbound))
            // No channel or a reply other than "ok" marks the message not delivered.
            val state = if (reply?.status == "ok") MessageState.SENT else MessageState.NOT_DELIVERED
            _sent.update {
                val bubble = it[ref] ?: return@update it
                // maxOf keeps a RECEIVED or SPOKEN ack that arrived before this reply.
                it + (ref to bubble.copy(state = maxOf(bubble.state, state)))
            }
        }
        return ref
    }

    /**
     * Handles echoes and acks of coach messages on athlete channels; text frames and undecodable
     * payloads are ignored.
     */
    private fun onMessageEvent(message: PhoenixMessage) {
        if (!message.binary) return
        when (message.event) {
            "coach_message_ack" -> {
                val ack = runCatching {
                    LiveCoachMessageAck.ADAPTER.decode(message.data)
                }.getOrNull() ?: return
                // Only SPOKEN and RECEIVED move a bubble; any other ack state leaves it alone.
                val state = when (ack.state) {
                    CoachMessageAckState.COACH_MESSAGE_ACK_STATE_SPOKEN -> MessageState.SPOKEN
                    CoachMessageAckState.COACH_MESSAGE_ACK_STATE_RECEIVED -> MessageState.RECEIVED
                    else -> return
                }
                _sent.update {
                    // An ack without client_ref is matched by server id, which a bubble only has
                    // once its coach_message echo arrived; with no match the map stays unchanged.
                    val ref = ack.client_ref.ifEmpty {
                        it.values.firstOrNull { bubble -> bubble.id == ack.id }?.clientRef
                    }.orEmpty()
                    val bubble = it[ref] ?: return@update it
                    it + (ref to bubble.copy(state = maxOf(bubble.state, state)))
                }
            }
            "coach_message" -> {
                val echoed = runCatching {
                    LiveCoachMessage.ADAPTER.decode(message.data)
                }.getOrNull() ?: return
                // The echo stores the server id that later ref-less acks are matched by, and lifts
                // the bubble to at least SENT.
                _sent.update {
                    val ref = echoed.client_ref
                    val bubble = it[ref] ?: return@update it
                    it + (ref to bubble.copy(
                        id = echoed.id,
                        state = maxOf(bubble.state, MessageState.SENT),
                    ))
                }
            }
        }
    }

    /**
     * Each recorders push replaces all markers; a payload that fails to decode keeps the previous
     * ones.
     */
    private fun onList(message: PhoenixMessage) {
        if (message.binary && message.event == "recorders") {
            runCatching { LiveRecorderList.ADAPTER.decode(message.data) }
                .getOrNull()
                ?.let { _live.value = ergMarkers(it) }
        }
    }

    /**
     * Events for an athlete with no lane, such as one watch just dropped, are discarded.
     */
    private fun apply(athleteId: String, event: ErgEvent) {
        _lanes.update { current ->
            val lane = current[athleteId] ?: return@update current
            current + (athleteId to reduceLane(lane, event))
        }
    }

    private suspend fun sync() {
        // Resolved before locking since it suspends; a null id skips the list join, but the socket
        // can still run for watched athletes.
        val id = coachId()
        var join: String? = null
        var drop: PhoenixChannel? = null
        val want = mutex.withLock {
            if (retained > 0 && id != null && listChannel == null) {
                join = id
            }
            if (retained == 0) {
                drop = listChannel
                listChannel = null
            }
            // The socket is wanted while anything is retained or any athlete channel is open.
            retained > 0 || watched.isNotEmpty()
        }
        drop?.let {
            runCatching { it.leave() }
            // live goes back to null only when a list channel was actually dropped.
            _live.value = null
        }
        join?.let { coach ->
            val channel = socket.join("session:coach:$coach", onMessage = { message -> onList(message) })
            // A release that ran during the join leaves the channel again. A second join of the
            // topic returns this same channel, so keeping it twice changes nothing.
            val keep = mutex.withLock {
                if (retained > 0) listChannel = channel
                retained > 0
            }
            if (!keep) runCatching { channel.leave() }
        }
        // start or stop is called on every sync, whatever state the socket is already in.
        if (want) socket.start(scope) else socket.stop()
    }
}

/** Live erg recorders keyed by athlete id; recorders without an athlete are skipped. */
internal fun ergMarkers(list: LiveRecorderList): Map<String, ErgMarker> =
    list.recorders
        .filter { it.athlete_id.isNotEmpty() }
        .associate {
            // An empty assignment id becomes null, and an empty kind or device falls back to erg
            // or pm5.
            it.athlete_id to ErgMarker(
                athleteId = it.athlete_id,
                athleteName = it.athlete_name,
                assignmentId = it.assignment_id.ifEmpty { null },
                workoutName = it.workout_name,
                kind = it.kind.ifEmpty { "erg" },
                boatName = it.boat_name,
                boatClass = it.boat_class,
                hearsMessages = it.hears_coach_messages,
                device = it.device.ifEmpty { "pm5" },
                deviceModel = it.device_model,
            )
        }

/** Route one Phoenix message to a typed event; null when it isn't ours. */
internal fun ergEvent(message: PhoenixMessage): ErgEvent? =
    if (!message.binary) {
        // Text frames can only yield track history; binary frames are protobuf.
        historyEvent(message)
    } else {
        // Any decode failure turns the message into null instead of throwing.
        runCatching {
            when (message.event) {
                "sensor_frame" -> ErgEvent.Frame(LiveSensorFrame.ADAPTER.decode(message.data))
                "lap_event" -> ErgEvent.Lap(LiveLapEvent.ADAPTER.decode(message.data))
                "state_event" -> when (LiveStateEvent.ADAPTER.decode(message.data).state) {
                    RecordingState.RECORDING_STATE_STARTED -> ErgEvent.Started
                    RecordingState.RECORDING_STATE_STOPPED -> ErgEvent.Stopped
                    else -> null
                }
                else -> null
            }
        }.getOrNull()
    }

/**
 * Expects a JSON object whose points array holds [lat, lon, ms] entries; shorter entries are
 * skipped, extra elements ignored, and any bad value drops the whole history.
 */
private fun historyEvent(message: PhoenixMessage): ErgEvent? =
    if (message.event != "track_history") null else runCatching {
        val points = Json.parseToJsonElement(message.data.decodeToString())
            .jsonObject["points"] ?: return@runCatching null
        ErgEvent.History(points.jsonArray.mapNotNull { entry ->
            entry.jsonArray
                .takeIf { it.size >= 3 }
                ?.let { p ->
                    Triple(p[0].jsonPrimitive.double, p[1].jsonPrimitive.double, p[2].jsonPrimitive.long)
                }
        })
    }.getOrNull()

/** Pure state reducer for one lane. */
internal fun reduceLane(lane: ErgLane, event: ErgEvent): ErgLane = when (event) {
    is ErgEvent.Frame -> lane.copy(frame = event.frame, refused = false).withPoint(event.frame)
    is ErgEvent.History -> lane.copy(
        history = localDistances(event.points.filter { it.third > 0L }),
    )
    // lap_number starts at 1; laps are keyed from 0.
    is ErgEvent.Lap -> lane.copy(
        laps = lane.laps + ((event.lap.lap_number - 1).coerceAtLeast(0) to event.lap),
    )
    is ErgEvent.Started -> ErgLane(athleteId = lane.athleteId)
    is ErgEvent.Stopped -> lane.copy(finished = true)
    is ErgEvent.Refused ->
        if (lane.frame == null) lane.copy(refused = true) else lane
}

/** Append a fix, draping the pre-frames history in front only at join. */
private fun ErgLane.withPoint(f: LiveSensorFrame): ErgLane {
    // A frame without a fix time adds no point, though the reducer has already stored the frame
    // itself.
    if (f.fix_time_ms <= 0L) return this
    // 0,0 means no position; skip it.
    if (f.latitude == 0f && f.longitude == 0f) return this
    val point =
        BoatPoint(
            fixMs = f.fix_time_ms,
            lat = f.latitude.toDouble(),
            lon = f.longitude.toDouble(),
            distance = f.cumulative_distance.toDouble(),
        )
    // A resent fix with the same time as the last point is dropped, so each fix appears once.
    if (track.lastOrNull()?.fixMs == point.fixMs) return this
    var base = track
    // History is draped only onto an empty track, i.e. the first fix after joining or after
    // Started resets the lane.
    if (track.isEmpty() && history.isNotEmpty()) {
        // Keep the history older than this fix and shift its distances so
        // it joins the first live frame.
        val retained = history.filter { it.fixMs < point.fixMs }
        // Example: live point at 1200 m, last older history point at 300 m local and 40 m away
        // gives offset 1200 − 40 − 300 = 860, so that point becomes 1160 m and meets the live one;
        // with no older history the base is empty.
        base = retained.lastOrNull()?.let { anchor ->
            val offset = point.distance - anchor.metres(point) - anchor.distance
            retained.map { it.copy(distance = it.distance + offset) }
        } ?: emptyList()
    }
    // History is cleared once used, so it is draped only once.
    return copy(track = BoatGaps.trim(base + point), history = emptyList())
}

/**
 * Gives each point its running path length from the first point; three points 10 m apart get 0, 10
 * and 20 m.
 */
private fun localDistances(points: List<Triple<Double, Double, Long>>): List<BoatPoint> {
    var acc = 0.0
    var prev: BoatPoint? = null
    return points.map { (lat, lon, ms) ->
        BoatPoint(ms, lat, lon, 0.0).let { p ->
            if (prev != null) acc += prev!!.metres(p)
            prev = p
            p.copy(distance = acc)
        }
    }
}

/**
 * Flat-earth approximation on a 6,371 km radius, with the longitude step scaled by the cosine of
 * the mean latitude; 0.001° of latitude comes to about 111 m.
 */
private fun BoatPoint.metres(other: BoatPoint): Double {
    val r = 6_371_000.0
    val to = Math.PI / 180
    val dLon = (other.lon - lon) * to * cos((lat + other.lat) / 2 * to)
    return r * sqrt(dLon * dLon + ((other.lat - lat) * to) * ((other.lat - lat) * to))
}

/** Seconds per 500 m; null when stationary. */
fun ergPace(speedMetersPerSecond: Float): Double? =
    if (speedMetersPerSecond > 0f) 500.0 / speedMetersPerSecond else null

/**
 * Builds the watch on a socket that authenticates with the current access token as a query
 * parameter, refreshes through the repository, and sends a heartbeat every 25 seconds; the coach
 * id is read from user_id in the store.
 */
fun ergWatch(auth: AuthSession, scope: CoroutineScope): ErgWatch =
    ErgWatch(
        socket =
            PhoenixSocket(
                connector = KtorSocketConnector(auth.authedClient),
                tokenProvider = {
                    auth.repository.current()?.accessToken?.let {
                        // With no current session the provider yields null instead of a URL.
                        PhoenixSocket.socketUrl(auth.baseUrl, "/api/socket", mapOf("token" to it))
                    }
                },
                tokenRefresher = { auth.repository.refresh() },
                heartbeatMillis = 25_000L,
            ),
        scope = scope,
        coachId = { auth.store.get("user_id") },
    )
