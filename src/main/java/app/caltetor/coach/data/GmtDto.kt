/*
 * Carries one serializable record of numeric, text and age values for kotlinx.serialization.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to null, zero or false instead
 * of failing.
 */
@Serializable
data class GmtDto(
    val percent: Double? = null,
    val band: Int = 0,
    val seconds: Double? = null,
    val marker: String? = null,
    val category: String? = null,
    @SerialName("average_age")
    val averageAge: Int? = null,
    @SerialName("age_band")
    val ageBand: String? = null,
    @SerialName("from_2000")
    val from2000: Boolean = false,
)
