/*
 * Holds optional watch and operate URLs; either is null when not given.
 */
package app.caltetor.coach.data

data class TimingShareDto(
    val watchUrl: String? = null,
    val operateUrl: String? = null,
)
