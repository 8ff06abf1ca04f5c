package app.caltetor.core.domain

/** How a sport's speed on a course is shown: split per 500 m (rowing), pace per km (on foot) or km/h. */
enum class CourseSpeed(val unit: String) {
    Split500("/500m"),
    PerKm("/km"),
    Speed("km/h");

    /** The value in this form (seconds, or km/h for [Speed]) from whichever the effort has; null from none. */
    fun of(split500S: Double?, paceSPerKm: Double?, speedMs: Double?): Double? {
        val ms = speedMs?.takeIf { it > 0 }
            ?: split500S?.takeIf { it > 0 }?.let { 500.0 / it }
            ?: paceSPerKm?.takeIf { it > 0 }?.let { 1000.0 / it }
            ?: return null
        return when (this) {
            Split500 -> split500S?.takeIf { it > 0 } ?: (500.0 / ms)
            PerKm -> paceSPerKm?.takeIf { it > 0 } ?: (1000.0 / ms)
            Speed -> ms * 3.6
        }
    }

    fun format(value: Double): String = when (this) {
        Split500 -> Formats.tenths(value)
        PerKm -> Formats.duration(value)
        Speed -> Formats.decimal(value, 1)
    }

    companion object {
        fun forSport(sport: String?): CourseSpeed = when {
            Pace.isRowing(sport) -> Split500
            Pace.isCycling(sport) -> Speed
            sport?.lowercase()?.let { "run" in it || "walk" in it || "hik" in it } == true -> PerKm
            else -> Speed
        }
    }
}
