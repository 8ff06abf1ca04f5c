/*
 * Holds one workout's sport type, optional machine, limits and step list; every field except
 * sportType has a default, so callers must pass it.
 */
package app.caltetor.core.pm5

data class Pm5Source(
    val sportType: String?,
    val machine: String? = null,
    val steps: List<Pm5Step> = emptyList(),
    val durationSeconds: Int? = null,
    val distanceMeters: Int? = null,
    val dragFactor: Int? = null,
    val strokeRateMin: Int? = null,
    val strokeRateMax: Int? = null,
    val splitSeconds: Double? = null,
)
