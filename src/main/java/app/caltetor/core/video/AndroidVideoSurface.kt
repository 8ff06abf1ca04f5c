package app.caltetor.core.video

import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Android: an [android.media.MediaPlayer] drawn into a [TextureView] ([MediaPlayer.setSurface]).
 *
 * The player is released (and the playback told it was released) when the surface leaves
 * composition.
 */
@Composable
public fun PlatformVideoSurface(
  url: String,
  playback: VideoPlayback,
  modifier: Modifier,
) {
  // Keyed by url, so a new url creates a new player, and the effect below, keyed by that player,
  // releases the old one.
  val player = remember(url) { MediaPlayer() }
  DisposableEffect(player) {
    onDispose {
      playback.released()
      player.release()
    }
  }
  // Keyed by the player as well, so a new url also builds a new view wired to the new player.
  key(player) {
    AndroidView(
      modifier = modifier,
      factory = { context ->
        val textureView = TextureView(context)
        var surface: Surface? = null
        var started = false
        textureView.surfaceTextureListener =
          object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
              texture: SurfaceTexture,
              width: Int,
              height: Int,
            ) {
              val newSurface = Surface(texture)
              player.setSurface(newSurface)
              surface = newSurface
              // The texture can become available again after being destroyed; only the new surface
              // is attached then, because setDataSource on an already initialized player throws.
              if (started) return
              started = true
              // Any exception from setup is reported through playback.failed instead of escaping the
              // view callback.
              runCatching {
                player.setAudioAttributes(
                  AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build(),
                )
                player.setDataSource(url)
                player.setOnPreparedListener { prepared ->
                  prepared.seekTo(0, MediaPlayer.SEEK_CLOSEST)
                  playback.prepared(MediaPlayerEngine(prepared), prepared.duration.toLong())
                }
                player.setOnCompletionListener { playback.ended() }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                player.setOnErrorListener { _, _, _ ->
                  playback.failed()
                  true
                }
                // Returns at once; the prepared listener fires later, on success, with the duration.
                player.prepareAsync()
              }.onFailure { playback.failed() }
            }

            override fun onSurfaceTextureSizeChanged(
              texture: SurfaceTexture,
              width: Int,
              height: Int,
            ) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
              // Stop drawing before freeing the surface (releasing the player stays with
              // DisposableEffect); returning true lets the TextureView free the SurfaceTexture.
              runCatching { player.setSurface(null) }
              surface?.release()
              surface = null
              return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
          }
        textureView
      },
    )
  }
}
