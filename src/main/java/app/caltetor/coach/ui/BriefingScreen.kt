/*
 * Shows today's team summary and the open alerts as two independent sections of one lazy list.
 * Each section has its own cached load and its own loading, error and stale handling, so one can
 * fail while the other shows data. Alerts are filtered by both the server's dismissal time and a
 * local set of ids dismissed in this session. A dismiss adds the id to that set first and then
 * queues the resolution through the outbox in a coroutine. Flagged athletes and alerts that name
 * an athlete open that athlete through `onOpenAthlete`.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.caltetor.coach.data.AthleteRefDto
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachAlertDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.DailySummaryDto
import app.caltetor.coach.data.FlaggedAthleteDto
import app.caltetor.coach.resources.*
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.SectionLabel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/**
 * The Briefing tab: today's summary (workouts done of due, who is ill or injured) and the open
 * alerts. Dismissing an alert queues its resolution in the outbox and hides it at once.
 */
@Composable
fun BriefingScreen(api: CoachApi, outbox: CoachOutbox, onOpenAthlete: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Computed once while the screen stays composed, as an ISO date string in the device's time
    // zone. It does not roll over if midnight passes while the tab is open.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()).toString() }
    // `today` is passed as the load's key and as the request date, so the summary is tied to that
    // one day.
    val summary = rememberCachedLoad(CacheKeys.DAILY_SUMMARY, DailySummaryDto.serializer(), today) { api.briefing(today) }
    val alerts = rememberCachedLoad(CacheKeys.ALERTS, ListSerializer(CoachAlertDto.serializer())) { api.alerts() }
    // Resolutions queued here stay hidden until the server's list no longer has them.
    var resolved by remember { mutableStateOf(emptySet<String>()) }
    // Every item has a fixed or id-derived key, so the alert rows keep their identity when rows
    // above them change.
    CardList {
        item(key = "today_label") { SectionLabel(stringResource(Res.string.briefing_today)) }
        when (summary) {
            Loadable.Loading -> item(key = "today_loading") { LoadingBox() }
            is Loadable.Error -> item(key = "today_error") { ErrorBox(summary) }
            is Loadable.Ready -> {
                summary.staleError?.let { item(key = "today_stale") { StaleBanner(it) } }
                item(key = "today") { TodayCard(summary.value, onOpenAthlete) }
            }
        }
        item(key = "alerts_label") { SectionLabel(stringResource(Res.string.briefing_alerts)) }
        when (alerts) {
            // While alerts load, the section shows a text box rather than a spinner, unlike the
            // summary section.
            Loadable.Loading -> item(key = "alerts_loading") { EmptyBox(stringResource(Res.string.briefing_loading_alerts)) }
            is Loadable.Error -> item(key = "alerts_error") { ErrorBox(alerts) }
            is Loadable.Ready -> {
                alerts.staleError?.let { item(key = "alerts_stale") { StaleBanner(it) } }
                // An alert stays visible only if the server has not dismissed it and it was not
                // dismissed here. For example, with alerts a, b and c, where c has `dismissedAt`
                // set and b is in `resolved`, only a is shown.
                val open = alerts.value.filter { it.dismissedAt == null && it.id !in resolved }
                if (open.isEmpty()) {
                    item(key = "alerts_empty") { EmptyBox(stringResource(Res.string.briefing_no_alerts)) }
                } else {
                    // An alert without an athlete id gets a null click handler, so its card cannot
                    // be tapped. Dismiss hides the row synchronously before the outbox call is
                    // launched.
                    items(open, key = { "alert_" + it.id }) { alert ->
                        AlertCard(
                            alert,
                            onOpenAthlete = alert.athleteId?.let { id -> { onOpenAthlete(id) } },
                            onDismiss = {
                                resolved = resolved + alert.id
                                scope.launch { resolveAlert(outbox, alert) }
                            },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TodayCard(summary: DailySummaryDto, onOpenAthlete: (String) -> Unit) {
    CoachCard {
        Text(stringResource(Res.string.briefing_today_workouts), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Text(
            if (summary.workoutsDue == 0) {
                stringResource(Res.string.briefing_today_none_due)
            } else {
                stringResource(Res.string.briefing_today_of, summary.workoutsCompleted, summary.workoutsDue)
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        // Ill and injured are two groups built the same way; each shows its own "none" text when
        // its list is empty.
        FlaggedGroup(Res.string.briefing_today_ill, Res.string.briefing_today_none_ill, summary.ill, onOpenAthlete)
        FlaggedGroup(Res.string.briefing_today_injured, Res.string.briefing_today_none_injured, summary.injured, onOpenAthlete)
    }
}

/**
 * A titled list of flagged athletes. When the list is empty, only the title and the `none` text
 * appear; otherwise each name is a full-width row that opens that athlete's id.
 */
@Composable
private fun FlaggedGroup(
    title: org.jetbrains.compose.resources.StringResource,
    none: org.jetbrains.compose.resources.StringResource,
    flagged: List<FlaggedAthleteDto>,
    onOpenAthlete: (String) -> Unit,
) {
    Text(stringResource(title), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    if (flagged.isEmpty()) {
        Text(stringResource(none), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    flagged.forEach { f ->
        Text(
            athleteName(f.athlete),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.fillMaxWidth().clickable { onOpenAthlete(f.athlete.id) },
        )
    }
}

@Composable
private fun AlertCard(alert: CoachAlertDto, onOpenAthlete: (() -> Unit)?, onDismiss: () -> Unit) {
    // Severity picks both the card colour and its label. Any value other than "critical" or
    // "warning" is treated as info in the primary colour.
    val (color, severity) = when (alert.severity) {
        "critical" -> CaltetorStatus.colors.danger to Res.string.briefing_severity_critical
        "warning" -> CaltetorStatus.colors.warning to Res.string.briefing_severity_warning
        else -> MaterialTheme.colorScheme.primary to Res.string.briefing_severity_info
    }
    // Both "skipped" and "skipped_workout" map to the same text; any unknown type gets the
    // fallback title.
    val type = when (alert.alertType) {
        "hrv_drop" -> Res.string.briefing_alert_hrv_drop
        "overreaching" -> Res.string.briefing_alert_overreaching
        "race_week" -> Res.string.briefing_alert_race_week
        "sick_day" -> Res.string.briefing_alert_sick_day
        "skipped", "skipped_workout" -> Res.string.briefing_alert_skipped
        else -> Res.string.briefing_alert_fallback
    }
    // A blank joined name, when both parts are missing or empty, is replaced by the generic
    // athlete label.
    val name = listOfNotNull(alert.athleteFirstName, alert.athleteLastName).joinToString(" ")
        .ifBlank { stringResource(Res.string.briefing_athlete_fallback) }
    StatusCard(color, onClick = onOpenAthlete) {
        Text(stringResource(type), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Text(name, style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            MetricRun(stringResource(severity), alert.alertDate?.let { DateFormats.date(it) })
            // The weighted spacer pushes the dismiss button to the end of the row.
            androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.briefing_dismiss)) }
        }
    }
}

/**
 * Same naming rule as the alert card: present name parts are joined with a space, with a fallback
 * when the result is blank.
 */
@Composable
private fun athleteName(ref: AthleteRefDto): String =
    listOfNotNull(ref.firstName, ref.lastName).joinToString(" ").ifBlank { stringResource(Res.string.briefing_athlete_fallback) }
