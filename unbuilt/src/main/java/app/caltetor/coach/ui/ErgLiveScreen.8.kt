package app.caltetor.coach.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_done
import org.jetbrains.compose.resources.stringResource

@Composable
fun ErgSquadRow(
    marker: ErgMarker,
    state: State<Map<String, ErgLane>>,
    scrollState: ScrollState,
    cellCount: Int,
) {
    // Reading state.value here recomposes the row when the lane map changes. An athlete with no
    // entry yet gets a blank ErgLane, so the row still shows.
    val lane = state.value[marker.athleteId] ?: ErgLane(marker.athleteId)
    Row(
        Modifier.padding(vertical = 4.dp),
    ) {
        // A fixed 112dp name column makes the cells start at the same x in every row.
        Column(Modifier.width(112.dp)) {
            Text(
                marker.athleteName,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            laneMachineLabel(marker.device)?.let { machine ->
                Text(
                    machine,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (lane.finished) Text(
                stringResource(Res.string.erg_live_done),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // Giving each row the same ScrollState makes all rows scroll together, keeping cell
        // columns aligned.
        Row(Modifier.horizontalScroll(scrollState)) {
            // The last flag is true only for "bike_sensors" and "ftms_bike".
            repeat(cellCount) { index ->
                SquadCell(
                    lane,
                    index,
                    marker.device in listOf("bike_sensors", "ftms_bike"),
                )
            }
        }
    }
}
