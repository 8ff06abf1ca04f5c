package app.caltetor.coach.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caltetor.coach.data.StepTestDto

/**
 * Sets the skip flag for this test's id; nothing here clears it.
 */
private class SkipRestAction(private val skippedRest: SnapshotStateMap<String, Boolean>, private val test: StepTestDto) : () -> Unit {
    override fun invoke() {
        skippedRest[test.id] = true
    }
}
