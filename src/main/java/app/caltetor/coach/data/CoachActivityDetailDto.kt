/*
 * Describes the JSON shape of one activity's full detail, decoded with kotlinx.serialization. Each
 * snake_case key is mapped onto a camelCase property through SerialName, and property names are
 * used as-is where no SerialName is given. Laps, sets, muscles, coach messages, seat races,
 * feedback, the planned workout, sources and source differences are nested DTO types from the same
 * package.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required. A missing scalar decodes as null, a missing list as an empty list, muscles
 * as a default TrainedMusclesDto, and sourceConflictOpen as false. Both start times stay as raw
 * strings, so any parsing happens in the code that reads them.
 */
@Serializable
data class CoachActivityDetailDto(
  val id: String,
  val name: String? = null,
  @SerialName("source_name") val sourceName: String? = null,
  @SerialName("sport_type") val sportType: String? = null,
  val subtype: String? = null,
  @SerialName("started_at") val startedAt: String? = null,
  @SerialName("started_at_local") val startedAtLocal: String? = null,
  val duration: Double? = null,
  val distance: Double? = null,
  @SerialName("elevation_gain") val elevationGain: Double? = null,
  val calories: Int? = null,
  @SerialName("avg_heartrate") val avgHeartrate: Double? = null,
  @SerialName("max_heartrate") val maxHeartrate: Double? = null,
  @SerialName("avg_power") val avgPower: Double? = null,
  @SerialName("max_power") val maxPower: Double? = null,
  @SerialName("normalized_power") val normalizedPower: Double? = null,
  @SerialName("avg_cadence") val avgCadence: Double? = null,
  val tss: Double? = null,
  @SerialName("intensity_factor") val intensityFactor: Double? = null,
  val trimp: Double? = null,
  @SerialName("trimp_method") val trimpMethod: String? = null,
  val description: String? = null,
  val laps: List<CoachLapDto> = emptyList(),
  val sets: List<CoachActivitySetDto> = emptyList(),
  val muscles: TrainedMusclesDto = TrainedMusclesDto(),
  @SerialName("coach_messages") val coachMessages: List<ActivityCoachMessageDto> = emptyList(),
  @SerialName("seat_races") val seatRaces: List<ActivitySeatRaceDto> = emptyList(),
  @SerialName("workout_feel") val workoutFeel: Int? = null,
  @SerialName("workout_rpe") val workoutRpe: Int? = null,
  @SerialName("workout_feedback") val workoutFeedback: CoachActivityFeedbackDto? = null,
  @SerialName("planned_workout") val plannedWorkout: CoachCompletedWorkoutDto? = null,
  val sources: List<CoachActivitySourceDto> = emptyList(),
  @SerialName("source_conflict_open") val sourceConflictOpen: Boolean = false,
  @SerialName("source_differences") val sourceDifferences: List<CoachSourceDifferenceDto> = emptyList(),
  @SerialName("choice_types") val choiceTypes: List<String> = emptyList(),
  @SerialName("source_kinds") val sourceKinds: List<String> = emptyList(),
)
