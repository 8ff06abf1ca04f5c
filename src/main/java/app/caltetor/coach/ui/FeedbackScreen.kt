/*
 * Shows a coach the feedback athletes gave on their workouts and lets the coach reply or
 * acknowledge each entry. FeedbackScreen loads the filter choices once and reloads the entries
 * whenever the caller's filter changes or the coach retries. The result then runs through
 * filterWithQueued with the outbox before it fills the shared `entries` list. FeedbackFilterBar
 * and FilterMenu only report a new filter through onFilter, and the caller owns the filter. A
 * reply or acknowledgement goes through answered, which changes `entries` at once and queues the
 * operation, so the screen does not wait for the server.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.FeedbackEntryDto
import app.caltetor.coach.data.FeedbackFilter
import app.caltetor.coach.data.FeedbackFiltersDto
import app.caltetor.coach.data.FeedbackInboxRules
import app.caltetor.coach.data.FeedbackOutcome
import app.caltetor.coach.data.FeedbackStatus
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cfeedback_acknowledge_hint
import app.caltetor.coach.resources.cfeedback_all_athletes
import app.caltetor.coach.resources.cfeedback_all_crews
import app.caltetor.coach.resources.cfeedback_all_groups
import app.caltetor.coach.resources.cfeedback_any_status
import app.caltetor.coach.resources.cfeedback_athlete_fallback
import app.caltetor.coach.resources.cfeedback_badge_acknowledged
import app.caltetor.coach.resources.cfeedback_badge_reviewed
import app.caltetor.coach.resources.cfeedback_edit_reply
import app.caltetor.coach.resources.cfeedback_empty
import app.caltetor.coach.resources.cfeedback_empty_filtered
import app.caltetor.coach.resources.cfeedback_empty_hint
import app.caltetor.coach.resources.cfeedback_outcome_both
import app.caltetor.coach.resources.cfeedback_outcome_completed
import app.caltetor.coach.resources.cfeedback_outcome_skipped
import app.caltetor.coach.resources.cfeedback_range_30
import app.caltetor.coach.resources.cfeedback_range_7
import app.caltetor.coach.resources.cfeedback_range_90
import app.caltetor.coach.resources.cfeedback_reply
import app.caltetor.coach.resources.cfeedback_section_reviewed
import app.caltetor.coach.resources.cfeedback_send
import app.caltetor.coach.resources.cfeedback_skipped
import app.caltetor.coach.resources.cfeedback_skipped_illness
import app.caltetor.coach.resources.cfeedback_skipped_injury
import app.caltetor.coach.resources.cfeedback_skipped_time
import app.caltetor.coach.resources.cfeedback_skipped_weather
import app.caltetor.coach.resources.cfeedback_status_pending
import app.caltetor.coach.resources.cfeedback_status_reviewed
import app.caltetor.coach.resources.cfeedback_update
import app.caltetor.coach.resources.cfeedback_workout_fallback
import app.caltetor.coach.resources.cfeedback_you
import app.caltetor.coach.resources.cfeedback_your_reply
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * An answered entry (reply or acknowledgement) takes [updated]'s place in [entries], or leaves the
 * list when it no longer matches [filter]; [op] goes to the outbox.
 */
internal fun answered(
    entries: SnapshotStateList<FeedbackEntryDto>,
    filter: FeedbackFilter,
    scope: CoroutineScope,
    outbox: CoachOutbox,
    updated: FeedbackEntryDto,
    op: CoachOp,
) {
    // Entries are matched by id; when none matches, the list is left as it is, but the op below is
    // still queued.
    val i = entries.indexOfFirst { it.id == updated.id }
    if (i >= 0) {
        // FeedbackInboxRules.stillMatches decides whether the answered entry replaces the old one
        // in place or leaves the list, because answering can change fields the active filter
        // tests.
        if (FeedbackInboxRules.stillMatches(updated, filter)) entries[i] = updated else entries.removeAt(i)
    }
    // The outbox write runs in the screen's scope, so the list already shows the change before the
    // op is stored.
    scope.launch { outbox.enqueue(op) }
}

/**
 * The workout-feedback inbox: athletes' ratings of their workouts under the coach's [filter],
 * pending ones first, with reply and acknowledge queued in the outbox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    filter: FeedbackFilter,
    onFilter: (FeedbackFilter) -> Unit,
    onBack: () -> Unit,
    onOpenAthlete: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // This one list is shared by every card and by answered(); it is remembered without keys, so
    // the load effect clears and refills it rather than replacing it.
    val entries = remember { mutableStateListOf<FeedbackEntryDto>() }
    var loaded by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Retry only bumps this counter, and because it is a key of the load effect below, each bump
    // runs the load again.
    var attempt by remember { mutableIntStateOf(0) }
    var filters by remember { mutableStateOf(FeedbackFiltersDto()) }
    // A MutableState rather than a delegated var, so the items can be handed the holder itself;
    // while it holds an entry, the reply dialog below is shown for that entry.
    val replying = remember { mutableStateOf<FeedbackEntryDto?>(null) }

    // Runs once per screen; a failure is dropped and `filters` stays at its default, and the
    // athlete, group and crew menus are drawn only when their lists are non-empty.
    LaunchedEffect(Unit) { runCatching { loadFeedbackFilters(api) }.onSuccess { filters = it } }
    // `loaded` is never reset to false, so after the first load a filter change keeps the old
    // cards on screen until the new list replaces them, with no loading box in between.
    LaunchedEffect(filter, attempt) {
        try {
            // The server's page is passed with the outbox and the filter through filterWithQueued
            // before it is shown, and only then swapped into the list, so a failed fetch never
            // leaves half a list.
            val list = filterWithQueued(loadFeedback(api, filter), outbox, filter)
            entries.clear(); entries.addAll(list)
            error = null
        } catch (e: Exception) {
            // A failure empties the list, so the error check below always finds it empty and shows
            // the ErrorBox.
            entries.clear()
            error = errorMessage(e)
        }
        // Set on both paths, so the loading box shows only until the first attempt ends, whether
        // it succeeded or failed.
        loaded = true
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsFeedbackScreen.titleText,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsFeedbackScreen.backIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            FeedbackFilterBar(filter, filters, onFilter)
            val message = error
            // The order matters: loading comes first, then an error (only while nothing is
            // listed), then the empty text, which differs when the coach has narrowed the filter.
            when {
                !loaded -> LoadingBox()
                // The retry lambda increments `attempt`, which restarts the LaunchedEffect keyed
                // on it.
                message != null && entries.isEmpty() -> ErrorBox(message) { attempt++ }
                entries.isEmpty() -> EmptyBox(
                    stringResource(if (filter.isDefault) Res.string.cfeedback_empty else Res.string.cfeedback_empty_filtered),
                )
                else -> {
                    // Entries are split on `reviewed`; the reviewed ones pass through
                    // FeedbackInboxRules.reviewedShown, which is also told whether a non-default
                    // filter is active.
                    val pending = entries.filter { !it.reviewed }
                    val reviewed = FeedbackInboxRules.reviewedShown(entries.filter { it.reviewed }, !filter.isDefault)
                    // Taken once per composition and handed to every item as an ISO-8601 instant
                    // string.
                    val now = Clock.System.now().toString()
                    CardList {
                        if (pending.isNotEmpty()) {
                            item(content = ComposableSingletonsFeedbackScreen.pendingSectionLabel)
                            // Keys carry a "p" or "r" prefix, so an entry that moves from pending
                            // to reviewed gets a new key in its new section.
                            items(pending.size, key = { "p" + pending[it].id }) { i ->
                                FeedbackInboxItem(pending, i, { e -> onOpenAthlete(e.athlete.id) }, entries, filter, scope, outbox, now, replying)
                            }
                        }
                        if (reviewed.isNotEmpty()) {
                            item { SectionLabel(stringResource(Res.string.cfeedback_section_reviewed)) }
                            items(reviewed.size, key = { "r" + reviewed[it].id }) { i ->
                                FeedbackInboxItem(reviewed, i, { e -> onOpenAthlete(e.athlete.id) }, entries, filter, scope, outbox, now, replying)
                            }
                        }
                        // The hint shows only under the default filter, when nothing is pending
                        // but the list is not empty.
                        if (filter.isDefault && pending.isEmpty()) {
                            item { Text(stringResource(Res.string.cfeedback_empty_hint), style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
            }
        }
    }

    // The dialog sits outside the Scaffold and is driven by `replying` alone; any card can open it
    // by setting that state.
    val entry = replying.value
    if (entry != null) {
        // Keyed on the entry id, so opening another entry starts from that entry's saved reply (or
        // empty), while recompositions keep what is typed.
        var text by remember(entry.id) { mutableStateOf(entry.coachNotes.orEmpty()) }
        // Confirm is enabled only for non-blank text and sends it trimmed; it closes the dialog
        // first, keeps an existing coachReviewedAt or stamps the current instant, and queues
        // ReplyFeedback with a fresh client ref.
        AlertDialog(
            onDismissRequest = { replying.value = null },
            title = ComposableSingletonsFeedbackScreen.replyTitleText,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ComposableSingletonsFeedbackScreen.replyHintText()
                    OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth(), minLines = 3)
                }
            },
            confirmButton = {
                TextButton(
                    enabled = text.isNotBlank(),
                    onClick = {
                        replying.value = null
                        val now = Clock.System.now().toString()
                        answered(entries, filter, scope, outbox,
                            entry.copy(coachNotes = text.trim(), coachReviewedAt = entry.coachReviewedAt ?: now),
                            CoachOp.ReplyFeedback(CoachOutbox.newClientRef(), entry.id, text.trim()))
                    },
                ) { Text(stringResource(if (entry.replied) Res.string.cfeedback_update else Res.string.cfeedback_send)) }
            },
            dismissButton = { TextButton(onClick = { replying.value = null }, content = ComposableSingletonsFeedbackScreen.cancelText) },
        )
    }
}

@Composable
private fun FeedbackFilterBar(filter: FeedbackFilter, filters: FeedbackFiltersDto, onFilter: (FeedbackFilter) -> Unit) {
    // The range chips count back from today in the device's time zone, so their dates move at
    // local midnight.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The null option stands for any status; picking it clears filter.status through the copy.
        FilterMenu(
            label = filter.status?.let { stringResource(if (it == FeedbackStatus.Pending) Res.string.cfeedback_status_pending else Res.string.cfeedback_status_reviewed) }
                ?: stringResource(Res.string.cfeedback_any_status),
            selected = filter.status != null,
            options = listOf(null to stringResource(Res.string.cfeedback_any_status)) +
                FeedbackStatus.entries.map { it to stringResource(if (it == FeedbackStatus.Pending) Res.string.cfeedback_status_pending else Res.string.cfeedback_status_reviewed) },
            onPick = { onFilter(filter.copy(status = it)) },
        )
        // Both outcomes map to null, and outcomeLabel gives each choice, null included, its label.
        FilterMenu(
            label = stringResource(outcomeLabel(filter.outcome)),
            selected = filter.outcome != null,
            options = listOf(null, FeedbackOutcome.Completed, FeedbackOutcome.Skipped).map { it to stringResource(outcomeLabel(it)) },
            onPick = { onFilter(filter.copy(outcome = it)) },
        )
        if (filters.athletes.isNotEmpty()) {
            val all = stringResource(Res.string.cfeedback_all_athletes)
            val you = stringResource(Res.string.cfeedback_you)
            // The coach's own entry reads as the "you" text; an athlete without a display name is
            // shown with the all-athletes text.
            val names = filters.athletes.map { it.id to (if (it.isSelf) you else it.displayName ?: all) }
            FilterMenu(
                label = names.firstOrNull { it.first == filter.athleteId }?.second ?: all,
                selected = filter.athleteId != null,
                options = listOf<Pair<String?, String>>(null to all) + names,
                onPick = { onFilter(filter.copy(athleteId = it)) },
            )
        }
        if (filters.groups.isNotEmpty()) {
            val all = stringResource(Res.string.cfeedback_all_groups)
            // A group without a name is listed by its id; the crews menu below follows the same
            // rule.
            FilterMenu(
                label = filters.groups.firstOrNull { it.id == filter.groupId }?.name ?: all,
                selected = filter.groupId != null,
                options = listOf<Pair<String?, String>>(null to all) + filters.groups.map { it.id to (it.name ?: it.id) },
                onPick = { onFilter(filter.copy(groupId = it)) },
            )
        }
        if (filters.crews.isNotEmpty()) {
            val all = stringResource(Res.string.cfeedback_all_crews)
            FilterMenu(
                label = filters.crews.firstOrNull { it.id == filter.crewId }?.name ?: all,
                selected = filter.crewId != null,
                options = listOf<Pair<String?, String>>(null to all) + filters.crews.map { it.id to (it.name ?: it.id) },
                onPick = { onFilter(filter.copy(crewId = it)) },
            )
        }
        // For days = 7, `from` is today minus seven days; the chip is on only when filter.from
        // equals that date and `to` is null. Tapping an on chip clears both bounds, and tapping
        // another chip replaces `from`. A `from` picked on an earlier day matches no chip after
        // the date changes.
        listOf(7 to Res.string.cfeedback_range_7, 30 to Res.string.cfeedback_range_30, 90 to Res.string.cfeedback_range_90).forEach { (days, label) ->
            val from = today.minus(DatePeriod(days = days))
            val on = filter.from == from && filter.to == null
            FilterChip(
                selected = on,
                onClick = { onFilter(if (on) filter.copy(from = null, to = null) else filter.copy(from = from, to = null)) },
                label = { Text(stringResource(label)) },
            )
        }
        // Reset returns a fresh FeedbackFilter(), and the button shows only while the filter
        // differs from the default.
        if (!filter.isDefault) {
            TextButton(onClick = { onFilter(FeedbackFilter()) }) { ComposableSingletonsFeedbackScreen.resetText() }
        }
    }
}

/**
 * The when covers null and both enum values, so adding an outcome to FeedbackOutcome stops this
 * from compiling until it is handled.
 */
private fun outcomeLabel(outcome: FeedbackOutcome?): StringResource = when (outcome) {
    null -> Res.string.cfeedback_outcome_both
    FeedbackOutcome.Completed -> Res.string.cfeedback_outcome_completed
    FeedbackOutcome.Skipped -> Res.string.cfeedback_outcome_skipped
}

@Composable
private fun <T> FilterMenu(label: String, selected: Boolean, options: List<Pair<T, String>>, onPick: (T) -> Unit) {
    // Each menu keeps its own open flag; picking closes the menu before onPick runs.
    var open by remember { mutableStateOf(false) }
    Box {
        FilterChip(
            selected = selected,
            onClick = { open = true },
            label = { Text(label) },
            trailingIcon = ComposableSingletonsFeedbackScreen.dropDownIcon,
        )
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            options.forEach { (value, text) ->
                DropdownMenuItem(text = { Text(text) }, onClick = { open = false; onPick(value) })
            }
        }
    }
}

/**
 * A null or unknown reason reads as the generic skipped text.
 */
private fun skipReasonLabel(reason: String?): StringResource = when (reason) {
    "illness" -> Res.string.cfeedback_skipped_illness
    "injury" -> Res.string.cfeedback_skipped_injury
    "time" -> Res.string.cfeedback_skipped_time
    "weather" -> Res.string.cfeedback_skipped_weather
    else -> Res.string.cfeedback_skipped
}

/**
 * One athlete's feedback on a workout: who, which workout, feel/RPE or the reason it was skipped,
 * the athlete's notes and the coach's reply. [onAcknowledge] is null once the entry is reviewed.
 */
@Composable
fun FeedbackCard(
    fb: FeedbackEntryDto,
    onOpenAthlete: (FeedbackEntryDto) -> Unit,
    onReplyToTriage: () -> Unit,
    onAcknowledge: (() -> Unit)?,
) {
    // The name falls back from displayName, to first and last name joined (an empty join counts as
    // absent), to the generic athlete text.
    val name = fb.athlete.displayName
        ?: listOfNotNull(fb.athlete.firstName, fb.athlete.lastName).joinToString(" ").ifBlank { null }
        ?: stringResource(Res.string.cfeedback_athlete_fallback)
    CoachCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Only the name takes taps to open the athlete, and the weight keeps the badge at the
            // row's end.
            Text(
                if (fb.isSelf) stringResource(Res.string.cfeedback_you) else name,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f).clickable { onOpenAthlete(fb) },
            )
            // A reviewed entry with a reply is badged as reviewed; one reviewed without a reply is
            // badged as acknowledged.
            if (fb.reviewed) {
                Text(
                    stringResource(if (fb.replied) Res.string.cfeedback_badge_reviewed else Res.string.cfeedback_badge_acknowledged),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // The scheduled date is appended after " · " only when present, for example "Intervals · "
        // followed by the date.
        Text(
            listOfNotNull(fb.workout.name ?: stringResource(Res.string.cfeedback_workout_fallback), fb.workout.scheduledDate).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // A skipped workout shows its reason in the error colour; a completed one shows whichever
        // of feel and RPE are set, for example "Feel 4 · RPE 7", and no line when both are
        // missing.
        if (!fb.completed) {
            Text(stringResource(skipReasonLabel(fb.skipReason)), color = MaterialTheme.colorScheme.error)
        } else {
            val scales = listOfNotNull(fb.feel?.let { "Feel $it" }, fb.rpe?.let { "RPE $it" })
            if (scales.isNotEmpty()) Text(scales.joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
        }
        // Blank notes, from the athlete or the coach, are not drawn.
        fb.athleteNotes?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        fb.coachNotes?.takeIf { it.isNotBlank() }?.let {
            Text(stringResource(Res.string.cfeedback_your_reply), style = MaterialTheme.typography.labelMedium)
            Text(it, style = MaterialTheme.typography.bodyMedium)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Replying is always offered; its label turns to editing once the entry has a reply.
            OutlinedButton(onClick = onReplyToTriage) {
                Text(stringResource(if (fb.replied) Res.string.cfeedback_edit_reply else Res.string.cfeedback_reply))
            }
            // Acknowledge and its hint need both a callback and an unreviewed entry, so a null
            // callback hides them even on a pending entry.
            if (onAcknowledge != null && !fb.reviewed) {
                TextButton(onClick = onAcknowledge, content = ComposableSingletonsFeedbackScreen.acknowledgeText)
            }
        }
        if (onAcknowledge != null && !fb.reviewed) {
            Text(stringResource(Res.string.cfeedback_acknowledge_hint), style = MaterialTheme.typography.bodySmall)
        }
    }
}
