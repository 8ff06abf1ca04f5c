package app.caltetor.coach.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_athlete
import org.jetbrains.compose.resources.stringResource

// Builds the card list of the squad screen: a timeline button, a header row,
// and one item per athlete.
fun LazyListScope.ergSquadCardList(
    splitStatsEnabled: State<Boolean>,
    intervalCount: Int,
    onOpenTimeline: (() -> Unit)?,
    stations: List<ErgMarker>,
    listState: ScrollState,
) {
    // The timeline button appears only when a callback is given.
    if (onOpenTimeline != null) {
        item(key = "timeline") {
            OutlinedButton(onClick = onOpenTimeline, modifier = Modifier.fillMaxWidth(),
                content = { Text("Open timeline") })
        }
    }
    item(key = "header") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(Res.string.erg_live_athlete), Modifier.width(112.dp),
                style = MaterialTheme.typography.labelMedium)
            // This ScrollState drives the header's interval labels and is also passed to every
            // athlete item, so all of them share one horizontal scroll position.
            Row(Modifier.horizontalScroll(listState), verticalAlignment = Alignment.Top) {
                // Labels are one-based: with 3 intervals the header shows 1, 2, 3. A count of zero
                // or less shows no labels.
                repeat(intervalCount) { index ->
                    Text((index + 1).toString(), Modifier.width(88.dp),
                        style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
    for (marker in stations) {
        // Lazy list keys must be unique across the whole list, including "timeline" and "header",
        // so a repeated athleteId makes the list fail when it is laid out.
        item(key = marker.athleteId) {
            ErgAthleteItem(marker, splitStatsEnabled, listState, intervalCount, this)
        }
    }
}
