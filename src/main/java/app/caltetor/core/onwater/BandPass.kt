package app.caltetor.core.onwater

/** Band-pass — a high-pass cascaded into a low-pass. */
class BandPass(lowHz: Double, highHz: Double, sampleHz: Double) {
    /**
     * lowHz sets the high-pass corner and highHz the low-pass one.
     */
    private val hp = Biquad.highPass(lowHz, sampleHz)
    private val lp = Biquad.lowPass(highHz, sampleHz)

    fun step(x: Double): Double = lp.step(hp.step(x))

    /** Clear both filter states. */
    fun reset() {
        hp.reset()
        lp.reset()
    }
}
