package app.caltetor.coach.data

// A recipient that data can be shared with.
data class ShareRecipientDto(
    val id: String,
    val name: String,
    val club: String?
)
