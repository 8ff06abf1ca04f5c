/*
 * Draws one seat race piece as a lazy list row that cannot edit anything: a piece panel fed the
 * whole series, followed by a divider.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRacePieceDto

/** One read-only piece row: the piece panel followed by a divider. */
internal class ReadOnlySeatRacePieceItem(
    private val items: List<SeatRacePieceDto>,
    private val series: SeatRaceDto,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val piece = items[index]
        // canDeclare false, an empty override list and the no-op edit callback keep the panel
        // display-only, so any edit it requests is dropped.
        PiecePanel(series, piece, canDeclare = false, overrides = emptyList(), onEdit = noOpSeatRaceEdit)
        // The divider sits 8 dp below the panel.
        HorizontalDivider(Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
    }
}
