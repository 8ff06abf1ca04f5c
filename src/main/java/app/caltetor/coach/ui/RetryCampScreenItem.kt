package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox

/** Same as [retryCampScreen]: retries sending the queued outbox items right away. */
internal suspend fun retryCampScreenItem(outbox: CampOutbox) {
    // Suspends the caller until retryNow returns, exactly as retryCampScreen does.
    outbox.retryNow()
}
