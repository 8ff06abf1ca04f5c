package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * One pickable crew: its id, display name, boat class and number of seats.
 */
@Serializable
data class PickerCrew(
    val id: String,
    val name: String,
    val boatClass: String,
    val seats: Int,
    // This crew's reference model, or null when there is none.
    val reference: GmtDto? = null,
)
