package app.caltetor.core.cycling

/**
 * The virtual-shifting model — pure and UI-free: turns a grade and a
 * gear factor into the grade to send to the trainer.
 */
object Shifting {

    /** Aerodynamic coefficient ½·ρ·CdA, kg/m, on v². */
    val WIND_COEFFICIENT = 0.196

    private const val G = 9.81

    /**
     * The grade to send for [gradePercent] when riding a gear with
     * factor [k]: grade and rolling resistance (0.4 %) scale by [k], and
     * at [speed] m/s the aerodynamic drag scales by k³, added as the
     * grade that drag change equals for the rider ([riderKg]) plus bike.
     * Clamped to [TRAINER_GRADE_RANGE].
     */
    fun gradeToSend(gradePercent: Double, k: Double, speed: Double, riderKg: Double): Double {
        // The k³ − 1 change in drag force C·v², divided by the weight M·g and scaled by 100, is
        // the equivalent grade. At k = 1 it is 0.
        val aero = if (speed > 0.0) {
            (k * k * k - 1.0) * 0.5 * RoadSpeed.AIR_DENSITY * RoadSpeed.CDA * speed * speed /
                ((riderKg + RoadSpeed.BIKE_KG) * G) * 100.0
        } else {
            0.0
        }
        // 0.4 matches RoadSpeed.CRR as a percent. Example: grade 5 with k 1.2 gives 1.2 · 5.4 −
        // 0.4 = 6.08 before aero.
        return (k * (gradePercent + 0.4) - 0.4 + aero).coerceIn(TRAINER_GRADE_RANGE)
    }

    /** The grade band, percent, the trainer is ever commanded within. */
    val TRAINER_GRADE_RANGE = -10.0..20.0
}
