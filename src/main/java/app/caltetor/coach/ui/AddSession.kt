/*
 * Creates a new local timing session named by the caller, with a fresh "ts" reference, today's
 * date and the current instant as its start, then passes it to persist with the store, outbox and
 * state.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Starts a fresh local session named [name] (optionally tagged with a
 * [distanceM]) dated today and persists it.
 */
internal suspend fun addSession(name: String, distanceM: Int?, store: TimingStore,
                                outbox: CoachOutbox,
                                state: MutableState<LocalTimingSessions>) {
    // The date is taken in the device's default time zone and stored as an ISO date string.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
    // Fields not passed here keep the constructor's defaults.
    val session = LocalTimingSession(
        clientRef = TimingStore.newRef("ts"),
        name = name, eventDate = today,
        startedAt = Clock.System.now().toString(), distanceM = distanceM,
    )
    persist(store, outbox, state, session)
}
