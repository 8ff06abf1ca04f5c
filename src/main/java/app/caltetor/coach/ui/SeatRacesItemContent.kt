/*
 * Composable row renderer for local seat races: draws the race at an index with its dirty flag,
 * and a click stores its clientRef in openRef.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.SeatRaceDto

class SeatRacesItemContent(private val items: List<SeatRaceDto>, private val openRef: MutableState<String?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val race = this.items.get(index)
        SeriesRow(race, race.dirty, { this.openRef.value = race.clientRef })
    }
}
