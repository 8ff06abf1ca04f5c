package app.caltetor.coach.data

/**
 * Pure rules behind the feedback inbox: which entries survive a server push,
 * which reviewed cards show, and whether a live entry still belongs under the
 * active filter.
 */
object FeedbackInboxRules {
    /** The default (unfiltered) view shows only this many reviewed cards. */
    const val RECENT_REVIEWED = 5

    /**
     * What the reviewed section actually shows. With a filter active the whole
     * slice is shown; otherwise the reviewed pile is trimmed to the first few.
     */
    fun reviewedShown(reviewed: List<FeedbackEntryDto>, filtered: Boolean): List<FeedbackEntryDto> =
        if (filtered) reviewed else reviewed.take(RECENT_REVIEWED)

    /**
     * Re-apply the still-queued ops onto a freshly fetched inbox.
     */
    fun applyQueued(
        entries: List<FeedbackEntryDto>,
        queued: List<CoachOp>,
        now: String,
    ): List<FeedbackEntryDto> {
        // With nothing queued, the fetched list is returned as is, not copied.
        if (queued.isEmpty()) return entries
        // Ops fold in queue order, so a later reply's notes override an earlier one's; ops naming
        // no fetched entry change nothing.
        return entries.map { entry ->
            queued.fold(entry) { e, op ->
                when (op) {
                    is CoachOp.ReplyFeedback ->
                        if (op.feedbackId == e.id) {
                            // The elvis keeps any existing review time, so the fetched timestamp,
                            // or else the first queued op's now, wins over later ops.
                            e.copy(
                                coachNotes = op.notes,
                                coachReviewedAt = e.coachReviewedAt ?: now,
                            )
                        } else e
                    is CoachOp.AcknowledgeFeedback ->
                        if (op.feedbackId == e.id) e.copy(coachReviewedAt = e.coachReviewedAt ?: now) else e
                    else -> e
                }
            }
        }
    }

    /**
     * Does a live (possibly just-acknowledged) entry still belong in the active
     * filter's view? Pending means not yet reviewed, reviewed means acknowledged.
     * Unfiltered, every entry belongs.
     */
    fun stillMatches(entry: FeedbackEntryDto, filter: FeedbackFilter): Boolean =
        when (filter.status) {
            null -> true
            FeedbackStatus.Pending -> !entry.reviewed
            FeedbackStatus.Reviewed -> entry.reviewed
        }
}
