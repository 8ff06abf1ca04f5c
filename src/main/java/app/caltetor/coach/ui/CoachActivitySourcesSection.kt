/*
 * Renders the sources block of an activity detail screen and drives two edits from it: choosing
 * which source supplies each data type, and splitting one source off. The top-level composable
 * holds three pieces of state keyed to the activity id: whether the chooser sheet is open, which
 * source is waiting for a split confirmation, and whether the last save failed. Because of that
 * key, all three reset when a different activity is shown. Saves run in a coroutine from the
 * composition's scope through ChooseSourcesAction or SplitSourceAction, and both receive onUpdated
 * and the failure flag. The chooser sheet walks the choice types one step at a time, and the
 * private helpers turn kind, type and value strings into display text.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.data.CoachActivitySourceDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.resources.*
import app.caltetor.coach.resources.Res
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.SuuntoCompatibleMark
import app.caltetor.core.domain.Formats

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.stringResource

/**
 * The detail screen's sources block. With fewer than two sources it shows nothing but a
 * Suunto-compatible mark when Suunto is involved. Otherwise it lists the sources, shows a conflict
 * banner while a conflict is open, and lets the choices be edited or a source be split off.
 */
@Composable
fun CoachActivitySourcesSection(
    api: CoachApi,
    activity: CoachActivityDetailDto,
    onUpdated: (CoachActivityDetailDto) -> Unit,
) {
    // With zero or one source there is nothing to pick between, so the function returns before any
    // state, section label or dialog is created.
    if (activity.sources.size < 2) {
        // No choice to make, but the Suunto mark still shows when Suunto is involved.
        if (activity.sourceKinds.contains("suunto")) SuuntoCompatibleMark()
        return
    }
    val scope = rememberCoroutineScope()
    // Keyed on activity.id so an open sheet does not carry over when the screen switches to
    // another activity.
    val chooserOpen = remember(activity.id) { mutableStateOf(false) }
    // Holds the source whose split is awaiting confirmation; null means no dialog is shown.
    val splitTarget = remember(activity.id) { mutableStateOf<CoachActivitySourceDto?>(null) }
    // Passed to both actions; while it is true, the failure text below the list is shown.
    val saveFailed = remember(activity.id) { mutableStateOf(false) }

    SectionLabel(stringResource(Res.string.csources_title))

    // The warning banner and its Choose button appear only while the activity reports an open
    // conflict.
    if (activity.sourceConflictOpen) {
        OutlinedCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(Res.string.csources_conflict),
                    color = CaltetorStatus.colors.warning,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Sets the same flag as the re-open button further down, so both paths lead to the
                // one chooser sheet.
                Button(onClick = { chooserOpen.value = true }) {
                    Text(stringResource(Res.string.csources_choose))
                }
            }
        }
    }

    activity.sources.forEach { source ->
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the text column take the remaining width, which keeps the split
            // button at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(kindLabel(source.kind), style = MaterialTheme.typography.bodyMedium)
                // Each supplied type becomes its localized label. For example, supplies of
                // heartrate and power render as the two labels joined with a comma. An empty
                // supplies list falls back to the single "nothing" text instead of an empty join.
                val supplies = source.supplies.map { typeLabel(it) }
                    .ifEmpty { listOf(stringResource(Res.string.csources_supplies_nothing)) }
                Text(
                    stringResource(Res.string.csources_supplies, supplies.joinToString(", ")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                if (source.kind == "suunto") SuuntoCompatibleMark()
            }
            // Opens the split confirmation for this source.
            TextButton(onClick = { splitTarget.value = source }) {
                Text(stringResource(Res.string.csources_split))
            }
        }
    }

    // Choices without a conflict are still re-openable.
    if (!activity.sourceConflictOpen && activity.choiceTypes.isNotEmpty()) {
        // Shown only when there is no conflict and at least one choice type exists; with no types
        // the sheet would draw nothing.
        OutlinedButton(onClick = { chooserOpen.value = true }) {
            Text(stringResource(Res.string.csources_choose))
        }
    }

    // Appears under the list whenever the flag is true, after either kind of save.
    if (saveFailed.value) {
        Text(
            stringResource(Res.string.csources_failed),
            color = CaltetorStatus.colors.danger,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // onSave closes the sheet before launching the save, so the sheet is gone while the request
    // runs. The outcome reaches this screen only through onUpdated or saveFailed.
    if (chooserOpen.value) {
        SourceChooserSheet(
            dto = activity,
            onDismiss = { chooserOpen.value = false },
            onSave = { choices ->
                chooserOpen.value = false
                scope.launch { ChooseSourcesAction(api, activity, choices, onUpdated, saveFailed).execute() }
            },
        )
    }

    // Read into a local so the confirm click, which clears splitTarget first, still passes the
    // chosen source to SplitSourceAction.
    val split = splitTarget.value
    // A non-null target means the confirmation dialog is up. Dismissing it or pressing cancel
    // clears the target without sending any request.
    if (split != null) {
        AlertDialog(
            onDismissRequest = { splitTarget.value = null },
            confirmButton = {
                TextButton(onClick = {
                    splitTarget.value = null
                    scope.launch { SplitSourceAction(api, activity, split, onUpdated, saveFailed).execute() }
                }) { Text(stringResource(Res.string.csources_split_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { splitTarget.value = null }) {
                    Text(stringResource(Res.string.csources_cancel))
                }
            },
            title = { Text(stringResource(Res.string.csources_split_title, kindLabel(split.kind))) },
            text = { Text(stringResource(Res.string.csources_split_message)) },
        )
    }
}

/** One bottom sheet, stepping through the choice types. */
@Composable
private fun SourceChooserSheet(
    dto: CoachActivityDetailDto,
    onDismiss: () -> Unit,
    onSave: (Map<String, String>) -> Unit,
) {
    // choiceTypes fixes both the number of steps and their order.
    val types = dto.choiceTypes
    // Returning here keeps types[step.value] below from indexing an empty list.
    if (types.isEmpty()) return
    // Zero-based step index. The Back and Next buttons keep it within 0 to types.size - 1.
    val step = remember(dto.id) { mutableStateOf(0) }
    // Pre-selected: the first source that supplies each type.
    val choices = remember(dto.id) {
        // For each type, the first source in list order whose supplies contain it is pre-selected.
        // For example, with types heartrate and gps, source A supplying heartrate and source B
        // supplying gps and heartrate, the map starts as heartrate→A.id and gps→B.id. A type that
        // no source supplies gets no entry, so the saved map can lack that key.
        mutableStateMapOf<String, String>().also { map ->
            types.forEach { type ->
                dto.sources.firstOrNull { type in it.supplies }?.let { map[type] = it.id }
            }
        }
    }
    val current = types[step.value]

    // skipPartiallyExpanded makes the sheet open fully rather than stopping at a half height.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows a one-based position, so step 0 of three types reads as 1 of 3.
            Text(
                stringResource(Res.string.csources_step, step.value + 1, types.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(typeLabel(current), style = MaterialTheme.typography.titleMedium)

            // The measured differences for this type, as plain sentences.
            dto.sourceDifferences.filter { it.dataType == current }.forEach { diff ->
                val sentence = if (diff.measure == "heartrate") {
                    // Heart-rate gaps are taken as beats per minute and rounded to a whole number.
                    stringResource(Res.string.csources_differ_bpm, diff.gap.roundToInt())
                } else {
                    // Every other measure's gap is treated as a fraction and shown as a percent; a
                    // gap of 0.137 becomes 14.
                    stringResource(Res.string.csources_differ_percent, (diff.gap * 100).roundToInt())
                }
                Text(sentence, color = CaltetorStatus.colors.warning, style = MaterialTheme.typography.bodySmall)
            }

            // Candidates that offer this type, in the order of the sources.
            dto.sources.filter { current in it.offers }.forEach { source ->
                val selected = choices[current] == source.id
                // Candidates are filtered by offers, not supplies, so a source can be picked for a
                // type it was not pre-selected for. The whole card is the click target with a
                // radio-button role. Clicking writes into the state map, which recomposes the
                // selection.
                OutlinedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = selected,
                            role = Role.RadioButton,
                            onClick = { choices[current] = source.id },
                        ),
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp).heightIn(min = 44.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onClick leaves the radio purely visual, so the card's selectable
                        // is the only click handler.
                        RadioButton(selected = selected, onClick = null)
                        Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                            Text(kindLabel(source.kind), style = MaterialTheme.typography.bodyMedium)
                            Text(
                                valueLabel(source, current),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The default tag is display only. It does not affect the pre-selection,
                        // which came from supplies.
                        if (current in source.defaultFor) {
                            Text(
                                stringResource(Res.string.csources_default),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // On the first step an empty Spacer takes the left slot, so SpaceBetween still
                // pushes the forward button to the right edge.
                if (step.value > 0) {
                    OutlinedButton(onClick = { step.value -= 1 }) {
                        Text(stringResource(Res.string.csources_back))
                    }
                } else {
                    Spacer(Modifier)
                }
                // Next advances until the last step, where it turns into Save. toMap hands the
                // callback a plain copy instead of the live state map.
                if (step.value < types.size - 1) {
                    Button(onClick = { step.value += 1 }) {
                        Text(stringResource(Res.string.csources_next))
                    }
                } else {
                    Button(onClick = { onSave(choices.toMap()) }) {
                        Text(stringResource(Res.string.csources_save))
                    }
                }
            }
        }
    }
}

/**
 * Any kind not listed, including an empty string, falls back to the manual label. The three brand
 * kinds use fixed names that are not localized.
 */
@Composable
private fun kindLabel(kind: String): String = when (kind) {
    "fit_upload" -> stringResource(Res.string.csources_kind_fit_upload)
    "pm5" -> stringResource(Res.string.csources_kind_pm5)
    "rp3" -> stringResource(Res.string.csources_kind_rp3)
    "concept2" -> stringResource(Res.string.csources_kind_concept2)
    "water" -> stringResource(Res.string.csources_kind_water)
    "garmin" -> "Garmin"
    "polar" -> "Polar"
    "suunto" -> "Suunto"
    else -> stringResource(Res.string.csources_kind_manual)
}

/**
 * Types without a resource fall back to showing the raw type string.
 */
@Composable
private fun typeLabel(type: String): String = when (type) {
    "heartrate" -> stringResource(Res.string.csources_type_heartrate)
    "power" -> stringResource(Res.string.csources_type_power)
    "cadence" -> stringResource(Res.string.csources_type_cadence)
    "gps" -> stringResource(Res.string.csources_type_gps)
    "distance" -> stringResource(Res.string.csources_type_distance)
    "calories" -> stringResource(Res.string.csources_type_calories)
    "temperature" -> stringResource(Res.string.csources_type_temperature)
    else -> type
}

/** The candidate's own value for this type, so the pick is concrete, never abstract. */
@Composable
private fun valueLabel(source: CoachActivitySourceDto, type: String): String {
    // Fetched once and shared by every branch that has no value to show, including unknown types.
    val noValue = stringResource(Res.string.csources_no_value)
    // Numeric branches round the average to a whole number and append a unit. Distance joins the
    // formatted distance and moving time with a middle dot and drops whichever is null, so it
    // yields noValue only when both are null. The gps branch never uses noValue; it states either
    // a track or start and end only.
    return when (type) {
        "heartrate" -> {
            // With a known sensor, the sensor label follows a middle dot. An average of 142.6 from
            // a strap reads "143 bpm · " plus the strap label. A missing average still gets the
            // sensor suffix, appended to the no-value text.
            val bpm = source.avgHeartrate?.let { "${it.roundToInt()} bpm" }
            val label = bpm ?: noValue
            when (source.hrSensor) {
                "strap" -> "$label · ${stringResource(Res.string.csources_hr_strap)}"
                "wrist" -> "$label · ${stringResource(Res.string.csources_hr_wrist)}"
                else -> label
            }
        }
        "power" -> source.avgPower?.let { "${it.roundToInt()} W" } ?: noValue
        "cadence" -> source.avgCadence?.let { "${it.roundToInt()} /min" } ?: noValue
        "gps" -> stringResource(if (source.hasTrack) Res.string.csources_track else Res.string.csources_start_end_only)
        "distance" -> listOfNotNull(
            source.distance?.let { Formats.distance(it) },
            source.movingTime?.let { dur -> Formats.duration(dur) },
        ).joinToString(" · ").ifEmpty { noValue }
        "calories" -> source.calories?.let { "${it.roundToInt()} kcal" } ?: noValue
        "temperature" -> source.avgTemperature?.let { "${it.roundToInt()} °C" } ?: noValue
        else -> noValue
    }
}
