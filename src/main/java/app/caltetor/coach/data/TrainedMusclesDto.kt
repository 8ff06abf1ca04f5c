package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * The muscles trained, as two flat slug lists. Both lists are always present (possibly empty).
 */
@Serializable
data class TrainedMusclesDto(
    /** Muscle slugs that bore the hardest work. */
    val primary: List<String> = emptyList(),
    /** Other targeted muscle slugs. */
    val secondary: List<String> = emptyList(),
) {
    /** True when both lists are empty. */
    val isEmpty: Boolean get() = primary.isEmpty() && secondary.isEmpty()
}
