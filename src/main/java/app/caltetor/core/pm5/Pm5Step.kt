/*
 * Describes one workout step; a step can hold child steps in its own steps list, so a workout
 * forms a tree of any depth.
 */
package app.caltetor.core.pm5

/**
 * Only type must be given; durationType starts as "open", repeat as 0 and steps as an empty list.
 */
data class Pm5Step(
    val type: String,
    val durationType: String = "open",
    val durationSeconds: Int? = null,
    val durationMeters: Int? = null,
    val durationCalories: Int? = null,
    val targetType: String? = null,
    val targetValue: Double? = null,
    val targetValueTo: Double? = null,
    val secondaryTargetType: String? = null,
    val secondaryTargetValue: Double? = null,
    val strokeRateMin: Int? = null,
    val strokeRateMax: Int? = null,
    val repeat: Int = 0,
    val steps: List<Pm5Step> = emptyList(),
)
