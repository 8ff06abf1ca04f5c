/*
 * Layers writes still pending in the outbox onto a freshly loaded session, so queued optimistic
 * changes survive a reload.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.withChangeDecisions
import app.caltetor.coach.data.withWorkoutStatuses
import app.caltetor.coach.data.withQueuedRegister

/**
 * Réapplique sur la séance chargée les écritures encore en attente dans l'outbox.
 */
class SessionDetailLoader(
    private val outbox: CoachOutbox,
    private val sessionId: String,
) {
    suspend operator fun invoke(dto: CoachSessionDto): CoachSessionDto {
        // Only the register query is filtered by sessionId; queued workout statuses and change
        // decisions are read without it and layered on in that order.
        val afterRegister = dto.withQueuedRegister(outbox.queuedRegister(sessionId))
        val afterStatuses = afterRegister.withWorkoutStatuses(outbox.queuedWorkoutStatuses())
        return afterStatuses.withChangeDecisions(outbox.queuedChangeDecisions())
    }
}
