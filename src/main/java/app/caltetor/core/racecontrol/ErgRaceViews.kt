/*
 * Compose screens for running erg races: a summary card that opens a race, and a race-control
 * screen that drives one race through its steps. The control screen builds one control object per
 * race id, starts it while the screen is shown and stops it when the screen leaves, then redraws
 * from that object's state and frame values. The step buttons come from the actions allowed for
 * the current step. Each tap goes through a local send helper that calls the control object and
 * turns any refusal code into a localized message. The helper functions at the end map server code
 * strings to localized labels and colours, and show unknown codes as they are.
 */
package app.caltetor.core.racecontrol

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.resources.*
import app.caltetor.proto.v1.erg.LaneState
import app.caltetor.proto.v1.erg.RaceSummary

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/** A card summarising one race: its name, step, code and entry count. */
@Composable
fun ErgRaceSummaryCard(race: RaceSummary, onOpen: () -> Unit) {
    // The whole card is the click target, so a tap anywhere on it calls onOpen.
    OutlinedCard(onClick = onOpen, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(race.name, style = MaterialTheme.typography.titleSmall)
            // The step label, code line and entry line are joined by middle dots in that order,
            // all on one line of small text.
            Text(
                listOf(
                    ergRaceStepLabel(race.step),
                    stringResource(Res.string.ergrace_code, race.code),
                    stringResource(Res.string.ergrace_entries, race.entries),
                ).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The race-control screen: the current step, the allowed action buttons,
 * any control error and the lane list. [onStepChange] is told whenever the
 * step changes. [extra] sits below the buttons; [laneDetail] renders inside
 * each lane row.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ErgRaceControlScreen(
    session: AuthSession,
    race: RaceSummary,
    onBack: () -> Unit,
    onStepChange: (String) -> Unit = {},
    extra: @Composable () -> Unit = {},
    laneDetail: @Composable (LaneState) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    // Keyed on race.id, so recomposition reuses the same control, and switching to another race
    // builds a fresh one. The coroutine scope belongs to this composition, so its jobs are
    // cancelled when the screen leaves.
    val control = remember(race.id) { ergRaceControl(session, scope, race.id) }
    // Keyed on the control, so when the race changes, the old control's stop runs before the new
    // control's start.
    DisposableEffect(control) {
        control.start()
        onDispose { control.stop() }
    }
    val state = control.state.collectAsState()
    val frame = control.frame.collectAsState()
    // The selection, error and stop-confirmation state all reset when race.id changes, so lane
    // picks never carry over to another race.
    val selected = remember(race.id) { mutableStateOf(emptySet<Int>()) }
    val error = remember(race.id) { mutableStateOf<String?>(null) }
    val confirmStop = remember(race.id) { mutableStateOf(false) }

    // Until the first state arrives (null), the step shown is the one from the summary the screen
    // was opened with.
    val step = state.value?.step ?: race.step
    // Holding the callback in updated state lets the effect call the latest lambda without
    // restarting. The effect runs once on first composition and again on each change of step.
    val onStepChangeState = rememberUpdatedState(onStepChange)
    LaunchedEffect(step) { onStepChangeState.value(step) }

    // Built during composition because stringResource needs it; send captures these strings for
    // use inside its coroutine.
    val reasonMessages = mapOf(
        "lanes_not_ready" to stringResource(Res.string.ergrace_err_lanes_not_ready),
        "no_lanes" to stringResource(Res.string.ergrace_err_no_lanes),
        "not_allowed" to stringResource(Res.string.ergrace_err_not_allowed),
        "offline" to stringResource(Res.string.ergrace_err_offline),
    )
    val otherError = stringResource(Res.string.ergrace_err_other)

    // control.control returns null on success or a reason code on refusal. Success clears both the
    // error and the lane selection. A refusal keeps the selection so the user can retry, and shows
    // the mapped message. A code missing from the map, such as "busy", falls back to otherError.
    fun send(action: String, lanes: List<Int> = emptyList()) {
        scope.launch {
            val reason = control.control(action, lanes)
            error.value = reason?.let { reasonMessages[it] ?: otherError }
            if (reason == null) selected.value = emptySet()
        }
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(race.name) },
            navigationIcon = { IconButton(onClick = onBack) { backIcon() } },
        )
    }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Header line, for example the racing step label, a middle dot, then the race code.
            item {
                Text(
                    ergRaceStepLabel(step) + " · " + stringResource(Res.string.ergrace_code, race.code),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            item {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Only the actions the control allows for the current step get buttons, so the
                    // set of buttons changes as the step changes.
                    for (action in ErgRaceControl.actions(step)) {
                        // Kick and false start act on the checked lanes. Every other action is
                        // sent with an empty lane list.
                        val needsLanes = action in setOf("kick", "false_start")
                        // Ready gets the filled primary button. Stop only opens the confirmation
                        // dialog at the end of this function, and nothing is sent until that
                        // dialog is confirmed.
                        when (action) {
                            // Pulling the plug takes a second tap, and the
                            // danger colour.
                            "stop" -> OutlinedButton(
                                onClick = { confirmStop.value = true },
                                colors = ButtonDefaults.outlinedButtonColors(
                                    contentColor = CaltetorStatus.colors.danger,
                                ),
                            ) { Text(ergRaceActionLabel(action)) }
                            "ready" -> Button(onClick = { send(action) }) {
                                Text(ergRaceActionLabel(action))
                            }
                            else -> OutlinedButton(
                                onClick = { send(action, if (needsLanes) selected.value.toList() else emptyList()) },
                                enabled = !needsLanes || selected.value.isNotEmpty(),
                            ) { Text(ergRaceActionLabel(action)) }
                        }
                    }
                }
            }
            // The error row is added only while a message is set; a later successful action
            // removes it.
            error.value?.let { message ->
                item { Text(message, color = CaltetorStatus.colors.danger) }
            }
            item { extra() }
            item { laneListHeader() }
            // Lane numbers of zero or below are left out, and the rest are sorted ascending, so
            // lanes 3, 0 and 1 list as 1 then 3.
            val lanes = (state.value?.lanes ?: emptyList()).filter { it.lane > 0 }.sortedBy { it.lane }
            // With no lanes, the message row replaces the list, and items then adds nothing.
            if (lanes.isEmpty()) item { noLanesMessage() }
            // Rows are keyed by lane number, which LazyColumn requires to be unique. Place and
            // meters come from the frame entry with the same lane number, and are null when there
            // is no frame or no match; distance is truncated to whole meters. A lane can be
            // checked only during the ready, racing or false-start steps, and only if it has not
            // dropped.
            items(lanes, key = { it.lane }) { lane ->
                LaneRow(
                    lane = lane,
                    place = frame.value?.lanes?.firstOrNull { it.lane == lane.lane }?.place,
                    meters = frame.value?.lanes?.firstOrNull { it.lane == lane.lane }?.distance_m?.toInt(),
                    selectable = step in setOf("ready", "racing", "false_start") && lane.status != "dropped",
                    selected = selected.value.contains(lane.lane),
                    onSelect = { on ->
                        selected.value = if (on) selected.value + lane.lane else selected.value - lane.lane
                    },
                    detail = { laneDetail(lane) },
                )
            }
        }
    }

    // The dialog sits outside the Scaffold so it overlays the whole screen. Confirming closes it
    // and then sends stop; dismissing or tapping outside only closes it.
    if (confirmStop.value) {
        AlertDialog(
            onDismissRequest = { confirmStop.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmStop.value = false
                    send("stop")
                }) { stopConfirmLabel() }
            },
            dismissButton = { TextButton(onClick = { confirmStop.value = false }) { closeLabel() } },
            title = { stopDialogTitle() },
            text = { stopDialogText() },
        )
    }
}

/**
 * One lane row: the lane number and name, the status in words and in
 * colour, and the place and meters once the lane has a place.
 */
@Composable
private fun LaneRow(
    lane: LaneState,
    place: Int?,
    meters: Int?,
    selectable: Boolean,
    selected: Boolean,
    onSelect: (Boolean) -> Unit,
    detail: @Composable () -> Unit,
) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Row(
            Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without the checkbox the row cannot change the selection, though the lane can remain
            // in the selected set from earlier.
            if (selectable) Checkbox(checked = selected, onCheckedChange = onSelect)
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    stringResource(Res.string.ergrace_lane, lane.lane) + " · " + lane.name,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    ergRaceLaneLabel(lane.status),
                    color = ergRaceLaneColor(lane.status),
                    style = MaterialTheme.typography.labelMedium,
                )
                // Shown only while the lane's countdown_start flag is set.
                if (lane.countdown_start) {
                    Text(
                        stringResource(Res.string.ergrace_countdown_start),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Each reason goes through ergRaceReasonLabel, and the labels are joined with
                // commas; the line is hidden when the lane has no reasons.
                val reasons = lane.reasons.map { ergRaceReasonLabel(it) }
                if (reasons.isNotEmpty()) {
                    Text(reasons.joinToString(", "), style = MaterialTheme.typography.bodySmall)
                }
                detail()
            }
            // The place column appears only for a positive place, so null or zero hides both place
            // and meters, and meters appear only beneath a place.
            if (place != null && place > 0) {
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Top) {
                    Text(stringResource(Res.string.ergrace_place, place), style = MaterialTheme.typography.titleSmall)
                    meters?.let {
                        Text(stringResource(Res.string.ergrace_meters, it), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** Green when ready or finished, amber in doubt, red when the lane drops. */
@Composable
fun ergRaceLaneColor(status: String): Color = when (status) {
    "finished", "ready" -> CaltetorStatus.colors.success
    "false_start", "disconnected",
    "connected" -> CaltetorStatus.colors.warning
    "dropped" -> CaltetorStatus.colors.danger
    else -> MaterialTheme.colorScheme.onSurfaceVariant
}

/**
 * Unknown step codes are shown raw instead of failing.
 */
@Composable
fun ergRaceStepLabel(step: String): String = when (step) {
    "entries_open" -> stringResource(Res.string.ergrace_step_entries_open)
    "entries_closed" -> stringResource(Res.string.ergrace_step_entries_closed)
    "warm_up" -> stringResource(Res.string.ergrace_step_warm_up)
    "ready" -> stringResource(Res.string.ergrace_step_ready)
    "racing" -> stringResource(Res.string.ergrace_step_racing)
    "finished" -> stringResource(Res.string.ergrace_step_finished)
    "false_start" -> stringResource(Res.string.ergrace_step_false_start)
    "stopped" -> stringResource(Res.string.ergrace_step_stopped)
    else -> step
}

/**
 * Lane status labels; unknown statuses are shown raw, matching the colour helper's fallback.
 */
@Composable
fun ergRaceLaneLabel(status: String): String = when (status) {
    "waiting" -> stringResource(Res.string.ergrace_lane_waiting)
    "connected" -> stringResource(Res.string.ergrace_lane_connected)
    "disconnected" -> stringResource(Res.string.ergrace_lane_disconnected)
    "ready" -> stringResource(Res.string.ergrace_lane_ready)
    "racing" -> stringResource(Res.string.ergrace_lane_racing)
    "finished" -> stringResource(Res.string.ergrace_lane_finished)
    "false_start" -> stringResource(Res.string.ergrace_lane_false_start)
    "dropped" -> stringResource(Res.string.ergrace_lane_dropped)
    else -> status
}

/**
 * Leg-labelled reasons read as one sentence naming the leg and machine;
 * plain codes map through the reason list, and anything else shows raw.
 */
@Composable
fun ergRaceReasonLabel(reason: String): String {
    // A null parse result means the reason is treated as a plain code. Otherwise, the leg's own
    // reason picks a template filled with the leg and the machine.
    val leg = LegReason.parse(reason)
    return if (leg == null) {
        plainReasonLabel(reason)
    } else when (leg.reason) {
        "other_machine" -> stringResource(
            Res.string.ergrace_leg_other_machine,
            leg.leg,
            leg.machine,
        )
        "firmware" -> stringResource(
            Res.string.ergrace_leg_firmware, leg.leg, leg.machine,
        )
        "pm5_disconnected" -> stringResource(
            Res.string.ergrace_leg_pm5_disconnected, leg.leg, leg.machine,
        )
        "race_commands_refused" -> stringResource(
            Res.string.ergrace_leg_race_commands_refused, leg.leg, leg.machine,
        )
        "wrong_machine" -> stringResource(
            Res.string.ergrace_leg_wrong_machine, leg.leg, leg.machine,
        )
        "battery_low" -> stringResource(
            Res.string.ergrace_leg_battery_low, leg.leg, leg.machine,
        )
        else -> stringResource(
            Res.string.ergrace_leg_other,
            leg.leg,
            leg.machine,
            plainReasonLabel(leg.reason),
        )
    }
}

/**
 * Covers more codes than the leg templates do. Codes such as flywheel_moving, busy or no_tach
 * reach a leg sentence only through the generic leg template, and unknown codes come back raw.
 */
@Composable
private fun plainReasonLabel(reason: String): String = when (reason) {
    "other_machine" -> stringResource(Res.string.ergrace_reason_other_machine)
    "firmware" -> stringResource(Res.string.ergrace_reason_firmware)
    "pm5_disconnected" -> stringResource(Res.string.ergrace_reason_pm5_disconnected)
    "flywheel_moving" -> stringResource(Res.string.ergrace_reason_flywheel_moving)
    "busy" -> stringResource(Res.string.ergrace_reason_busy)
    "clock_unstable" -> stringResource(Res.string.ergrace_reason_clock_unstable)
    "race_commands_refused" -> stringResource(Res.string.ergrace_reason_race_commands_refused)
    "wrong_machine" -> stringResource(Res.string.ergrace_reason_wrong_machine)
    "battery_low" -> stringResource(Res.string.ergrace_reason_battery_low)
    "phone_disconnected" -> stringResource(Res.string.ergrace_reason_phone_disconnected)
    "no_tach" -> stringResource(Res.string.ergrace_reason_no_tach)
    else -> reason
}

/**
 * Button labels for the action codes; any action without a label here appears under its raw code.
 */
@Composable
fun ergRaceActionLabel(action: String): String = when (action) {
    "open_entries" -> stringResource(Res.string.ergrace_action_open_entries)
    "close_entries" -> stringResource(Res.string.ergrace_action_close_entries)
    "warm_up" -> stringResource(Res.string.ergrace_action_warm_up)
    "ready" -> stringResource(Res.string.ergrace_action_ready)
    "restart" -> stringResource(Res.string.ergrace_action_restart)
    "false_start" -> stringResource(Res.string.ergrace_action_false_start)
    "stop" -> stringResource(Res.string.ergrace_action_stop)
    "kick" -> stringResource(Res.string.ergrace_action_kick)
    else -> action
}
