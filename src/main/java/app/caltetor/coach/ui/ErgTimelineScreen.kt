/*
 * Replays one assignment's erg session and follows it live. Stored frames are fetched once from
 * the replay API, and each new lane frame from the watch is appended to the same per-athlete map
 * of timestamped frames. That map is rebuilt into an ErgTimeline, and its live edge bounds a
 * cursor: null means follow live, and playback steps the cursor one unit per second until it
 * rejoins the edge. Athletes whose first frame is within a minute of the latest first frame are
 * always shown. The rest appear only after being picked as compare chips. Each shown athlete gets
 * a card with the readings at the cursor and a strip of how far they reached in each column.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgReplayApi
import app.caltetor.coach.data.ErgTimeline
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.TimelinePoint
import app.caltetor.coach.data.ergPace
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.erg_live_heart_rate
import app.caltetor.coach.resources.erg_live_pace
import app.caltetor.coach.resources.erg_live_rate
import app.caltetor.coach.resources.erg_live_watts
import app.caltetor.coach.resources.erg_timeline
import app.caltetor.coach.resources.erg_timeline_behind
import app.caltetor.coach.resources.erg_timeline_compare
import app.caltetor.coach.resources.erg_timeline_empty
import app.caltetor.coach.resources.erg_timeline_extend
import app.caltetor.coach.resources.erg_timeline_extended
import app.caltetor.coach.resources.erg_timeline_interval
import app.caltetor.coach.resources.erg_timeline_live
import app.caltetor.coach.resources.erg_timeline_pause
import app.caltetor.coach.resources.erg_timeline_play
import app.caltetor.coach.resources.erg_timeline_point
import app.caltetor.coach.resources.erg_timeline_rest
import app.caltetor.coach.resources.erg_timeline_strip
import app.caltetor.coach.resources.erg_timeline_unavailable
import app.caltetor.coach.resources.erg_timeline_until
import app.caltetor.coach.resources.erg_timeline_waiting
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.proto.v1.LiveReplay
import app.caltetor.proto.v1.LiveSensorFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Width of the start window used by split: an athlete whose first frame is at most this many
 * milliseconds before the latest first frame counts as part of the session.
 */
private const val START_WINDOW_MS = 60_000L
/**
 * Tabular figures give every digit the same width, so changing readings and clocks don't shift the
 * text around them.
 */
private val tabularNumbers = TextStyle(fontFeatureSettings = "tnum")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgTimelineScreen(
    watch: ErgWatch,
    api: ErgReplayApi,
    assignmentId: String,
    workoutName: String,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Per athlete, (milliseconds, frame) pairs: replayed frames use their received time and live
    // frames use the time they were seen on this device. Replayed frames are placed ahead of any
    // live ones.
    val frames = remember { mutableStateMapOf<String, List<Pair<Long, LiveSensorFrame>>>() }
    val names = remember { mutableStateMapOf<String, String>() }
    val devices = remember { mutableStateMapOf<String, String>() }
    // Stays null while the replay is loading and if the fetch failed, so nothing that depends on
    // it is shown in either case.
    val info = remember { mutableStateOf<LiveReplay?>(null) }
    // The place in the session the athletes are shown for. `null` follows
    // the live edge.
    val cursor = remember { mutableStateOf<Double?>(null) }
    // Playback is only ever switched on with a non-null cursor (see onPlay), and it is switched
    // off by any seek, by going live or by reaching the edge.
    val playing = remember { mutableStateOf(false) }
    // Athletes outside the start window that were picked for comparison.
    val pace = remember { mutableStateMapOf<String, Boolean>() }

    LaunchedEffect(assignmentId) {
        // A failed fetch is swallowed: info stays null and only live frames fill the screen.
        val replay = runCatching { api.replay(assignmentId) }.getOrNull()
        info.value = replay
        replay?.athletes?.forEach { fetched ->
            names[fetched.athlete_id] = fetched.name
            devices[fetched.athlete_id] = fetched.device
            val timed =
                fetched.frames.mapNotNull { sample ->
                    sample.frame?.let { sample.received_ms to it }
                }
            // Replayed frames go before whatever the lane effect may already have appended for
            // this athlete, so the list keeps running from old to new. Names and devices from the
            // replay overwrite earlier values unconditionally.
            frames[fetched.athlete_id] = timed + frames[fetched.athlete_id].orEmpty()
        }
    }

    // Retain and release are paired over the screen's lifetime, or over the lifetime of this watch
    // instance if it changes.
    DisposableEffect(watch) {
        watch.retain()
        onDispose { watch.release() }
    }

    // Watch the athletes of this assignment.
    val all by watch.live.collectAsState()
    val markers = (all ?: emptyMap()).values.filter { it.assignmentId == assignmentId }
    val athleteIds = markers.map { it.athleteId }.toSet()
    // Keyed on the id set, so each change in the assignment's athletes calls watch again with the
    // new set. Its dispose does nothing, so the set is not cleared between changes.
    DisposableEffect(watch, athleteIds) {
        watch.watch(athleteIds)
        onDispose { }
    }
    // Clears the watched set only when the screen leaves or the watch changes, not when the
    // athlete ids change.
    DisposableEffect(watch) { onDispose { watch.watch(emptySet()) } }

    // Append each new lane frame, stamped with the time it was seen here.
    val lanes by watch.lanes.collectAsState()
    // Reruns on every new lanes value. That value carries all lanes, so a lane that didn't change
    // shows up again here.
    LaunchedEffect(lanes) {
        // One stamp is shared by every lane appended in this pass.
        val stamp = Clock.System.now().toEpochMilliseconds()
        lanes.forEach { (id, lane) ->
            val frame = lane.frame ?: return@forEach
            val seen = frames[id].orEmpty()
            // A frame equal to the athlete's last entry is skipped, so re-emitted unchanged lanes
            // don't pile up duplicate samples.
            if (seen.lastOrNull()?.second != frame) frames[id] = seen + (stamp to frame)
        }
        // Marker names only fill gaps and never replace a name already known from the replay or an
        // earlier marker.
        markers.forEach { marker ->
            if (marker.athleteName.isNotBlank() && names[marker.athleteId] == null) {
                names[marker.athleteId] = marker.athleteName
            }
        }
    }

    // Reading frames.toMap() during composition subscribes to the state map. The snapshot also
    // serves as the remember key, so any appended frame gives a new key and the timeline is
    // rebuilt.
    val timeline = remember(frames.toMap()) { ErgTimeline.build(frames.toMap()) }
    val edge = timeline.liveEdge
    // Null follows the edge, and a stored cursor beyond a shorter edge is pulled back. For
    // example, cursor 130.0 with edge 120.0 gives x = 120.0.
    val x = (cursor.value ?: edge).coerceIn(0.0, edge)

    // Playback: advance the cursor one second per second until it reaches
    // the live edge.
    val currentEdge by rememberUpdatedState(edge)
    LaunchedEffect(playing.value) {
        // Setting playing to false restarts this effect with the new key, and it ends here.
        if (!playing.value) return@LaunchedEffect
        delay(1_000)
        while (true) {
            // For example, with cursor 118 and edge 120 the next step sets 119. The step after
            // that reaches 120 ≥ 120, so the cursor returns to live and playback stops.
            val next = (cursor.value ?: currentEdge) + 1.0
            if (next >= currentEdge) {
                cursor.value = null
                playing.value = false
            } else {
                cursor.value = next
            }
            // Setting playing to false above also changes the effect's key, but breaking here
            // keeps this coroutine from sleeping another second first.
            if (!playing.value) break
            delay(1_000)
        }
    }

    // Recomputed with the same snapshot key as the timeline. Left is the start-window group and
    // right is everyone else.
    val (left, right) = remember(frames.toMap()) { split(frames.toMap()) }
    // Picked compare athletes join the start-window group. Sorting by name puts athletes without a
    // name first, since they sort by an empty string.
    val rowing =
        (left + right.filter { pace[it] == true })
            .sortedBy { names[it].orEmpty() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            stringResource(Res.string.erg_timeline),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        if (workoutName.isNotBlank()) {
                            Text(
                                workoutName,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(Res.string.common_back),
                        )
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The unavailable warning needs a loaded replay; null info shows nothing here.
            info.value?.let { replay ->
                if (!replay.available) {
                    Text(
                        stringResource(Res.string.erg_timeline_unavailable),
                        modifier = Modifier.padding(16.dp),
                        color = CaltetorStatus.colors.warning,
                    )
                }
            }
            if (rowing.isEmpty()) {
                EmptyBox(stringResource(Res.string.erg_timeline_empty))
            } else {
                CardList {
                    item("controls") {
                        // Coach messages placed on the slider as fractions of the edge.
                        val marks =
                            info.value?.messages.orEmpty().mapNotNull { message ->
                                val samples = frames[message.athlete_id].orEmpty()
                                // Messages that xAt can't place on this athlete's samples are
                                // dropped. The edge is floored at 1 so an empty timeline can't
                                // divide by zero. For example, at = 30 with edge 120 gives a mark
                                // at 0.25.
                                timeline.xAt(samples, message.sent_ms)?.let { at ->
                                    (at / edge.coerceAtLeast(1.0)).toFloat() to
                                        "${names[message.athlete_id].orEmpty()} · ${message.coach_name}: ${message.body}"
                                }
                            }
                        // Seeking to or past the edge goes back to live, and every seek stops
                        // playback. Play does nothing while the cursor is live, since there is
                        // nothing ahead to play.
                        Controls(
                            timeline = timeline,
                            x = x,
                            edge = edge,
                            playing = playing.value,
                            marks = marks,
                            onSeek = {
                                cursor.value = if (it >= edge) null else it
                                playing.value = false
                            },
                            onPlay = { if (cursor.value != null) playing.value = true },
                            onPause = { playing.value = false },
                            onLive = {
                                cursor.value = null
                                playing.value = false
                            },
                        )
                    }
                    for (id in rowing) {
                        item(id) {
                            // laneMachineLabel may return null, and then the name stands alone.
                            // Otherwise the machine is appended after " · ".
                            val machine = laneMachineLabel(devices[id].orEmpty())
                            val name = names[id].orEmpty()
                            AthleteRow(timeline, id, name + machine?.let { " · $it" }.orEmpty(), x)
                        }
                    }
                    // Shown only when some athletes fall outside the start window. Their chips
                    // move them into the rowing list.
                    if (right.isNotEmpty()) {
                        item("compare") {
                            CoachCard {
                                Text(
                                    stringResource(Res.string.erg_timeline_compare),
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                Row(
                                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    for (id in right) {
                                        FilterChip(
                                            selected = pace[id] == true,
                                            onClick = { pace[id] = pace[id] != true },
                                            label = { Text(names[id].orEmpty()) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Shown only for an available replay with a positive until_ms.
                    info.value
                        ?.takeIf { it.available && it.until_ms > 0 }
                        ?.let { replay ->
                            item("until") {
                                CoachCard {
                                    // until_ms is treated as epoch milliseconds and shown in the
                                    // device's time zone.
                                    val at = clockAt(replay.until_ms)
                                    Text(
                                        if (replay.extended_by.isBlank()) {
                                            stringResource(Res.string.erg_timeline_until, at)
                                        } else {
                                            // When extended_by is non-blank, that text is shown
                                            // with the new end time and no further extend button
                                            // is offered.
                                            stringResource(Res.string.erg_timeline_extended, at, replay.extended_by)
                                        },
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                    if (replay.extended_by.isBlank()) {
                                        OutlinedButton(
                                            onClick = {
                                                scope.launch {
                                                    // Extends the replay and replaces only info; the
                                                    // frame map is not touched. A failure keeps the
                                                    // previous info.
                                                    extendReplay(api, assignmentId, info)
                                                }
                                            },
                                            modifier = Modifier.padding(top = 8.dp),
                                        ) { Text(stringResource(Res.string.erg_timeline_extend)) }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}

@Composable
private fun AthleteRow(timeline: ErgTimeline, id: String, name: String, x: Double) {
    CoachCard {
        Text(name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        // A Frame is drawn as a rest note or as readings. Waiting and NotYet get a short muted
        // line, and the strip is drawn in every case.
        when (val point = timeline.at(id, x)) {
            is TimelinePoint.Frame -> {
                if (point.frame.resting) {
                    Text(stringResource(Res.string.erg_timeline_rest), color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier.padding(top = 4.dp),
                    ) {
                        // Each metric key must match the judgement's metric string. Missing
                        // readings show a dash, and zero rate, watts or heart rate also show a
                        // dash. Power is rounded to a whole number.
                        Value(stringResource(Res.string.erg_live_pace), ergPace(point.frame.speed)?.let(::paceClock) ?: "–", point.frame, "pace")
                        Value(stringResource(Res.string.erg_live_rate), point.frame.cadence?.takeIf { it > 0 }?.toString() ?: "–", point.frame, "rate")
                        Value(stringResource(Res.string.erg_live_watts), point.frame.power?.takeIf { it > 0f }?.roundToInt()?.toString() ?: "–", point.frame, "watts")
                        Value(stringResource(Res.string.erg_live_heart_rate), point.frame.heart_rate?.takeIf { it > 0 }?.toString() ?: "–", point.frame, "heart_rate")
                    }
                }
            }
            TimelinePoint.Waiting ->
                Text(stringResource(Res.string.erg_timeline_waiting), color = MaterialTheme.colorScheme.onSurfaceVariant)
            TimelinePoint.NotYet ->
                Text("–", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Strip(timeline, id, name, x)
    }
}

/** A labelled reading, coloured by the frame's judgement for [metric] when there is one. */
@Composable
private fun Value(label: String, value: String, frame: LiveSensorFrame, metric: String) {
    // Only the first judgement for the metric counts. Without one, the value keeps the surface
    // colour and no Word is shown.
    val judgement = frame.judgements.firstOrNull { it.metric == metric }
    Column {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        Text(
            value,
            color = judgement?.step?.let { stepColor(it) } ?: MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium.merge(tabularNumbers),
        )
        judgement?.let { Word(it) }
    }
}

/** The session's columns as a strip, filled as far as the athlete reached, with the cursor on top. */
@Composable
private fun Strip(timeline: ErgTimeline, id: String, name: String, x: Double) {
    val rest = MaterialTheme.colorScheme.surfaceVariant
    val rowing = MaterialTheme.colorScheme.primary
    val resting = MaterialTheme.colorScheme.outline
    val here = MaterialTheme.colorScheme.onSurface
    val describe = stringResource(Res.string.erg_timeline_strip, name)
    Canvas(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(14.dp)
                .padding(top = 6.dp)
                .semantics { contentDescription = describe },
    ) {
        // Floored at 1 so an empty timeline still maps positions without dividing by zero.
        val length = timeline.length.coerceAtLeast(1.0)
        drawRect(rest)
        for (column in timeline.columns) {
            // Columns the athlete never reached are skipped and keep the background colour.
            val reached = timeline.reached(id, column.key) ?: continue
            val start = (column.start / length * size.width).toFloat()
            // A partly reached column is filled only that far. For example, a column starting at
            // 60 with length 30, reached 12, timeline length 120 and a 300 px width starts at 150
            // px and is 30 px wide.
            val width = (min(reached, column.length) / length * size.width).toFloat()
            drawRect(
                if (column.key.rest) resting else rowing,
                topLeft = Offset(start, 0f),
                size = Size(width, size.height),
            )
        }
        // The cursor: a 2px line centred on x.
        drawRect(
            here,
            topLeft = Offset((x / length * size.width).toFloat() - 1f, 0f),
            size = Size(2f, size.height),
        )
    }
}

@Composable
private fun Controls(timeline: ErgTimeline, x: Double, edge: Double, playing: Boolean, marks: List<Pair<Float, String>>, onSeek: (Double) -> Unit, onPlay: () -> Unit, onPause: () -> Unit, onLive: () -> Unit) {
    // Whole units the cursor sits before the edge. For example, edge 120.4 and x 118 give 2, shown
    // as "0:02" behind. Zero means live.
    val behind = (edge - x).roundToInt()
    val place = columnLabel(timeline, x)
    CoachCard {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(place, modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelLarge.merge(tabularNumbers))
            Text(
                if (behind > 0) {
                    stringResource(Res.string.erg_timeline_behind, clock(behind))
                } else {
                    stringResource(Res.string.erg_timeline_live)
                },
                color = if (behind > 0) CaltetorStatus.colors.warning else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The column label doubles as the slider's spoken state, so the position is announced by
        // column rather than as a raw number.
        val point = stringResource(Res.string.erg_timeline_point)
        // The upper bound is floored at 1 so the slider never gets an empty range before any data
        // arrives.
        Slider(
            value = x.toFloat(),
            onValueChange = { onSeek(it.toDouble()) },
            valueRange = 0f..edge.toFloat().coerceAtLeast(1f),
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = point; stateDescription = place },
        )
        // Marks report fractions of the edge.
        TimelineMarks(marks) { onSeek(it * edge) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Enabled while playing so it can pause, or when behind so there is something to play.
            OutlinedButton(
                onClick = if (playing) onPause else onPlay,
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = playing || behind > 0,
            ) {
                Text(stringResource(if (playing) Res.string.erg_timeline_pause else Res.string.erg_timeline_play))
            }
            // Returns to live, and is enabled only when the cursor is behind.
            OutlinedButton(
                onClick = onLive,
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = behind > 0,
            ) { Text("∞") }
        }
    }
}

@Composable
private fun columnLabel(timeline: ErgTimeline, x: Double): String {
    // Empty when x lies in no column.
    val column = timeline.columnAt(x) ?: return ""
    val label =
        if (column.key.rest) {
            stringResource(Res.string.erg_timeline_rest)
        } else {
            // Indices are shown from one, so index 0 reads as interval 1.
            stringResource(Res.string.erg_timeline_interval, column.key.index + 1)
        }
    // Time elapsed inside the column. For example, x 75 in a column starting at 60 shows "… ·
    // 0:15".
    return "$label · " + clock((x - column.start).roundToInt())
}

/**
 * @return Athletes whose first frame came within [START_WINDOW_MS] of the
 * latest first frame, and everyone else.
 */
private fun split(frames: Map<String, List<Pair<Long, LiveSensorFrame>>>): Pair<List<String>, List<String>> {
    // Earliest stamp per athlete. Athletes with no samples drop out of both groups.
    val starts =
        frames.mapNotNull { (id, samples) ->
            samples.minOfOrNull { it.first }?.let { id to it }
        }.toMap()
    // With no starts at all, both lists are empty.
    val session = starts.values.maxOrNull() ?: return emptyList<String>() to emptyList()
    // The window is inclusive. For example, starts of 0, 50 000 and 200 000 give a session of 200
    // 000, and only the last is within 60 000, so the other two go right.
    val windowed = starts.entries.groupBy { session - it.value <= START_WINDOW_MS }
    return windowed[true].orEmpty().map { it.key } to windowed[false].orEmpty().map { it.key }
}

private fun clock(seconds: Int): String {
    // Negative input shows as 0:00. Minutes aren't wrapped into hours, so 3725 gives "62:05".
    val whole = seconds.coerceAtLeast(0)
    return "${whole / 60}:${(whole % 60).toString().padStart(2, '0')}"
}

/** Date and time of [ms] in the system time zone. */
private fun clockAt(ms: Long): String {
    // The date uses LocalDate's ISO text, followed by the hour and minute padded to two digits.
    val at = Instant.fromEpochMilliseconds(ms).toLocalDateTime(TimeZone.currentSystemDefault())
    return "${at.date} ${at.hour.toString().padStart(2, '0')}:${at.minute.toString().padStart(2, '0')}"
}
