/*
 * Holds one lap's summary decoded from serialized data, mapping snake_case keys such as lap_number
 * to Kotlin properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class CoachLapDto(
    @SerialName("lap_number")
    val lapNumber: Int? = null,
    val duration: Double? = null,
    val distance: Double? = null,
    @SerialName("avg_heartrate")
    val avgHeartrate: Double? = null,
    @SerialName("avg_power")
    val avgPower: Double? = null,
    val machine: String? = null
)
