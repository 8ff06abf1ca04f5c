package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.coach.data.CreateSessionRequestDto

private class SessionsQueuedItem(private val items: List<CreateSessionRequestDto>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Renders a card for the queued create request at index.
        val queued = items[index]
        QueuedSessionCard(queued)
    }
}
