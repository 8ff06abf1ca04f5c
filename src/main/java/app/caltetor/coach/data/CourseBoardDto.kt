package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * rows and boatClasses have no defaults, so decoding fails when either is missing.
 */
@Serializable
data class CourseBoardDto(
    val course: CoachCourseDto?,
    val rows: List<CourseBoardRowDto>,
    val boatClasses: List<String>,
    // Options for the board filters; may be absent from the payload.
    val groups: List<BoardFilterOption> = emptyList(),
    val crews: List<BoardFilterOption> = emptyList(),
)
