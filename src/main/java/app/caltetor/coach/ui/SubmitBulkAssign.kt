/*
 * Sends one bulk workout assignment built from Compose state holders and writes the outcome back
 * into them. The selected athlete ids, date, notes, group and time are read into a request;
 * success stores the result, and a caught exception stores its message.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.coach.data.BulkAssignRequest
import app.caltetor.coach.data.BulkAssignResult
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.WorkoutTemplateDto
import kotlinx.datetime.LocalDate

internal suspend fun submitBulkAssign(
    api: CoachApi,
    selectedIds: SnapshotStateList<String>,
    template: WorkoutTemplateDto,
    selectedDateState: MutableState<LocalDate>,
    notesState: MutableState<String>,
    selectedGroupIdState: MutableState<String?>,
    groupTimeState: MutableState<String>,
    resultState: MutableState<BulkAssignResult?>,
    errorState: MutableState<String?>,
    submittingState: MutableState<Boolean>,
) {
    try {
        val result =
            api.bulkAssign(
                BulkAssignRequest(
                    athleteIds = selectedIds.toList(),
                    workoutTemplateId = template.id,
                    scheduledDate = selectedDateState.value.toString(),
                    notes = notesState.value.trim().ifBlank { null },
                    // The group and its start time are only sent when a group is selected and the
                    // time is a valid clock time.
                    groupId = selectedGroupIdState.value?.takeIf {
                        isClockTime(
                            groupTimeState.value,
                        )
                    },
                    startTime = run {
                        // Trimmed so surrounding spaces are not sent, and the trimmed text is what
                        // gets validated.
                        val time = groupTimeState.value.trim()
                        time.takeIf {
                            // Needs both a selected group and a valid time, so a time with no
                            // group yields null.
                            selectedGroupIdState.value != null && isClockTime(it)
                        }
                    },
                ),
            )
        resultState.value = result
    } catch (e: Exception) {
        // The message may be null, which leaves the error state null as well.
        errorState.value = e.message
    }
    // Reached after either success or a caught exception, so the submitting flag is cleared in
    // both cases.
    submittingState.value = false
}
