package app.caltetor.core.video

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.TimeSource

/** Recording flag plus the monotonic mark taken when recording started. */
class RecordingState {
  /**
   * Compose state, so UI reading mark or recording recomposes on start and stop.
   */
  var mark by mutableStateOf<TimeSource.Monotonic.ValueTimeMark?>(null); private set
  val recording get() = mark != null
  fun start() { mark = TimeSource.Monotonic.markNow() }
  fun stop() { mark = null }
}
