/*
 * Records a fitness test for one athlete in a Compose form. The available test types are loaded
 * through rememberCachedLoad, and picking one rebuilds the form from that type's field and split
 * schema. All input lives in remembered state inside RecordTestScreen, and FieldInput and
 * SplitsSection read and write it through callbacks. That state is a value map keyed by field key,
 * one map per split row, the chosen split length and the keys of fields in free-entry mode. The
 * split plan comes from the entered "distance", the split length and the schema's entry limit, and
 * both the split rows and the save checks depend on it. Save turns the state into a JsonObject via
 * buildResults, whose parseField and parseClock convert each raw string by field kind, then hands
 * it with the date and notes to enqueueRecordTest in a coroutine before calling onDone.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.FitnessTestOptionDto
import app.caltetor.coach.data.TestFieldDto
import app.caltetor.coach.data.TestSplitsDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.rtest_ok
import app.caltetor.coach.resources.rtest_date
import app.caltetor.coach.resources.rtest_change_date
import app.caltetor.coach.resources.rtest_today
import app.caltetor.coach.resources.rtest_yesterday
import app.caltetor.coach.resources.rtest_time_format_hint
import app.caltetor.coach.resources.rtest_notes
import app.caltetor.coach.resources.rtest_pick_type
import app.caltetor.coach.resources.rtest_queued
import app.caltetor.coach.resources.rtest_required_missing
import app.caltetor.coach.resources.rtest_results
import app.caltetor.coach.resources.rtest_save
import app.caltetor.coach.resources.rtest_split_distance_invalid
import app.caltetor.coach.resources.rtest_split_length
import app.caltetor.coach.resources.rtest_split_custom
import app.caltetor.coach.resources.rtest_split_n
import app.caltetor.coach.resources.rtest_split_n_m
import app.caltetor.coach.resources.rtest_split_needs_distance
import app.caltetor.coach.resources.rtest_split_optional_hint
import app.caltetor.coach.resources.rtest_title
import app.caltetor.coach.resources.rtest_type
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.jetbrains.compose.resources.stringResource

/**
 * Milliseconds in a day (24 × 60 × 60 × 1000). TestDatePicker uses it to convert between epoch
 * days and the picker's millisecond values, e.g. epoch day 2 ↔ 172,800,000 ms.
 */
private const val MILLIS_PER_DAY = 86_400_000L

/**
 * Fitnesstest für einen Athleten erfassen: Datum, Testtyp, Ergebnisfelder,
 * optionale Streckensplits und Notizen. „Speichern" übergibt den Test an
 * die Outbox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordTestScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    athleteId: String,
    athleteName: String,
    onDone: () -> Unit,
) {
    // Scope bound to this composition; the save coroutine is launched in it, so it is cancelled
    // once the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Stays null until a type chip is tapped; while null, the results and splits sections are
    // replaced by a hint and Save stays disabled.
    var selectedOption by remember { mutableStateOf<FitnessTestOptionDto?>(null) }
    var notes by remember { mutableStateOf("") }
    // Testdatum: Default heute.
    var date by remember { mutableStateOf(Clock.System.todayIn(TimeZone.currentSystemDefault())) }
    // Set by the change-date button and cleared through the dialog's dismiss callback, which runs
    // after both confirm and cancel.
    var showDatePicker by remember { mutableStateOf(false) }
    // Set on the first Save tap; together with the early return in onClick and the enabled flag,
    // it keeps a second tap from queuing the test again.
    var saving by remember { mutableStateOf(false) }
    // Eingaben je Feld-Key.
    val values = remember { mutableStateMapOf<String, String>() }
    // Streckenzeiten: eine Map pro Split-Eintrag.
    val splitRows = remember { mutableStateListOf<MutableMap<String, String>>() }
    // Gewählte Splitlänge; null = Vorgabe aus dem Schema.
    var splitLength by remember { mutableStateOf<Int?>(null) }
    // Freitext einer eigenen Splitlänge.
    var splitCustomText by remember { mutableStateOf("") }
    // Keys der Zahl-Wahlfelder im Eigen-Eingabemodus.
    val customKeys = remember { mutableStateListOf<String>() }
    // Fetches the options with api.fitnessTestOptions(), passing a cache key and a list
    // serializer. The result is matched below as Loading, Error or Ready, and a Ready value can
    // still carry a staleError that is shown as a banner.
    val loadable = rememberCachedLoad(
        "fitness_test_options",
        ListSerializer(FitnessTestOptionDto.serializer()),
    ) { api.fitnessTestOptions() }
    // Nach jeder Typwahl Formular und Splits auf den neuen Typ zurücksetzen.
    fun resetForOption(option: FitnessTestOptionDto) {
        // The steps below clear the previous type's state, which buildResults would otherwise read
        // wherever field keys match.
        selectedOption = option
        values.clear()
        // Defaults come from the type's own fields only; when fields is empty and the fallback
        // time and distance fields are shown, they start blank.
        values.putAll(initialValues(option.fields))
        splitRows.clear()
        // Null when the type has no splits schema; otherwise the schema default, which the length
        // chips then show as selected.
        splitLength = option.splits?.lengthDefault
        splitCustomText = ""
        // Free-entry mode is reset too, so every field with numeric options starts in chip mode
        // again.
        customKeys.clear()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(stringResource(Res.string.rtest_title))
                        Text(
                            athleteName,
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onDone) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Datum (Default heute).
            if (showDatePicker) {
                // Rendered only while showDatePicker is set; a confirmed pick writes the date, and
                // closing the dialog in any way clears the flag.
                TestDatePicker(
                    initial = date,
                    onPick = { date = it },
                    onDismiss = { showDatePicker = false },
                )
            }
            SectionLabel(stringResource(Res.string.rtest_date))
            CoachCard {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // formatTestDate zero-pads day and month, so day 5 of month 3 shows as
                    // "05.03." followed by the year.
                    Text(formatTestDate(date), style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = { showDatePicker = true }) {
                        Text(stringResource(Res.string.rtest_change_date))
                    }
                }
                FlowRowCompat {
                    // Recomputed on every recomposition, unlike the initial date value, so the
                    // chips compare against the current day. Yesterday comes from calendar
                    // arithmetic and so crosses month and year boundaries.
                    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
                    val yesterday = today.minus(1, DateTimeUnit.DAY)
                    // Each chip is selected only when the date matches exactly; a date picked in
                    // the dialog that is neither day leaves both unselected.
                    FilterChip(
                        selected = date == today,
                        onClick = { date = today },
                        label = { Text(stringResource(Res.string.rtest_today)) },
                    )
                    FilterChip(
                        selected = date == yesterday,
                        onClick = { date = yesterday },
                        label = { Text(stringResource(Res.string.rtest_yesterday)) },
                    )
                }
            }
            SectionLabel(stringResource(Res.string.rtest_type))
            // Binding to l lets the smart casts reach the Error and Ready branches.
            when (val l = loadable) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(l)
                is Loadable.Ready -> CoachCard {
                    l.staleError?.let { StaleBanner(it) }
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Selection is compared by testType alone. Tapping any chip, including the
                        // one already selected, calls resetForOption and clears all entered
                        // values.
                        l.value.forEach { option ->
                            FilterChip(
                                selected = option.testType == selectedOption?.testType,
                                onClick = { resetForOption(option) },
                                label = {
                                    Text(
                                        option.testTypeLabel,
                                        style = MaterialTheme.typography.labelMedium,
                                    )
                                },
                            )
                        }
                    }
                }
            }
            // Local copy so the checks below can smart-cast the state value.
            val option = selectedOption
            if (option == null) {
                Text(
                    stringResource(Res.string.rtest_pick_type),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(vertical = 8.dp),
                )
            } else {
                // Same fallback as in the Save handler, so the rendered fields and the submitted
                // fields stay in step.
                val fields = option.fields.ifEmpty { fallbackFields() }
                SectionLabel(stringResource(Res.string.rtest_results))
                CoachCard {
                    // Values are stored by field key, so two fields sharing a key would show and
                    // write the same value.
                    fields.forEach { field ->
                        FieldInput(
                            field = field,
                            value = values[field.key] ?: "",
                            custom = customKeys.contains(field.key),
                            onCustomChange = { on ->
                                if (on) customKeys.add(field.key) else customKeys.remove(field.key)
                            },
                            onValueChange = { values[field.key] = it },
                        )
                    }
                }
                // Only types with a splits schema get this section; currentLength falls back to
                // the schema default while no length has been picked.
                option.splits?.let { splits ->
                    val currentLength = splitLength ?: splits.lengthDefault
                    // Distance is the trimmed "distance" entry parsed as Int. Blank or non-numeric
                    // text gives null, which the same call in needsDistance and in Save also
                    // receives.
                    val plan = planSplits(
                        values["distance"]?.trim()?.toIntOrNull(),
                        currentLength,
                        splits.maxEntries,
                    )
                    // Keyed on the test type, the number of planned splits and the row count. A new
                    // split length that keeps the same count does not re-run the sync, so the rows
                    // already entered stay attached to their positions.
                    LaunchedEffect(option.testType, plan.size, splitRows.size) {
                        // Runs after composition, so on a pass where the plan has grown,
                        // SplitsSection finds no row for the new indexes and skips them until the
                        // rows are adjusted.
                        adjustSplitRows(splitRows, plan)
                    }
                    // distanceEntered only tells whether anything was typed, which lets
                    // SplitsSection tell an invalid distance from a missing one.
                    SplitsSection(
                        splits = splits,
                        rows = splitRows,
                        plan = plan,
                        distanceEntered = !values["distance"].isNullOrBlank(),
                        splitLength = currentLength,
                        customText = splitCustomText,
                        onCustomTextChange = { splitCustomText = it },
                        onSplitLengthChange = { splitLength = it },
                    )
                }
            }
            SectionLabel(stringResource(Res.string.rtest_notes))
            CoachCard {
                // maxLines limits the visible height only, not the length of the notes.
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    maxLines = 3,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Distanzbasierte Tests ohne gültige Distanz ergeben keine Splits;
            // ebenso sperren leere Pflicht-Auswahlfelder das Speichern.
            val optionSplits = option?.splits
            // Repeats the plan calculation with the same inputs as the splits section. It is true
            // only when the schema demands a distance and no split can be planned, e.g. when the
            // distance is left blank.
            val needsDistance = optionSplits != null && optionSplits.requiresDistance &&
                planSplits(
                    values["distance"]?.trim()?.toIntOrNull(),
                    splitLength ?: optionSplits.lengthDefault,
                    optionSplits.maxEntries,
                ).isEmpty()
            // Checks only required fields of kind "choice", and only among the type's own fields;
            // their labels are joined with ", " into the hint.
            val missing = option?.let { missingRequiredFields(it.fields, values) } ?: emptyList()
            if (missing.isNotEmpty()) {
                Text(
                    stringResource(
                        Res.string.rtest_required_missing,
                        missing.joinToString { it.label },
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
            // Save needs a chosen type, a usable distance where one is required, and an answer to
            // every required choice.
            val canSave = option != null && !needsDistance && missing.isEmpty()
            // The results are turned into a JsonObject before the coroutine starts, so edits made
            // afterwards do not change what is submitted. onDone runs once the outbox holds the
            // test: closing the screen ends its scope.
            Button(
                // Ergebnis sofort bauen, Ablage in der Outbox im Hintergrund.
                onClick = {
                    if (option == null || saving) return@Button
                    val fields = option.fields.ifEmpty { fallbackFields() }
                    val length = splitLength ?: option.splits?.lengthDefault
                    val results = buildResults(
                        fields,
                        values,
                        option.splits,
                        splitRows,
                        length,
                        planSplits(
                            values["distance"]?.trim()?.toIntOrNull(),
                            length ?: 0,
                            option.splits?.maxEntries ?: 0,
                        ),
                    )
                    saving = true
                    scope.launch {
                        // Unlike results, date and notes are read from state when the coroutine
                        // body runs.
                        enqueueRecordTest(
                            outbox,
                            athleteId,
                            option,
                            results,
                            date,
                            notes,
                        )
                        // Reached only after enqueueRecordTest has returned.
                        onDone()
                    }
                },
                enabled = canSave && !saving,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            ) {
                Text(stringResource(Res.string.rtest_save))
            }
            // Shown under the Save button in every state.
            Text(
                stringResource(Res.string.rtest_queued),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Testdatum im Kalenderdialog wählen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TestDatePicker(
    initial: LocalDate,
    onPick: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // Converts the date to the picker's milliseconds; epoch day 2 becomes 2 × 86,400,000 =
    // 172,800,000.
    val state = rememberDatePickerState(initialSelectedDateMillis = initial.toEpochDays() * MILLIS_PER_DAY)
    // Confirm turns the selected milliseconds back into an epoch day by integer division
    // (172,800,000 / 86,400,000 = 2) and skips onPick when nothing is selected; both buttons end
    // in onDismiss.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { millis ->
                    onPick(LocalDate.fromEpochDays((millis / MILLIS_PER_DAY).toInt()))
                }
                onDismiss()
            }) { Text(stringResource(Res.string.rtest_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) { DatePicker(state = state) }
}

/** Testdatum kompakt als TT.MM.JJJJ. */
internal fun formatTestDate(date: LocalDate): String =
    "${date.dayOfMonth.toString().padStart(2, '0')}." +
        "${date.monthNumber.toString().padStart(2, '0')}.${date.year}"

/**
 * Renders one field in the first of three forms that fits. A "choice" field with choices gets text
 * chips, a field with numeric options gets metre chips plus a ⋯ free-entry chip, and any other
 * field gets a text field. The label gets the unit in parentheses, so "Distance" with unit "m"
 * becomes "Distance (m)". It holds no state: the value, the free-entry flag and every change go
 * through the caller's parameters, and split entry fields leave the free-entry callbacks at their
 * defaults.
 */
@Composable
private fun FieldInput(
    field: TestFieldDto,
    value: String,
    custom: Boolean = false,
    onCustomChange: (Boolean) -> Unit = {},
    onValueChange: (String) -> Unit,
) {
    val labelText = field.unit?.let { "${field.label} ($it)" } ?: field.label
    // Auswahlfelder mit Antwortvorgaben als Chips.
    if (field.kind == "choice" && field.choices.isNotEmpty()) {
        Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            // The asterisk appears only on choice fields, matching missingRequiredFields, which
            // checks only those.
            Text(
                if (field.required) "$labelText *" else labelText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            FlowRowCompat {
                // Tapping a chip stores its text as the value; tapping the selected chip again
                // keeps it.
                field.choices.forEach { choice ->
                    FilterChip(
                        selected = value == choice,
                        onClick = { onValueChange(choice) },
                        label = { Text(choice, style = MaterialTheme.typography.labelMedium) },
                    )
                }
            }
        }
        return
    }
    // Felder mit Zahlvorgaben als Chips; das ⋯-Chip öffnet ein Freifeld.
    if (field.options.isNotEmpty()) {
        Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            Text(
                labelText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            FlowRowCompat {
                // Each option becomes an Int; the stored value is its decimal string, and the chip
                // label appends "m".
                field.options.forEach { option ->
                    val number = option.toInt()
                    // A number chip is selected only outside free-entry mode, so a typed value
                    // equal to an option does not highlight that chip while the free field is
                    // open.
                    FilterChip(
                        selected = !custom && value == number.toString(),
                        onClick = {
                            onCustomChange(false)
                            onValueChange(number.toString())
                        },
                        label = { Text("${number}m", style = MaterialTheme.typography.labelMedium) },
                    )
                }
                // Only switches to free entry; the current value stays and appears in the field
                // below for editing.
                FilterChip(
                    selected = custom,
                    onClick = { onCustomChange(true) },
                    label = { Text("⋯") },
                )
            }
            if (custom) {
                // Keeps digits only, at most six: typing "12a345678" stores "123456".
                OutlinedTextField(
                    value = value,
                    onValueChange = { raw -> onValueChange(raw.filter { it.isDigit() }.take(6)) },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    suffix = { Text("m") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
        }
        return
    }
    // Plain text field for every other kind. Only "integer" input is filtered to digits here;
    // "decimal" and "duration" text is kept as typed and parsed on save.
    OutlinedTextField(
        value = value,
        onValueChange = { raw ->
            onValueChange(if (field.kind == "integer") raw.filter { it.isDigit() } else raw)
        },
        label = { Text(labelText, style = MaterialTheme.typography.labelSmall) },
        placeholder = if (field.kind == "duration") {
            { Text(stringResource(Res.string.rtest_time_format_hint)) }
        } else {
            // Only "duration" fields show the time-format hint.
            null
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = when (field.kind) {
                "integer" -> KeyboardType.Number
                "decimal" -> KeyboardType.Decimal
                else -> KeyboardType.Text
            },
        ),
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
    )
}

/**
 * Shows the split-length chooser and one block of entry fields per planned split. The chooser
 * exists only when the schema lists length options. Free entry is not stored anywhere: it is open
 * exactly when the current length is not one of the options. Row edits are written straight into
 * the MutableMap of the row at the same index as the plan entry.
 */
@Composable
private fun SplitsSection(
    splits: TestSplitsDto,
    rows: List<MutableMap<String, String>>,
    plan: List<PlannedSplit>,
    distanceEntered: Boolean,
    splitLength: Int,
    customText: String,
    onCustomTextChange: (String) -> Unit,
    onSplitLengthChange: (Int) -> Unit,
) {
    // Liegt die Splitlänge außerhalb der Vorgaben, öffnet sich ein Freifeld.
    SectionLabel(splits.label)
    CoachCard {
        if (splits.lengthOptions.isNotEmpty()) {
            Text(
                stringResource(Res.string.rtest_split_length),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // With options 25, 50 and 100, a length of 50 shows the 50 chip selected, while a
            // length of 60 opens the free field instead.
            val customOpen = splitLength !in splits.lengthOptions
            FlowRowCompat {
                splits.lengthOptions.forEach { option ->
                    FilterChip(
                        selected = !customOpen && option == splitLength,
                        onClick = { onSplitLengthChange(option) },
                        label = { Text("${option}m", style = MaterialTheme.typography.labelMedium) },
                    )
                }
                // Entering free entry moves the length one past its current value. With options
                // 25, 50 and 100 and length 50, the length becomes 51, which is not an option and
                // opens the field on the next composition. The field shows customText, which can
                // still be empty.
                FilterChip(
                    selected = customOpen,
                    onClick = { if (!customOpen) onSplitLengthChange(splitLength + 1) },
                    label = { Text(stringResource(Res.string.rtest_split_custom)) },
                )
            }
            if (customOpen) {
                // Typed text is kept as digits, at most six. The length changes only for a
                // positive number, so "0" or an empty field keeps the last length, and typing a
                // listed option such as "50" closes the free field again.
                OutlinedTextField(
                    value = customText,
                    onValueChange = { raw ->
                        val digits = raw.filter { it.isDigit() }.take(6)
                        onCustomTextChange(digits)
                        digits.toIntOrNull()?.takeIf { it > 0 }?.let { onSplitLengthChange(it) }
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    label = { Text(stringResource(Res.string.rtest_split_length)) },
                    suffix = { Text("m") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
        }
        // Without planned splits, only a status line is shown and no row fields are rendered.
        if (plan.isEmpty()) {
            Text(
                stringResource(
                    when {
                        // A distance was typed but yielded no plan, so it is reported as invalid
                        // rather than missing.
                        splits.requiresDistance && distanceEntered -> Res.string.rtest_split_distance_invalid
                        splits.requiresDistance -> Res.string.rtest_split_needs_distance
                        else -> Res.string.rtest_split_optional_hint
                    },
                ),
                color = if (splits.requiresDistance) {
                    // Red only where the missing plan also blocks saving through needsDistance.
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(vertical = 4.dp),
            )
            return@CoachCard
        }
        // Rows are matched to plan entries by position; a plan entry with no row yet is skipped.
        plan.forEachIndexed { index, split ->
            val row = rows.getOrNull(index) ?: return@forEachIndexed
            // Der kürzere Rest-Split trägt seine Distanz im Label.
            val splitLabel = if (split.isRemainder(splitLength)) {
                stringResource(Res.string.rtest_split_n_m, split.index, split.metres)
            } else {
                stringResource(Res.string.rtest_split_n, split.index)
            }
            Text(
                splitLabel,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(top = 6.dp),
            )
            // Entry fields use FieldInput without free-entry mode; their edits land in this row's
            // map under the field key.
            splits.entryFields.forEach { ef ->
                FieldInput(
                    field = ef,
                    value = row[ef.key] ?: "",
                    onValueChange = { row[ef.key] = it },
                )
            }
        }
    }
}

/** FlowRow mit einheitlichem 6-dp-Abstand. */
@Composable
private fun FlowRowCompat(content: @Composable () -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) { content() }
}

// --- Modell-Hilfen ---

private fun fallbackFields(): List<TestFieldDto> = listOf(
    TestFieldDto("time", "Time", "duration"),
    TestFieldDto("distance", "Distance", "integer", unit = "m"),
)

/** Startwerte aus den Defaults der Felder. */
internal fun initialValues(fields: List<TestFieldDto>): Map<String, String> =
    fields.mapNotNull { field -> field.default?.let { field.key to it.toString() } }.toMap()

/** Eingaben und Splits als JSON-Ergebnisobjekt. */
internal fun buildResults(
    fields: List<TestFieldDto>,
    values: Map<String, String>,
    splits: TestSplitsDto?,
    splitRows: List<Map<String, String>>,
    splitLength: Int?,
    plan: List<PlannedSplit> = emptyList(),
): JsonObject {
    // Insertion-ordered map, so the JSON keys follow the field order, with the split array and
    // length last.
    val result = linkedMapOf<String, JsonElement>()
    // Fields that are blank or fail to parse are left out rather than sent as null.
    fields.forEach { field ->
        parseField(field, values[field.key])?.let { result[field.key] = it }
    }
    // Each row is parsed with the schema's entry fields and then given the planned distance of the
    // split at the same index, which replaces any entry field keyed "distance".
    splits?.let { schema ->
        val entries = splitRows.mapIndexedNotNull { index, row ->
            val entry = linkedMapOf<String, JsonElement>()
            schema.entryFields.forEach { ef ->
                parseField(ef, row[ef.key])?.let { entry[ef.key] = it }
            }
            // Geplante Distanz des Splits mitschicken.
            plan.getOrNull(index)?.let { entry["distance"] = JsonPrimitive(it.metres) }
            // Nur Einträge mit Zeit zählen als Split.
            entry.takeIf { it.containsKey("time") }?.let { JsonObject(it) }
        }
        // Rows without a time are dropped, so two rows where only the first has a time give an
        // array of one. When no row has a time, neither the array nor the length key is written.
        if (entries.isNotEmpty()) {
            result[schema.key] = JsonArray(entries)
            // The length goes out only together with at least one split, and only when it is not
            // null.
            splitLength?.let { result[schema.lengthKey] = JsonPrimitive(it) }
        }
    }
    return JsonObject(result)
}

/** Pflicht-Auswahlfelder, die noch leer sind. */
internal fun missingRequiredFields(
    fields: List<TestFieldDto>,
    values: Map<String, String>,
): List<TestFieldDto> = fields.filter { it.required && it.kind == "choice" && values[it.key].isNullOrBlank() }

/**
 * Converts one raw input by field kind into a JSON primitive, or returns null when it is blank or
 * unparseable so the caller omits it. "decimal" accepts a comma, so "12,5" becomes 12.5. "integer"
 * uses toIntOrNull, so values beyond Int range are dropped. Kinds other than the three listed,
 * "choice" included, are sent as trimmed text.
 */
private fun parseField(field: TestFieldDto, raw: String?): JsonElement? {
    val text = raw?.trim().orEmpty()
    if (text.isEmpty()) return null
    return when (field.kind) {
        "duration" -> parseClock(text)?.let { JsonPrimitive(it) }
        "decimal" -> text.replace(',', '.').toDoubleOrNull()?.let { JsonPrimitive(it) }
        "integer" -> text.toIntOrNull()?.let { JsonPrimitive(it) }
        else -> JsonPrimitive(text)
    }
}

/**
 * Kurze Testzeit parsen: „m:ss" → Sekunden, „mm:ss,f" analog, sonst Sekunden
 * als Dezimalzahl.
 */
internal fun parseClock(input: String): Double? {
    // The comma becomes a dot first, so "1:05,3" is read as "1:05.3".
    val text = input.trim().replace(',', '.')
    if (text.isEmpty()) return null
    // One part is plain seconds and two parts are minutes:seconds; more colons, as in "1:02:03",
    // give null.
    val parts = text.split(':')
    return when (parts.size) {
        // "75.2" gives 75.2 seconds.
        1 -> parts[0].toDoubleOrNull()
        2 -> {
            val minutes = parts[0].toIntOrNull() ?: return null
            val seconds = parts[1].toDoubleOrNull() ?: return null
            // Seconds must lie in [0, 60), so "1:75" is rejected, while "1:05.3" gives 1 × 60 +
            // 5.3 = 65.3.
            if (minutes < 0 || seconds < 0 || seconds >= 60) null else minutes * 60 + seconds
        }
        else -> null
    }
}
