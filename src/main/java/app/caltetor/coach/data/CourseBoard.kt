package app.caltetor.coach.data

import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.course.CourseBoard
import app.caltetor.proto.v1.course.CourseBoardRow
import app.caltetor.proto.v1.course.CourseEffort

// Mappers from course proto messages to coach DTOs; empty proto strings become null
// (or a fallback label) on the DTO side.

fun Course.toCoachDto(): CoachCourseDto = CoachCourseDto(
    id = id,
    name = name,
    sportType = sport_type.takeIf { it.isNotEmpty() },
    distanceM = distance_m,
    organizationName = organization_name.takeIf { it.isNotEmpty() },
)

fun CourseEffort.toCoachDto(): CoachCourseEffortDto = CoachCourseEffortDto(
    id = id,
    activityId = activity_id,
    startedAt = started_at.takeIf { it.isNotEmpty() },
    elapsedS = elapsed_s,
    split500S = split_500_s,
    paceSPerKm = pace_s_per_km,
    speedMs = speed_ms,
    strokeRate = stroke_rate,
    avgHeartrate = avg_heartrate,
    windAlongMs = wind_along_ms,
    isPr = is_pr,
)

fun CourseBoardRow.toDto(): CourseBoardRowDto = CourseBoardRowDto(
    athleteId = athlete_id,
    athleteName = athlete_name.ifEmpty { "-" },
    boatClass = boat_class.takeIf { it.isNotEmpty() },
    best = best?.toCoachDto(),
    latest = latest?.toCoachDto(),
    pieceCount = piece_count,
)

fun CourseBoard.toDto(): CourseBoardDto = CourseBoardDto(
    course = course?.toCoachDto(),
    rows = rows.map { it.toDto() },
    boatClasses = boat_classes.filter { it.isNotEmpty() },
    groups = groups.map { it.toDto() },
    crews = crews.map { it.toDto() },
)

/**
 * The receiver is fully qualified because the DTO has the same simple name. A blank name falls
 * back to the id, so the label is never empty.
 */
fun app.caltetor.proto.v1.course.BoardFilterOption.toDto(): BoardFilterOption = BoardFilterOption(
    id = id,
    name = name.takeIf { it.isNotEmpty() } ?: id,
)

/**
 * Rows for the class-grouped board. A non-null [boatClass] keeps only that class's
 * rows; null keeps every row. Sections are ordered by [CourseBoardDto.boatClasses],
 * with classes that have rows but aren't listed appended after, and rows with no
 * class bucketed last under a null-boatClass section. Empty buckets are omitted.
 */
fun CourseBoardDto.sections(
    boatClass: String? = null,
): List<Pair<String?, List<CourseBoardRowDto>>> {
    val scoped = rows.filter { boatClass == null || it.boatClass == boatClass }
    // Listed classes come first so distinct() keeps their order, and unlisted classes found in
    // rows follow. For example, boatClasses [1x, 2x] with rows in 1x and 4+ gives sections 1x, 4+.
    val classes = (boatClasses + scoped.mapNotNull { it.boatClass }).distinct()
    val ordered = classes.mapNotNull { cls ->
        val group = scoped.filter { it.boatClass == cls }
        if (group.isEmpty()) null else cls to group
    }
    val unassigned = scoped.filter { it.boatClass == null }
        .ifEmpty { return ordered }
    return ordered + (null to unassigned)
}

/**
 * Distinct groups present in the roster, as filter options (id + label, sorted
 * case-insensitively by name). A group without a name is labelled by its id.
 */
fun boardGroups(roster: List<RosterRowDto>): List<BoardFilterOption> =
    roster
        .flatMap { it.groups }
        .distinctBy { it.id }
        .map { BoardFilterOption(id = it.id, name = it.name ?: it.id) }
        .sortedBy { it.name.lowercase() }
