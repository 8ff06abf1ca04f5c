/*
 * Holds one lane's finished race as a read-only value; the raw log bytes and per-leg results
 * default to empty unless supplied.
 */
package app.caltetor.core.pm5

data class RaceLaneResult(
    val machine: String,
    val workoutType: Int,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokeRate: Int,
    val splits: List<RaceSplit>,
    val workoutHash: String?,
    val falseStart: Boolean,
    val abandoned: Boolean,
    val countdownStart: Boolean,
    val logBytes: ByteArray = ByteArray(0),
    val legs: List<RaceLegResult> = emptyList(),
)
