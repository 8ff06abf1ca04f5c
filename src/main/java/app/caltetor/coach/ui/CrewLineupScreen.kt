/*
 * Renders one crew's seat lineup, a shared crew log and notices for pending boat-borrow requests,
 * and sends seat and log changes through CoachApi. All state lives in CrewLineupScreen as
 * remembered values; the child composables only read it or change it through callbacks. On first
 * composition one effect loads the roster (with a read-cache fallback), the log and the pending
 * borrows, one after another. Tapping a seat sets pickingSeat, which opens the picker dialog;
 * picking or clearing calls setSeat, which replaces crew with the server's reply and closes the
 * dialog. Log writes and deletes reload the whole log on success and put failure messages into
 * error.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.BoatRequestDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.data.CrewLogEntryDto
import app.caltetor.coach.data.RosterRowDto
import app.caltetor.coach.resources.*
import app.caltetor.core.domain.DateFormats

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

import org.jetbrains.compose.resources.stringResource

/**
 * Lineup editor: the seats come from the crew's boat class. Tap a seat to assign
 * an athlete from the org roster or clear it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CrewLineupScreen(
    api: CoachApi,
    initialCrew: CrewDto,
    onBack: () -> Unit,
) {
    // Click handlers are not suspend functions, so network calls are launched in this scope, which
    // is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Seeded once from initialCrew and later replaced by what assignSeat returns; remember has no
    // key, so a different initialCrew passed afterwards does not reset it.
    var crew by remember { mutableStateOf(initialCrew) }
    var roster by remember { mutableStateOf<List<RosterRowDto>>(emptyList()) }
    // Seat id whose picker dialog is open; null means no dialog is shown.
    var pickingSeat by remember { mutableStateOf<String?>(null) }
    // Last failure message from a seat or log action; a successful seat assignment clears it, but
    // log successes leave it as it is.
    var error by remember { mutableStateOf<String?>(null) }
    // Crew log; add/delete are only offered when the response allows writing.
    var log by remember { mutableStateOf<List<CrewLogEntryDto>>(emptyList()) }
    // Stays false until a crewLog call succeeds, so the editor is hidden while loading and after a
    // failed load.
    var canWriteLog by remember { mutableStateOf(false) }
    var draft by remember { mutableStateOf("") }
    // Defaults to true, so a new entry goes out with the "coaches" audience unless the crew chip
    // is chosen.
    var draftCoachesOnly by remember { mutableStateOf(true) }
    // Pending boat-borrow requests on this crew (read-only).
    var pendingBorrows by remember { mutableStateOf<List<BoatRequestDto>>(emptyList()) }
    // Offline read fallback: on a network failure the cached roster is shown.
    val cache = LocalReadCache.current

    // Failures are swallowed: the previous log and canWriteLog stay as they were and no error is
    // shown.
    suspend fun reloadLog() {
        runCatching { api.crewLog(crew.id) }
            .onSuccess { log = it.data; canWriteLog = it.canWrite }
    }

    // Keyed on Unit, so it runs once per entry into composition; the three loads are sequential,
    // so a slow roster call delays the log and the borrow requests.
    LaunchedEffect(Unit) {
        // With a cache, its refresh result is used; if there is no cache or refresh yields null,
        // api.roster() is called directly. Any exception falls back to the cached "roster" entry,
        // or to an empty list when there is none, which leaves the picker with only the clear
        // option.
        roster = runCatching {
            cache?.refresh("roster", ListSerializer(RosterRowDto.serializer())) { api.roster() }
                ?: api.roster()
        }.getOrElse {
            cache?.get("roster", ListSerializer(RosterRowDto.serializer())) ?: emptyList()
        }
        reloadLog()
        // Only requests whose status is exactly "pending" are kept; a failed call yields an empty
        // list and sets no error.
        pendingBorrows = runCatching {
            api.crewBoatRequests(crew.id).data.filter { it.status == "pending" }
        }.getOrElse { emptyList() }
    }

    // A null athleteId clears the seat. The try expression sets error to null on success or to the
    // exception message on failure.
    fun setSeat(seat: String, athleteId: String?) {
        scope.launch {
            error = try {
                // The returned crew replaces the local one wholesale, so seat names, canArrange
                // and the ended state all re-render from the server's answer.
                crew = api.assignSeat(crew.id, seat, athleteId)
                null
            } catch (t: Exception) {
                // An exception with a null message leaves error null, so nothing is shown; a blank
                // message falls back to the generic save error further down.
                t.message
            }
            // Runs after the request finishes either way, so the dialog stays open while the call
            // is in flight.
            pickingSeat = null
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("${crew.boatClass}  ${crew.name}") },
                navigationIcon = { IconButton(onClick = onBack) { Text("<") } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            // The ended notice takes precedence; the read-only notice appears only for a crew that
            // has not ended and cannot be arranged. A null endedOn is formatted as an empty
            // string.
            if (crew.isEnded) {
                NoticeBanner(stringResource(Res.string.crew_ended, crew.endedOn ?: ""))
            } else if (!crew.canArrange) {
                NoticeBanner(stringResource(Res.string.crew_read_only))
            }
            // One row per seat that boatSeats gives for this boat class, in that order; rows are
            // disabled when canArrange is false, so the picker cannot open.
            boatSeats(crew.boatClass).forEach { seat ->
                val athlete = crew.athleteInSeat(seat)
                SeatRow(
                    seat = seat,
                    athleteName = athlete?.name,
                    enabled = crew.canArrange,
                    onClick = { pickingSeat = seat },
                )
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            }

            // Boat-borrow requests still waiting on approval (read-only).
            pendingBorrows.forEach { req ->
                NoticeBanner(
                    stringResource(
                        Res.string.crew_boat_waiting,
                        req.equipment?.name ?: "",
                        req.owningOrganization?.name ?: "",
                    ),
                )
            }

            // Shared crew log.
            CrewLogSection(
                entries = log,
                canWrite = canWriteLog,
                draft = draft,
                coachesOnly = draftCoachesOnly,
                onDraftChange = { draft = it },
                onAudienceChange = { draftCoachesOnly = it },
                onAdd = {
                    val text = draft.trim()
                    if (text.isNotEmpty()) {
                        // The text is trimmed and an empty result sends nothing. The draft is
                        // cleared only on success, so text from a failed write stays in the field.
                        scope.launch {
                            runCatching {
                                api.writeCrewLog(
                                    crew.id,
                                    text,
                                    if (draftCoachesOnly) "coaches" else "crew",
                                )
                            }.onSuccess { draft = ""; reloadLog() }
                                .onFailure { error = it.message }
                        }
                    }
                },
                onDelete = { entryId ->
                    scope.launch {
                        // The deleted entry stays on screen until reloadLog succeeds, because the
                        // list is only refreshed from the server.
                        runCatching { api.deleteCrewLogEntry(crew.id, entryId) }
                            .onSuccess { reloadLog() }
                            .onFailure { error = it.message }
                    }
                },
            )

            // ifBlank swaps an empty or whitespace-only message for the generic save-error string.
            error?.let {
                Text(
                    text = it.ifBlank { stringResource(Res.string.common_error_save) },
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    // Drawn outside the Scaffold whenever a seat is being picked; dismissing only clears
    // pickingSeat and sends no request.
    pickingSeat?.let { seat ->
        SeatPickerDialog(
            seat = seat,
            roster = roster,
            onPick = { setSeat(seat, it) },
            onClear = { setSeat(seat, null) },
            onDismiss = { pickingSeat = null },
        )
    }
}

/**
 * Stateless: draft and audience belong to the caller. The editor appears only when canWrite is
 * true; entries are always listed.
 */
@Composable
private fun CrewLogSection(
    entries: List<CrewLogEntryDto>,
    canWrite: Boolean,
    draft: String,
    coachesOnly: Boolean,
    onDraftChange: (String) -> Unit,
    onAudienceChange: (Boolean) -> Unit,
    onAdd: () -> Unit,
    onDelete: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = stringResource(Res.string.crew_log_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )

        if (canWrite) {
            OutlinedTextField(
                value = draft,
                onValueChange = onDraftChange,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                placeholder = { Text(stringResource(Res.string.crew_log_hint)) },
                minLines = 2,
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The two chips act as a radio pair over one Boolean; tapping the chip that is
                // already selected sets the same value again.
                FilterChip(
                    selected = coachesOnly,
                    onClick = { onAudienceChange(true) },
                    label = { Text(stringResource(Res.string.crew_log_audience_coaches)) },
                )
                FilterChip(
                    selected = !coachesOnly,
                    onClick = { onAudienceChange(false) },
                    label = { Text(stringResource(Res.string.crew_log_audience_crew)) },
                )
                Spacer(Modifier.weight(1f))
                // isNotBlank matches the trim check in onAdd, so a whitespace-only draft can be
                // neither tapped nor sent.
                TextButton(onClick = onAdd, enabled = draft.isNotBlank()) {
                    Text(stringResource(Res.string.crew_log_add))
                }
            }
        }

        // Shown only for an empty list, in which case the forEach below draws nothing.
        if (entries.isEmpty()) {
            Text(
                text = stringResource(Res.string.crew_log_empty),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        entries.forEach { e ->
            Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = e.author?.name.orEmpty(),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        text = e.authoredAt?.let { DateFormats.date(it) }.orEmpty(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = stringResource(
                            if (e.isCoachesOnly) Res.string.crew_log_audience_coaches
                            else Res.string.crew_log_audience_crew,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Spacer(Modifier.weight(1f))
                    // Delete is offered only on entries not yet deleted; deleted entries stay in
                    // the list, shown struck through with the name of whoever deleted them.
                    if (canWrite && !e.isDeleted) {
                        TextButton(onClick = { onDelete(e.id) }) {
                            Text(stringResource(Res.string.crew_log_delete))
                        }
                    }
                }
                Text(
                    text = e.body,
                    color = if (e.isDeleted) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodySmall,
                    textDecoration = if (e.isDeleted) TextDecoration.LineThrough else null,
                )
                if (e.isDeleted) {
                    // A null deletedBy fills the format with an empty name.
                    Text(
                        text = stringResource(Res.string.crew_log_deleted_by, e.deletedBy?.name.orEmpty()),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

@Composable
private fun NoticeBanner(text: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun SeatRow(seat: String, athleteName: String?, enabled: Boolean = true, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = seatLabel(seat),
            modifier = Modifier.width(64.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // A null name shows the empty-seat placeholder; an empty string would show as blank text.
        if (athleteName != null) {
            Text(athleteName, style = MaterialTheme.typography.bodyLarge)
        } else {
            Text(
                stringResource(Res.string.crew_lineup_empty_seat),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
private fun SeatPickerDialog(
    seat: String,
    roster: List<RosterRowDto>,
    onPick: (String) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    // confirmButton is empty because tapping a roster row is the confirming action; Cancel and
    // outside taps both go to onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) } },
        title = { Text(stringResource(Res.string.crew_pick_title, seatLabel(seat))) },
        text = {
            Column(Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState())) {
                TextButton(onClick = onClear, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(Res.string.crew_pick_clear))
                }
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                // onPick gets athleteId, not displayName, and setSeat sends that id to the server.
                roster.forEach { row ->
                    Text(
                        text = row.displayName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPick(row.athleteId) }
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        },
    )
}

/**
 * Composable because stringResource must be read inside composition. Only "stroke", "bow" and
 * "cox" get localized labels; any other seat id is shown as it stands, for example "3" shows as
 * "3".
 */
@Composable
fun seatLabel(seat: String): String = when (seat) {
    "stroke" -> stringResource(Res.string.seat_stroke)
    "bow" -> stringResource(Res.string.seat_bow)
    "cox" -> stringResource(Res.string.seat_cox)
    else -> seat
}
