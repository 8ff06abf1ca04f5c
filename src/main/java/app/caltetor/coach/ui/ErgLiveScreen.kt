/*
 * Shows live erg data for a coach, either for one athlete or as a squad grid with one column per
 * interval. Both screens read state streams from ErgWatch with collectAsState and tell it which
 * athlete ids to watch through DisposableEffect blocks that clean up when they leave composition.
 * The single-athlete path runs ErgLiveScreen, then ErgLiveScreenBody, then addCards, which adds
 * NowCard, ForceCurveCard and LapsCard. The squad path runs ErgSquadScreen, then ErgSquadTopBar
 * and ErgSquadBody, then ergSquadCardList, then ErgSquadRow and SquadCell. One ScrollState is
 * shared by the header and every row, and the helpers at the end turn speeds and seconds into pace
 * and clock strings.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.data.ergPace
import app.caltetor.coach.resources.*
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.erg_live_athlete
import app.caltetor.coach.resources.erg_live_calories
import app.caltetor.coach.resources.erg_live_done
import app.caltetor.coach.resources.erg_live_end_for_all
import app.caltetor.coach.resources.erg_live_force_curve
import app.caltetor.coach.resources.erg_live_laps
import app.caltetor.coach.resources.erg_live_machine_bike
import app.caltetor.coach.resources.erg_live_machine_ftms
import app.caltetor.coach.resources.erg_live_machine_rp3
import app.caltetor.coach.resources.erg_live_machine_treadmill
import app.caltetor.coach.resources.erg_live_meters
import app.caltetor.coach.resources.erg_live_refused
import app.caltetor.coach.resources.erg_live_rest
import app.caltetor.coach.resources.erg_live_rest_open
import app.caltetor.coach.resources.erg_live_retake_log_book
import app.caltetor.coach.resources.erg_live_rpm_value
import app.caltetor.coach.resources.erg_live_spm
import app.caltetor.coach.resources.erg_live_squad
import app.caltetor.coach.resources.erg_live_squad_empty
import app.caltetor.coach.resources.erg_live_title
import app.caltetor.coach.resources.erg_live_waiting
import app.caltetor.coach.resources.erg_msg_all
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveSensorFrame
import org.jetbrains.compose.resources.stringResource


private const val TREADMILL_DEVICE = "ftms_treadmill"

/**
 * Semibold digits with the OpenType "tnum" feature, so every digit has the same width; SquadCell
 * uses it for the live pace of an open interval.
 */
private val bigNumber = TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
/**
 * Same "tnum" tabular digits without the weight, used for lap rows and for finished or empty squad
 * cells.
 */
private val tabular = TextStyle(fontFeatureSettings = "tnum")

/**
 * Live view of one athlete's erg, fed by [ErgWatch].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgLiveScreen(watch: ErgWatch, marker: ErgMarker, onOpenSquad: (() -> Unit)?, onBack: () -> Unit) {
    // Key for the effect below, so changing the athlete disposes the old watch and registers the
    // new id.
    val athlete = marker.athleteId

    // The live channel takes a watch for the athletes on screen; this one screen has just
    // the one. Keyed on the athlete.
    DisposableEffect(watch, athlete) {
        // Registers a set holding just this athlete; on dispose an empty set is passed, so nothing
        // stays watched once the screen leaves or the athlete changes.
        watch.watch(setOf(marker.athleteId))
        onDispose { watch.watch(emptySet()) }
    }

    // Map from athlete id to that athlete's lane, unwrapped here because only one entry is needed.
    val lanes by watch.lanes.collectAsState()
    // Left as a State object rather than unwrapped; the NowCard item reads its value, so
    // connection changes reach that item without rebuilding the remembered card builder.
    val connected = watch.connected.collectAsState()
    // When no lane has arrived yet, a default ErgLane built from the id alone stands in, so the
    // body always has a lane to branch on.
    val lane = lanes[marker.athleteId] ?: ErgLane(marker.athleteId)
    // Set when the action in the top bar is tapped.
    val showing = rememberSaveable { mutableStateOf(false) }
    // Samples kept across configuration changes.
    val session = rememberSaveable(saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })) {
        // Starts empty. The listSaver writes it as a plain List and rebuilds a SnapshotStateList
        // on restore. It is handed to the message sheet as its recent list.
        mutableStateListOf<String>()
    }
    // May be null, which is why the lookup below uses a safe call.
    val all by watch.live.collectAsState()
    // This athlete's latest marker, or the one passed in.
    val current = all?.get(marker.athleteId) ?: marker

    // The refreshed marker drives the message sheet's title and target. The marker passed in
    // supplies the device for the cards, and onOpenSquad becomes the body's log-book callback.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // Falls back to the generic title resource when the marker has no athlete
                        // name.
                        Text(
                            if (marker.athleteName.isBlank()) stringResource(Res.string.erg_live_title) else marker.athleteName,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        if (marker.workoutName.isNotBlank()) {
                            Text(
                                marker.workoutName,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
                actions = {
                    TextButton(onClick = { showing.value = true }) {
                        // Tapping only sets the flag; ErgLiveScreenBody sees it and opens
                        // CoachMessageSheet.
                        Text(stringResource(Res.string.erg_live_end_for_all), color = MaterialTheme.colorScheme.error)
                    }
                },
            )
        },
    ) { padding ->
        ErgLiveScreenBody(current, session, watch, showing, lane, connected, marker, onOpenSquad, padding)
    }
}

/**
 * Content of the live erg screen: the message sheet while it is open, then
 * either a status box or the card list (now, force curve, laps, squad).
 */
@Composable
fun ErgLiveScreenBody(
    marker: ErgMarker,
    markers: SnapshotStateList<String>,
    watch: ErgWatch,
    sheetOpen: MutableState<Boolean>,
    lane: ErgLane,
    connected: State<Boolean>,
    deviceMarker: ErgMarker,
    onRetakeLogBook: (() -> Unit)?,
    padding: PaddingValues,
) {
    // The sheet is composed in addition to the column below, not instead of it, so the cards stay
    // in place while it is open.
    if (sheetOpen.value) {
        // Remembered per state object, so the sheet gets the same close lambda on every
        // recomposition; closing just clears the flag.
        val close = remember(sheetOpen) { { sheetOpen.value = false } }
        CoachMessageSheet(
            title = marker.athleteName,
            targets = listOf(marker),
            recent = markers,
            watch = watch,
            onDone = close,
        )
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once into a local, so the null check in the branch below and the remembered builder
        // both see the same frame.
        val frame = lane.frame
        // Order decides the view: a refused lane shows its notice even if frames exist, and the
        // waiting box appears only when there is no frame and the lane is not finished. A finished
        // lane with no frame still falls through to the cards, where NowCard shows the finished
        // status without metrics.
        when {
            lane.refused ->
                EmptyBox(stringResource(Res.string.erg_live_refused))
            frame == null && !lane.finished ->
                EmptyBox(stringResource(Res.string.erg_live_waiting))
            else -> {
                // The builder lambda is reused until one of its keys changes. connected keeps the
                // same identity when its value flips, so that update reaches NowCard through its
                // own read, not through this key.
                val body = remember<LazyListScope.() -> Unit>(lane, connected, deviceMarker, frame, onRetakeLogBook) {
                    {
                        addCards(frame, lane, onRetakeLogBook, deviceMarker, connected)
                    }
                }
                // Calls the remembered builder inside the list scope that CardList provides.
                CardList { body() }
            }
        }
    }
}

/**
 * Adds items in a fixed order (now, curve, laps, log-book button), each with a stable string key
 * so items keep their identity when the optional ones come and go.
 */
private fun LazyListScope.addCards(
    frame: LiveSensorFrame?,
    lane: ErgLane,
    onRetakeLogBook: (() -> Unit)?,
    marker: ErgMarker,
    connected: State<Boolean>,
) {
    // Always present, even for a finished lane without a frame.
    item(key = "now") {
        NowCard(lane, connected.value, marker.device)
    }
    // Force curve only while pulling and with more than one sample.
    val curve =
        if (frame == null || frame.resting || frame.force_curve_n.size <= 1) null else frame.force_curve_n
    // Example: a resting frame, or one with a single force sample, gives null here and adds no
    // curve item. This also guarantees ForceCurveCard at least two points.
    if (curve != null) {
        item(key = "curve") { ForceCurveCard(curve) }
    }
    // Laps are keyed by their zero-based number; the card appears once the first lap is in.
    if (lane.laps.isNotEmpty()) {
        item(key = "laps") { LapsCard(lane.laps) }
    }
    // With a null callback there is no button; otherwise tapping it calls the callback as is.
    onRetakeLogBook?.let { retake ->
        item(key = "squad") {
            OutlinedButton(
                onClick = retake,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(Res.string.erg_live_retake_log_book))
            }
        }
    }
}

/**
 * The "pm5" default applies only when a caller omits the device; addCards always passes the
 * marker's device.
 */
@Composable
private fun NowCard(lane: ErgLane, connected: Boolean, device: String = "pm5") {
    val frame = lane.frame
    // The connected flag is passed on as readOnly, which picks the note at the bottom of the card.
    CoachCard {
        nowCardContent(device, lane, frame, connected)
    }
}

// Column content of the live ERG card: machine label, lane status, the metrics
// for the current device type, and the connection note.
@Composable
private fun ColumnScope.nowCardContent(
    device: String,
    lane: ErgLane,
    live: LiveSensorFrame?,
    readOnly: Boolean,
) {
    // Devices with no label, including "pm5" and any unknown id, show no machine line.
    laneMachineLabel(device)?.let { name ->
        Text(name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
    // Finished wins over resting, and resting wins over the interval number. interval_index is
    // zero-based, so index 2 shows as interval 3, and a missing frame shows interval 1.
    val status = when {
        lane.finished -> stringResource(Res.string.erg_live_finished)
        live?.resting == true -> restText(live)
        else -> stringResource(Res.string.erg_live_interval, (live?.interval_index ?: 0) + 1)
    }
    // Finished status uses the plain surface color; resting and interval status use the success
    // color.
    Text(
        status,
        color = if (lane.finished) MaterialTheme.colorScheme.onSurface else CaltetorStatus.colors.success,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
    // Without a frame only the machine label, the status and the connection note are shown.
    if (live != null) {
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Two bike device ids share one layout, the treadmill id gets a running layout, and
            // every other id falls to the rowing layout.
            if (device == "ftms_bike" || device == "bike_sensors") {
                // Zero or missing power shows a dash rather than 0 W.
                Metric(
                    stringResource(Res.string.erg_live_watts),
                    live.power?.takeIf { it > 0 }?.let { stringResource(Res.string.erg_live_watts_value, it.toInt()) } ?: "–",
                    large = true,
                )
                Metric(
                    stringResource(Res.string.erg_live_rpm),
                    live.cadence?.takeIf { it > 0 }?.toString() ?: "–",
                    large = true,
                )
                // Speed is treated as metres per second: 10 m/s times 3.6 shows 36.0 km/h.
                Metric(
                    stringResource(Res.string.erg_live_speed),
                    "${Formats.decimal(live.speed * 3.6, 1)} km/h",
                    large = true,
                )
                // Bike trainer target power (erg), when set.
                live.target_power?.let {
                    // The target is truncated to whole watts before formatting.
                    Metric(
                        stringResource(Res.string.erg_live_target_watts),
                        stringResource(Res.string.erg_live_watts_value, it.toInt()),
                    )
                }
                live.grade?.let {
                    // The grade is shown with one decimal and a percent sign.
                    Metric(
                        stringResource(Res.string.erg_live_grade),
                        "${Formats.decimal(it.toDouble(), 1)} %",
                    )
                }
                val gearIndex = live.gear_index
                val gearCount = live.gear_count
                // Shown only when both values are known. The index is zero-based, so index 3 of 11
                // passes 4 and 11 to the format.
                if (gearIndex != null && gearCount != null) {
                    Metric(
                        stringResource(Res.string.erg_live_gear),
                        stringResource(Res.string.erg_live_gear_value, gearIndex + 1, gearCount),
                    )
                }
            } else if (device == "ftms_treadmill") {
                // Pace per kilometre from runPaceText. Unlike the rowing pace, this metric also
                // gets the scaled value.
                Metric(stringResource(Res.string.erg_live_pace_km), runPaceText(live), large = true, judged = judged(live, "pace"), scaled = scaled(live))
                Metric(
                    stringResource(Res.string.erg_live_speed),
                    "${Formats.decimal(live.speed * 3.6, 1)} km/h",
                    large = true,
                )
                // Incline, when the treadmill reports it.
                live.grade?.let {
                    Metric(
                        stringResource(Res.string.erg_live_incline),
                        "${Formats.decimal(it.toDouble(), 1)} %",
                    )
                }
            } else {
                // Rowing and any other device.
                Metric(stringResource(Res.string.erg_live_pace), paceText(live), large = true, judged = judged(live, "pace"))
                // The rowing rate is the frame's cadence, with zero or missing shown as a dash.
                Metric(
                    stringResource(Res.string.erg_live_rate),
                    live.cadence?.takeIf { it > 0 }?.toString() ?: "–",
                    large = true,
                    judged = judged(live, "rate"),
                )
            }
        }
        // This second row appears for every device type.
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            Metric(
                stringResource(Res.string.erg_live_watts),
                live.power?.takeIf { it > 0 }?.let { stringResource(Res.string.erg_live_watts_value, it.toInt()) } ?: "–",
                judged = judged(live, "watts"),
                // Treadmill shows pace as its target scale above — no watts target.
                scaled = scaled(live).takeIf { device != "ftms_treadmill" },
            )
            Metric(
                stringResource(Res.string.erg_live_heart_rate),
                live.heart_rate?.takeIf { it > 0 }?.toString() ?: "–",
                judged = judged(live, "heart_rate"),
            )
            // Cumulative distance is truncated to whole metres.
            Metric(
                stringResource(Res.string.erg_live_distance),
                stringResource(Res.string.erg_live_meters, live.cumulative_distance.toInt()),
            )
            // W′ balance, when reported.
            live.w_prime_balance?.let {
                // The balance is divided by 1000 before formatting, so 12345 becomes 12.345 ahead
                // of the one-decimal kJ format.
                Metric(stringResource(Res.string.erg_live_w_prime), stringResource(Res.string.erg_live_kj, Formats.decimal(it / 1000.0, 1)))
            }
            // Time/distance left in the interval, when reported.
            live.interval_remaining?.let {
                // The interval unit picks the format in leftText.
                Metric(stringResource(Res.string.erg_live_left), leftText(it, live.interval_unit))
            }
            // Drag factor, when reported.
            live.k_factor?.let {
                // Drag factor is shown with two decimals.
                Metric(stringResource(Res.string.erg_live_k_factor), "${Formats.decimal(it.toDouble(), 2)}")
            }
            // Resistance level, when reported.
            live.resistance_level?.let {
                // The resistance level is truncated to an integer.
                Metric(stringResource(Res.string.erg_live_resistance), it.toInt().toString())
            }
        }
    }
    // When connected is true, the read-only note shows in a muted color; when false, the offline
    // note shows in the warning color.
    Text(
        stringResource(if (readOnly) Res.string.erg_live_read_only else Res.string.erg_live_offline),
        Modifier.padding(top = 8.dp),
        color = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else CaltetorStatus.colors.warning,
        style = MaterialTheme.typography.labelSmall,
    )
}

// Tabular (fixed-width) digits so the lap columns line up.

// A titled card listing each lap with its number, distance, pace and stroke rate.
@Composable
private fun LapsCard(laps: Map<Int, LiveLapEvent>) {
    // A titled card with one row per completed lap.
    CoachCard {
        Text(
            stringResource(Res.string.erg_live_laps),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // The map has no guaranteed order, so entries are sorted by lap number. Numbers are
        // zero-based and shown plus one, so key 0 prints as 1.
        for ((number, lap) in laps.entries.sortedBy { it.key }) {
            Row(
                Modifier.fillMaxWidth().padding(top = 4.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A fixed 24 dp number column with tabular digits; the other three columns share
                // the remaining width equally.
                Text(
                    "${number + 1}",
                    style = tabular,
                    modifier = Modifier.width(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    stringResource(Res.string.erg_live_meters, lap.distance.toInt()),
                    style = tabular,
                    modifier = Modifier.weight(1f),
                )
                // ergPace can return null, for example when there is no usable speed, and then a
                // dash is shown.
                val pace =
                    ergPace(lap.avg_speed)?.let(::paceClock) ?: "–"
                Text(pace, style = tabular, modifier = Modifier.weight(1f))
                // Average cadence is truncated to whole strokes per minute.
                Text(
                    stringResource(Res.string.erg_live_spm, lap.avg_cadence.toInt()),
                    style = tabular,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * The squad grid for one assignment: one row per athlete, one column per interval, with a message
 * sheet that addresses every listed athlete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgSquadScreen(
    watch: ErgWatch,
    assignmentId: String,
    workoutName: String,
    onBack: () -> Unit,
    onTimeline: (() -> Unit)? = null,
) {
    // Hold the watch open while this screen is up.
    DisposableEffect(watch) {
        // retain when the screen enters composition and release when it leaves, so the two calls
        // are always paired.
        watch.retain()
        // The release runs on a new named thread, so onDispose returns without waiting for it.
        onDispose { Thread({ watch.release() }, "ergLive-wear-release").start() }
    }

    val liveById by watch.live.collectAsState()
    // Markers for this assignment, sorted by athlete name.
    val squad = liveById.orEmpty().values.filter { it.assignmentId == assignmentId }.sortedBy { it.athleteName }

    // A set, so the effect below restarts only when squad membership changes, not on reordering.
    val athleteIds = squad.map { it.athleteId }.toSet()
    DisposableEffect(watch, athleteIds) {
        // Re-registers the whole current id set on each membership change. Its dispose does
        // nothing, so the last set stays registered until the unwatch below.
        watch.watch(athleteIds)
        onDispose { }
    }

    DisposableEffect(watch) {
        // Keyed only on the watch, so unwatch runs when the screen leaves and not on every squad
        // change.
        onDispose { watch.unwatch() }
    }

    // Kept as State and passed down, so each row reads the current lanes itself.
    val lanes = watch.lanes.collectAsState()
    // Highest interval count seen across the lanes, at least 1.
    val leading = maxOf(1, lanes.value.values.maxOfOrNull { it.intervalsSeen } ?: 1)

    val showAllMessages = rememberSaveable { mutableStateOf(false) }
    // The list saver stores the sent bodies as a plain list and rebuilds a state list, so they
    // survive recreation.
    val recent = rememberSaveable(saver = listSaver(save = { it.toList() }, restore = { it.toMutableStateList() })) { mutableStateListOf<String>() }
    // A single scroll position shared by the header and every row, so their interval columns
    // scroll together.
    val scroll = rememberScrollState()

    // leading becomes the cell count of every row, and the lanes State is passed unread.
    Scaffold(topBar = { ErgSquadTopBar(workoutName, onBack, squad, showAllMessages) }) { padding ->
        ErgSquadBody(squad, recent, watch, showAllMessages, onTimeline, scroll, leading, lanes, padding)
    }
}

// Top bar of the squad screen: title with optional session name, back button and,
// when any marker can receive messages, a button that opens the message sheet for all.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ErgSquadTopBar(sessionName: String, onBack: () -> Unit, markers: List<ErgMarker>, showAllMessages: MutableState<Boolean>) {
    // Squad title with an optional session name below it.
    TopAppBar(
        title = {
            Column {
                Text(
                    stringResource(Res.string.erg_live_squad),
                    style = MaterialTheme.typography.titleMedium,
                )
                if (sessionName.isNotBlank()) {
                    Text(
                        sessionName,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onBack) { ErgLiveBackIcon() }
        },
        actions = {
            if (markers.any { it.hearsMessages }) {
                // The messages button appears only if at least one listed marker hears messages.
                TextButton(onClick = { showAllMessages.value = true }) { ErgLiveMessagesLabel() }
            }
        },
    )
}

// Body of the squad screen: the message sheet for all markers when opened, then either
// an empty hint or the list of squad cards.
@Composable
internal fun ErgSquadBody(
    markers: List<ErgMarker>,
    scrollStates: SnapshotStateList<String>,
    watch: ErgWatch,
    showAllMessages: MutableState<Boolean>,
    onSend: (() -> Unit)?,
    scrollState: ScrollState,
    index: Int,
    hasMessages: State<Map<String, ErgLane>>,
    innerPadding: PaddingValues,
) {
    // While open, the sheet targets every marker on the screen and shares the screen's saveable
    // recent list.
    if (showAllMessages.value) {
        CoachMessageSheet(
            title = stringResource(Res.string.erg_msg_all),
            targets = markers,
            recent = scrollStates,
            watch = watch,
            onDone = { showAllMessages.value = false },
        )
    }
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // With no markers for the assignment, an empty hint replaces the list.
        if (markers.isEmpty()) {
            EmptyBox(stringResource(Res.string.erg_live_squad_empty))
        } else {
            // The builder is remembered against its inputs. The lanes State keeps its identity, so
            // lane updates reach rows through their own reads rather than by rebuilding this
            // lambda.
            val buildCards =
                remember(onSend, scrollState, index, markers, hasMessages) {
                    { scope: LazyListScope ->
                        scope.ergSquadCardList(hasMessages, index, onSend, markers, scrollState)
                    }
                }
            CardList(content = buildCards)
        }
    }
}

// Builds the card list of the squad screen: a timeline button, a header row,
// and one item per athlete.
fun LazyListScope.ergSquadCardList(
    lanes: State<Map<String, ErgLane>>,
    intervalCount: Int,
    onOpenTimeline: (() -> Unit)?,
    stations: List<ErgMarker>,
    listState: ScrollState,
) {
    // Only added when a timeline callback is given.
    if (onOpenTimeline != null) {
        item(key = "timeline") {
            OutlinedButton(onClick = onOpenTimeline, modifier = Modifier.fillMaxWidth(),
                content = { Text("Open timeline") })
        }
    }
    // The 112 dp label and 88 dp cells match the widths in ErgSquadRow and SquadCell, and the
    // header uses the same scroll state, so the numbers stay over their columns.
    item(key = "header") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(Res.string.erg_live_athlete), Modifier.width(112.dp),
                style = MaterialTheme.typography.labelMedium)
            Row(Modifier.horizontalScroll(listState), verticalAlignment = Alignment.Top) {
                // Columns are numbered from 1 for display, while the cells use zero-based indexes.
                repeat(intervalCount) { index ->
                    Text((index + 1).toString(), Modifier.width(88.dp),
                        style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
    // Lazy list keys must be unique, so each athlete id may appear only once in stations.
    for (marker in stations) {
        item(key = marker.athleteId) {
            ErgSquadRow(marker, lanes, listState, intervalCount)
        }
    }
}

@Composable
fun ErgSquadRow(
    marker: ErgMarker,
    state: State<Map<String, ErgLane>>,
    scrollState: ScrollState,
    cellCount: Int,
) {
    // An athlete with no lane yet gets a default lane, so its cells fall to the dash case.
    val lane = state.value[marker.athleteId] ?: ErgLane(marker.athleteId)
    Row(
        Modifier.padding(vertical = 4.dp),
    ) {
        // Fixed-width name column that stays put while the cells to its right scroll.
        Column(Modifier.width(112.dp)) {
            Text(
                marker.athleteName,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            laneMachineLabel(marker.device)?.let { machine ->
                Text(
                    machine,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Marks the row as done once the lane is finished.
            if (lane.finished) Text(
                stringResource(Res.string.erg_live_done),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // Scrolls with the shared state, so all rows and the header move together.
        Row(Modifier.horizontalScroll(scrollState)) {
            // The cell count is the squad-wide maximum, so an athlete behind the leader shows
            // dashes in the later columns.
            repeat(cellCount) { index ->
                SquadCell(
                    lane,
                    index,
                    marker.device in listOf("bike_sensors", "ftms_bike"),
                )
            }
        }
    }
}

// Tabular figures, so changing digits keep their width.


@Composable
private fun ErgLiveBackIcon() =
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))

@Composable
private fun ErgLiveMessagesLabel() = Text(stringResource(Res.string.nav_messages))

/**
 * One interval column of one athlete. A completed lap wins; then the live frame if the lane is on
 * this interval; otherwise a dash.
 */
@Composable
private fun SquadCell(lane: ErgLane, index: Int, bike: Boolean = false) {
    // Bike devices label cadence in rpm, and every other device uses strokes per minute.
    val unit = if (bike) Res.string.erg_live_rpm_value else Res.string.erg_live_spm
    // Null when no lap with this index has finished yet.
    val rep = lane.laps[index]
    // The live frame only while this lane is still open on that interval; otherwise null.
    val current = lane.frame?.takeIf { rep == null && !lane.finished && it.interval_index == index }
    Column(
        modifier = Modifier.width(88.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Example: a lane on interval 2 with laps 0 and 1 done shows laps in cells 0 and 1, live
        // data in cell 2, and dashes beyond.
        when {
            rep != null -> {
                Text(
                    ergPace(rep.avg_speed)?.let { paceClock(it) } ?: "\u2013",
                    style = tabular,
                )
                // The lap's average cadence goes into the unit string chosen above.
                Text(
                    stringResource(unit, rep.avg_cadence),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            current != null -> {
                // During rest the cell shows the countdown or the open-rest label instead of pace.
                if (current.resting) {
                    Text(
                        restText(current),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    // The live pace is emphasised in the success color to set it apart from
                    // completed laps.
                    Text(paceText(current), style = bigNumber, color = CaltetorStatus.colors.success)
                    // A missing cadence is shown as 0 rather than a dash.
                    Text(
                        stringResource(unit, current.cadence ?: 0),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // No judgement means no word.
                    judged(current, "pace")?.let { Word(it) }
                }
            }
            else -> Text(
                "\u2013",
                style = tabular,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Draws the stroke's force samples as one line scaled to the card. The caller guarantees more than
 * one sample, which the step width below needs.
 */
@Composable
private fun ForceCurveCard(curve: List<Int>) {
    // Pre-resolve the @Composable string here — the Canvas {} block
    // below is a DrawScope and cannot call stringResource.
    val contentDesc = stringResource(
        Res.string.erg_live_force_curve)
    // Read outside the Canvas, because the draw block cannot read the theme.
    val lineColor = MaterialTheme.colorScheme.primary
    CoachCard {
        Text(
            contentDesc,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .padding(top = 8.dp)
                .semantics { contentDescription = contentDesc },
        ) {
            // The peak sets the vertical scale; the floor of 1 keeps the division below defined
            // when every sample is zero.
            val maxPoint = (curve.maxOrNull() ?: 1).coerceAtLeast(1)
            // Example: a width of 300 px with 4 samples gives a step of 100, so the points sit at
            // x 0, 100, 200 and 300.
            val stepX = size.width / (curve.size - 1)
            val path = Path()
            for (i in curve.indices) {
                val x = i * stepX
                // Screen y grows downward, so the value is subtracted from the height: with height
                // 140, a sample of 50 and a peak of 100 gives y 70, and the peak itself lands at
                // the top.
                val y = size.height -
                    size.height * curve[i] / maxPoint
                // The first point starts the path; each later one adds a straight segment.
                if (i == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            // The stroke width is given in dp and converted to pixels for the current density.
            drawPath(
                path,
                color = lineColor,
                style = Stroke(width = 3.dp.toPx()),
            )
        }
    }
}

@Composable
/** The rest countdown, or the open-rest label when no countdown is known. */
fun restText(frame: LiveSensorFrame): String =
    frame.rest_seconds_left?.let {
        // Seconds are truncated and shown as m:ss, so 75.0 becomes "1:15". A missing countdown
        // gives the open-rest label.
        stringResource(Res.string.erg_live_rest, clockText(it.toInt()))
    } ?: stringResource(Res.string.erg_live_rest_open)

@Composable
/** Remaining distance / calories / time to the target. */
private fun leftText(left: Float, unit: String): String {
    // Distance and calories are truncated into their resources, and time uses clockText, so 90
    // becomes "1:30". Any other unit shows the bare integer.
    return when (unit) {
        "distance" -> stringResource(
            Res.string.erg_live_meters, left.toInt())
        "calories" -> stringResource(
            Res.string.erg_live_calories, left.toInt())
        "time" -> clockText(left.toInt())
        else -> left.toInt().toString()
    }
}

/** Erg pace for the frame, or "–" while resting or without a pace. */
private fun paceText(frame: LiveSensorFrame): String {
    // No pace during rest, even if the frame still reports a speed.
    if (frame.resting) return "–"
    // A null from ergPace also gives a dash.
    return ergPace(frame.speed)?.let { paceClock(it) } ?: "–"
}

/** Running pace as 1000 / speed, or "–" while resting or stopped. */
private fun runPaceText(frame: LiveSensorFrame): String {
    // Zero and negative speeds are excluded before dividing. Example: 4 m/s gives 250 seconds per
    // kilometre, shown as "4:10.0".
    if (!frame.resting && !(frame.speed <= 0f)) {
        return paceClock(1000.0 / frame.speed)
    }
    return "–"
}

/** Machine label for a lane's device, or null for an unknown device. */
@Composable
fun laneMachineLabel(device: String): String? = when (device) {
    "ftms_rower" -> stringResource(Res.string.erg_live_machine_ftms)
    "ftms_bike", "bike_sensors" -> stringResource(Res.string.erg_live_machine_bike)
    "ftms_treadmill" -> stringResource(Res.string.erg_live_machine_treadmill)
    "rp3" -> stringResource(Res.string.erg_live_machine_rp3)
    else -> null
}

/** m:ss.t — unpadded minutes, two-digit seconds, one decimal: "1:42.4". */
fun paceClock(seconds: Double): String {
    // Rounds to the nearest tenth before splitting, so 59.96 becomes 600 tenths and shows
    // "1:00.0", not "0:60.0".
    val tenths = Math.rint(seconds * 10.0).toInt()
    // 600 tenths make a minute. Example: 102.44 seconds is 1024 tenths, giving 1 minute with 424
    // tenths left, so the result is "1:42.4".
    val m = tenths / 600
    val rest = tenths % 600
    // Whole seconds are padded to two digits, and the last tenth digit follows the point.
    return "$m:${(rest / 10).toString().padStart(2, '0')}.${rest % 10}"
}

/**
 * Minutes are unpadded and seconds are padded to two digits, so 75 gives "1:15" and 5 gives
 * "0:05".
 */
private fun clockText(sec: Int): String =
    "${sec / 60}:${(sec % 60).toString().padStart(2, '0')}"
