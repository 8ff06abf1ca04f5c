/*
 * Draws the board row at a given lazy-list index, pairing each row with the one sport string
 * shared by all rows.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.coach.data.CourseBoardRowDto

internal class BoardItemContent(
    private val items: List<CourseBoardRowDto>,
    private val sport: String,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val dto = items[index]
        BoardRow(dto, sport)
    }
}
