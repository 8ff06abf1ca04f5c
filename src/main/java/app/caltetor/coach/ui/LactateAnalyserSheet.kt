/*
 * Shows a bottom sheet that asks for Bluetooth access, scans for up to three analyser devices for
 * at most eight seconds, and lists what it found. Tapping a device reads its stored results while
 * showing page progress. The results then go to a picker where the user chooses a test and
 * readings. Both the scan effect and the device reader write one shared `MutableState`, and the
 * `when` block renders whichever state it holds last. Incrementing the `retry` counter restarts
 * the scan from `Searching`.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.StepTestDto
import app.caltetor.coach.data.currentIndex
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.lact_analyser_denied
import app.caltetor.coach.resources.lact_analyser_empty
import app.caltetor.coach.resources.lact_analyser_failed
import app.caltetor.coach.resources.lact_analyser_for
import app.caltetor.coach.resources.lact_analyser_none
import app.caltetor.coach.resources.lact_analyser_reading
import app.caltetor.coach.resources.lact_analyser_searching
import app.caltetor.coach.resources.lact_analyser_take
import app.caltetor.coach.resources.lact_analyser_title
import app.caltetor.coach.resources.lact_phase_after
import app.caltetor.coach.resources.lact_phase_rest
import app.caltetor.coach.resources.lact_phase_step
import app.caltetor.coach.resources.lact_reading_meta
import app.caltetor.coach.resources.lact_reading_phase_unknown
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.LactateScoutLink
import app.caltetor.core.lactate.LactateMatching
import app.caltetor.core.lactate.LactateRecord
import app.caltetor.core.lactate.StepPhase
import app.caltetor.core.lactate.StepValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.caltetor.core.ble.LactateScoutScanning
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.filter
import androidx.compose.material3.ExperimentalMaterial3Api

// Finds and reads one analyser device, then lets the user assign its
// readings to a test.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LactateAnalyserSheet(
    tests: List<StepTestDto>,
    entered: Map<String, Map<Int, Double>>,
    used: Set<Int>,
    onTake: (StepTestDto, List<StepValue>) -> Unit,
    onDismiss: () -> Unit,
) {
    val bluetooth = LocalBluetoothAccess.current
    val scope = rememberCoroutineScope()
    // Keeping the `MutableState` object itself, not only the delegated `state`, lets
    // `AnalyserReader` update it from a coroutine launched outside composition.
    val stateHolder = remember { mutableStateOf<AnalyserState>(AnalyserState.Searching) }
    var state by stateHolder
    // Only a key for the scan effect; each increment cancels the running effect and starts a fresh
    // permission request and scan.
    var retry by remember { mutableStateOf(0) }

    LaunchedEffect(retry) {
        state = AnalyserState.Searching
        // If access is refused, the sheet stays in `Denied` and no scan is attempted.
        if (!bluetooth.request()) { state = AnalyserState.Denied; return@LaunchedEffect }
        state = try {
            val found = mutableListOf<FoundDevice>()
            // A timeout makes `withTimeoutOrNull` return null rather than throw. Devices already
            // added to `found` before the deadline are kept, so a scan that finds two devices in
            // eight seconds still shows both.
            withTimeoutOrNull(SCAN_MS) { LactateScoutScan(found)(this) }
            // The scan skips ids it has already seen; `distinctBy` removes any duplicates by id
            // that remain.
            AnalyserState.Found(found.distinctBy { it.id })
        } catch (e: Exception) {
            // Any exception thrown by the scan ends in `Failed`. A missing message becomes an
            // empty string.
            AnalyserState.Failed(e.message ?: "")
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(Res.string.lact_analyser_title), style = MaterialTheme.typography.titleMedium)

            when (val s = state) {
                AnalyserState.Searching -> Waiting(stringResource(Res.string.lact_analyser_searching))
                is AnalyserState.Found -> if (s.devices.isEmpty()) {
                    Text(stringResource(Res.string.lact_analyser_none))
                    // With no devices found, the only way forward is to rescan, which increments
                    // `retry`.
                    TextButton(onClick = { retry++ }, content = ComposableSingletonsLactateAnalyserSheet.retryButtonLabel)
                } else s.devices.forEach { device ->
                    ListItem(
                        headlineContent = { Text(device.name) },
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The read runs in the sheet's coroutine scope. It moves the shared
                            // state through `Reading` to `Read` or `Failed`, and that change
                            // replaces this device list.
                            scope.launch { AnalyserReader(device, stateHolder)(this) }
                        },
                    )
                }
                is AnalyserState.Reading -> Waiting(
                    stringResource(Res.string.lact_analyser_reading, s.page.toString(), s.pages.toString()),
                )
                is AnalyserState.Read -> Picker(
                    tests,
                    entered,
                    s.records.filter { it.id !in used },
                    onTake,
                )
                // `Denied` has no retry button here, unlike the empty and failed cases.
                AnalyserState.Denied -> Text(stringResource(Res.string.lact_analyser_denied))
                is AnalyserState.Failed -> {
                    Text(stringResource(Res.string.lact_analyser_failed))
                    TextButton(onClick = { retry++ }, content = ComposableSingletonsLactateAnalyserSheet.retryActionLabel)
                }
            }
        }
    }
}

/**
 * Shows a spinner beside a text; used for both the searching and the reading states.
 */
@Composable
private fun Waiting(text: String) = Row(
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
) { CircularProgressIndicator(); Text(text) }

// Radio list of the given tests; readings are preselected by matching them
// against the selected test's date.
@Composable
private fun Picker(
    tests: List<StepTestDto>,
    entered: Map<String, Map<Int, Double>>,
    records: List<LactateRecord>,
    onTake: (StepTestDto, List<StepValue>) -> Unit,
) {
    // Defaults to the first test, or null when `tests` is empty. In that case the picker shows
    // only the empty message.
    var selectedId by remember { mutableStateOf(tests.firstOrNull()?.id) }
    val target = tests.firstOrNull { it.id == selectedId }

    // Keyed on `selectedId`, so choosing another test starts from a new, empty selection.
    val picked = remember(selectedId) { mutableStateListOf<Int>() }
    LaunchedEffect(selectedId) {
        picked.clear()
        // A null or unparseable date leaves nothing preselected. Otherwise, the ids suggested by
        // `LactateMatching.suggest` for that date are checked.
        target?.date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }?.let { date ->
            picked += LactateMatching.suggest(records, date).map { it.id }
        }
    }

    // This returns before any test list or button is shown. The effect above has already been
    // launched.
    if (records.isEmpty() || target == null) {
        Text(stringResource(Res.string.lact_analyser_empty)); return
    }

    Text(stringResource(Res.string.lact_analyser_for), style = MaterialTheme.typography.labelLarge)
    // Picking a test, by its row or by its radio button, changes `selectedId`. That resets
    // `picked` and reruns the date suggestion.
    tests.forEach { t ->
        Row(
            Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable { selectedId = t.id },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = t.id == selectedId, onClick = { selectedId = t.id })
            Text(t.athleteName)
        }
    }

    LazyColumn(Modifier.heightIn(max = 320.dp)) {
        // Highest id first. Ids must be unique because they are used as item keys.
        val sorted = records.sortedByDescending { it.id }
        items(sorted, key = { it.id }) { r ->
            val on = r.id in picked
            // The checkbox has no handler of its own. Toggling goes through the row's `clickable`,
            // so tapping anywhere on the row works the same way.
            ListItem(
                headlineContent = { Text(lactate(r.lactate) + " mmol/L · " + "${two(r.at.hour)}:${two(r.at.minute)}") },
                leadingContent = { Checkbox(checked = on, onCheckedChange = null) },
                supportingContent = {
                    Column {
                        // The date is built as day.month.year with two-digit day and month, for
                        // example "07.03.2024".
                        Text(
                            stringResource(
                                Res.string.lact_reading_meta,
                                "${two(r.at.dayOfMonth)}.${two(r.at.monthNumber)}.${r.at.year}",
                                "${two(r.at.hour)}:${two(r.at.minute)}",
                            ),
                        )
                        // Readings without a phase show the unknown text instead of a phase.
                        if (r.phase != StepPhase.None) {
                            Text(phase(r.phase))
                        } else Text(stringResource(Res.string.lact_reading_phase_unknown))
                    }
                },
                modifier = Modifier.fillMaxWidth().clickable {
                    // `on` was read during composition and reflects membership at that time.
                    if (on) picked.remove(r.id) else picked.add(r.id)
                },
            )
        }
    }

    // The values already entered for this test, or an empty map, decide the start index. A result
    // of -1 goes to `assign` as start 0 with its third argument true; any other result goes as is
    // with false.
    val index = target.currentIndex(entered[target.id].orEmpty())
    Button(
        onClick = {
            val chosen = records.filter { it.id in picked }
            onTake(target, LactateMatching.assign(chosen, index.coerceAtLeast(0), index == -1))
        },
        enabled = picked.isNotEmpty(),
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
    ) { Text(stringResource(Res.string.lact_analyser_take, picked.size.toString(), target.athleteName)) }
}

/**
 * The upper limit passed to `take` in `LactateScoutScan`.
 */
private const val MAX_DEVICES = 3
/**
 * Scan time limit in milliseconds, used with `withTimeoutOrNull`.
 */
private const val SCAN_MS = 8000L

@Composable
private fun phase(p: StepPhase): String = when (p) {
    StepPhase.PreLoad -> stringResource(Res.string.lact_phase_rest)
    StepPhase.Load -> stringResource(Res.string.lact_phase_step)
    StepPhase.AfterLoad -> stringResource(Res.string.lact_phase_after)
    // The picker shows its own unknown-phase text for `None`, so this empty string is not
    // displayed there.
    StepPhase.None -> ""
}

/**
 * Pads to at least two digits: 7 gives "07", 12 stays "12", 123 stays "123".
 */
private fun two(n: Int) = n.toString().padStart(2, '0')

private fun lactate(v: Double): String {
    // Rounds to tenths as an integer count. For example, 2.46 becomes 25, printed as "2.5", and
    // 3.0 becomes 30, printed as "3.0".
    val t = (v * 10).roundToInt()
    return "${t / 10}." + "${t % 10}"
}

// Connects to one device, reads its whole memory and always disconnects;
// a failing disconnect is ignored.
private suspend fun read(
    device: FoundDevice,
    progress: (Int, Int) -> Unit,
): AnalyserState {
    val link = LactateScoutLink(device)
    return try {
        link.connect()
        // `readMemory` reports progress through `progress` while it reads, and its records become
        // the `Read` result.
        AnalyserState.Read(link.readMemory(progress))
    } catch (e: Exception) {
        AnalyserState.Failed(e.message ?: "")
    } finally {
        runCatching { link.disconnect() }
    }
}

/** State of the connect‑the‑analyser flow. */
private sealed interface AnalyserState {
    data object Searching : AnalyserState
    data class Found(val devices: List<FoundDevice>) : AnalyserState
    /**
     * `page` of `pages`, shown in the reading message.
     */
    data class Reading(val page: Int, val pages: Int) : AnalyserState
    /**
     * These records are filtered against `used` before they reach the picker.
     */
    data class Read(val records: List<LactateRecord>) : AnalyserState
    data class Failed(val message: String) : AnalyserState
    data object Denied : AnalyserState
}

/** Reads one result from `device` into `state` (Reading progress → the terminal result). */
private class AnalyserReader(
    private val device: FoundDevice,
    private val state: MutableState<AnalyserState>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The two progress numbers are stored in the order received, as `page` and `pages`.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val r = read(device) { result: Int, seen: Int ->
            state.value = AnalyserState.Reading(result, seen)
        }
        // The final `Read` or `Failed` overwrites the last progress state.
        state.value = r
    }
}

/** Collects the first three distinct scouts into `found`. */
internal class LactateScoutScan(
    private val found: MutableList<FoundDevice>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * `found` belongs to the caller. Devices added before a timeout cancels this collection
     * therefore remain available after it.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Repeated advertisements of a device already found are skipped, so `take(MAX_DEVICES)`
        // stops collecting after the third distinct device; until three arrive or the flow ends,
        // this call stays suspended.
        LactateScoutScanning.scouts()
            .filter { d -> found.none { it.id == d.id } }
            .take(MAX_DEVICES)
            .collect { d -> found.add(d) }
    }
}
