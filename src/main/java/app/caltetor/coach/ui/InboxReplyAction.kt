package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.FeedbackEntryDto

/**
 * `onReply` action for a feedback card: marks [entry] as the entry being replied to.
 */
internal class InboxReplyAction(
    private val entry: FeedbackEntryDto,
    private val replying: MutableState<FeedbackEntryDto?>,
) : () -> Unit {
    /**
     * Overwrites the shared state, so a later tap on another card replaces this entry.
     */
    override fun invoke() {
        replying.value = entry
    }
}
