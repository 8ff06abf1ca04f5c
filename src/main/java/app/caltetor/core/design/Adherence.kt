/*
 * Models why an activity got its adherence score against a planned workout, and renders that
 * explanation. AdherenceSummary and AdherenceNotScored show a compact row whose tap calls
 * onExplain. AdherenceExplanationSheet fetches an AdherenceExplanation through the
 * AdherenceExplanations in LocalAdherenceExplanations, hands it to onExplained, and renders it
 * with ExplanationBody and StepRow. toScores reduces an explanation to the AdherenceScores that
 * the summary reads. Private helpers pick colours by score and turn enums and raw numbers into
 * labels and formatted amounts.
 */
package app.caltetor.core.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import kotlinx.coroutines.CancellationException
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

/**
 * Why an activity got its adherence score against the planned workout: the parts of the
 * frame (duration, distance, TSS), the planned steps with their targets, the strength sets,
 * and the sport. Shares are 0–1, scores 0–100.
 */
data class AdherenceExplanation(
    val score: Int?,
    val basis: Basis,
    val stepsShare: Double,
    val frameShare: Double,
    val setsShare: Double,
    val frame: List<FramePart>,
    val steps: Steps?,
    val sets: Sets?,
    val sport: Sport?,
    val autoLinked: Boolean,
    val reason: Reason,
    val missing: List<Part>,
) {
    /** The scores of this explanation, or null when it gives none. */
    fun toScores(): AdherenceScores? {
        // With no overall score there are no scores at all, even when frame parts, steps or sets
        // carry their own.
        val total = score ?: return null
        // Takes the first frame entry for that part, or null when the frame lacks it: frame
        // [DURATION 90, TSS 70] gives duration 90, distance null and tss 70.
        fun part(p: Part) = frame.firstOrNull { it.part == p }?.score
        return AdherenceScores(
            score = total,
            duration = part(Part.DURATION),
            distance = part(Part.DISTANCE),
            tss = part(Part.TSS),
            intervals = steps?.score,
            sets = sets?.score,
            sportMatch = sport?.match,
            autoLinked = autoLinked,
        )
    }

    /**
     * Picks the basis line in basisText; only STEPS_AND_FRAME shows the step and frame shares, and
     * NONE shows no line.
     */
    enum class Basis { STEPS_AND_FRAME, STEPS, FRAME, SETS, NONE }

    /** Why there is no score. */
    enum class Reason { NOT_COMPLETED, NO_TARGETS, MISSING_VALUES, NONE }

    /**
     * The frame parts; amount formats their planned and actual values per part, and partLabel
     * names them.
     */
    enum class Part { DURATION, DISTANCE, TSS }

    /**
     * Decides how stepAmount formats a step's planned and reached values; OPEN always shows a
     * dash.
     */
    enum class StepUnit { TIME, DISTANCE, CALORIES, OPEN }

    /**
     * Each metric gets its label from metricLabel and prefixes a target line in StepRow.
     */
    enum class Metric { HEART_RATE, POWER, PACE, STROKE_RATE }

    /**
     * In StepRow, HIT shows in the success colour, UNDER and OVER in warning, and NOT_JUDGED in
     * the muted colour.
     */
    enum class TargetVerdict { HIT, UNDER, OVER, NOT_JUDGED }

    /** One frame part: planned against done; a part that does not [counts] adds nothing. */
    data class FramePart(
        val part: Part,
        val planned: Double?,
        val actual: Double?,
        val score: Int?,
        val weight: Double,
        val share: Double,
        val counts: Boolean,
    )

    /** The planned steps; [placedBy] says how done laps were matched to them. */
    data class Steps(
        val score: Int?,
        val share: Double,
        val placedBy: String,
        val paceSliceS: Int?,
        val planned: Int,
        val doneInFull: Int,
        val targets: Int,
        val hit: Int,
        val rows: List<Step>,
    )

    /**
     * One StepRow line: reached and planned formatted by unit, a check mark when doneInFull, then
     * one indented line per target.
     */
    data class Step(
        val n: Int,
        val kind: String,
        val unit: StepUnit,
        val planned: Double?,
        val reached: Double?,
        val seconds: Double?,
        val meters: Double?,
        val doneInFull: Boolean,
        val targets: List<Target>,
    )

    /**
     * Either bound may be null; StepRow shows only the bounds present, rounded.
     */
    data class Target(
        val metric: Metric,
        val low: Double?,
        val high: Double?,
        val average: Double?,
        val verdict: TargetVerdict,
        val credit: Int?,
    )

    /**
     * fromWatch picks which done-of-planned summary text is shown.
     */
    data class Sets(
        val score: Int?,
        val fromWatch: Boolean,
        val planned: Int,
        val done: Int,
        val exercises: List<Exercise>,
    )

    /**
     * When the plan line is built, a hold time takes precedence over reps; doneAs, when set, is
     * appended as a note.
     */
    data class Exercise(
        val name: String,
        val sets: Int,
        val reps: Int?,
        val holdS: Int?,
        val doneAs: String?,
        val doneSets: Int,
    )

    /** Planned against done sport; a mismatch costs [penalty] points. */
    data class Sport(val match: Boolean, val planned: String, val actual: String, val penalty: Int)
}

/** The scores shown for a planned workout: overall and per part. */
data class AdherenceScores(
    val score: Int?,
    val duration: Int?,
    val distance: Int?,
    val tss: Int?,
    val intervals: Int?,
    val sets: Int?,
    val sportMatch: Boolean?,
    val autoLinked: Boolean,
)

/**
 * What the adherence sheet needs from the app: the explanation of a source, a readable
 * message for a failure, and the name of a sport.
 */
class AdherenceExplanations(
    val explain: suspend (String) -> AdherenceExplanation,
    val describeError: suspend (Exception) -> String,
    val sportLabel: @Composable (String) -> String,
)

/**
 * Static, with null as the default: without a provider the sheet never starts a load and keeps
 * showing its spinner.
 */
val LocalAdherenceExplanations = staticCompositionLocalOf<AdherenceExplanations?> { null }

/** The score colour: good from 80, middling from 50. */
@Composable
private fun scoreColor(score: Int?): Color = when {
    score == null -> MaterialTheme.colorScheme.onSurfaceVariant
    score >= 80 -> CaltetorStatus.colors.success
    score >= 50 -> CaltetorStatus.colors.warning
    else -> CaltetorStatus.colors.danger
}

/** The adherence of a planned workout at a glance; tapping asks why. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdherenceSummary(scores: AdherenceScores, modifier: Modifier = Modifier, onExplain: () -> Unit) {
    // The whole block and the Why button both call onExplain.
    Column(modifier.fillMaxWidth().clickable(onClick = onExplain)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows "–" when there is no overall score; the colour follows scoreColor's
            // thresholds.
            Text(
                scores.score?.let { "$it %" } ?: "–",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
                color = scoreColor(scores.score),
            )
            Text(
                stringResource(Res.string.adherence_title),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 8.dp).weight(1f),
            )
            TextButton(onClick = onExplain) { Text(stringResource(Res.string.adherence_why)) }
        }
        // PartScore draws nothing for a null score, so only the parts that have a score appear.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            PartScore(Res.string.adherence_part_duration, scores.duration)
            PartScore(Res.string.adherence_part_distance, scores.distance)
            PartScore(Res.string.adherence_part_tss, scores.tss)
            PartScore(Res.string.adherence_intervals, scores.intervals)
            PartScore(Res.string.adherence_sets, scores.sets)
        }
        // Compared with false, so a null sportMatch shows nothing.
        if (scores.sportMatch == false) {
            Text(stringResource(Res.string.adherence_sport_mismatch_short), color = CaltetorStatus.colors.warning, style = MaterialTheme.typography.bodySmall)
        }
        if (scores.autoLinked) {
            Text(
                stringResource(Res.string.adherence_auto_linked),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun PartScore(label: StringResource, score: Int?) {
    // Returns before drawing, so a missing part leaves no gap in the flow row.
    score ?: return
    Text(
        "${stringResource(label)} $score",
        style = MaterialTheme.typography.bodySmall,
        color = scoreColor(score),
    )
}

/** A planned workout without a score; tapping asks why. */
@Composable
fun AdherenceNotScored(onExplain: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onExplain), verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(Res.string.adherence_not_scored),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = onExplain) { Text(stringResource(Res.string.adherence_why)) }
    }
}

/**
 * Loads and shows why source [sourceId] scored as it did ([currentScore] until then), through
 * [LocalAdherenceExplanations]. A loaded explanation also goes to [onExplained], so the
 * screen can show the fresh score.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdherenceExplanationSheet(
    sourceId: String,
    currentScore: Int?,
    onDismiss: () -> Unit,
    onExplained: (AdherenceExplanation) -> Unit,
) {
    val explanations = LocalAdherenceExplanations.current
    // Lets the effect call the latest onExplained without restarting when the caller passes a new
    // lambda.
    val explained by rememberUpdatedState(onExplained)
    // These three states are keyed by sourceId, so opening the sheet for another source starts
    // with no explanation, no error and attempt 0.
    var explanation by remember(sourceId) { mutableStateOf<AdherenceExplanation?>(null) }
    var error by remember(sourceId) { mutableStateOf<String?>(null) }
    var attempt by remember(sourceId) { mutableIntStateOf(0) }
    // Reruns when the source, the retry counter or the provider changes; a load still running is
    // cancelled first.
    LaunchedEffect(sourceId, attempt, explanations) {
        val source = explanations ?: return@LaunchedEffect
        // Clears the previous error so that a retry shows the spinner again.
        error = null
        try {
            val loaded = source.explain(sourceId)
            explanation = loaded
            explained(loaded)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception becomes the provider's readable message, shown with a retry
            // button.
            error = source.describeError(e)
        }
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val shown = explanation
            // The loaded explanation's score comes first; currentScore fills in until it loads.
            val score = shown?.score ?: currentScore
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(Res.string.adherence_title),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    score?.let { "$it %" } ?: stringResource(Res.string.adherence_not_scored),
                    style = MaterialTheme.typography.titleMedium,
                    color = scoreColor(score),
                )
            }
            when {
                // A loaded explanation wins over an error; without a provider, sport names are
                // shown as given.
                shown != null -> ExplanationBody(shown, explanations?.sportLabel ?: { it })
                error != null -> {
                    // Uses !! because error is a delegated var, which does not smart-cast; the
                    // branch has already checked it.
                    Text(error!!, color = MaterialTheme.colorScheme.error)
                    // Raising attempt restarts the load effect.
                    TextButton(onClick = { attempt++ }) { Text(stringResource(Res.string.adherence_retry)) }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            }
        }
    }
}

@Composable
private fun ExplanationBody(e: AdherenceExplanation, sportLabel: @Composable (String) -> String) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    // The reason and the missing parts show only for an unscored explanation.
    if (e.score == null) {
        Text(stringResource(reasonText(e.reason)), style = MaterialTheme.typography.bodyMedium)
        if (e.missing.isNotEmpty()) {
            // Names each missing part through partLabel and joins the names with ", ".
            Text(
                stringResource(Res.string.adherence_missing, e.missing.map { stringResource(partLabel(it)) }.joinToString(", ")),
                style = MaterialTheme.typography.bodySmall,
                color = muted,
            )
        }
    }
    // Shows the basis line when basisText gives one.
    basisText(e)?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    if (e.autoLinked) Text(stringResource(Res.string.adherence_auto_linked), style = MaterialTheme.typography.bodySmall, color = muted)
    // Shown only when a sport comparison exists and does not match, naming both sports through
    // sportLabel along with the penalty.
    e.sport?.takeIf { !it.match }?.let { s ->
        Text(
            stringResource(Res.string.adherence_sport_mismatch, sportLabel(s.planned), sportLabel(s.actual), s.penalty),
            color = CaltetorStatus.colors.warning,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (e.frame.isNotEmpty()) {
        HorizontalDivider(Modifier.padding(vertical = 4.dp))
        Text(stringResource(Res.string.adherence_frame), style = MaterialTheme.typography.labelLarge)
        for (part in e.frame) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(partLabel(part.part)), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                // Done comes before planned, each formatted by part, for example "62 min / 60
                // min".
                Text(
                    "${amount(part.part, part.actual)} / ${amount(part.part, part.planned)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = muted,
                )
                // A part that does not count shows a not-counted label in the muted colour instead
                // of its score; a counted part with no score shows "–".
                Text(
                    if (part.counts) part.score?.toString() ?: "–" else stringResource(Res.string.adherence_not_counted),
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (part.counts) scoreColor(part.score) else muted,
                )
            }
        }
    }
    e.steps?.let { steps ->
        HorizontalDivider(Modifier.padding(vertical = 4.dp))
        Row {
            Text(stringResource(Res.string.adherence_intervals), Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
            Text(steps.score?.toString() ?: "–", color = scoreColor(steps.score))
        }
        // Steps done in full out of planned, then targets hit out of targets.
        Text(
            stringResource(Res.string.adherence_steps_summary, steps.doneInFull, steps.planned, steps.hit, steps.targets),
            style = MaterialTheme.typography.bodySmall,
            color = muted,
        )
        for (step in steps.rows) StepRow(step)
    }
    e.sets?.let { sets ->
        HorizontalDivider(Modifier.padding(vertical = 4.dp))
        Row {
            Text(stringResource(Res.string.adherence_sets), Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
            Text(sets.score?.toString() ?: "–", color = scoreColor(sets.score))
        }
        Text(
            stringResource(if (sets.fromWatch) Res.string.adherence_sets_watch else Res.string.adherence_sets_done, sets.done, sets.planned),
            style = MaterialTheme.typography.bodySmall,
            color = muted,
        )
        for (x in sets.exercises) {
            // The plan per exercise: 3 sets with holdS 30 give "3 × 30 s", with reps 10 give "3 ×
            // 10", and with neither give "3 ×".
            val plan = when {
                x.holdS != null -> "${x.sets} × ${x.holdS} s"
                x.reps != null -> "${x.sets} × ${x.reps}"
                else -> "${x.sets} ×"
            }
            // Builds a line such as "Plank: 2/3 × 30 s", joined with the done-as note by " · "
            // when doneAs is set.
            Text(
                listOfNotNull("${x.name}: ${x.doneSets}/$plan", x.doneAs?.let { stringResource(Res.string.adherence_done_as, it) }).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun StepRow(step: AdherenceExplanation.Step) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        // Shows the step's kind, then reached over planned in its unit, and a check mark only when
        // doneInFull.
        Text(
            "${step.n}. ${step.kind} · ${stepAmount(step.unit, step.reached)} / ${stepAmount(step.unit, step.planned)}" +
                if (step.doneInFull) " ✓" else "",
            style = MaterialTheme.typography.bodyMedium,
        )
        for (t in step.targets) {
            // The bounds present, rounded and joined by an en dash: 140 and 160 give "140–160", a
            // low of 140 alone gives "140", and no bounds give an empty range.
            val range = listOfNotNull(t.low, t.high).joinToString("–") { it.roundToInt().toString() }
            val color = when (t.verdict) {
                AdherenceExplanation.TargetVerdict.HIT -> CaltetorStatus.colors.success
                AdherenceExplanation.TargetVerdict.UNDER, AdherenceExplanation.TargetVerdict.OVER -> CaltetorStatus.colors.warning
                AdherenceExplanation.TargetVerdict.NOT_JUDGED -> muted
            }
            // Adds the rounded average, or "–" without one, then the verdict label, indented 16 dp
            // under the step.
            Text(
                "${stringResource(metricLabel(t.metric))} $range: ${t.average?.roundToInt() ?: "–"} · ${stringResource(verdictLabel(t.verdict))}",
                style = MaterialTheme.typography.bodySmall,
                color = color,
                modifier = Modifier.padding(start = 16.dp),
            )
        }
    }
}

@Composable
private fun basisText(e: AdherenceExplanation): String? = when (e.basis) {
    // Shares become whole percents, so 0.6 and 0.4 read 60 and 40.
    AdherenceExplanation.Basis.STEPS_AND_FRAME ->
        stringResource(Res.string.adherence_basis_steps_frame, percent(e.stepsShare), percent(e.frameShare))
    AdherenceExplanation.Basis.STEPS -> stringResource(Res.string.adherence_basis_steps)
    AdherenceExplanation.Basis.FRAME -> stringResource(Res.string.adherence_basis_frame)
    AdherenceExplanation.Basis.SETS -> stringResource(Res.string.adherence_basis_sets)
    AdherenceExplanation.Basis.NONE -> null
}

/**
 * Rounds to the nearest whole number, so 0.666 gives 67.
 */
private fun percent(share: Double): Int = (share * 100).roundToInt()

private fun reasonText(reason: AdherenceExplanation.Reason): StringResource = when (reason) {
    AdherenceExplanation.Reason.NOT_COMPLETED -> Res.string.adherence_reason_not_completed
    AdherenceExplanation.Reason.NO_TARGETS -> Res.string.adherence_reason_no_targets
    AdherenceExplanation.Reason.MISSING_VALUES -> Res.string.adherence_reason_missing_values
    // NONE has no reason text of its own and falls back to the not-scored message.
    AdherenceExplanation.Reason.NONE -> Res.string.adherence_not_scored
}

private fun partLabel(part: AdherenceExplanation.Part): StringResource = when (part) {
    AdherenceExplanation.Part.DURATION -> Res.string.adherence_part_duration
    AdherenceExplanation.Part.DISTANCE -> Res.string.adherence_part_distance
    AdherenceExplanation.Part.TSS -> Res.string.adherence_part_tss
}

private fun metricLabel(metric: AdherenceExplanation.Metric): StringResource = when (metric) {
    AdherenceExplanation.Metric.HEART_RATE -> Res.string.adherence_metric_hr
    AdherenceExplanation.Metric.POWER -> Res.string.adherence_metric_power
    AdherenceExplanation.Metric.PACE -> Res.string.adherence_metric_pace
    AdherenceExplanation.Metric.STROKE_RATE -> Res.string.adherence_metric_rate
}

private fun verdictLabel(verdict: AdherenceExplanation.TargetVerdict): StringResource = when (verdict) {
    AdherenceExplanation.TargetVerdict.HIT -> Res.string.adherence_verdict_hit
    AdherenceExplanation.TargetVerdict.UNDER -> Res.string.adherence_verdict_under
    AdherenceExplanation.TargetVerdict.OVER -> Res.string.adherence_verdict_over
    AdherenceExplanation.TargetVerdict.NOT_JUDGED -> Res.string.adherence_verdict_not_judged
}

/** A frame amount: duration in minutes, distance in km, TSS as is. */
private fun amount(part: AdherenceExplanation.Part, v: Double?): String {
    v ?: return "–"
    return when (part) {
        // The input is seconds: 3690 s is 61.5 minutes and rounds to 62 min.
        AdherenceExplanation.Part.DURATION -> "${(v / 60).roundToInt()} min"
        // Metres become km with one decimal, so 12345 gives "12.3 km"; format uses the default
        // locale, so the separator can be a comma.
        AdherenceExplanation.Part.DISTANCE -> "${"%.1f".format(v / 1000)} km"
        AdherenceExplanation.Part.TSS -> v.roundToInt().toString()
    }
}

/**
 * A null value shows "–" for every unit.
 */
private fun stepAmount(unit: AdherenceExplanation.StepUnit, v: Double?): String = if (v == null) "–" else when (unit) {
    AdherenceExplanation.StepUnit.TIME -> {
        // Seconds become m:ss, so 125.4 rounds to 125 and shows "2:05"; minutes do not roll into
        // hours, so 3725 shows "62:05".
        val s = v.roundToInt()
        "${s / 60}:${(s % 60).toString().padStart(2, '0')}"
    }
    AdherenceExplanation.StepUnit.DISTANCE -> "${v.roundToInt()} m"
    AdherenceExplanation.StepUnit.CALORIES -> "${v.roundToInt()} kcal"
    // OPEN shows "–" even when a value is present.
    AdherenceExplanation.StepUnit.OPEN -> "–"
}
