/*
 * Draws small shared Compose pieces: a source line under activity titles, a Suunto mark, a
 * gold-medal-standard percentage with its reference, workout-type labels and a front/back muscle
 * figure. The muscle map resolves each slug against a keyword table, then paints one body outline
 * on a 100 × 200 unit grid scaled to each canvas, with light secondary spots first and strong
 * primary spots over them. Colours come from MaterialTheme and CaltetorStatus, so outside
 * CaltetorTheme the status colours fall back to the light set.
 */
package app.caltetor.core.design

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.*
import org.jetbrains.compose.resources.stringResource
import java.util.Locale

/**
 * The source an activity came from, shown under its title where the source list itself is
 * [suppressSources]ed; a sport that differs from the plan's ([baseSportMatch] false) is flagged.
 */
@Composable
fun HiddenSourceTitle(sourceName: String?, baseSportMatch: Boolean, suppressSources: Boolean) {
    // Both conditions must hold to draw anything: with suppressSources false, or with a null,
    // empty or whitespace-only name, the composable emits nothing, not even the sport warning.
    if (!suppressSources || sourceName.isNullOrBlank()) return
    // The name line itself switches to the warning colour when the sport differs, so it and the
    // line below read as one flagged block.
    Text(
        stringResource(Res.string.source_via, sourceName),
        style = MaterialTheme.typography.labelSmall,
        color = if (baseSportMatch) MaterialTheme.colorScheme.onSurfaceVariant else CaltetorStatus.colors.warning,
    )
    if (!baseSportMatch) {
        Text(
            stringResource(Res.string.source_sport_differs),
            style = MaterialTheme.typography.labelSmall,
            color = CaltetorStatus.colors.warning,
        )
    }
}

/** A small mark for sources that came through a Suunto watch. */
@Composable
fun SuuntoCompatibleMark() {
    Text(
        stringResource(Res.string.suunto_compatible),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier
            .padding(vertical = 2.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall)
            .padding(horizontal = 6.dp, vertical = 1.dp),
    )
}

/** A gold-medal-standard percentage, with its reference (boat class, category, age) beside it. */
@Composable
fun GmtValue(percent: Double?, marker: String?, category: String?, averageAge: Int?, ageBand: String? = null) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Locale.ROOT keeps the decimal mark from following the device language: 87.46 gives "87.5
        // %", where %% is a literal percent sign. A null percent shows a dash.
        Text(
            percent?.let { String.format(Locale.ROOT, "%.1f %%", it) } ?: "–",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // listOfNotNull drops every missing part, so a marker and an ageBand alone give "marker ·
        // band" with no empty slots; gmt_age is formatted only when averageAge is present.
        val reference = listOfNotNull(
            marker,
            category,
            averageAge?.let { stringResource(Res.string.gmt_age, it) },
            ageBand,
        )
        if (reference.isNotEmpty()) {
            Text(
                reference.joinToString(" · "),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** A workout type id such as "steady_state" as a label ("Steady state"). */
fun workoutTypeLabel(type: String): String =
    type.replace('_', ' ').replace('-', ' ').trim().replaceFirstChar { it.titlecase(Locale.ROOT) }

/** Where a muscle slug is drawn: front or back figure, and its spots on the 100 × 200 figure. */
private class MuscleSpot(val back: Boolean, val spots: List<Offset>, val w: Float, val h: Float)

/**
 * Spot centres are in figure units, and w and h are the oval's full width and height. Most muscles
 * are a left/right pair mirrored about x = 50, for example chest at 41 and 59, while centre-line
 * ones such as abs have one spot.
 */
private val muscleSpots: List<Pair<List<String>, MuscleSpot>> = listOf(
    listOf("chest", "pector") to MuscleSpot(false, listOf(Offset(41f, 52f), Offset(59f, 52f)), 16f, 12f),
    listOf("shoulder", "delt") to MuscleSpot(false, listOf(Offset(29f, 46f), Offset(71f, 46f)), 11f, 11f),
    listOf("bicep") to MuscleSpot(false, listOf(Offset(25f, 63f), Offset(75f, 63f)), 8f, 15f),
    listOf("forearm", "grip") to MuscleSpot(false, listOf(Offset(21f, 84f), Offset(79f, 84f)), 7f, 16f),
    listOf("abs", "abdom", "core") to MuscleSpot(false, listOf(Offset(50f, 72f)), 14f, 26f),
    listOf("oblique") to MuscleSpot(false, listOf(Offset(39f, 74f), Offset(61f, 74f)), 6f, 18f),
    listOf("quad") to MuscleSpot(false, listOf(Offset(42f, 118f), Offset(58f, 118f)), 11f, 30f),
    listOf("adductor", "hip_flexor", "hip") to MuscleSpot(false, listOf(Offset(47f, 105f), Offset(53f, 105f)), 5f, 14f),
    listOf("shin", "tibial") to MuscleSpot(false, listOf(Offset(42f, 155f), Offset(58f, 155f)), 6f, 22f),
    listOf("neck") to MuscleSpot(false, listOf(Offset(50f, 36f)), 8f, 6f),
    listOf("trap") to MuscleSpot(true, listOf(Offset(50f, 42f)), 22f, 10f),
    listOf("upper_back", "rhomboid", "rear_delt") to MuscleSpot(true, listOf(Offset(50f, 54f)), 20f, 10f),
    listOf("lat") to MuscleSpot(true, listOf(Offset(39f, 66f), Offset(61f, 66f)), 9f, 18f),
    listOf("tricep") to MuscleSpot(true, listOf(Offset(25f, 63f), Offset(75f, 63f)), 8f, 15f),
    listOf("lower_back", "erector") to MuscleSpot(true, listOf(Offset(50f, 83f)), 14f, 12f),
    listOf("glute") to MuscleSpot(true, listOf(Offset(43f, 99f), Offset(57f, 99f)), 12f, 10f),
    listOf("hamstring") to MuscleSpot(true, listOf(Offset(42f, 122f), Offset(58f, 122f)), 10f, 28f),
    listOf("calf", "calves", "gastro", "soleus") to MuscleSpot(true, listOf(Offset(42f, 155f), Offset(58f, 155f)), 8f, 22f),
)

/**
 * Lower-cases the slug with Locale.ROOT and returns the first table entry that has a keyword
 * contained in it, so table order settles a slug that matches two entries; "biceps_brachii", for
 * example, contains "bicep". A slug that matches nothing gives null and is not drawn, but its name
 * is still listed under the figures.
 */
private fun spotOf(slug: String): MuscleSpot? {
    val s = slug.lowercase(Locale.ROOT)
    return muscleSpots.firstOrNull { (keys, _) -> keys.any { s.contains(it) } }?.second
}

/** The trained muscles on a front and a back figure: [primary] strong, [secondary] light, named below. */
@Composable
fun MuscleMap(primary: List<String>, secondary: List<String>) {
    val body = MaterialTheme.colorScheme.surfaceVariant
    val strong = MaterialTheme.colorScheme.primary
    val light = strong.copy(alpha = 0.4f)
    Column(Modifier.padding(vertical = 4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Two canvases, front then back, share the same spot table; each spot's back flag
            // picks the figure it lands on.
            for (back in listOf(false, true)) {
                // 70 × 140 dp keeps the figure's 1:2 ratio, so one factor k = width / 100 scales
                // both axes. At 2 px per dp the width is 140 px, k is 1.4, and the 200 units of
                // height span 280 px, the full canvas.
                Canvas(Modifier.size(70.dp, 140.dp)) {
                    val k = size.width / 100f
                    drawFigure(body, k)
                    for (slug in secondary) spotOf(slug)?.takeIf { it.back == back }?.let { drawSpot(it, light, k) }
                    // Primary spots are drawn after secondary ones, so they cover them where a
                    // muscle appears in both lists.
                    for (slug in primary) spotOf(slug)?.takeIf { it.back == back }?.let { drawSpot(it, strong, k) }
                }
            }
        }
        if (primary.isNotEmpty()) {
            Text(primary.joinToString(", ", transform = ::muscleName), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium)
        }
        if (secondary.isNotEmpty()) {
            Text(
                secondary.joinToString(", ", transform = ::muscleName),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

private fun muscleName(slug: String): String = workoutTypeLabel(slug)

private fun DrawScope.drawFigure(color: Color, k: Float) {
    // Takes a centre and a full size in figure units and converts to the top-left corner before
    // scaling: oval(50, 68, 40, 56) draws from (30, 40)·k at size 40·k × 56·k.
    fun oval(cx: Float, cy: Float, w: Float, h: Float) =
        drawOval(color, Offset((cx - w / 2) * k, (cy - h / 2) * k), Size(w * k, h * k))
    drawCircle(color, 10f * k, Offset(50f * k, 22f * k))
    oval(50f, 36f, 10f, 8f)
    oval(50f, 68f, 40f, 56f)
    oval(50f, 100f, 32f, 16f)
    // Sides −1 and 1 mirror each limb about x = 50: upper arms at 26 and 74, forearms at 21 and
    // 79, legs at 42 and 58, in line with the forearm and leg spots in the table.
    for (side in listOf(-1f, 1f)) {
        oval(50f + side * 24f, 66f, 10f, 40f)
        oval(50f + side * 29f, 88f, 8f, 26f)
        oval(50f + side * 8f, 125f, 14f, 46f)
        oval(50f + side * 8f, 165f, 10f, 40f)
    }
}

private fun DrawScope.drawSpot(spot: MuscleSpot, color: Color, k: Float) {
    for (c in spot.spots) {
        // Uses the same centre-to-corner conversion as drawFigure's oval, once per centre, so both
        // spots of a pair get the same size.
        drawOval(color, Offset((c.x - spot.w / 2) * k, (c.y - spot.h / 2) * k), Size(spot.w * k, spot.h * k))
    }
}
