/*
 * Looks up the row at the given index, takes that athlete's live and erg markers from the optional
 * maps by athlete id (null when a map is null or has no entry), and passes the row's athlete id to
 * each callback.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.LiveMarker
import app.caltetor.coach.data.RosterRowDto

// One roster list entry: the row's card with its live and erg markers, opening the athlete on tap.
@Composable
fun LazyItemScope.RosterListItem(
    index: Int,
    items: List<RosterRowDto>,
    live: Map<String, LiveMarker>?,
    onOpenLive: (String) -> Unit,
    ergLive: Map<String, ErgMarker>?,
    onOpenErg: (String) -> Unit,
    onOpenAthlete: (String) -> Unit,
) {
    val row = items[index]
    // The remembered tap action is reused across recompositions until the callback or the row
    // changes.
    RosterCard(
        dto = row,
        marker = live?.get(row.athleteId),
        onOpenLive = { onOpenLive(row.athleteId) },
        ergMarker = ergLive?.get(row.athleteId),
        onOpenErg = { onOpenErg(row.athleteId) },
        onClick = remember(onOpenAthlete, row) { RosterOpenAthleteAction(onOpenAthlete, row) },
    )
}
