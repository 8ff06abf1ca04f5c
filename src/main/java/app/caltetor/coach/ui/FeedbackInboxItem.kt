package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.FeedbackEntryDto
import app.caltetor.coach.data.FeedbackFilter
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.FeedbackInboxItem(
    items: List<FeedbackEntryDto>,
    index: Int,
    onOpenAthlete: (FeedbackEntryDto) -> Unit,
    entries: SnapshotStateList<FeedbackEntryDto>,
    filter: FeedbackFilter,
    scope: CoroutineScope,
    outbox: CoachOutbox,
    now: String,
    replying: MutableState<FeedbackEntryDto?>,
) {
    val e = items[index]
    // Callbacks are remembered per row entry so each card keeps acting on its own entry.
    val onReply = remember(e) { InboxReplyAction(e, replying) }
    // Keyed on every captured value, so a new now or filter rebuilds the callback instead of
    // reusing stale ones. Each tap builds the op with a new client ref and passes a copy whose
    // review time is now.
    val onAcknowledge = remember(entries, filter, scope, outbox, e, now) {
        { answered(entries, filter, scope, outbox, e.copy(coachReviewedAt = now), CoachOp.AcknowledgeFeedback(CoachOutbox.newClientRef(), e.id)) }
    }
    FeedbackCard(e, onOpenAthlete, onReply, onAcknowledge)
}
