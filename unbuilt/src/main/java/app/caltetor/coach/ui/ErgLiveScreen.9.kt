package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ergPace
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_rpm_value
import app.caltetor.coach.resources.erg_live_spm
import app.caltetor.core.design.CaltetorStatus
import org.jetbrains.compose.resources.stringResource

// Tabular figures, so changing digits keep their width.
private val bigNumber = TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
/**
 * Completed laps use this plain weight, while the live pace uses bigNumber.
 */
private val tabular = TextStyle(fontFeatureSettings = "tnum")

@Composable
private fun SquadCell(lane: ErgLane, index: Int, bike: Boolean = false) {
    // Both resources take the cadence as their argument, so a bike lane changes only the unit
    // label.
    val unit = if (bike) Res.string.erg_live_rpm_value else Res.string.erg_live_spm
    val rep = lane.laps[index]
    // The live frame only while this lane is still open on that interval; otherwise null.
    val current = lane.frame?.takeIf { rep == null && !lane.finished && it.interval_index == index }
    // A fixed width keeps cells lined up whatever they contain.
    Column(
        modifier = Modifier.width(88.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters: a completed lap wins over the live frame, and a cell with neither shows
        // an en dash.
        when {
            rep != null -> {
                Text(
                    ergPace(rep.avg_speed)?.let { paceClock(it) } ?: "\u2013",
                    style = tabular,
                )
                Text(
                    stringResource(unit, rep.avg_cadence),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            current != null -> {
                // While resting, the cell shows only the rest text, with no pace, cadence or
                // judgement word.
                if (current.resting) {
                    Text(
                        restText(current),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    Text(paceText(current), style = bigNumber, color = CaltetorStatus.colors.success)
                    Text(
                        stringResource(unit, current.cadence),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // No judgement means no word.
                    judged(current, "pace")?.let { Word(it) }
                }
            }
            else -> Text(
                "\u2013",
                style = tabular,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
