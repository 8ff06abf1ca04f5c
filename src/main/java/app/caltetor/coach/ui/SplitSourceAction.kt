/*
 * Sends a split request for one of an activity's sources, then passes the returned activity to
 * onUpdated or sets the shared failed flag.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.data.CoachActivitySourceDto
import app.caltetor.coach.data.CoachApi

class SplitSourceAction(
    private val api: CoachApi, private val activity: CoachActivityDetailDto,
    private val source: CoachActivitySourceDto, private val onUpdated: (CoachActivityDetailDto) -> Unit,
    private val failed: MutableState<Boolean>
) {
    suspend fun execute() {
        // Failed is cleared before onUpdated runs; cancellation is rethrown so it is never shown
        // as a failure.
        runCatching { api.splitSource(activity.id, source.id) }
            .onSuccess { failed.value = false; onUpdated(it) }
            .onFailure { if (it is CancellationException) throw it; failed.value = true }
    }
}
