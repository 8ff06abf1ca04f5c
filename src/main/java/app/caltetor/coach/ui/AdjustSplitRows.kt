package app.caltetor.coach.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Keeps one row of split inputs per planned split: drops rows from the end when the plan
 * shrinks and appends empty rows when it grows.
 */
fun adjustSplitRows(
    splitRows: SnapshotStateList<MutableMap<String, String>>,
    plan: List<PlannedSplit>,
) {
    // Rows pair with plan splits by position, so trimming from the end keeps earlier splits' typed
    // inputs.
    while (splitRows.size > plan.size) splitRows.removeLastOrNull()
    while (splitRows.size < plan.size) splitRows.add(mutableStateMapOf())
}
