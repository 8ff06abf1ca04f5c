package app.caltetor.coach.data

import app.caltetor.core.design.AdherenceScores
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How closely a completed activity followed its planned workout: the overall score and the score
 * of each part. [sets] is filled only where the plan was scored by strength sets.
 */
@Serializable
data class CoachAdherenceDto(
    val score: Int? = null,
    val duration: Int? = null,
    val distance: Int? = null,
    val tss: Int? = null,
    val intervals: Int? = null,
    val sets: Int? = null,
    @SerialName("sport_match") val sportMatch: Boolean? = null,
    @SerialName("auto_linked") val autoLinked: Boolean = false,
) {
    /** The same scores in the shape the adherence summary shows. */
    fun toScores(): AdherenceScores =
        AdherenceScores(score, duration, distance, tss, intervals, sets, sportMatch, autoLinked)
}
