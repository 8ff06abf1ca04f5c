/*
 * Renders the athlete's post-workout feedback block for a coach's activity detail screen.
 * AthleteFeedbackSection reads the feel and RPE values and any non-blank notes from the DTO. It
 * maps each value through WorkoutScales to a band, then turns each band into a localized word and
 * a colour with the helpers below. ScaleRow draws one scale as a label/value header above a
 * proportional bar. The label helpers are composable because they read string resources, while the
 * colour helpers are plain functions.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cactivity_athlete_feedback
import app.caltetor.coach.resources.cactivity_coach_response
import app.caltetor.coach.resources.cactivity_feel
import app.caltetor.coach.resources.cactivity_feel_average
import app.caltetor.coach.resources.cactivity_feel_below_average
import app.caltetor.coach.resources.cactivity_feel_excellent
import app.caltetor.coach.resources.cactivity_feel_good
import app.caltetor.coach.resources.cactivity_feel_poor
import app.caltetor.coach.resources.cactivity_rpe
import app.caltetor.coach.resources.cactivity_rpe_easy
import app.caltetor.coach.resources.cactivity_rpe_hard
import app.caltetor.coach.resources.cactivity_rpe_maximum
import app.caltetor.coach.resources.cactivity_rpe_moderate
import app.caltetor.coach.resources.cactivity_rpe_very_hard
import app.caltetor.coach.resources.cactivity_scale_not_set
import app.caltetor.core.domain.WorkoutScales

import org.jetbrains.compose.resources.stringResource

/**
 * Band palette shared by both scales, used in opposite directions so that a good feel and an easy
 * effort both show GREEN. NEUTRAL is the colour when there is no band.
 */
private val GREEN = Color(0xFF16A34A)
private val BLUE = Color(0xFF2563EB)
private val YELLOW = Color(0xFFCA8A04)
private val ORANGE = Color(0xFFEA580C)
private val RED = Color(0xFFDC2626)
private val NEUTRAL = Color(0xFF6B7280)

/**
 * Athlete post-workout feedback for the coach activity detail: a coloured bullet + band word
 * + the value out of 10 per scale, with a 4dp mini bar, plus the athlete's notes and the
 * coach's reply. Renders nothing when the athlete left no feedback at all.
 */
@Composable
fun AthleteFeedbackSection(dto: CoachActivityDetailDto) {
    // Blank or whitespace-only notes become null, so they count as missing for the early return
    // below and are never rendered.
    val athleteNote = dto.workoutFeedback?.athleteNotes?.takeIf { it.isNotBlank() }
    val coachNote = dto.workoutFeedback?.coachNotes?.takeIf { it.isNotBlank() }
    // The whole section, heading included, is skipped only when all four inputs are absent. If
    // just one scale is set, the other still renders as a "not set" row.
    if (dto.workoutFeel == null && dto.workoutRpe == null && athleteNote == null && coachNote == null) return

    // Bands are derived even from a null value, because the label and colour helpers accept a null
    // band and return no word and NEUTRAL for it.
    val feelBand = WorkoutScales.feelBand(dto.workoutFeel)
    val rpeBand = WorkoutScales.rpeBand(dto.workoutRpe)

    SectionLabel(stringResource(Res.string.cactivity_athlete_feedback))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(bottom = 4.dp)) {
        ScaleRow(stringResource(Res.string.cactivity_feel), dto.workoutFeel, feelLabel(feelBand), feelColor(feelBand))
        ScaleRow(stringResource(Res.string.cactivity_rpe), dto.workoutRpe, rpeLabel(rpeBand), rpeColor(rpeBand))
        if (athleteNote != null) {
            Text(athleteNote, style = MaterialTheme.typography.bodyMedium)
        }
        if (coachNote != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(6.dp))
                    .padding(10.dp),
            ) {
                Text(stringResource(Res.string.cactivity_coach_response), style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold)
                Text(coachNote, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Draws one scale as a header row and, only when a value is stored, a 4dp bar. When stored is
 * null, word and colour are ignored and the not-set text stands in for the value.
 */
@Composable
private fun ScaleRow(label: String, stored: Int?, word: String?, color: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (stored == null) {
                Text(stringResource(Res.string.cactivity_scale_not_set), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
                    // A null word leaves the text starting with the separator. The number shown
                    // comes from WorkoutScales.displayText, while the bar below uses the raw
                    // stored value.
                    Text("${word ?: ""} · ${WorkoutScales.displayText(stored)}/10", style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        if (stored != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(2.dp)),
            ) {
                // The fill fraction treats the stored value as out of 100. Stored 75 fills 0.75 of
                // the track, 150 is clamped to a full bar, and a negative value gives an empty
                // bar. The surfaceVariant track behind it shows as the unfilled part.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(stored.coerceIn(0, 100) / 100f)
                        .height(4.dp)
                        .background(color, RoundedCornerShape(2.dp)),
                )
            }
        }
    }
}

/**
 * Maps a feel band to its localized word and must run inside composition because stringResource
 * does. A null band yields null, which ScaleRow prints as an empty word.
 */
@Composable
fun feelLabel(band: WorkoutScales.FeelBand?): String? = when (band) {
    null -> null
    WorkoutScales.FeelBand.EXCELLENT -> stringResource(Res.string.cactivity_feel_excellent)
    WorkoutScales.FeelBand.GOOD -> stringResource(Res.string.cactivity_feel_good)
    WorkoutScales.FeelBand.AVERAGE -> stringResource(Res.string.cactivity_feel_average)
    WorkoutScales.FeelBand.BELOW_AVERAGE -> stringResource(Res.string.cactivity_feel_below_average)
    WorkoutScales.FeelBand.POOR -> stringResource(Res.string.cactivity_feel_poor)
}

/**
 * Same mapping for RPE bands, composable for the same reason, and also null for a null band.
 */
@Composable
fun rpeLabel(band: WorkoutScales.RpeBand?): String? = when (band) {
    null -> null
    WorkoutScales.RpeBand.MAXIMUM -> stringResource(Res.string.cactivity_rpe_maximum)
    WorkoutScales.RpeBand.VERY_HARD -> stringResource(Res.string.cactivity_rpe_very_hard)
    WorkoutScales.RpeBand.HARD -> stringResource(Res.string.cactivity_rpe_hard)
    WorkoutScales.RpeBand.MODERATE -> stringResource(Res.string.cactivity_rpe_moderate)
    WorkoutScales.RpeBand.EASY -> stringResource(Res.string.cactivity_rpe_easy)
}

/**
 * Feel colours run from GREEN for EXCELLENT down to RED for POOR.
 */
fun feelColor(band: WorkoutScales.FeelBand?): Color = when (band) {
    null -> NEUTRAL
    WorkoutScales.FeelBand.EXCELLENT -> GREEN
    WorkoutScales.FeelBand.GOOD -> BLUE
    WorkoutScales.FeelBand.AVERAGE -> YELLOW
    WorkoutScales.FeelBand.BELOW_AVERAGE -> ORANGE
    WorkoutScales.FeelBand.POOR -> RED
}

/**
 * RPE colours run the other way, from RED for MAXIMUM effort down to GREEN for EASY, so harder
 * effort reads as warmer.
 */
fun rpeColor(band: WorkoutScales.RpeBand?): Color = when (band) {
    null -> NEUTRAL
    WorkoutScales.RpeBand.MAXIMUM -> RED
    WorkoutScales.RpeBand.VERY_HARD -> ORANGE
    WorkoutScales.RpeBand.HARD -> YELLOW
    WorkoutScales.RpeBand.MODERATE -> BLUE
    WorkoutScales.RpeBand.EASY -> GREEN
}
