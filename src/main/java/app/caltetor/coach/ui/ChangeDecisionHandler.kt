/*
 * Applies a coach's decision on a change request. The shared session state is overlaid with the
 * decision synchronously, then a DecideChangeRequest carrying a fresh client reference is queued
 * in the outbox inside a coroutine.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.caltetor.coach.data.withChangeDecisions

/** Approuve/refuse une demande de changement : overlay optimiste puis outbox. */
class ChangeDecisionHandler(
    private val scope: CoroutineScope,
    private val state: MutableState<CoachSessionDto?>,
    private val outbox: CoachOutbox,
) : (String, Boolean) -> Unit {
    override fun invoke(requestId: String, accept: Boolean) {
        state.value = state.value.withChangeDecisions(mapOf(requestId to accept))
        // Queuing is suspending, so it runs in the scope after the overlay is already visible.
        scope.launch {
            outbox.enqueue(CoachOp.DecideChangeRequest(CoachOutbox.newClientRef(), requestId, accept))
        }
    }
}
