/*
 * Click handler that passes its id to onPick, then sets openState to false.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState

private class PickerFieldPick(
    private val id: String,
    private val openState: MutableState<Boolean>,
    private val onPick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPick(id); openState.value = false
    }
}
