/*
 * A serializable pair of an id and a name, both required strings.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class BoardFilterOption(
    val id: String,
    val name: String,
)
