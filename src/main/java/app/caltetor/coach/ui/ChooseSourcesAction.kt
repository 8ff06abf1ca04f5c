/*
 * Submits source choices for one activity, then passes the returned activity to onUpdated or sets
 * the shared failed flag.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.data.CoachApi

class ChooseSourcesAction(
    private val api: CoachApi, private val activity: CoachActivityDetailDto,
    private val choices: Map<String, String>, private val onUpdated: (CoachActivityDetailDto) -> Unit,
    private val failed: MutableState<Boolean>
) {
    suspend fun execute() {
        // Cancellation is rethrown so the coroutine still stops; other errors only set failed,
        // which success clears first.
        runCatching { api.chooseSources(activity.id, choices) }
            .onSuccess { failed.value = false; onUpdated(it) }
            .onFailure { if (it is CancellationException) throw it; failed.value = true }
    }
}
