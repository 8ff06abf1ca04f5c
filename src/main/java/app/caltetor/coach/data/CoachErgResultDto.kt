/*
 * Carries one erg test result through kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only testType has no default, so decoding fails without it; other absent keys become null, or
 * false for verified.
 */
@Serializable
data class CoachErgResultDto(
    @SerialName("test_type")    val testType: String,
    @SerialName("time_seconds") val timeSeconds: Double? = null,
    val distance: Double? = null,
    @SerialName("split_seconds") val splitSeconds: Double? = null,
    @SerialName("stroke_rate")  val strokeRate: Int? = null,
    @SerialName("performed_at") val performedAt: String? = null,
    val verified: Boolean = false,
)
