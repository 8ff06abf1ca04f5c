package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Lightweight athlete record for an athlete picker, serialized as
 * `{ id, name }`.
 */
@Serializable
data class PickerAthlete(
    val id: String,
    val name: String,
)
