/*
 * Models one workout feedback record decoded by kotlinx.serialization, with flags derived from the
 * coach fields.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the JSON; completed then reads true and isSelf false.
 */
@Serializable
data class FeedbackEntryDto(
    val id: String,
    val athlete: FeedbackAthleteDto,
    @SerialName("is_self")
    val isSelf: Boolean = false,
    val workout: FeedbackWorkoutDto,
    val completed: Boolean = true,
    @SerialName("skip_reason")
    val skipReason: String? = null,
    val feel: Int? = null,
    val rpe: Int? = null,
    @SerialName("athlete_notes")
    val athleteNotes: String? = null,
    @SerialName("coach_notes")
    val coachNotes: String? = null,
    @SerialName("coach_reviewed_at")
    val coachReviewedAt: String? = null,
    @SerialName("inserted_at")
    val insertedAt: String? = null,
) {
    val reviewed: Boolean get() = coachReviewedAt != null
    /**
     * Null, empty or whitespace-only notes count as no reply.
     */
    val replied: Boolean get() = !coachNotes.isNullOrBlank()
}
