/*
 * Fills a course card's column with the course name as a semibold small title, followed by a
 * single metric line.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.caltetor.coach.data.CoachCourseDto
import app.caltetor.core.domain.Formats

internal class CourseCardContent(
    private val course: CoachCourseDto,
) {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = course.name,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // The metric line shows, in this order, the sport label, the formatted distanceM value and
        // the organization name.
        MetricRun(sportLabel(course.sportType), Formats.distance(course.distanceM), course.organizationName)
    }
}
