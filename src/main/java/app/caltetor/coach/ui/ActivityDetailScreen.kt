/*
 * Shows one activity's detail for a coach: a cached load fetches the detail DTO, and Body lays it
 * out as a single scrolling column of sections. Most sections draw only from that DTO, while the
 * route, the comment thread and the map config each run their own loads. The screen keeps an
 * optional replacement DTO. The adherence sheet and the sources section both hand back an updated
 * DTO through the same callback, and Body then draws from it instead of the loaded one. The
 * remaining private helpers turn sets, laps, messages and seat races into display strings.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ActivityCoachMessageDto
import app.caltetor.coach.data.ActivityCommentDto
import app.caltetor.coach.data.ActivitySeatRaceDto
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.data.CoachActivitySetDto
import app.caltetor.coach.data.CoachAdherenceDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachLapDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cactivity_send
import app.caltetor.coach.resources.cactivity_avg_hr
import app.caltetor.coach.resources.cactivity_avg_power
import app.caltetor.coach.resources.cactivity_cadence
import app.caltetor.coach.resources.cactivity_calories
import app.caltetor.coach.resources.cactivity_coach_messages
import app.caltetor.coach.resources.cactivity_elevation
import app.caltetor.coach.resources.cactivity_exercise
import app.caltetor.coach.resources.cactivity_feedback
import app.caltetor.coach.resources.cactivity_laps
import app.caltetor.coach.resources.cactivity_max_hr
import app.caltetor.coach.resources.cactivity_max_power
import app.caltetor.coach.resources.cactivity_no_feedback
import app.caltetor.coach.resources.cactivity_norm_power
import app.caltetor.coach.resources.cactivity_notes
import app.caltetor.coach.resources.cactivity_planned
import app.caltetor.coach.resources.cactivity_reps_only
import app.caltetor.coach.resources.cactivity_reps_weight
import app.caltetor.coach.resources.cactivity_route
import app.caltetor.coach.resources.cactivity_seat_race
import app.caltetor.coach.resources.cactivity_seat_race_line
import app.caltetor.coach.resources.cactivity_session
import app.caltetor.coach.resources.cactivity_strength
import app.caltetor.coach.resources.cactivity_title
import app.caltetor.coach.resources.metric_distance
import app.caltetor.coach.resources.metric_duration
import app.caltetor.core.design.AdherenceExplanation
import app.caltetor.core.design.AdherenceExplanationSheet
import app.caltetor.core.design.AdherenceNotScored
import app.caltetor.core.design.AdherenceSummary
import app.caltetor.core.design.HiddenSourceTitle
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.MuscleMap
import app.caltetor.core.design.RouteMap
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.resolveTheme
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import app.caltetor.core.domain.GoldMedal
import app.caltetor.core.domain.Pace
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/**
 * Detail view of one activity: session metrics, the planned workout and its adherence,
 * route, strength sets, laps, messages, seat races and feedback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityDetailScreen(api: CoachApi, activityId: String, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.cactivity_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
            )
        },
    ) { padding ->
        val key = CacheKeys.activity(activityId)
        // The key is activityId, so the load is redone only when the shown activity changes.
        val dtoLoad = rememberCachedLoad(key, CoachActivityDetailDto.serializer(), key = activityId) {
            api.activity(activityId)
        }
        // A Ready value is drawn even when it carries a stale error. Loading and Error replace the
        // whole body with a spinner or an error box.
        when (val loadable = dtoLoad) {
            is Loadable.Ready -> Column(Modifier.padding(padding)) {
                // The banner sits above the content, so cached data stays visible while the error
                // is reported.
                loadable.staleError?.let { StaleBanner(it) }
                // Keyed on activityId, so opening another activity drops the replacement. Because
                // it is remembered inside the Ready branch, it is also forgotten whenever the load
                // leaves the Ready state.
                var adherenceOverride by remember(activityId) { mutableStateOf<CoachActivityDetailDto?>(null) }
                // Once set, the replacement wins over every later value the load delivers for the
                // same activity.
                val detail = adherenceOverride ?: loadable.value
                // The outer Column has already applied the scaffold padding, so Body gets none
                // again.
                Body(
                    api = api,
                    activityId = activityId,
                    dto = detail,
                    padding = PaddingValues(),
                    onAdherenceExplained = { updated -> adherenceOverride = updated },
                )
            }
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(loadable)
        }
    }
}

/**
 * Returns the receiver unchanged when there is no planned workout. Otherwise only the plan's
 * adherence is swapped, and every other field is copied as is. When toScores yields null,
 * adherence becomes null and the plan shows as not scored.
 */
fun CoachActivityDetailDto.withExplainedAdherence(explanation: AdherenceExplanation): CoachActivityDetailDto {
    val plan = plannedWorkout ?: return this
    val scores = explanation.toScores()
    return copy(
        plannedWorkout = plan.copy(
            adherence = scores?.let {
                // The fields are passed by position, so this order must match the
                // CoachAdherenceDto constructor.
                CoachAdherenceDto(it.score, it.duration, it.distance, it.tss, it.intervals, it.sets, it.sportMatch, it.autoLinked)
            },
        ),
    )
}

/**
 * Sections appear in a fixed order: header, metrics, plan, notes, route, strength, laps, sources,
 * coach messages, seat races, athlete feedback, comments. Each section with no data draws nothing,
 * including its label.
 */
@Composable
private fun Body(
    api: CoachApi,
    activityId: String,
    dto: CoachActivityDetailDto,
    padding: PaddingValues,
    onAdherenceExplained: (CoachActivityDetailDto) -> Unit,
) {
    // Padding comes before verticalScroll, so the margins stay fixed while the content scrolls
    // inside them.
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Header: name (or a generic title), then date and sport.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight lets the name take the leftover width and wrap, while the date and sport
            // text on the right keeps its natural width.
            Text(
                dto.name ?: stringResource(Res.string.cactivity_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // The local start time is preferred. If both times are null, only the sport label is
            // shown, and if that is null too the text is empty.
            val started = dto.startedAtLocal ?: dto.startedAt
            // The subtype is passed only when a sport type exists, so a subtype without a sport
            // type is never shown.
            val sportLabel = dto.sportType?.let { activitySportLabel(it, dto.subtype) }
            Text(
                listOfNotNull(started?.let { DateFormats.date(it) }, sportLabel).joinToString(" · "),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        HiddenSourceTitle(dto.sourceName, baseSportMatch = true, suppressSources = true)

        // Session metrics, shown three per row.
        val stats = listOfNotNull(
            dto.duration?.let { stringResource(Res.string.metric_duration) to Formats.duration(it) },
            dto.distance?.takeIf { it > 0 }?.let { stringResource(Res.string.metric_distance) to Formats.distance(it) },
            dto.tss?.let { "TSS" to Formats.whole(it) },
            dto.trimp?.let {
                "TRIMP" to Formats.whole(it) +
                    (dto.trimpMethod?.let { m -> " (" + m.replaceFirstChar { c -> c.uppercase() } + ")" } ?: "")
            },
            dto.avgHeartrate?.let { stringResource(Res.string.cactivity_avg_hr) to "${Formats.whole(it)} bpm" },
            dto.maxHeartrate?.let { stringResource(Res.string.cactivity_max_hr) to "${Formats.whole(it)} bpm" },
            dto.avgCadence?.takeIf { it > 0 }?.let { stringResource(Res.string.cactivity_cadence) to Formats.cadence(it) },
            dto.avgPower?.let { stringResource(Res.string.cactivity_avg_power) to "${Formats.whole(it)} W" },
            dto.normalizedPower?.let { stringResource(Res.string.cactivity_norm_power) to "${Formats.whole(it)} W" },
            dto.maxPower?.takeIf { it > 0 }?.let { stringResource(Res.string.cactivity_max_power) to "${Formats.whole(it)} W" },
            dto.intensityFactor?.let { "IF" to Formats.decimal(it, 2) },
            dto.elevationGain?.takeIf { it > 0 }?.let { stringResource(Res.string.cactivity_elevation) to "${Formats.whole(it)} m" },
            dto.calories?.takeIf { it > 0 }?.let { stringResource(Res.string.cactivity_calories) to "$it" },
        )
        // Distance, cadence, max power, elevation and calories are dropped when zero or below, but
        // the other metrics show even at zero. A TRIMP method of "banister" is shown as
        // "(Banister)". With seven metrics, chunked(3) gives rows of 3, 3 and 1, and MetricRow
        // pads the short row.
        if (stats.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.cactivity_session))
            for (row in stats.chunked(3)) MetricRow(row)
        }

        // The plan the session was scored against, and how close it came.
        dto.plannedWorkout?.let { plan ->
            SectionLabel(stringResource(Res.string.cactivity_planned))
            // Name and scheduled date are joined with " · ", and either one is left out when null.
            Text(
                listOfNotNull(plan.name, plan.scheduledDate?.let { DateFormats.date(it) }).joinToString(" · "),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Keyed on plan.id, so a different plan starts with the sheet closed.
            var explainOpen by remember(plan.id) { mutableStateOf(false) }
            // A scored plan shows its summary and an unscored one shows the not-scored row.
            // Tapping either opens the same sheet.
            plan.adherence?.let { a ->
                AdherenceSummary(a.toScores(), Modifier.padding(top = 4.dp)) { explainOpen = true }
            } ?: AdherenceNotScored { explainOpen = true }
            if (explainOpen) {
                // The sheet works on this activity's id. A new explanation is folded into the DTO
                // currently shown and sent up to replace the screen's copy. Only dismissing the
                // sheet clears explainOpen here.
                AdherenceExplanationSheet(
                    sourceId = activityId,
                    currentScore = plan.adherence?.score,
                    onDismiss = { explainOpen = false },
                    onExplained = { explanation -> onAdherenceExplained(dto.withExplainedAdherence(explanation)) },
                )
            }
        }

        // The labelled run lets a null or blank description leave just this block, while the
        // sections below still render.
        run notes@{
            val notes = dto.description?.takeIf { it.isNotBlank() } ?: return@notes
            SectionLabel(stringResource(Res.string.cactivity_notes))
            Text(notes, style = MaterialTheme.typography.bodyMedium)
        }

        // The route section does its own load and shows nothing until usable streams arrive.
        RouteSection(api, activityId)

        if (dto.sets.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.cactivity_strength))
            // The muscle map is drawn only when muscle data exists, and only inside the strength
            // section, so it never shows without sets.
            if (!dto.muscles.isEmpty) MuscleMap(dto.muscles.primary, dto.muscles.secondary)
            StrengthSets(dto.sets)
        }

        if (dto.laps.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.cactivity_laps))
            for (lap in dto.laps) LapRow(lap)
        }

        // This uses the same callback as the adherence sheet, so an update from the sources
        // section also becomes the screen's replacement DTO.
        CoachActivitySourcesSection(api, dto, onUpdated = onAdherenceExplained)

        CoachMessagesSection(dto.coachMessages)

        // Seat races the session is part of.
        SeatRacesSection(dto.seatRaces)

        AthleteFeedbackSection(dto)

        FeedbackSection(api, activityId)
    }
}

/**
 * The feedback thread and composer. The comments load is keyed on `count`, so bumping it
 * after a comment is sent re-fetches the thread.
 */
@Composable
private fun FeedbackSection(api: CoachApi, activityId: String) {
    // The send request runs in this composition-bound scope, not inside the click handler.
    val scope = rememberCoroutineScope()
    // Used only as the key for the comments load below. Each increment makes rememberCachedLoad
    // fetch the thread again.
    var count by remember { mutableStateOf(0) }
    // The draft lives only in this composable and is cleared only after a successful send.
    var draft by remember { mutableStateOf("") }
    // This is true while a send is in flight, and it disables the button so the same draft can't
    // be sent twice.
    var sending by remember { mutableStateOf(false) }

    SectionLabel(stringResource(Res.string.cactivity_feedback))
    val key = CacheKeys.activityComments(activityId)
    // The cache entry is per activity, while the remember key is the counter. A successful send
    // therefore reloads the same cached thread.
    val comments = rememberCachedLoad(
        key,
        ListSerializer(ActivityCommentDto.serializer()),
        key = count,
    ) { api.activityComments(activityId) }

    when (val thread = comments) {
        is Loadable.Ready -> {
            // An empty thread shows a placeholder line instead of nothing.
            if (thread.value.isEmpty()) {
                Text(
                    stringResource(Res.string.cactivity_no_feedback),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                for (c in thread.value) CommentRow(c)
            }
        }
        Loadable.Loading -> LoadingBox()
        is Loadable.Error -> ErrorBox(thread)
    }

    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field takes all the width the Send button leaves.
        OutlinedTextField(
            draft,
            { draft = it },
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(Res.string.cactivity_feedback)) },
        )
        // The text is trimmed before the coroutine starts, so edits made during the send don't
        // change what is sent. The button stays disabled for a whitespace-only draft such as "
        // ".
        Button(
            onClick = {
                val text = draft.trim()
                scope.launch {
                    sending = true
                    // A failed send is caught here, which leaves the draft in place and the thread
                    // untouched.
                    runCatching { api.addActivityComment(activityId, text) }
                        .onSuccess {
                            draft = ""
                            // Bumping the counter changes the load key, which fetches the thread
                            // again and shows the new comment.
                            count++
                        }
                    // This runs after both success and failure, which re-enables the button.
                    sending = false
                }
            },
            enabled = draft.isNotBlank() && !sending,
        ) { Text(stringResource(Res.string.cactivity_send)) }
    }
}

/**
 * Author name above the comment body, with no timestamp.
 */
@Composable
private fun CommentRow(comment: ActivityCommentDto) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(comment.authorName, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold)
        Text(comment.comment, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The recorded route on a map, drawn from the latitude/longitude streams. */
@Composable
private fun RouteSection(api: CoachApi, activityId: String) {
    // Keyed on activityId, so another activity triggers a new stream fetch.
    val streams = rememberLoad(activityId) { api.activityStreams(activityId) }
    // Both Loading and Error leave the route section empty, with no spinner or error message.
    val ready = streams as? Loadable.Ready ?: return
    // Null samples are removed, and a missing latitude or longitude stream hides the map.
    val latitude = ready.value["latitude"]?.data?.filterNotNull() ?: return
    val longitude = ready.value["longitude"]?.data?.filterNotNull() ?: return
    // At least two points are needed in each stream to draw a line.
    if (latitude.size < 2 || longitude.size < 2) return

    // Tile requests are forwarded to the API. Remembering the adapter per api keeps the same
    // instance across recompositions.
    val source = remember(api) { object : TileSource { override suspend fun tile(style: String, z: Int, x: Int, y: Int) = api.mapTile(style, z, x, y) } }
    // The Unit key loads the map config once for as long as this section stays composed.
    val configLoad = rememberLoad(Unit) { api.mapConfig() }

    // Without app preferences, the map uses the Auto style with relief on.
    val mapStyle by (LocalAppPreferences.current?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val relief by (LocalAppPreferences.current?.relief ?: MutableStateFlow(true)).collectAsState()
    // The style preference is turned into a concrete theme, which also picks the attribution text
    // below.
    val theme = resolveTheme(mapStyle)

    // Attribution from the map config; OpenStreetMap until it has loaded.
    val attribution = (configLoad as? Loadable.Ready)?.value
        ?.attributionFor(theme, relief)
        ?: "© OpenStreetMap"

    // The label is shown only once the route can be drawn, so a missing route leaves no empty
    // heading.
    SectionLabel(stringResource(Res.string.cactivity_route))
    RouteMap(latitude, longitude, source, theme, attribution, relief = relief)
}

/** Strength sets, grouped by consecutive exercise and numbered within each group. */
@Composable
private fun StrengthSets(sets: List<CoachActivitySetDto>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only adjacent sets with the same title share a group, so a repeated exercise later in
        // the session starts a new numbered group.
        for (group in groupConsecutive(sets)) {
            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text(
                    group.name ?: stringResource(Res.string.cactivity_exercise),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                )
                // Set numbers start again at 1 in each group.
                group.sets.forEachIndexed { index, set ->
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            "${index + 1}",
                            modifier = Modifier.width(18.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Text(setLabel(set), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * Squat, squat, bench, squat gives three groups: squat with 2 sets, bench with 1, squat with 1. A
 * set's title is its exercise name, or its category when the name is null. Consecutive sets with
 * both null share one null-titled group.
 */
private fun groupConsecutive(sets: List<CoachActivitySetDto>): List<SetGroup> {
    val groups = mutableListOf<SetGroup>()
    for (set in sets) {
        val title = set.exerciseName ?: set.exerciseCategory
        val last = groups.lastOrNull()
        if (last != null && last.name == title) {
            // The last group is replaced by a copy with the set appended, and the list keeps its
            // order.
            groups[groups.lastIndex] = last.copy(sets = last.sets + set)
        } else {
            groups.add(SetGroup(title, listOf(set)))
        }
    }
    return groups
}

/**
 * Reps, weight and duration each count as absent when null or zero or below. Weight without reps
 * is dropped. Reps 8, weight 0 and 30 seconds gives the reps-only text plus the formatted
 * duration. A set with none of them shows "-".
 */
@Composable
private fun setLabel(set: CoachActivitySetDto): String {
    val reps = set.repetitions?.takeIf { it > 0 }
    val rawKg = set.weight?.takeIf { it > 0 }
    val duration = set.durationSeconds?.takeIf { it > 0 }
    val repsPart = when {
        reps == null -> null
        rawKg == null -> stringResource(Res.string.cactivity_reps_only, reps)
        else -> stringResource(Res.string.cactivity_reps_weight, reps, Formats.weightKg(rawKg))
    }
    val durationPart = duration?.let { Formats.duration(it) }
    return listOfNotNull(repsPart, durationPart).joinToString(" · ").ifBlank { "-" }
}

/**
 * Each cell gets an equal weight, so every column in the section has the same width.
 */
@Composable
private fun MetricRow(cells: List<Pair<String, String>>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for ((label, value) in cells) {
            Column(Modifier.weight(1f)) {
                Text(label.uppercase(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(value, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium)
            }
        }
        // Spacers fill a short row up to three cells, so a lone cell keeps a third of the width.
        // With more than three cells, repeat gets a negative count and adds nothing.
        repeat(3 - cells.size) { Column(Modifier.weight(1f)) {} }
    }
}

@Composable
private fun LapRow(lap: CoachLapDto) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The lap number, or "-" when missing, sits in the same 18 dp column width as the set
        // numbers.
        Text(
            "${lap.lapNumber ?: "-"}",
            modifier = Modifier.width(18.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Machine, duration, distance, pace, heart rate and power on one line.
        val parts = buildList {
            // Each part is added only when present, so a lap with no data gives an empty line
            // after its number.
            machineName(lap.machine)?.let { add(it) }
            lap.duration?.let { add(Formats.duration(it)) }
            lap.distance?.takeIf { it > 0 }?.let { add(Formats.distance(it)) }
            // Pace is added only when Pace.machineLap returns a value for this machine, distance
            // and duration.
            Pace.machineLap(lap.machine, lap.distance, lap.duration)?.let { add(it) }
            lap.avgHeartrate?.let { add("${Formats.whole(it)} bpm") }
            lap.avgPower?.let { add("${Formats.whole(it)} W") }
        }
        Text(parts.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * A null or unknown machine gets no name, so the lap line simply starts with its duration.
 */
private fun machineName(machine: String?): String? = when (machine) {
    "skierg" -> "SkiErg"
    "bikeerg" -> "BikeErg"
    "rower" -> "RowErg"
    else -> null
}

/** Timed coach messages on this session, read-only. */
@Composable
private fun CoachMessagesSection(messages: List<ActivityCoachMessageDto>) {
    // With no messages, neither the label nor any rows are drawn.
    if (messages.isEmpty()) return
    SectionLabel(stringResource(Res.string.cactivity_coach_messages))
    for (msg in messages) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Tabular figures keep the times in the column the same width.
            Text(
                clock(msg.elapsedSeconds.toInt()),
                style = MaterialTheme.typography.bodyMedium.copy(fontFeatureSettings = "tnum"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // A blank coach name shows the body alone, without a dangling colon.
            Text(
                if (msg.coachName.isBlank()) msg.body else "${msg.coachName}: ${msg.body}",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** Seat races this session is part of, with time, GMT percentage and crew. */
@Composable
private fun SeatRacesSection(races: List<ActivitySeatRaceDto>) {
    // With no seat races, the section is omitted entirely.
    if (races.isEmpty()) return
    SectionLabel(stringResource(Res.string.cactivity_seat_race))
    for (sr in races) {
        Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    stringResource(Res.string.cactivity_seat_race_line, sr.name, sr.piece, sr.boat),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                // Milliseconds are cut down to whole seconds, so 95800 ms becomes 95 s and shows
                // as "1:35". A missing time shows as "–".
                val clock = sr.elapsedMs?.let { seatClock((it / 1000).toInt()) } ?: "–"
                // The GMT part is appended only when a percentage exists.
                val gmt = sr.gmtPercent?.let { " · ${GoldMedal.format(it)} GMT" } ?: ""
                Text(
                    clock + gmt,
                    style = MaterialTheme.typography.bodyMedium.copy(fontFeatureSettings = "tnum"),
                )
            }
            // The crew line is shown only when the crew list isn't empty.
            if (sr.crew.isNotEmpty()) {
                Text(
                    sr.crew.joinToString(", "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Negative input shows as zero. Hours appear only from one hour up: 3725 gives "1:02:05", while
 * 125 gives "2:05" with unpadded minutes.
 */
private fun clock(elapsedSeconds: Int): String {
    val s = elapsedSeconds.coerceAtLeast(0)
    val h = s / 3600
    val m = (s % 3600) / 60
    val sec = (s % 60).toString().padStart(2, '0')
    return if (h > 0) "$h:${m.toString().padStart(2, '0')}:$sec" else "$m:$sec"
}

/**
 * Minutes keep counting past an hour, so 3725 gives "62:05". Negative input shows as "0:00".
 */
private fun seatClock(seconds: Int): String {
    val s = seconds.coerceAtLeast(0)
    return "${s / 60}:" + (s % 60).toString().padStart(2, '0')
}
