/*
 * Deserializes an athlete id with optional first and last names, which are combined into one
 * display name.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Minimal athlete shape. */
@Serializable
data class SquadAthleteDto(
    val id: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
) {
    /**
     * Null parts are skipped before joining, so two nulls yield an empty string.
     */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()
}
