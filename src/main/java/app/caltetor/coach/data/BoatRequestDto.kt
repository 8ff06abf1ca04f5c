/*
 * Holds one boat request: status defaults to pending, and the messages, request time, boat, crew
 * and owning organization may each be null.
 */
package app.caltetor.coach.data

data class BoatRequestDto(
    val id: String,
    val status: String = "pending",
    val message: String? = null,
    val responseMessage: String? = null,
    val requestedAt: String? = null,
    val equipment: BorrowableBoatDto? = null,
    val crew: BoatRequestCrewDto? = null,
    val owningOrganization: CrewPersonDto? = null,
)
