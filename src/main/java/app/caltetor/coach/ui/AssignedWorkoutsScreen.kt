/*
 * Shows a coach the workouts planned for one athlete, loaded cache-first through
 * rememberCachedLoad and keyed by the athlete id. The screen switches between loading, error and
 * ready states. In the ready state the loaded list is copied into a snapshot list that
 * AssignedList owns and hands to every AssignedRow. Each row offers quick-reschedule chips and a
 * confirmed cancel. Both launch an outbox action in the list's shared coroutine scope and then
 * edit the local copy right away, so the row changes without waiting for the launched work.
 * Because the copy is remembered against the loaded list, a new list instance from the load
 * discards those local edits.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.resources.*
import app.caltetor.coach.resources.Res
import app.caltetor.core.domain.DateFormats
import kotlinx.coroutines.CoroutineScope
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
 * The assigned-workouts ("planned") list for one athlete, with per-row quick
 * reschedule chips and cancel. Both actions are queued through [CoachOutbox].
 *
 * The list renders from the cache-first [rememberCachedLoad].
 */
@Composable
fun AssignedWorkoutsScreen(
    api: CoachApi,
    outbox: CoachOutbox,
    athleteId: String,
    athleteName: String,
    onDone: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.planned_title, athleteName)) },
                navigationIcon = {
                    IconButton(onClick = onDone) {
                        lambda_assigned_back()
                    }
                },
            )
        },
    ) { pv ->
        Column(
            Modifier.fillMaxSize().padding(pv),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // present and fetch are wrapped in remember, so the same instances are passed on each
            // recomposition. The loader is rebuilt only when api or athleteId changes, and the
            // present value only when outbox changes.
            val loadable = rememberCachedLoad<List<AssignedWorkoutDto>>(
                cacheKey = CacheKeys.assignedWorkouts(athleteId),
                serializer = ListSerializer(AssignedWorkoutDto.serializer()),
                key = athleteId,
                present = remember(outbox) { AssignedPlannedQueueAction(outbox) },
                fetch = remember(api, athleteId) { AssignedWorkoutsLoader(api, athleteId) },
            )
            // Ready can carry both a value and a staleError, so cached data still renders under a
            // banner when the refresh failed. Loading and Error show no list at all.
            when (loadable) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(loadable)
                is Loadable.Ready -> {
                    // Stale data is flagged with a banner.
                    loadable.staleError?.let { StaleBanner(it) }
                    AssignedList(loadable.value, outbox)
                }
            }
        }
    }
}

/**
 * Renders the editable list or an empty message. The empty check reads the local copy, not
 * workouts, so cancelling the last row switches the screen to the empty text in place.
 */
@Composable
private fun AssignedList(workouts: List<AssignedWorkoutDto>, outbox: CoachOutbox) {
    // Local copy that cancel/reschedule edit in place.
    val items = remember(workouts) { workouts.toMutableStateList() }
    // One scope is created here and shared by every row. Actions launched from a row therefore
    // outlive that row being removed from the LazyColumn, but are cancelled when AssignedList
    // leaves composition.
    val scope = rememberCoroutineScope()

    if (items.isEmpty()) {
        Text(
            stringResource(Res.string.planned_empty),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The early return skips the LazyColumn entirely for an empty list.
        return
    }
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by id keeps each row's remembered expanded and confirmCancel state attached to
        // its workout when other rows are removed or replaced. LazyColumn rejects duplicate keys,
        // so ids in the list must be unique.
        items(items, key = { it.id }) { w ->
            AssignedRow(w, items, outbox, scope)
        }
    }
}

/**
 * One workout card. items must be the same snapshot list that contains w, because both actions
 * find their entry in it by id and edit it directly.
 */
@Composable
internal fun AssignedRow(
    w: AssignedWorkoutDto,
    items: androidx.compose.runtime.snapshots.SnapshotStateList<AssignedWorkoutDto>,
    outbox: CoachOutbox,
    scope: CoroutineScope,
) {
    var expanded by remember { mutableStateOf(false) }
    var confirmCancel by remember { mutableStateOf(false) }

    // Remembered once per row with no key, so today stays fixed while the row remains composed,
    // even across midnight.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    val labelToday = stringResource(Res.string.planned_date_today)
    val labelTomorrow = stringResource(Res.string.planned_date_tomorrow)
    val labelPlus2 = stringResource(Res.string.planned_date_plus2)
    val labelPlus3 = stringResource(Res.string.planned_date_plus3)
    val labelPlus1Week = stringResource(Res.string.planned_date_plus1week)
    // The offsets are 0, 1, 2, 3 and 7 days. kotlinx-datetime rolls across month ends: on the 30th
    // of a 30-day month, "tomorrow" is the 1st of the next month and "+1 week" is the 7th.
    val dates = remember(today, labelToday) {
        listOf(
            labelToday to today,
            labelTomorrow to today.plus(1, DateTimeUnit.DAY),
            labelPlus2 to today.plus(2, DateTimeUnit.DAY),
            labelPlus3 to today.plus(3, DateTimeUnit.DAY),
            labelPlus1Week to today.plus(7, DateTimeUnit.DAY),
        )
    }

    Column(
        Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(w.title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium)
        Text(
            DateFormats.date(w.scheduledDate),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // A non-null sessionGroupId is the only condition for the extra "combined" label; its
        // value is never read here.
        if (w.sessionGroupId != null) {
            Text(
                stringResource(Res.string.planned_combined),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Quick-reschedule toggle.
            TextButton(onClick = { expanded = !expanded }) {
                Text(stringResource(Res.string.planned_reschedule))
            }
            // Cancel, after confirmation, removes the row.
            TextButton(onClick = { confirmCancel = true }) {
                Text(stringResource(Res.string.planned_cancel))
            }
        }

        if (expanded) {
            // One chip per quick date; a tap reschedules to it.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each tap first collapses the chips, then launches the reschedule action with the
                // date as an ISO string (LocalDate.toString yields yyyy-MM-dd). Only then does it
                // patch the local list, so the launched coroutine never blocks the UI update.
                dates.forEach { (label, date) ->
                    Chip(label, onClick = {
                        expanded = false
                        scope.launch { AssignedRowRescheduleAction(outbox, w, date.toString())(this) }
                        val idx = items.indexOfFirst { it.id == w.id }
                        if (idx >= 0) {
                            // The element is replaced with a copy of w rather than changed in
                            // place, which makes the snapshot list notify and recompose the row.
                            // An idx of -1, meaning the row is already gone from items, leaves the
                            // list untouched.
                            items[idx] = w.copy(scheduledDate = date.toString())
                        }
                    })
                }
            }
        }
    }

    if (confirmCancel) {
        // Dismissing by tapping outside or pressing Keep only closes the dialog. The body shows
        // the title and the date as they were when this row was composed.
        AlertDialog(
            onDismissRequest = { confirmCancel = false },
            title = { Text(stringResource(Res.string.planned_cancel_title)) },
            text = {
                Text(
                    stringResource(
                        Res.string.planned_cancel_body,
                        w.title,
                        DateFormats.date(w.scheduledDate),
                    ),
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    confirmCancel = false
                    scope.launch { AssignedRowCancelAction(outbox, w)(this) }
                    items.removeAll { it.id == w.id }
                }) { Text(stringResource(Res.string.planned_cancel)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmCancel = false }) {
                    Text(stringResource(Res.string.planned_keep))
                }
            },
        )
    }
}

@Composable
private fun Chip(text: String, onClick: () -> Unit) {
    // The modifier order matters. Padding comes after background, so the coloured pill includes
    // the inner spacing, and clickable is outermost, so the whole pill responds to taps.
    Text(
        text,
        modifier = Modifier.clickable(onClick = onClick)
            .background(
                MaterialTheme.colorScheme.primary,
                RoundedCornerShape(16.dp),
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge,
    )
}
