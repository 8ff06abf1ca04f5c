package app.caltetor.coach.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caltetor.coach.data.StepTestDto

private class EnteredValueHandler(private val entered: SnapshotStateMap<String, Map<Int, Double>>, private val test: StepTestDto) : (Int, Double) -> Unit {
    override fun invoke(index: Int, value: Double) {
        // Writes a new map so the state map sees a change. A repeated index overwrites its value.
        entered[test.id] = (entered[test.id] ?: emptyMap()) + (index to value)
    }
}
