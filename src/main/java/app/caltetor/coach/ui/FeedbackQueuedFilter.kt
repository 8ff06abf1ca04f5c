package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.FeedbackEntryDto
import app.caltetor.coach.data.FeedbackFilter
import app.caltetor.coach.data.FeedbackInboxRules
import kotlinx.datetime.Clock

/**
 * Overlays queued replies/acks using the same rules as [FeedbackInboxRules], with the
 * current wall-clock time as `now`, then drops entries that no longer match [filter].
 */
internal suspend fun filterWithQueued(
    list: List<FeedbackEntryDto>,
    outbox: CoachOutbox,
    filter: FeedbackFilter,
): List<FeedbackEntryDto> {
    // Instant.toString() gives an ISO-8601 string, the form passed to applyQueued as the overlay
    // time.
    val now = Clock.System.now().toString()
    val q = outbox.queuedFeedbackAnswers()
    val overlaid = FeedbackInboxRules.applyQueued(list, q, now)
    // Filter after overlaying, so entries are judged on their state with queued answers applied,
    // not on the server copy.
    return overlaid.filter { FeedbackInboxRules.stillMatches(it, filter) }
}
