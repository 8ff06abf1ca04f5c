/*
 * Packages a coroutine scope, the API and several mutable screen states into one object that fits
 * wherever a no-argument () -> Unit callback is expected.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.data.CrewLogEntryDto
import kotlinx.coroutines.CoroutineScope

private class AddLogEntryAction(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val api: CoachApi,
    private val crew: MutableState<CrewDto?>,
    private val draftCoachesOnly: MutableState<Boolean>,
    private val log: MutableState<List<CrewLogEntryDto>>,
    private val canWriteLog: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : () -> Unit {
    /**
     * Each invocation forwards the same held state objects to addLogEntry, in its parameter order.
     */
    override fun invoke() = addLogEntry(scope, draft, api, crew, draftCoachesOnly, log, canWriteLog, error)
}
