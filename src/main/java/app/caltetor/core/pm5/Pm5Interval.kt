/*
 * Holds one workout interval as immutable data: a required kind and amount (unit plus integer
 * value), optional rest, and optional pace, stroke-rate, watts and heart-rate targets.
 */
package app.caltetor.core.pm5

/**
 * Only the first five parameters lack defaults, so callers name just the targets they set; unset
 * ones stay null, and heartRateBands defaults to an empty map.
 */
data class Pm5Interval(
    val step: String?,
    val kind: String,
    val unit: Pm5Unit,
    val value: Int,
    val restSeconds: Int?,
    val restOpen: Boolean = false,
    val paceSeconds: Double? = null,
    val strokeRateMin: Int? = null,
    val strokeRateMax: Int? = null,
    val watts: Double? = null,
    val paceMin: Double? = null,
    val paceMax: Double? = null,
    val wattsMin: Double? = null,
    val wattsMax: Double? = null,
    val heartRate: Int? = null,
    val heartRateMin: Int? = null,
    val heartRateMax: Int? = null,
    val heartRateZone: Int? = null,
    val restWatts: Double? = null,
    val wattsEnd: Double? = null,
    val heartRateBands: Map<String, HeartRateBand> = emptyMap()
)
