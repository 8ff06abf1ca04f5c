package app.caltetor.coach.data

/** The full inbox response: entries plus meta. */
data class FeedbackInboxResponse(
    val data: List<FeedbackEntryDto> = emptyList(),
    val meta: FeedbackMetaDto = FeedbackMetaDto(),
)
