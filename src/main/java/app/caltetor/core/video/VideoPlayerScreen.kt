/*
 * Shows one video: it loads its detail from the API, then shows a loading box, a retry message, a
 * note when there is no stream yet, or the player. The player keeps one VideoPlayback object that
 * the surface, overlay, time bar, controls, speed chips and note rows all share. They read its
 * time, duration, ready and playing state and drive it through seekTo, step, toggle, pause and
 * changeSpeed. Layer toggles live in the player's state, and turning on the body layer starts
 * fetching pose frames into a map that the overlay reads. The localised decimal separator is
 * passed down to every place that formats times or speeds.
 */
package app.caltetor.core.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.common_retry
import app.caltetor.core.design.resources.video_catch_back
import app.caltetor.core.design.resources.video_catch_forward
import app.caltetor.core.design.resources.video_decimal
import app.caltetor.core.design.resources.video_detail_failed
import app.caltetor.core.design.resources.video_frame_back
import app.caltetor.core.design.resources.video_frame_forward
import app.caltetor.core.design.resources.video_layer_body
import app.caltetor.core.design.resources.video_layer_boat
import app.caltetor.core.design.resources.video_layer_notes
import app.caltetor.core.design.resources.video_load_failed_one
import app.caltetor.core.design.resources.video_no_time
import app.caltetor.core.design.resources.video_not_ready
import app.caltetor.core.design.resources.video_note_coach
import app.caltetor.core.design.resources.video_notes
import app.caltetor.core.design.resources.video_pause
import app.caltetor.core.design.resources.video_play
import app.caltetor.core.design.resources.video_play_failed
import app.caltetor.core.design.resources.video_position
import app.caltetor.core.design.resources.video_side_port
import app.caltetor.core.design.resources.video_side_starboard
import app.caltetor.core.design.resources.video_speed
import app.caltetor.core.design.resources.video_web_hint
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoNote
import kotlinx.coroutines.CancellationException
import org.jetbrains.compose.resources.stringResource
import kotlin.math.max

// Pause glyph drawn locally as a vector.
private val PauseIcon: ImageVector =
    ImageVector.Builder(
        name = "Pause",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Two filled bars in the 24-unit viewport, each 4 wide and 14 tall, spanning x 6–10 and
        // 14–18 and y 5–19.
        addPath(
            PathParser().parsePathString("M6 5h4v14H6zM14 5h4v14h-4z").toNodes(),
            fill = SolidColor(Color.White),
        )
    }.build()

/**
 * Plays one video with its overlays; the detail is loaded from [api] and can be retried.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlayerScreen(
    api: VideoApi,
    videoId: String,
    onBack: () -> Unit,
) {
    // Keyed on videoId, so opening another video resets detail to null and failed to false, and
    // the loading box shows again.
    var detail by remember(videoId) { mutableStateOf<VideoDetail?>(null) }
    var failed by remember(videoId) { mutableStateOf(false) }
    // A plain counter that works only as an effect key. Each increment changes the LaunchedEffect
    // key, which cancels any running fetch and starts a new one.
    var retry by remember { mutableIntStateOf(0) }

    // Re-fetch when the user retries.
    LaunchedEffect(videoId, retry) {
        // failed is cleared only after a successful fetch. During a retry the error message stays
        // on screen until the new detail arrives, and detail keeps whatever value it had before.
        try {
            detail = api.detail(videoId)
            failed = false
        } catch (e: CancellationException) {
            // Rethrown so that a key change or leaving the screen cancels the coroutine normally,
            // instead of being reported as a load failure.
            throw e
        } catch (_: Exception) {
            // Any other exception marks the load as failed, which selects the retry branch below
            // as long as detail is still null.
            failed = true
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        detail?.summary?.title ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Copied into a local because a delegated state property cannot be smart-cast. The
            // later branches rely on current being non-null.
            val current = detail
            // Branch order matters: no detail and no failure means loading, and no detail with a
            // failure means the error view. Only after those two does current become safe to
            // dereference.
            when {
                current == null && !failed -> LoadingBox()
                current == null -> {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(Res.string.video_load_failed_one),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        TextButton(
                            onClick = { retry++ },
                            modifier = Modifier.heightIn(min = 48.dp),
                        ) { Text(stringResource(Res.string.common_retry)) }
                    }
                }
                // The detail exists but has no playable file. A summary status of exactly "failed"
                // picks the failure text, and any other status, or a missing summary, picks the
                // not-ready text.
                current.stream_url.isBlank() -> {
                    // No playable file yet; say why instead of a black rectangle.
                    Note(
                        stringResource(
                            if (current.summary?.status == "failed") {
                                Res.string.video_detail_failed
                            } else {
                                Res.string.video_not_ready
                            },
                        ),
                    )
                }
                else -> Player(api, current)
            }
        }
    }
}

@Composable
private fun Player(
    api: VideoApi,
    detail: VideoDetail,
) {
    // A new playback object is created only when the stream URL changes, so recompositions keep
    // the position and play state.
    val playback = remember(detail.stream_url) { VideoPlayback() }
    // Not keyed, so the chosen layers survive a change of detail within the same Player call site.
    var layers by remember { mutableStateOf(OverlayLayers()) }
    // Pose frames by pose id, fetched only while the body layer is shown.
    val poseFrames = remember(detail.summary?.id) { mutableStateMapOf<String, List<Float>>() }
    val decimal = stringResource(Res.string.video_decimal)
    val texts =
        OverlayTexts(
            decimal,
            stringResource(Res.string.video_side_port),
            stringResource(Res.string.video_side_starboard),
        )

    // Restarts whenever the body layer is toggled. Turning it off cancels any fetch still running
    // and the new run returns at once. Poses are fetched one after another, and a pose whose fetch
    // failed is simply left out of the map, so it is tried again the next time the layer is turned
    // on.
    LaunchedEffect(detail.summary?.id, layers.body) {
        if (!layers.body) return@LaunchedEffect
        val videoId = detail.summary?.id ?: return@LaunchedEffect
        detail.poses.forEach { pose ->
            if (!poseFrames.containsKey(pose.id)) {
                runCatching { api.poseFrames(videoId, pose.id) }
                    .onSuccess { poseFrames[pose.id] = it.values }
            }
        }
    }

    // A missing or non-positive frame rate falls back to 30, so a one-frame step is then about 33
    // ms, assuming step divides a second by the rate.
    val frameRate = detail.frame_rate.takeIf { it > 0 } ?: 30.0
    // For example, 1920×1080 gives about 1.78. If either dimension is 0 or negative, 16:9 is used
    // instead.
    val aspect =
        if (detail.width > 0 && detail.height > 0) {
            detail.width.toFloat() / detail.height
        } else {
            16f / 9f
        }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState(),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The picture, horizontally centred.
        Box(
            modifier = Modifier.fillMaxWidth().background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            // fillMaxWidth with aspectRatio sets the height to width divided by aspect, so the
            // picture fills the full width without distortion.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspect)
                        // Tapping the picture toggles play/pause.
                        .clickable(role = Role.Button) { playback.toggle() },
                contentAlignment = Alignment.TopStart,
            ) {
                // The surface comes first in the Box, so the overlay composed after it is drawn on
                // top of it.
                VideoSurface(
                    detail.stream_url,
                    playback,
                    Modifier.fillMaxSize(),
                )
                // The overlay is only drawn against a known recording time.
                if (detail.recorded_at_ms > 0) {
                    // Receives the current playback time, so the overlay recomposes as playback
                    // time advances.
                    VideoOverlay(
                        detail,
                        playback.timeMs,
                        layers,
                        poseFrames,
                        texts,
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }

        // Shown below the picture rather than instead of it, so the controls stay visible after a
        // playback error.
        if (playback.failed) {
            Note(stringResource(Res.string.video_play_failed))
        }

        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TimeBar(playback, decimal)
            Controls(playback, detail, frameRate)
            SpeedRow(playback, decimal)
            LayerRow(layers, detail) { layers = it }
            // Without a recording time, the overlay, the boat chip and the catch buttons are all
            // hidden, and this line explains why.
            if (detail.recorded_at_ms <= 0) {
                Meta(stringResource(Res.string.video_no_time))
            }
            if (detail.notes.isNotEmpty()) {
                SectionLabel(stringResource(Res.string.video_notes))
                // Notes are listed in start order. Tapping one pauses first, then seeks to the
                // note's start, so playback stays on that moment.
                detail.notes
                    .sortedBy { it.start_ms }
                    .forEach { note ->
                        NoteRow(note = note, decimal = decimal) {
                            playback.pause()
                            playback.seekTo(note.start_ms.toDouble())
                        }
                    }
            }
            Meta(stringResource(Res.string.video_web_hint))
        }
    }
}

@Composable
private fun TimeBar(
    playback: VideoPlayback,
    decimal: String,
) {
    // Kept at least 1 so the slider fraction never divides by zero. Before the duration is known,
    // time 0 over 1 gives 0.
    val total = max(playback.durationMs, 1L)
    val now = clockText(playback.timeMs.toLong(), decimal)
    val total2 = clockText(playback.durationMs, decimal)
    // The spoken position combines both formatted times, so screen readers announce more than a
    // bare slider fraction.
    val position = stringResource(Res.string.video_position, now, total2)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fraction is time over duration: 4500 over 9000 gives 0.5. Dragging to 0.25 seeks to
        // 0.25 × 9000 = 2250 ms. The value is clamped to 0–1 in case the time runs past the
        // reported duration.
        Slider(
            value = (playback.timeMs / total).toFloat().coerceIn(0f, 1f),
            onValueChange = { playback.seekTo(it.toDouble() * total) },
            modifier =
                Modifier.fillMaxWidth().semantics {
                    stateDescription = position
                },
            enabled = playback.ready,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(now, style = MaterialTheme.typography.labelMedium)
            Text(
                total2,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@Composable
private fun Controls(
    playback: VideoPlayback,
    detail: VideoDetail,
    frameRate: Double,
) {
    // Catch jumps are offered only when there is a recording time and at least one track of any
    // subject has a catch. nextCatch is given the recording start to work with those catches.
    val hasCatches =
        detail.recorded_at_ms > 0 &&
            detail.subjects.any { subject -> subject.tracks.any { it.catches.isNotEmpty() } }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasCatches) {
            TextControl(
                label = "|\u25c0",
                description = stringResource(Res.string.video_catch_back),
                enabled = playback.ready,
            ) {
                // nextCatch with false looks backwards. A null result, meaning there is no catch
                // in that direction, leaves playback unchanged.
                nextCatch(detail.recorded_at_ms, detail.subjects, playback.timeMs, false)?.let {
                    playback.pause()
                    playback.seekTo(it)
                }
            }
        }
        TextControl(
            label = "\u22121",
            description = stringResource(Res.string.video_frame_back),
            enabled = playback.ready,
        ) {
            // Steps back one frame using the frame rate derived above, which may be the 30 fps
            // fallback.
            playback.step(-1, frameRate)
        }
        FilledIconButton(
            onClick = { playback.toggle() },
            modifier = Modifier.size(56.dp),
            enabled = playback.ready,
        ) {
            // The icon and its spoken label both follow the playing state, so they show the action
            // a tap will take.
            Icon(
                if (playback.playing) PauseIcon else Icons.Filled.PlayArrow,
                contentDescription =
                    stringResource(
                        if (playback.playing) Res.string.video_pause else Res.string.video_play,
                    ),
            )
        }
        TextControl(
            label = "+1",
            description = stringResource(Res.string.video_frame_forward),
            enabled = playback.ready,
        ) {
            playback.step(1, frameRate)
        }
        if (hasCatches) {
            TextControl(
                label = "\u25b6|",
                description = stringResource(Res.string.video_catch_forward),
                enabled = playback.ready,
            ) {
                // Same as the back button, but forward: it pauses before seeking so the view stops
                // on the catch.
                nextCatch(detail.recorded_at_ms, detail.subjects, playback.timeMs, true)?.let {
                    playback.pause()
                    playback.seekTo(it)
                }
            }
        }
    }
}

/**
 * Renders a symbol label such as "+1" and sets a separate content description, so screen readers
 * announce a words label instead of the symbols. Its minimum height is 48 dp and it is disabled
 * until playback is ready.
 */
@Composable
private fun TextControl(
    label: String,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // 48 dp minimum touch target.
    OutlinedButton(
        onClick = onClick,
        modifier =
            Modifier
                .heightIn(min = 48.dp)
                .semantics { contentDescription = description },
        enabled = enabled,
    ) { Text(label, fontWeight = FontWeight.SemiBold) }
}

/**
 * Offers three fixed speeds. The selected chip is found by exact float equality with
 * playback.speed, so a speed set elsewhere to a value outside the list leaves no chip selected.
 */
@Composable
private fun SpeedRow(
    playback: VideoPlayback,
    decimal: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(Res.string.video_speed), style = MaterialTheme.typography.labelLarge)
        // The labels use the localised separator: with "," the first label becomes "0,25×".
        listOf(0.25f to "0${decimal}25\u00d7", 0.5f to "0${decimal}5\u00d7", 1f to "1\u00d7").forEach { (value, label) ->
            FilterChip(
                selected = playback.speed == value,
                onClick = { playback.changeSpeed(value) },
                label = { Text(label) },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
    }
}

/**
 * Shows a chip only for layers that have data: the boat chip needs a recording time and subjects,
 * the body chip needs poses, and the notes chip needs notes. Each chip flips one flag on a copy
 * and passes the whole new value to onChange, which Player stores.
 */
@Composable
private fun LayerRow(
    layers: OverlayLayers,
    detail: VideoDetail,
    onChange: (OverlayLayers) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (detail.recorded_at_ms > 0 && detail.subjects.isNotEmpty()) {
            FilterChip(
                selected = layers.boat,
                onClick = { onChange(layers.copy(boat = !layers.boat)) },
                label = { Text(stringResource(Res.string.video_layer_boat)) },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
        if (detail.poses.isNotEmpty()) {
            FilterChip(
                selected = layers.body,
                onClick = { onChange(layers.copy(body = !layers.body)) },
                label = { Text(stringResource(Res.string.video_layer_body)) },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
        if (detail.notes.isNotEmpty()) {
            FilterChip(
                selected = layers.notes,
                onClick = { onChange(layers.copy(notes = !layers.notes)) },
                label = { Text(stringResource(Res.string.video_layer_notes)) },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
    }
}

/**
 * A tappable card with a 48 dp minimum height. It shows the note's start time, then the body only
 * if it is not blank, then a coach marker only when visibility is exactly "coach".
 */
@Composable
private fun NoteRow(
    note: VideoNote,
    decimal: String,
    onClick: () -> Unit,
) {
    BorderCard(
        modifier = Modifier.heightIn(min = 48.dp).clickable(role = Role.Button, onClick = onClick),
    ) {
        Text(
            clockText(note.start_ms.toLong(), decimal),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        if (note.body.isNotBlank()) {
            Text(note.body, style = MaterialTheme.typography.bodyMedium)
        }
        if (note.visibility == "coach") {
            Meta(stringResource(Res.string.video_note_coach))
        }
    }
}
