package app.caltetor.core.domain

/** Sport families and machine paces. */
object Pace {
    fun isRowing(sport: String?): Boolean = sport?.lowercase()?.let { "row" in it } == true

    fun isCycling(sport: String?): Boolean =
        sport?.lowercase()?.let { "cycl" in it || "bik" in it || "ride" in it } == true

    /**
     * The pace of an erg lap, per 500 m on a rower or ski erg (`1:45.2 /500m`) and per 1000 m on a
     * bike erg (`/1000m`); null without a machine, distance or time.
     */
    fun machineLap(machine: String?, distance: Double?, duration: Double?): String? {
        val kind = machine?.lowercase() ?: return null
        if (distance == null || distance <= 0 || duration == null || duration <= 0) return null
        val per = if ("bike" in kind) 1000 else 500
        return "${Formats.tenths(duration / distance * per)} /${per}m"
    }
}
