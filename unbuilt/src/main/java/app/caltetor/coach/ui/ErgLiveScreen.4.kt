package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ergPace
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_laps
import app.caltetor.coach.resources.erg_live_meters
import app.caltetor.coach.resources.erg_live_spm
import app.caltetor.proto.v1.LiveLapEvent
import org.jetbrains.compose.resources.stringResource

// Tabular (fixed-width) digits so the lap columns line up.
private val tabular = TextStyle(fontFeatureSettings = "tnum")

// A titled card listing each lap with its number, distance, pace and stroke rate.
@Composable
private fun LapsCard(laps: Map<Int, LiveLapEvent>) {
    CoachCard {
        Text(
            stringResource(Res.string.erg_live_laps),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // Map order isn't lap order, so sort by key. One entry per lap number means a repeated
        // event replaces that row.
        for ((number, lap) in laps.entries.sortedBy { it.key }) {
            Row(
                Modifier.fillMaxWidth().padding(top = 4.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Lap keys are zero-based, so key 0 shows as lap "1". The fixed 24dp width keeps
                // the number column the same for one- and two-digit laps.
                Text(
                    "${number + 1}",
                    style = tabular,
                    modifier = Modifier.width(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // toInt truncates, so 499.8 m shows as 499.
                Text(
                    stringResource(Res.string.erg_live_meters, lap.distance.toInt()),
                    style = tabular,
                    modifier = Modifier.weight(1f),
                )
                // When ergPace gives null, a dash fills the pace column so the row keeps its
                // shape.
                val pace =
                    ergPace(lap.avg_speed)?.let(::paceClock) ?: "–"
                Text(pace, style = tabular, modifier = Modifier.weight(1f))
                // Cadence is truncated the same way, so 27.9 shows as 27.
                Text(
                    stringResource(Res.string.erg_live_spm, lap.avg_cadence.toInt()),
                    style = tabular,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
