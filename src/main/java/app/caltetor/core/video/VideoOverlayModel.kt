package app.caltetor.core.video

import app.caltetor.proto.v1.video.OarStroke
import app.caltetor.proto.v1.video.VideoNote
import app.caltetor.proto.v1.video.VideoPose
import app.caltetor.proto.v1.video.VideoSubject
import app.caltetor.proto.v1.video.VideoTrack
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/*
 * Pure video-overlay math: clock correlation (`dataMs = recordedAtMs +
 * videoMs*(1+ppm/1e6) + offsetUs/1000`, with `videoMs` as its inverse), step-hold
 * track values (last sample at or before the cursor), interpolation, stroke, note
 * and pose lookups, 3-point angles and readout formatting. No Compose or platform
 * types.
 */

// MARK: - Holds (step value)

/** Highest index with xs[i].toDouble() <= x, or -1 if x precedes the first sample. */
fun floorIndex(
    xs: List<Int>,
    x: Double,
): Int {
    var lo = 0
    var hi = xs.size - 1
    var ans = -1
    while (lo <= hi) {
        // `ushr` keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        if (xs[mid].toDouble() <= x) {
            ans = mid
            lo = mid + 1
        } else {
            hi = mid - 1
        }
    }
    return ans
}

/** Step-hold values at data time `dataMs` for every series the track carries.
 * Null when the track is empty or `dataMs` lies more than 2 s outside it; NaN
 * speed/rate and non-positive hr/watts read as null. */
fun valuesAt(
    track: VideoTrack,
    dataMs: Double,
): TrackValues? {
    val t = track.t
    if (t.isEmpty()) return null
    val rel = dataMs - track.start_ms
    if (rel < t.first() - 2000 || rel > t.last() + 2000) return null
    // Inside the 2 s lead-in floorIndex gives -1, so the first sample is held instead.
    val i = floorIndex(t, rel).coerceAtLeast(0)
    return TrackValues(
        speed = track.speed.getOrNull(i)?.takeUnless { it.isNaN() },
        rate = track.rate.getOrNull(i)?.takeUnless { it.isNaN() },
        hr = track.hr.getOrNull(i)?.takeIf { it > 0 },
        watts = track.watts.getOrNull(i)?.takeIf { it > 0 },
    )
}

/** Straight-line interpolation of a per-track-time series at x. */
fun interpolate(
    ts: List<Int>,
    values: List<Float>,
    x: Double,
): Float? {
    // Values shorter than ts would index past the end, so that case reads as null.
    if (ts.isEmpty() || values.size < ts.size || x < ts.first() || x > ts.last()) return null
    val i = floorIndex(ts, x)
    // At or after the last sample there is no right neighbour, so the last value is held.
    if (i >= ts.size - 1) return values[ts.size - 1].takeIf { !it.isNaN() }
    // Equal neighbouring times would divide by zero; a 1 ms span keeps u finite.
    val span = (ts[i + 1] - ts[i]).let { if (it == 0) 1 else it }
    val u = ((x - ts[i]) / span).toFloat()
    val v = values[i] + (values[i + 1] - values[i]) * u
    return v.takeIf { !it.isNaN() }
}

// MARK: - Per-subject video<->data mapping (pure inverses)

fun dataMs(
    recordedAtMs: Long,
    subject: VideoSubject,
    videoMs: Double,
): Double = recordedAtMs + videoMs * (1.0 + subject.drift_ppm / 1_000_000.0) + subject.offset_us / 1000.0

/**
 * With drift_ppm 100 and offset 0, a data time 10001 ms after recordedAtMs maps to 10000 video ms.
 */
fun videoMs(
    recordedAtMs: Long,
    subject: VideoSubject,
    dataMs: Double,
): Double = (dataMs - recordedAtMs - subject.offset_us / 1000.0) / (1.0 + subject.drift_ppm / 1_000_000.0)

/** Start-relative instants -> video ms for one subject. */
fun catchTimes(
    recordedAtMs: Long,
    subject: VideoSubject,
): List<Double> {
    // Only the first track with catches counts.
    val track = subject.tracks.firstOrNull { it.catches.isNotEmpty() } ?: return emptyList()
    return track.catches.map { videoMs(recordedAtMs, subject, (track.start_ms + it).toDouble()) }
}

/** Next/previous catch (video ms) across subjects; null at the ends / no catches. */
fun nextCatch(
    recordedAtMs: Long,
    subjects: List<VideoSubject>,
    nowMs: Double,
    forward: Boolean,
): Double? {
    val subject = subjects.firstOrNull { s -> s.tracks.any { it.catches.isNotEmpty() } } ?: return null
    // Only the first subject with catches is used; catches before the video starts are dropped.
    val times = catchTimes(recordedAtMs, subject).filter { it >= 0 }
    // The 1 ms margin skips a catch sitting at the cursor, so repeated steps move on.
    return if (forward) times.firstOrNull { it > nowMs + 1.0 } else times.lastOrNull { it < nowMs - 1.0 }
}

// MARK: - Strokes

/** Latest same-side stroke at/before `rel` plus its predecessor. */
fun strokesAt(
    strokes: List<OarStroke>,
    side: String,
    rel: Double,
): Pair<OarStroke?, OarStroke?> {
    val list = strokes.filter { it.side == side }
    // With no stroke at or before rel, idx is -1 and both results are null.
    val idx = list.indexOfLast { it.catch_ms <= rel }
    return list.getOrNull(idx) to list.getOrNull(idx - 1)
}

// MARK: - Notes

fun notesAt(
    notes: List<VideoNote>,
    t: Double,
): List<VideoNote> = notes.filter { t >= it.start_ms && t <= it.end_ms }

// MARK: - Pose frames

fun poseFrameIndex(
    pose: VideoPose,
    t: Double,
): Int {
    if (pose.frame_ms <= 0) return -1
    // Rounds to the nearest frame: with frame_ms 40, 60 ms past start gives frame 2.
    val i = ((t - pose.start_ms) / pose.frame_ms).roundToInt()
    return if (i in 0 until pose.frames) i else -1
}

/** False when the side angle is missing or exceeds the pose's max side angle. */
fun anglesReliable(pose: VideoPose): Boolean {
    val sideAngle = pose.side_angle
    return sideAngle != null && sideAngle <= pose.max_side_angle
}

/** The 36 floats for frame `index`, or null where undetected (NaN-filled) or out of
 * range. */
const val POSE_FRAME_VALUES = 12 * 3

fun poseFrame(
    values: List<Float>,
    index: Int,
): List<Float>? {
    if (index < 0) return null
    // Frames are packed back to back, so frame 2 spans floats 72 until 108.
    val from = index * POSE_FRAME_VALUES
    val to = from + POSE_FRAME_VALUES
    if (to > values.size) return null
    val frame = values.subList(from, to)
    // A NaN first value marks the whole frame as undetected.
    return frame.takeUnless { it[0].isNaN() }
}

/** 3-point angle at the middle point, with x scaled by `aspect`; null with fewer
 * than 3 points. */
fun noteAngle(
    points: List<Pair<Float, Float>>,
    aspect: Double,
): Double? {
    if (points.size < 3) return null
    fun p(i: Int) = (points[i].first * aspect to points[i].second.toDouble())
    return PoseAngles
        .angleAt(p(0), p(1), p(2))
}

// MARK: - Readout formatting

/** Split per 500 m from `speed`, e.g. "1:45.5"; "–" for null or <= 0.3. [decimal]
 * is the decimal separator. */
fun splitText(
    speed: Float?,
    decimal: String = ".",
): String {
    if (speed == null || speed <= 0.3f) return "–"
    // At 4.78 m/s this is about 104.6 s, shown as "1:44.6".
    val secPer500 = kotlin.math.round(500.0 / speed * 10) / 10.0
    val m = floor(secPer500 / 60).toInt()
    val s = secPer500 - m * 60
    return "$m:" + formatFixed(s, 1, decimal).padStart(4, '0') // "45.5" / "07.5"
}

/** Locale-stable fixed decimal without String.format, using [decimal] as the
 * separator. Rounds half to even at the last digit. */
fun formatFixed(
    value: Double,
    decimals: Int,
    decimal: String = ".",
): String {
    var scale = 1L
    repeat(decimals) { scale *= 10L }
    // Rounding the magnitude and adding the sign afterwards turns -0.04 into "0.0", not "-0.0".
    val scaled = kotlin.math.round(abs(value) * scale).toLong()
    val whole = scaled / scale
    val frac = scaled % scale
    val sign = if (value < 0 && scaled != 0L) "-" else ""
    if (decimals == 0) return sign + whole
    val fracStr = frac.toString().padStart(decimals, '0')
    return sign + whole + decimal + fracStr
}

fun clockText(
    ms: Long,
    decimal: String = ".",
): String {
    val t = (kotlin.math.round(ms.coerceAtLeast(0) / 100.0) * 100).toLong()
    val m = t / 60_000
    val s = (t % 60_000) / 1000.0
    // 65_432 ms gives "1:05.4"; negative input shows as "0:00.0".
    return "$m:" + formatFixed(s, 1, decimal).padStart(4, '0')
}
