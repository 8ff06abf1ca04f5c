/*
 * Holds stream values and timestamps as nullable lists that default to empty.
 */
package app.caltetor.coach.data

data class CoachStreamDto(
    val data: List<Double?> = emptyList(),
    val timestamps: List<Double?> = emptyList(),
)
