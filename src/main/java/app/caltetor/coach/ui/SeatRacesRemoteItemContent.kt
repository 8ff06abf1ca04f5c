/*
 * Composable row renderer for remote seat races: draws the race at an index, never marked dirty,
 * and a click stores its id in openRemote.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.SeatRaceDto

class SeatRacesRemoteItemContent(private val items: List<SeatRaceDto>, private val openRemote: MutableState<String?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val race = this.items.get(index)
        SeriesRow(race, false, { this.openRemote.value = race.id })
    }
}
