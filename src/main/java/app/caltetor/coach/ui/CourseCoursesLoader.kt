package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachCourseDto

/**
 * Reads the coach's courses.
 */
internal class CourseCoursesLoader(
    private val api: CoachApi,
) : suspend () -> List<CoachCourseDto> {

    /**
     * Delegate to the API.
     * @return the courses returned by [CoachApi.courses].
     */
    override suspend fun invoke(): List<CoachCourseDto> = api.courses()
}
