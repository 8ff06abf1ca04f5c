package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingSessionDto
import app.caltetor.coach.data.TimingStore

/**
 * Upserts a server-side [TimingSessionDto] into the local store as the
 * live session and reloads state. Maps the DTO's fields directly; the
 * remaining session fields keep their defaults.
 */
internal suspend fun upsertFromDto(store: TimingStore, dto: TimingSessionDto,
                                  state: MutableState<LocalTimingSessions>) {
    // A DTO without a clientRef gets a fresh "ts" ref on every call, so it never matches an
    // existing local ref.
    val cref = dto.clientRef ?: TimingStore.newRef("ts")
    val session = LocalTimingSession(
        clientRef = cref,
        name = dto.name, eventDate = dto.eventDate,
        startedAt = dto.startedAt, finishedAt = dto.finishedAt, closedAt = dto.closedAt,
        serverId = dto.id, watchUrl = dto.watchUrl, operateUrl = dto.operateUrl,
        distanceM = dto.distanceM,
    )
    // The store is written first so that reload reflects the new live session.
    store.upsertActive(session); reload(store, state)
}
