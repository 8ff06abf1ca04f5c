/*
 * Compose screens for the create flows: a sheet of create actions, a sheet that chooses between
 * one athlete and the squad for recording a test, a roster picker, and the new-session form. The
 * two sheets and the picker only report choices through callbacks, so the caller decides what to
 * show next and when to hide them. The picker and the form load their data through
 * rememberCachedLoad and branch on the Loadable states. The form keeps each field in saveable
 * state and rebuilds a draft request from those fields on every recomposition. Save hands the
 * draft to submitSession with the outbox, and calls onDone only after that returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.RosterRowDto
import app.caltetor.coach.data.SessionFilter
import app.caltetor.coach.data.SessionOptionsDto
import app.caltetor.coach.data.newSessionRequest
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.assign_date_plus1week
import app.caltetor.coach.resources.assign_date_plus2
import app.caltetor.coach.resources.assign_date_plus3
import app.caltetor.coach.resources.assign_date_today
import app.caltetor.coach.resources.assign_date_tomorrow
import app.caltetor.coach.resources.tsess_field_start
import app.caltetor.coach.resources.tsess_field_end
import app.caltetor.coach.resources.sqtest_one_athlete
import app.caltetor.coach.resources.tsess_pick_athlete
import app.caltetor.coach.resources.sqtest_record_for
import app.caltetor.coach.resources.sqtest_squad
import app.caltetor.coach.resources.tsess_create
import app.caltetor.coach.resources.tsess_field_limit
import app.caltetor.coach.resources.tsess_field_club
import app.caltetor.coach.resources.tsess_field_date
import app.caltetor.coach.resources.tsess_field_group
import app.caltetor.coach.resources.tsess_field_location
import app.caltetor.coach.resources.tsess_field_description
import app.caltetor.coach.resources.tsess_field_title
import app.caltetor.coach.resources.tsess_filter_type
import app.caltetor.coach.resources.tsess_filter_all_groups
import app.caltetor.coach.resources.tsess_invalid
import app.caltetor.coach.resources.tsess_create_session
import app.caltetor.coach.resources.tsess_no_club
import app.caltetor.coach.resources.tsess_save
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/** Bottom sheet listing the create actions. */
@Composable
fun CreateSheet(
    onPick: (CreateAction) -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the sheet calls onDismiss, but picking an action only calls onPick, so the caller
    // must stop showing the sheet itself.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 16.dp)) {
            Text(
                stringResource(Res.string.tsess_create),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // There is one row for each CreateAction entry, in declaration order, so a new entry
            // appears here with its label resource and needs no change to this code.
            CreateAction.entries.forEach { action ->
                ListItem(
                    headlineContent = { Text(stringResource(action.label)) },
                    modifier = Modifier.fillMaxWidth().clickable { onPick(action) },
                )
            }
        }
    }
}

/** Where to record a test: a single athlete, or the squad. */
@Composable
fun RecordTestChoiceSheet(
    onOneAthlete: () -> Unit,
    onSquad: () -> Unit,
    onDismiss: () -> Unit,
) {
    // As with CreateSheet, neither option closes the sheet; the caller hides it after handling the
    // choice.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 16.dp)) {
            Text(
                stringResource(Res.string.sqtest_record_for),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // Each row hands its click straight to the matching callback, with no argument.
            ListItem(
                headlineContent = { Text(stringResource(Res.string.sqtest_one_athlete)) },
                modifier = Modifier.fillMaxWidth().clickable(onClick = onOneAthlete),
            )
            ListItem(
                headlineContent = { Text(stringResource(Res.string.sqtest_squad)) },
                modifier = Modifier.fillMaxWidth().clickable(onClick = onSquad),
            )
        }
    }
}

/** Lists the roster and reports the picked athlete. */
@Composable
fun AthletePickerScreen(
    api: CoachApi,
    onBack: () -> Unit,
    onPick: (String, String) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(Res.string.tsess_pick_athlete)) }, navigationIcon = {
                IconButton(onClick = onBack) {
                    // The icon has a null contentDescription, so accessibility services get no
                    // label for it.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            })
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The value is a list of RosterRowDto, matching the list serializer given here;
            // loadRoster(api) supplies the data.
            val roster = rememberCachedLoad(
                cacheKey = "roster",
                serializer = ListSerializer(RosterRowDto.serializer()),
            ) { loadRoster(api) }
            // Binding the state to a val lets each branch smart-cast it to read fields such as
            // staleError and value.
            when (val state = roster) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state)
                is Loadable.Ready -> {
                    // A Ready state can still carry a staleError; the banner is then shown above
                    // the list, which still shows the data it has.
                    state.staleError?.let { StaleBanner(it) }
                    LazyColumn {
                        // Rows are sorted by display name, first name then last name, so "Anna
                        // Berg" comes before "Ben Adams" even though Adams sorts first by surname.
                        val athletes = state.value.sortedBy { athleteName(it) }
                        // athleteId is the item key, so it must be unique in the roster, because
                        // LazyColumn rejects duplicate keys. The supporting line joins the
                        // non-null group names with ", " and is left out when there are none.
                        items(athletes, key = { it.athleteId }) { r ->
                            ListItem(
                                headlineContent = { Text(athleteName(r)) },
                                supportingContent = { r.groups.mapNotNull { it.name }.joinToString().ifEmpty { null }?.let { Text(it) } },
                                modifier = Modifier.fillMaxWidth().clickable {
                                    // The name passed back is the same one shown in the row, built
                                    // by athleteName.
                                    onPick(r.athleteId, athleteName(r))
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only non-null parts are joined with a space: first and last give "Anna Berg", last only gives
 * "Berg", and both null give an empty string.
 */
private fun athleteName(r: RosterRowDto) = listOfNotNull(r.firstName, r.lastName).joinToString(" ")

/**
 * "New session" form; [newSessionRequest] decides whether the input makes a valid request.
 */
@Composable
fun NewSessionScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    onDone: () -> Unit,
) {
    // This scope belongs to the composition, so its coroutines are cancelled when the screen
    // leaves it. That is why onDone waits for the queueing step.
    val scope = rememberCoroutineScope()

    // Computed once so the date chips and the default date agree.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    // Each chip label is paired with a day counted from today, from 0 to 7 days ahead; adding
    // whole days rolls over month and year ends.
    val dates: List<Pair<String, LocalDate>> = listOf(
        stringResource(Res.string.assign_date_today) to today,
        stringResource(Res.string.assign_date_tomorrow) to today.plus(1, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus2) to today.plus(2, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus3) to today.plus(3, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus1week) to today.plus(7, DateTimeUnit.DAY),
    )

    // The club stays null until the user picks one or the single-club preselection fills it in.
    // Group choices are looked up from it.
    var clubId by rememberSaveable { mutableStateOf<String?>(null) }
    var groupId by rememberSaveable { mutableStateOf<String?>(null) }
    var location by rememberSaveable { mutableStateOf("") }
    // The type must match an entry in SessionFilter.SESSION_TYPES for one of the type chips to
    // show as selected.
    var sessionType by rememberSaveable { mutableStateOf("water") }
    // Defaults to today's chip.
    var date by rememberSaveable { mutableStateOf(today.toString()) }
    // Start, capacity and end are kept as raw text, and newSessionRequest decides whether they are
    // valid.
    var start by rememberSaveable { mutableStateOf("") }
    var capacity by rememberSaveable { mutableStateOf("") }
    var title by rememberSaveable { mutableStateOf("") }
    var end by rememberSaveable { mutableStateOf("") }
    var notes by rememberSaveable { mutableStateOf("") }
    // The flag is saveable, so a shown validation error survives a configuration change.
    var submitted by rememberSaveable { mutableStateOf(false) }
    // Set while a save is being queued, so further taps do not queue it again.
    var saving by remember { mutableStateOf(false) }

    // The form shows while this loads, but Save stays disabled because no clubs are known yet.
    val options = rememberCachedLoad(
        cacheKey = "session_options",
        serializer = SessionOptionsDto.serializer(),
    ) { api.sessionOptions() }
    // Only a Ready state has a value; Loading and Error give null, which leaves clubs empty.
    val optionsValue = (options as? Loadable.Ready)?.value
    // Only clubs with canCreate are offered. Save, the club chips and the preselection all use
    // this filtered list.
    val clubs = optionsValue?.clubs.orEmpty().filter { it.canCreate }

    // A single club is preselected.
    LaunchedEffect(clubs) { if (clubId == null) clubId = clubs.singleOrNull()?.id }

    // The draft is rebuilt from the current fields on every recomposition; null means the input
    // does not make a valid request, and the error text below uses that check.
    val draft = newSessionRequest(
        clubId = clubId, location = location, sessionType = sessionType, date = date,
        start = start, end = end, limit = capacity, title = title,
        groupId = groupId, description = notes,
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.tsess_create_session)) },
                navigationIcon = {
                    IconButton(onClick = onDone) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            Button(
                // Enabled whenever there is a club to file the session under; a tap with
                // invalid input shows the error below the form.
                enabled = clubs.isNotEmpty(),
                onClick = {
                    submitted = true
                    val request = draft
                    if (request != null && !saving) {
                        // saving is set before the coroutine starts, so a second tap during
                        // queueing fails the !saving check and queues nothing more. It uses plain
                        // remember, so it does not survive recreation.
                        saving = true
                        // The screen closes once the session is queued: closing first would end
                        // this scope and could drop the request.
                        scope.launch {
                            // The finally block clears saving even when submitSession throws or
                            // the coroutine is cancelled, so the button works again.
                            try {
                                // onDone runs only after submitSession returns normally; if it
                                // throws, the user stays on the filled-in form.
                                submitSession(outbox, request); onDone()
                            } finally {
                                saving = false
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(Res.string.tsess_save)) }
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Once options have loaded with no creatable club, the form is replaced by a message.
            // While options are still loading, optionsValue is null and the form shows.
            if (optionsValue != null && clubs.isEmpty()) {
                Text(stringResource(Res.string.tsess_no_club), style = MaterialTheme.typography.bodyMedium)
                // This return skips every field below, so the no-club message is all that shows.
                return@Column
            }

            // The "(*)" suffix is added in code rather than in the resource string.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = location,
                onValueChange = { location = it },
                label = { Text(stringResource(Res.string.tsess_field_location) + " (*)") },
                singleLine = true,
            )

            // With exactly one club, the LaunchedEffect has already selected it, so the chips are
            // only shown when there is a real choice.
            if (clubs.size > 1) {
                SectionLabel(stringResource(Res.string.tsess_field_club))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Changing the club also clears groupId, because groups belong to a club and
                    // the old group id would not match the new one.
                    clubs.forEach { club ->
                        FilterChip(
                            selected = clubId == club.id,
                            onClick = { clubId = club.id; groupId = null },
                            label = { Text(club.name) },
                        )
                    }
                }
            }

            // Type chips follow SessionFilter.SESSION_TYPES in order, with labels from
            // sessionTypeLabel.
            SectionLabel(stringResource(Res.string.tsess_filter_type))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping a type chip selects it; there is no way to clear the type.
                SessionFilter.SESSION_TYPES.forEach { type ->
                    FilterChip(
                        selected = sessionType == type,
                        onClick = { sessionType = type },
                        label = { Text(sessionTypeLabel(type)) },
                    )
                }
            }

            // Groups are per club, so the list follows the picked one.
            val groups = clubId?.let { optionsValue?.groupsOf(it) }.orEmpty()
            // The group section is hidden when no club is chosen or the chosen club has no groups.
            if (groups.isNotEmpty()) {
                SectionLabel(stringResource(Res.string.tsess_field_group))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The all-groups chip stands for groupId == null, which is also the state
                    // after a club change.
                    FilterChip(
                        selected = groupId == null,
                        onClick = { groupId = null },
                        label = { Text(stringResource(Res.string.tsess_filter_all_groups)) },
                    )
                    groups.forEach { g ->
                        FilterChip(selected = groupId == g.id, onClick = { groupId = g.id }, label = { Text(g.name) })
                    }
                }
            }

            // Dates are compared as LocalDate.toString() ISO strings, matching how date is stored.
            SectionLabel(stringResource(Res.string.tsess_field_date))
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A restored date that no longer matches any of the five days leaves every chip
                // unselected, but the value is kept.
                dates.forEach { (label, day) ->
                    FilterChip(
                        selected = date == day.toString(),
                        onClick = { date = day.toString() },
                        label = { Text(label) },
                    )
                }
            }

            // Start and capacity split the row evenly through weight(1f) on each field.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    modifier = Modifier.weight(1f),
                    value = start,
                    onValueChange = { start = it },
                    label = { Text(stringResource(Res.string.tsess_field_start)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                // Capacity uses a number keyboard, but any text can still be typed;
                // newSessionRequest judges it.
                OutlinedTextField(
                    modifier = Modifier.weight(1f),
                    value = capacity,
                    onValueChange = { capacity = it },
                    label = { Text(stringResource(Res.string.tsess_field_limit)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }

            // The title is single-line text, and newSessionRequest receives it unchanged.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = title,
                onValueChange = { title = it },
                label = { Text(stringResource(Res.string.tsess_field_title)) },
                singleLine = true,
            )

            // End uses the same number keyboard as start, and any text typed here is passed on as
            // entered.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = end,
                onValueChange = { end = it },
                label = { Text(stringResource(Res.string.tsess_field_end)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )

            // Notes has no singleLine, so it grows past two lines, and it goes to
            // newSessionRequest as description.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = notes,
                onValueChange = { notes = it },
                label = { Text(stringResource(Res.string.tsess_field_description)) },
                minLines = 2,
            )

            // The error appears only after a Save tap, and it hides as soon as edits make the
            // draft valid, because the draft is recomputed.
            if (submitted && draft == null) {
                Text(
                    stringResource(Res.string.tsess_invalid),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
