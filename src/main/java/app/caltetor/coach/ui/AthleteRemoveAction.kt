/*
 * Removes one athlete through the API, then drops its cached athlete and roster entries, clears
 * the confirm name and calls onRemoved.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.ReadCache
import kotlinx.coroutines.CoroutineScope

internal class AthleteRemoveAction(
    private val api: CoachApi,
    private val athleteId: String,
    private val cache: ReadCache?,
    private val onRemoved: () -> Unit,
    private val removing: MutableState<Boolean>,
    private val confirmRemoveName: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        removing.value = true
        try {
            api.removeAthlete(athleteId)
            cache?.invalidate(listOf(CacheKeys.athlete(athleteId), "roster"))
            confirmRemoveName.value = null
            onRemoved()
        } finally {
            // Runs even when removeAthlete throws, which skips the cache, prompt and callback
            // steps, so removing never stays true.
            removing.value = false
        }
    }
}
