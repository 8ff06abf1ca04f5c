/*
 * Serializable record of one effort over a course, tied to an activity, with a required elapsed
 * time and PR flag and mostly nullable measures.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CoachCourseEffortDto(
    val id: String,
    val activityId: String,
    val startedAt: String?,
    val elapsedS: Double,
    val split500S: Double?,
    val paceSPerKm: Double?,
    val speedMs: Double?,
    val strokeRate: Double?,
    val avgHeartrate: Int?,
    val windAlongMs: Double?,
    val isPr: Boolean,
)
