package app.caltetor.coach.ui

import app.caltetor.coach.data.SeatRaceStore

/** Own mode: drop the local series and return. */
internal suspend fun removeOwnSeatRace(
    store: SeatRaceStore,
    ref: String,
    onBack: () -> Unit,
) {
    // onBack runs only after remove returns; if remove throws, the screen stays.
    store.remove(ref)
    onBack()
}
