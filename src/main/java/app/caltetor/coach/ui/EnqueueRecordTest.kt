package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.FitnessTestOptionDto
import app.caltetor.coach.data.RecordFitnessTestRequest
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.JsonObject

/**
 * Queues a recorded fitness test in the outbox under a fresh client reference. The date is sent
 * as its string form; blank notes are sent as `null`.
 */
suspend fun enqueueRecordTest(
    outbox: CoachOutbox,
    athleteId: String,
    opt: FitnessTestOptionDto,
    results: JsonObject,
    date: LocalDate,
    notes: String,
) = outbox.enqueue(
    CoachOp.RecordTest(
        clientRef = CoachOutbox.newClientRef(),
        request = RecordFitnessTestRequest(
            athleteId = athleteId,
            testType = opt.testType,
            date = date.toString(),
            results = results,
            notes = notes.trim().ifBlank { null },
        ),
    ),
)
