package app.caltetor.core.video

/**
 * Joint angles read off one pose frame (x, y, visibility per landmark). x is scaled by the
 * aspect so the angles are true; the more visible body side is measured.
 */
data class PoseAngles(
  /** Which body side (0 or 1) was measured — the more visible one. */
  val side: Int,
  /** The knee wasn't visible; knee is null then. */
  val hidden: Boolean,
  /** Knee angle° (hip→knee→ankle). null when hidden. */
  val knee: Double?,
  /** Angle° at the hip between the shoulder and the level-corrected horizontal toward the legs. */
  val hip: Double,
  /** Elbow angle° (shoulder→elbow→wrist). */
  val elbow: Double,
) {
  companion object {
    val JOINTS = listOf(0, 2, 4, 6, 8, 10)

    fun of(frame: List<Float>, aspect: Double, level: Double? = null): PoseAngles {
      val rClear = visibilitySum(frame, 0)
      val lClear = visibilitySum(frame, 1)
      // Ties pick side 0.
      val s = if (rClear >= lClear) 0 else 1
      // Sides are interleaved: (lex + s) * 3 holds x, then y, then visibility; the side-0 knee's x
      // is at 24.
      fun pt(lex: Int) = frame[(lex + s) * 3] * aspect to frame[(lex + s) * 3 + 1].toDouble()

      val shldr = pt(0); val elbowJ = pt(2); val wrist = pt(4); val hip = pt(6); val knee = pt(8); val ankle = pt(10)
      // Negative knee visibility means hidden; the ankle is then unused.
      val hidden = frame[(8 + s) * 3 + 2] < 0f
      // horizontal direction toward the legs, tilted by the level angle
      val dir = if ((if (hidden) knee else ankle).first >= hip.first) 1 else -1
      val tilt = (level ?: 0.0) * Math.PI / 180.0
      // Unit step along dir rotated by the level angle; level 0 gives (hip.x + dir, hip.y).
      val ahead = (hip.first + Math.cos(tilt) * dir) to (hip.second - dir * Math.sin(tilt))
      return PoseAngles(
        s, hidden,
        if (hidden) null else angleAt(hip, knee, ankle),
        angleAt(shldr, hip, ahead),
        angleAt(shldr, elbowJ, wrist),
      )
    }

    private fun visibilitySum(frame: List<Float>, lex: Int): Double =
      JOINTS.sumOf { frame[(it + lex) * 3 + 2].toDouble() }

    /** Angle ABC in degrees at vertex B (pixel space — aspect scales x so the angle is true). */
    internal fun angleAt(a: Pair<Double, Double>, b: Pair<Double, Double>, c: Pair<Double, Double>): Double {
      val rad = Math.atan2(c.second - b.second, c.first - b.first) - Math.atan2(a.second - b.second, a.first - b.first)
      var deg = Math.abs(rad * 180.0 / Math.PI)
      // The angle is folded into 0–180°, so 270 becomes 90.
      return if (deg > 180) 360 - deg else deg
    }
  }
}
