/*
 * Renders one picker option as a radio row; a click reports its value, then closes the picker
 * through the shared open state.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** One option row of the picker list: shows the label and picks the value when clicked. */
class PickerFieldItem(
    private val items: List<Pair<String, String>>,
    private val selected: String,
    private val onPick: (String) -> Unit,
    private val open: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // Each pair holds the value first and the label second; index must lie within items.
        val (value, label) = items[index]
        // Checked only when value equals selected exactly.
        RadioRow(
            label = label,
            selected = value == selected,
            onClick = {
                onPick(value)
                open.value = false
            },
        )
    }
}
