/*
 * Renders a morning HRV card from a MorningHrvDto as text lines and a Canvas trend chart. Each
 * text line joins only the fields that are present with " · ", so a missing value never leaves a
 * doubled separator. Small private when-functions turn the DTO's string codes (range status,
 * confidence band, position, tags) into string resources. Unknown range or confidence codes drop
 * out of their line, while unknown positions and tags fall back to a default label. The chart
 * draws only when there are at least two days. The card makes it clickable, and adds a full-screen
 * button, only when onOpenChart is given.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.MorningHrvDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.athlete_chart_full_screen
import app.caltetor.coach.resources.coach_hrv_above
import app.caltetor.coach.resources.coach_hrv_below
import app.caltetor.coach.resources.coach_hrv_building
import app.caltetor.coach.resources.coach_hrv_conf_high
import app.caltetor.coach.resources.coach_hrv_conf_low
import app.caltetor.coach.resources.coach_hrv_conf_medium
import app.caltetor.coach.resources.coach_hrv_cv
import app.caltetor.coach.resources.coach_hrv_hr
import app.caltetor.coach.resources.coach_hrv_legend
import app.caltetor.coach.resources.coach_hrv_low_marker
import app.caltetor.coach.resources.coach_hrv_mean
import app.caltetor.coach.resources.coach_hrv_range
import app.caltetor.coach.resources.coach_hrv_lying
import app.caltetor.coach.resources.coach_hrv_sitting
import app.caltetor.coach.resources.coach_hrv_standing
import app.caltetor.coach.resources.coach_hrv_tag_alarm
import app.caltetor.coach.resources.coach_hrv_tag_alcohol
import app.caltetor.coach.resources.coach_hrv_tag_ill
import app.caltetor.coach.resources.coach_hrv_tag_not_first_thing
import app.caltetor.coach.resources.coach_hrv_tag_poor_sleep
import app.caltetor.coach.resources.coach_hrv_value
import app.caltetor.coach.resources.coach_hrv_within
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Morning HRV card: the latest value with heart rate, position and date, the
 * confidence and range status, tags, the rolling mean / normal range / CV line
 * and a trend chart, optionally openable full screen.
 */
@Composable
fun MorningHrvSection(hrv: MorningHrvDto, onOpenChart: (() -> Unit)? = null) {
    CoachCard {
        // Headline line: RMSSD and heart rate are formatted with zero decimals, and position is
        // included only when present. localDate always comes last when it is non-null.
        Text(
            text = listOfNotNull(
                hrv.rmssdMs?.let { stringResource(Res.string.coach_hrv_value, Formats.decimal(it, 0)) },
                hrv.meanHr?.let { stringResource(Res.string.coach_hrv_hr, Formats.decimal(it, 0)) },
                hrv.position?.let { stringResource(positionLabel(it)) },
                hrv.localDate,
            ).joinToString(" · "),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        // If neither the confidence band nor the range status maps to a label, this Text is still
        // composed, with an empty string.
        Text(
            text = listOfNotNull(
                confidenceLabel(hrv.confidenceBand)?.let { stringResource(it) },
                rangeLabel(hrv),
            ).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            // A below-range value is highlighted in the error color.
            color = if (hrv.rangeStatus == "below") MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.onSurface,
        )
        if (hrv.tags.isNotEmpty()) {
            Text(
                text = hrv.tags.map { stringResource(tagLabel(it)) }.joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The rolling mean, normal range and CV each drop out of the line independently when their
        // data is null.
        val rolling = hrv.rolling7Ms?.let { stringResource(Res.string.coach_hrv_mean, Formats.decimal(it, 0)) }
        // The range appears only when both bounds are known, so a one-sided range is omitted
        // rather than half-shown.
        val band = if (hrv.normalLowMs != null && hrv.normalHighMs != null) {
            stringResource(Res.string.coach_hrv_range, Formats.decimal(hrv.normalLowMs, 0), Formats.decimal(hrv.normalHighMs, 0))
        } else null
        // cv7d is scaled by 100 and shown with one decimal, so 0.083 becomes 8.3.
        val cv = hrv.cv7d?.let { stringResource(Res.string.coach_hrv_cv, Formats.decimal(it * 100, 1)) }
        Text(
            text = listOfNotNull(rolling, band, cv).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        if (onOpenChart != null) {
            // The chart itself is the click target for opening the full-screen view.
            Column(
                modifier = Modifier.clickable(
                    onClickLabel = stringResource(Res.string.athlete_chart_full_screen),
                    onClick = onOpenChart,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HrvChart(hrv)
            }
            // A single-point trend has no chart to expand.
            if (hrv.days.size >= 2) {
                FullScreenChartButton(onOpenChart)
            }
        } else {
            // Without a callback the chart is shown as is, with no click handling and no button.
            HrvChart(hrv)
        }
    }
}

/** Shows the low-HRV marker when the range status is "below". */
@Composable
fun HrvLowMarker(status: String?) {
    // Only the exact code "below" shows the marker; null or any other status renders nothing.
    if (status == "below") {
        Text(
            stringResource(Res.string.coach_hrv_low_marker),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Medium,
        )
    }
}

/** Nightly RMSSD points and the rolling 7-day mean, drawn over the normal band. */
@Composable
private fun HrvChart(dto: MorningHrvDto) {
    val days = dto.days
    // Returning here also skips the legend Text. It avoids dividing by zero in x(), since last
    // would be 0 with a single day.
    if (days.size < 2) return
    val primary = MaterialTheme.colorScheme.primary
    val bandColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    // Every series feeds one shared y scale, so the band, mean line and points line up on the same
    // axis.
    val values = days.flatMap { listOfNotNull(it.rmssdMs, it.normalLowMs, it.normalHighMs, it.rolling7Ms) }
    // The scale is padded 10% on each side. Values from 40 to 60 give an axis from 36 to 66. If no
    // day has any value, the axis falls back to 0 to 1.1.
    val rawMin = (values.minOrNull() ?: 0.0) * 0.9
    val rawMax = (values.maxOrNull() ?: 1.0) * 1.1
    // The string is read here because stringResource is composable and cannot be called inside the
    // draw lambda.
    val chartLegend = stringResource(Res.string.coach_hrv_legend)
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(120.dp)
            .semantics { contentDescription = chartLegend },
    ) {
        val min = rawMin
        val max = rawMax
        val last = days.size - 1
        // X positions are spread evenly by list index across the width. With 5 days, last is 4 and
        // index 2 lands at half the width.
        fun x(i: Int) = size.width * i / last
        // The value is inverted because canvas y grows downward. A value of max maps to 0 (the
        // top), and a value of min maps to the full height.
        fun y(v: Double) = (size.height * (1.0 - (v - min) / (max - min))).toFloat()

        // The normal band.
        val bandDays = days.withIndex().filter { it.value.normalLowMs != null && it.value.normalHighMs != null }
        // The band needs two days with both bounds. The path traces the upper bound left to right,
        // then the lower bound right to left, and closes into one filled polygon.
        if (bandDays.size >= 2) {
            val path = Path()
            // Indices from withIndex keep each point at its position in the full day list, so days
            // without bounds are bridged by straight edges.
            bandDays.forEachIndexed { i, (idx, d) ->
                if (i == 0) path.moveTo(x(idx), y(d.normalHighMs!!)) else path.lineTo(x(idx), y(d.normalHighMs!!))
            }
            // Walking the lower bound in reverse keeps the outline from crossing itself.
            for (i in bandDays.indices.reversed()) {
                val (idx, d) = bandDays[i]
                path.lineTo(x(idx), y(d.normalLowMs!!))
            }
            path.close()
            drawPath(path, bandColor)
        }
        // Rolling 7-day mean line.
        val rollDays = days.withIndex().filter { it.value.rolling7Ms != null }
        // Segments join consecutive days that have a mean, so a null day is spanned by one line
        // rather than leaving a gap.
        for (i in 1 until rollDays.size) {
            val a = rollDays[i - 1]; val b = rollDays[i]
            drawLine(primary, Offset(x(a.index), y(a.value.rolling7Ms!!)), Offset(x(b.index), y(b.value.rolling7Ms!!)), strokeWidth = 4f)
        }
        // Night points — filled where confidence is high.
        days.forEachIndexed { idx, d ->
            d.rmssdMs?.let {
                val c = Offset(x(idx), y(it))
                // High-confidence nights are solid dots. Medium, low or missing confidence gives
                // an outlined ring of the same radius.
                if (d.confidenceBand == "high") drawCircle(primary, radius = 5f, center = c)
                else drawCircle(primary, radius = 5f, center = c, style = Stroke(width = 3f))
            }
        }
    }
    // The legend text serves both as the Canvas content description and as a visible caption below
    // it.
    Text(chartLegend, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * "building" passes baselineDays and a fixed 14 as format arguments, for example 9 and 14.
 * Unrecognised statuses return null and drop out of the status line.
 */
@Composable
private fun rangeLabel(dto: MorningHrvDto): String? = when (dto.rangeStatus) {
    "building" -> stringResource(Res.string.coach_hrv_building, dto.baselineDays, 14)
    "within" -> stringResource(Res.string.coach_hrv_within)
    "above" -> stringResource(Res.string.coach_hrv_above)
    "below" -> stringResource(Res.string.coach_hrv_below)
    else -> null
}

/**
 * A null or unrecognised band returns null, so the label is omitted from the status line instead
 * of showing a default.
 */
private fun confidenceLabel(band: String?): StringResource? = when (band) {
    "high" -> Res.string.coach_hrv_conf_high
    "medium" -> Res.string.coach_hrv_conf_medium
    "low" -> Res.string.coach_hrv_conf_low
    else -> null
}

/**
 * Called only for a non-null position, from the headline's let block.
 */
private fun positionLabel(p: String): StringResource = when (p) {
    "sitting" -> Res.string.coach_hrv_sitting
    "standing" -> Res.string.coach_hrv_standing
    // Any other position is shown as lying.
    else -> Res.string.coach_hrv_lying
}

/**
 * Each tag is mapped separately, and the results are joined in the DTO's tag order.
 */
private fun tagLabel(tag: String): StringResource = when (tag) {
    "alcohol" -> Res.string.coach_hrv_tag_alcohol
    "ill" -> Res.string.coach_hrv_tag_ill
    "alarm" -> Res.string.coach_hrv_tag_alarm
    "poor_sleep" -> Res.string.coach_hrv_tag_poor_sleep
    // Any other tag falls back to the "not first thing" label.
    else -> Res.string.coach_hrv_tag_not_first_thing
}
