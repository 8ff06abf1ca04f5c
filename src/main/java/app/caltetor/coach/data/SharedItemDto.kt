/*
 * Serializable shared-item record: type, id and name are required, and the other four fields are
 * nullable.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class SharedItemDto(
    val type: String,
    val id: String,
    val name: String,
    val eventDate: String?,
    val sharedBy: String?,
    val club: String?,
    val sharedAt: String?,
)
