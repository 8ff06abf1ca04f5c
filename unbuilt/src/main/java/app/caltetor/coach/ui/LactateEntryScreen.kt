package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.StepTestDto
import app.caltetor.core.lactate.StepValue
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Push every committed step value in one go, each enqueued as a
 * [CoachOp.RecordLactate] stamped with the step's own time in the system time zone.
 */
private suspend fun recordLactates(
    values: List<StepValue>,
    outbox: CoachOutbox,
    test: StepTestDto,
) {
    // Each step gets its own fresh client ref. An empty list enqueues nothing.
    for (value in values) {
        // The step's local time is read in the device's current zone, so a zone change shifts the
        // stamp.
        val ts: Instant = value.record.at.toInstant(TimeZone.currentSystemDefault())
        outbox.enqueue(
            CoachOp.RecordLactate(
                CoachOutbox.newClientRef(),
                test.id,
                value.index,
                value.record.lactate,
                ts.toString(),
            ),
        )
    }
}
