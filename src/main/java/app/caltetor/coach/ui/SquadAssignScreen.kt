/*
 * Builds a Compose screen where a coach picks a date, a workout template, recipients (one by one,
 * all at once, or by group), an optional note and an optional group start time, then hands them to
 * submitBulkAssign and shows the per-athlete outcome. SquadAssignScreen owns all form state in
 * remembered states. Form mostly reads values and reports changes through callbacks, but it edits
 * the shared selection list directly. The submit button launches submitBulkAssign in a coroutine
 * and passes it the state holders themselves. Once the result state turns non-null, the form and
 * the button give way to ResultView, and isClockTime validates the start time field.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.BulkAssignResult
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.RosterRowDto
import app.caltetor.coach.data.WorkoutTemplateDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.assign_date_plus1week
import app.caltetor.coach.resources.assign_date_plus2
import app.caltetor.coach.resources.assign_date_plus3
import app.caltetor.coach.resources.assign_date_today
import app.caltetor.coach.resources.assign_date_tomorrow
import app.caltetor.coach.resources.assign_erg_ready
import app.caltetor.coach.resources.assign_no_templates
import app.caltetor.coach.resources.assign_note_optional
import app.caltetor.coach.resources.assign_section_workout
import app.caltetor.coach.resources.assign_time_optional
import app.caltetor.coach.resources.assign_when
import app.caltetor.coach.resources.common_error_save
import app.caltetor.coach.resources.squad_athletes
import app.caltetor.coach.resources.squad_cta
import app.caltetor.coach.resources.squad_cta_pick
import app.caltetor.coach.resources.squad_group
import app.caltetor.coach.resources.squad_result_assigned
import app.caltetor.coach.resources.squad_result_not_in_session
import app.caltetor.coach.resources.squad_result_skipped
import app.caltetor.coach.resources.squad_select_all
import app.caltetor.coach.resources.squad_skip_already_assigned
import app.caltetor.coach.resources.squad_skip_error
import app.caltetor.coach.resources.squad_skip_forbidden
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/**
 * Coach-side bulk assign — one workout, many athletes: a date, a template,
 * recipients by explicit multi-select or a group shortcut, then the server's
 * per-athlete result (assigned / skipped / not-in-session).
 */
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun SquadAssignScreen(api: CoachApi, onBack: () -> Unit) {
    // The scope belongs to this composition, so a submission launched from it is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Today is remembered, so it is computed once. Every date chip counts from the day the screen
    // was opened, even if the screen stays open past midnight.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    // The labels are paired with offsets of 0, 1, 2, 3 and 7 days. If today is the 10th, the chips
    // carry the 10th, 11th, 12th, 13th and 17th. The list is rebuilt on each recomposition, but
    // its dates come from the remembered today, so chip equality stays stable.
    val dateOptions = listOf(
        stringResource(Res.string.assign_date_today) to today,
        stringResource(Res.string.assign_date_tomorrow) to today.plus(1, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus2) to today.plus(2, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus3) to today.plus(3, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus1week) to today.plus(7, DateTimeUnit.DAY),
    )
    // Several values are kept both as a State holder and as a delegated var. The holder is passed
    // to submitBulkAssign so it can read and write the value from the coroutine, while the var is
    // used during composition. The default of today matches the first chip.
    val scheduledForState = remember { mutableStateOf(today) }
    var scheduledFor by scheduledForState
    // The template is kept only as a delegated var. The button copies it into tpl before
    // launching, so the coroutine receives one fixed, non-null template.
    var template by remember { mutableStateOf<WorkoutTemplateDto?>(null) }
    // This is a snapshot state list of athlete ids. Adding or removing an id in Form recomposes
    // the checkboxes and the button label. A group chip or select-all can clear and refill it all
    // at once.
    val selected = remember { mutableStateListOf<String>() }
    val noteState = remember { mutableStateOf("") }
    var note by noteState
    // Holds the id of the active group chip, or null. Choosing a group replaces the athlete
    // selection, while clearing it leaves the selection as it is.
    val groupState = remember { mutableStateOf<String?>(null) }
    var group by groupState
    // Holds the raw start time text, at most five characters long; an empty string means no time
    // was entered.
    val scheduledAtState = remember { mutableStateOf("") }
    var scheduledAt by scheduledAtState
    // A non-null result switches the whole content to ResultView and hides the bottom button;
    // nothing in this file sets it back to null.
    val resultState = remember { mutableStateOf<BulkAssignResult?>(null) }
    var result by resultState
    // While this is true, the button is disabled. It is set synchronously in onClick, before the
    // coroutine starts.
    val sendingState = remember { mutableStateOf(false) }
    var sending by sendingState
    // When this is null, no message is shown. A blank string makes Form show the generic save
    // error text instead.
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Text("‹  ", style = MaterialTheme.typography.titleLarge) }
                },
            )
        },
        bottomBar = {
            if (result == null) {
                // The button exists only while no result is shown. It is enabled only when nothing
                // is sending, a template is chosen and at least one athlete is selected.
                Button(
                    onClick = {
                        val tpl = template
                        if (tpl != null) {
                            // The flag is set before the coroutine starts, so the disabled button
                            // blocks a second tap in the same frame. submitBulkAssign reports
                            // the result, the error and the end of sending through the three
                            // states.
                            sending = true
                            // Clearing the error before a new attempt removes the message left by
                            // a previous failure.
                            error = null
                            scope.launch {
                                submitBulkAssign(
                                    api, selected, tpl, scheduledForState, noteState, groupState,
                                    scheduledAtState, resultState, errorState, sendingState,
                                )
                            }
                        }
                    },
                    enabled = !sending && template != null && selected.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    // The label follows the same conditions as enabled, except for sending. With a
                    // template and 3 athletes chosen, squad_cta is formatted with 3; otherwise the
                    // label prompts the coach to pick.
                    if (template != null && selected.isNotEmpty()) {
                        Text(stringResource(Res.string.squad_cta, selected.size))
                    } else {
                        Text(stringResource(Res.string.squad_cta_pick))
                    }
                }
            }
        },
    ) { padding ->
        val roster = rememberCachedLoad("roster", ListSerializer(RosterRowDto.serializer())) {
            // The roster is loaded through rememberCachedLoad under the key "roster". Both the
            // form and the result view wait for it, because they map athlete ids to names and
            // groups.
            loadRoster(api)
        }
        // Until the roster is Ready, a loading or error box takes the place of both the form and
        // the result.
        when (val r = roster) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(r)
            is Loadable.Ready -> {
                // Copying the delegated property into a local value lets the null check smart-cast
                // it for ResultView.
                val shownResult = result
                if (shownResult != null) {
                    ResultView(shownResult, r.value, Modifier.padding(padding), onBack)
                } else {
                    Form(
                        api = api,
                        roster = r.value,
                        dateOptions = dateOptions,
                        selectedDate = scheduledFor,
                        onDate = { scheduledFor = it },
                        selectedTemplate = template,
                        onTemplate = { template = it },
                        selectedIds = selected,
                        selectedGroupId = group,
                        onGroup = { group = it },
                        groupTime = scheduledAt,
                        onGroupTime = { scheduledAt = it },
                        notes = note,
                        onNotes = { note = it },
                        error = error,
                        modifier = Modifier.padding(padding),
                    )
                }
            }
        }
    }
}

/**
 * Renders the form from its parameters. Every change goes out through a callback, except the
 * athlete selection, which it edits in place in selectedIds.
 */
@Composable
private fun Form(
    api: CoachApi,
    roster: List<RosterRowDto>,
    dateOptions: List<Pair<String, LocalDate>>,
    selectedDate: LocalDate,
    onDate: (LocalDate) -> Unit,
    selectedTemplate: WorkoutTemplateDto?,
    onTemplate: (WorkoutTemplateDto) -> Unit,
    selectedIds: MutableList<String>,
    selectedGroupId: String?,
    onGroup: (String?) -> Unit,
    groupTime: String,
    onGroupTime: (String) -> Unit,
    notes: String,
    onNotes: (String) -> Unit,
    error: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        SectionLabel(stringResource(Res.string.assign_when))
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip is highlighted when its date equals selectedDate. Because the offsets are
            // distinct, at most one chip is lit.
            for ((label, day) in dateOptions) {
                FilterChip(
                    selected = day == selectedDate,
                    onClick = { onDate(day) },
                    label = { Text(label) },
                )
            }
        }

        SectionLabel(stringResource(Res.string.assign_section_workout))
        // Templates are loaded here under their own key, so only this section shows a loading or
        // error state while the rest of the form stays usable.
        val templates = rememberCachedLoad("templates", ListSerializer(WorkoutTemplateDto.serializer())) {
            api.workoutTemplates()
        }
        when (val t = templates) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(t)
            is Loadable.Ready -> if (t.value.isEmpty()) {
                Text(
                    stringResource(Res.string.assign_no_templates),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 8.dp),
                )
            } else {
                for (tpl in t.value) {
                    // For an erg-ready template, the name gets a separator and a marker text. A
                    // template named "Row 2" shows as "Row 2 · " followed by that text.
                    val label = if (tpl.ergReady) tpl.name + " · " + stringResource(Res.string.assign_erg_ready) else tpl.name
                    // The row is marked as selected by comparing ids, so it stays highlighted even
                    // when the chosen template is a different instance with the same id.
                    SelectRow(label, tpl.id == selectedTemplate?.id) { onTemplate(tpl) }
                }
            }
        }

        // Groups are collected from every athlete's memberships and deduplicated by id, keeping
        // the first occurrence. If athlete A is in g1 and g2 and athlete B is in g2, the chips are
        // g1 and g2. If no athlete has a group, the whole section, time field included, is hidden.
        val groups = roster.flatMap { it.groups }.distinctBy { it.id }
        if (groups.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.squad_group))
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (g in groups) {
                    FilterChip(
                        selected = g.id == selectedGroupId,
                        onClick = {
                            if (g.id == selectedGroupId) {
                                // Tapping the active chip only clears the group; the athletes
                                // already selected stay selected.
                                onGroup(null)
                            } else {
                                onGroup(g.id)
                                // Picking a group replaces the selection with exactly that group's
                                // members, which discards any earlier manual picks.
                                selectedIds.clear()
                                selectedIds.addAll(roster.filter { row -> row.groups.any { it.id == g.id } }.map { it.athleteId })
                            }
                        },
                        label = { Text(g.name ?: "") },
                    )
                }
            }
            // Start time for the group assign, as HH:MM.
            if (selectedGroupId != null) {
                // take(5) caps the input at the length of HH:MM. The field is flagged only when it
                // is non-blank and fails isClockTime, so leaving it empty is allowed. For example,
                // "7:30" is flagged and "07:30" passes.
                OutlinedTextField(
                    value = groupTime,
                    onValueChange = { onGroupTime(it.take(5)) },
                    label = { Text("HH:MM") },
                    placeholder = { Text(stringResource(Res.string.assign_time_optional)) },
                    supportingText = { Text("00:00–23:59") },
                    isError = groupTime.isNotBlank() && !isClockTime(groupTime),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                )
            }
        }

        SectionLabel(stringResource(Res.string.squad_athletes))
        // Only the counts are compared. With 4 roster rows and 4 selected ids, allSelected is true
        // and the box shows checked.
        val allSelected = roster.isNotEmpty() && selectedIds.size == roster.size
        CheckRow(stringResource(Res.string.squad_select_all), allSelected) {
            // The list is always cleared, then refilled only if not everything was selected. So a
            // tap while all are selected empties the selection, and any other tap selects
            // everyone.
            selectedIds.clear()
            if (!allSelected) selectedIds.addAll(roster.map { it.athleteId })
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        for (row in roster) {
            val on = selectedIds.contains(row.athleteId)
            CheckRow(row.displayName, on) {
                // The membership check is repeated at tap time instead of reusing the captured on
                // value, so one tap adds or removes the id exactly once.
                if (selectedIds.contains(row.athleteId)) selectedIds.remove(row.athleteId) else selectedIds.add(row.athleteId)
            }
        }

        SectionLabel(stringResource(Res.string.assign_note_optional))
        OutlinedTextField(
            value = notes,
            onValueChange = onNotes,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(Res.string.assign_note_optional)) },
            maxLines = 3,
        )
        // Passing a non-null error shows the message. If the message is blank, the generic save
        // error text is shown instead.
        if (error != null) {
            Text(
                error.ifBlank { stringResource(Res.string.common_error_save) },
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

@Composable
private fun ResultView(
    result: BulkAssignResult,
    roster: List<RosterRowDto>,
    modifier: Modifier,
    onDone: () -> Unit,
) {
    // Falls back to the raw athlete id when the id is not in the loaded roster.
    fun name(athleteId: String): String =
        roster.firstOrNull { it.athleteId == athleteId }?.displayName ?: athleteId

    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(Res.string.squad_result_assigned, result.assignedCount),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        // Each skip reason is mapped from its code. "already_assigned" and "forbidden" get their
        // own texts, and any other code shows the generic skip error.
        if (result.skipped.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.squad_result_skipped))
            for (skip in result.skipped) {
                val reason = when (skip.reason) {
                    "already_assigned" -> stringResource(Res.string.squad_skip_already_assigned)
                    "forbidden" -> stringResource(Res.string.squad_skip_forbidden)
                    else -> stringResource(Res.string.squad_skip_error)
                }
                Text(
                    "${name(skip.athleteId)}: $reason",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Athletes who are not in a session are listed by name only, with no reason attached.
        if (result.notInSession.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.squad_result_not_in_session))
            for (id in result.notInSession) {
                Text(
                    name(id),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // OK calls onDone, which SquadAssignScreen wires to onBack, so it leaves the screen
        // instead of resetting the form.
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) { Text("OK") }
    }
}

@Composable
private fun SelectRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // Shows selection only through color and font weight; the whole full-width row is the tap
    // target.
    Text(
        label,
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
    )
}

@Composable
private fun CheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 4.dp),
    ) {
        // The checkbox and the row both call onToggle, so a tap on either one flips the selection
        // through the same code path.
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Clock time as HH:MM (00:00–23:59), checked after trimming.
 */
fun isClockTime(value: String): Boolean = Regex("""^([01]\d|2[0-3]):[0-5]\d$""").matches(value.trim())
