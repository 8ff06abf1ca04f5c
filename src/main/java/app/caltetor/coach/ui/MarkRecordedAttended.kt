package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi

/** Marque présents les participants enregistrés de la séance. */
class MarkRecordedAttended(private val api: CoachApi, private val sessionId: String) {
    /**
     * Calls the API directly, not through the outbox, and returns its Int unchanged.
     */
    suspend operator fun invoke(): Int = api.markRecordedAttended(sessionId)
}
