package app.caltetor.coach.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.onwater.BoatGaps
import app.caltetor.core.onwater.BoatPoint
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveRecorderList
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import app.caltetor.proto.v1.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlin.math.cos
import kotlin.math.sqrt

/** Live erg recorders keyed by athlete id; recorders without an athlete are skipped. */
internal fun ergMarkers(list: LiveRecorderList): Map<String, ErgMarker> =
    list.recorders
        .filter { it.athlete_id.isNotEmpty() }
        .associate {
            // If two recorders share an athlete id, the later one wins.
            it.athlete_id to ErgMarker(
                athleteId = it.athlete_id,
                athleteName = it.athlete_name,
                assignmentId = it.assignment_id.ifEmpty { null },
                workoutName = it.workout_name,
                kind = it.kind.ifEmpty { "erg" },
                boatName = it.boat_name,
                boatClass = it.boat_class,
                hearsCoachMessages = it.hears_coach_messages,
                device = it.device.ifEmpty { "pm5" },
                deviceModel = it.device_model,
            )
        }

/** Route one Phoenix message to a typed event; null when it isn't ours. */
internal fun ergEvent(message: PhoenixMessage): ErgEvent? =
    if (!message.binary) {
        historyEvent(message)
    } else {
        // A payload that fails to decode yields null instead of throwing.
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
    is ErgEvent.Stopped -> lane.copy(stopped = true)
    is ErgEvent.Refused ->
        if (lane.frame == null) lane.copy(refused = true) else lane
}

/** Append a fix, draping the pre-frames history in front only at join. */
private fun ErgLane.withPoint(f: LiveSensorFrame): ErgLane {
    // Frames without a fix time carry no usable position.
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
    // A repeated fix time would add a zero-length step, so that frame is dropped.
    if (track.lastOrNull()?.fixMs == point.fixMs) return this
    var base = track
    if (track.isEmpty() && history.isNotEmpty()) {
        // Keep the history older than this fix and shift its distances so
        // it joins the first live frame.
        val retained = history.filter { it.fixMs < point.fixMs }
        base = retained.lastOrNull()?.let { anchor ->
            val offset = point.distance - anchor.metres(point) - anchor.distance
            retained.map { it.copy(distance = it.distance + offset) }
        } ?: emptyList()
    }
    // History is cleared here, so it is draped in front of the track at most once per lane.
    return copy(track = BoatGaps.trim(base + point), history = emptyList())
}

private fun localDistances(points: List<Triple<Double, Double, Long>>): List<BoatPoint> {
    var acc = 0.0
    var prev: BoatPoint? = null
    // Distances accumulate from 0 at the first point, so they are local to this history until they
    // are shifted at join.
    return points.map { (lat, lon, ms) ->
        BoatPoint(ms, lat, lon, 0.0).let { p ->
            if (prev != null) acc += prev!!.metres(p)
            prev = p
            p.copy(distance = acc)
        }
    }
}

private fun BoatPoint.metres(other: BoatPoint): Double {
    val r = 6_371_000.0
    val to = Math.PI / 180
    // Flat-earth approximation: longitude is scaled by the cosine of the mean latitude. It is good
    // for short hops between fixes.
    val dLon = (other.lon - lon) * to * cos((lat + other.lat) / 2 * to)
    return r * sqrt(dLon * dLon + ((other.lat - lat) * to) * ((other.lat - lat) * to))
}

/** Seconds per 500 m; null when stationary. */
fun ergPace(speedMetersPerSecond: Float): Double? =
    if (speedMetersPerSecond > 0f) 500.0 / speedMetersPerSecond else null

fun ergWatch(auth: AuthSession, scope: CoroutineScope): ErgWatch =
    ErgWatch(
        socket =
            PhoenixSocket(
                connector = KtorSocketConnector(auth.authedClient),
                tokenProvider = {
                    auth.repository.current()?.accessToken?.let {
                        // Null while no access token is stored.
                        PhoenixSocket.socketUrl(auth.baseUrl, "/api/socket", mapOf("token" to it))
                    }
                },
                tokenRefresher = { auth.repository.refresh() },
                heartbeatMillis = 25_000L,
            ),
        scope = scope,
        callerId = { auth.store.get("user_id") },
    )
