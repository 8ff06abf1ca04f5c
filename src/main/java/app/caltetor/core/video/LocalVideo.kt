package app.caltetor.core.video

/** One video clip on disk. */
data class LocalVideo(
  val file: String,
  val name: String,
  val size: Long,
  val recordedAtMs: Long?,
  /** Where recordedAtMs came from. */
  val recordedAtSource: String,
)
