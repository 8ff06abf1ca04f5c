/*
 * Holds an id and a label that kotlinx.serialization can decode.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either is missing.
 */
@Serializable
data class CampCardDto(
    val id: String,
    val label: String,
)
