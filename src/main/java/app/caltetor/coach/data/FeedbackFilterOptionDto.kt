/*
 * Serializable id with an optional name; a missing name decodes as null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackFilterOptionDto(
    val id: String,
    val name: String? = null,
)
