package app.caltetor.core.video

/** Text strings drawn by the overlay. */
data class OverlayTexts(
  val decimal: String = ".",
  val port: String = "P",
  val starboard: String = "S",
)
