/*
 * Shows one live erg metric in Compose: a label, a large tabular-figure value coloured by its
 * target judgement, an optional verdict word and an optional intensity note. The caller derives
 * the judgement and intensity from a LiveSensorFrame through judged and scaled, which both yield
 * null while the frame is resting, so a resting frame shows a plain uncoloured value. Metric turns
 * a judgement into text with verdictWord and into colour with stepColor, and Word uses the same
 * pair.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_in_range
import app.caltetor.coach.resources.erg_live_intensity_chosen
import app.caltetor.coach.resources.erg_live_too_fast
import app.caltetor.coach.resources.erg_live_too_high
import app.caltetor.coach.resources.erg_live_too_low
import app.caltetor.coach.resources.erg_live_too_slow
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveTargetJudgement
import org.jetbrains.compose.resources.stringResource

/**
 * The OpenType tnum feature gives every digit the same width, so a changing value does not shift
 * sideways.
 */
private val bigNumber = TextStyle(fontFeatureSettings = "tnum", fontWeight = FontWeight.SemiBold)

internal fun scaled(frame: LiveSensorFrame): Int? =
    if (!frame.resting) frame.intensity_percent else null

/**
 * Only the first judgement for the metric is used; with none, Metric leaves the value uncoloured
 * and shows no word.
 */
internal fun judged(frame: LiveSensorFrame, metric: String): LiveTargetJudgement? =
    if (frame.resting) null else frame.judgements.firstOrNull { it.metric == metric }

/**
 * A metric reads its value in the band (success) or not (warning/danger) — colour carries the
 * status — and names what it judges as a WORD.
 *
 * Every metric also carries one accessible label (label + value + verdict word + scaled value,
 * merged into a single node).
 */
@Composable
internal fun Metric(
    label: String,
    value: String,
    large: Boolean = false,
    judged: LiveTargetJudgement? = null,
    scaled: Int? = null,
) {
    val verdictWord = judged?.let { verdictWord(it) }
    val scaledNote = scaled?.let { stringResource(Res.string.erg_live_intensity_chosen, it) }
    // Null parts are dropped, so an unknown verdict or a resting frame just shortens the text,
    // e.g. "Pace, 2:05" plus the too-slow string for a pace judgement with verdict under.
    val mergedDesc = listOfNotNull(label, value, verdictWord, scaledNote).joinToString(", ")
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = mergedDesc },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            value,
            style = (if (large) MaterialTheme.typography.headlineMedium else MaterialTheme.typography.titleMedium)
                .merge(bigNumber),
            color = judged?.let { stepColor(it.step) } ?: Color.Unspecified,
        )
        // The word can be missing while the value is still coloured, because colour reads step and
        // the word reads verdict.
        judged?.let { Word(it) }
        scaledNote?.let {
            Text(
                it,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun Word(j: LiveTargetJudgement) {
    val word = verdictWord(j) ?: return
    Text(
        text = word,
        style = MaterialTheme.typography.labelMedium,
        color = stepColor(j.step),
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
fun verdictWord(j: LiveTargetJudgement): String? = when {
    // "hit" wins for any metric, and the pace branches must come before the general ones, or pace
    // would get too low/too high.
    j.verdict == "hit" -> stringResource(Res.string.erg_live_in_range)
    j.metric == "pace" && j.verdict == "under" -> stringResource(Res.string.erg_live_too_slow)
    j.metric == "pace" && j.verdict == "over" -> stringResource(Res.string.erg_live_too_fast)
    j.verdict == "under" -> stringResource(Res.string.erg_live_too_low)
    j.verdict == "over" -> stringResource(Res.string.erg_live_too_high)
    else -> null
}

// Colour reads the judgement's STEP: in the band is success, near it warning, anything else
// danger — including an unknown step.
@Composable
fun stepColor(step: String): Color = when (step) {
    "in_range" -> CaltetorStatus.colors.success
    "near" -> CaltetorStatus.colors.warning
    else -> CaltetorStatus.colors.danger
}
