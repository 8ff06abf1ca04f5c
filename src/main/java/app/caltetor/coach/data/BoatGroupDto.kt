package app.caltetor.coach.data

/**
 * One boat group of the coach board: an organization and its borrowable boats.
 */
data class BoatGroupDto(
    val organization: String = "",
    val boats: List<BorrowableBoatDto> = emptyList(),
)
