/*
 * Lets a coach pick one of five days, one workout template from the cached template list and an
 * optional note, then queue the assignment from the bottom button. Four remembered states, the
 * day, the template, the note and the sending flag, drive both the form and the button. The button
 * stays disabled until a template is chosen and while a send is running. Its label switches from
 * the pick prompt to the chosen date. Tapping it enqueues a CoachOp.Assign in the outbox and only
 * then calls onDone.
 */
package app.caltetor.coach.ui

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.AssignWorkoutRequest
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.WorkoutTemplateDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.assign_cta_on
import app.caltetor.coach.resources.assign_cta_pick
import app.caltetor.coach.resources.assign_date_plus1week
import app.caltetor.coach.resources.assign_date_plus2
import app.caltetor.coach.resources.assign_date_plus3
import app.caltetor.coach.resources.assign_date_today
import app.caltetor.coach.resources.assign_date_tomorrow
import app.caltetor.coach.resources.assign_erg_ready
import app.caltetor.coach.resources.assign_no_templates
import app.caltetor.coach.resources.assign_note_optional
import app.caltetor.coach.resources.assign_note_placeholder
import app.caltetor.coach.resources.assign_section_workout
import app.caltetor.coach.resources.assign_title
import app.caltetor.coach.resources.assign_to
import app.caltetor.coach.resources.assign_when
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/**
 * Assigns one workout template to one athlete on a day: the assignment is queued in the outbox,
 * so it is kept while offline and sent with the next flush.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignWorkoutScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    athleteId: String,
    athleteName: String,
    onDone: () -> Unit,
) {
    // Scope tied to this composition; the enqueue launched from the button is cancelled if the
    // screen leaves composition before it finishes.
    val scope = rememberCoroutineScope()
    // Remembered once, so today and the chip days derived from it stay fixed while the screen
    // stays composed, even if the date rolls over.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    // Rebuilt on each recomposition. Only the labels come from resources; the days are offsets of
    // 0, 1, 2, 3 and 7 days from today, so if today is a Monday the last chip is the following
    // Monday.
    val dateOptions = listOf(
        stringResource(Res.string.assign_date_today) to today,
        stringResource(Res.string.assign_date_tomorrow) to today.plus(1, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus2) to today.plus(2, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus3) to today.plus(3, DateTimeUnit.DAY),
        stringResource(Res.string.assign_date_plus1week) to today.plus(7, DateTimeUnit.DAY),
    )
    // Starts on today, which matches the first chip, and is only ever set from a chip's day, so
    // exactly one chip is selected at any time.
    var scheduledFor by remember { mutableStateOf(today) }
    // Null until a template row is tapped; while it is null the button is disabled and shows the
    // pick prompt instead of a date.
    var template by remember { mutableStateOf<WorkoutTemplateDto?>(null) }
    var note by remember { mutableStateOf("") }
    // True from the tap until the enqueue returns, which keeps the button disabled so a second tap
    // cannot queue a duplicate assignment.
    var sending by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.assign_title)) },
                navigationIcon = { IconButton(onClick = onDone) { BackIcon() } },
            )
        },
        bottomBar = {
            val tpl = template
            Button(
                onClick = {
                    if (tpl == null) return@Button
                    sending = true
                    scope.launch {
                        // tpl is the template read when the bottom bar last composed, the same one
                        // the label reflects. Each assignment gets a fresh client ref, the date is
                        // sent as its ISO text, and a note that is blank after trimming is sent as
                        // null.
                        outbox.enqueue(
                            CoachOp.Assign(
                                CoachOutbox.newClientRef(),
                                AssignWorkoutRequest(athleteId, tpl.id, scheduledFor.toString(), note.trim().ifBlank { null }),
                            ),
                        )
                        // onDone runs only after enqueue returns, so the screen closes only once
                        // the op has been handed to the outbox.
                        sending = false
                        onDone()
                    }
                },
                enabled = tpl != null && !sending,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                // Once a template is chosen, the label shows the picked day formatted by
                // DateFormats, so the coach sees the date that the tap will queue.
                Text(
                    if (tpl == null) stringResource(Res.string.assign_cta_pick)
                    else stringResource(Res.string.assign_cta_on, DateFormats.date(scheduledFor)),
                )
            }
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            SectionLabel(stringResource(Res.string.assign_to))
            Text(athleteName, style = MaterialTheme.typography.titleMedium)
            SectionLabel(stringResource(Res.string.assign_when))
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip is selected when its day equals scheduledFor, and tapping it sets that
                // day.
                for ((label, day) in dateOptions) {
                    FilterChip(selected = day == scheduledFor, onClick = { scheduledFor = day }, label = { Text(label) })
                }
            }
            SectionLabel(stringResource(Res.string.assign_section_workout))
            // Loads the template list through rememberCachedLoad under the TEMPLATES key, with
            // api.workoutTemplates as the fetch.
            val templates = rememberCachedLoad(CacheKeys.TEMPLATES, ListSerializer(WorkoutTemplateDto.serializer())) {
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
                    // Selection is compared by id, so a reloaded list with new objects keeps the
                    // chosen row marked.
                    for (tpl in t.value) {
                        // Erg-ready templates get the erg-ready text added after a middle dot.
                        val label = if (tpl.ergReady) tpl.name + " · " + stringResource(Res.string.assign_erg_ready) else tpl.name
                        RadioRow(label = label, selected = tpl.id == template?.id, onClick = { template = tpl })
                    }
                }
            }
            SectionLabel(stringResource(Res.string.assign_note_optional))
            // The note is kept as typed; it is trimmed only when the assignment is queued.
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                placeholder = { Text(stringResource(Res.string.assign_note_placeholder)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
