/*
 * Draws a video's live overlay on a Compose Canvas from the video detail at a given playback time,
 * layer by layer. The `VideoOverlay` composable decides which layers run, and each `DrawScope`
 * helper paints one of them: boat strips stacked at the top, rig gauges in a row along the bottom,
 * pose figures, then notes. The order matters because later layers paint over earlier ones. The
 * helpers share `chartColor` for per-track colours, `label` for boxed text and `fontSize` for text
 * that scales with canvas width. Gauge geometry goes through `gaugeTheta`, where 0° points
 * straight up and the sign of the side flips the direction of rotation.
 */
package app.caltetor.core.video

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoNote
import app.caltetor.proto.v1.video.VideoSubject
import app.caltetor.proto.v1.video.VideoTrack

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * `chartColor` reduces indices modulo a fixed 8, so this list has to keep exactly eight entries to
 * match it.
 */
val ChartColors: List<Color> = listOf(
    Color(0xFF4D8AFF),
    Color(0xFFF59E0B),
    Color(0xFF10B981),
    Color(0xFFEF4444),
    Color(0xFF8B5CF6),
    Color(0xFFEC4899),
    Color(0xFF06B6D4),
    Color(0xFF84CC16),
)

private val NoteColor = Color(0xFFFFD23F)
private val Ink = Color(0xFFF5F7FA)
/**
 * `Plate` and `Faint` hold partial alpha in their top byte, so the video shows through the boxes
 * and guide lines.
 */
private val Plate = Color(0xB80A0C10)
private val Faint = Color(0x59F5F7FA)

/** Palette colour for an index; negative indices wrap around too. */
fun chartColor(index: Int): Color = ChartColors[(index % 8 + 8) % 8]

/**
 * Draws the boat strips, the rig gauges with their force curves, the pose
 * figures and the notes of a video at the given time.
 */
@Composable
fun VideoOverlay(
    detail: VideoDetail,
    timeMs: Double,
    layers: OverlayLayers,
    poseFrames: Map<String, List<Float>>,
    texts: OverlayTexts,
    modifier: Modifier = Modifier,
) {
    // The measurer is remembered across recompositions and is passed down to every helper that
    // measures text.
    val measurer = rememberTextMeasurer()
    Canvas(modifier) {
        // Aspect of the video frame, or of the canvas when the detail has no
        // size; pose and note angles are measured in it.
        val vw = if (detail.height > 0) detail.width.toDouble() else size.width.toDouble()
        val vh = if (detail.height > 0) detail.height.toDouble() else size.height.toDouble()
        val aspect = vw / vh

        // Gauges share the boat flag with the strips; poses and notes are drawn afterwards and so
        // appear over both.
        if (layers.boat) {
            drawBoats(measurer, detail, timeMs, texts)
            drawGauges(measurer, detail, timeMs, texts)
        }
        if (layers.body) drawPoses(measurer, detail, timeMs, poseFrames, aspect, texts)
        if (layers.notes) notesAt(detail.notes, timeMs).forEach {
            drawNote(measurer, it, aspect, texts)
        }
    }
}

/**
 * Text grows with canvas width but never drops below 14sp; for example, a 1600 px wide canvas with
 * divisor 80 gives 20 px, unless 14sp is larger on the device.
 */
private fun DrawScope.fontSize(divisor: Float) = maxOf(14.sp.toPx(), size.width / divisor)

/** One boxed label; returns the box so callers can chain the next chip. */
private fun DrawScope.label(
    measurer: TextMeasurer, text: String, at: Offset, px: Float, color: Color,
    plate: Color = Plate,
): Size {
    val layout = measurer.measure(text, TextStyle(color, fontSize = px.toSp(), fontWeight = FontWeight.SemiBold))
    // The box adds half a font size of padding on each side, and its height is fixed at 1.8 font
    // sizes, so px 20 gives a 36 px tall box with the text centred vertically.
    val box = Size(layout.size.width + px, px * 1.8f)
    drawRect(plate, at, box)
    drawText(layout, topLeft = Offset(at.x + px / 2, at.y + (box.height - layout.size.height) / 2))
    return box
}

/**
 * Rows stack from y = 8 downward, and each row moves the next one down by its strip height plus 4
 * px.
 */
private fun DrawScope.drawBoats(measurer: TextMeasurer, detail: VideoDetail, t: Double, texts: OverlayTexts) {
    val px = fontSize(80f)
    var y = 8f
    detail.subjects.forEach { subject ->
        val track = subject.tracks.firstOrNull() ?: return@forEach
        // This one data time serves both the first-track strip and every heart-rate chip in the
        // row.
        val dataMs = dataMs(detail.recorded_at_ms, subject, t)
        val values = valuesAt(track, dataMs)
        val parts = mutableListOf(subject.label)
        if (values != null) {
            // The /500m part is added whenever values exist, even when speed is null, because
            // `splitText` receives the nullable speed.
            parts.add(splitText(values.speed, texts.decimal) + " /500m")
            values.rate?.let { parts.add("${formatFixed(it.toDouble(), 1, texts.decimal)} spm") }
            values.speed?.let { parts.add("${formatFixed(it.toDouble(), 2, texts.decimal)} m/s") }
            values.watts?.let { parts.add("$it W") }
        } else {
            // With no values at this time, the row still shows the subject label followed by a
            // dash.
            parts.add("–")
        }
        val head = label(measurer, parts.joinToString("   "), Offset(8f, y), px, Ink)

        // One heart-rate chip per device of the subject, to the right of the strip.
        var x = head.width + 8f + 6f
        subject.tracks.forEach { dev ->
            val baseline = valuesAt(dev, dataMs) ?: return@forEach
            val bpm = baseline.hr ?: return@forEach
            val prefix = if (dev.name.isNotBlank()) "${dev.name} · " else ""
            val chip = label(measurer, "$prefix$bpm bpm", Offset(x, y), px, Ink)
            // Colour bar under the chip marks the device.
            drawRect(chartColor(dev.color_index), Offset(x, y + chip.height - 3f), Size(chip.width, 3f))
            x += chip.width + 6f
        }
        y += head.height + 4f
    }
}

/**
 * Rig gauges for every track with oarlock data, one cell each across the
 * bottom of the frame.
 */
private fun DrawScope.drawGauges(measurer: TextMeasurer, detail: VideoDetail, t: Double, texts: OverlayTexts) {
    // Each track with oarlock data gets its own cell, so a subject with two such tracks fills two
    // cells.
    val scullers: List<Pair<VideoSubject, VideoTrack>> = detail.subjects
        .flatMap { s -> s.tracks.filter { it.oarlocks.isNotEmpty() }.map { s to it } }
    if (scullers.isEmpty()) return

    val px = fontSize(100f)
    // The gauge height is 30% of the canvas, capped at 150dp. Cells are capped at 300dp, so the
    // row and its plate can be narrower than the frame; for example, 1200 px wide with 3 tracks
    // gives 400 px per cell, which is then capped.
    val gaugeH = minOf(size.height * 0.30f, 150.dp.toPx())
    val top = size.height - gaugeH - 8f
    val cellW = minOf(size.width / scullers.size, 300.dp.toPx())

    // One backing plate behind the whole row.
    drawRect(Plate, Offset(0f, top), Size(cellW * scullers.size, gaugeH))
    val dashed = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()))

    scullers.forEachIndexed { i, (subject, dev) ->
        val ox = i * cellW
        val color = chartColor(dev.color_index)
        // Subtracting the track's `start_ms` makes oarlock and stroke lookups use time relative to
        // that track.
        val dataMs = dataMs(detail.recorded_at_ms, subject, t) - dev.start_ms
        // Mirror the gauge for a camera on the starboard side.
        val h = if (subject.camera_side == "starboard") -1 else 1

        // The radius is the smaller of 62% of the gauge height and 28% of the cell width, and the
        // pivot sits near the cell's bottom left.
        val r = minOf(gaugeH * 0.62f, cellW * 0.28f)
        val pivot = Offset(ox + r + px, top + gaugeH - px * 0.8f)

        // Seat and name head the cell.
        val who = (if (dev.seat > 0) "${dev.seat} " else "") + dev.name
        if (who.isNotBlank()) {
            drawText(measurer.measure(who, TextStyle(color = Ink, fontSize = px.toSp())),
                topLeft = Offset(ox + px * 0.5f, top + px * 0.3f))
        }

        // The guide arc covers -70° to 50°, and the line at 0° points straight up from the pivot.
        gaugeArc(pivot, h, -70.0, 50.0, r, Faint, 2f)
        drawLine(Faint, pivot, gaugeXy(pivot, h, 0.0, r), strokeWidth = 2f)

        val target = subject.target_catch_deg
        val finish = subject.target_finish_deg
        // The target band is drawn only when both target angles are set, 5 px outside the guide
        // arc.
        if (target != null && finish != null) {
            gaugeArc(pivot, h, target, finish, r + 5f, Color(0x40F5F7FA), 6f)
        }

        // Reference stroke ticks in a pale colour, the current stroke in the
        // track colour on top.
        val ref = Color(0x66F5F7FA)
        // The sides appear in the order they first occur among the oarlocks; the same list drives
        // the ticks, the curves and the legend.
        val sides = dev.oarlocks.map { it.side }.distinct()
        sides.forEach { side ->
            val (stroke, reference) = strokesAt(dev.oar_strokes, side, dataMs)
            reference?.let {
                gaugeTick(r, pivot, h, it.catch_angle, ref)
                gaugeTick(r, pivot, h, it.finish_angle, ref)
            }
            stroke?.let {
                gaugeTick(r, pivot, h, it.catch_angle, color)
                gaugeTick(r, pivot, h, it.finish_angle, color)
            }
        }

        // One line per oarlock: port solid, starboard dashed.
        dev.oarlocks.forEach { ol ->
            val deg = interpolate(ol.t, ol.angle, dataMs) ?: return@forEach
            drawLine(
                color, pivot, gaugeXy(pivot, h, deg.toDouble(), r), strokeWidth = 3f,
                pathEffect = if (ol.side == "starboard") dashed else null,
            )
        }

        // Force curves beside the gauge, each scaled to its own maximum.
        val curveX = pivot.x + r + px
        val width = ox + cellW - curveX - px * 0.5f
        val height = gaugeH - px * 3f
        // The curves are skipped when that space is 30 px wide or less, or 10 px tall or less.
        if (width > 30f && height > 10f) {
            var top2 = 0f
            sides.forEach { side ->
                val (stroke, _) = strokesAt(dev.oar_strokes, side, dataMs)
                val curve = stroke?.curve?.filter { !it.isNaN() } ?: return@forEach
                if (curve.size < 2) return@forEach
                // The floor of 1 keeps the division safe. Each side is scaled to its own peak, so
                // curve heights can't be compared across sides. The label takes `peak_force` when
                // it is positive, otherwise the curve maximum.
                val peak = maxOf(curve.max(), 1f)
                top2 = maxOf(top2, if (stroke.peak_force > 0f) stroke.peak_force else peak)
                val path = Path()
                curve.forEachIndexed { j, v ->
                    val p = Offset(
                        curveX + j.toFloat() / (curve.size - 1) * width,
                        top + px * 2f + height - height * (v / peak),
                    )
                    if (j == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
                }
                drawPath(path, color, style = Stroke(2f, pathEffect = if (side == "starboard") dashed else null))
            }
            val small = TextStyle(color = Ink, fontSize = px.toSp())
            // The top label carries the largest force, the bottom one says
            // which line is which side.
            if (top2 > 0f) drawText(measurer.measure("${formatFixed(top2.toDouble(), 0, texts.decimal)} N", small),
                topLeft = Offset(curveX, top + px * 0.3f))
            // The side legend appears only when both sides have oarlocks on this track.
            if (sides.size > 1) drawText(measurer.measure("— ${texts.port}   - - ${texts.starboard}", small),
                topLeft = Offset(curveX, top + gaugeH - px * 1.4f))
        }
    }
}

/**
 * In screen coordinates −π/2 points up. With side 1, 90° gives θ = 0 and points right of the
 * pivot; with side −1 it gives −π and points left.
 */
private fun gaugeTheta(side: Int, deg: Double) = -PI / 2 + side * deg * PI / 180
private fun gaugeXy(o: Offset, side: Int, deg: Double, r: Float) =
    Offset(o.x + r * cos(gaugeTheta(side, deg)).toFloat(), o.y + r * sin(gaugeTheta(side, deg)).toFloat())

private fun DrawScope.gaugeArc(
    o: Offset, side: Int, a0: Double, a1: Double, r: Float, color: Color, width: Float,
) {
    // Start at the smaller angle so the sweep is always positive.
    val from = gaugeTheta(side, a0) * 180 / PI
    val to = gaugeTheta(side, a1) * 180 / PI
    drawArc(
        color, minOf(from, to).toFloat(), abs(to - from).toFloat(), false,
        topLeft = Offset(o.x - r, o.y - r), size = Size(2 * r, 2 * r), style = Stroke(width),
    )
}

/**
 * Each tick runs from 82% to 108% of the radius, so it crosses the guide arc.
 */
private fun DrawScope.gaugeTick(r: Float, o: Offset, side: Int, deg: Float, color: Color) {
    drawLine(
        color, gaugeXy(o, side, deg.toDouble(), r * 0.82f), gaugeXy(o, side, deg.toDouble(), r * 1.08f),
        strokeWidth = 3f,
    )
}

private fun DrawScope.drawPoses(
    measurer: TextMeasurer, detail: VideoDetail, t: Double,
    poseFrames: Map<String, List<Float>>, aspect: Double, texts: OverlayTexts,
) {
    val px = fontSize(90f)
    detail.poses.forEach { pose ->
        val frames = poseFrames[pose.id] ?: return@forEach
        val pts = poseFrame(frames, poseFrameIndex(pose, t)) ?: return@forEach
        val color = chartColor(pose.color_index)
        val angles = PoseAngles.of(pts, aspect, pose.level_angle)
        // `pts` is a flat list with three floats per point; the first two are scaled by the canvas
        // size, and the index is shifted by `angles.side`.
        fun at(i: Int) = Offset(pts[(angles.side + i) * 3] * size.width, pts[(i + angles.side) * 3 + 1] * size.height)
        // The order of `PoseAngles.JOINTS` must match this destructuring order.
        val (shoulder, elbow, wrist, hip, knee, ankle) = Joints(PoseAngles.JOINTS.map { at(it) })
        // With the lower body hidden only the arm and trunk are drawn.
        val dots = if (angles.hidden) listOf(shoulder, elbow, wrist, hip)
            else listOf(shoulder, elbow, wrist, hip, knee, ankle)
        // One polyline runs wrist, elbow, shoulder, hip and then, unless hidden, knee and ankle.
        val toCrossbar = Path()
        toCrossbar.moveTo(wrist.x, wrist.y)
        toCrossbar.lineTo(elbow.x, elbow.y)
        toCrossbar.lineTo(shoulder.x, shoulder.y)
        toCrossbar.lineTo(hip.x, hip.y)
        if (!angles.hidden) {
            toCrossbar.lineTo(knee.x, knee.y)
            toCrossbar.lineTo(ankle.x, ankle.y)
        }
        // One path drawn twice: a dark outline under the colour.
        val w = maxOf(3f, size.width / 450f)
        drawPath(toCrossbar, Color(0xCC000000), style = Stroke(w + 2f, cap = StrokeCap.Round))
        drawPath(toCrossbar, color, style = Stroke(w, cap = StrokeCap.Round))
        dots.forEach { drawCircle(color, 4.dp.toPx(), it) }
        // Angle labels only when the pose angles are reliable.
        if (anglesReliable(pose)) {
            // The knee label appears only when `PoseAngles` gives a knee angle; hip and elbow
            // always get a label.
            angles.knee?.let { label(measurer, poseDeg(texts, it), knee + Offset(8f, -px * 0.9f), px, color) }
            label(measurer, poseDeg(texts, angles.hip), hip + Offset(8f, -px * 0.9f), px, color)
            label(measurer, poseDeg(texts, angles.elbow), elbow + Offset(8f, -px * 0.9f), px, color)
        }
    }
}

private fun poseDeg(texts: OverlayTexts, v: Double) =
    "${formatFixed(v, 0, texts.decimal)}°"

private fun DrawScope.drawNote(
    measurer: TextMeasurer, note: VideoNote, aspect: Double, texts: OverlayTexts,
) {
    // Note points are fractions of the frame and are scaled to canvas pixels here.
    val pts = note.points.map { Offset(it.x * size.width, it.y * size.height) }
    // A note without points draws nothing, not even its text.
    if (pts.isEmpty()) return
    val px = fontSize(80f)
    val w = maxOf(3f, size.width / 400f)
    var text = note.body
    var anchor = pts[0]
    when (note.kind) {
        "line", "arrow" -> {
            // Lines and arrows need two points; any further points are ignored.
            if (pts.size < 2) return
            drawLine(NoteColor, pts[0], pts[1], w, StrokeCap.Round)
            if (note.kind == "arrow") {
                // The two head corners sit one head length back from the tip, ±0.45 rad from the
                // line's direction.
                val angle = atan2((pts[1].y - pts[0].y).toDouble(), (pts[1].x - pts[0].x).toDouble())
                val head = px * 0.9f
                val left = Offset(pts[1].x - head * cos(angle - 0.45).toFloat(), pts[1].y - head * sin(angle - 0.45).toFloat())
                val right = Offset(pts[1].x - head * cos(angle + 0.45).toFloat(), pts[1].y - head * sin(angle + 0.45).toFloat())
                val tip = Path(); tip.moveTo(pts[1].x, pts[1].y); tip.lineTo(left.x, left.y); tip.lineTo(right.x, right.y); tip.close()
                drawPath(tip, NoteColor)
            }
        }
        "circle" -> {
            if (pts.size < 2) return
            // The radius is the distance from the centre point to the second point, and the label
            // then anchors at the second point.
            val r = hypot((pts[1].x - pts[0].x).toDouble(), (pts[1].y - pts[0].y).toDouble()).toFloat()
            drawCircle(NoteColor, r, pts[0], style = Stroke(w))
            anchor = pts[1]
        }
        "angle" -> {
            // The vertex is the middle point. `noteAngle` gets the unscaled fractions plus the
            // aspect, and a null result shows as 0°.
            if (pts.size < 3) return
            val leg = Path(); leg.moveTo(pts[0].x, pts[0].y); leg.lineTo(pts[1].x, pts[1].y); leg.lineTo(pts[2].x, pts[2].y)
            drawPath(leg, NoteColor, style = Stroke(w, cap = StrokeCap.Round))
            anchor = pts[1]
            // The measured angle leads the note's own text.
            val measured = noteAngle(note.points.map { it.x to it.y }, aspect)
            text = "${formatFixed(measured ?: 0.0, 0, texts.decimal)}°" + if (note.body.isNotBlank()) "  ${note.body}" else ""
        }
        else -> drawCircle(NoteColor, 5.dp.toPx(), anchor)
    }
    // Blank text produces no label box.
    if (text.isNotBlank()) {
        val tl = measurer.measure(text, TextStyle(NoteColor, fontSize = px.toSp(), fontWeight = FontWeight.SemiBold))
        val box = Size(tl.size.width + px, px * 1.7f)
        // Clamp to the frame so the label is not cut at the right edge.
        val x = minOf(anchor.x + 8f, size.width - box.width).coerceAtLeast(0f)
        // Above the anchor, but never above the top edge.
        val y = maxOf(0f, anchor.y - box.height - 6f)
        drawRect(Color(0xCC0A0C10), Offset(x, y), box)
        drawText(tl, topLeft = Offset(x + px / 2, y + (box.height - tl.size.height) / 2))
    }
}
