/*
 * Loads one athlete's state and renders it as a lazy card list. Three saveable ids (activity,
 * planned workout, chart) can each replace the whole screen with a detail view. Those overlays are
 * checked before anything else is composed, and each returns early, so the list and the remove
 * dialog appear only while none is open. The load result decides what the list shows: a spinner,
 * an error, or cards with an optional stale banner. Removing the athlete goes through a confirm
 * dialog. The confirmed action runs in the screen's coroutine scope and receives the `removing`
 * flag and the dialog state, so it can drive both.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.AthleteStateDto
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachActivityDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachPlannedWorkoutDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.athlete_activity_fallback
import app.caltetor.coach.resources.athlete_checkin_injured
import app.caltetor.coach.resources.athlete_checkin_sick
import app.caltetor.coach.resources.athlete_open_alerts
import app.caltetor.coach.resources.athlete_remove_confirm
import app.caltetor.coach.resources.athlete_today_checkin
import app.caltetor.coach.resources.athlete_training_load
import app.caltetor.coach.resources.athlete_upcoming_plan
import app.caltetor.coach.resources.cwdetail_title
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * One athlete as the coach sees them: readiness, training load, the latest check-in, morning HRV,
 * the upcoming plan and recent activities, with buttons to message, assign, see the plan and
 * record a test. An activity, a planned workout or a chart opens full screen over it; removing
 * the athlete from the squad asks first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AthleteDetailScreen(
    api: CoachApi,
    athleteId: String,
    onBack: () -> Unit,
    onMessage: (String) -> Unit,
    onAssign: (String) -> Unit,
    onAssigned: (String) -> Unit,
    onRecordTest: (String) -> Unit,
    onRemoved: () -> Unit,
) {
    // `rememberSaveable` keyed on `athleteId` keeps an open detail across recreation but resets
    // all three overlays when a different athlete is shown.
    var openActivityId by rememberSaveable(athleteId) { mutableStateOf<String?>(null) }
    var openWorkoutId by rememberSaveable(athleteId) { mutableStateOf<String?>(null) }
    var openChart by rememberSaveable(athleteId) { mutableStateOf<CoachChart?>(null) }
    // The fetch object is remembered per `api` and `athleteId`, so recompositions hand the same
    // `AthleteStateLoader` instance to `rememberCachedLoad` unless one of those changes.
    val load = rememberCachedLoad(
        CacheKeys.athleteState(athleteId),
        AthleteStateDto.serializer(),
        key = athleteId,
        fetch = remember(api, athleteId) { AthleteStateLoader(api, athleteId) },
    )
    // `state` is null unless the load is `Ready`, so `name` is the empty string while loading or
    // after an error.
    val state = (load as? Loadable.Ready)?.value
    // Joins whichever name parts are present with a space: first "Ana" and last null gives "Ana",
    // and both null gives "".
    val name = state?.athlete?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty()

    // Overlays are tested in a fixed order (activity, then workout, then chart), so if several ids
    // are set the first one wins. Returning here skips the remembered scope, cache and dialog
    // state below, so those are discarded while an overlay is shown.
    openActivityId?.let { id ->
        SystemBack { openActivityId = null }
        ActivityDetailScreen(api, id) { openActivityId = null }
        return
    }
    openWorkoutId?.let { id ->
        SystemBack { openWorkoutId = null }
        WorkoutDetailScreen(api, id) { openWorkoutId = null }
        return
    }
    openChart?.let { chart ->
        SystemBack { openChart = null }
        // A chart restored after recreation can be composed before the load is `Ready`, in which
        // case `name` passed here is still empty.
        CoachFullScreenChart(chart, api, athleteId, name) { openChart = null }
        return
    }

    val scope = rememberCoroutineScope()
    val cache = LocalReadCache.current
    // Plain `remember`, not saveable. It disables both the list's remove button and the dialog's
    // confirm button while the removal runs, and `AthleteRemoveAction` gets the state itself so it
    // can flip it.
    val removing = remember { mutableStateOf(false) }
    // Non-null means the confirm dialog is showing. It holds the name captured when the button was
    // tapped, so the dialog text does not follow later changes to `name`.
    val confirmRemoveName = remember { mutableStateOf<String?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsAthleteDetailScreen.titleText,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsAthleteDetailScreen.backIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load)
                is Loadable.Ready -> CardList {
                    val dto = load.value
                    // A `Ready` value can still carry the error of a failed refresh. It is shown
                    // as a banner above the data rather than replacing it.
                    load.staleError?.let { item(key = "stale") { StaleBanner(it) } }
                    item(key = "header") {
                        AthleteHeader(dto, name, onMessage, onAssign, onAssigned, onRecordTest)
                    }
                    item(key = "load") {
                        SectionLabel(stringResource(Res.string.athlete_training_load))
                        CoachCard {
                            dto.form?.let { FormLine(it) }
                            // The full-screen chart is offered only when the form series has at
                            // least two points; with zero or one, no button appears.
                            if (dto.formSeries.size >= 2) FullScreenChartButton { openChart = CoachChart.Load }
                        }
                    }
                    // Today's check-in wins. Otherwise the entry the date comparator ranks highest
                    // is used, and an empty series gives null, which omits the whole section.
                    val checkin = dto.todayWellness ?: dto.wellnessSeries.maxWithOrNull(AthleteDetailWellnessDateComparator())
                    checkin?.let { w ->
                        item(key = "checkin") {
                            SectionLabel(stringResource(Res.string.athlete_today_checkin))
                            CoachCard {
                                w.date?.let { Text(DateFormats.date(it), style = MaterialTheme.typography.labelMedium) }
                                // Each argument is null when its flag is false or its value is
                                // missing, so only the facts that are present reach `MetricRun`.
                                MetricRun(
                                    stringResource(Res.string.athlete_checkin_sick).takeIf { w.sick },
                                    stringResource(Res.string.athlete_checkin_injured).takeIf { w.injured },
                                    w.sleepHours?.let { Formats.decimal(it, 1) + " h" },
                                    w.hrv?.let { "HRV " + Formats.whole(it) },
                                )
                            }
                        }
                    }
                    // The HRV section exists only when `morningHrv` is present. Its chart callback
                    // opens the same overlay mechanism as the load chart, with `CoachChart.Hrv`.
                    dto.morningHrv?.let { hrv ->
                        item(key = "hrv") { MorningHrvSection(hrv) { openChart = CoachChart.Hrv } }
                    }
                    if (dto.upcomingWorkouts.isNotEmpty()) {
                        item(key = "plan_label") { SectionLabel(stringResource(Res.string.athlete_upcoming_plan)) }
                        // Prefixing keys with "plan_" and "activity_" keeps workout and activity
                        // ids from colliding with each other or with the fixed keys in the same
                        // lazy list.
                        items(dto.upcomingWorkouts, key = { "plan_" + it.id }) { w ->
                            PlannedRow(w) { openWorkoutId = w.id }
                        }
                    }
                    // The recent-activities label is always added, and an empty list gets its own
                    // placeholder item instead of nothing.
                    item(key = "recent_label", content = ComposableSingletonsAthleteDetailScreen.recentActivitiesLabel)
                    if (dto.recentActivities.isEmpty()) {
                        item(key = "recent_empty", content = ComposableSingletonsAthleteDetailScreen.noRecentActivitiesText)
                    } else {
                        items(dto.recentActivities, key = { "activity_" + it.id }) { a ->
                            ActivityRow(a) { openActivityId = a.id }
                        }
                    }
                    // The remove button is added only for athletes the server marks removable.
                    if (dto.athlete.removable) {
                        item(key = "remove") {
                            OutlinedButton(
                                onClick = { confirmRemoveName.value = name },
                                enabled = !removing.value,
                                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                                content = ComposableSingletonsAthleteDetailScreen.removeButtonContent,
                            )
                        }
                    }
                }
            }
        }
    }
    // The dialog is composed after the `Scaffold` whenever a name is stored. On confirm, the
    // action runs inside `runCatching` in the screen scope, so an exception from it does not
    // propagate out of the launched coroutine and is dropped there.
    confirmRemoveName.value?.let { shown ->
        AlertDialog(
            onDismissRequest = { confirmRemoveName.value = null },
            title = ComposableSingletonsAthleteDetailScreen.removeDialogTitle,
            text = { Text(stringResource(Res.string.athlete_remove_confirm, shown)) },
            confirmButton = {
                TextButton(
                    onClick = { scope.launch { runCatching { AthleteRemoveAction(api, athleteId, cache, onRemoved, removing, confirmRemoveName)(this) } } },
                    enabled = !removing.value,
                    content = ComposableSingletonsAthleteDetailScreen.removeConfirmButtonContent,
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmRemoveName.value = null }, content = ComposableSingletonsAthleteDetailScreen.cancelButtonContent)
            },
        )
    }
}

/**
 * Header card: the athlete's name, an open-alert count in the error colour when it is above zero,
 * and the readiness badge. Below them, four buttons each pass the display name, not the id, to
 * their callback.
 */
@Composable
private fun AthleteHeader(
    dto: AthleteStateDto,
    name: String,
    onMessage: (String) -> Unit,
    onAssign: (String) -> Unit,
    onAssigned: (String) -> Unit,
    onRecordTest: (String) -> Unit,
) {
    CoachCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
                // The count selects the plural form and is also the format argument: 1 picks the
                // singular text, 3 the plural.
                if (dto.openAlerts > 0) {
                    Text(
                        pluralStringResource(Res.plurals.athlete_open_alerts, dto.openAlerts, dto.openAlerts),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
            // Both badge arguments are null when the athlete has no readiness entry.
            ReadinessBadge(dto.readiness?.band, dto.readiness?.score)
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { onMessage(name) }, content = ComposableSingletonsAthleteDetailScreen.messageButtonContent)
            OutlinedButton(onClick = { onAssign(name) }, content = ComposableSingletonsAthleteDetailScreen.assignButtonContent)
            OutlinedButton(onClick = { onAssigned(name) }, content = ComposableSingletonsAthleteDetailScreen.plannedButtonContent)
            OutlinedButton(onClick = { onRecordTest(name) }, content = ComposableSingletonsAthleteDetailScreen.recordTestButtonContent)
        }
    }
}

/**
 * A planned workout card. It falls back to a generic title when the workout has no name and lists
 * only the date, sport, duration and distance that are present; tapping opens the workout overlay.
 */
@Composable
private fun PlannedRow(w: CoachPlannedWorkoutDto, onClick: () -> Unit) {
    CoachCard(onClick = onClick) {
        Text(w.name ?: stringResource(Res.string.cwdetail_title), style = MaterialTheme.typography.titleSmall)
        MetricRun(
            w.scheduledDate?.let { DateFormats.date(it) },
            w.sportType?.let { sportLabel(it) },
            w.targetDuration?.let { Formats.duration(it) },
            w.targetDistance?.let { Formats.distance(it) },
        )
    }
}

@Composable
private fun ActivityRow(a: CoachActivityDto, onClick: () -> Unit) {
    CoachCard(onClick = onClick) {
        Text(a.name ?: stringResource(Res.string.athlete_activity_fallback), style = MaterialTheme.typography.titleSmall)
        // `take(10)` keeps the calendar-date prefix of an ISO-8601 timestamp before formatting,
        // dropping the time part. The sport label also takes the subtype into account.
        MetricRun(
            a.startedAt?.let { DateFormats.date(it.take(10)) },
            a.sportType?.let { activitySportLabel(it, a.subtype) },
            a.duration?.let { Formats.duration(it) },
            a.distance?.let { Formats.distance(it) },
        )
    }
}
