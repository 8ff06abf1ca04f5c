/*
 * Carries three optional values decoded from snake_case JSON keys through kotlinx.serialization.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their defaults: null for the ratio and level, false for the spike flag.
 */
@Serializable
data class RosterInjuryDto(
    @SerialName("acute_chronic_ratio")
    val acuteChronicRatio: Double? = null,
    @SerialName("recent_spike")
    val recentSpike: Boolean = false,
    @SerialName("risk_level")
    val riskLevel: String? = null,
)
