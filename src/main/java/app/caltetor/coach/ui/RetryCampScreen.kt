package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox

/** Retries sending the queued outbox items right away. */
internal suspend fun retryCampScreen(outbox: CampOutbox) {
    // Suspends the calling coroutine for as long as retryNow runs.
    outbox.retryNow()
}
