package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.StepTestDto

private suspend fun loadStepTests(api: CoachApi): List<StepTestDto> = api.stepTests()

private fun applyLoadedTests(
    load: Loadable<List<StepTestDto>>,
    tests: MutableState<List<StepTestDto>>,
) {
    // Throws ClassCastException unless load is Ready, so call only after loading succeeds.
    tests.value = (load as Loadable.Ready).value
}
