package app.caltetor.core.onwater

/** The whole measurement chain as one unit: resample → axis → detect. */
class StrokePipeline {
    private val resampler = Resampler()
    private val axis = SurgeAxis()
    private val detector = StrokeDetector()
    private var restarts = 0

    val locked: Boolean get() = axis.locked

    /** Feed one raw on-water sample; returns any stroke events detected. */
    fun accept(sample: MotionSample): List<DetectedStroke> {
        val out = ArrayList<DetectedStroke>()
        // One raw sample may yield zero grid samples or several.
        for (g in resampler.accept(sample)) {
            val surges = axis.accept(g)
            // An axis re-lock (phone shifted / turned) invalidates the RMS baseline and
            // the catch chain — drop detector state so the new angle can't masquerade as
            // a stroke.
            if (axis.restarts != restarts) {
                // Comparing counts means that several re-locks within one step cause only one
                // reset.
                restarts = axis.restarts
                // The reset runs before this step's surges are fed, so a retroactive bootstrap
                // batch always reaches a fresh detector.
                detector.reset()
            }
            for (s in surges) {
                detector.accept(s)?.let { out += it }
            }
        }
        return out
    }

    fun showsRate(nowMs: Double): Boolean = detector.showsRate(nowMs)
}
