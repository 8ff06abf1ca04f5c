package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An athlete's injury risk: the load figures and the factors behind it. */
@Serializable
data class CoachInjuryRiskDto(
    @SerialName("overall_score") val overallScore: Int = 0,
    @SerialName("risk_level") val riskLevel: String? = null,
    @SerialName("acute_load") val acuteLoad: Double? = null,
    @SerialName("chronic_load") val chronicLoad: Double? = null,
    @SerialName("acute_chronic_ratio") val acuteChronicRatio: Double? = null,
    @SerialName("training_monotony") val trainingMonotony: Double? = null,
    @SerialName("training_strain") val trainingStrain: Double? = null,
    @SerialName("recent_spike") val recentSpike: Boolean = false,
    @SerialName("risk_factors") val riskFactors: List<CoachRiskFactorDto> = emptyList(),
)
