/*
 * Serializable group option whose organizationId reads the JSON key organization_id; no field has
 * a default, so all must be present.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionGroupOptionDto(
    val id: String,
    val name: String,
    @SerialName("organization_id") val organizationId: String,
)
