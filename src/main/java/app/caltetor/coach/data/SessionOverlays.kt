package app.caltetor.coach.data

/*
 * Overlays of writes that are queued but not yet sent on a loaded session, so the session detail
 * shows them at once and after a reload. Each returns the session unchanged where nothing matches.
 */

/** Sets the attendance mark of each attendee named in [marks] (userId → status). */
fun CoachSessionDto.withMarks(marks: Map<String, String>): CoachSessionDto =
    if (marks.isEmpty()) this
    else copy(attendees = attendees.map { a -> marks[a.userId]?.let { a.copy(status = it) } ?: a })

@JvmName("withMarksOrNull")
fun CoachSessionDto?.withMarks(marks: Map<String, String>): CoachSessionDto? = this?.withMarks(marks)

/**
 * Replays queued register ops in queue order: a mark sets one attendee's status; a bulk mark sets
 * every still unmarked attendee to attended, those with recorded evidence only for "recorded" and
 * all who have a place (not waiting, not declined) otherwise, as the server's mark-recorded and
 * mark-remaining do.
 */
fun CoachSessionDto.withQueuedRegister(ops: List<CoachOp>): CoachSessionDto =
    ops.fold(this) { session, op ->
        when (op) {
            is CoachOp.MarkAttendance ->
                if (op.sessionId == session.id) session.withMarks(mapOf(op.userId to op.status)) else session
            is CoachOp.BulkMark -> if (op.sessionId != session.id) session else session.copy(
                attendees = session.attendees.map { a ->
                    val picked = a.status == UNMARKED && if (op.kind == "recorded") a.evidence != null
                    else a.waitingPosition == 0 && a.response != "declined"
                    if (picked) a.copy(status = "attended") else a
                },
            )
            else -> session
        }
    }

/** Sets the status of each attendee workout named in [statuses] (assignmentId → status). */
fun CoachSessionDto.withWorkoutStatuses(statuses: Map<String, String>): CoachSessionDto =
    if (statuses.isEmpty()) this
    else copy(
        attendees = attendees.map { a ->
            a.copy(workouts = a.workouts.map { w -> statuses[w.id]?.let { w.copy(status = it) } ?: w })
        },
    )

@JvmName("withWorkoutStatusesOrNull")
fun CoachSessionDto?.withWorkoutStatuses(statuses: Map<String, String>): CoachSessionDto? =
    this?.withWorkoutStatuses(statuses)

/**
 * Settles each attendee change request named in [decisions] (requestId → accept): an accepted one
 * gives the attendee the requested response, a declined one keeps theirs; either way it is no
 * longer open.
 */
fun CoachSessionDto.withChangeDecisions(decisions: Map<String, Boolean>): CoachSessionDto =
    if (decisions.isEmpty()) this
    else copy(
        attendees = attendees.map { a ->
            val request = a.changeRequest ?: return@map a
            when (decisions[request.id]) {
                true -> a.copy(response = request.requestedResponse ?: a.response, changeRequest = null)
                false -> a.copy(changeRequest = null)
                null -> a
            }
        },
    )

@JvmName("withChangeDecisionsOrNull")
fun CoachSessionDto?.withChangeDecisions(decisions: Map<String, Boolean>): CoachSessionDto? =
    this?.withChangeDecisions(decisions)

/** The status of an attendee nobody has marked yet. */
private const val UNMARKED = "planned"
