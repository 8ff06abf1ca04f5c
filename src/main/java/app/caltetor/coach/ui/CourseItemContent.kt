/*
 * Draws the course at a lazy-list index as a clickable card whose click passes that course to
 * onOpen.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.coach.data.CoachCourseDto

internal class CourseItemContent(
    private val items: List<CoachCourseDto>,
    private val onOpen: (CoachCourseDto) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val dto = items[index]
        CoachCard(
            onClick = remember(onOpen, dto) {
                CourseOpenAction(onOpen, dto)
            },
            content = { CourseCardContent(dto).run { Content() } },
        )
    }
}
