/*
 * Serializable boat entry for a seat race; ref, position and label must be present when decoding,
 * and the other fields default to null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable data class SeatRaceBoatDto(
    val id: String? = null,
    val ref: String,
    val position: Int,
    val label: String,
    val equipmentId: String? = null,
    val crewId: String? = null,
    val coxId: String? = null,
    val coxName: String? = null
)
