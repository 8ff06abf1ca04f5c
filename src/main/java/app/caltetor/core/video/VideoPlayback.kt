/*
 * Holds Compose-observable state for one video and forwards play, pause, seek, step and speed
 * changes to an attached PlayerEngine. The platform side reports the engine's lifecycle through
 * prepared, ended, failed and released. Before prepared attaches an engine, play does nothing and
 * the other controls only update local state.
 */
package app.caltetor.core.video

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Player state + controls. */
class VideoPlayback {
    var engine: PlayerEngine? = null
    var timeMs by mutableDoubleStateOf(0.0)
    var durationMs by mutableLongStateOf(0L)
        private set
    var playing by mutableStateOf(false)
        private set
    var ready by mutableStateOf(false)
        private set
    var failed by mutableStateOf(false)
        private set
    var speed by mutableFloatStateOf(1f)
        private set

    fun play() {
        val e = engine ?: return
        // Restart from the beginning when playback sits at (or near) the end.
        if (durationMs > 0 && timeMs >= durationMs - 50) seekTo(0.0)
        e.play(speed)
        playing = true
    }

    fun pause() {
        engine?.let {
            it.pause()
            timeMs = it.positionMs().toDouble()
        }
        playing = false
    }

    fun toggle() {
        if (playing) pause() else play()
    }

    fun seekTo(ms: Double) {
        // With a known duration, the target is clamped into 0..durationMs. When durationMs is 0,
        // only negative values are raised: seekTo(-5.0) gives 0.0, and seekTo(800.0) stays 800.0.
        val clamped = ms.coerceIn(0.0, if (durationMs > 0) durationMs.toDouble() else maxOf(ms, 0.0))
        engine?.seekTo(clamped.toLong())
        timeMs = clamped
    }

    fun step(frames: Int, fps: Double) {
        pause()
        // One frame lasts 1000/fps ms, with fps floored at 1; for example, 2 frames at 25 fps
        // moves 80 ms.
        seekTo(timeMs + frames * 1000.0 / fps.coerceAtLeast(1.0))
    }

    fun changeSpeed(value: Float) {
        speed = value
        if (playing) engine?.setSpeed(value)
    }

    fun prepared(engine: PlayerEngine, durationMs: Long) {
        this.engine = engine
        this.durationMs = durationMs
        ready = true
        failed = false
    }

    fun ended() {
        playing = false
        timeMs = durationMs.toDouble()
    }

    fun failed() {
        failed = true
        playing = false
    }

    fun released() {
        engine = null
        ready = false
        playing = false
    }
}
