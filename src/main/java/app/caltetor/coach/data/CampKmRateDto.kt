package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A per-kilometre mileage rate in cents with its validity period.
 */
@Serializable
data class CampKmRateDto(
    @SerialName("per_km_cents") val perKmCents: Long? = null,
    @SerialName("valid_from") val validFrom: String,
    @SerialName("valid_until") val validUntil: String? = null,
)
