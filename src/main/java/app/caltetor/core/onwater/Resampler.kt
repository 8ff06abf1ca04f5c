package app.caltetor.core.onwater

// MotionSample  ->  GridSample(tMs, linear, gravity) numa grade fixa de gridHz, com lerp de
// qualquer ponto da grade que caia entre duas leituras nativas.
class Resampler(private val gridHz: Double = DETECTOR_HZ) {

    // Estimativa de gravidade por passa-baixa do accelerometer (τ = GRAVITY_TAU_MS, em ms),
    // usada só quando a amostra não traz linear+gravity prontos.
    private var gravityEstimate: Vec3? = null
    private var lastRawMs: Double? = null

    /**
     * At the default 50 Hz this is 20 ms.
     */
    private val stepMs = 1000.0 / gridHz
    private var next: Double = 0.0
    private var previous: GridSample? = null

    fun accept(sample: MotionSample): List<GridSample> {
        val c = split(sample) ?: return emptyList()
        val prev = previous
        previous = c
        if (prev == null) {
            // The first usable sample only anchors the grid, since there is nothing to interpolate
            // from yet.
            next = c.tMs
            return emptyList()
        }
        // A timestamp that does not increase yields nothing, but c has already become the
        // reference.
        if (c.tMs <= prev.tMs) return emptyList()
        if (c.tMs - prev.tMs > 1000.0) {
            // Buraco de mais de 1 s no stream: não interpola sobre um intervalo que não foi
            // medido; recomeça a grade do ponto que voltou.
            next = c.tMs
            return emptyList()
        }
        val out = ArrayList<GridSample>()
        // Emits every grid point up to and including c.tMs, so next always ends past c for the
        // following call. At 50 Hz the step is 20 ms, so a 45 ms interval yields two or three
        // points.
        while (next <= c.tMs) {
            val span = c.tMs - prev.tMs
            val frac = (next - prev.tMs) / span
            // Grid points before prev are skipped rather than extrapolated.
            if (frac >= 0) {
                out.add(GridSample(next, lerp(prev.linear, c.linear, frac), lerp(prev.gravity, c.gravity, frac)))
            }
            next += stepMs
        }
        return out
    }

    // Retorna null quando a amostra não tem leitura linear+gravidade derivável (ex.: só
    // gyroscope, ou só gravity bruta sem accelerometer) — accept() simplesmente ignora ela.
    private fun split(s: MotionSample): GridSample? {
        // O aparelho já entregou linear e gravity: usa direto.
        if (s.linear != null && s.gravity != null) {
            return GridSample(s.tMs, s.linear, s.gravity)
        }
        // Sem gravity pronta: deriva com o passa-baixa (exige accelerometer).
        val accel = s.accelerometer ?: return null
        // dt is clamped to 0..100 ms, so a long pause or a backwards clock cannot jump the filter.
        val dt = lastRawMs?.let { (s.tMs - it).coerceIn(0.0, 100.0) } ?: 0.0
        lastRawMs = s.tMs
        // The weight is dt/(τ+dt): at 20 ms with a τ of 500 ms, about 3.8% of the new reading. The
        // first reading seeds the estimate directly.
        val g = gravityEstimate?.let { prev ->
            val frac = (dt / (GRAVITY_TAU_MS + dt)).toFloat()
            prev + (accel - prev) * frac
        } ?: accel
        gravityEstimate = g
        // Linear acceleration is whatever remains after the estimated gravity is removed.
        return GridSample(s.tMs, accel - g, g)
    }

    private fun lerp(a: Vec3, b: Vec3, f: Double): Vec3 = a + (b - a) * f.toFloat()

    companion object {
        const val DETECTOR_HZ = 50.0
        private const val GRAVITY_TAU_MS = 500.0
    }
}
