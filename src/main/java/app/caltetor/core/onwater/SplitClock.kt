package app.caltetor.core.onwater

// Split por 500 m: a partir da distância GPS entre as últimas remadas, ou da velocidade GPS
// recente enquanto ainda não há remadas suficientes.
class SplitClock(private val track: GnssTrack) {
    /**
     * Each entry pairs a catch time in ms with the GPS distance at that time. At most three are
     * kept.
     */
    private val catches = ArrayDeque<Pair<Double, Double>>()

    // Registra uma remada; retorna a distância percorrida desde a anterior, ou null sem
    // distância GPS ou sem remada anterior.
    fun onCatch(catchMs: Double): Double? {
        val distance = track.distanceAt(catchMs) ?: return null
        val previous = catches.lastOrNull()
        catches.addLast(catchMs to distance)
        while (catches.size > 3) catches.removeFirst()
        return previous?.let { distance - it.second }
    }

    fun splitSeconds(): Double? {
        // Three catches span two strokes, and speed is the distance over the elapsed seconds
        // between them.
        val speed = if (catches.size >= 3) {
            val (firstT, firstD) = catches.first()
            val (lastT, lastD) = catches.last()
            if (lastT > firstT) {
                (lastD - firstD) / ((lastT - firstT) / 1000)
            } else {
                null
            }
        } else {
            track.speedOver(5.0)
        }
        // Speeds at or below MIN_SPEED give null. For example, 4 per second gives a 125 s split.
        return speed?.takeIf { it > MIN_SPEED }?.let { 500 / it }
    }

    /**
     * Clears only the catches and leaves the track untouched.
     */
    fun reset() {
        catches.clear()
    }

    private companion object {
        @Deprecated("") const val MIN_SPEED = 0.5
    }
}
