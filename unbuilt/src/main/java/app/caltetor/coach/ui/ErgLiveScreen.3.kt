package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.resources.*
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.LiveSensorFrame

import org.jetbrains.compose.resources.stringResource

// Column content of the live ERG card: machine label, lane status, the metrics
// for the current device type, and the connection note.
@Composable
private fun ColumnScope.nowCardContent(
    device: String,
    lane: ErgLane,
    live: LiveSensorFrame?,
    readOnly: Boolean,
) {
    laneMachineLabel(device)?.let { name ->
        Text(name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
    // Order matters: a finished lane shows "finished" even if the last frame says resting, and
    // resting outranks the interval label. interval_index is zero-based, so 0 shows as interval 1,
    // and a missing frame also shows interval 1.
    val status = when {
        lane.finished -> stringResource(Res.string.erg_live_finished)
        live?.resting == true -> restText(live)
        else -> stringResource(Res.string.erg_live_interval, (live?.interval_index ?: 0) + 1)
    }
    // Any status other than finished uses the success colour, including rest.
    Text(
        status,
        color = if (lane.finished) MaterialTheme.colorScheme.onSurface else CaltetorStatus.colors.success,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
    // With no frame, only the label, the status and the connection note are drawn.
    if (live != null) {
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Only these exact device strings pick the bike layout. Any other value, unknown ones
            // included, falls through to the rowing layout.
            if (device == "ftms_bike" || device == "bike_sensors") {
                // Null and zero power both show "–". Cadence and heart rate follow the same rule.
                Metric(
                    stringResource(Res.string.erg_live_watts),
                    live.power?.takeIf { it > 0 }?.let { stringResource(Res.string.erg_live_watts_value, it.toInt()) } ?: "–",
                    ok = true,
                )
                Metric(
                    stringResource(Res.string.erg_live_rpm),
                    live.cadence?.takeIf { it > 0 }?.toString() ?: "–",
                    ok = true,
                )
                // speed times 3.6 converts metres per second to km/h, for example 5 m/s shows as
                // 18.0 km/h.
                Metric(
                    stringResource(Res.string.erg_live_speed),
                    "${Formats.decimal(live.speed * 3.6, 1)} km/h",
                    ok = true,
                )
                // Bike trainer target power (erg), when set.
                live.target_power?.let {
                    Metric(
                        stringResource(Res.string.erg_live_target_watts),
                        stringResource(Res.string.erg_live_watts_value, it.toInt()),
                    )
                }
                live.grade?.let {
                    Metric(
                        stringResource(Res.string.erg_live_grade),
                        "${Formats.decimal(it.toDouble(), 1)} %",
                    )
                }
                val gearIndex = live.gear_index
                val gearCount = live.gear_count
                // Both values must be present. The zero-based gear_index is shown plus one, so
                // index 0 of 11 gears reads as gear 1 of 11.
                if (gearIndex != null && gearCount != null) {
                    Metric(
                        stringResource(Res.string.erg_live_gear),
                        stringResource(Res.string.erg_live_gear_value, gearIndex + 1, gearCount),
                    )
                }
            } else if (device == "ftms_treadmill") {
                Metric(stringResource(Res.string.erg_live_pace_km), runPaceText(live), ok = true, judged = judged(live, "pace"), target = scaled(live))
                // The same m/s to km/h conversion as the bike branch.
                Metric(
                    stringResource(Res.string.erg_live_speed),
                    "${Formats.decimal(live.speed * 3.6, 1)} km/h",
                    ok = true,
                )
                // Incline, when the treadmill reports it.
                live.grade?.let {
                    Metric(
                        stringResource(Res.string.erg_live_incline),
                        "${Formats.decimal(it.toDouble(), 1)} %",
                    )
                }
            } else {
                // Rowing and any other device.
                Metric(stringResource(Res.string.erg_live_pace), paceText(live), ok = true, judged = judged(live, "pace"))
                Metric(
                    stringResource(Res.string.erg_live_rate),
                    live.cadence?.takeIf { it > 0 }?.toString() ?: "–",
                    ok = true,
                    judged = judged(live, "rate"),
                )
            }
        }
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            Metric(
                stringResource(Res.string.erg_live_watts),
                live.power?.takeIf { it > 0 }?.let { stringResource(Res.string.erg_live_watts_value, it.toInt()) } ?: "–",
                judged = judged(live, "watts"),
                // Treadmill shows pace as its target scale above — no watts target.
                target = scaled(live).takeIf { device != "ftms_treadmill" },
            )
            Metric(
                stringResource(Res.string.erg_live_heart_rate),
                live.heart_rate?.takeIf { it > 0 }?.toString() ?: "–",
                judged = judged(live, "heart_rate"),
            )
            // toInt truncates rather than rounds, so 1234.9 shows as 1234.
            Metric(
                stringResource(Res.string.erg_live_distance),
                stringResource(Res.string.erg_live_meters, live.cumulative_distance.toInt()),
            )
            // W′ balance, when reported.
            live.w_prime_balance?.let {
                // Divided by 1000 with one decimal, so 12500 shows as 12.5 in the kJ string.
                Metric(stringResource(Res.string.erg_live_w_prime), stringResource(Res.string.erg_live_kj, Formats.decimal(it / 1000.0, 1)))
            }
            // Time/distance left in the interval, when reported.
            live.interval_remaining?.let {
                Metric(stringResource(Res.string.erg_live_left), leftText(it, live.interval_unit))
            }
            // Drag factor, when reported.
            live.k_factor?.let {
                // Drag factor uses two decimals, unlike the one decimal used elsewhere.
                Metric(stringResource(Res.string.erg_live_k_factor), "${Formats.decimal(it.toDouble(), 2)}")
            }
            // Resistance level, when reported.
            live.resistance_level?.let {
                Metric(stringResource(Res.string.erg_live_resistance), it.toInt().toString())
            }
        }
    }
    // This note is always shown. readOnly only switches its text and turns it from the warning
    // colour to the neutral colour.
    Text(
        stringResource(if (readOnly) Res.string.erg_live_read_only else Res.string.erg_live_offline),
        Modifier.padding(top = 8.dp),
        color = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else CaltetorStatus.colors.warning,
        style = MaterialTheme.typography.labelSmall,
    )
}
