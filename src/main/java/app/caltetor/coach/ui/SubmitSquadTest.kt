package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.RecordSquadTestRequest
import app.caltetor.coach.data.SquadTestStore

/**
 * Queue the test into the outbox and route the result: with no refusal stored for
 * `ref`, `onDone` is called; a stored refusal shows its errors instead.
 */
internal suspend fun submitSquadTest(
    outbox: CoachOutbox,
    ref: String,
    request: RecordSquadTestRequest,
    previous: String?,
    refusedTests: SquadTestStore,
    onDone: () -> Unit,
    saving: MutableState<Boolean>,
    serverErrors: MutableState<Map<String, List<String>>>,
    refusedRef: MutableState<String?>,
) {
    // If enqueue throws, the old refusal under previous stays stored, because its removal comes
    // after.
    outbox.enqueue(CoachOp.RecordSquadTest(ref, request))
    previous?.let { refusedTests.remove(it) }
    // A refusal still stored under ref keeps the screen open and shows its errors.
    val refused = refusedTests.find(ref)
    // Saving is cleared on both paths, before onDone runs.
    saving.value = false
    if (refused == null) {
        onDone()
        return
    }
    serverErrors.value = refused.errors
    refusedRef.value = ref
}
