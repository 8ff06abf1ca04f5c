package app.caltetor.coach.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.ergPace
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_calories
import app.caltetor.coach.resources.erg_live_force_curve
import app.caltetor.coach.resources.erg_live_machine_bike
import app.caltetor.coach.resources.erg_live_machine_ftms
import app.caltetor.coach.resources.erg_live_machine_rp3
import app.caltetor.coach.resources.erg_live_machine_treadmill
import app.caltetor.coach.resources.erg_live_meters
import app.caltetor.coach.resources.erg_live_rest
import app.caltetor.coach.resources.erg_live_rest_open
import app.caltetor.proto.v1.LiveSensorFrame
import org.jetbrains.compose.resources.stringResource

@Composable
private fun ForceCurveCard(curve: List<Int>) {
    // Pre-resolve the @Composable string here — the Canvas {} block
    // below is a DrawScope and cannot call stringResource.
    val contentDesc = stringResource(
        Res.string.erg_live_force_curve)
    val lineColor = MaterialTheme.colorScheme.primary
    CoachCard {
        Text(
            contentDesc,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .padding(top = 8.dp)
                .semantics { contentDescription = contentDesc },
        ) {
            // An empty curve falls back to 1, and the floor of 1 keeps the divisor above zero when
            // every sample is zero or less.
            val maxPoint = (curve.maxOrNull() ?: 1).coerceAtLeast(1)
            val stepX = size.width / (curve.size - 1)
            val path = Path()
            for (i in curve.indices) {
                val x = i * stepX
                // Canvas y grows downward, so the peak sample lands at y = 0 and zero lands on the
                // bottom edge; 50 of a 100 peak on a 140-px canvas gives y = 70.
                val y = size.height -
                    size.height * curve[i] / maxPoint
                // The first point starts the path; every later one draws a segment from the
                // previous point.
                if (i == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            drawPath(
                path,
                color = lineColor,
                style = Stroke(width = 3.dp.toPx()),
            )
        }
    }
}

@Composable
/** The rest countdown, or the open-rest label when no countdown is known. */
fun restText(frame: LiveSensorFrame): String =
    frame.rest_seconds_left?.let {
        stringResource(Res.string.erg_live_rest, clockText(it.toInt()))
    } ?: stringResource(Res.string.erg_live_rest_open)

@Composable
/** Remaining distance / calories / time to the target. */
private fun leftText(left: Float, unit: String): String {
    return when (unit) {
        "distance" -> stringResource(
            Res.string.erg_live_meters, left.toInt())
        "calories" -> stringResource(
            Res.string.erg_live_calories, left.toInt())
        "time" -> clockText(left.toInt())
        else -> left.toInt().toString()
    }
}

/** Erg pace for the frame, or "–" while resting or without a pace. */
private fun paceText(frame: LiveSensorFrame): String {
    if (frame.resting) return "–"
    return ergPace(frame.speed)?.let { paceClock(it) } ?: "–"
}

/** Running pace as 1000 / speed, or "–" while resting or stopped. */
private fun runPaceText(frame: LiveSensorFrame): String {
    if (!frame.resting && !(frame.speed <= 0f)) {
        // Speed 4.0 gives 250.0, shown as "4:10.0".
        return paceClock(1000.0 / frame.speed)
    }
    return "–"
}

/** Machine label for a lane's device, or null for an unknown device. */
@Composable
fun laneMachineLabel(device: String): String? = when (device) {
    "ftms_rower" -> stringResource(Res.string.erg_live_machine_ftms)
    "ftms_bike", "bike_sensors" -> stringResource(Res.string.erg_live_machine_bike)
    "ftms_treadmill" -> stringResource(Res.string.erg_live_machine_treadmill)
    "rp3" -> stringResource(Res.string.erg_live_machine_rp3)
    else -> null
}

/** m:ss.t — unpadded minutes, two-digit seconds, one decimal: "1:42.4". */
fun paceClock(seconds: Double): String {
    // Rounding to whole tenths before splitting keeps a carry out of the seconds: 59.96 s becomes
    // 600 tenths and prints "1:00.0", not "0:60.0". rint sends halves to even, so 0.25 s prints
    // "0:00.2".
    val tenths = Math.rint(seconds * 10.0).toInt()
    // For 102.44 s: 1024 tenths, m = 1, rest = 424, giving "1:42.4".
    val m = tenths / 600
    val rest = tenths % 600
    return "$m:${(rest / 10).toString().padStart(2, '0')}.${rest % 10}"
}

/**
 * 125 s prints "2:05"; minutes are unpadded and not wrapped into hours.
 */
private fun clockText(sec: Int): String =
    "${sec / 60}:${(sec % 60).toString().padStart(2, '0')}"
