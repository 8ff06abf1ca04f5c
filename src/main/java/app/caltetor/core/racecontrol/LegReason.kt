package app.caltetor.core.racecontrol

/**
 * A leg-failure reason code (`leg:<index>:<machine>:<code>`), with the protocol machine id
 * mapped to its display name. A malformed code or an unknown machine is null; the reason part
 * is kept as the raw code.
 */
data class LegReason(val leg: Int, val machine: String, val reason: String) {
    companion object {
        /** Display machine name per protocol machine id. */
        private val MACHINES = mapOf("rower" to "RowErg", "skierg" to "SkiErg", "bikeerg" to "BikeErg")

        fun parse(code: String): LegReason? {
            if (!code.startsWith("leg:")) return null
            // limit = 3 keeps later colons in the reason, so "leg:0:rower:a:b" gives leg 0,
            // "RowErg", reason "a:b".
            val parts = code.removePrefix("leg:").split(":", limit = 3)
            if (parts.size != 3) return null
            // toIntOrNull alone would accept a signed index such as "+1" or "-1"; the all-digits
            // check rejects the sign, so the index is never negative.
            val idx = parts[0].toIntOrNull()?.takeIf { parts[0].all(Char::isDigit) } ?: return null
            val machine = MACHINES[parts[1]] ?: return null
            return LegReason(idx, machine, parts[2])
        }
    }
}
