package app.caltetor.coach.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachFormDto
import app.caltetor.coach.resources.*
import app.caltetor.core.design.CaltetorStatus
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/* The building blocks the coach screens share: load states, cards, lists and labels. */

/** A failed load with its message and a retry. */
@Composable
fun ErrorBox(error: Loadable.Error) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(error.message, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.error)
        OutlinedButton(onClick = error.retry, content = ComposableSingletonsComponents.outlinedRetryLabel)
    }
}

/** A failure told by [message] alone, with a [retry]. */
@Composable
fun ErrorBox(message: String, retry: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(message, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.error)
        OutlinedButton(onClick = retry, content = ComposableSingletonsComponents.outlinedRetryLabelSecond)
    }
}

/** The message of a list with nothing in it. */
@Composable
fun EmptyBox(text: String) {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(
            text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** Says why the data on screen is old: the message of the refresh that failed. */
@Composable
fun StaleBanner(text: String) {
    Surface(
        color = MaterialTheme.colorScheme.secondaryContainer,
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    ) {
        Text(
            text,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/** [content] under a [StaleBanner] when [staleError] is set. */
@Composable
fun WithStale(staleError: String?, content: @Composable () -> Unit) {
    Column {
        staleError?.let { StaleBanner(it) }
        content()
    }
}

/** The screens' card list: a lazy column with the cards spaced apart. */
@Composable
fun CardList(content: LazyListScope.() -> Unit) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/** A plain card; clickable when [onClick] is given. */
@Composable
fun CoachCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val body: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
    }
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier.fillMaxWidth(), content = body)
    } else {
        Card(modifier = modifier.fillMaxWidth(), content = body)
    }
}

/** A card tinted with a status [color] (a warning, a flag). */
@Composable
fun StatusCard(
    color: Color,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.14f))
    val body: @Composable ColumnScope.() -> Unit = {
        Row {
            Box(Modifier.size(width = 4.dp, height = 40.dp).background(color, RoundedCornerShape(2.dp)))
            Column(Modifier.fillMaxWidth().padding(start = 10.dp, top = 14.dp, bottom = 14.dp, end = 14.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
        }
    }
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier.fillMaxWidth(), colors = colors, content = body)
    } else {
        Card(modifier = modifier.fillMaxWidth(), colors = colors, content = body)
    }
}

/** Another name of [CoachCard], for the screens that use it. */
@Composable
fun AppCard(content: @Composable ColumnScope.() -> Unit) = CoachCard(content = content)

/** One line of metrics joined with " · ", blank parts left out. */
@Composable
fun MetricRun(vararg parts: String?) {
    val line = parts.filterNotNull().filter { it.isNotBlank() }.joinToString(" · ")
    if (line.isEmpty()) return
    Text(line, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A radio button with its label; the whole row picks. */
@Composable
fun RadioRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/** Opens a chart full screen. */
@Composable
fun FullScreenChartButton(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = ComposableSingletonsComponents.textAthleteChartFullScreen)
}

/** The icons drawn as vectors by the coach screens. */
object AppIcons {
    val Add: ImageVector get() = Icons.Filled.Add
}

/** The icons drawn as composables (an [Icon] with its description). */
object AppIcon {
    @Composable
    fun Back() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))

    @Composable
    fun Chat() = Icon(Icons.Filled.Email, contentDescription = null)

    @Composable
    fun Live() = Icon(Icons.Filled.PlayArrow, contentDescription = null)
}

/** The back arrow of a top bar. */
@Composable
fun BackIcon() = AppIcon.Back()

/** The back arrow of a top bar (the name the settings screen uses). */
@Composable
fun NavigateBackIcon() = AppIcon.Back()

/** The name of a sport type as the server sends it; unknown types read as "other". */
@Composable
fun sportLabel(sport: String?): String = stringResource(
    when (sport) {
        "rowing" -> Res.string.sport_rowing
        "rowing_indoor", "indoor_rowing" -> Res.string.sport_rowing_indoor
        "cycling" -> Res.string.sport_cycling
        "running" -> Res.string.sport_running
        "trail_running" -> Res.string.sport_trail_running
        "ultra_running" -> Res.string.sport_ultra_running
        "swimming" -> Res.string.sport_swimming
        "strength" -> Res.string.sport_strength
        "walking" -> Res.string.sport_walking
        "hiking" -> Res.string.sport_hiking
        "hiit" -> Res.string.sport_hiit
        "yoga" -> Res.string.sport_yoga
        "pilates" -> Res.string.sport_pilates
        "mobility" -> Res.string.sport_mobility
        "meditation" -> Res.string.sport_meditation
        "triathlon" -> Res.string.sport_triathlon
        else -> Res.string.sport_other
    },
)

/** An activity's sport, with its subtype where the subtype has a name of its own. */
@Composable
fun activitySportLabel(sport: String, subtype: String?): String {
    val sub: StringResource? = when (subtype) {
        "backcountry_skiing" -> Res.string.subtype_backcountry_skiing
        "cyclocross" -> Res.string.subtype_cyclocross
        "e_bike" -> Res.string.subtype_e_bike
        "gravel_cycling" -> Res.string.subtype_gravel_cycling
        "indoor_cycling" -> Res.string.subtype_indoor_cycling
        "indoor_running" -> Res.string.subtype_indoor_running
        "indoor_sport" -> Res.string.subtype_indoor_sport
        "lap_swimming" -> Res.string.subtype_lap_swimming
        "mountain_biking" -> Res.string.subtype_mountain_biking
        "obstacle_run" -> Res.string.subtype_obstacle_run
        "open_water" -> Res.string.subtype_open_water
        "resort_skiing" -> Res.string.subtype_resort_skiing
        "road_cycling" -> Res.string.subtype_road_cycling
        "road_running" -> Res.string.subtype_road_running
        "track_cycling" -> Res.string.subtype_track_cycling
        "track_running" -> Res.string.subtype_track_running
        "treadmill" -> Res.string.subtype_treadmill
        "virtual_running" -> Res.string.subtype_virtual_running
        "virtual_sport" -> Res.string.subtype_virtual_sport
        else -> null
    }
    return sub?.let { stringResource(it) } ?: sportLabel(sport)
}

/** Fitness (CTL), fatigue (ATL) and form (TSB) with the form's status. */
@Composable
fun FormLine(form: CoachFormDto) {
    val status = when (form.formStatus) {
        "fresh" -> Res.string.form_status_fresh
        "optimal" -> Res.string.form_status_optimal
        "neutral" -> Res.string.form_status_neutral
        "fatigued" -> Res.string.form_status_fatigued
        "overreaching" -> Res.string.form_status_overreaching
        else -> null
    }
    MetricRun("CTL ${form.ctl}", "ATL ${form.atl}", "TSB ${form.tsb}", status?.let { stringResource(it) })
}

/** The readiness score in the colour of its band; nothing without a band or score. */
@Composable
fun ReadinessBadge(band: String?, score: Int?) {
    if (band == null && score == null) return
    val (color, label) = when (band) {
        "perfect" -> CaltetorStatus.colors.success to Res.string.readiness_perfect
        "high" -> CaltetorStatus.colors.success to Res.string.readiness_high
        "good" -> CaltetorStatus.colors.success to Res.string.readiness_good
        "moderate" -> CaltetorStatus.colors.warning to Res.string.readiness_moderate
        "low" -> CaltetorStatus.colors.danger to Res.string.readiness_low
        "poor" -> CaltetorStatus.colors.danger to Res.string.readiness_poor
        else -> MaterialTheme.colorScheme.onSurfaceVariant to null
    }
    Column(horizontalAlignment = Alignment.End) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Box(Modifier.size(8.dp).background(color, CircleShape))
            score?.let { Text(it.toString(), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = color) }
        }
        label?.let { Text(stringResource(it), style = MaterialTheme.typography.labelSmall, color = color) }
    }
}

/**
 * The band of an acute:chronic workload ratio: its colour and name. Below 0.8 is undertraining,
 * up to 1.3 optimal, up to 1.5 caution, above that high risk.
 */
@Composable
fun acwrStatus(ratio: Double): Pair<Color, StringResource> = when {
    ratio < 0.8 -> MaterialTheme.colorScheme.onSurfaceVariant to Res.string.acwr_undertraining
    ratio <= 1.3 -> CaltetorStatus.colors.success to Res.string.acwr_optimal
    ratio <= 1.5 -> CaltetorStatus.colors.warning to Res.string.acwr_caution
    else -> CaltetorStatus.colors.danger to Res.string.acwr_high_risk
}
