package app.caltetor.core.pm5

/**
 * Computed state for the Range bar.
 *
 * - [bandStart] and [bandEnd] bound the target band.
 * - [marker] is the live value, or null when none is available.
 * - [pinned] marks the marker as pinned to an edge of the bar.
 * - [verdict] and [step] are nullable.
 */
data class RangeBar(
    val bandStart: Double,
    val bandEnd: Double,
    val marker: Double?,
    val pinned: Boolean,
    val verdict: Verdict?,
    val step: RangeStep?,
)
