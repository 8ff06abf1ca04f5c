/*
 * Builds the Compose screens for damage reporting: a hub with the club choice and the send queue,
 * lists of the user's incidents and of a club's open damages, and detail screens for one damage or
 * one incident. Each loading screen keeps a Load in remembered state, filled by a LaunchedEffect
 * keyed on its id and a tick counter, so bumping tick reruns the fetch; retry buttons and reloads
 * all work that way. loadOf turns the outcome of a suspend call into Ready or Failed.
 * DamageScaffold and loadState give the screens the same bar, list and spinner or failure row, and
 * DamageCard with DamageActions shows a damage and its actions, handing the changed damage back
 * through onChanged.
 */
package app.caltetor.core.damage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_empty
import app.caltetor.core.design.resources.damage_load_failed
import app.caltetor.core.design.resources.damage_my_reports
import app.caltetor.core.design.resources.damage_open_damage
import app.caltetor.core.design.resources.damage_pending_refused
import app.caltetor.core.design.resources.damage_pending_waiting
import app.caltetor.core.design.resources.damage_photos_count
import app.caltetor.core.design.resources.damage_title
import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ReportingClub
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlin.coroutines.cancellation.CancellationException

/** Shows [note], a message about a damage someone took on or closed. */
suspend fun notifyResult(snackbar: SnackbarHostState, note: String) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so callers run this
    // inside a launched coroutine.
    snackbar.showSnackbar(note)
}

/** Runs [block] into a [Load]: a 404 is gone, any other answer failed, no answer offline. */
private suspend fun <T> loadOf(block: suspend () -> T): Load<T> = try {
    Load.Ready(block())
} catch (e: CancellationException) {
    // Cancellation is rethrown so that an effect restarted by a new key or tick stops quietly
    // instead of showing a failure; it must come before the general Exception catch, which would
    // also match it.
    throw e
} catch (e: ApiException.Http) {
    // An Http exception means the server answered. For example, status 404 gives Failed(offline =
    // false, gone = true), while 500 gives gone = false.
    Load.Failed(offline = false, gone = e.status == 404)
} catch (e: Exception) {
    // Any other exception, whether a lost connection or something else thrown by block, is
    // reported as offline.
    Load.Failed(offline = true)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DamageScaffold(
    title: String,
    onBack: () -> Unit,
    snackbar: SnackbarHostState? = null,
    content: LazyListScope.() -> Unit,
) {
    // The Scaffold padding goes onto the LazyColumn so the list starts below the top bar. A
    // snackbar host exists only when a state is passed, so MyReportsScreen and OpenDamageScreen
    // cannot show snackbars.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack) { damageBackIcon() } },
            )
        },
        snackbarHost = { if (snackbar != null) SnackbarHost(snackbar) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}

/** The spinner, the failure with a retry, or nothing once loaded. */
private fun LazyListScope.loadState(load: Load<*>, onRetry: () -> Unit) {
    // Ready adds no row, so the caller lays out the loaded content itself after this call.
    when (load) {
        Load.Loading -> item { Progress() }
        is Load.Failed -> item {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(Res.string.damage_load_failed))
                // Callers pass tick++ as onRetry, which reruns their LaunchedEffect.
                TextButton(onClick = onRetry, content = errorRetryLabel)
            }
        }
        is Load.Ready -> Unit
    }
}

@Composable
private fun Progress() {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The hub: the club to report in, the report button, what still waits to be sent, and the way to
 * the user's reports and the club's open damage.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DamageHubScreen(
    reports: DamageReports,
    clubs: List<ReportingClub>,
    clubId: String?,
    items: ReportableItemList?,
    itemsState: ItemsState,
    resolvingLabel: StringResource?,
    snackbar: SnackbarHostState,
    onSelectClub: (String) -> Unit,
    onRefresh: () -> Unit,
    onReport: () -> Unit,
    onOpenMyReports: () -> Unit,
    onOpenOpenIncidents: () -> Unit,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // collectAsState recomposes the hub whenever DamageReports publishes a new queue snapshot, so
    // sends, retries and discards show without a reload.
    val pending by reports.pending.collectAsState()
    DamageScaffold(stringResource(Res.string.damage_title), onBack, snackbar) {
        resolvingLabel?.let { label -> item { Text(stringResource(label)) } }
        // Chips appear only when there is a real choice, so a user with a single club sees none.
        if (clubs.size > 1) item {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (club in clubs) {
                    FilterChip(selected = club.id == clubId, onClick = { onSelectClub(club.id) }, label = { Text(club.name) })
                }
            }
        }
        // Works like loadState, but the retry calls onRefresh, because item loading is owned by
        // the caller.
        when (itemsState) {
            ItemsState.Loading -> item { Progress() }
            ItemsState.Failed -> item {
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(Res.string.damage_load_failed))
                    TextButton(onClick = onRefresh, content = errorRetryLabel)
                }
            }
            ItemsState.NoClub -> item { Text(stringResource(Res.string.damage_empty)) }
            ItemsState.Fresh, ItemsState.Cached -> Unit
        }
        // The report button needs a chosen club, and it stays disabled until items is non-null, so
        // cached items are enough to enable it.
        if (itemsState != ItemsState.NoClub && clubId != null) item {
            Button(onClick = onReport, enabled = items != null, modifier = Modifier.fillMaxWidth(), content = reportLabel)
        }
        if (clubId != null) {
            item { OutlinedButton(onClick = onOpenMyReports, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.damage_my_reports)) } }
            item { OutlinedButton(onClick = onOpenOpenIncidents, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.damage_open_damage)) } }
        }
        // Rows are keyed by the queue key. The queue replaces an entry queued under the same key,
        // so keys stay unique and a row keeps its identity as the entry changes.
        items(pending, key = { it.key }) { entry ->
            OutlinedCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    entry.report?.let { report -> Text(causeLabel(report.cause), style = MaterialTheme.typography.titleSmall) }
                    // This count includes refused photos, since PendingReport.photos is the size
                    // of the entry's whole photo list.
                    if (entry.photos > 0) Text(stringResource(Res.string.damage_photos_count, entry.photos))
                    // A refused entry shows the HTTP status the server refused it with; any other
                    // entry shows the waiting text.
                    Text(
                        entry.refusedWith?.let { stringResource(Res.string.damage_pending_refused, it.toString()) }
                            ?: stringResource(Res.string.damage_pending_waiting),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row {
                        // Retry appears only for entries that are not sendable, while discard is
                        // offered for every entry.
                        if (!entry.sendable) TextButton(onClick = { scope.launch { retryReportEntry(reports, entry) } }, content = pendingRetryLabel)
                        TextButton(onClick = { scope.launch { discardReportEntry(reports, entry) } }, content = pendingDiscardLabel)
                    }
                }
            }
        }
    }
}

/** The incidents the user reported in the club. */
@Composable
fun MyReportsScreen(reports: DamageReports, clubId: String?, onOpen: (Incident) -> Unit, onBack: () -> Unit) {
    // tick is a key of the effect below, so tick++ refetches even when clubId has not changed.
    var tick by remember { mutableIntStateOf(0) }
    // Keying remember on clubId resets the list to Loading when the club changes, instead of
    // showing the old club's incidents.
    var load by remember(clubId) { mutableStateOf<Load<List<Incident>>>(Load.Loading) }
    LaunchedEffect(clubId, tick) {
        // Without a club, the list is an empty Ready and no request is made.
        load = if (clubId == null) Load.Ready(emptyList()) else loadOf { loadMyIncidents(reports, clubId) }
    }
    DamageScaffold(stringResource(Res.string.damage_my_reports), onBack) {
        loadState(load) { tick++ }
        // Until the data is ready, the list holds only the spinner or failure row added by
        // loadState.
        val incidents = (load as? Load.Ready)?.value ?: return@DamageScaffold
        if (incidents.isEmpty()) item { Text(stringResource(Res.string.damage_empty)) }
        items(incidents, key = { it.id }) { incident ->
            OutlinedCard(Modifier.fillMaxWidth().clickable { onOpen(incident) }) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(causeLabel(incident.cause), style = MaterialTheme.typography.titleSmall)
                    dateTimeLabel(incident.occurred_at)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    Text(incident.damages.joinToString(", ") { it.equipment_name }, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** Every damage of the club that is not completed. */
@Composable
fun OpenDamageScreen(reports: DamageReports, clubId: String?, onOpen: (Damage) -> Unit, onBack: () -> Unit) {
    var tick by remember { mutableIntStateOf(0) }
    var load by remember(clubId) { mutableStateOf<Load<List<Damage>>>(Load.Loading) }
    LaunchedEffect(clubId, tick) {
        // Same pattern as MyReportsScreen: no club gives an empty list without a request, and
        // tick++ refetches.
        load = if (clubId == null) Load.Ready(emptyList()) else loadOf { loadOpenDamages(reports, clubId) }
    }
    DamageScaffold(stringResource(Res.string.damage_open_damage), onBack) {
        loadState(load) { tick++ }
        val damages = (load as? Load.Ready)?.value ?: return@DamageScaffold
        if (damages.isEmpty()) item { Text(stringResource(Res.string.damage_empty)) }
        // The clickable is passed into DamageCard, which chains it after its own fillMaxWidth, so
        // the whole card takes the tap.
        items(damages, key = { it.id }) { damage -> DamageCard(damage, Modifier.clickable { onOpen(damage) }) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DamageCard(damage: Damage, modifier: Modifier = Modifier, actions: @Composable () -> Unit = {}) {
    // then(modifier) appends the caller's modifier after the card's full width, so a clickable
    // covers the whole card.
    OutlinedCard(Modifier.fillMaxWidth().then(modifier)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(damage.equipment_name, style = MaterialTheme.typography.titleSmall)
            Text(typeLabel(damage.equipment_type) + " · " + partLabel(damage.part), style = MaterialTheme.typography.bodySmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                SeverityPill(damage.severity)
                StatusPill(damage.status)
            }
            if (damage.description.isNotBlank()) Text(damage.description)
            if (damage.photos.isNotEmpty()) {
                // The photo count is followed by the photo positions in the order
                // PositionComparator gives, such as "(#1, #2, #4)".
                Text(
                    stringResource(Res.string.damage_photos_count, damage.photos.size) +
                        " (" + damage.photos.sortedWith(PositionComparator()).joinToString(", ") { "#${it.position}" } + ")",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The actions slot sits at the bottom of the card and is empty by default, as in
            // OpenDamageScreen.
            actions()
        }
    }
}

/**
 * The actions on one damage: more photos while it is open, taking it on, and resolving it with
 * closing notes. [onChanged] gets the damage as the server now has it.
 */
@Composable
private fun DamageActions(
    reports: DamageReports,
    damage: Damage,
    queueKey: String,
    snackbar: SnackbarHostState,
    onNotifyClaimed: (String) -> Unit,
    onChanged: (Damage) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var resolving by remember { mutableStateOf(false) }
    var notes by remember { mutableStateOf("") }
    // Queued photos not yet refused count against the limit along with those already on the
    // server, so the user cannot exceed it while offline. left can go below zero, which is why it
    // is clamped for queuePhotos and why the photo button requires left > 0.
    val left = DamageCatalog.MAX_PHOTOS - damage.photos.size - reports.queuedPhotos(damage.id)
    val picker = rememberDamagePhotoPicker { photos ->
        scope.launch {
            // queuePhotos gets the room left, clamped at 0, and a callback that launches the
            // photos snackbar with whatever value it is given.
            queuePhotos(photos, left.coerceAtLeast(0), { sent -> scope.launch { snackbar.showPhotosSnackbar(sent) } }, reports, queueKey, damage)
        }
    }
    val markedText = statusLabel("in_progress")
    val resolvedText = statusLabel("completed")
    // failedText is read during composition because stringResource is composable and cannot be
    // called inside the click coroutines below.
    val failedText = stringResource(Res.string.damage_load_failed)
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Photos can be added until the damage is completed and room is left. The button also
        // needs the picker to offer takePhoto, and it is disabled while the picker is busy.
        if (damage.status != "completed" && left > 0) {
            picker.takePhoto?.let { take -> OutlinedButton(onClick = take, enabled = !picker.busy.value, content = damageTakePhotoLabel) }
        }
        // Taking a damage on is offered only while it is open, whereas resolving, below, is
        // offered for any damage that is not completed.
        if (damage.status == "open") {
            OutlinedButton(
                onClick = {
                    scope.launch {
                        // On success the caller gets the damage as the server returned it, then
                        // the in-progress label is passed to onNotifyClaimed. On failure the
                        // snackbar shows the load-failed text.
                        runCatching { markDamageInProgress(reports, damage) }.onSuccess {
                            onChanged(it)
                            onNotifyClaimed(markedText)
                        }.onFailure { notifyResult(snackbar, failedText) }
                    }
                },
                content = markInProgressOutlinedLabel,
            )
        }
        if (damage.status != "completed") Button(onClick = { resolving = true }, content = resolveButtonLabel)
    }
    if (resolving) {
        AlertDialog(
            onDismissRequest = { resolving = false },
            title = resolveTitle,
            text = { OutlinedTextField(value = notes, onValueChange = { notes = it }, label = resolveNotesLabel, modifier = Modifier.fillMaxWidth()) },
            confirmButton = {
                TextButton(
                    onClick = {
                        resolving = false
                        scope.launch {
                            // The dialog closes before the request is sent. notes is never
                            // cleared, so on failure the dialog reopens with the same text.
                            runCatching { resolveDamage(reports, damage, notes.trim()) }.onSuccess {
                                onChanged(it)
                                onNotifyClaimed(resolvedText)
                            }.onFailure {
                                resolving = true
                                notifyResult(snackbar, failedText)
                            }
                        }
                    },
                    content = resolveConfirmLabel,
                )
            },
            dismissButton = { TextButton(onClick = { resolving = false }, content = resolveCancelLabel) },
        )
    }
}

/** A damage without an incident, or one whose incident is opened from here. */
@Composable
fun LoneDamageScreen(
    reports: DamageReports,
    damageId: String,
    initialData: Damage?,
    onNotifyClaimed: (String) -> Unit,
    onOpenIncident: (Damage) -> Unit,
    onBack: () -> Unit,
    snackbar: SnackbarHostState,
) {
    var tick by remember { mutableIntStateOf(0) }
    // Given initialData, the damage shows at once without a spinner, and the effect still fetches
    // a fresh copy. If that fetch fails, load becomes Failed and the initial damage is no longer
    // shown.
    var load by remember(damageId) { mutableStateOf<Load<Damage>>(initialData?.let { Load.Ready(it) } ?: Load.Loading) }
    // rememberUpdatedState lets the effect call the latest callback without restarting when the
    // callback changes.
    val openIncident by rememberUpdatedState(onOpenIncident)
    LaunchedEffect(damageId, tick) {
        load = loadOf { loadDamage(reports, damageId) }
        // A damage that belongs to an incident is shown within it.
        (load as? Load.Ready)?.value?.takeIf { it.incident_id.isNotEmpty() }?.let { openIncident(it) }
    }
    DamageScaffold(stringResource(Res.string.damage_title), onBack, snackbar) {
        val damage = (load as? Load.Ready)?.value
        // Once a damage is shown, a failed reload would replace it with the failure row, because
        // load holds one state at a time.
        if (damage == null) loadState(load) { tick++ } else item {
            DamageCard(damage) {
                // The queue key is the damage id itself. onChanged stores the returned damage
                // directly, without another fetch.
                DamageActions(reports, damage, damage.id, snackbar, onNotifyClaimed) { load = Load.Ready(it) }
            }
        }
    }
}

/** An incident with its damages, the focused one first; its reporter may edit it. */
@Composable
fun IncidentScreen(
    reports: DamageReports,
    incidentId: String,
    focusDamageId: String?,
    onReport: (Incident) -> Unit,
    onNotifyClaimed: (String) -> Unit,
    onBack: () -> Unit,
    snackbar: SnackbarHostState,
    onIncidentLoaded: (Incident) -> Unit,
) {
    var tick by remember { mutableIntStateOf(0) }
    // Keyed on incidentId, so opening another incident starts from Loading.
    var load by remember(incidentId) { mutableStateOf<Load<Incident>>(Load.Loading) }
    val loaded by rememberUpdatedState(onIncidentLoaded)
    // Reload after a send, so queued changes show once they are in.
    LaunchedEffect(reports) { reports.sent.collect { tick++ } }
    // onIncidentLoaded runs after every successful load, including reloads triggered by tick.
    LaunchedEffect(incidentId, tick) {
        load = loadOf { loadIncident(reports, incidentId) }
        (load as? Load.Ready)?.value?.let { loaded(it) }
    }
    DamageScaffold(stringResource(Res.string.damage_title), onBack, snackbar) {
        val incident = (load as? Load.Ready)?.value
        if (incident == null) {
            loadState(load) { tick++ }
            return@DamageScaffold
        }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(causeLabel(incident.cause), style = MaterialTheme.typography.titleMedium)
                dateTimeLabel(incident.occurred_at)?.let { Text(it) }
                if (incident.location.isNotBlank()) Text(incident.location)
                if (incident.what_happened.isNotBlank()) Text(incident.what_happened, style = MaterialTheme.typography.bodySmall)
                // Third-party details show only when the flag is set and the text is not blank.
                if (incident.third_party_involved && incident.third_party_details.isNotBlank()) {
                    Text(incident.third_party_details, style = MaterialTheme.typography.bodySmall)
                }
                // The loaded incident is handed to onReport, so editing starts from what the
                // server has.
                OutlinedButton(onClick = { onReport(incident) }, content = editOutlinedLabel)
            }
        }
        item { HorizontalDivider() }
        // FocusDamageComparator orders the damages using focusDamageId. Rows are keyed by damage
        // id, so they keep their state when a reload reorders them.
        items(incident.damages.sortedWith(FocusDamageComparator(focusDamageId)), key = { it.id }) { damage ->
            DamageCard(damage) {
                // The queue key is the incident id, so photos taken here wait under the incident.
                // onChanged ignores the returned damage and bumps tick, which reloads the whole
                // incident.
                DamageActions(reports, damage, incident.id, snackbar, onNotifyClaimed) { tick++ }
            }
        }
    }
}
