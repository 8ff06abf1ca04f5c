package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox

/** Asks the outbox to retry its queued jobs now. */
suspend fun retryCampOutbox(outbox: CampOutbox) {
    // A single call, with no wait or loop, unlike flushCampOutbox.
    outbox.retryNow()
}
