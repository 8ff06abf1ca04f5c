/*
 * Shows the seat races a coach keeps on this phone and those the server holds, and lets the coach
 * build and run the local ones. SeatRaceScreen owns the navigation state: whether the builder is
 * open, and which local ref or remote id is selected. It picks one view from that state and routes
 * back presses through the same order. Every edit to an own series is a whole-series transform. It
 * is written through SeatRaceStore, shown from the value the store returns, and queued on
 * CoachOutbox for sync. Server series, including ones shared by other coaches, load through
 * SeatRaceApi and are only displayed, while ShareSheet manages who else may read a synced series.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalSeatRaces
import app.caltetor.coach.data.PlannedSwapDto
import app.caltetor.coach.data.SeatRaceAthleteDto
import app.caltetor.coach.data.SeatRaceActions
import app.caltetor.coach.data.SeatRaceApi
import app.caltetor.coach.data.SeatRaceBoatDto
import app.caltetor.coach.data.SeatRaceCrewOption
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRaceLineupDto
import app.caltetor.coach.data.SeatRacePieceDto
import app.caltetor.coach.data.SeatRaceResultDto
import app.caltetor.coach.data.SeatRaceSeatDto
import app.caltetor.coach.data.SeatRaceStore
import app.caltetor.coach.data.ShareGrantDto
import app.caltetor.coach.data.ShareRecipientDto
import app.caltetor.coach.data.SharedKind
import app.caltetor.coach.data.SharingApi
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.seatrace_by
import app.caltetor.coach.resources.seatrace_confirm_swap
import app.caltetor.coach.resources.seatrace_contradictory
import app.caltetor.coach.resources.seatrace_corrected
import app.caltetor.coach.resources.seatrace_corrected_no_current
import app.caltetor.coach.resources.seatrace_corrected_no_track
import app.caltetor.coach.resources.seatrace_corrected_no_wind
import app.caltetor.coach.resources.seatrace_corrected_too_windy
import app.caltetor.coach.resources.seatrace_cox_stays
import app.caltetor.coach.resources.seatrace_flag_gps_mismatch
import app.caltetor.coach.resources.seatrace_flag_missing_time
import app.caltetor.coach.resources.seatrace_flag_rate_gap
import app.caltetor.coach.resources.seatrace_flag_wind
import app.caltetor.coach.resources.seatrace_live_behind
import app.caltetor.coach.resources.seatrace_live_leading
import app.caltetor.coach.resources.seatrace_live_level
import app.caltetor.coach.resources.seatrace_live_values
import app.caltetor.coach.resources.seatrace_margin_line
import app.caltetor.coach.resources.seatrace_no_rowers
import app.caltetor.coach.resources.seatrace_pick_rower
import app.caltetor.coach.resources.seatrace_piece
import app.caltetor.coach.resources.seatrace_raw_margin
import app.caltetor.coach.resources.seatrace_score_after_sync
import app.caltetor.coach.resources.seatrace_shared_empty
import app.caltetor.coach.resources.seatrace_shared_title
import app.caltetor.coach.resources.seatrace_start_common
import app.caltetor.coach.resources.seatrace_start_flying
import app.caltetor.coach.resources.seatrace_start_staggered
import app.caltetor.coach.resources.seatrace_swap
import app.caltetor.coach.resources.seatrace_swap_line
import app.caltetor.coach.resources.seatrace_swap_pick_a
import app.caltetor.coach.resources.seatrace_swap_pick_b
import app.caltetor.coach.resources.seatrace_title
import app.caltetor.coach.resources.seatrace_verdict_clear
import app.caltetor.coach.resources.seatrace_verdict_close
import app.caltetor.coach.resources.seatrace_verdict_none
import app.caltetor.coach.data.ergPace
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import java.time.Instant
import java.time.LocalDate

private typealias S = ComposableSingletonsSeatRaceScreensKt

/** Re-reads the locally kept seat races into [state]. */
internal suspend fun seatRacesScreenReload(store: SeatRaceStore, state: MutableState<LocalSeatRaces>) {
    // Replaces the whole value, so anything observing state recomposes from the stored copy rather
    // than from an in-memory edit.
    state.value = store.load()
}

/** Applies one edit to the stored series, shows the result and queues its sync. */
internal fun act(
    scope: CoroutineScope,
    store: SeatRaceStore,
    ref: String,
    outbox: CoachOutbox,
    series: MutableState<SeatRaceDto>,
    edit: (SeatRaceDto) -> SeatRaceDto,
) {
    // Runs off the caller's thread of control, so the caller returns before the edit is stored or
    // shown.
    scope.launch {
        // The store applies edit to its own copy of the series under ref; when that yields null,
        // nothing is shown and no sync is queued.
        val dto = store.update(ref, edit) ?: return@launch
        // Shows the stored result rather than applying edit to series.value, so the screen always
        // matches what was persisted.
        series.value = dto
        // Queued only after the store write, so a sync of this ref finds the edited series on
        // disk.
        outbox.enqueue(CoachOp.SyncSeatRace.forSeries(ref))
    }
}

/**
 * Seat races: the series kept on this phone (built here, edited piece by piece, synced through
 * the outbox and shared with other coaches) and the coach's series on the server, shown read-only.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatRaceScreen(session: AuthSession, api: CoachApi, outbox: CoachOutbox, onBack: () -> Unit) {
    // One scope for the screen, used for saves and reloads that must outlive a single click
    // handler.
    val scope = rememberCoroutineScope()
    // The store and both APIs are rebuilt only when the session changes, so a new login never
    // reuses another session's client or storage.
    val store = remember(session) { SeatRaceStore(session.store) }
    val seatRaces = remember(session) { SeatRaceApi(session.authedClient) }
    val sharing = remember(session) { SharingApi(session.authedClient) }
    val state = remember { mutableStateOf(LocalSeatRaces()) }
    val creating = remember { mutableStateOf(false) }
    // Navigation state: at most one of creating, openRef and openRemote is expected to drive the
    // content at a time, checked in that order below.
    val openRef = remember { mutableStateOf<String?>(null) }
    val openRemote = remember { mutableStateOf<String?>(null) }
    var remote by remember { mutableStateOf<List<SeatRaceDto>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }

    // Runs once per screen entry: local data first, so the list can show before any network call
    // finishes.
    LaunchedEffect(Unit) {
        reloadSeatRacesInitial(store, state)
        // Loading ends as soon as local series are read; the server list and pickers arrive later
        // and only refresh the view.
        loading = false
        // A failed server list call is swallowed: the screen keeps its local series and the picker
        // data already stored.
        runCatching { seatRaces.list() }.onSuccess { list ->
            remote = list.seatRaces.filter { r -> state.value.series.none { it.id != null && it.id == r.id } }
            // The builder's crews are the rigged crews, each with its seats and cox.
            val crews = runCatching { api.crews() }.getOrNull()?.filter { !it.isEnded }?.map { crew ->
                val cox = crew.athleteInSeat("cox")
                SeatRaceCrewOption(
                    crew.id, crew.name, crew.boatClass,
                    seats = crew.members.filter { it.seatPosition != "cox" }.mapNotNull { m -> m.athlete?.let { SeatRaceSeatDto(it.id, m.seatPosition) } },
                    names = crew.members.mapNotNull { it.athlete }.map { SeatRaceAthleteDto(it.id, it.name) },
                    coxId = cox?.id, coxName = cox?.name,
                )
            }
            // Pickers are saved only when there is something new: a non-empty rower list or a
            // successful crews call. Each side falls back to what the state already holds.
            if (list.rowers.isNotEmpty() || crews != null) {
                store.savePickers(list.rowers.ifEmpty { state.value.rowers }, crews ?: state.value.crews)
                // Reloads so state.value shows the pickers just written.
                reloadSeatRacesRefresh(store, state)
            }
        }
    }

    // Back closes the innermost view first: builder, then own series, then remote series; only
    // from the list does it leave the screen.
    val back: () -> Unit = {
        when {
            creating.value -> creating.value = false
            openRef.value != null -> {
                openRef.value = null
                // Leaving an own series reloads the list, so edits made inside show up there.
                scope.launch { reloadSeatRacesRefresh(store, state) }
            }
            openRemote.value != null -> openRemote.value = null
            else -> onBack()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.seatrace_title)) },
                navigationIcon = { IconButton(onClick = back, content = S.backIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp)) {
            val ref = openRef.value
            val remoteId = openRemote.value
            when {
                loading -> S.screenLoadingContent()
                // The builder gets the stored crews. Saving and reloading run in sequence in one
                // coroutine, so the list is read after the new series is stored.
                creating.value -> SeatRaceBuilder(state.value.crews) { series ->
                    scope.launch { saveSeatRace(store, series, outbox, creating, openRef); reloadSeatRacesRefresh(store, state) }
                }
                // If ref no longer matches any stored series, let yields null and this branch
                // draws nothing.
                ref != null -> state.value.find(ref)?.let { found ->
                    OwnSeatRace(found, store, outbox, sharing, state.value.rowers, onBack = back)
                }
                remoteId != null -> RemoteSeatRace(seatRaces, remoteId)
                else -> SeatRaceList(state.value.series, remote, creating, openRef, openRemote)
            }
        }
    }
}

@Composable
private fun SeatRaceList(
    local: List<SeatRaceDto>,
    remote: List<SeatRaceDto>,
    creating: MutableState<Boolean>,
    openRef: MutableState<String?>,
    openRemote: MutableState<String?>,
) {
    // Local and remote rows share one list, so their item keys must never collide.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item { Button(onClick = { creating.value = true }, content = S.newSeatRaceButtonText) }
        if (local.isEmpty() && remote.isEmpty()) item(content = S.emptySeatRacesItem)
        if (local.isNotEmpty()) {
            item(content = S.onThisPhoneLabelItem)
            val rows = SeatRacesItemContent(local, openRef)
            // Local rows are keyed by clientRef, which every stored series carries, with or
            // without a server id.
            items(local.size, key = SeatRacesKeyLambda({ (it as SeatRaceDto).clientRef }, local)) { rows(this, it) }
        }
        if (remote.isNotEmpty()) {
            item(content = S.onTheServerLabelItem)
            val rows = SeatRacesRemoteItemContent(remote, openRemote)
            // Remote keys carry a "remote:" prefix and fall back to clientRef when id is null. A
            // remote row can't clash with a local row of the same ref.
            items(remote.size, key = SeatRacesKeyLambda2({ "remote:" + ((it as SeatRaceDto).id ?: it.clientRef) }, remote)) { rows(this, it) }
        }
    }
}

/** One series in a list: name, date, piece count, and a chip while it has unsynced edits. */
@Composable
internal fun SeriesRow(race: SeatRaceDto, dirty: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(race.name, style = MaterialTheme.typography.titleMedium)
            // Empty when ownerName is null, otherwise " · " plus the localised by-owner text,
            // appended to the date line.
            val owner = race.ownerName?.let { " · " + stringResource(Res.string.seatrace_by, it) }.orEmpty()
            Text(
                "${race.eventDate} · ${race.boatClass} · ${race.distanceM} m$owner",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The chip appears only for a series with edits not yet synced, as the caller decides
        // through dirty.
        if (dirty) {
            Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small, content = S.chipText)
        }
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}

/** The builder: name, distance, rate cap and two rigged crews for the first piece. */
@Composable
private fun SeatRaceBuilder(crews: List<SeatRaceCrewOption>, onCreate: (SeatRaceDto) -> Unit) {
    // Form state is local to the builder and is lost when the builder closes without creating.
    var name by remember { mutableStateOf("") }
    // Starts at 1000; the filter below keeps only digits, so the field can never hold a sign or
    // decimal point.
    var distance by remember { mutableStateOf("1000") }
    var rateCap by remember { mutableStateOf("") }
    var picked by remember { mutableStateOf<List<SeatRaceCrewOption>>(emptyList()) }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { OutlinedTextField(name, { name = it }, label = S.nameLabel, modifier = Modifier.fillMaxWidth()) }
        item {
            OutlinedTextField(
                distance, { distance = it.filter(Char::isDigit) }, label = S.distanceLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            OutlinedTextField(
                rateCap, { rateCap = it.filter(Char::isDigit) }, label = S.rateCapLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
            )
        }
        // With no crews stored, the hint shows and a series can still be created with no boats.
        if (crews.isEmpty()) item { S.noCrewText() }
        items(crews, key = { it.id }) { crew ->
            FilterChip(
                selected = crew in picked,
                onClick = { picked = if (crew in picked) picked - crew else picked + crew },
                label = { Text("${crew.name} · ${crew.boatClass}") },
            )
        }
        item {
            // An empty or digit-free field gives null, which keeps the create button disabled.
            val dist = distance.toIntOrNull()
            Button(
                enabled = name.isNotBlank() && dist != null && dist > 0,
                onClick = {
                    val boats = picked.mapIndexed { i, crew ->
                        SeatRaceBoatDto(
                            ref = SeatRaceStore.newRef("boat"), position = i + 1, label = crew.name,
                            crewId = crew.id, coxId = crew.coxId, coxName = crew.coxName,
                        )
                    }
                    onCreate(
                        SeatRaceActions.newSeries(
                            ref = SeatRaceStore.newRef("seatrace"),
                            name = name.trim(),
                            eventDate = LocalDate.now().toString(),
                            boatClass = picked.firstOrNull()?.boatClass ?: SeatRaceActions.BOAT_CLASSES.last(),
                            distanceM = dist ?: 0,
                            rateCap = rateCap.toIntOrNull(),
                            boats = boats,
                            firstLineups = boats.zip(picked) { b, crew -> SeatRaceLineupDto(b.ref, crew.seats) },
                            names = picked.flatMap { it.names },
                            pieceRef = SeatRaceStore.newRef("piece"),
                        )
                    )
                },
                content = S.createButtonText,
            )
        }
    }
}

/** An own series: its pieces, editable, with sync, share, next piece and discard. */
@Composable
private fun OwnSeatRace(
    initial: SeatRaceDto,
    store: SeatRaceStore,
    outbox: CoachOutbox,
    sharing: SharingApi,
    rowers: List<SeatRaceAthleteDto>,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val ref = initial.clientRef
    // Keyed by ref, so opening a different series starts from its own initial value instead of the
    // last one shown.
    val series = remember(ref) { mutableStateOf(initial) }
    // Every edit in this view goes through this one remembered action, built for this ref's store,
    // outbox and series state.
    val onEdit = remember(ref) { ownSeatRaceActionRef(scope, store, ref, outbox, series) }
    var sharingOpen by remember { mutableStateOf(false) }
    var discarding by remember { mutableStateOf(false) }
    var nextSwap by remember { mutableStateOf(false) }
    var swapping by remember { mutableStateOf(false) }
    var resultOpen by remember { mutableStateOf(false) }
    val current = series.value
    // Pieces are shown in number order; the last one here is the only one that may be edited.
    val pieces = current.pieces.sortedBy { it.number }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Text(current.name, style = MaterialTheme.typography.titleLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = {
                    scope.launch { runCatching { flushAndReloadSeatRace(outbox, store, ref, series) } }
                }, content = S.syncButtonText)
                // Sharing needs the server id, so it stays disabled until the series has been
                // synced once.
                OutlinedButton(onClick = { sharingOpen = true }, enabled = current.id != null, content = S.shareButtonText)
                OutlinedButton(onClick = { nextSwap = true }, content = S.nextSwapButtonText)
                OutlinedButton(onClick = { resultOpen = true }, content = S.resultButtonText)
                TextButton(onClick = { discarding = true }, content = S.discardButtonText)
            }
        }
        // The live panel appears only while the highest-numbered piece is running.
        pieces.lastOrNull()?.takeIf { it.isRunning }?.let { running -> item { LiveBoats(current, running) } }
        items(pieces, key = { it.ref }) { piece ->
            PiecePanel(current, piece, canDeclare = piece == pieces.last(), overrides = emptyList(), onEdit = onEdit, rowers = rowers)
            HorizontalDivider(Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
    if (nextSwap) {
        AlertDialog(
            onDismissRequest = { nextSwap = false },
            title = S.nextSwapTitle,
            text = {
                Column {
                    // The planned swap is offered only when SeatRaceActions proposes one for this
                    // series.
                    SeatRaceActions.plannedSwap(current)?.let { swap ->
                        TextButton(onClick = {
                            nextSwap = false
                            onEdit { SeatRaceActions.nextPiece(it, listOf(swap), SeatRaceStore.newRef("piece")) }
                        }) { Text("${current.athleteName(swap.athleteA)} ⇄ ${current.athleteName(swap.athleteB)}") }
                    }
                    TextButton(onClick = {
                        nextSwap = false
                        onEdit { SeatRaceActions.nextPiece(it, SeatRaceActions.lastSwaps(it), SeatRaceStore.newRef("piece")) }
                    }, content = S.swapBackButtonText)
                    TextButton(onClick = {
                        nextSwap = false
                        swapping = true
                    }) { Text(stringResource(Res.string.seatrace_swap)) }
                    TextButton(onClick = {
                        nextSwap = false
                        onEdit { SeatRaceActions.nextPiece(it, emptyList(), SeatRaceStore.newRef("piece")) }
                    }, content = S.noSwapButtonText)
                }
            },
            confirmButton = S.emptyContent,
            dismissButton = { TextButton(onClick = { nextSwap = false }, content = S.nextSwapCancelButtonText) },
        )
    }
    if (swapping) {
        SwapPicker(current, onDismiss = { swapping = false }) { swap ->
            swapping = false
            // The picker is closed before the edit, so a second confirm can't add another piece.
            onEdit { SeatRaceActions.nextPiece(it, listOf(swap), SeatRaceStore.newRef("piece")) }
        }
    }
    if (resultOpen) {
        AlertDialog(
            onDismissRequest = { resultOpen = false },
            title = S.resultTitle,
            text = { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) { Score(current) } },
            confirmButton = { TextButton(onClick = { resultOpen = false }, content = S.backButtonText) },
        )
    }
    if (discarding) {
        AlertDialog(
            onDismissRequest = { discarding = false },
            title = S.discardTitle,
            text = S.discardMessage,
            confirmButton = {
                TextButton(onClick = {
                    discarding = false
                    scope.launch { removeOwnSeatRace(store, ref, onBack) }
                }, content = S.discardConfirmButtonText)
            },
            dismissButton = { TextButton(onClick = { discarding = false }, content = S.discardCancelButtonText) },
        )
    }
    val id = current.id
    // The sheet opens only once the series has an id; the id is read into a local so it can be
    // passed as non-null.
    if (sharingOpen && id != null) {
        // Any change to the grant list is written into the stored series and shown, so the series
        // stays in step with the sheet.
        ShareSheet(sharing, id, onGrants = { grants -> scope.launch { loadOwnSeatRace(store, ref, grants, series) } }) {
            sharingOpen = false
        }
    }
}

/**
 * One piece: its lineups per boat and each boat's result. With [canDeclare] the clock, the finish
 * undo, the rate and the note can be edited through [onEdit]; [overrides] stand in for the piece's
 * own results when given.
 */
@Composable
internal fun PiecePanel(
    series: SeatRaceDto,
    piece: SeatRacePieceDto,
    canDeclare: Boolean,
    overrides: List<SeatRaceResultDto>,
    onEdit: ((SeatRaceDto) -> SeatRaceDto) -> Unit,
    rowers: List<SeatRaceAthleteDto> = emptyList(),
) {
    // All three are keyed by piece ref, so a new piece starts with its own note and no dialog
    // open.
    var note by remember(piece.ref) { mutableStateOf(piece.note.orEmpty()) }
    var manualFor by remember(piece.ref) { mutableStateOf<String?>(null) }
    // Holds the boat ref and seat position the rower picker is open for; null means no picker.
    var seatFor by remember(piece.ref) { mutableStateOf<Pair<String, String>?>(null) }
    // Lineups and the start stay open until the piece is started.
    val open = canDeclare && piece.startedAt == null
    // Draws the header, then each boat's lineup, time and rate, then the clock buttons and note.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("#${piece.number} · ${piece.distanceM} m · ${startTypeLabel(piece.startType)}", style = MaterialTheme.typography.titleMedium)
        if (open) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Start type chips show only before the piece starts. An unknown stored type
                // selects no chip and is labelled as common.
                for (type in START_TYPES) {
                    FilterChip(
                        selected = piece.startType == type,
                        onClick = { onEdit { SeatRaceActions.setStartType(it, piece.ref, type) } },
                        label = { Text(startTypeLabel(type)) },
                    )
                }
            }
        }
        for (boat in series.boats.sortedBy { it.position }) {
            // An override for a boat wins over the piece's own result, boat by boat.
            val result = overrides.firstOrNull { it.boatRef == boat.ref } ?: piece.result(boat.ref)
            // Seats are ordered by SeatRaceActions.seatOrder, not by how the lineup stores them.
            val seats = piece.lineup(boat.ref).sortedBy { SeatRaceActions.seatOrder(it.seatPosition) }
            Text(boat.label, style = MaterialTheme.typography.labelLarge)
            if (open) {
                // Every seat of the class (the cox too) opens the picker.
                FlowRow {
                    // Uses the class's full seat list so empty seats can be filled. If the class
                    // gives no seats, only the seats already in the lineup are offered.
                    for (position in boatSeats(series.boatClass).ifEmpty { seats.map { it.seatPosition } }) {
                        // The cox position reads the boat's cox, not the lineup, matching the cox
                        // being kept on the boat.
                        val who = if (position == "cox") boat.coxName
                        else seats.firstOrNull { it.seatPosition == position }?.let { series.athleteName(it.athleteId) }
                        TextButton(onClick = { seatFor = boat.ref to position }) { Text("$position ${who ?: "–"}") }
                    }
                }
            } else {
                Text(
                    (seats.map { "${it.seatPosition} ${series.athleteName(it.athleteId)}" } + listOfNotNull(boat.coxName?.let { "cox $it" }))
                        .joinToString(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    result?.timeMs?.let(::formatPieceTime) ?: "–",
                    Modifier.clickable(enabled = canDeclare) { manualFor = boat.ref },
                    style = MaterialTheme.typography.bodyLarge,
                )
                result?.strokeRate?.let { Text("$it spm", style = MaterialTheme.typography.bodyLarge) }
            }
            if (canDeclare) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onClick = {
                        onEdit { SeatRaceActions.setRate(it, piece.ref, boat.ref, (result?.strokeRate ?: series.rateCap ?: 20) - 1) }
                    }, content = S.minusButtonText)
                    TextButton(onClick = {
                        onEdit { SeatRaceActions.setRate(it, piece.ref, boat.ref, (result?.strokeRate ?: series.rateCap ?: 20) + 1) }
                    }, content = S.plusButtonText)
                    // Undo shows only once the boat has a finish time.
                    if (result?.finishMs != null) {
                        TextButton(onClick = { onEdit { SeatRaceActions.clearFinish(it, piece.ref, boat.ref) } }, content = S.undoFinishButtonText)
                    }
                }
            }
        }
        // Unstarted pieces show Start, running ones show Stop; a piece that is started but not
        // running shows neither.
        if (canDeclare) {
            when {
                piece.startedAt == null -> Button(onClick = {
                    val now = System.currentTimeMillis()
                    onEdit { s ->
                        series.boats.fold(SeatRaceActions.start(s, piece.ref, Instant.ofEpochMilli(now).toString())) { acc, b ->
                            SeatRaceActions.tapStart(acc, piece.ref, b.ref, now)
                        }
                    }
                }, content = S.startClockButtonText)
                piece.isRunning -> Button(onClick = {
                    val now = System.currentTimeMillis()
                    onEdit { s ->
                        series.boats.fold(SeatRaceActions.stop(s, piece.ref, Instant.ofEpochMilli(now).toString())) { acc, b ->
                            SeatRaceActions.tapFinish(acc, piece.ref, b.ref, now)
                        }
                    }
                }, content = S.stopClockButtonText)
            }
            OutlinedTextField(note, { note = it }, label = S.noteLabel, modifier = Modifier.fillMaxWidth())
            // The note is stored only when this button is pressed; typing alone changes only the
            // field.
            TextButton(onClick = { onEdit { SeatRaceActions.setNote(it, piece.ref, note) } }, content = S.noteSaveButtonText)
        } else {
            piece.note?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
    // The typed text is kept per boat ref, so opening the dialog for another boat starts empty.
    manualFor?.let { boatRef ->
        var typed by remember(boatRef) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { manualFor = null },
            title = S.manualTimeTitle,
            text = { OutlinedTextField(typed, { typed = it }, placeholder = { Text("m:ss.t") }, singleLine = true) },
            confirmButton = {
                val ms = parsePieceTime(typed)
                TextButton(enabled = ms != null, onClick = {
                    manualFor = null
                    onEdit { SeatRaceActions.setManualTime(it, piece.ref, boatRef, ms) }
                }, content = S.manualTimeSaveButtonText)
            },
        )
    }
    seatFor?.let { (boatRef, position) ->
        val pick: (SeatRaceAthleteDto?) -> Unit = { athlete ->
            seatFor = null
            onEdit {
                // The cox is set on the boat for the whole series; other seats are set in this
                // piece's lineup only. A null athlete clears the seat.
                if (position == "cox") SeatRaceActions.setCox(it, boatRef, athlete)
                else SeatRaceActions.setSeat(it, piece.ref, boatRef, position, athlete)
            }
        }
        // The series' own athletes come first, then stored rowers; duplicate ids keep the first
        // entry.
        val choices = (series.athletes + rowers).distinctBy { it.id }
        AlertDialog(
            onDismissRequest = { seatFor = null },
            title = { Text(stringResource(Res.string.seatrace_pick_rower)) },
            text = {
                if (choices.isEmpty()) Text(stringResource(Res.string.seatrace_no_rowers))
                else LazyColumn {
                    items(choices, key = { it.id }) { athlete ->
                        Text(athlete.name, Modifier.fillMaxWidth().clickable { pick(athlete) }.padding(vertical = 8.dp))
                    }
                }
            },
            confirmButton = { TextButton(onClick = { pick(null) }, content = S.clearSeatButtonText) },
            dismissButton = { TextButton(onClick = { seatFor = null }, content = S.seatDialogCancelButtonText) },
        )
    }
}

/**
 * The start types a piece may take, in chip order.
 */
private val START_TYPES = listOf("common", "flying", "staggered")

@Composable
private fun startTypeLabel(type: String): String = when (type) {
    "flying" -> stringResource(Res.string.seatrace_start_flying)
    "staggered" -> stringResource(Res.string.seatrace_start_staggered)
    else -> stringResource(Res.string.seatrace_start_common)
}

/** "m:ss.t" or plain seconds, as milliseconds; null for anything else. */
internal fun parsePieceTime(text: String): Long? {
    // More than one colon is rejected. "1:2:3" gives three parts and returns null.
    val parts = text.trim().split(':')
    if (parts.size > 2) return null
    // Seconds must be non-negative, and below 60 when minutes are given. "1:75" fails, while plain
    // "90" is allowed.
    val seconds = parts.last().toDoubleOrNull()?.takeIf { it >= 0 && (parts.size == 1 || it < 60) } ?: return null
    // Without a colon, minutes are zero. A minutes part that is not a non-negative whole number
    // rejects the text.
    val minutes = if (parts.size == 2) parts[0].toIntOrNull()?.takeIf { it >= 0 } ?: return null else 0
    // "1:23.4" gives (60 + 23.4) × 1000 = 83400 ms. A total that rounds to 0, such as "0", returns
    // null.
    return Math.round((minutes * 60 + seconds) * 1000).takeIf { it > 0 }
}

/** Pick the first rower, then one of their swap candidates, then confirm the swap. */
@Composable
private fun SwapPicker(series: SeatRaceDto, onDismiss: () -> Unit, onSwap: (PlannedSwapDto) -> Unit) {
    // first and second hold athlete ids; the dialog's stage is read from which of them are set.
    var first by remember { mutableStateOf<String?>(null) }
    var second by remember { mutableStateOf<String?>(null) }
    val a = first
    val b = second
    // The first pick lists every seated rower of the highest-numbered piece. The second lists only
    // candidates SeatRaceActions offers for the first rower.
    val choices = if (a == null) series.pieces.maxByOrNull { it.number }?.lineups?.flatMap { l -> l.seats.map { it.athleteId } }.orEmpty()
    else SeatRaceActions.swapCandidates(series, a)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(stringResource(when {
                b != null -> Res.string.seatrace_confirm_swap
                a == null -> Res.string.seatrace_swap_pick_a
                else -> Res.string.seatrace_swap_pick_b
            }))
        },
        text = {
            if (a != null && b != null) Column {
                Text(stringResource(Res.string.seatrace_swap_line, series.athleteName(a), series.athleteName(b)))
                // For coxed classes, whose names end in "+", a note says the cox stays.
                if (series.boatClass.endsWith("+")) Text(stringResource(Res.string.seatrace_cox_stays), style = MaterialTheme.typography.bodySmall)
            } else LazyColumn {
                items(choices, key = { it }) { id ->
                    Text(
                        series.athleteName(id),
                        Modifier.fillMaxWidth().clickable { if (a == null) first = id else second = id }.padding(vertical = 8.dp),
                    )
                }
            }
        },
        confirmButton = if (a != null && b != null) {
            { TextButton(onClick = { onSwap(PlannedSwapDto(a, b)) }) { Text(stringResource(Res.string.seatrace_swap)) } }
        } else S.emptyContent,
        dismissButton = { TextButton(onClick = onDismiss, content = S.nextSwapCancelButtonText) },
    )
}

/**
 * The running piece live from the erg watch: each boat's split, rate and metres from whichever of
 * its rowers streams, and how far it is behind the leading boat.
 */
@Composable
private fun LiveBoats(series: SeatRaceDto, piece: SeatRacePieceDto) {
    // Without a watch in the composition the panel draws nothing.
    val watch = LocalErgWatch.current ?: return
    // The athlete ids of every lineup in the piece; a change in this set re-subscribes the watch.
    val ids = piece.lineups.flatMap { l -> l.seats.map { it.athleteId } }.toSet()
    DisposableEffect(watch, ids) {
        watch.watch(ids)
        // The result of this call is the effect's disposal. It runs when watch or ids change, or
        // when the panel leaves the composition.
        LiveScreenUnwatchEffect(watch)
    }
    val lanes by watch.lanes.collectAsState()
    val frames = series.boats.sortedBy { it.position }.mapNotNull { boat ->
        piece.lineup(boat.ref).mapNotNull { lanes[it.athleteId]?.frame }.maxByOrNull { it.cumulative_distance }?.let { boat to it }
    }
    // With no frames at all the panel draws nothing; lead is the largest distance among boats.
    val lead = frames.maxOfOrNull { it.second.cumulative_distance } ?: return
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        for ((boat, frame) in frames) {
            val split = ergPace(frame.speed)?.let(::paceClock) ?: "–"
            val gap = lead - frame.cumulative_distance
            // One boat gets no standing. When every boat is within 1 of the lead the text says
            // level; otherwise each boat shows leading or its time behind.
            val standing = when {
                frames.size < 2 -> ""
                frames.all { lead - it.second.cumulative_distance < 1.0 } -> stringResource(Res.string.seatrace_live_level)
                gap < 1.0 -> stringResource(Res.string.seatrace_live_leading)
                else -> stringResource(
                    Res.string.seatrace_live_behind,
                    if (frame.speed > 0f) "%.1f".format(gap / frame.speed) else "–",
                )
            }
            Text("${boat.label} · $standing", style = MaterialTheme.typography.labelLarge)
            Text(
                stringResource(Res.string.seatrace_live_values, split, frame.cadence ?: "–", frame.cumulative_distance.toInt()),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** The server's score: margins per piece, swaps and flags; before a sync only a note. */
@Composable
private fun Score(series: SeatRaceDto) {
    val score = series.score
    // Without a server score only the note is drawn; return ends the function with the Text call's
    // Unit.
    if (score == null) return Text(stringResource(Res.string.seatrace_score_after_sync), style = MaterialTheme.typography.bodySmall)
    // A boat id or ref that matches no boat is shown as the raw string.
    val boat: (String) -> String = { series.boatByIdOrRef(it)?.label ?: it }
    for (m in score.margins) {
        // A positive margin has boat A ahead.
        val (winner, seconds) = if (m.adjustedS >= 0) boat(m.boatA) to m.adjustedS else boat(m.boatB) to -m.adjustedS
        Text(stringResource(Res.string.seatrace_piece, m.piece), style = MaterialTheme.typography.labelLarge)
        // The shown margin is the size of correctedS when the server gave one, otherwise the
        // adjusted size.
        Text(stringResource(Res.string.seatrace_margin_line, winner, "%.1f s".format(m.correctedS?.let(Math::abs) ?: seconds)) + verdictText(m.verdict))
        Text(stringResource(Res.string.seatrace_raw_margin, "%.1f".format(m.rawS)), style = MaterialTheme.typography.bodySmall)
        // A line is drawn only when correctionText returns text.
        correctionText(m.correctionNote, m.correctedS)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
    for (swap in score.swaps) {
        Text(
            stringResource(Res.string.seatrace_swap_line, swap.ahead.joinToString { series.athleteName(it) }, swap.behind.joinToString { series.athleteName(it) }) +
                " · %.1f s".format(swap.adjustedS) + verdictText(swap.verdict),
        )
        // A swap marked contradictory gets a warning line in the danger colour.
        if (swap.contradictory) Text(stringResource(Res.string.seatrace_contradictory), color = CaltetorStatus.colors.danger)
    }
    // Pieces with no flags are skipped; the rest list their flags on one line.
    for (flags in score.flags.filter { it.flags.isNotEmpty() }) {
        Text(
            stringResource(Res.string.seatrace_piece, flags.piece) + ": " + flags.flags.map { flagText(it) }.joinToString(),
            color = CaltetorStatus.colors.danger,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun verdictText(verdict: String?): String = when (verdict) {
    "clear" -> " · " + stringResource(Res.string.seatrace_verdict_clear)
    "close" -> " · " + stringResource(Res.string.seatrace_verdict_close)
    // No verdict adds nothing; any verdict other than clear or close is shown as none.
    null -> ""
    else -> " · " + stringResource(Res.string.seatrace_verdict_none)
}

/**
 * The four known notes get their own text. Any other note gives the generic corrected text only
 * when a corrected margin exists, else null.
 */
@Composable
private fun correctionText(note: String?, corrected: Double?): String? = when (note) {
    "no_current" -> stringResource(Res.string.seatrace_corrected_no_current)
    "no_track" -> stringResource(Res.string.seatrace_corrected_no_track)
    "no_wind" -> stringResource(Res.string.seatrace_corrected_no_wind)
    "too_windy" -> stringResource(Res.string.seatrace_corrected_too_windy)
    else -> corrected?.let { stringResource(Res.string.seatrace_corrected) }
}

/**
 * Unknown flags are shown as their raw string.
 */
@Composable
private fun flagText(flag: String): String = when (flag) {
    "gps_mismatch" -> stringResource(Res.string.seatrace_flag_gps_mismatch)
    "missing_time" -> stringResource(Res.string.seatrace_flag_missing_time)
    "rate_gap" -> stringResource(Res.string.seatrace_flag_rate_gap)
    "wind" -> stringResource(Res.string.seatrace_flag_wind)
    else -> flag
}

private fun formatPieceTime(ms: Long): String {
    // Truncates to tenths: 83400 and 83449 both give 834 tenths.
    val tenths = ms / 100
    // 834 tenths gives 834 / 600 = 1 minute, 83 % 60 = 23 seconds, 834 % 10 = 4, so "1:23.4".
    return "%d:%02d.%d".format(tenths / 600, tenths / 10 % 60, tenths % 10)
}

/** Share a synced series: the people who hold it (each removable) and a search for more. */
@Composable
private fun ShareSheet(sharing: SharingApi, id: String, onGrants: (List<ShareGrantDto>) -> Unit, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    // null while the first fetch runs, which shows the loading content instead of the list.
    var grants by remember { mutableStateOf<List<ShareGrantDto>?>(null) }
    var hits by remember { mutableStateOf<List<ShareRecipientDto>>(emptyList()) }
    var offline by remember { mutableStateOf(false) }
    var removing by remember { mutableStateOf<ShareGrantDto?>(null) }
    var picked by remember { mutableStateOf<ShareRecipientDto?>(null) }
    var failure by remember { mutableStateOf<String?>(null) }
    // Every grant change is shown here and passed to the owner, so the stored series gets it too.
    val show: (List<ShareGrantDto>) -> Unit = { grants = it; onGrants(it) }
    LaunchedEffect(id) {
        // A failed fetch shows an empty list marked offline rather than an error.
        runCatching { sharing.grants(SharedKind.SeatRace, id) }
            .onSuccess { grants = it; offline = false }
            .onFailure { grants = emptyList(); offline = true }
    }
    // Reruns on each change of the query, and a change cancels the search still running. A blank
    // query clears the hits, and a failed search shows none.
    LaunchedEffect(query.value) {
        val q = query.value.trim()
        hits = if (q.isEmpty()) emptyList() else runCatching { sharing.recipients(q) }.getOrDefault(emptyList())
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = S.shareTitle,
        text = {
            val held = grants
            if (held == null) S.shareLoadingContent() else LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                item(content = S.sharePeopleLabelItem)
                // The last share or remove failure is shown at the top until a later action
                // succeeds.
                failure?.let { message -> item { Text(message, color = CaltetorStatus.colors.danger) } }
                if (offline) item(content = S.shareOfflineItem)
                else if (held.isEmpty()) item(content = S.shareNoneItem)
                // Each grant is keyed by recipient id; offline still shows the (empty) list below
                // its notice.
                items(held, key = { it.recipientId }) { grant ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(listOfNotNull(grant.name, grant.club).joinToString(" · "), Modifier.weight(1f))
                        TextButton(onClick = { removing = grant }, content = S.shareRemoveButtonText)
                    }
                }
                item {
                    OutlinedTextField(query.value, { query.value = it }, label = S.shareSearchLabel, modifier = Modifier.fillMaxWidth())
                }
                // The no-hits row also shows while a search is still running.
                if (query.value.isNotBlank() && hits.isEmpty()) item(content = S.shareNoHitsItem)
                // Hits are keyed with a "hit:" prefix so they can't collide with grant keys in the
                // same list.
                items(hits, key = { "hit:" + it.id }) { person ->
                    Text(
                        listOfNotNull(person.name, person.club).joinToString(" · "),
                        Modifier.fillMaxWidth().clickable { picked = person }.padding(vertical = 8.dp),
                    )
                }
            }
        },
        confirmButton = {
            val person = picked
            TextButton(
                enabled = person != null,
                onClick = {
                    if (person != null) scope.launch {
                        // Shares with the picked person and hands the new grants to show. Success
                        // clears the pick and the failure.
                        runCatching { SeatRaceShareGrant(show, sharing, person, query)(id) }
                            .onSuccess { picked = null; failure = null }
                            .onFailure { failure = it.message ?: it.toString() }
                    }
                },
                content = S.shareConfirmButtonText,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = S.shareCancelButtonText) },
    )
    // Removal needs its own confirmation before the grant is withdrawn.
    removing?.let { grant ->
        AlertDialog(
            onDismissRequest = { removing = null },
            title = S.removeShareTitle,
            text = { Text(grant.name) },
            confirmButton = {
                TextButton(onClick = {
                    removing = null
                    scope.launch {
                        // Withdraws the grant and shows the new list through show. A failure stays
                        // on screen.
                        runCatching { SeatRaceShareWithdraw(show, sharing, grant)(id) }
                            .onSuccess { failure = null }
                            .onFailure { failure = it.message ?: it.toString() }
                    }
                }, content = S.removeShareConfirmButtonText)
            },
            dismissButton = { TextButton(onClick = { removing = null }, content = S.removeShareCancelButtonText) },
        )
    }
}

/** A series read from the server (the coach's own or one shared with them): shown, never edited. */
@Composable
private fun RemoteSeatRace(seatRaces: SeatRaceApi, id: String) {
    // State is keyed by id, so opening another series starts fresh.
    var series by remember(id) { mutableStateOf<SeatRaceDto?>(null) }
    var error by remember(id) { mutableStateOf<String?>(null) }
    // Bumping attempt reruns the load, which is how the error box retries.
    var attempt by remember(id) { mutableStateOf(0) }
    LaunchedEffect(id, attempt) {
        // The previous error is cleared before each try, so a retry shows loading rather than the
        // old error.
        error = null
        runCatching { seatRaces.seatRace(id) }
            .onSuccess { series = it }
            .onFailure { error = it.message ?: it.toString() }
    }
    val current = series
    val failed = error
    // A loaded series wins over an error, and with neither the loading content shows.
    when {
        current != null -> ReadOnlySeatRace(current)
        failed != null -> ErrorBox(failed) { attempt++ }
        else -> S.resultLoadingContent()
    }
}

@Composable
private fun ReadOnlySeatRace(series: SeatRaceDto) {
    // Pieces are listed in number order with the score above them.
    val pieces = series.pieces.sortedBy { it.number }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Text(series.name, style = MaterialTheme.typography.titleLarge)
            series.ownerName?.let { Text(stringResource(Res.string.seatrace_by, it), style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(4.dp))
        }
        item(content = S.readOnlyPlainItem)
        item(content = S.resultLabelItem)
        item { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) { Score(series) } }
        if (pieces.isEmpty()) item(content = S.timingEmptyItem)
        else item(content = S.timingReadOnlyItem)
        val row = ReadOnlySeatRacePieceItem(pieces, series)
        // Rows are keyed by piece ref, matching the order of the sorted list.
        items(pieces.size, key = { pieces[it].ref }) { row(this, it) }
    }
}

/** Seat races other coaches shared with this one, opened read-only. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedWithMeScreen(session: AuthSession, onBack: () -> Unit) {
    val sharing = remember(session) { SharingApi(session.authedClient) }
    val seatRaces = remember(session) { SeatRaceApi(session.authedClient) }
    // null while loading; an empty list shows the empty message.
    var items by remember { mutableStateOf<List<app.caltetor.coach.data.SharedItemDto>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var attempt by remember { mutableStateOf(0) }
    var open by remember { mutableStateOf<String?>(null) }
    // Reruns on each retry, clearing the old error first.
    LaunchedEffect(attempt) {
        error = null
        runCatching { sharing.sharedWithMe() }
            .onSuccess { items = it }
            .onFailure { error = it.message ?: it.toString() }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.seatrace_shared_title)) },
                navigationIcon = {
                    IconButton(onClick = { if (open != null) open = null else onBack() }, content = S.backIcon)
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp)) {
            val id = open
            val list = items
            val failed = error
            // An open series takes over. After that an error hides the list, then loading, then
            // empty.
            when {
                id != null -> RemoteSeatRace(seatRaces, id)
                failed != null -> ErrorBox(failed) { attempt++ }
                list == null -> LoadingBox()
                list.isEmpty() -> EmptyBox(stringResource(Res.string.seatrace_shared_empty))
                else -> LazyColumn {
                    item { SectionLabel(stringResource(Res.string.seatrace_shared_title)) }
                    // Keys join type and id, so items of different kinds with the same id don't
                    // collide.
                    items(list, key = { it.type + ":" + it.id }) { shared ->
                        SessionRow(
                            name = shared.name,
                            date = listOfNotNull(shared.eventDate, shared.sharedBy, shared.club).joinToString(" · "),
                            trailing = null,
                            onClick = { if (shared.type == SharedKind.SeatRace.path || shared.type == "seat_race") open = shared.id },
                        )
                    }
                }
            }
        }
    }
}
