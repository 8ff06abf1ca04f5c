/*
 * Shows the open step tests from the API and lets lactate values be typed in per step or taken
 * from the analyser sheet. A reload counter keys the load, and a Ready result is copied into the
 * tests state that both the list and the analyser sheet read. Each test's values live in the
 * entered map, keyed by test id and then by step index, with -1 for the resting value. The map is
 * seeded from values still queued in the outbox, and a new value is written there at once while
 * its RecordLactate is enqueued in a coroutine.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.StepTestDto
import app.caltetor.core.lactate.StepValue
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import kotlinx.datetime.Clock
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.currentIndex
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.lact_analyser_open
import app.caltetor.coach.resources.lact_empty
import app.caltetor.coach.resources.lact_field
import app.caltetor.coach.resources.lact_invalid
import app.caltetor.coach.resources.lact_refresh
import app.caltetor.coach.resources.lact_rest_value
import app.caltetor.coach.resources.lact_save
import app.caltetor.coach.resources.lact_skip_rest
import app.caltetor.coach.resources.lact_step
import app.caltetor.coach.resources.lact_step_extra
import app.caltetor.coach.resources.lact_title
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import app.caltetor.core.video.LoadingBox
import kotlin.math.roundToInt

/**
 * Push every committed step value in one go, each enqueued as a
 * [CoachOp.RecordLactate] stamped with the step's own time in the system time zone.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
private suspend fun recordLactates(
    values: List<StepValue>,
    outbox: CoachOutbox,
    test: StepTestDto,
) {
    for (value in values) {
        // The record's time has no zone of its own, so it is read in the device's current zone
        // before being written as an instant string.
        val ts = value.record.at.toInstant(TimeZone.currentSystemDefault())
        // Values are enqueued one after another, so if one enqueue throws, the later values in the
        // list are not queued.
        outbox.enqueue(
            CoachOp.RecordLactate(
                CoachOutbox.newClientRef(),
                test.id,
                value.index,
                value.record.lactate,
                ts.toString(),
            ),
        )
    }
}

/**
 * Serves as the loader for rememberLoad, so it runs again each time the reload counter changes.
 */
private suspend fun loadStepTests(api: CoachApi): List<StepTestDto> = api.stepTests()

private fun applyLoadedTests(
    load: Loadable<List<StepTestDto>>,
    tests: MutableState<List<StepTestDto>>,
) {
    // Callers must check for Ready first, because any other state makes this cast throw.
    tests.value = (load as Loadable.Ready).value
}

private suspend fun saveStepValue(
    outbox: CoachOutbox,
    test: StepTestDto,
    index: Int,
    value: Double?,
) {
    // Unlike the analyser path, the value is stamped with the moment of saving. A null value
    // throws here, so callers pass only a parsed number.
    outbox.enqueue(
        CoachOp.RecordLactate(
            CoachOutbox.newClientRef(),
            test.id,
            index,
            value!!,
            Clock.System.now().toString(),
        ),
    )
}

@Composable
private fun LazyItemScope.StepTestItem(index: Int, items: List<StepTestDto>, entered: SnapshotStateMap<String, Map<Int, Double>>, skippedRest: SnapshotStateMap<String, Boolean>, outbox: CoachOutbox) {
    // The index must be within items. A test with no values yet gets an empty map, and one with no
    // entry in skippedRest counts as not skipped.
    val test = items[index]
    val enteredMap = entered[test.id] ?: emptyMap()
    val rest = skippedRest[test.id] == true
    // The handlers are remembered per test, so the row gets the same instances across
    // recompositions until the test object changes.
    StepTestRow(test, enteredMap, rest, remember(test) { SkipRestAction(skippedRest, test) }, outbox, remember(test) { EnteredValueHandler(entered, test) })
}

private class EnteredValueHandler(private val entered: SnapshotStateMap<String, Map<Int, Double>>, private val test: StepTestDto) : (Int, Double) -> Unit {
    override fun invoke(index: Int, value: Double) {
        // The inner map is replaced rather than changed in place, because the snapshot map only
        // sees writes to its own entries. For example, {0=1.2} plus (1 to 2.0) gives {0=1.2,
        // 1=2.0}, and saving index 1 again overwrites it.
        entered[test.id] = (entered[test.id] ?: emptyMap()) + (index to value)
    }
}

private class SkipRestAction(private val skippedRest: SnapshotStateMap<String, Boolean>, private val test: StepTestDto) : () -> Unit {
    override fun invoke() {
        // Setting the flag makes StepTestRow move its field from the resting value to step 0.
        skippedRest[test.id] = true
    }
}

/**
 * Lactate values of the open step tests: typed in step by step, or read from a Lactate Scout
 * analyser. Each value is queued in the outbox; queued ones show until they are sent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LactateEntryScreen(api: CoachApi, outbox: CoachOutbox, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The refresh button increments this counter to force a new load.
    var reload by remember { mutableIntStateOf(0) }
    val load = rememberLoad(reload) { loadStepTests(api) }
    // Holds the last loaded list, which is filled by the effect below. It therefore catches up
    // with load only after that effect runs.
    val tests = remember { mutableStateOf<List<StepTestDto>>(emptyList()) }
    val entered = remember { mutableStateMapOf<String, Map<Int, Double>>() }
    val skippedRest = remember { mutableStateMapOf<String, Boolean>() }
    // Analyser records already taken, so a second read doesn't offer them again.
    val used = remember { mutableStateListOf<Int>() }
    var analyser by remember { mutableStateOf(false) }

    LaunchedEffect(load) { if (load is Loadable.Ready) applyLoadedTests(load, tests) }
    // Runs once per entry to the screen, so values not yet sent show again. A test id present in
    // both places takes the outbox's map.
    LaunchedEffect(Unit) { entered.putAll(outbox.queuedLactate()) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.lact_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
                actions = {
                    TextButton(onClick = { analyser = true }, enabled = tests.value.isNotEmpty()) {
                        Text(stringResource(Res.string.lact_analyser_open))
                    }
                    IconButton(onClick = { reload++ }) {
                        Icon(Icons.Filled.Refresh, contentDescription = stringResource(Res.string.lact_refresh))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load)
                is Loadable.Ready -> if (tests.value.isEmpty()) {
                    EmptyBox(stringResource(Res.string.lact_empty))
                } else {
                    val items = tests.value
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                        // Rows are keyed by test id, so each row's remembered field text follows
                        // its test when the list changes on reload.
                        items(items.size, key = { items[it].id }) { index ->
                            StepTestItem(index, items, entered, skippedRest, outbox)
                        }
                    }
                }
            }
        }
    }

    if (analyser) {
        // used is passed as a set copy. Record ids taken here are added to it so a later opening
        // of the sheet can leave them out.
        LactateAnalyserSheet(
            tests = tests.value,
            entered = entered,
            used = used.toSet(),
            onTake = { test, values ->
                analyser = false
                entered[test.id] = (entered[test.id] ?: emptyMap()) + values.associate { it.index to it.record.lactate }
                used += values.map { it.record.id }
                scope.launch { recordLactates(values, outbox, test) }
            },
            onDismiss = { analyser = false },
        )
    }
}

/**
 * One step test: its values so far (resting value as index -1) and a field for the next one.
 * [onEntered] shows a saved value at once; the value itself goes to the outbox.
 */
@Composable
private fun StepTestRow(
    test: StepTestDto,
    entered: Map<Int, Double>,
    restSkipped: Boolean,
    onSkipRest: () -> Unit,
    outbox: CoachOutbox,
    onEntered: (Int, Double) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // A value entered locally takes precedence over the lactate the server already holds for that
    // step.
    val value = { index: Int -> entered[index] ?: test.steps.find { it.index == index }?.lactate }
    // A skipped resting value moves the field on to the first step.
    val next = test.currentIndex(entered).let { if (it == -1 && restSkipped) 0 else it }
    // The field is keyed on the target index, so once a save moves next on, the text starts empty
    // again.
    var text by remember(test.id, next) { mutableStateOf("") }
    // A comma is accepted as the decimal point, and negatives are refused. For example, "1,8"
    // gives 1.8, while "-1" and "abc" give null.
    val parsed = text.replace(',', '.').toDoubleOrNull()?.takeIf { it >= 0 }

    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("${test.athleteName} · ${test.date}", style = MaterialTheme.typography.titleMedium)
        (test.restingLactate ?: entered[-1])?.let {
            Text("${stringResource(Res.string.lact_rest_value)}: $it", style = MaterialTheme.typography.bodyMedium)
        }
        test.steps.forEach { step ->
            val load = (step.targetLoad ?: step.load)?.roundToInt()?.toString() ?: "–"
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Steps are shown counting from one, so index 0 is labelled step 1.
                Text(stringResource(Res.string.lact_step, step.index + 1, load), style = MaterialTheme.typography.bodyMedium)
                Text(value(step.index)?.toString() ?: "", style = MaterialTheme.typography.bodyMedium)
            }
        }
        Text(
            when {
                next == -1 -> stringResource(Res.string.lact_rest_value)
                // An index past the known steps is labelled as an extra step, again counting from
                // one.
                next >= test.steps.size -> stringResource(Res.string.lact_step_extra, next + 1)
                else -> stringResource(Res.string.lact_step, next + 1,
                    test.steps.find { it.index == next }?.let { (it.targetLoad ?: it.load)?.roundToInt()?.toString() } ?: "–")
            },
            style = MaterialTheme.typography.labelLarge,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text(stringResource(Res.string.lact_field)) },
                isError = text.isNotBlank() && parsed == null,
                supportingText = if (text.isNotBlank() && parsed == null) {
                    { Text(stringResource(Res.string.lact_invalid)) }
                } else null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.weight(1f),
            )
            // The value is shown locally first and then enqueued with the same index it was saved
            // under.
            OutlinedButton(
                onClick = {
                    val v = parsed ?: return@OutlinedButton
                    onEntered(next, v)
                    scope.launch { saveStepValue(outbox, test, next, v) }
                },
                enabled = parsed != null,
            ) { Text(stringResource(Res.string.lact_save)) }
        }
        // Skipping is offered only while the field targets the resting value.
        if (next == -1) {
            TextButton(onClick = onSkipRest) { Text(stringResource(Res.string.lact_skip_rest)) }
        }
    }
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
