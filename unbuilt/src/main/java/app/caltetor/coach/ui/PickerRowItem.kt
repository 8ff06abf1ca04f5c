/*
 * Draws one row of a lazy list of lactate records: a checkbox and a text line with date, time,
 * lactate value and phase. Picks are record ids held in a shared SnapshotStateList, so a row tap
 * or a checkbox change edits that list and recomposes the rows that read it.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.lactate.LactateRecord

class PickerRowItem(
    private val items: List<LactateRecord>,
    private val picked: SnapshotStateList<Int>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items.
        val r = items[i]
        // The click lambda is remembered per (picked, r), so it is rebuilt only when the list
        // instance or the record at this index changes.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp) // minimum touch-target height
                .clickable(onClick = remember(picked, r) {
                    {
                        if (r.id in picked) picked.remove(r.id)
                        else picked.add(r.id)
                    }
                }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checked state is read from picked rather than kept locally.
            Checkbox(
                checked = r.id in picked,
                onCheckedChange = remember(picked, r) { { checked ->
                    if (checked) picked.add(r.id) else picked.remove(r.id)
                } },
            )
            Text(
                "${r.at.date}  ${two(r.at.hour)}:${two(r.at.minute)}   " +
                    "${lactate(r.lactate)} mmol/L   ${phase(r.phase)}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
