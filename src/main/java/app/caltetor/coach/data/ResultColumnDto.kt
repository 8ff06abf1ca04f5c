/*
 * Carries one result column's label and its optional planned unit and value, read from snake_case
 * JSON keys.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing planned_value decodes as 0 rather than null.
 */
@Serializable
data class ResultColumnDto(
    val label: String,
    @SerialName("planned_unit") val plannedUnit: String? = null,
    @SerialName("planned_value") val plannedValue: Int = 0,
)
