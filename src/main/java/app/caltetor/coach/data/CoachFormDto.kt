/*
 * Holds coach form values for kotlinx serialization; absent fields decode to zero, or null for
 * formStatus.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachFormDto(
    val ctl: Int = 0,
    val atl: Int = 0,
    val tsb: Int = 0,
    @SerialName("form_status") val formStatus: String? = null
)
