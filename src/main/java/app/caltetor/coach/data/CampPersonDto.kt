/*
 * Serializable record of one camp person; when role is missing during decoding, it defaults to
 * null.
 */
package app.caltetor.coach.data

@kotlinx.serialization.Serializable
data class CampPersonDto(val id: String, val name: String, val role: String? = null)
