/*
 * Serializable crew record; the JSON key boat_class fills boatClass, and a missing reference
 * decodes as null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimingCrewDto(
    val id: String,
    val name: String,
    @SerialName("boat_class") val boatClass: String,
    val reference: GmtDto? = null,
)
