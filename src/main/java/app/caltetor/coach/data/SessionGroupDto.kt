/*
 * Serializable session group; a missing name field decodes as null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class SessionGroupDto(val id: String, val name: String? = null)
