@file:JvmName("VideoPlaybackKt")

package app.caltetor.core.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleStartEffect

/**
 * The shared surface wiring: platform player + position ticker +
 * background pause.
 */
@Composable
fun VideoSurface(
    url: String,
    playback: VideoPlayback,
    modifier: Modifier = Modifier,
) {
    PlatformVideoSurface(url, playback, modifier)

    // Pause on background.
    LifecycleStartEffect(playback) {
        onStopOrDispose { playback.pause() }
    }

    // Position ticker (once per frame while playing).
    LaunchedEffect(playback, playback.playing) {
        while (playback.playing) {
            // Suspends until the next frame, so the position is polled at most once per frame.
            withFrameMillis { }
            playback.engine?.let { playback.timeMs = it.positionMs().toDouble() }
        }
    }
}
