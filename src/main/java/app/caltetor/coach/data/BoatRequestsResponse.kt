/*
 * Carries boat requests and boat groups, with canRequest false unless given.
 */
package app.caltetor.coach.data

data class BoatRequestsResponse(
    val data: List<BoatRequestDto> = emptyList(),
    val boatGroups: List<BoatGroupDto> = emptyList(),
    val canRequest: Boolean = false,
)
