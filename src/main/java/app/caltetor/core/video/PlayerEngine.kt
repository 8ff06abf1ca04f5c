/*
 * Playback control contract; positions and seek targets are in milliseconds.
 */
package app.caltetor.core.video

/** Playback control seam. */
interface PlayerEngine {
  fun play(speed: Float)
  fun pause()
  fun seekTo(ms: Long)
  fun setSpeed(speed: Float)
  fun positionMs(): Long
}
