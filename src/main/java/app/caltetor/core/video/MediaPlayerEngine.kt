/*
 * Drives an Android MediaPlayer through the PlayerEngine calls, wrapping each one in runCatching
 * so player errors are dropped instead of thrown.
 */
package app.caltetor.core.video

import android.media.MediaPlayer
import android.media.PlaybackParams

internal class MediaPlayerEngine(private val player: MediaPlayer) : PlayerEngine {
  override fun play(speed: Float) {
    runCatching {
      player.playbackParams = PlaybackParams().setSpeed(speed)
      if (!player.isPlaying) player.start()
    }
  }
  override fun pause() { runCatching { if (player.isPlaying) player.pause() } }
  override fun seekTo(ms: Long) { runCatching { player.seekTo(ms, MediaPlayer.SEEK_CLOSEST) } }
  override fun setSpeed(speed: Float) {
    runCatching {
      val wasPlaying = player.isPlaying
      player.playbackParams = PlaybackParams().setSpeed(speed)
      // Setting a nonzero speed on a paused MediaPlayer starts it, so it is paused again to keep a
      // speed change from resuming playback.
      if (!wasPlaying && player.isPlaying) player.pause()
    }
  }
  override fun positionMs(): Long = runCatching { player.currentPosition.toLong() }.getOrDefault(0L)
}
