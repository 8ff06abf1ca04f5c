/*
 * Draws one athlete's entry in a lazy list. It looks up the athlete's row draft, runs it through
 * SquadErgMath.row, then passes the draft, the computed piece and the errors to AthleteRow. The
 * rows map and the two state holders belong to the caller, so edits made here change state the
 * rest of the screen reads.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caltetor.coach.data.SquadAthleteDto
import app.caltetor.coach.data.SquadErgMath
import app.caltetor.coach.data.SquadRowDto
import app.caltetor.coach.data.SquadTestTypeDto
import kotlin.collections.emptyList

private class AthleteItemContent(
    private val items: List<SquadAthleteDto>,
    private val rows: SnapshotStateMap<String, SquadRowDto>,
    private val type: SquadTestTypeDto,
    private val chosenDistance: Int?,
    private val serverErrors: MutableState<Map<String, List<String>>>,
    private val checkRows: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val dto = items[index]
        // An athlete with no stored row gets a blank default row, and it is only written to the
        // map once onChange fires.
        val row = rows[dto.id] ?: SquadRowDto(dto.id, "")
        val result = SquadErgMath.row(type, chosenDistance, row)
        // Server errors come first; otherwise the local check's fields, once rows are being checked.
        val errors = serverErrors.value[dto.id]
            ?: (result as? SquadErgMath.Row.Invalid)
                ?.fields?.takeIf { checkRows.value }
            ?: emptyList()
        // Only an Ok result yields a piece, so invalid rows show no computed value.
        val piece = (result as? SquadErgMath.Row.Ok)
            ?.piece
        // Remembering the lambda per athlete keeps the same instance across recompositions until
        // dto changes.
        val change: (SquadRowDto) -> Unit = remember(dto) {
            {
                rows[dto.id] = it
                // Editing a row drops that athlete's server errors, so afterwards only the local
                // check can show errors for it.
                serverErrors.value = serverErrors.value - dto.id
            }
        }
        AthleteRow(
            athlete = dto,
            type = type,
            row = row,
            computed = piece,
            errors = errors,
            onChange = change,
        )
    }
}
