/*
 * Decodes a course; with no @SerialName, JSON keys must match property names exactly.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CoachCourseDto(
    val id: String,
    val name: String,
    val sportType: String?,
    val distanceM: Double,
    val organizationName: String?,
)
