/*
 * Packages a coroutine scope, the API and the crew, log, write-permission and error states into a
 * (String) -> Unit callback that takes an entry id.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.data.CrewLogEntryDto
import kotlinx.coroutines.CoroutineScope

private class RemoveLogEntryAction(
    private val scope: CoroutineScope,
    private val api: CoachApi,
    private val crew: MutableState<CrewDto?>,
    private val log: MutableState<List<CrewLogEntryDto>>,
    private val canWriteLog: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (String) -> Unit {
    /**
     * The id supplied by the caller is passed last, after the held values.
     */
    override fun invoke(entryId: String) =
        removeLogEntry(scope, api, crew, log, canWriteLog, error, entryId)
}
