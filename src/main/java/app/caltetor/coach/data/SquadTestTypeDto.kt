/*
 * Holds one squad test type decoded from JSON with snake_case keys by kotlinx.serialization.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When distances, default distance or the metres flag are absent, they decode as an empty list,
 * null and false.
 */
@Serializable
data class SquadTestTypeDto(
    @SerialName("test_type") val testType: String,
    val label: String,
    val distances: List<Int> = emptyList(),
    @SerialName("default_distance") val defaultDistance: Int? = null,
    @SerialName("result_is_metres") val resultIsMetres: Boolean = false,
)
