/*
 * Shows timing sessions in three views: a list of sessions on this phone and on the server, a
 * running session with a stopwatch and captured splits, and a read-only server session. The whole
 * screen reads one MutableState<LocalTimingSessions>. Child composables get the store, outbox and
 * that state and launch their edits on a composition scope. Undo, finish and visibility changes
 * build a new LocalTimingSession and pass it to persist. persist stores it, queues a sync op keyed
 * by clientRef and reloads the state, so the UI changes only after the store has been written.
 * Server calls made directly here are wrapped in runCatching; a failure raises an offline flag
 * instead of throwing.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalCapture
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.PickerAthlete
import app.caltetor.coach.data.PickerCrew
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingCaptureDto
import app.caltetor.coach.data.TimingPickers
import app.caltetor.coach.data.TimingSessionDto
import app.caltetor.coach.data.TimingStore
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.timing_assign_athlete
import app.caltetor.coach.resources.timing_assign_crew
import app.caltetor.coach.resources.timing_assign_hint
import app.caltetor.coach.resources.timing_closed_note
import app.caltetor.coach.resources.timing_elapsed
import app.caltetor.coach.resources.timing_empty
import app.caltetor.coach.resources.timing_gmt
import app.caltetor.coach.resources.timing_new_title
import app.caltetor.coach.resources.timing_no_athletes
import app.caltetor.coach.resources.timing_no_crews
import app.caltetor.coach.resources.timing_offline_note
import app.caltetor.coach.resources.timing_share_offline
import app.caltetor.coach.resources.timing_share_operate
import app.caltetor.coach.resources.timing_share_operate_hint
import app.caltetor.coach.resources.timing_share_watch
import app.caltetor.coach.resources.timing_share_watch_hint
import app.caltetor.coach.resources.timing_unassigned
import app.caltetor.coach.resources.timing_visibility_private
import app.caltetor.coach.resources.timing_visibility_public
import app.caltetor.coach.resources.timing_visibility_squad
import app.caltetor.core.domain.GoldMedal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.jetbrains.compose.resources.stringResource

/**
 * Writes [session] to the store as the live session, queues its sync and re-reads the store into
 * [state]. Every timing edit goes through here.
 */
internal suspend fun persist(
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
    session: LocalTimingSession,
) {
    // The order matters: the store is written first. By the time the sync op for this clientRef is
    // queued and the state is reloaded, the store already holds the new version.
    store.upsertActive(session)
    // The op carries only the session's clientRef, not the session's content.
    outbox.enqueue(CoachOp.SyncTiming.forSession(session.clientRef))
    // The state is set from what the store returns, not from session itself, so the screen shows
    // exactly what was stored.
    reload(store, state)
}

/** Re-reads the stored sessions into [state]. */
internal suspend fun reload(store: TimingStore, state: MutableState<LocalTimingSessions>) {
    // Writing a MutableState makes its readers recompose. Under the default structural-equality
    // policy, a value equal to the old one causes no recomposition.
    state.value = store.load()
}

/**
 * Stamps finishedAt with the current instant in ISO-8601 form and persists the copy.
 * RunningSession parses it back and uses it instead of the ticking clock. For example, a start at
 * 10:00:00.000 and a finish at 10:07:30.500 freeze the display at 450500 ms.
 */
private suspend fun endSession(
    current: LocalTimingSession,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(
    store,
    outbox,
    state,
    current.copy(finishedAt = Clock.System.now().toString()),
)

/**
 * Hands the result of TimingActions.undoLast(current) to persist with the same store, outbox and
 * state.
 */
private suspend fun undoLastSession(
    current: LocalTimingSession,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state, TimingActions.undoLast(current))

/** Fetch one timing session as the read-only source. */
private suspend fun loadTimingSession(api: CoachApi, id: String): TimingSessionDto = api.timingSession(id)

/**
 * The whole DTO goes to onAdopt unchanged each time this is invoked.
 */
private class AdoptSessionAction(
    private val onAdopt: (TimingSessionDto) -> Unit,
    private val dto: TimingSessionDto,
) : () -> Unit {
    override fun invoke() {
        onAdopt(dto)
    }
}

/**
 * Live timing: sessions kept on this phone (captured splits, their crews and athletes, synced
 * through the outbox) and the club's sessions on the server, which can be adopted here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTimingScreen(api: CoachApi, outbox: CoachOutbox, timing: TimingStore, onBack: () -> Unit) {
    // Coroutines launched on this scope are cancelled when the screen leaves composition,
    // including edits still in flight.
    val scope = rememberCoroutineScope()
    // Kept as a MutableState object, not a delegated var, because persist, reload and the child
    // composables write to it directly. It is empty until the first reload in the effect below.
    val state = remember { mutableStateOf(LocalTimingSessions()) }
    var remote by remember { mutableStateOf<List<TimingSessionDto>>(emptyList()) }
    var offline by remember { mutableStateOf(false) }
    // When set, this replaces all other content, and the back button clears it before leaving the
    // screen.
    var readOnly by remember { mutableStateOf<TimingSessionDto?>(null) }
    // Only while this is false does an active session take the place of the list.
    var showAll by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition. The local load comes
    // first, so phone sessions show even if the server call then fails or hangs.
    LaunchedEffect(Unit) {
        reload(timing, state)
        // On failure, remote keeps its previous value (empty on the first run) and only the
        // offline note is raised. Success clears the note again.
        runCatching { api.timingSessions() }
            .onSuccess { remote = it; offline = false }
            .onFailure { offline = true }
    }

    // Both values are copied into local vals so the when below can smart-cast them; a delegated
    // var such as readOnly cannot be smart-cast.
    val active = state.value.active
    val current = readOnly
    Scaffold(
        topBar = {
            TopAppBar(
                title = LiveTimingScreenSingletons.timingTitle,
                navigationIcon = {
                    IconButton(onClick = {
                        when {
                            // The first back press leaves the read-only view and only the second
                            // calls onBack.
                            readOnly != null -> readOnly = null
                            else -> onBack()
                        }
                    }, content = LiveTimingScreenSingletons.backIcon)
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp)) {
            // Priority is read-only view, then active session, then list. With both readOnly and
            // an active session set, the read-only view wins.
            when {
                current != null -> ReadOnlyTimingSession(current)
                active != null && !showAll -> RunningSession(
                    api = api, outbox = outbox, store = timing, state = state, session = active,
                    onAllSessions = { scope.launch { clearActiveAndReloadTimingSessions(timing, state) } },
                )
                else -> SessionList(
                    local = state.value.sessions,
                    remote = remote,
                    offline = offline,
                    onStart = { name, distance ->
                        showAll = false
                        scope.launch { addSession(name, distance, timing, outbox, state) }
                    },
                    onOpen = { s ->
                        showAll = false
                        scope.launch { setActiveAndReloadTimingSessions(timing, s.clientRef, state) }
                    },
                    onAdopt = { dto ->
                        scope.launch {
                            // The full session is fetched by id. On failure the offline note shows
                            // and the view stays on the list.
                            if (dto.seatRaceId != null) {
                                // A seat-race piece belongs to its seat race: it is shown, not edited.
                                runCatching { loadTimingSession(api, dto.id) }
                                    .onSuccess { readOnly = it }
                                    .onFailure { offline = true }
                            } else {
                                // showAll is cleared so that, once the state holds an active
                                // session, the running view replaces the list.
                                showAll = false
                                upsertFromDto(timing, dto, state)
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Form to start a new session, then the sessions on this phone and the server sessions not already
 * held here. Taps go back to the caller through onStart, onOpen and onAdopt.
 */
@Composable
private fun SessionList(
    local: List<LocalTimingSession>,
    remote: List<TimingSessionDto>,
    offline: Boolean,
    onStart: (String, Int?) -> Unit,
    onOpen: (LocalTimingSession) -> Unit,
    onAdopt: (TimingSessionDto) -> Unit,
) {
    // Plain remember: the typed text survives recomposition but is lost when the list leaves
    // composition, for example when a session opens.
    var name by remember { mutableStateOf("") }
    var distance by remember { mutableStateOf("") }
    // Server sessions already held on this phone are listed once, under this phone.
    val held = local.mapNotNull { it.serverId }.toSet()
    // Example: a local session has serverId s1 and clientRef c2. A remote s1 is dropped as held,
    // and a remote s2 with clientRef c2 is dropped as the same session. A remote s3 with a null
    // clientRef stays.
    val server = remote.filter { it.id !in held && (it.clientRef == null || local.none { l -> l.clientRef == it.clientRef }) }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item {
            Text(stringResource(Res.string.timing_new_title), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = name, onValueChange = { name = it },
                label = LiveTimingScreenSingletons.nameHint,
                singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            // Non-digits are stripped as typed, so "12a0" becomes "120". An empty field, or one
            // past Int.MAX_VALUE such as "99999999999", parses to null, and the session starts
            // with no distance.
            OutlinedTextField(
                value = distance, onValueChange = { v -> distance = v.filter { it.isDigit() } },
                label = LiveTimingScreenSingletons.distanceHint,
                singleLine = true, modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // The fields are cleared at once, while onStart's add runs asynchronously. Blank or
            // all-space names keep the button disabled.
            Button(
                onClick = { onStart(name.trim(), distance.toIntOrNull()); name = ""; distance = "" },
                enabled = name.isNotBlank(),
                modifier = Modifier.padding(vertical = 8.dp),
                content = LiveTimingScreenSingletons.startButtonLabel,
            )
        }
        // The offline note and the empty note are independent, so offline with nothing stored
        // shows both.
        if (offline) item { Text(stringResource(Res.string.timing_offline_note), color = MaterialTheme.colorScheme.error) }
        if (local.isEmpty() && server.isEmpty()) item { Text(stringResource(Res.string.timing_empty)) }
        if (local.isNotEmpty()) {
            item(content = LiveTimingScreenSingletons.onThisPhoneLabel)
            // Keys must be unique in the whole LazyColumn. Keying by clientRef keeps each row's
            // state with its session when the list changes.
            items(local.size, key = SessionListKey({ s: LocalTimingSession -> s.clientRef }, local),
                contentType = SessionListNoContentType) { index ->
                SessionListSessionItem(local, onOpen).invoke(this, index)
            }
        }
        if (server.isNotEmpty()) {
            item(content = LiveTimingScreenSingletons.onTheServerLabel)
            // Server rows are keyed by server id and go to onAdopt, not onOpen.
            items(server.size, key = SessionListKey({ s: TimingSessionDto -> s.id }, server),
                contentType = SessionListNoContentType) { index ->
                SessionListDtoItem(server, onAdopt).invoke(this, index)
            }
        }
    }
}

/**
 * One session in a list: name and date, a trailing note, and a divider. A [final] row (a seat-race
 * piece) shows its note dimmed.
 */
@Composable
internal fun SessionRow(name: String, date: String, trailing: String?, onClick: () -> Unit, final: Boolean = false) {
    // The text column takes the remaining width, so the trailing note stays at the row's end
    // whatever the name length.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.titleMedium)
            Text(date, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // A null trailing note leaves only the name and date.
        if (trailing != null) {
            Text(
                trailing,
                style = MaterialTheme.typography.labelLarge,
                color = if (final) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
            )
        }
    }
    // The divider is emitted after the Row, in the caller's layout, not inside the clickable area.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}

/**
 * Stopwatch view of the active session. It also lets the user set the distance, capture and undo
 * splits, finish, discard, sync, share, and assign or delete each split. Dialogs open from local
 * flags; assigning holds a capture's clientRef.
 */
@Composable
private fun RunningSession(
    api: CoachApi,
    outbox: CoachOutbox,
    store: TimingStore,
    state: MutableState<LocalTimingSessions>,
    session: LocalTimingSession,
    onAllSessions: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Wall-clock millis, refreshed while the session runs. Only the display reads it; captures
    // read the clock afresh.
    var now by remember { mutableLongStateOf(Clock.System.now().toEpochMilliseconds()) }
    var assigning by remember { mutableStateOf<String?>(null) }
    var confirmDiscard by remember { mutableStateOf(false) }
    var sharing by remember { mutableStateOf(false) }
    // Keyed on clientRef: switching session refills the field from that session's stored distance,
    // while edits to the same session keep the typed text.
    var distance by remember(session.clientRef) { mutableStateOf(session.distanceM?.toString() ?: "") }
    // An unparsable or missing start gives null, which disables capture and makes elapsed -1.
    val started = session.startedAt?.let { runCatching { Instant.parse(it).toEpochMilliseconds() }.getOrNull() }

    // Keyed on isRunning, so when that flips the effect is cancelled and relaunched; with
    // isRunning false the loop exits at once. The 100 ms delay gives a tenth-of-a-second display.
    LaunchedEffect(session.isRunning) {
        while (session.isRunning) {
            now = Clock.System.now().toEpochMilliseconds()
            delay(100)
        }
    }
    val finished = session.finishedAt?.let { runCatching { Instant.parse(it).toEpochMilliseconds() }.getOrNull() }
    // Example: started 1000, not finished, now 61500 gives 60500 ms. After finishing, now is
    // ignored and the time stays fixed.
    val elapsed = if (started != null) (finished ?: now) - started else -1L

    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item {
            Text(session.name, style = MaterialTheme.typography.titleLarge)
            Text(session.eventDate, style = MaterialTheme.typography.bodySmall)
            // A closed session still shows its elapsed time, but the distance editor below is
            // hidden.
            if (session.isClosed) Text(stringResource(Res.string.timing_closed_note), color = MaterialTheme.colorScheme.error)
            Text(stringResource(Res.string.timing_elapsed), style = MaterialTheme.typography.labelMedium)
            Text(TimingFormat.elapsed(elapsed), style = MaterialTheme.typography.displayMedium, fontWeight = FontWeight.Bold)
            if (!session.isClosed) {
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = distance, onValueChange = { v -> distance = v.filter { it.isDigit() } },
                        label = LiveTimingScreenSingletons.distanceHint, singleLine = true,
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    // Enabled only for a parsed value that differs from the stored one. With 2000
                    // stored, "2000" and "" are disabled and "1500" is enabled.
                    TextButton(
                        onClick = { distance.toIntOrNull()?.let { m -> scope.launch { setTimingSessionMeters(session, m, store, outbox, state) } } },
                        enabled = distance.toIntOrNull() != null && distance.toIntOrNull() != session.distanceM,
                        content = LiveTimingScreenSingletons.distanceSetLabel,
                    )
                }
            }
            // The split is measured from a fresh clock read at click time, not from now, so it is
            // not up to 100 ms stale. The 0L fallback is never reached while started is null,
            // because the button is then disabled.
            if (session.isRunning) {
                Button(
                    onClick = { scope.launch { captureSplit(store, outbox, state, session, Clock.System.now().toEpochMilliseconds() - (started ?: 0L)) } },
                    enabled = started != null,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    content = LiveTimingScreenSingletons.captureLabel,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Undo is disabled when there are no captures.
                    OutlinedButton(
                        onClick = { scope.launch { undoLastSession(session, store, outbox, state) } },
                        enabled = session.captures.isNotEmpty(),
                        content = LiveTimingScreenSingletons.undoLabel,
                    )
                    OutlinedButton(
                        onClick = { scope.launch { endSession(session, store, outbox, state) } },
                        content = LiveTimingScreenSingletons.finishLabel,
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 4.dp)) {
                // Discard only opens the confirmation; the store is cleared from the dialog's
                // confirm button.
                OutlinedButton(onClick = { confirmDiscard = true }, content = LiveTimingScreenSingletons.discardOutlinedLabel)
                // Reloads after flush returns, so the state reflects whatever the store holds at
                // that point.
                OutlinedButton(onClick = { scope.launch { outbox.flush(); reload(store, state) } }, content = LiveTimingScreenSingletons.syncNowLabel)
                OutlinedButton(onClick = { sharing = true }, content = LiveTimingScreenSingletons.shareLabel)
            }
            // Passes the caller's handler straight through; this view does not itself change the
            // active session.
            TextButton(onClick = onAllSessions, content = LiveTimingScreenSingletons.allSessionsLabel)
        }
        // Captures are keyed by clientRef, so a deleted or undone split takes only its own row
        // with it.
        items(session.captures.size, key = SessionListKey({ c: LocalCapture -> c.clientRef }, session.captures)) { index ->
            RunningSessionItem(
                items = session.captures,
                index = index,
                session = session,
                onAssign = { ref -> assigning = ref },
                onCycleVisibility = { ref -> scope.launch { persist(store, outbox, state, TimingActions.cycleVisibility(session, ref)) } },
                onDelete = { ref -> scope.launch { deleteTimingSession(session, ref, store, outbox, state) } },
            )
        }
    }

    // Only the clientRef is held, and the capture is looked up in the current session each time.
    // The dialog therefore shows the latest saved assignment, and it disappears if that capture is
    // deleted.
    val assignRef = assigning
    val capture = assignRef?.let { ref -> session.captures.firstOrNull { it.clientRef == ref } }
    if (capture != null) {
        AssignDialog(
            store = store, api = api, capture = capture,
            onAthlete = { a, on ->
                scope.launch {
                    // The chip passes the toggled state: true adds the athlete and false removes
                    // them by id.
                    if (on) addAthleteToTimingSession(session, capture.clientRef, a, store, outbox, state)
                    else removeAthleteFromTimingSession(session, capture.clientRef, a.id, store, outbox, state)
                }
            },
            onCrew = { c, on ->
                scope.launch {
                    // Crews follow the same rule: add on true, remove by crew id on false.
                    if (on) addCrewToTimingSession(session, capture.clientRef, c, store, outbox, state)
                    else removeCrewAssignment(session, capture.clientRef, c.id, store, outbox, state)
                }
            },
            onClear = { scope.launch { clearAssignment(session, capture.clientRef, store, outbox, state) } },
            onDismiss = { assigning = null },
        )
    }
    // Confirming closes the dialog first, then clears the active session without going through
    // persist.
    if (confirmDiscard) {
        AlertDialog(
            onDismissRequest = { confirmDiscard = false },
            title = LiveTimingScreenSingletons.discardText,
            text = LiveTimingScreenSingletons.discardConfirmText,
            confirmButton = {
                TextButton(onClick = {
                    confirmDiscard = false
                    scope.launch { clearActiveSession(store, state) }
                }, content = LiveTimingScreenSingletons.discardTextButtonLabel)
            },
            dismissButton = { TextButton(onClick = { confirmDiscard = false }, content = LiveTimingScreenSingletons.cancelTextButtonLabel) },
        )
    }
    // Shown over the running view until onDismiss clears the flag.
    if (sharing) ShareDialog(api, outbox, store, state, session, onDismiss = { sharing = false })
}

/**
 * One captured split: time, who it is assigned to, the GMT of each timed crew and the split's
 * visibility. [onAssign] and [onDelete] are null on a closed session.
 */
@Composable
internal fun CaptureRow(
    capture: LocalCapture,
    distanceM: Int?,
    onAssign: (() -> Unit)?,
    onCycleVisibility: () -> Unit,
    onDelete: (() -> Unit)?,
) {
    // Row layout: time and assignment, then one GMT line per entry from capture.gmt(distanceM),
    // then the visibility chip and optional buttons.
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(TimingFormat.elapsed(capture.elapsedMs), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The weighted summary takes the remaining width beside the fixed-width time.
            Text(
                if (capture.isAssigned) capture.assignmentSummary() else stringResource(Res.string.timing_unassigned),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
        }
        // The distance is passed in from the session, so changing the distance changes these
        // lines. An empty result adds no lines.
        capture.gmt(distanceM).forEach { g ->
            Text(
                "${g.crew.boatClass} ${g.crew.name}: ${stringResource(Res.string.timing_gmt)} ${GoldMedal.format(g.percent)}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The chip is selected for any visibility other than "private". The when labels
            // "squad" and "public" and gives the private label to every other value.
            FilterChip(
                selected = capture.visibility != "private",
                onClick = onCycleVisibility,
                label = {
                    Text(
                        when (capture.visibility) {
                            "squad" -> stringResource(Res.string.timing_visibility_squad)
                            "public" -> stringResource(Res.string.timing_visibility_public)
                            else -> stringResource(Res.string.timing_visibility_private)
                        },
                    )
                },
            )
            // Passing null hides the button, so a closed session shows only the visibility chip.
            if (onAssign != null) TextButton(onClick = onAssign, content = LiveTimingScreenSingletons.assignLabel)
            if (onDelete != null) TextButton(onClick = onDelete, content = LiveTimingScreenSingletons.deleteLabel)
        }
    }
}

/** Assigns athletes and crews to one split; each choice is saved at once. */
@Composable
private fun AssignDialog(
    store: TimingStore,
    api: CoachApi,
    capture: LocalCapture,
    onAthlete: (PickerAthlete, Boolean) -> Unit,
    onCrew: (PickerCrew, Boolean) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts empty, is filled from the phone's cache, then replaced by server data when that
    // arrives.
    var pickers by remember { mutableStateOf(TimingPickers()) }
    // Runs once per opening of the dialog. A failed roster or crew call is swallowed, and the
    // cached pickers stay in use.
    LaunchedEffect(Unit) {
        pickers = store.loadPickers()
        // The roster and crews are kept on the phone so that splits can be assigned offline.
        runCatching {
            // Ended crews are left out, and each crew's size is its member count at fetch time.
            TimingPickers(
                athletes = api.roster().map { PickerAthlete(it.athleteId, it.displayName) },
                crews = api.crews().filter { !it.isEnded }.map { c ->
                    PickerCrew(c.id, c.name, c.boatClass, c.members.size, c.gmtReference)
                },
            )
        }.onSuccess { fresh -> pickers = fresh; store.savePickers(fresh) }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = LiveTimingScreenSingletons.assignTitle,
        text = {
            LazyColumn {
                item { Text(stringResource(Res.string.timing_assign_hint), style = MaterialTheme.typography.bodySmall) }
                item { Text(stringResource(Res.string.timing_assign_crew), style = MaterialTheme.typography.titleSmall) }
                if (pickers.crews.isEmpty()) item { Text(stringResource(Res.string.timing_no_crews)) }
                // Keys are prefixed "c" and "a" because crews and athletes share one LazyColumn,
                // and a crew and an athlete with the same id must not collide.
                items(pickers.crews, key = { "c" + it.id }) { crew ->
                    val on = capture.crews.any { it.id == crew.id }
                    FilterChip(selected = on, onClick = { onCrew(crew, !on) }, label = { Text("${crew.boatClass} ${crew.name}") })
                }
                item { Text(stringResource(Res.string.timing_assign_athlete), style = MaterialTheme.typography.titleSmall) }
                if (pickers.athletes.isEmpty()) item { Text(stringResource(Res.string.timing_no_athletes)) }
                items(pickers.athletes, key = { "a" + it.id }) { athlete ->
                    val on = capture.athletes.any { it.id == athlete.id }
                    FilterChip(selected = on, onClick = { onAthlete(athlete, !on) }, label = { Text(athlete.name) })
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, content = LiveTimingScreenSingletons.cancelLabel) },
        dismissButton = {
            if (capture.isAssigned) TextButton(onClick = onClear, content = LiveTimingScreenSingletons.assignClearLabel)
        },
    )
}

/** The watch link (read only) and the operate link (capture from another phone) of a session. */
@Composable
private fun ShareDialog(
    api: CoachApi,
    outbox: CoachOutbox,
    store: TimingStore,
    state: MutableState<LocalTimingSessions>,
    session: LocalTimingSession,
    onDismiss: () -> Unit,
) {
    // Launches share calls that can outlive a tap; they are cancelled if the dialog leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Handed to shareTiming and revokeShare. Any non-null value shows the one generic note below,
    // not its own text.
    val shareError = remember { mutableStateOf<String?>(null) }
    val uri = LocalUriHandler.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = LiveTimingScreenSingletons.shareTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The kind string ("watch" or "operate") is what the share calls receive; the pair
                // holds the title and hint resources.
                listOf(
                    Triple("watch", session.watchUrl, Res.string.timing_share_watch to Res.string.timing_share_watch_hint),
                    Triple("operate", session.operateUrl, Res.string.timing_share_operate to Res.string.timing_share_operate_hint),
                ).forEach { (kind, url, labels) ->
                    Text(stringResource(labels.first), style = MaterialTheme.typography.titleSmall)
                    Text(stringResource(labels.second), style = MaterialTheme.typography.bodySmall)
                    // With a link present the user can open it, rotate it (shareTiming with true)
                    // or revoke it. Without one, only create (shareTiming with false) is offered.
                    if (url != null) {
                        // Tapping the URL opens it through the platform's URI handler.
                        Text(url, color = MaterialTheme.colorScheme.primary, modifier = Modifier.clickable { uri.openUri(url) })
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(onClick = { scope.launch { shareTiming(session, outbox, store, shareError, api, kind, true, state) } },
                                content = LiveTimingScreenSingletons.shareRotateLabel)
                            TextButton(onClick = { scope.launch { revokeShare(store, session, api, kind, state, shareError) } },
                                content = LiveTimingScreenSingletons.shareRevokeLabel)
                        }
                    } else {
                        TextButton(onClick = { scope.launch { shareTiming(session, outbox, store, shareError, api, kind, false, state) } },
                            content = LiveTimingScreenSingletons.shareCreateLabel)
                    }
                }
                // The note stays until the dialog is closed, since nothing here resets shareError.
                if (shareError.value != null) Text(stringResource(Res.string.timing_share_offline), color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, content = LiveTimingScreenSingletons.cancelDialogLabel) },
    )
}

/** A server session shown as it is: its captured marks, newest first as the server sends them. */
@Composable
private fun ReadOnlyTimingSession(session: TimingSessionDto) {
    // Captures are shown in the order of session.captures, without item keys, and none of them can
    // be tapped or edited.
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Text(session.name, style = MaterialTheme.typography.titleLarge)
            Text(session.eventDate, style = MaterialTheme.typography.bodySmall)
        }
        items(session.captures, contentType = ReadOnlyTimingNoKey) { cap: TimingCaptureDto ->
            ReadOnlyTimingSessionItem(cap)
        }
    }
}
