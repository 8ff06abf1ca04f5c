package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.StepTestDto

@Composable
private fun LazyItemScope.StepTestItem(index: Int, items: List<StepTestDto>, entered: SnapshotStateMap<String, Map<Int, Double>>, skippedRest: SnapshotStateMap<String, Boolean>, outbox: CoachOutbox) {
    val test = items[index]
    val enteredMap = entered[test.id] ?: emptyMap()
    // A test with no entry counts as rest not skipped.
    val rest = skippedRest[test.id] == true
    // remember(test) keeps the same handler objects while the test is equal and builds new ones
    // when it changes.
    StepTestRow(test, enteredMap, rest, remember(test) { SkipRestAction(skippedRest, test) }, outbox, remember(test) { EnteredValueHandler(entered, test) })
}
