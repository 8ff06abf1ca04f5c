package app.caltetor.core.damage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Clears the focus whenever the user taps the area this handler is attached to. */
class FocusClearingTapHandler(private val focusManager: FocusManager) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onTap is supplied, so no double-tap or long-press handling is installed for this
        // area.
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
