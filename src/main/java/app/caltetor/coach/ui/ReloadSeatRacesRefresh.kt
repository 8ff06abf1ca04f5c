package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState

import app.caltetor.coach.data.LocalSeatRaces
import app.caltetor.coach.data.SeatRaceStore

/** Re-reads the seat races from [store] into [state]. */
internal suspend fun reloadSeatRacesRefresh(store: SeatRaceStore, state: MutableState<LocalSeatRaces>) =
    seatRacesScreenReload(store, state)
