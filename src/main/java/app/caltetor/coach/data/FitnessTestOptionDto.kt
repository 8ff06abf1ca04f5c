package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fitness test the coach can pick: its type, an optional sport, the
 * result [fields] and optional [splits].
 */
@Serializable
data class FitnessTestOptionDto(
    @SerialName("test_type") val testType: String,
    @SerialName("test_type_label") val testTypeLabel: String,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("sport_type_label") val sportTypeLabel: String? = null,
    val fields: List<TestFieldDto> = emptyList(),
    val splits: TestSplitsDto? = null,
)
