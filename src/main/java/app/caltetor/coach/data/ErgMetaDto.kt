/*
 * Serializable settings record: @SerialName maps snake_case JSON keys to camelCase properties, and
 * default values fill any field missing when decoding.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErgMetaDto(
    @SerialName("test_type") val testType: String = "2000m",
    @SerialName("age_group") val ageGroup: String? = null,
    val ranking: String = "raw",
    @SerialName("without_birth_date") val withoutBirthDate: Int = 0,
    @SerialName("machine_type") val machineType: String = "concept2",
    @SerialName("machine_types") val machineTypes: List<String> = listOf("concept2")
)
