package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.coach.data.FeedbackEntryDto

/**
 * Renders the entry at the given lazy-list index as a FeedbackCard.
 */
class FeedbackInboxItem(
    private val items: List<FeedbackEntryDto>,
    private val onOpenAthlete: (FeedbackEntryDto) -> Unit,
    private val replying: MutableState<FeedbackEntryDto?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, item: Int) {
        val fb: FeedbackEntryDto = items[item]
        // The reply action is remembered per entry, so the card keeps one instance across
        // recompositions until `fb` changes.
        FeedbackCard(
            fb = fb,
            onOpenAthlete = onOpenAthlete,
            onReplyToTriage = remember(fb) { InboxReplyAction(fb, replying) },
            null,
        )
    }
}
