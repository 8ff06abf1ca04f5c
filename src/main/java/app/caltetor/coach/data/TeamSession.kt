/*
 * Converts coach-session protos into app DTOs and turns the new-session form into a request. On
 * the way in, empty strings and non-positive numbers mostly become null or fixed defaults; on the
 * way out, nulls become empty strings. newSessionRequest checks the raw form text, using hhmm to
 * normalise clock times, and yields a DTO that CreateSessionRequestDto.toProto then sends. Results
 * convert in nested steps: SessionResults to tables, tables to rows, rows to cells.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.CoachSessionOptions
import app.caltetor.proto.v1.CreateSessionRequest
import app.caltetor.proto.v1.SessionPiece
import app.caltetor.proto.v1.SessionPlanWorkout
import app.caltetor.proto.v1.SessionSeat
import app.caltetor.proto.v1.coach.ResultCell
import app.caltetor.proto.v1.coach.ResultRow
import app.caltetor.proto.v1.coach.SessionMessageList
import app.caltetor.proto.v1.coach.SessionResults
import app.caltetor.proto.v1.coach.WorkoutResultTable

/** Conversions between the session protos and their DTOs. */

fun CoachSessionOptions.toDto(): SessionOptionsDto = SessionOptionsDto(
    clubs = clubs.map { SessionClubDto(it.id, it.name, it.can_create) },
    groups = groups.map { SessionGroupOptionDto(it.id, it.name, it.organization_id) },
)

/**
 * Optional fields absent in the DTO go out as empty strings; attendanceLimit goes through as is,
 * so 0 means no cap.
 */
fun CreateSessionRequestDto.toProto(): CreateSessionRequest = CreateSessionRequest(
    organization_id = organizationId,
    title = title,
    session_type = sessionType,
    date = date,
    start_time = startTime,
    end_time = endTime ?: "",
    location = location ?: "",
    group_id = groupId ?: "",
    attendance_limit = attendanceLimit,
    description = description ?: "",
)

fun SessionPlanWorkout.toDto(): SessionPlanWorkoutDto = SessionPlanWorkoutDto(
    name = name,
    description = description.ifEmpty { null },
    machine = machine.ifEmpty { null },
    pieces = pieces.map { it.toDto() },
    athletes = athletes,
)

/**
 * A blank kind reads as "work". Zero pace, stroke rates or watts count as unset and become null,
 * while restSeconds is kept even when zero.
 */
private fun SessionPiece.toDto(): SessionPieceDto = SessionPieceDto(
    kind = kind.ifEmpty { "work" },
    unit = unit,
    value = value_,
    restSeconds = rest_seconds,
    paceSeconds = pace_seconds.takeIf { it > 0.0 },
    strokeRateMin = stroke_rate_min.takeIf { it > 0 },
    strokeRateMax = stroke_rate_max.takeIf { it > 0 },
    watts = watts.takeIf { it > 0 },
)

fun SessionSeat.toDto(): SessionSeatDto = SessionSeatDto(
    seatPosition = seat_position,
    athleteId = athlete_id.ifEmpty { null },
    athleteName = athlete_name.ifEmpty { null },
)

fun SessionResults.toDto(): List<WorkoutResultTableDto> = workouts.map { it.toDto() }

/**
 * A blank machine defaults to "rower". A column keeps its planned_value even when its unit is
 * blank and becomes null.
 */
private fun WorkoutResultTable.toDto(): WorkoutResultTableDto = WorkoutResultTableDto(
    name = name,
    machine = machine.ifEmpty { "rower" },
    assignmentId = assignment_id,
    columns = columns.map { ResultColumnDto(it.label, it.planned_unit.ifEmpty { null }, it.planned_value) },
    rows = rows.map { it.toDto() },
    squad = squad.map { it.toDto() },
)

/**
 * Only a negative best, such as -1, becomes null; a best of 0 is kept. A missing average stays
 * null.
 */
private fun ResultRow.toDto(): ResultRowDto = ResultRowDto(
    athleteId = athlete_id,
    athleteName = athlete_name,
    status = status,
    activityId = activity_id.ifEmpty { null },
    cells = cells.map { it.toDto() },
    average = average?.toDto(),
    best = best.takeIf { it >= 0 },
)

/**
 * An unrecorded cell maps to null rather than being dropped, so each cell keeps its position in
 * the row's list.
 */
private fun ResultCell.toDto(): ResultCellDto? {
    if (!recorded) return null
    return ResultCellDto(
        seconds = seconds,
        meters = meters,
        paceSeconds = pace_seconds.takeIf { it > 0.0 },
        strokeRate = stroke_rate.takeIf { it > 0 },
        watts = watts.takeIf { it > 0 },
        kind = kind.ifEmpty { "work" },
        paceVerdict = pace_verdict.ifEmpty { null },
    )
}

/**
 * A blank message state reads as "sent".
 */
fun SessionMessageList.toDto(): List<SessionMessageDto> = messages.map {
    SessionMessageDto(
        id = it.id,
        athleteId = it.athlete_id,
        athleteName = it.athlete_name,
        coachName = it.coach_name,
        body = it.body,
        sentAt = it.sent_at,
        state = it.state.ifEmpty { "sent" },
    )
}

/**
 * Turn the new-session form fields into a request, or null when the form isn't
 * valid — club, title, a clean H:MM start time, an optional end after start, and an
 * optional positive cap all have to check out.
 */
fun newSessionRequest(
    clubId: String?,
    title: String,
    sessionType: String,
    date: String,
    start: String,
    end: String,
    location: String,
    groupId: String?,
    limit: String,
    description: String,
): CreateSessionRequestDto? {
    // Example: " 7.05 " becomes "07:05"; an unparsable start rejects the whole form.
    val startClock = hhmm(start) ?: return null
    // A blank end means none, but a non-blank end that fails to parse rejects the form. Both
    // clocks are zero-padded "HH:MM", so comparing the strings matches time order: "09:30" <
    // "10:00".
    val endClock = if (end.isBlank()) null else hhmm(end) ?: return null
    // The end has to come strictly after the start.
    if (endClock != null && endClock <= startClock) return null
    // "" gives 0 (no cap) and " 12 " gives 12, while "0", "-3" or "abc" make the whole result
    // null.
    val limitValue: Int = when {
        limit.isBlank() -> 0 // no cap
        else -> limit.trim().toIntOrNull()?.takeIf { it > 0 } ?: return null
    }
    // Club and title are checked last; because every failure returns null, this order does not
    // change the result.
    if (clubId == null || title.isBlank()) return null
    return CreateSessionRequestDto(
        organizationId = clubId,
        title = title.trim(),
        sessionType = sessionType,
        date = date,
        startTime = startClock,
        endTime = endClock,
        location = location.trim().ifEmpty { null },
        groupId = groupId,
        attendanceLimit = limitValue,
        description = description.trim().ifEmpty { null },
    )
}

/** "H:MM" or "HH:MM" (':' or '.' separator) → a zero-padded "HH:MM"; null when it isn't a clock time. */
private fun hhmm(text: String): String? {
    // The pattern is anchored, with one or two hour digits and exactly two minute digits, so "7:5"
    // and "07:050" both fail.
    val match = Regex("""^(\d{1,2})[:.](\d{2})$""").find(text.trim()) ?: return null
    val hour = match.groupValues[1].toInt()
    val minute = match.groupValues[2].toInt()
    // The regex allows values such as "24:00" or "9:75", so the range is checked here.
    if (hour > 23 || minute > 59) return null
    return hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')
}
