package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Aggregated state of one athlete as shown to a coach. */
@Serializable
data class AthleteStateDto(
    val athlete: AthleteRefDto,
    val readiness: ReadinessDto? = null,
    @SerialName("readiness_trend") val readinessTrend: List<ReadinessPointDto> = emptyList(),
    val form: CoachFormDto? = null,
    @SerialName("form_series") val formSeries: List<FormPointDto> = emptyList(),
    @SerialName("injury_risk") val injuryRisk: CoachInjuryRiskDto? = null,
    val goals: List<CoachGoalDto> = emptyList(),
    @SerialName("upcoming_workouts") val upcomingWorkouts: List<CoachPlannedWorkoutDto> = emptyList(),
    @SerialName("strength_logs") val strengthLogs: List<CoachStrengthLogDto> = emptyList(),
    @SerialName("pain_reports") val painReports: List<CoachPainReportDto> = emptyList(),
    @SerialName("today_wellness") val todayWellness: WellnessDto? = null,
    @SerialName("wellness_series") val wellnessSeries: List<WellnessDto> = emptyList(),
    @SerialName("recent_activities") val recentActivities: List<CoachActivityDto> = emptyList(),
    @SerialName("open_alerts") val openAlerts: Int = 0,
    val alerts: List<AthleteAlertDto> = emptyList(),
    @SerialName("morning_hrv") val morningHrv: app.caltetor.coach.data.MorningHrvDto? = null,
    @SerialName("critical_power") val criticalPower: app.caltetor.coach.data.CriticalPowerDto? = null,
)
