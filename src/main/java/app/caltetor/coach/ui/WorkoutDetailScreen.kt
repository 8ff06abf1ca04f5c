/*
 * Shows one coach workout, loaded by id through a cached call to CoachApi. It renders either a
 * loading box, an error box, or the workout body, which may sit under a stale-data banner. The
 * body stacks a header, a target summary, notes, description, numbered interval steps and
 * exercises. Consecutive exercises that share a superset group are gathered into lettered blocks.
 * Each exercise line is built twice: a compact visual string and a spoken sentence used as its
 * accessibility description. Raw status and interval-type strings map to localized labels, and
 * unknown statuses fall back to a humanized form of the key.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachIntervalDto
import app.caltetor.coach.data.CoachWorkoutDetailDto
import app.caltetor.coach.data.CoachWorkoutExerciseDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cwdetail_title
import app.caltetor.coach.resources.cwdetail_coach_notes
import app.caltetor.coach.resources.cwdetail_description
import app.caltetor.coach.resources.cwdetail_structure
import app.caltetor.coach.resources.cwdetail_exercises
import app.caltetor.coach.resources.cwdetail_no_structure
import app.caltetor.coach.resources.cwdetail_exercise_fallback
import app.caltetor.coach.resources.cwdetail_superset
import app.caltetor.coach.resources.cwdetail_rest_between_rounds
import app.caltetor.coach.resources.cwdetail_sets
import app.caltetor.coach.resources.cwdetail_rest
import app.caltetor.coach.resources.cwdetail_drops_last
import app.caltetor.coach.resources.cwdetail_drops_spoken_percent
import app.caltetor.coach.resources.cwdetail_drops_spoken_reps
import app.caltetor.coach.resources.cwdetail_drops_spoken_last
import app.caltetor.coach.resources.cwdetail_open
import app.caltetor.coach.resources.cwdetail_status_active
import app.caltetor.coach.resources.cwdetail_status_completed
import app.caltetor.coach.resources.cwdetail_status_pending
import app.caltetor.coach.resources.cwdetail_status_open
import app.caltetor.coach.resources.cwdetail_status_sick
import app.caltetor.coach.resources.cwdetail_status_injured
import app.caltetor.coach.resources.cwdetail_status_skipped
import app.caltetor.coach.resources.cwdetail_int_recovery
import app.caltetor.coach.resources.cwdetail_int_warmup
import app.caltetor.coach.resources.cwdetail_int_cooldown
import app.caltetor.coach.resources.cwdetail_int_rest
import app.caltetor.coach.resources.cwdetail_int_work
import app.caltetor.coach.resources.cwdetail_step
import app.caltetor.coach.resources.cwdetail_superset_rounds
import app.caltetor.coach.resources.cwdetail_warmups_spoken
import app.caltetor.coach.resources.cwdetail_reverse_drops_spoken
import app.caltetor.coach.resources.cwdetail_drops_spoken
import app.caltetor.core.design.workoutTypeLabel
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats

import java.util.Locale

import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/** A single workout's contents: `intervals` for structured steps,
 *  `exercises` (grouped into superset blocks) for strength work. */
@Composable
fun WorkoutDetailScreen(api: CoachApi, workoutId: String, onBack: () -> Unit) {
    // The top bar has an empty title and only a back button; the load runs inside the content
    // lambda so the Scaffold padding can reach Body.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
    ) { padding ->
        val load = rememberCachedLoad(
            cacheKey = CacheKeys.workout(workoutId),
            serializer = CoachWorkoutDetailDto.serializer(),
            key = workoutId,
        ) { api.workout(workoutId) }
        // A Ready result can still carry staleError, which is passed on so Body can show the data
        // under a banner instead of replacing it.
        when (load) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(load)
            is Loadable.Ready -> Body(load.value, padding, load.staleError)
        }
    }
}

/**
 * Lays out the loaded workout in one vertically scrolling column; sections with no data are
 * skipped rather than shown empty.
 */
@Composable
private fun Body(dto: CoachWorkoutDetailDto, padding: PaddingValues, staleError: String?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The banner goes first so a stale result is flagged above everything it qualifies.
        if (staleError != null) StaleBanner(staleError)

        // Header: name, date + status, target summary.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A null name falls back to the generic title string; weight(1f) lets the name wrap
            // while the date/status text keeps its width.
            Text(
                dto.name ?: stringResource(Res.string.cwdetail_title),
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // A missing date or status is dropped before joining, so a lone date shows without a
            // separator and neither gives an empty string.
            Text(
                listOfNotNull(
                    dto.scheduledDate?.let(DateFormats::date),
                    dto.status?.let { workoutStatusLabel(it) },
                ).joinToString(" · "),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Computed once because the empty-state check at the bottom also tests it.
        val target = targetLine(dto)
        if (target.isNotEmpty()) {
            Text(target, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        // Blank notes are treated like missing ones, so no heading appears over empty text.
        dto.notes?.takeIf { it.isNotBlank() }?.let { notes ->
            SectionLabel(stringResource(Res.string.cwdetail_coach_notes))
            Text(notes, style = MaterialTheme.typography.bodyMedium)
        }
        dto.description?.takeIf { it.isNotBlank() }?.let { desc ->
            SectionLabel(stringResource(Res.string.cwdetail_description))
            Text(desc, style = MaterialTheme.typography.bodyMedium)
        }

        if (dto.intervals.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.cwdetail_structure))
            // Steps are numbered from 1 for display, while forEachIndexed counts from 0.
            dto.intervals.forEachIndexed { i, iv -> IntervalRow(i + 1, iv) }
        }
        if (dto.exercises.isNotEmpty()) {
            SectionLabel(stringResource(Res.string.cwdetail_exercises))
            // exerciseBlocks leaves the label null only for one-exercise runs, so single() on an
            // unlabeled block always holds.
            exerciseBlocks(dto.exercises).forEach { block ->
                if (block.label != null) {
                    SupersetBlock(block.label, block.exercises)
                } else {
                    ExerciseRow(block.exercises.single())
                }
            }
        }
        // The placeholder shows only when there are no intervals, no exercises and no target line;
        // notes and description alone do not suppress it.
        if (dto.intervals.isEmpty() && dto.exercises.isEmpty() && target.isEmpty()) {
            Text(
                stringResource(Res.string.cwdetail_no_structure),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun IntervalRow(index: Int, iv: CoachIntervalDto) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A small colored dot keyed to the interval type, using the same type string as the label.
        Box(Modifier.size(7.dp).background(intervalColor(iv.type), CircleShape))
        Text(
            "$index",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            intervalTypeLabel(iv.type),
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
        )
        // Duration, distance or the open-ended label, picked by intervalAmount.
        Text(
            intervalAmount(iv),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** Group the flat exercise list into blocks: consecutive exercises sharing
 *  a supersetGroup form a superset, labeled A, B, ... in order; the rest
 *  stand alone. */
private fun exerciseBlocks(exercises: List<CoachWorkoutExerciseDto>): List<ExerciseBlock> {
    // Each run is a list of consecutive exercises; a new run starts whenever an exercise cannot
    // join the previous one.
    val runs = mutableListOf<MutableList<CoachWorkoutExerciseDto>>()
    for (e in exercises) {
        val last = runs.lastOrNull()
        // Only the run's first member is compared, and a null group never joins. So two ungrouped
        // neighbours stay separate, and the same group split by another exercise forms two runs:
        // groups [1, 1, null, 2, 2, 3] give runs [1,1], [null], [2,2], [3].
        val joins = e.supersetGroup != null && last != null &&
            last.first().supersetGroup == e.supersetGroup
        if (joins) last.add(e) else runs.add(mutableListOf(e))
    }
    // Letters advance only for runs of more than one exercise. The runs above get A, none, B,
    // none, so a grouped exercise left alone takes no letter.
    var letter = 0
    return runs.map { run ->
        val label = if (run.size > 1) "${('A' + letter++)}" else null
        ExerciseBlock(label, run)
    }
}

@Composable
private fun SupersetBlock(label: String, exercises: List<CoachWorkoutExerciseDto>) {
    // One sets count shared by every member shows as rounds; mixed sets
    // fall back to the plain superset label. The last member's rest is
    // the rest between rounds.
    val rounds = exercises.map { it.sets }.distinct().singleOrNull()
    // With every member at 3 sets, distinct() gives [3], and the plural rounds text gets the label
    // and 3. With sets [3, 4], or all null ([null]), singleOrNull() yields null and the plain
    // superset label is used.
    val subtitle = listOfNotNull(
        if (rounds != null) pluralStringResource(Res.plurals.cwdetail_superset_rounds, rounds, label, rounds)
        else stringResource(Res.string.cwdetail_superset, label),
        exercises.last().restSeconds?.takeIf { it > 0 }?.let {
            // A zero or missing rest on the last member adds nothing, leaving just the rounds or
            // superset text.
            stringResource(Res.string.cwdetail_rest_between_rounds, Formats.duration(it))
        },
    ).joinToString(" · ")
    OutlinedCard(
        Modifier.fillMaxWidth().padding(vertical = 2.dp),
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)),
    ) {
        Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
            Text(
                subtitle,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            )
            // Members get markers such as A1 and A2. Their own rest is hidden because the block
            // subtitle already states the rest between rounds.
            exercises.forEachIndexed { i, e -> ExerciseRow(e, marker = "$label${i + 1}", showRest = false) }
        }
    }
}

/**
 * One exercise line: optional marker, name and target text. Standalone calls keep the defaults, so
 * there is no marker and rest is shown.
 */
@Composable
private fun ExerciseRow(e: CoachWorkoutExerciseDto, marker: String? = null, showRest: Boolean = true) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (marker != null) {
            Text(
                marker,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }
        // A null name falls back to a generic exercise string.
        Text(
            e.name ?: stringResource(Res.string.cwdetail_exercise_fallback),
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
        )
        // The same target is built twice. The spoken form replaces the node's semantics, so a
        // screen reader reads full sentences instead of compact symbols such as "3 W" or arrows.
        val spoken = exerciseTarget(e, spoken = true, showRest = showRest)
        val visual = exerciseTarget(e, spoken = false, showRest = showRest)
        Text(
            visual,
            modifier = Modifier.clearAndSetSemantics { contentDescription = spoken },
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Zero distance or TSS is dropped, but a zero duration is not filtered. The stroke-rate range
 * needs both bounds, giving for example "r20–24"; one bound alone shows nothing.
 */
@Composable
private fun targetLine(dto: CoachWorkoutDetailDto): String = listOfNotNull(
    dto.workoutType?.let(::workoutTypeLabel),
    dto.sportType?.let { sportLabel(it) },
    dto.targetDuration?.let(Formats::duration),
    dto.targetDistance?.takeIf { it > 0 }?.let(Formats::distance),
    dto.targetTss?.takeIf { it > 0 }?.let { "TSS ${Formats.whole(it)}" },
    if (dto.targetStrokeRateMin != null && dto.targetStrokeRateMax != null) {
        "r${dto.targetStrokeRateMin}–${dto.targetStrokeRateMax}"
    } else {
        null
    },
).joinToString(" · ")

/**
 * Builds the warm-ups, sets × reps, drop and rest parts, joined with ", " when spoken and " · "
 * when visual.
 */
@Composable
private fun exerciseTarget(e: CoachWorkoutExerciseDto, spoken: Boolean = false, showRest: Boolean = true): String {
    // Range, fixed rep target, then a timed set.
    val reps = when {
        // Min 8 and max 12 give "8–12". Min and max both 10 give "10". Only one bound gives that
        // bound. With no rep fields, a timed set falls back to its duration, and with none of
        // these reps stays null.
        e.repRangeMin != null && e.repRangeMax != null && e.repRangeMin != e.repRangeMax ->
            "${e.repRangeMin}–${e.repRangeMax}"
        e.repRangeMin != null -> "${e.repRangeMin}"
        e.repRangeMax != null -> "${e.repRangeMax}"
        else -> e.durationSeconds?.let(Formats::duration)
    }
    // Read here in composable scope and passed in, because dropLine is a plain function and cannot
    // call stringResource.
    val dropsLast = stringResource(Res.string.cwdetail_drops_last)
    val warmupText = when {
        // Zero or negative warm-up counts produce no warm-up part.
        e.warmups <= 0 -> null
        spoken -> pluralStringResource(Res.plurals.cwdetail_warmups_spoken, e.warmups, e.warmups)
        else -> "${e.warmups} W"
    }
    val drop = if (spoken) spokenDrops(e) else dropLine(e, dropsLast)
    val restText = e.restSeconds
        ?.takeIf { showRest }
        ?.let { stringResource(Res.string.cwdetail_rest, Formats.duration(it)) }
    return buildList {
        if (warmupText != null) add(warmupText)
        // Sets with reps give for example "3 × 8–12", and sets alone use the sets string. Reps
        // without a sets count are left out entirely.
        if (e.sets != null && reps != null) add("${e.sets} × $reps")
        else e.sets?.let { add(stringResource(Res.string.cwdetail_sets, it)) }
        if (drop != null) add(drop)
        if (restText != null) add(restText)
    }.joinToString(if (spoken) ", " else " · ")
}

/** The drop clause from its fields: a percent above 100 points up,
 *  otherwise down. Unless `dropsAfter` is "every", [lastWords] is
 *  appended. */
fun dropLine(ex: CoachWorkoutExerciseDto, lastWords: String): String? {
    // Zero or negative drops mean no drop clause. Drops 2, percent 80, drop reps 6 and dropsAfter
    // other than "every" give "2 ↓ 80 % × 6" plus lastWords. A null dropsAfter also appends
    // lastWords, since null is not "every".
    if (ex.drops <= 0) return null
    val pct = ex.dropPercent
    // Only a percent above 100 gets the up arrow; exactly 100 or a null percent gets the down
    // arrow.
    val arrow = if (pct != null && pct > 100) "↑" else "↓"
    val parts = listOf(
        "${ex.drops} $arrow",
        pct?.let { "$it %" },
        ex.dropReps?.let { "× $it" },
        lastWords.takeIf { ex.dropsAfter != "every" },
    ).filterNotNull()
    return parts.joinToString(" ")
}

// Spoken form of dropLine, used for the accessibility description.
@Composable
private fun spokenDrops(e: CoachWorkoutExerciseDto): String? {
    // Mirrors dropLine's rules. Each later step feeds the current sentence into a wider template,
    // so the order percent, reps, then "last" decides how the clauses nest.
    if (e.drops <= 0) return null
    val pct = e.dropPercent
    // The plural form is chosen by the drop count, and the upward/downward split uses the same
    // above-100 test as the arrow.
    var s = if (pct != null && pct > 100) {
        pluralStringResource(Res.plurals.cwdetail_reverse_drops_spoken, e.drops, e.drops)
    } else {
        pluralStringResource(Res.plurals.cwdetail_drops_spoken, e.drops, e.drops)
    }
    if (pct != null) s = stringResource(Res.string.cwdetail_drops_spoken_percent, s, pct)
    e.dropReps?.let { s = stringResource(Res.string.cwdetail_drops_spoken_reps, s, it) }
    if (e.dropsAfter != "every") s = stringResource(Res.string.cwdetail_drops_spoken_last, s)
    return s
}

@Composable
private fun intervalAmount(iv: CoachIntervalDto): String = when {
    // Duration wins when both duration and meters are set; with neither, the step is labelled
    // open.
    iv.durationSeconds != null -> Formats.duration(iv.durationSeconds!!)
    iv.durationMeters != null -> Formats.distance(iv.durationMeters!!)
    else -> stringResource(Res.string.cwdetail_open)
}

/**
 * Known status keys map to localized strings. Any other key is humanized, so "partially_done"
 * shows as "Partially done", and null would show as "-".
 */
@Composable
private fun workoutStatusLabel(status: String?): String = when (status) {
    "active" -> stringResource(Res.string.cwdetail_status_active)
    "completed" -> stringResource(Res.string.cwdetail_status_completed)
    "pending" -> stringResource(Res.string.cwdetail_status_pending)
    "open" -> stringResource(Res.string.cwdetail_status_open)
    "sick" -> stringResource(Res.string.cwdetail_status_sick)
    "injured" -> stringResource(Res.string.cwdetail_status_injured)
    "skipped" -> stringResource(Res.string.cwdetail_status_skipped)
    else -> humanize(status)
}

/**
 * Unknown or null interval types use the generic step label.
 */
@Composable
private fun intervalTypeLabel(type: String?): String = when (type) {
    "recovery" -> stringResource(Res.string.cwdetail_int_recovery)
    "warmup" -> stringResource(Res.string.cwdetail_int_warmup)
    "cooldown" -> stringResource(Res.string.cwdetail_int_cooldown)
    "rest" -> stringResource(Res.string.cwdetail_int_rest)
    "work" -> stringResource(Res.string.cwdetail_int_work)
    else -> stringResource(Res.string.cwdetail_step)
}

/**
 * Warm-up and cooldown share one color, and recovery and rest share another. Work has its own
 * color, and any other type, including null, gets the last, neutral color.
 */
private fun intervalColor(type: String?): Color = when (type) {
    "warmup", "cooldown" -> Color(0xFF2563EB)
    "recovery", "rest" -> Color(0xFF16A34A)
    "work" -> Color(0xFFDC2626)
    else -> Color(0xFF6B7280)
}

// snake_case key to a readable label: underscores become spaces, first letter capitalized.
private fun humanize(key: String?): String =
    (key ?: "").split('_').joinToString(" ")
        .ifBlank { "-" }
        .replaceFirstChar { it.uppercase(Locale.ROOT) }
