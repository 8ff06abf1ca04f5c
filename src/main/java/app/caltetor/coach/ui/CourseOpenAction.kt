/*
 * Zero-argument click handler that calls the stored onOpen callback with the stored course.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachCourseDto

internal class CourseOpenAction(
    private val onOpen: (CoachCourseDto) -> Unit,
    private val course: CoachCourseDto,
) : () -> Unit {
    override fun invoke() {
        onOpen(course)
    }
}
