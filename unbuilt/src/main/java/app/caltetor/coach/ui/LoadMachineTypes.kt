package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachErgResponse

/**
 * Throws ClassCastException unless load is Loadable.Ready; callers must check first.
 */
private suspend fun loadMachineTypes(load: Loadable<CoachErgResponse>, machines: MutableState<List<String>>) {
    machines.value = (load as Loadable.Ready).value.meta.machineTypes
}
