/*
 * Turns the catalog keys stored on damage records (part, cause, severity, status and type strings)
 * into localized text, and renders dates and status or severity as labels or bordered pills. Each
 * private resolver maps a known key to a string resource or null. `label` then either looks that
 * resource up during composition or falls back to the key itself. `dateTimeLabel` builds its text
 * on top of `dateLabel`, and both pills pick a color from the raw key before drawing through
 * `Pill`. Every public function here is `@Composable`, so it can only be called from composition,
 * where `stringResource` reads the current resources.
 */
package app.caltetor.core.damage

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_cause_capsize
import app.caltetor.core.design.resources.damage_cause_collision_boat
import app.caltetor.core.design.resources.damage_cause_collision_object
import app.caltetor.core.design.resources.damage_cause_grounding
import app.caltetor.core.design.resources.damage_cause_handling
import app.caltetor.core.design.resources.damage_cause_landing
import app.caltetor.core.design.resources.damage_cause_other
import app.caltetor.core.design.resources.damage_cause_transport
import app.caltetor.core.design.resources.damage_cause_wear
import app.caltetor.core.design.resources.damage_date
import app.caltetor.core.design.resources.damage_date_time
import app.caltetor.core.design.resources.damage_part_blade
import app.caltetor.core.design.resources.damage_part_chain_handle
import app.caltetor.core.design.resources.damage_part_collar_sleeve
import app.caltetor.core.design.resources.damage_part_deck
import app.caltetor.core.design.resources.damage_part_fin_rudder
import app.caltetor.core.design.resources.damage_part_flywheel
import app.caltetor.core.design.resources.damage_part_foot_stretcher
import app.caltetor.core.design.resources.damage_part_handle
import app.caltetor.core.design.resources.damage_part_hull
import app.caltetor.core.design.resources.damage_part_monitor
import app.caltetor.core.design.resources.damage_part_other
import app.caltetor.core.design.resources.damage_part_rigger
import app.caltetor.core.design.resources.damage_part_seat_rail
import app.caltetor.core.design.resources.damage_part_seat_slide
import app.caltetor.core.design.resources.damage_part_shaft
import app.caltetor.core.design.resources.damage_severity_critical
import app.caltetor.core.design.resources.damage_severity_high
import app.caltetor.core.design.resources.damage_severity_low
import app.caltetor.core.design.resources.damage_severity_medium
import app.caltetor.core.design.resources.damage_status_completed
import app.caltetor.core.design.resources.damage_status_in_progress
import app.caltetor.core.design.resources.damage_status_open
import app.caltetor.core.design.resources.damage_type_boat
import app.caltetor.core.design.resources.damage_type_electronics
import app.caltetor.core.design.resources.damage_type_erg
import app.caltetor.core.design.resources.damage_type_launch
import app.caltetor.core.design.resources.damage_type_oar_set
import app.caltetor.core.design.resources.damage_type_other
import app.caltetor.core.design.resources.damage_type_trailer
import app.caltetor.core.design.resources.damage_type_vehicle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Catalog key → localized label resolvers.
 */
private fun partResource(key: String): StringResource? = when (key) {
    "flywheel" -> Res.string.damage_part_flywheel
    "handle" -> Res.string.damage_part_handle
    "rigger" -> Res.string.damage_part_rigger
    "foot_stretcher" -> Res.string.damage_part_foot_stretcher
    "chain_handle" -> Res.string.damage_part_chain_handle
    "deck" -> Res.string.damage_part_deck
    "hull" -> Res.string.damage_part_hull
    "blade" -> Res.string.damage_part_blade
    "other" -> Res.string.damage_part_other
    "shaft" -> Res.string.damage_part_shaft
    "fin_rudder" -> Res.string.damage_part_fin_rudder
    "seat_slide" -> Res.string.damage_part_seat_slide
    "monitor" -> Res.string.damage_part_monitor
    "collar_sleeve" -> Res.string.damage_part_collar_sleeve
    "seat_rail" -> Res.string.damage_part_seat_rail
    else -> null
}

/**
 * Some keys, such as "other", appear in several resolvers and map to a different resource in each,
 * so a caller must use the label function that matches the field being shown.
 */
private fun causeResource(key: String): StringResource? = when (key) {
    "grounding" -> Res.string.damage_cause_grounding
    "collision_object" -> Res.string.damage_cause_collision_object
    "collision_boat" -> Res.string.damage_cause_collision_boat
    "landing" -> Res.string.damage_cause_landing
    "handling" -> Res.string.damage_cause_handling
    "wear" -> Res.string.damage_cause_wear
    "other" -> Res.string.damage_cause_other
    "capsize" -> Res.string.damage_cause_capsize
    "transport" -> Res.string.damage_cause_transport
    else -> null
}

/**
 * Matching on a String `when` is exact and case-sensitive, so "High" or " high" returns null and
 * the pill shows the raw key.
 */
private fun severityResource(key: String): StringResource? = when (key) {
    "medium" -> Res.string.damage_severity_medium
    "low" -> Res.string.damage_severity_low
    "high" -> Res.string.damage_severity_high
    "critical" -> Res.string.damage_severity_critical
    else -> null
}

/**
 * "in_progress" has a localized label here, but `StatusPill` gives it only the neutral color
 * because it colors just "open" and "completed".
 */
private fun statusResource(key: String): StringResource? = when (key) {
    "completed" -> Res.string.damage_status_completed
    "in_progress" -> Res.string.damage_status_in_progress
    "open" -> Res.string.damage_status_open
    else -> null
}

/**
 * Any key outside these eight, including a new equipment type, falls through to null rather than
 * failing.
 */
private fun typeResource(key: String): StringResource? = when (key) {
    "oar_set" -> Res.string.damage_type_oar_set
    "launch" -> Res.string.damage_type_launch
    "trailer" -> Res.string.damage_type_trailer
    "erg" -> Res.string.damage_type_erg
    "boat" -> Res.string.damage_type_boat
    "other" -> Res.string.damage_type_other
    "vehicle" -> Res.string.damage_type_vehicle
    "electronics" -> Res.string.damage_type_electronics
    else -> null
}

/** Falls back to the raw key when the catalog has no resource for it. */
@Composable
private fun label(resource: StringResource?, key: String): String =
    resource?.let { stringResource(it) } ?: key

/**
 * For example, `partLabel("hull")` yields the localized hull text, while `partLabel("mast")`
 * returns "mast" unchanged because `partResource` gives null.
 */
@Composable
fun partLabel(key: String) = label(partResource(key), key)

@Composable
fun causeLabel(key: String) = label(causeResource(key), key)

@Composable
fun severityLabel(key: String) = label(severityResource(key), key)

@Composable
fun statusLabel(key: String) = label(statusResource(key), key)

@Composable
fun typeLabel(key: String) = label(typeResource(key), key)

/** Formats an ISO instant in the system time zone; null if it can't be parsed. */
@Composable
fun dateTimeLabel(iso: String): String? {
    // `runCatching` turns any parse or conversion exception into null, so a malformed string makes
    // the function return null before any resource is read.
    val ts = runCatching {
        Instant.parse(iso).toLocalDateTime(TimeZone.currentSystemDefault())
    }.getOrNull() ?: return null
    // The hour runs 0 to 23, so this is a 24-hour clock; 9 hours and 5 minutes becomes "09:05".
    val time = "${ts.hour.toString().padStart(2, '0')}:${
        ts.minute.toString().padStart(2, '0')
    }"
    // The date part goes through `dateLabel`, so both formats share its zero-padding. The order of
    // date and time is left to the `damage_date_time` resource.
    return stringResource(Res.string.damage_date_time, dateLabel(ts.date), time)
}

/** Day and month zero-padded to two digits. */
@Composable
fun dateLabel(date: LocalDate): String = stringResource(
    Res.string.damage_date,
    date.dayOfMonth.toString().padStart(2, '0'),
    date.monthNumber.toString().padStart(2, '0'),
    date.year.toString(),
)

/** Damage statuses: open = warning, completed = success. */
@Composable
fun StatusPill(status: String) {
    val colors = CaltetorStatus.colors
    // The color is chosen from the raw key, not the localized label, so it stays the same in every
    // language; any other status uses the theme's `onSurfaceVariant`.
    val color = when (status) {
        "open" -> colors.warning
        "completed" -> colors.success
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    // An unknown status still renders, showing its raw key in the neutral color.
    Pill(text = statusLabel(status), color = color)
}

@Composable
fun SeverityPill(severity: String) {
    val colors = CaltetorStatus.colors
    // Only "critical" and "high" get status colors; "medium", "low" and unknown keys share the
    // neutral color.
    val color = when (severity) {
        "critical" -> colors.danger
        "high" -> colors.warning
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    // The text comes from `severityLabel`, so the pill falls back to the key the same way the
    // plain label does.
    Pill(text = severityLabel(severity), color = color)
}

@Composable
fun Pill(text: String, color: Color) {
    // One color serves both the text and the border. `RoundedCornerShape(50)` rounds the corners
    // by 50 percent, which gives fully rounded ends. Because the padding comes after the border in
    // the modifier chain, it sits inside the outline.
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = color,
        style = MaterialTheme.typography.labelMedium,
    )
}
