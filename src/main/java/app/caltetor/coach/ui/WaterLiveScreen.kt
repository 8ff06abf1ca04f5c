/*
 * Shows a coaching screen for boats on the water: it subscribes the ErgWatch to the athletes in
 * the markers, buffers each lane's changing frames per athlete together with any recorded session
 * loaded from the replay API, and shows either the live lanes or lanes rebuilt from that buffer at
 * a rewind cursor. The chosen lanes feed BoatGaps, whose ordered gaps drive the map, the table
 * rows and the gap columns. WaterTimeline moves the cursor only through callbacks owned by
 * WaterLiveScreen, and a once-a-second clock keeps ages, the timeline end and staleness current.
 * Tapping a row or the all-boats action opens CoachMessageSheet for the chosen boats.
 */
package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgReplayApi
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.SentMessage
import app.caltetor.coach.resources.*
import app.caltetor.core.design.BoatsMap
import app.caltetor.core.design.MapBoat
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.resolveTheme
import app.caltetor.core.domain.Formats
import app.caltetor.core.onwater.BoatGap
import app.caltetor.core.onwater.BoatGaps
import app.caltetor.core.onwater.BoatPoint
import app.caltetor.proto.v1.LiveReplayMessage
import app.caltetor.proto.v1.LiveSensorFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.stringResource

/**
 * Live on-water boats with their gaps, a map, a replay timeline and a coach message sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaterLiveScreen(
    watch: ErgWatch,
    api: CoachApi,
    markers: List<ErgMarker>,
    onBack: () -> Unit,
    replayApi: ErgReplayApi? = null,
) {
    // The set is the effect's key and compares by content, so the subscription is renewed only
    // when the watched ids change, not on every new markers list.
    val athletes = markers.map { it.athleteId }.toSet()
    DisposableEffect(watch, athletes) {
        watch.watch(athletes)
        // On leaving, or when the keys change, the watch is reset to an empty set before any new
        // subscription starts.
        onDispose { watch.watch(emptySet()) }
    }
    val lanes by watch.lanes.collectAsState()
    val sent by watch.sent.collectAsState()
    // Ticks once a second; it keys the gap computation and the timeline end, so ages and staleness
    // move on even when no frame arrives.
    var now by remember { mutableLongStateOf(Clock.System.now().toEpochMilliseconds()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            now = Clock.System.now().toEpochMilliseconds()
        }
    }
    // The rewind position; null means following live.
    var cursor by remember { mutableStateOf<Long?>(null) }
    var playing by remember { mutableStateOf(false) }
    // Per athlete, pairs of receive time in epoch milliseconds and frame, in buffer order:
    // recorded frames first, live ones appended. replayLanes takes the last entry at or before the
    // cursor, and the timeline starts at each list's first entry.
    val replayFrames = remember { mutableStateMapOf<String, List<Pair<Long, LiveSensorFrame>>>() }
    val replayNames = remember { mutableStateMapOf<String, String>() }
    // Holds an athlete id, or ALL for every boat that hears messages; null keeps the message sheet
    // closed.
    var selected by rememberSaveable { mutableStateOf<String?>(null) }
    // The display-link dialog; offered only when there is a replay API.
    var displayLinkOpen by rememberSaveable { mutableStateOf(false) }
    var replayMessages by remember { mutableStateOf<List<LiveReplayMessage>>(emptyList()) }
    // Messages written in the sheet, kept across recreation.
    val messages = rememberSaveable(saver = listSaver({ it.toList() }, { it.toMutableStateList() })) {
        mutableStateListOf<String>()
    }

    // Load the recorded session; its frames go ahead of any already buffered ones.
    LaunchedEffect(replayApi) {
        val api = replayApi ?: return@LaunchedEffect
        // A load that throws or yields null is dropped, leaving the screen with live frames only.
        val replay = runCatching { api.water() }.getOrNull() ?: return@LaunchedEffect
        for (boat in replay.athletes) {
            replayNames[boat.athlete_id] = boat.name
            // Recorded entries without a frame are skipped; each kept one is stamped with its
            // received_ms.
            val frames = boat.frames.mapNotNull { frame -> frame.frame?.let { frame.received_ms to it } }
            replayFrames[boat.athlete_id] = frames + replayFrames[boat.athlete_id].orEmpty()
        }
        replayMessages = replay.messages
    }
    // Buffer live frames as they arrive; an unchanged frame is not appended again.
    LaunchedEffect(lanes) {
        // Runs again for every new lanes value; a lane with no frame adds nothing.
        lanes.forEach { (athleteId, lane) ->
            val frame = lane.frame ?: return@forEach
            val previous = replayFrames[athleteId].orEmpty()
            // Only the last buffered frame is compared, so a frame that recurs after a different
            // one is stored again.
            if (previous.lastOrNull()?.second != frame) {
                // The stamp is this device's clock at buffering time, not the fix time, so it is
                // on the same scale as the cursor and the ticker.
                replayFrames[athleteId] = previous + (Clock.System.now().toEpochMilliseconds() to frame)
            }
        }
    }
    // Playback steps the cursor one second per real second; because the effect is keyed on
    // playing, setting it false also cancels the loop.
    LaunchedEffect(playing) {
        if (!playing) return@LaunchedEffect
        while (true) {
            delay(1_000L)
            val current = cursor ?: break
            // Once a step would reach the present the cursor turns null: with now 100_000 and
            // cursor 99_500, 100_500 is not earlier, so the view returns to live and playing
            // stops.
            cursor = (current + 1_000L).takeIf { it < Clock.System.now().toEpochMilliseconds() }
            if (cursor == null) playing = false
            if (!playing) break
        }
    }
    // Live lanes of the watched athletes, or the replay at the cursor.
    val laneMap = remember(lanes, cursor, replayFrames.toMap()) {
        // The key holds a copy of replayFrames, since the state map stays the same object; a new
        // or replaced list changes the copy and recomputes the lanes.
        val at = cursor
        when {
            // Live lanes are limited to watched athletes, whereas replay lanes include every
            // buffered boat, including ones only in the recording.
            at == null -> lanes.filterKeys { it in athletes }
            else -> replayLanes(replayFrames, at)
        }
    }
    // The instant the table and map show.
    val shownAt = cursor ?: now
    // Keyed on now too, so gaps are recomputed each second; each track is passed through
    // BoatGaps.trim first.
    val gaps = remember(laneMap, now) {
        BoatGaps.compute(laneMap.mapValues { (_, lane) -> BoatGaps.trim(lane.track) })
    }
    val markerById = markers.associateBy { it.athleteId }
    // Boats seen only in the replay get a stand-in marker carrying their replay name.
    val markerMap = markerById + replayNames
        .filterKeys { it !in athletes }
        .mapValues { (athleteId, name) ->
            ErgMarker(athleteId, name, null, "", "water")
        }
    if (displayLinkOpen && replayApi != null) {
        WaterDisplayLinkDialog(replayApi) { displayLinkOpen = false }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(Res.string.water_live_title)) },
            navigationIcon = { IconButton(onClick = onBack) { AppIcon.Back() } },
            actions = {
                if (replayApi != null) {
                    TextButton(onClick = { displayLinkOpen = true }) {
                        Text(stringResource(Res.string.water_link_title))
                    }
                }
                if (markers.any { it.hearsMessages }) {
                    // Shown only when at least one marker hears messages; ALL later targets
                    // exactly those markers.
                    TextButton(onClick = { selected = ALL }) {
                        AppIcon.Chat()
                        Spacer(Modifier.width(6.dp))
                        Text(stringResource(Res.string.water_msg_all_boats))
                    }
                }
            },
        )
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The timeline starts at the oldest buffered receive time and stays hidden until some
            // frame is buffered.
            val earliest = replayFrames.values.mapNotNull { it.firstOrNull()?.first }.minOrNull()
            if (earliest != null) {
                // Marks sit at their fraction of the span from the oldest frame to now: with
                // earliest 0 and now 600_000, a message sent at 150_000 lies at 0.25. The span is
                // at least 1 ms, and messages outside it give fractions outside 0 to 1.
                WaterTimeline(
                    from = earliest,
                    now = now,
                    cursor = cursor,
                    playing = playing,
                    // Each replayed message as a mark at its place on the timeline.
                    marks = replayMessages.map { message ->
                        val fraction = (message.sent_ms - earliest).toFloat() / (now - earliest).coerceAtLeast(1L)
                        // A message for an athlete without a marker gets an empty name.
                        val who = markerMap[message.athlete_id]?.athleteName.orEmpty()
                        fraction to "$who · ${message.coach_name}: ${message.body}"
                    },
                    onSeek = { cursor = it; playing = false },
                    onPlay = { if (cursor != null) playing = true },
                    onPause = { playing = false },
                    onLive = { cursor = null; playing = false },
                )
            }
            // Until BoatGaps yields a boat only the waiting box shows, so neither the map nor the
            // message sheet can appear.
            if (gaps.isEmpty()) EmptyBox(stringResource(Res.string.water_live_waiting))
            else {
                // A single boat's targets come from markers, not markerMap, so a boat seen only in
                // the replay gets no target and an empty name.
                selected?.let { athleteId ->
                    val targets = if (athleteId == ALL) markers.filter { it.hearsMessages }
                        else markers.filter { it.athleteId == athleteId }
                    val name = if (athleteId == ALL) stringResource(Res.string.water_msg_all_boats)
                        else targets.firstOrNull()?.athleteName.orEmpty()
                    // The sheet shares the saved messages list and closes by clearing the
                    // selection.
                    CoachMessageSheet(name, targets, messages, watch) { selected = null }
                }
                // Map and rows both take shownAt, so staleness is judged at the cursor while
                // rewound.
                BoatsOnMap(api, gaps, laneMap, shownAt)
                TableHeader()
                LazyColumn(Modifier.fillMaxWidth()) {
                    // Keyed by athlete id so a row's state follows its boat when the order
                    // changes.
                    items(gaps.size, key = { gaps[it].id }) { index ->
                        val gap = gaps[index]
                        // The message shown is the one with the latest sentAtMs among those sent
                        // to this boat.
                        BoatRow(
                            gap = gap,
                            marker = markerMap[gap.id],
                            lane = laneMap[gap.id],
                            now = shownAt,
                            message = sent.values.filter { it.athleteId == gap.id }.maxByOrNull { it.sentAtMs },
                            onMessage = { selected = gap.id },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Marks the selection as every boat that hears messages rather than one athlete id.
 */
private const val ALL = "*"

/**
 * Shows how far the view lags live, play, pause and live buttons, a slider from the oldest
 * buffered frame to now, and message marks; it changes nothing itself and only reports through its
 * callbacks.
 */
@Composable
private fun WaterTimeline(
    from: Long,
    now: Long,
    cursor: Long?,
    playing: Boolean,
    marks: List<Pair<Float, String>>,
    onSeek: (Long) -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onLive: () -> Unit,
) {
    val atMs = cursor ?: now
    // Whole seconds behind live; with no cursor it is 0, which picks the live label. A lag of
    // 95_400 ms gives 95, shown "1:35".
    val behind = ((now - atMs) / 1000).toInt()
    // The instant the slider shows and the playback state, for screen readers.
    val position = stringResource(Res.string.erg_timeline_point)
    Column {
        val state = if (behind > 0) stringResource(Res.string.erg_timeline_behind, clock(behind))
            else stringResource(Res.string.erg_timeline_live)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                state,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
            )
            // Play is offered only while rewound, pause whenever playing.
            TextButton(onClick = if (playing) onPause else onPlay,
                enabled = playing || cursor != null) {
                Text(stringResource(if (playing) Res.string.erg_timeline_pause else Res.string.erg_timeline_play))
            }
            TextButton(onClick = onLive, enabled = cursor != null) { AppIcon.Live() }
        }
        // Values are milliseconds after from; because the range end follows now, the thumb stays
        // at the right end while live. The range is at least 1 so it is never empty.
        Slider(
            value = (atMs - from).toFloat(),
            onValueChange = { value ->
                // Close to the end of the track, follow live.
                val target = from + value.toLong()
                if (target < now - 1_500) onSeek(target) else onLive()
            },
            valueRange = 0f..((now - from).toFloat()).coerceAtLeast(1f),
            modifier = Modifier.fillMaxWidth().semantics {
                contentDescription = position
                stateDescription = state
            },
        )
        // A tapped mark's fraction maps back to a time under the same 1.5 s rule, so a mark near
        // the end returns to live.
        TimelineMarks(marks) { fraction ->
            val target = from + (fraction * (now - from)).toLong()
            if (target < now - 1_500) onSeek(target) else onLive()
        }
    }
}

/**
 * The boats where they are, at the instant the table shows.
 */
@Composable
private fun BoatsOnMap(api: CoachApi, gaps: List<BoatGap>, lanes: Map<String, ErgLane>, now: Long) {
    // Remembered per api so recompositions reuse one tile source; every tile request goes to
    // api.mapTile.
    val tiles = remember(api) {
        object : TileSource {
            override suspend fun tile(theme: String, z: Int, x: Int, y: Int): ByteArray? = api.mapTile(theme, z, x, y)
        }
    }
    // Without app preferences the style falls back to Auto.
    val style by (LocalAppPreferences.current?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val theme = resolveTheme(style)
    // A boat with no track point gets no pin; one without a position is labelled ↩.
    val boats = gaps.mapNotNull { gap ->
        val position = lanes[gap.id]?.track?.lastOrNull() ?: return@mapNotNull null
        MapBoat(
            label = gap.position?.toString() ?: "↩",
            lat = position.lat, lon = position.lon,
            stale = stale(lanes[gap.id], now),
        )
    }
    // Only the leader's last two minutes of track are drawn.
    val leader = gaps.firstOrNull { it.position == 1 }
    val track = leader?.let { lanes[it.id]?.track }.orEmpty().let { points ->
        val last = points.lastOrNull() ?: return@let emptyList()
        // A point is kept when at most 120 s before the last fix: with the last fix at 300_000 ms,
        // points from 180_000 ms on are drawn. With no boat at position 1 nothing is drawn.
        points.filter { last.fixMs - it.fixMs <= 120_000 }
    }.map { it.lat to it.lon }
    BoatsMap(
        boats = boats,
        track = track,
        tiles = tiles,
        theme = theme,
        attribution = "© OpenStreetMap",
        contentDescription = stringResource(Res.string.water_live_map),
        modifier = Modifier.fillMaxWidth().height(240.dp),
    )
}

@Composable
private fun TableHeader() {
    // Weights must match the cells in BoatRow (2.2, 0.8, 1.0, 1.0, 1.3, 1.3) so headings line up
    // with values.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Head(stringResource(Res.string.water_live_boat), Modifier.weight(2.2f))
        Head(stringResource(Res.string.water_live_rate), Modifier.weight(0.8f))
        Head(stringResource(Res.string.water_live_split), Modifier.weight(1.0f))
        Head(stringResource(Res.string.water_live_distance), Modifier.weight(1.0f))
        Head(stringResource(Res.string.water_live_to_leader), Modifier.weight(1.3f))
        Head(stringResource(Res.string.water_live_ahead), Modifier.weight(1.3f))
    }
}

@Composable
private fun Head(text: String, modifier: Modifier) = Text(
    text,
    modifier = modifier,
    maxLines = 2,
    style = MaterialTheme.typography.labelMedium,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
)

/**
 * Tapping anywhere on the row calls onMessage; the name column is followed by five value cells.
 */
@Composable
internal fun BoatRow(
    gap: BoatGap,
    marker: ErgMarker?,
    lane: ErgLane?,
    now: Long,
    message: SentMessage?,
    onMessage: () -> Unit,
) {
    val frame = lane?.frame
    val stale = stale(lane, now)
    val muted = if (stale) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface
    // The 48dp minimum height gives a touch target; role and click label describe the action to
    // accessibility services.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp)
            .clickable(onClickLabel = stringResource(Res.string.water_msg_open), role = Role.Button,
                onClick = onMessage)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(Modifier.weight(2.2f)) {
            Text(
                "${gap.position ?: "↩"}  ${marker?.athleteName.orEmpty()}",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = muted,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Under the name: how long the boat has been silent, that it rows back, or its boat.
            val detail = when {
                // Silence runs from the last fix to the shown instant: now 130_000 with the last
                // fix at 100_000 gives 30 s, shown "0:30".
                stale -> stringResource(
                    Res.string.water_live_no_data,
                    clock(((now - (lane?.track?.lastOrNull()?.fixMs ?: now)) / 1000).toInt()),
                )
                // Staleness wins over rowing back, and both over the boat details; blank name or
                // class parts are dropped, so the detail may be empty and is then not drawn.
                gap.rowingBack -> stringResource(Res.string.water_live_rowing_back)
                else -> listOfNotNull(marker?.boatName?.ifBlank { null }, marker?.boatClass?.ifBlank { null })
                    .joinToString(" · ")
            }
            if (detail.isNotBlank()) Text(detail, style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
            // The last message sent to this boat and its state.
            message?.let { sent ->
                Text(
                    "“${sent.body}” · ${messageStateWord(sent, now)}",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Zero or negative cadence or split shows a dash; a split of 95.7 s truncates to 95 and
        // reads "1:35".
        Cell(frame?.cadence?.takeIf { it > 0 }?.toString() ?: "–", muted, Modifier.weight(0.8f))
        Cell(frame?.split_seconds?.takeIf { it > 0 }?.let { clock(it.toInt()) } ?: "–", muted, Modifier.weight(1.0f))
        // Distance is truncated to whole metres.
        Cell(frame?.let { "${it.cumulative_distance.toInt()} m" } ?: "–", muted, Modifier.weight(1.0f))
        // The leader column passes level as false, so only the column for the boat ahead can read
        // level.
        Cell(gapText(gap.position, gap.metresToLeader, gap.secondsToLeader, false), muted, Modifier.weight(1.3f))
        Cell(gapText(gap.position, gap.metresToAhead, gap.secondsToAhead, gap.level), muted, Modifier.weight(1.3f))
    }
}

/**
 * Each cell announces its text to screen readers; merging bodyMedium over tabular lets
 * bodyMedium's own settings win, so tnum survives unless bodyMedium sets font features.
 */
@Composable
private fun Cell(text: String, color: Color, modifier: Modifier) = Text(
    text,
    modifier = modifier.semantics { contentDescription = text },
    maxLines = 2,
    style = tabular.merge(MaterialTheme.typography.bodyMedium),
    color = color,
)

/**
 * Checked in order: leader, then level, then a dash when metres or seconds is missing; otherwise
 * metres are truncated, so 12.8 becomes "12 m", with seconds formatted by Formats.decimal to one
 * place.
 */
@Composable
private fun gapText(position: Int?, metres: Double?, seconds: Double?, level: Boolean): String = when {
    position == 1 -> stringResource(Res.string.water_live_leader)
    level -> stringResource(Res.string.water_live_level)
    metres == null || seconds == null -> "–"
    else -> "${metres.toInt()} m · ${Formats.decimal(seconds, 1)} s"
}

private const val STALE_MS = 10_000L

/**
 * A lane without track points is never stale. With now 25_000 and the last fix at 14_000 the age
 * is 11_000 ms, so stale; exactly 10_000 is not.
 */
private fun stale(lane: ErgLane?, now: Long): Boolean {
    val last = lane?.track?.lastOrNull() ?: return false
    return now - last.fixMs > STALE_MS
}

/**
 * The OpenType tnum feature gives every digit the same width.
 */
private val tabular = TextStyle(fontFeatureSettings = "tnum")

/**
 * Minutes and two-digit seconds: 125 gives "2:05", 3700 gives "61:40" as there is no hour field,
 * and negatives become "0:00".
 */
private fun clock(seconds: Int): String {
    val s = seconds.coerceAtLeast(0)
    return "${s / 60}:${(s % 60).toString().padStart(2, '0')}"
}

/**
 * Each boat's frames received up to the cursor, as lanes; boats without a fix by then are left out.
 */
private fun replayLanes(
    frames: Map<String, List<Pair<Long, LiveSensorFrame>>>,
    cursor: Long,
): Map<String, ErgLane> = frames.mapValues { (athleteId, list) ->
    val upTo = list.filter { (received, _) -> received <= cursor }
    // The frame is the last entry in list order at or before the cursor; track points need a
    // positive fix time and a position other than 0,0, and a repeated fix time keeps only its
    // first point.
    ErgLane(
        athleteId = athleteId,
        frame = upTo.lastOrNull()?.second,
        track = upTo.mapNotNull { (_, frame) ->
            frame.takeIf { it.fix_time_ms > 0 && (it.latitude != 0.0f || it.longitude != 0.0f) }
                ?.let { BoatPoint(it.fix_time_ms, it.latitude.toDouble(), it.longitude.toDouble(), it.cumulative_distance) }
        }.distinctBy { it.fixMs },
    )
}.filterValues { it.track.isNotEmpty() }
