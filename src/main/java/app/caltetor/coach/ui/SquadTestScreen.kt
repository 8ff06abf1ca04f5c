/*
 * Builds the form a coach uses to record one erg test for a squad and send it through the outbox.
 * The squad setup is loaded into a Loadable, and only the Ready state shows the form. SetupCard
 * edits the test-level fields, and one AthleteRow per visible athlete writes that athlete's
 * entries into the shared rows map. SquadErgMath.row checks each row twice: once for the live
 * split and watts shown on the card, and again to block saving while any entered row is invalid.
 * Saving builds a RecordSquadTestRequest and passes it, with the screen's state holders, to
 * submitSquadTest in a coroutine. If a refused test is in the store, the form is first filled from
 * it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.RecordSquadTestRequest
import app.caltetor.coach.data.SquadAthleteDto
import app.caltetor.coach.data.SquadErgMath
import app.caltetor.coach.data.SquadRowDto
import app.caltetor.coach.data.SquadSetupDto
import app.caltetor.coach.data.SquadTestStore
import app.caltetor.coach.data.SquadTestTypeDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.rtest_change_date
import app.caltetor.coach.resources.rtest_date
import app.caltetor.coach.resources.rtest_queued
import app.caltetor.coach.resources.rtest_today
import app.caltetor.coach.resources.rtest_yesterday
import app.caltetor.coach.resources.cfeedback_all_groups
import app.caltetor.coach.resources.sqtest_athletes
import app.caltetor.coach.resources.sqtest_blank_hint
import app.caltetor.coach.resources.sqtest_discard
import app.caltetor.coach.resources.sqtest_distance
import app.caltetor.coach.resources.sqtest_distance_m
import app.caltetor.coach.resources.sqtest_err_distance
import app.caltetor.coach.resources.sqtest_err_heart_rate
import app.caltetor.coach.resources.sqtest_err_spm
import app.caltetor.coach.resources.sqtest_err_time
import app.caltetor.coach.resources.sqtest_err_unauthorized
import app.caltetor.coach.resources.sqtest_err_weight
import app.caltetor.coach.resources.sqtest_fix_rows
import app.caltetor.coach.resources.sqtest_hr
import app.caltetor.coach.resources.sqtest_metres
import app.caltetor.coach.resources.sqtest_no_athletes
import app.caltetor.coach.resources.rtest_notes
import app.caltetor.coach.resources.sqtest_rate_cap
import app.caltetor.coach.resources.sqtest_rate_cap_hint
import app.caltetor.coach.resources.sqtest_refused
import app.caltetor.coach.resources.sqtest_results
import app.caltetor.coach.resources.sqtest_save
import app.caltetor.coach.resources.sqtest_saving
import app.caltetor.coach.resources.sqtest_split_watts
import app.caltetor.coach.resources.sqtest_spm
import app.caltetor.coach.resources.sqtest_test
import app.caltetor.coach.resources.sqtest_time
import app.caltetor.coach.resources.sqtest_title
import app.caltetor.coach.resources.sqtest_weight

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn

/**
 * Record a squad erg test: pick the test type, distance, date, optional group, notes and rate cap,
 * then enter each athlete's result with optional SPM, heart rate and weight. Saving queues the test
 * in [CoachOutbox]; a test the server refused is restored from [SquadTestStore] so it can be
 * corrected and sent again.
 */
@Composable
fun SquadTestScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    refusedTests: SquadTestStore,
    onDone: () -> Unit,
) {
    // Scope for the discard and save coroutines; it is tied to this composable, so they are
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Read again on every recomposition, so the today and yesterday chips follow the clock.
    // selectedDate below keeps the day from the first composition.
    val day = Clock.System.todayIn(TimeZone.currentSystemDefault())

    // The chosen test; null until picked, then the setup's first offered type is used.
    var testType by remember { mutableStateOf<String?>(null) }
    // The requested distance; null means the selected type's default. It may hold a value the type
    // does not offer, for example from a refused test, in which case the default is used.
    var distance by remember { mutableStateOf<Int?>(null) }
    // Starts at today and can be replaced by the date of a refused test, a chip or the date
    // picker.
    var selectedDate by remember { mutableStateOf(day) }
    var showDatePicker by remember { mutableStateOf(false) }
    // Null means all athletes. An id that no longer matches a setup group also behaves as all
    // athletes.
    var selectedGroupId by remember { mutableStateOf<String?>(null) }
    // Trimmed when saving; an all-blank note is sent as null.
    var notes by remember { mutableStateOf("") }
    // Kept as text so the field can be empty; only digits are stored, at most two.
    var rateCap by remember { mutableStateOf("") }
    // rows keyed by athlete id.
    val rows = remember { mutableStateMapOf<String, SquadRowDto>() }
    // Server-published field errors keyed by athlete id, shown beside that athlete's fields.
    val serverErrorsState = remember { mutableStateOf<Map<String, List<String>>>(emptyMap()) }
    // The State holder is kept next to its delegate so submitSquadTest can write it from the
    // launched coroutine; both read and write the same value.
    var serverErrors by serverErrorsState
    // Passed whole to submitSquadTest, like serverErrorsState and savingState.
    val refusedKeyState = remember { mutableStateOf<String?>(null) }
    var refusedKey by refusedKeyState // clientRef of a server-refused test
    // Set when saving was tried with invalid rows; shows the fix hint.
    var needsFix by remember { mutableStateOf(false) }
    // Disables the save button and swaps its label while a submission runs; submitSquadTest
    // receives the holder so it can reset it.
    val savingState = remember { mutableStateOf(false) }
    var saving by savingState

    // Keyed on the store, so it runs on first composition and again only if a different store
    // instance is passed in.
    LaunchedEffect(refusedTests) {
        // Prefill the form from the last server-refused test, if there is one.
        val refusal = refusedTests.latest() ?: return@LaunchedEffect
        // The refused request carries the form values to restore; errors and clientRef come from
        // the refusal itself.
        val p = refusal.request
        testType = p.testType
        distance = p.distance
        // A missing or unparsable date leaves selectedDate as it was, since runCatching turns a
        // parse failure into null.
        p.date?.let { runCatching { LocalDate.parse(it) }.getOrNull()?.let { selectedDate = it } }
        notes = p.notes ?: ""
        rateCap = p.rateCap?.toString() ?: ""
        // Rows typed before the prefill are replaced. If the request holds two rows for one
        // athlete id, the later one wins.
        rows.clear()
        p.rows.forEach { rows[it.athleteId] = it }
        // Errors are keyed by athlete id, matching the rows map, so each AthleteRow can look up
        // its own.
        serverErrors = refusal.errors
        refusedKey = refusal.clientRef
    }

    // Loaded through the cache so the last good setup shows while a refresh runs or fails.
    val setupLive = rememberCachedLoad("squad_test_setup", SquadSetupDto.serializer()) {
        // A null response becomes an empty setup. With no types, the results list and the save
        // button stay unavailable; with no athletes, only the no-athletes text shows.
        api.squadTestSetup() ?: SquadSetupDto()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.sqtest_title)) },
                navigationIcon = {
                    IconButton(onClick = onDone) {
                        // The back arrow only calls onDone; nothing typed is saved or queued.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
            )
        },
    ) { inner ->
        if (showDatePicker) TestDatePicker(selectedDate, { selectedDate = it }, { showDatePicker = false })
        // The date picker above is drawn whatever the load state is, but the form appears only
        // when the setup is Ready.
        when (val load = setupLive) {
            // Loading is matched by equality, not with is, so it is a single object.
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(load)
            is Loadable.Ready -> {
                val view = load.value

                // Falls back to the first offered type when nothing is picked or the stored
                // testType is no longer offered. With no types at all, type is null.
                val type = view.types.firstOrNull { it.testType == testType } ?: view.types.firstOrNull()
                // Keeps the requested distance only if the type offers it. Example: distances
                // [2000, 6000], default 2000, and a distance of 5000 from a refused test gives
                // 2000. A null distance also gives the default, and a null type gives null.
                val pickedDistance = type?.let { t -> distance?.takeIf { t.distances.contains(it) } ?: t.defaultDistance }

                // Null both when no group is chosen and when the chosen id is missing from the
                // setup.
                val group = view.groups.find { it.id == selectedGroupId }
                // Rows for athletes outside the chosen group stay in the map but are neither shown
                // nor sent.
                val athletes = view.athletes.filter { group == null || group.athleteIds.contains(it.id) }

                // One scrolling list of status banners, the setup card, one row per athlete and
                // the save footer.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(inner)
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Cached setup whose refresh failed.
                    load.staleError?.let { item { StaleBanner(it) } }
                    // Shown only while a refused test is loaded into the form.
                    if (refusedKey != null) {
                        item {
                            // Discarding clears refusedKey before the launched removal runs, so
                            // the banner disappears at once.
                            StatusCard(
                                color = MaterialTheme.colorScheme.error,
                                content = {
                                    Text(
                                        stringResource(Res.string.sqtest_refused),
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                    TextButton(
                                        onClick = {
                                            val ref = refusedKey ?: return@TextButton
                                            scope.launch { removeRefusedTest(refusedTests, ref) }
                                            refusedKey = null
                                            // Dismissing the refused test also clears its errors and rows.
                                            serverErrors = emptyMap()
                                            rows.clear()
                                        },
                                        content = { Text(stringResource(Res.string.sqtest_discard)) },
                                    )
                                },
                            )
                        }
                    }

                    // The setup card receives the derived type, pickedDistance and resolved group,
                    // not the raw state, so chips always show what will be sent.
                    item {
                        // Picking a type resets the distance to that type's default and clears
                        // server errors and the fix hint. Typed rows are kept. The rate-cap filter
                        // keeps only digits, then the first two: "1a23" becomes "12".
                        SetupCard(
                            types = view.types, type = type, distance = pickedDistance,
                            onType = { t ->
                                testType = t.testType; distance = t.defaultDistance
                                serverErrors = emptyMap(); needsFix = false
                            },
                            onDistance = { distance = it },
                            date = selectedDate, today = day,
                            onDate = { selectedDate = it }, onChangeDate = { showDatePicker = true },
                            setup = view, groupId = group?.id,
                            onGroup = { selectedGroupId = it },
                            notes = notes, onNotes = { notes = it },
                            rateCap = rateCap, onRateCap = { rateCap = it.filter(Char::isDigit).take(2) },
                        )
                    }

                    // The empty-athletes message shows even when no type is available. Result rows
                    // show only when there are athletes and a type.
                    if (athletes.isEmpty()) {
                        item { Text(stringResource(Res.string.sqtest_no_athletes)) }
                    } else if (type != null) {
                        // Athletes are keyed by id, so each row's item identity follows its
                        // athlete when the group filter changes the list.
                        item { SectionLabel(stringResource(Res.string.sqtest_results)) }
                        items(athletes, key = { it.id }) { athlete ->
                            val row = rows[athlete.id] ?: SquadRowDto(athlete.id, "")
                            // Evaluated on each recomposition from the row as typed. Only a Row.Ok
                            // result yields the piece shown as split and watts.
                            val live = SquadErgMath.row(type, pickedDistance, row)
                            // An athlete with no stored row gets a blank one, which is written
                            // into the map only once a field changes.
                            AthleteRow(
                                athlete = athlete, type = type, row = row,
                                computed = (live as? SquadErgMath.Row.Ok)?.piece,
                                errors = serverErrors[athlete.id].orEmpty().ifEmpty {
                                    // Server errors win. Without them, a local "time" error is
                                    // shown only after a blocked save attempt, and only for a
                                    // non-blank row that SquadErgMath rejects; blank rows are
                                    // never flagged.
                                    if (needsFix && row.result.isNotBlank() && live is SquadErgMath.Row.Invalid) listOf("time") else emptyList()
                                },
                                onChange = { rows[athlete.id] = it },
                            )
                        }
                    }

                    // The footer item holds the hints, the save button and the queue note.
                    item {
                        // Rows with a result entered, and whether any of them is invalid (which
                        // blocks saving).
                        val entered = athletes.mapNotNull { a -> rows[a.id]?.takeIf { it.result.isNotBlank() } }
                        // False when there is no type, which also leaves the button disabled, so
                        // validation needs a type.
                        val invalid = type != null && entered.any {
                            SquadErgMath.row(type, pickedDistance, it) is SquadErgMath.Row.Invalid
                        }

                        // Items inside the column share the list's 6.dp gap, with 8.dp of vertical
                        // padding around the block.
                        Column(
                            modifier = Modifier.padding(vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // && binds tighter than ||, so the hint shows whenever server errors
                            // exist, or after a blocked save while a row is still invalid.
                            if (needsFix && invalid || serverErrors.isNotEmpty()) {
                                // Names no row. The rows themselves carry the error tint from
                                // AthleteRow.
                                Text(
                                    stringResource(Res.string.sqtest_fix_rows),
                                    color = MaterialTheme.colorScheme.error,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // Shown every time, beside the save button.
                            Text(
                                stringResource(Res.string.sqtest_blank_hint),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // The click re-checks type and validity at tap time. A new clientRef
                            // is made for every save. For metre results, the distance is sent as
                            // null. The rate cap is sent only when it parses and lies within the
                            // setup's bounds: with 20..36, "18" becomes null. saving is set before
                            // launch, so a second tap cannot start another submission.
                            Button(
                                onClick = {
                                    if (type == null) return@Button
                                    // Blocked while any entered row is invalid; show the fix hint.
                                    if (invalid) { needsFix = true; return@Button }
                                    val request = RecordSquadTestRequest(
                                        testType = type.testType,
                                        // A result in metres is itself the distance; send none.
                                        distance = if (type.resultIsMetres) null else pickedDistance,
                                        date = selectedDate.toString(),
                                        notes = notes.trim().ifBlank { null },
                                        // An out-of-range rate cap is dropped.
                                        rateCap = rateCap.toIntOrNull()?.takeIf { it in view.rateCapMin..view.rateCapMax },
                                        rows = entered,
                                    )
                                    val ref = CoachOutbox.newClientRef()
                                    val replacing = refusedKey
                                    saving = true
                                    scope.launch {
                                        // The refused test this replaces is dropped from the
                                        // store. The ref was read at click time, so a later
                                        // discard tap cannot change which entry is dropped.
                                        submitSquadTest(
                                            outbox, ref, request, replacing, refusedTests, onDone,
                                            savingState, serverErrorsState, refusedKeyState,
                                        )
                                    }
                                },
                                enabled = type != null && entered.isNotEmpty() && !saving,
                                modifier = Modifier.fillMaxWidth(),
                            ) { Text(stringResource(if (saving) Res.string.sqtest_saving else Res.string.sqtest_save)) }
                            // Shown under the button at all times.
                            Text(
                                stringResource(Res.string.rtest_queued),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The test setup: type chips with the selected test's distance chips, the test date (today,
 * yesterday or a picked date), the optional group filter, then notes and rate cap.
 */
@Composable
private fun SetupCard(
    types: List<SquadTestTypeDto>,
    type: SquadTestTypeDto?,
    distance: Int?,
    onType: (SquadTestTypeDto) -> Unit,
    onDistance: (Int) -> Unit,
    date: LocalDate,
    today: LocalDate,
    onDate: (LocalDate) -> Unit,
    onChangeDate: () -> Unit,
    setup: SquadSetupDto,
    groupId: String?,
    onGroup: (String?) -> Unit,
    notes: String,
    onNotes: (String) -> Unit,
    rateCap: String,
    onRateCap: (String) -> Unit,
) {
    // Sections are stacked in a fixed order: test, date, optional group filter, then notes and
    // rate cap.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Test types come first because the distance chips depend on the selected type.
        SectionLabel(stringResource(Res.string.sqtest_test))
        CoachCard {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Chips compare by testType, so a new list holding equal types keeps the
                // selection.
                types.forEach { t ->
                    FilterChip(
                        selected = t.testType == type?.testType,
                        onClick = { onType(t) },
                        label = { Text(t.label, style = MaterialTheme.typography.labelMedium) },
                    )
                }
            }
            // Distance chips only when the test offers more than one distance.
            type?.takeIf { it.distances.size > 1 }?.let { selected ->
                Text(
                    stringResource(Res.string.sqtest_distance),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // A type with a single distance shows no chips and sends its only offered
                // distance, as pickedDistance falls back to it.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The caller passes pickedDistance, so the fallback default is highlighted
                    // even when the requested distance was null.
                    selected.distances.forEach { m ->
                        FilterChip(
                            selected = distance == m,
                            onClick = { onDistance(m) },
                            label = { Text(stringResource(Res.string.sqtest_distance_m, m), style = MaterialTheme.typography.labelMedium) },
                        )
                    }
                }
            }
        }

        // The date section offers a shown date, a picker and two quick chips.
        SectionLabel(stringResource(Res.string.rtest_date))
        CoachCard {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The chosen date is always shown here, even when neither chip is selected.
                Text(formatTestDate(date), style = MaterialTheme.typography.bodyMedium)
                // Only asks the caller to open the picker; the picked date comes back through the
                // screen's selectedDate setter.
                TextButton(onClick = onChangeDate, content = { Text(stringResource(Res.string.rtest_change_date)) })
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A date picked in the dialog that is neither today nor yesterday leaves both
                // chips unselected.
                val yesterday = today.minus(1, DateTimeUnit.DAY)
                FilterChip(date == today, onClick = { onDate(today) }, label = { Text(stringResource(Res.string.rtest_today)) })
                FilterChip(date == yesterday, onClick = { onDate(yesterday) }, label = { Text(stringResource(Res.string.rtest_yesterday)) })
            }
        }

        // Without groups the section is hidden, selectedGroupId stays null, and all athletes are
        // listed.
        if (setup.groups.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.sqtest_athletes))
            CoachCard {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The all-groups chip sends null, which clears the filter.
                    FilterChip(groupId == null, onClick = { onGroup(null) }, label = { Text(stringResource(Res.string.cfeedback_all_groups), style = MaterialTheme.typography.labelMedium) })
                    // At most one chip is selected at a time, since groupId is a single id or
                    // null.
                    setup.groups.forEach { g -> FilterChip(g.id == groupId, onClick = { onGroup(g.id) }, label = { Text(g.name, style = MaterialTheme.typography.labelMedium) }) }
                }
            }
        }

        // Notes and rate cap share one card under the other sections.
        CoachCard {
            // Not single-line: up to three lines show, and longer text scrolls inside the field.
            OutlinedTextField(value = notes, onValueChange = onNotes, modifier = Modifier.fillMaxWidth(), label = { Text(stringResource(Res.string.rtest_notes)) }, maxLines = 3)
            // This field does no filtering itself; the caller's onRateCap limits the text to two
            // digits, and the range check happens on save.
            OutlinedTextField(
                value = rateCap,
                onValueChange = onRateCap,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.sqtest_rate_cap)) },
                supportingText = { Text(stringResource(Res.string.sqtest_rate_cap_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }
    }
}

/**
 * One athlete's card: name and live split/watts on the header line, then a weighted row of result,
 * SPM, heart rate and weight fields, and a line naming any field errors.
 */
@Composable
internal fun AthleteRow(
    athlete: SquadAthleteDto,
    type: SquadTestTypeDto,
    row: SquadRowDto,
    computed: SquadErgMath.Piece?,
    errors: List<String>,
    onChange: (SquadRowDto) -> Unit,
) {
    // Any error, from the server or local, switches the whole card to an error-tinted StatusCard.
    val tint = if (errors.isEmpty()) null else MaterialTheme.colorScheme.error
    // Built once as a lambda so the same body can go into either card type below.
    val content: @Composable ColumnScope.() -> Unit = {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Name on the left and the split or watts text on the right, pushed apart by
            // SpaceBetween.
            Text(athlete.name, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // An en dash stands in when there is no computed piece, which covers both a blank row
            // and an invalid one.
            Text(
                computed?.let { stringResource(Res.string.sqtest_split_watts, SquadErgMath.formatSplit(it.split), it.watts) } ?: "\u2013",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // The result field carries both the time and the distance errors.
            val timeBased = errors.contains("time") || errors.contains("distance")
            // The result field switches label, keyboard and placeholder depending on whether the
            // type records metres or a time.
            val resultLabel = stringResource(if (type.resultIsMetres) Res.string.sqtest_metres else Res.string.sqtest_time)
            // Weight 1.6 against 1 for each of the other three fields gives the result field about
            // 1.6 of 4.6 parts, roughly 35% of the row width.
            Cell(
                row.result, resultLabel, "${athlete.name}: $resultLabel", error = timeBased,
                keyboard = if (type.resultIsMetres) KeyboardType.Number else KeyboardType.Decimal,
                placeholder = if (type.resultIsMetres) "7850" else "6:45.0",
                weight = 1.6f,
                onChange = { onChange(row.copy(result = it)) },
            )
            // Each field's change handler copies the row with one field replaced, so the other
            // entries are kept.
            val spmLabel = stringResource(Res.string.sqtest_spm)
            // Keyed to the server code "spm"; the flag only tints this field.
            Cell(row.avgSpm, spmLabel, "${athlete.name}: $spmLabel", error = errors.contains("spm"), keyboard = KeyboardType.Number) { onChange(row.copy(avgSpm = it)) }
            val hrLabel = stringResource(Res.string.sqtest_hr)
            // The server code is "heart_rate", matched exactly as in errorLabel.
            Cell(row.avgHeartRate, hrLabel, "${athlete.name}: $hrLabel", error = errors.contains("heart_rate"), keyboard = KeyboardType.Number) { onChange(row.copy(avgHeartRate = it)) }
            // The athlete name rides on each field's content description.
            val weightLabel = stringResource(Res.string.sqtest_weight)
            // Weight uses a decimal keyboard, while SPM and heart rate use the number keyboard.
            Cell(row.weight, weightLabel, "${athlete.name}: $weightLabel", error = errors.contains("weight"), keyboard = KeyboardType.Decimal) { onChange(row.copy(weight = it)) }
        }
        if (errors.isNotEmpty()) {
            // Each error code becomes one label, joined with middle dots. A code listed twice
            // shows twice, and unknown codes use errorLabel's fallback text.
            Text(
                text = errors.map { code -> errorLabel(code) }.joinToString(" · "),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // The plain card is used only when there are no errors.
    if (tint == null) CoachCard(content = content) else StatusCard(color = tint, content = content)
}

/**
 * Declared on RowScope because Modifier.weight exists only inside a Row, where it splits the free
 * width in proportion to each cell's weight.
 */
@Composable
private fun RowScope.Cell(
    value: String,
    label: String,
    a11y: String,
    error: Boolean,
    keyboard: KeyboardType,
    placeholder: String? = null,
    weight: Float = 1f,
    onChange: (String) -> Unit,
) {
    // The semantics description replaces the visible label for accessibility services, so each
    // field is read with the athlete's name. A placeholder lambda is built only when text is
    // given, and none is passed otherwise.
    OutlinedTextField(
        value = value, onValueChange = onChange,
        modifier = Modifier.weight(weight).semantics { contentDescription = a11y },
        label = { Text(label, maxLines = 1) }, placeholder = placeholder?.let { { Text(it) } },
        isError = error, keyboardOptions = KeyboardOptions(keyboardType = keyboard), singleLine = true,
        textStyle = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Humanise a server field-error code for its on-row line.
 */
@Composable
private fun errorLabel(code: String): String = stringResource(when (code) {
    "distance" -> Res.string.sqtest_err_distance
    "time" -> Res.string.sqtest_err_time
    "spm" -> Res.string.sqtest_err_spm
    "heart_rate" -> Res.string.sqtest_err_heart_rate
    "weight" -> Res.string.sqtest_err_weight
    else -> Res.string.sqtest_err_unauthorized // any other code
})
