/*
 * Converts protobuf messages for coaching, live timing, crew predictions, sessions, camps and
 * fitness tests into JSON DTOs, and builds a few protobuf requests from incoming DTOs. Each public
 * toDto reads its fields by name and hands nested messages to private toDto extensions, so one
 * call maps a whole message tree. Absent sub-messages usually stay null through `?.toDto()`,
 * though some are replaced by an empty DTO or a fixed default. Empty proto strings become null or
 * a fixed default string, and toProto turns null optional strings back into "" with orEmpty. No
 * state is shared between the functions, so they can be called in any order.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.AssignedWorkout
import app.caltetor.proto.v1.AthleteAvailability
import app.caltetor.proto.v1.AttendanceCounts
import app.caltetor.proto.v1.AttendeeChangeRequest
import app.caltetor.proto.v1.AvailabilityDay
import app.caltetor.proto.v1.CampReceipt
import app.caltetor.proto.v1.CoachCamp
import app.caltetor.proto.v1.CoachChangeRequest
import app.caltetor.proto.v1.CoachSession
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.PendingReschedule
import app.caltetor.proto.v1.SessionAttendee
import app.caltetor.proto.v1.SessionCrew
import app.caltetor.proto.v1.SessionEvidence
import app.caltetor.proto.v1.SessionRef
import app.caltetor.proto.v1.SessionWorkout
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutSummary
import app.caltetor.proto.v1.WorkoutTemplate
import app.caltetor.proto.v1.coach.AccessRequestList
import app.caltetor.proto.v1.coach.ActivitySummary
import app.caltetor.proto.v1.coach.Adherence
import app.caltetor.proto.v1.coach.Alert
import app.caltetor.proto.v1.coach.AlertList
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.BoatRequest
import app.caltetor.proto.v1.coach.BoatRequestList
import app.caltetor.proto.v1.coach.BorrowableBoat
import app.caltetor.proto.v1.coach.CoachAlert
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.CrewLog
import app.caltetor.proto.v1.coach.CrewLogEntry
import app.caltetor.proto.v1.coach.CrewPerson
import app.caltetor.proto.v1.coach.DailySummary
import app.caltetor.proto.v1.coach.FeedbackEntry
import app.caltetor.proto.v1.coach.FeedbackFilters
import app.caltetor.proto.v1.coach.FeedbackInbox
import app.caltetor.proto.v1.coach.FlaggedAthlete
import app.caltetor.proto.v1.coach.Form
import app.caltetor.proto.v1.coach.Goal
import app.caltetor.proto.v1.coach.InjuryRisk
import app.caltetor.proto.v1.coach.PainReport
import app.caltetor.proto.v1.coach.PlannedWorkout
import app.caltetor.proto.v1.coach.RiskFactor
import app.caltetor.proto.v1.coach.Roster
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.coach.StrengthLog
import app.caltetor.proto.v1.coach.SummaryAthlete
import app.caltetor.proto.v1.erg.PowerModel
import app.caltetor.proto.v1.gold_medal.CrewReference
import app.caltetor.proto.v1.gold_medal.GmtValue
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.prediction.CrewPrediction
import app.caltetor.proto.v1.prediction.CrewPredictions
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.tests.AgeAdjusted
import app.caltetor.proto.v1.tests.ErgLeaderboard
import app.caltetor.proto.v1.tests.ErgLeaderboardRow
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.proto.v1.tests.FitnessTestOptions
import app.caltetor.proto.v1.tests.RecordSquadErgTestRequest
import app.caltetor.proto.v1.tests.SquadErgTestRow
import app.caltetor.proto.v1.tests.TestField
import app.caltetor.proto.v1.tests.TestResults
import app.caltetor.proto.v1.timing.TimingCapture
import app.caltetor.proto.v1.timing.TimingCrew
import app.caltetor.proto.v1.timing.TimingSession
import app.caltetor.proto.v1.timing.TimingShare
import app.caltetor.proto.v1.timing.TimingSkipped
import app.caltetor.proto.v1.wellness.Readiness
import app.caltetor.proto.v1.wellness.WellnessEntry

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Protobuf coach messages ([app.caltetor.proto.v1.coach] plus timing, trends and squad
 * tests) → JSON DTO mappers. Each mapper picks explicit fields, no reflective coercion;
 * empty proto strings become null.
 */

private fun String.orNull(): String? = ifEmpty { null }
// ── Live timing ─────────────────────────────────────────────────────────

fun TimingSession.toDto(): TimingSessionDto = TimingSessionDto(
    id = id,
    clientRef = client_ref.orNull(),
    name = name,
    eventDate = event_date,
    sportType = sport_type.ifEmpty { "rowing" },
    testType = test_type.orNull(),
    distanceM = distance_m,
    startedAt = started_at.orNull(),
    finishedAt = finished_at.orNull(),
    closedAt = closed_at.orNull(),
    status = status.ifEmpty { "draft" },
    defaultVisibility = default_visibility.ifEmpty { "private" },
    notes = notes.orNull(),
    watchUrl = watch_url.orNull(),
    operateUrl = operate_url.orNull(),
    captureCount = capture_count,
    assignedCount = assigned_count,
    captures = captures.map { it.toDto() },
    skipped = skipped.map { it.toDto() },
    seatRaceId = seat_race_id.orNull(),
    seatRacePiece = seat_race_piece,
)

/**
 * Maps one timing capture. Visibility falls back to "private" and kind to "finish" when empty, and
 * a missing crew or gmt stays null. Athletes are mapped inline below.
 */
private fun TimingCapture.toDto() = TimingCaptureDto(
    captureRef = capture_ref,
    clientRef = client_ref.orNull(),
    elapsedMs = elapsed_ms,
    label = label.orNull(),
    note = note.orNull(),
    visibility = visibility.ifEmpty { "private" },
    promoted = promoted,
    crew = crew?.toDto(),
    athletes = athletes.map {
        // Each athlete keeps its row id as sent, while the athlete id, name and seat become null
        // when empty. A capture can therefore list an athlete by name with no linked athlete id.
        TimingAthleteDto(
            id = it.id,
            athleteId = it.athlete_id.orNull(),
            athleteName = it.athlete_name.orNull(),
            seatPosition = it.seat_position.orNull(),
        )
    },
    gmt = gmt?.toDto(),
    kind = kind.ifEmpty { "finish" },
)

/**
 * Name and boat class pass through unchanged even when empty. The GMT reference goes through the
 * CrewReference mapper, which fills seconds rather than percent.
 */
private fun TimingCrew.toDto() = TimingCrewDto(
    id = id,
    name = name,
    boatClass = boat_class,
    reference = reference?.toDto(),
)

/**
 * Every field here is nullable in the DTO, so a skipped entry with no recorded reason gives reason
 * = null rather than "".
 */
private fun TimingSkipped.toDto() = TimingSkippedDto(
    clientRef = client_ref.orNull(),
    athleteId = athlete_id.orNull(),
    name = name.orNull(),
    reason = reason.orNull(),
)

/**
 * Both share URLs become null when empty, so the client can tell a share link that was never
 * issued from one that exists.
 */
fun TimingShare.toDto() = TimingShareDto(
    watchUrl = watch_url.orNull(),
    operateUrl = operate_url.orNull(),
)

/**
 * Copies kind and rotate straight into the wire request, with no defaults applied.
 */
fun ShareTimingRequest.toProto() = app.caltetor.proto.v1.timing.ShareTimingRequest(
    kind = kind, rotate = rotate,
)

/**
 * A null id becomes "" because the proto field is a plain string. Every other field is copied as
 * given, and each split is rebuilt below.
 */
fun SyncTimingRequest.toProto() = app.caltetor.proto.v1.timing.SyncTimingRequest(
    id = id.orEmpty(),
    client_ref = clientRef,
    name = name,
    event_date = eventDate,
    sport_type = sportType,
    started_at = startedAt,
    finished_at = finishedAt,
    default_visibility = defaultVisibility,
    splits = splits.map {
        // Each split is copied field for field, and its athlete and crew id lists pass through
        // without filtering or checks.
        app.caltetor.proto.v1.timing.SyncTimingSplit(
            client_ref = it.clientRef,
            elapsed_ms = it.elapsedMs,
            athlete_ids = it.athleteIds,
            crew_ids = it.crewIds,
            label = it.label,
            visibility = it.visibility,
        )
    },
    deleted = deleted,
    distance_m = distanceM,
)

// ── Crew predictions (trends) ───────────────────────────────────────────

fun CrewPredictions.toDto() = CrewPredictionsDto(
    targets = targets,
    crews = crews.map { it.toDto() },
)

/**
 * Predictions become CrewTimeDto pairs built positionally as (distance_m, seconds), so that
 * argument order must match the DTO constructor. An empty name or last_on becomes null, and
 * athletes become (id, name) pairs.
 */
private fun CrewPrediction.toDto() = CrewPredictionDto(
    boatClass = boat_class,
    name = name.orNull(),
    athletes = athletes.map { CrewPredictionAthleteDto(it.id, it.name) },
    pieces = pieces,
    lastOn = last_on.orNull(),
    predictions = predictions.map { CrewTimeDto(it.distance_m, it.seconds) },
    offsetPer500 = offset_per_500,
    gmt = gmt?.toDto(),
)

/**
 * average_age is kept only when above zero: 0 gives averageAge = null and 27 stays 27. Marker,
 * category and age band become null when empty.
 */
private fun GmtValue.toDto() = GmtDto(
    percent = percent,
    band = band,
    marker = marker.orNull(),
    category = category.orNull(),
    averageAge = average_age.takeIf { it > 0 },
    ageBand = age_band.orNull(),
    from2000 = from_2000,
)

/**
 * CrewReference reuses GmtDto but fills seconds instead of percent, band and from2000. Those
 * omitted parameters take the DTO's defaults, and the same above-zero rule applies to average_age.
 */
private fun CrewReference.toDto() = GmtDto(
    seconds = seconds,
    marker = marker.orNull(),
    category = category.orNull(),
    averageAge = average_age.takeIf { it > 0 },
)

// ── Coach athlete detail ────────────────────────────────────────────────

fun AthleteState.toDto() = AthleteStateDto(
    athlete = athlete?.let { AthleteRefDto(it.id, it.first_name.orNull(), it.last_name.orNull(), it.avatar_url.orNull(), it.removable) } ?: AthleteRefDto(""),
    readiness = readiness?.toDto(),
    readinessTrend = readiness_trend.map { ReadinessPointDto(it.date.orNull(), it.score, it.band.orNull()) },
    form = form?.toDto(),
    formSeries = form_series.map { FormPointDto(it.ctl, it.atl, it.tsb) },
    injuryRisk = injury_risk?.toDto(),
    goals = goals.map { it.toDto() },
    upcomingWorkouts = upcoming_workouts.map { it.toDto() },
    strengthLogs = strength_logs.map { it.toDto() },
    painReports = pain_reports.map { it.toDto() },
    todayWellness = today_wellness?.toDto(),
    wellnessSeries = wellness_series.map { it.toDto() },
    recentActivities = recent_activities.map { it.toDto() },
    openAlerts = open_alerts,
    alerts = alerts.map { it.toDto() },
    morningHrv = morning_hrv?.toDto(),
    criticalPower = critical_power?.toDto(),
)

/**
 * The power-model numbers are copied as they are. as_of and source become null when empty, and
 * cp_change is passed through as cpChange.
 */
private fun PowerModel.toDto() = CriticalPowerDto(
    cp = cp, wPrime = w_prime, pmax = pmax,
    see = see, asOf = as_of.orNull(), source = source.orNull(),
    cpChange = cp_change,
)

/**
 * Date, band and confidence become null when empty, while the score is copied directly.
 */
private fun Readiness.toDto() = ReadinessDto(date = date.orNull(), score = score, band = band.orNull(), confidence = confidence.orNull())

/**
 * The three load numbers ctl, atl and tsb are copied as they are, and only the status label
 * becomes null when empty.
 */
private fun Form.toDto() = CoachFormDto(ctl = ctl, atl = atl, tsb = tsb, formStatus = form_status.orNull())

/**
 * Load, ratio, monotony and strain values are copied directly. Each risk factor is mapped by the
 * RiskFactor mapper below.
 */
private fun InjuryRisk.toDto() = CoachInjuryRiskDto(
    overallScore = overall_score, riskLevel = risk_level.orNull(),
    acuteLoad = acute_load, chronicLoad = chronic_load, acuteChronicRatio = acute_chronic_ratio,
    trainingMonotony = training_monotony, trainingStrain = training_strain,
    recentSpike = recent_spike, riskFactors = risk_factors.map { it.toDto() },
)

/**
 * Type, severity and description become null when empty. The count, max pain and the two related
 * flags pass through.
 */
private fun RiskFactor.toDto() = CoachRiskFactorDto(
    type = type.orNull(), severity = severity.orNull(), description = description.orNull(),
    count = count, maxPain = max_pain, activityRelated = activity_related, raceRelated = race_related,
)

/**
 * The goal title is kept even when empty, unlike the other string fields here, which become null.
 */
private fun Goal.toDto() = CoachGoalDto(
    id = id, title = title, goalType = goal_type.orNull(), sportType = sport_type.orNull(),
    targetDate = target_date.orNull(), targetValue = target_value, targetUnit = target_unit.orNull(),
    status = status.orNull(), progressPercentage = progress_percentage,
)

/**
 * Builds the same DTO as WorkoutSummary.toCoachPlannedDto from a different source type. Any field
 * added to one should be added to the other so both paths give the same shape.
 */
private fun PlannedWorkout.toDto() = CoachPlannedWorkoutDto(
    id = id, scheduledDate = scheduled_date.orNull(), status = status.orNull(), name = name.orNull(),
    workoutType = workout_type.orNull(), sportType = sport_type.orNull(),
    targetDuration = target_duration, targetDistance = target_distance, targetTss = target_tss,
    targetElevationGainM = target_elevation_gain_m, targetGradientPercent = target_gradient_percent,
    targetCarbsGPerHour = target_carbs_g_per_hour, requestedDate = requested_date.orNull(),
    rescheduleNote = reschedule_note.orNull(),
)

/**
 * Exercises and their sets are mapped two levels deep. Exercise names pass through unchanged, and
 * set number, weight and reps are copied directly.
 */
private fun StrengthLog.toDto() = CoachStrengthLogDto(
    id = id, name = name, date = date.orNull(), durationSeconds = duration_seconds,
    exercises = exercises.map { ex ->
        CoachStrengthExerciseDto(name = ex.name, sets = ex.sets.map { s ->
            CoachStrengthSetDto(setNumber = s.set_number, weightKg = s.weight_kg, reps = s.reps)
        })
    },
)

/**
 * Status and statusLabel are copied raw, while side, pain type, onset, resolution date and
 * description become null when empty. The DTO's open flag comes from the proto field open_.
 */
private fun PainReport.toDto() = CoachPainReportDto(
    id = id, bodyRegionLabel = body_region_label, sideLabel = side_label.orNull(),
    painLevel = pain_level, painTypeLabel = pain_type_label.orNull(), status = status,
    statusLabel = status_label, open = open_, onsetDate = onset_date.orNull(),
    resolvedDate = resolved_date.orNull(), activityRelated = activity_related,
    raceRelated = race_related, description = description.orNull(),
)

/**
 * The wellness numbers and flags are copied directly. lowScoreReasons passes through as the list
 * held by the proto.
 */
private fun WellnessEntry.toDto() = WellnessDto(
    date = date.orNull(), sleepQuality = sleep_quality, sleepHours = sleep_hours,
    sleepScore = sleep_score, stressLevel = stress_level, soreness = soreness,
    fatigue = fatigue, motivation = motivation, hrv = hrv,
    respirationRate = respiration_rate, vo2max = vo2max, vo2maxCycling = vo2max_cycling,
    sick = sick, injured = injured, lowScoreReasons = low_score_reasons,
)

/**
 * Adherence here is the coach-package Adherence, mapped by the private toDto below, and not the
 * app.caltetor.proto.v1.Adherence that Activity uses.
 */
private fun ActivitySummary.toDto(): CoachActivityDto {
    return CoachActivityDto(
        id = id,
        name = name.orNull(),
        sourceName = source_name.orNull(),
        sportType = sport_type.orNull(),
        subtype = subtype.orNull(),
        startedAt = started_at.orNull(),
        startedAtLocal = started_at_local.orNull(),
        duration = duration,
        distance = distance,
        avgHeartrate = avg_heartrate,
        avgPower = avg_power,
        tss = tss,
        adherence = adherence?.toDto(),
    )
}

/**
 * The coach-package Adherence carries no sets field, so sets is left at the DTO's default. The v1
 * variant further down does fill it.
 */
private fun Adherence.toDto() = CoachAdherenceDto(
    score = score, duration = duration, distance = distance,
    tss = tss, intervals = intervals, sportMatch = sport_match,
    autoLinked = auto_linked,
)

/**
 * Produces the per-athlete alert shape without athlete name fields. The coach triage list uses
 * CoachAlert, which adds them.
 */
private fun Alert.toDto() = AthleteAlertDto(
    id = id, alertType = alert_type.orNull(), severity = severity.orNull(),
    alertDate = alert_date.orNull(), dismissedAt = dismissed_at.orNull(),
)

// ── Notification preferences ────────────────────────────────────────────

fun NotificationPreferences.toDto() = NotificationPreferencesDto(
    pushNotificationsEnabled = push_notifications_enabled,
    emailNotificationsEnabled = email_notifications_enabled,
    emailFrequency = email_frequency.ifEmpty { "instant" },
    quietHoursStart = quiet_hours_start.orNull(),
    quietHoursEnd = quiet_hours_end.orNull(),
    groupPlanChanges = group_plan_changes ?: true,
)

/**
 * Values are copied without defaults. When read back through NotificationPreferences.toDto, an
 * empty email_frequency shows as "instant" and a null group_plan_changes shows as true.
 */
fun UpdateNotificationPreferencesRequest.toProto() = NotificationPreferences(
    push_notifications_enabled = pushNotificationsEnabled,
    email_notifications_enabled = emailNotificationsEnabled,
    email_frequency = emailFrequency,
    quiet_hours_start = quietHoursStart,
    quiet_hours_end = quietHoursEnd,
    group_plan_changes = groupPlanChanges,
)

// ── Coach athlete activity ──────────────────────────────────────────────

fun Activity.toCoachDto() = CoachActivityDetailDto(
    id = id,
    name = name.orNull(),
    sourceName = source_name.orNull(),
    sportType = sport_type.orNull(),
    subtype = subtype.orNull(),
    startedAt = started_at.orNull(),
    startedAtLocal = started_at_local.orNull(),
    duration = duration,
    distance = distance,
    elevationGain = elevation_gain,
    calories = calories,
    avgHeartrate = avg_heartrate,
    maxHeartrate = max_heartrate,
    avgPower = avg_power,
    maxPower = max_power,
    normalizedPower = normalized_power,
    avgCadence = avg_cadence,
    tss = tss,
    intensityFactor = intensity_factor,
    trimp = trimp,
    trimpMethod = trimp_method.orNull(),
    description = description.orNull(),
    laps = laps.map {
        // Only machine becomes null when empty, and the numeric lap fields are copied directly.
        CoachLapDto(
            lapNumber = it.lap_number,
            duration = it.duration,
            distance = it.distance,
            avgHeartrate = it.avg_heartrate,
            avgPower = it.avg_power,
            machine = it.machine.orNull(),
        )
    },
    sets = sets.map {
        // Exercise name and category become null when empty. Repetitions, weight and duration are
        // copied directly.
        CoachActivitySetDto(
            exerciseName = it.exercise_name.orNull(),
            exerciseCategory = it.exercise_category.orNull(),
            repetitions = it.repetitions,
            weight = it.weight,
            durationSeconds = it.duration_seconds,
        )
    },
    muscles = TrainedMusclesDto(
        primary = muscles?.primary.orEmpty(),
        secondary = muscles?.secondary.orEmpty(),
    ),
    coachMessages = coach_messages.map {
        // Coach name and body are copied raw, with no empty-to-null conversion, and
        // elapsed_seconds locates the message within the activity.
        ActivityCoachMessageDto(
            elapsedSeconds = it.elapsed_seconds,
            coachName = it.coach_name,
            body = it.body,
        )
    },
    seatRaces = seat_races.map {
        // Only event_date becomes null when empty. Boat and crew strings, the elapsed time and
        // gmtPercent pass through unchanged.
        ActivitySeatRaceDto(
            seatRaceId = it.seat_race_id,
            name = it.name,
            eventDate = it.event_date.orNull(),
            piece = it.piece,
            boat = it.boat,
            crew = it.crew,
            elapsedMs = it.elapsed_ms,
            gmtPercent = it.gmt_percent,
        )
    },
    workoutFeel = workout_feel,
    workoutRpe = workout_rpe,
    workoutFeedback = workout_feedback?.let {
        // This DTO exists only when the proto carries workout_feedback, and both note fields
        // become null when empty.
        CoachActivityFeedbackDto(athleteNotes = it.athlete_notes.orNull(), coachNotes = it.coach_notes.orNull())
    },
    plannedWorkout = planned_workout?.let {
        // The linked planned workout uses the v1 Adherence mapper, so its adherence includes sets,
        // unlike ActivitySummary's adherence.
        CoachCompletedWorkoutDto(id = it.id, name = it.name.orNull(), scheduledDate = it.scheduled_date.orNull(), adherence = it.adherence?.toCoachDto())
    },
    sources = sources.map {
        // Each data source is copied field for field. Only hr_sensor becomes null when empty.
        CoachActivitySourceDto(
            id = it.id, kind = it.kind, offers = it.offers,
            supplies = it.supplies, defaultFor = it.default_for,
            hrSensor = it.hr_sensor.orNull(),
            distance = it.distance, movingTime = it.moving_time,
            avgHeartrate = it.avg_heartrate, avgPower = it.avg_power,
            avgCadence = it.avg_cadence, calories = it.calories,
            avgTemperature = it.avg_temperature, hasTrack = it.has_track,
        )
    },
    sourceConflictOpen = source_conflict?.open_ == true,
    sourceDifferences = (source_conflict?.differences ?: emptyList()).map {
        // With no source_conflict, sourceConflictOpen is false and sourceDifferences is empty. A
        // conflict whose open_ is false also gives false but still lists its differences.
        CoachSourceDifferenceDto(it.measure, it.data_type, it.gap)
    },
    choiceTypes = choice_types,
    sourceKinds = source_kinds,
)

/**
 * Mirrors the coach-package adherence mapper but also copies sets, which this proto type carries.
 * ActivityDetail and session workouts both rely on it.
 */
private fun app.caltetor.proto.v1.Adherence.toCoachDto() = CoachAdherenceDto(
    score = score,
    duration = duration,
    distance = distance,
    tss = tss,
    intervals = intervals,
    sets = sets,
    sportMatch = sport_match,
    autoLinked = auto_linked,
)

// ── Trends ──────────────────────────────────────────────────────────────

/** `{type => {data, timestamps}}`; NaN samples become null. */
fun ActivityStreams.toDto(): Map<String, CoachStreamDto> = streams.associate { s ->
    s.stream_type to CoachStreamDto(
        data = s.data_.map { if (it.isNaN()) null else it },
        timestamps = s.timestamps.map { if (it.isNaN()) null else it },
    )
}

// ── Coach workouts ──────────────────────────────────────────────────────

fun Workout.toCoachDto(): CoachWorkoutDetailDto {
    // A missing summary is replaced by a default WorkoutSummary, so the summary fields take proto
    // defaults. Its string fields then become null through orNull instead of failing.
    val s = summary ?: WorkoutSummary()
    // Scheduling and target fields come from the summary, while notes, description, intervals,
    // exercises and stroke-rate targets come from the Workout itself. Warmups are sent only as a
    // count, through warmups.size.
    return CoachWorkoutDetailDto(
        id = s.id,
        scheduledDate = s.scheduled_date.orNull(),
        status = s.status.orNull(),
        name = s.name.orNull(),
        workoutType = s.workout_type.orNull(),
        sportType = s.sport_type.orNull(),
        targetDuration = s.target_duration,
        targetDistance = s.target_distance,
        targetTss = s.target_tss,
        targetElevationGainM = s.target_elevation_gain_m,
        targetGradientPercent = s.target_gradient_percent,
        targetCarbsGPerHour = s.target_carbs_g_per_hour,
        pairGroupId = pair_group_id.orNull(),
        notes = notes.orNull(),
        description = description.orNull(),
        intervals = intervals.map {
            // Type and duration type become null when empty. Seconds and meters are both copied,
            // and durationType says which one applies.
            CoachIntervalDto(type = it.type.orNull(), durationType = it.duration_type.orNull(), durationSeconds = it.duration_seconds, durationMeters = it.duration_meters)
        },
        exercises = exercises.map { ex ->
            CoachWorkoutExerciseDto(
                name = ex.name.orNull(), sets = ex.sets, repRangeMin = ex.rep_range_min, repRangeMax = ex.rep_range_max,
                durationSeconds = ex.duration_seconds, restSeconds = ex.rest_seconds, warmups = ex.warmups.size,
                drops = ex.drops, dropsAfter = ex.drops_after.orNull(),
                dropPercent = ex.drop_percent, dropReps = ex.drop_reps, supersetGroup = ex.superset_group.orNull(),
            )
        },
        targetStrokeRateMin = target_stroke_rate_min,
        targetStrokeRateMax = target_stroke_rate_max,
    )
}

/**
 * Name is kept raw while description, sport type, workout type and machine become null when empty.
 * ergReady passes through.
 */
fun WorkoutTemplate.toDto() = WorkoutTemplateDto(
    id = id, name = name, description = description.orNull(), sportType = sport_type.orNull(),
    workoutType = workout_type.orNull(), duration = duration, distance = distance, tss = tss,
    machine = machine.orNull(), ergReady = erg_ready,
)

/**
 * scheduled_date, status and title are copied raw. Only the session group id and notes become null
 * when empty.
 */
fun AssignedWorkout.toDto() = AssignedWorkoutDto(
    id = id, scheduledDate = scheduled_date, sessionGroupId = session_group_id.orNull(),
    sessionOrder = session_order, status = status, notes = notes.orNull(), title = title,
)

/**
 * A null notes value becomes "" for the proto string field.
 */
fun AssignWorkoutRequest.toProto() = app.caltetor.proto.v1.AssignWorkoutRequest(
    athlete_id = athleteId, workout_template_id = workoutTemplateId,
    scheduled_date = scheduledDate, notes = notes.orEmpty(),
)

/**
 * Null notes, groupId and startTime become "", so the server receives empty strings rather than
 * absent values.
 */
fun BulkAssignRequest.toProto() = app.caltetor.proto.v1.BulkAssignRequest(
    athlete_ids = athleteIds, workout_template_id = workoutTemplateId,
    scheduled_date = scheduledDate, notes = notes.orEmpty(),
    group_id = groupId.orEmpty(), start_time = startTime.orEmpty(),
)

/**
 * Each skipped athlete becomes a (athlete_id, reason) pair. The assigned ids and not_in_session
 * pass through unchanged.
 */
fun app.caltetor.proto.v1.BulkAssignResult.toDto() = BulkAssignResult(
    assignedCount = assigned_count,
    assignedAthleteIds = assigned_athlete_ids,
    skipped = skipped.map { SkippedAssignDto(it.athlete_id, it.reason) },
    notInSession = not_in_session,
)

/**
 * A missing athlete stays null here, unlike AthleteState, which substitutes an empty reference. A
 * missing workout becomes a summary carrying the reschedule's own id, so the DTO still has an id.
 */
fun PendingReschedule.toDto() = RescheduleRequestDto(
    id = id,
    athlete = athlete?.let { AthleteRefDto(it.id, it.first_name.orNull(), it.last_name.orNull(), it.avatar_url.orNull()) },
    workout = (workout ?: WorkoutSummary(id = id)).toCoachPlannedDto(),
)

/**
 * Shares its output type with PlannedWorkout.toDto above. It includes requested_date and
 * reschedule_note, which a reschedule screen needs.
 */
private fun WorkoutSummary.toCoachPlannedDto() = CoachPlannedWorkoutDto(
    id = id,
    scheduledDate = scheduled_date.orNull(),
    status = status.orNull(),
    name = name.orNull(),
    workoutType = workout_type.orNull(),
    sportType = sport_type.orNull(),
    targetDuration = target_duration,
    targetDistance = target_distance,
    targetTss = target_tss,
    targetElevationGainM = target_elevation_gain_m,
    targetGradientPercent = target_gradient_percent,
    targetCarbsGPerHour = target_carbs_g_per_hour,
    requestedDate = requested_date.orNull(),
    rescheduleNote = reschedule_note.orNull(),
)

// ── Coach team (roster / daily summary / availability) ───────────────────

/** Roster athlete → roster-row DTO. */
private fun RosterAthlete.toDto() = RosterRowDto(
    athleteId = athlete_id,
    firstName = first_name.orNull(),
    lastName = last_name.orNull(),
    avatarUrl = avatar_url.orNull(),
    status = status.ifEmpty { "active" },
    readinessBand = readiness_band.orNull(),
    readinessScore = readiness_score,
    wellnessLoggedToday = wellness_logged_today,
    form = form?.toDto(),
    injuryRisk = injury_risk?.let { RosterInjuryDto(it.acute_chronic_ratio, it.recent_spike, it.risk_level.orNull()) },
    source = source.ifEmpty { "one_on_one" },
    hrvRangeStatus = hrv_range_status.orNull(),
    removable = removable,
    groups = groups.map { RosterGroupDto(it.id, it.name.orNull()) },
    level = level.orNull(),
    nomination = nomination,
    nominationUntil = nomination_until.orNull(),
)

/**
 * Returns a plain list of roster rows in the order the proto lists them.
 */
fun Roster.toDto() = athletes.map { it.toDto() }

/**
 * DailySummaryDto is built positionally, so these arguments must stay in the constructor's order.
 * Ill and injured athletes go through FlaggedAthlete, and each workout athlete goes through toRef.
 */
fun DailySummary.toDto() = DailySummaryDto(
    date.orNull(),
    athlete_count,
    ill.map { it.toDto() },
    injured.map { it.toDto() },
    workouts_due,
    workouts_completed,
    workouts.map { AthleteWorkoutsDto(it.athlete.toRef(), it.due, it.completed) },
)

/**
 * Pairs the athlete reference with the list of sources that flagged the athlete, copied unchanged.
 */
private fun FlaggedAthlete.toDto() = FlaggedAthleteDto(athlete.toRef(), sources)

/** A missing athlete becomes an empty reference. */
private fun SummaryAthlete?.toRef() = AthleteRefDto(
    this?.id.orEmpty(), this?.first_name?.orNull(), this?.last_name?.orNull(), this?.avatar_url?.orNull(),
)

/**
 * Date and status are kept raw, while reason and notes become null when empty.
 */
private fun AvailabilityDay.toDto() = AvailabilityDayDto(
    date = date, status = status, reason = reason.orNull(), notes = notes.orNull(),
)

/**
 * A missing athlete gives a reference with an empty id, as SummaryAthlete.toRef does, so the DTO
 * never holds a null athlete.
 */
fun AthleteAvailability.toDto(): AthleteAvailabilityDto {
    val a = athlete
    return AthleteAvailabilityDto(
        athlete = AthleteRefDto(a?.id.orEmpty(), a?.first_name?.orNull(), a?.last_name?.orNull(), a?.avatar_url?.orNull()),
        daysOff = days_off,
        days = days.map { it.toDto() },
    )
}

/** Access requests → coach access-request rows. */
fun AccessRequestList.toDto() = requests.map {
    // Id and status are kept raw, and every descriptive or timestamp field becomes null when
    // empty.
    AccessRequestDto(
        id = it.id, status = it.status,
        athleteName = it.athlete_name.orNull(), organization = it.organization.orNull(),
        message = it.message.orNull(), responseMessage = it.response_message.orNull(),
        respondedAt = it.responded_at.orNull(), insertedAt = it.inserted_at.orNull(),
    )
}

/** Coach triage alerts. */
fun AlertList.toDto() = alerts.map { it.toDto() }

/**
 * Like the athlete-side alert mapping, but it adds the athlete id and names, each null when empty,
 * so a coach list can show whose alert it is.
 */
fun CoachAlert.toDto() = CoachAlertDto(
    id = id, alertType = alert_type.orNull(), severity = severity.orNull(),
    alertDate = alert_date.orNull(), dismissedAt = dismissed_at.orNull(),
    athleteId = athlete_id.orNull(), athleteFirstName = athlete_first_name.orNull(), athleteLastName = athlete_last_name.orNull(),
)

/** Feedback inbox entries plus their counts. */
fun FeedbackInbox.toDto() = FeedbackInboxResponse(
    data = entries.map { it.toDto() },
    meta = FeedbackMetaDto(
        total = total,
        pending = pending,
        reviewed = reviewed,
    ),
)

/**
 * A missing athlete or workout is replaced by a placeholder DTO with id "" rather than null, so
 * callers can read entry.athlete.id without a null check.
 */
fun FeedbackEntry.toDto() = FeedbackEntryDto(
    id = id,
    athlete = athlete?.let {
        // displayName, firstName and lastName each become null when empty, and the id is kept as
        // is.
        FeedbackAthleteDto(id = it.id, displayName = it.display_name.orNull(), firstName = it.first_name.orNull(), lastName = it.last_name.orNull())
    } ?: FeedbackAthleteDto(id = ""),
    isSelf = is_self,
    workout = workout?.let {
        // completedActivityId becomes null when empty, which marks feedback whose workout has no
        // linked activity.
        FeedbackWorkoutDto(
            id = it.id,
            name = it.name.orNull(),
            scheduledDate = it.scheduled_date.orNull(),
            completedActivityId = it.completed_activity_id.orNull(),
        )
    } ?: FeedbackWorkoutDto(id = ""),
    completed = completed,
    skipReason = skip_reason.orNull(),
    feel = feel,
    rpe = rpe,
    athleteNotes = athlete_notes.orNull(),
    coachNotes = coach_notes.orNull(),
    coachReviewedAt = coach_reviewed_at.orNull(),
    insertedAt = inserted_at.orNull(),
)

/**
 * Athletes carry isSelf, while groups and crews share one option DTO of id and name.
 */
fun FeedbackFilters.toDto() = FeedbackFiltersDto(
    athletes = athletes.map {
        FeedbackFilterAthleteDto(id = it.id, displayName = it.display_name.orNull(), isSelf = it.is_self)
    },
    groups = groups.map { FeedbackFilterOptionDto(id = it.id, name = it.name.orNull()) },
    crews = crews.map { FeedbackFilterOptionDto(id = it.id, name = it.name.orNull()) },
)

// ── Coach crews ──────────────────────────────────────────────────────────

fun Crew.toDto() = CrewDto(
    id = id,
    name = name,
    boatClass = boat_class,
    gender = gender.orNull(),
    ageClass = age_class.orNull(),
    isLightweight = is_lightweight,
    endedOn = ended_on.orNull(),
    capabilities = capabilities?.let { CrewCapabilitiesDto(it.arrange, it.administer) }
        ?: CrewCapabilitiesDto(),
    members = members.map { member ->
        CrewMemberDto(
            memberId = member.member_id,
            seatPosition = member.seat_position,
            athlete = member.athlete?.let { CrewAthleteDto(id = it.id, name = it.name) },
        )
    },
    gmtReference = gmt_reference?.toDto(),
)

/**
 * Wraps the entries together with the caller's can_write flag.
 */
fun CrewLog.toDto() = CrewLogResponse(
    data = entries.map { it.toDto() },
    canWrite = can_write,
)

/**
 * Visibility falls back to "coaches" when empty. author and deletedBy stay null when absent, and
 * deletedAt is null for an entry that has not been deleted.
 */
fun CrewLogEntry.toDto() = CrewLogEntryDto(
    id = id,
    body = body,
    visibility = visibility.ifEmpty { "coaches" },
    authoredAt = authored_at.orNull(),
    author = author?.toDto(),
    deletedAt = deleted_at.orNull(),
    deletedBy = deleted_by?.toDto(),
)

/**
 * Copies id and name unchanged.
 */
private fun CrewPerson.toDto() = CrewPersonDto(id = id, name = name)

/**
 * Boats are grouped under their organization string, copied unchanged. canRequest passes through.
 */
fun BoatRequestList.toDto() = BoatRequestsResponse(
    data = requests.map { it.toDto() },
    boatGroups = boat_groups.map { group ->
        BoatGroupDto(
            organization = group.organization,
            boats = group.boats.map { it.toDto() },
        )
    },
    canRequest = can_request,
)

/**
 * Status falls back to "pending" when empty. Crew and owning organization become small DTOs only
 * when present, and the owner reuses CrewPersonDto.
 */
fun BoatRequest.toDto() = BoatRequestDto(
    id = id,
    status = status.ifEmpty { "pending" },
    message = message.orNull(),
    responseMessage = response_message.orNull(),
    requestedAt = requested_at.orNull(),
    equipment = equipment?.toDto(),
    crew = crew?.let { BoatRequestCrewDto(id = it.id, name = it.name, organization = it.organization.orNull()) },
    owningOrganization = owning_organization?.let { CrewPersonDto(id = it.id, name = it.name) },
)

/**
 * borrowState falls back to "needs_request" when empty.
 */
private fun BorrowableBoat.toDto() = BorrowableBoatDto(
    id = id,
    name = name,
    boatClass = boat_class,
    borrowState = borrow_state.ifEmpty { "needs_request" },
)

// ── Coach sessions ──────────────────────────────────────────────────────

fun CoachSession.toDto() = CoachSessionDto(
    id,
    title,
    description.orNull(),
    session_type.orNull(),
    date,
    start_time.orNull(),
    end_time.orNull(),
    location.orNull(),
    status.orNull(),
    crew?.toDto(),
    group?.toDto(),
    released,
    started,
    answer_deadline.orNull(),
    attendance?.toDto() ?: SessionAttendanceCountsDto(),
    attendees.map { it.toDto() },
    attendance_limit,
    plan.map { it.toDto() },
    organization_id.orNull(),
)

/**
 * Built positionally, with name and boat class null when empty. Each seat is mapped by the
 * SessionAttendee mapper below.
 */
private fun SessionCrew.toDto() = SessionCrewDto(
    id,
    name.orNull(),
    boat_class.orNull(),
    seats.map { it.toDto() },
)

/**
 * Used for a session's group and for the group of a change request's session.
 */
private fun SessionRef.toDto() = SessionGroupDto(id, name.orNull())

/**
 * Ten counts are passed positionally in the DTO constructor's order: invited, going, declined,
 * no_answer, attended, late, absent, excused, unmarked, waiting.
 */
private fun AttendanceCounts.toDto() = SessionAttendanceCountsDto(
    invited, going, declined, no_answer, attended, late, absent, excused, unmarked, waiting,
)

/**
 * Built positionally. Status falls back to "planned" when empty, and evidence and change_request
 * stay null when absent.
 */
private fun SessionAttendee.toDto() = SessionAttendeeDto(
    user_id,
    first_name.orNull(),
    last_name.orNull(),
    display_name.orNull(),
    avatar_url.orNull(),
    response.orNull(),
    workouts.map { it.toDto() },
    held,
    evidence?.toDto(),
    status.ifEmpty { "planned" },
    marked_at.orNull(),
    absence_reason.orNull(),
    change_request?.toDto(),
    waiting_position,
)

/**
 * Status falls back to "pending" when empty, and adherence uses the v1 mapper, which includes
 * sets.
 */
private fun SessionWorkout.toDto() = SessionWorkoutDto(
    id,
    name.orNull(),
    status.ifEmpty { "pending" },
    linked_activity,
    editable,
    adherence?.toCoachDto(),
    completed_activity_id.orNull(),
)

/**
 * kind and duration are copied directly, while local time and sport type become null when empty.
 */
private fun SessionEvidence.toDto() = SessionEvidenceDto(
    kind, local_time.orNull(), duration_seconds, sport_type.orNull(),
)

/**
 * The per-attendee form of a change request, without the athlete and session that the coach-wide
 * ChangeRequestDto carries.
 */
private fun AttendeeChangeRequest.toDto() = SessionChangeRequestDto(
    id, from_response.orNull(), requested_response.orNull(), comment.orNull(), requested_at.orNull(),
)

/**
 * Adds the athlete and session to the change-request fields, and each stays null when absent.
 */
fun CoachChangeRequest.toDto() = ChangeRequestDto(
    id,
    from_response.orNull(),
    requested_response.orNull(),
    comment.orNull(),
    requested_at.orNull(),
    athlete?.let {
        // First, last and display name each become null when empty.
        ChangeRequestAthleteDto(it.id, it.first_name.orNull(), it.last_name.orNull(), it.display_name.orNull())
    },
    session?.let {
        // The session title, date and start time become null when empty, and the group is mapped
        // through the SessionRef mapper.
        ChangeRequestSessionDto(it.id, it.title.orNull(), it.date.orNull(), it.start_time.orNull(), it.group?.toDto())
    },
)

// ── Coach erg leaderboard ───────────────────────────────────────────────

fun ErgLeaderboard.toDto() = CoachErgResponse(
    rows.map { it.toDto() },
    ErgMetaDto(
        test_type.ifEmpty { "2000m" },
        age_group.orNull(),
        ranking.ifEmpty { "raw" },
        without_birth_date,
        machine_type.ifEmpty { "concept2" },
        machine_types.ifEmpty { listOf("concept2") },
    ),
)

/**
 * A missing athlete gives a reference with an empty id instead of a null athlete. result, gmt and
 * age_adjusted stay null when absent.
 */
private fun ErgLeaderboardRow.toDto() = ErgLeaderboardRowDto(
    AthleteRefDto(athlete?.id.orEmpty(), athlete?.first_name?.orNull(), athlete?.last_name?.orNull(), athlete?.avatar_url?.orNull()),
    rank,
    result?.toDto(),
    gmt?.toDto(),
    age_group.orNull(),
    age_adjusted?.toDto(),
)

/**
 * A present distance is widened to Double, and an absent one stays null. performed_at becomes null
 * when empty.
 */
private fun ErgResult.toDto() = CoachErgResultDto(
    test_type,
    time_seconds,
    distance?.toDouble(),
    split_seconds,
    stroke_rate,
    performed_at.orNull(),
    verified,
)

/**
 * Copies kind, value_ and factor positionally.
 */
private fun AgeAdjusted.toDto() = ErgAgeAdjustedDto(kind, value_, factor)

// ── Activity comments ───────────────────────────────────────────────────

fun Comment.toDto() = ActivityCommentDto(
    id = id,
    comment = comment,
    user = user?.let {
        // Unlike most ids here, the user id also becomes null when empty.
        CommentUserDto(id = it.id.orNull(), firstName = it.first_name.orNull(), lastName = it.last_name.orNull())
    },
    insertedAt = inserted_at.orNull(),
)

// ── Map config ──────────────────────────────────────────────────────────

/** Tile maxZoom (19 when unset) + the theme catalogue. */
fun MapConfig.toDto() = MapConfigDto(
    maxZoom = max_zoom.takeIf { it > 0 } ?: 19,
    themes = themes.map {
        // An empty attribution falls back to the OpenStreetMap credit. max_zoom 0 gives 19, while
        // 16 stays 16.
        MapThemeDto(id = it.id, attribution = it.attribution.ifEmpty { "© OpenStreetMap" }, overlay = it.overlay)
    },
)

// ── Coach camps ─────────────────────────────────────────────────────────

fun CoachCamp.toDto() = CoachCampDto(
    id = id, name = name, organizationName = organization_name.orNull(), location = location.orNull(),
    startsOn = starts_on, endsOn = ends_on, meId = me_id,
    cards = cards.map { CampCardDto(id = it.id, label = it.label) },
    cashBox = cash_box,
    categories = categories.map { category ->
        CampCategoryDto(id = category.id, name = category.name,
            perKmRates = category.per_km_rates.map {
                // validUntil becomes null when empty, while validFrom and the per-km cents are
                // copied as given.
                CampKmRateDto(perKmCents = it.per_km_cents, validFrom = it.valid_from, validUntil = it.valid_until.orNull())
            })
    },
    people = people.map { CampPersonDto(id = it.id, name = it.name, role = it.role.orNull()) },
    receiptsFrom = receipts_from.orNull(),
    receiptsUntil = receipts_until.orNull(),
    usesClubCard = uses_club_card,
)

/**
 * date and state are kept raw. description, category, paidWith and paidBy become null when empty.
 */
fun CampReceipt.toDto() = CampReceiptDto(
    id = id, clientRef = client_ref.orNull(), date = date,
    description = description.orNull(), amountCents = amount_cents,
    category = category.orNull(), paidWith = paid_with.orNull(),
    paidBy = paid_by.orNull(), state = state,
)

// ── Coach-side fitness-test recording ───────────────────────────────────

/** Test catalogue → fitness-test option rows, each with its fields and optional splits. */
fun FitnessTestOptions.toDto() = options.map {
    // sportType and its label become null when empty. splits is built only when the option has a
    // splits section, and each entry field goes through the TestField mapper.
    FitnessTestOptionDto(
        testType = it.test_type,
        testTypeLabel = it.test_type_label,
        sportType = it.sport_type.orNull(),
        sportTypeLabel = it.sport_type_label.orNull(),
        fields = it.fields.map { f -> f.toDto() },
        splits = it.splits?.let { s ->
            TestSplitsDto(
                key = s.key, label = s.label, lengthKey = s.length_key, lengthDefault = s.length_default,
                lengthOptions = s.length_options, maxEntries = s.max_entries, requiresDistance = s.requires_distance,
                entryFields = s.entry_fields.map { ef -> ef.toDto() },
            )
        },
    )
}

/**
 * Built positionally in the DTO's order, where only unit becomes null when empty.
 */
private fun TestField.toDto() = TestFieldDto(
    key, label, kind, unit.orNull(), required, options, default_option, choices,
)

/**
 * Null date and notes become "". results is sorted into typed maps by toTestResults.
 */
fun RecordFitnessTestRequest.toProto() = app.caltetor.proto.v1.tests.RecordFitnessTestRequest(
    athlete_id = athleteId,
    test_type = testType,
    date = date.orEmpty(),
    results = results.toTestResults(),
    notes = notes.orEmpty(),
)

/**
 * Map the JSON results onto [TestResults]: objects inside arrays become split rows,
 * string primitives land in `input`, integral numbers in `fields`, other numbers in
 * `measures`, and any other primitive (e.g. a boolean) in `input`.
 */
private fun JsonObject.toTestResults(): TestResults {
    // Integral numbers, keyed by JSON key. For {"reps":12} this holds reps=12.
    val fields = mutableMapOf<String, Long>()
    // Non-integral numbers, so {"weight":62.5} gives weight=62.5, and {"x":1e3} also lands here as
    // 1000.0 because toLongOrNull fails on it.
    val measures = mutableMapOf<String, Double>()
    // Strings and other non-numeric primitives as their text. {"time":"7:30"} and {"done":true}
    // give time="7:30" and done="true".
    val input = mutableMapOf<String, String>()
    // Every object found in any array is appended here, whatever key the array had, so two array
    // keys merge into one list and the key names are dropped.
    val splits = mutableListOf<TestResults>()
    // Each key goes to at most one of the three maps, and arrays only feed splits.
    this.forEach { (key, value) ->
        when (value) {
            is JsonArray ->
                value.filterIsInstance<JsonObject>().forEach { splits += it.toTestResults() }
            // This branch must stay above the JsonPrimitive one because JsonNull is itself a
            // JsonPrimitive. Below it, nulls would reach the primitive branch and be stored as the
            // text "null".
            JsonNull -> Unit
            is JsonPrimitive -> {
                // Strings are checked first, so quoted numbers stay text.
                val asLong = value.content.toLongOrNull()
                // Both parses run for every primitive, but their results are used only when the
                // value is not a string.
                val asDouble = value.content.toDoubleOrNull()
                // Branch order decides the map: {"a":"12"} goes to input as "12", {"a":12} goes to
                // fields, {"a":12.5} goes to measures, and {"a":true} goes to input as "true".
                when {
                    value.isString -> input[key] = value.content
                    asLong != null -> fields[key] = asLong
                    asDouble != null -> measures[key] = asDouble
                    else -> input[key] = value.content
                }
            }
            is JsonObject -> Unit // nested non-split object: not part of the record shape
        }
    }
    // Split rows are TestResults built by the same function, so an array inside a split row yields
    // nested splits.
    return TestResults(fields = fields, measures = measures, input = input, splits = splits)
}

// ── Coach-side squad erg test ───────────────────────────────────────────

/** Map the squad-erg test setup, with the rate cap; defaults when there is no squad section. */
fun FitnessTestOptions.toSquadDto(): SquadSetupDto {
    // Without a squad section the function returns a SquadSetupDto with all its defaults, so
    // callers get empty setup data instead of null.
    val squad = squad ?: return SquadSetupDto()
    return SquadSetupDto(
        types = squad.types.map { type ->
            SquadTestTypeDto(
                testType = type.test_type, label = type.label, distances = type.distances,
                defaultDistance = type.default_distance, resultIsMetres = type.result_is_metres,
            )
        },
        athletes = squad.athletes.map {
            // First and last name become null when empty, and ids are copied as they are.
            SquadAthleteDto(id = it.id, firstName = it.first_name.orNull(), lastName = it.last_name.orNull())
        },
        groups = squad.groups.map { SquadGroupDto(id = it.id, name = it.name, athleteIds = it.athlete_ids) },
        rateCapMin = squad.rate_cap_min,
        rateCapMax = squad.rate_cap_max,
    )
}

/**
 * Null date and notes become "". distance and rateCap are copied directly, and each row is rebuilt
 * below.
 */
fun RecordSquadTestRequest.toProto() = RecordSquadErgTestRequest(
    test_type = testType,
    distance = distance,
    date = date.orEmpty(),
    notes = notes.orEmpty(),
    rate_cap = rateCap,
    rows = rows.map {
        // The DTO's avgHeartRate and weight map onto avg_hr and weight_kg. result and avg_spm are
        // copied unchanged.
        SquadErgTestRow(athlete_id = it.athleteId, result = it.result, avg_spm = it.avgSpm,
            avg_hr = it.avgHeartRate, weight_kg = it.weight)
    },
)
