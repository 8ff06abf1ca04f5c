package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.StepTestDto
import kotlinx.datetime.Clock

private suspend fun saveStepValue(
    outbox: CoachOutbox,
    test: StepTestDto,
    index: Int,
    value: Double?,
) {
    // A null value throws before enqueue. The stamp is the current instant, not the step's own
    // time.
    outbox.enqueue(
        CoachOp.RecordLactate(
            CoachOutbox.newClientRef(),
            test.id,
            index,
            value!!,
            Clock.System.now().toString(),
        ),
    )
}
