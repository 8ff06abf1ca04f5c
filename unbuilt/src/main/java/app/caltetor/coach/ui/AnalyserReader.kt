package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.core.ble.FoundDevice
import kotlinx.coroutines.CoroutineScope

/** Reads one result from `device` into `state` (Reading progress → the terminal result). */
internal class AnalyserReader(
    private val device: FoundDevice,
    private val state: MutableState<AnalyserState>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each progress callback overwrites `state` with a Reading value.
        val r = read(device) { result: Int, seen: Int ->
            state.value = AnalyserState.Reading(result, seen)
        }
        // Runs only once `read` returns, so its result replaces the last Reading.
        state.value = r
    }
}
