package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi

/** Marque présents les participants restants de la séance. */
class MarkRemainingAttended(private val api: CoachApi, private val sessionId: String) {
    /**
     * Calls the API directly, not through the outbox, and returns its Int unchanged.
     */
    suspend operator fun invoke(): Int = api.markRemainingAttended(sessionId)
}
