package app.caltetor.coach.data

/** Total, pending and reviewed counts of inbox entries. */
data class FeedbackMetaDto(
    val total: Int = 0,
    val pending: Int = 0,
    val reviewed: Int = 0,
)
