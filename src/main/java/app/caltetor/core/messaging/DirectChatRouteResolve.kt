package app.caltetor.core.messaging

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.DirectRoomResult

/** Resolves the direct room with the other user and stores the result in the state. */
internal suspend fun resolveDirectChatRoute(
    controller: MessagingController,
    otherUserId: String,
    state: MutableState<DirectRoomResult?>,
) {
    // Written only after resolveDirectRoom returns; if it throws, the previous value remains.
    state.value = controller.resolveDirectRoom(otherUserId)
}
