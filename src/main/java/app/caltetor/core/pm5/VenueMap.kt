package app.caltetor.core.pm5

/** The venue's erg map — lane → PM5 address → the serial bound there; a swap is only visible
 *  against it. Saved as a plain-text file ([encode]/[decode]). */
data class VenueMap(
    val venue: String,
    val ergs: List<Erg>,
) {
    data class Erg(val lane: Int, val address: Int, val serial: String)

    enum class Status { OK, SWAPPED, MISSING }

    data class LaneCheck(val erg: Erg, val found: String?, val status: Status)

    /** Verify a live scan against the map: which lanes hold their machine, which swapped, which are
     *  dark. [serialAt] is address → serial of what is reachable in the room now. */
    fun check(serialAt: Map<Int, String>): List<LaneCheck> = ergs.map { erg ->
        val found = serialAt[erg.address]
        val status = when {
            found == null -> Status.MISSING
            found == erg.serial -> Status.OK
            else -> Status.SWAPPED
        }
        LaneCheck(erg, found, status)
    }

    fun encode(): String = buildString {
        append(HEADER).append('\n')
        // The venue must stay on one line, since decode reads it from the second line.
        append("venue ").append(venue.replace('\n', ' ')).append('\n')
        ergs.sortedBy { it.lane }.forEach { append("${it.lane} ${it.address} ${it.serial}\n") }
    }

    companion object {
        private const val HEADER = "# caltetor erg venue map 1"

        /** Null when the text is not a map or a lane appears twice; lines starting with # after the
         *  venue line are comments. */
        fun decode(text: String): VenueMap? {
            // Lines are trimmed and blank lines dropped, so the header and venue are the first two
            // non-blank lines.
            val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (lines.firstOrNull() != HEADER) return null
            val venue = lines.getOrNull(1)?.takeIf { it == "venue" || it.startsWith("venue ") }
                ?.removePrefix("venue")?.removePrefix(" ")
                ?: return null
            val ergs = lines.drop(2).filterNot { it.startsWith("#") }.map { line ->
                val parts = line.split(' ')
                // This return leaves decode itself, so one malformed erg line rejects the whole
                // map.
                if (parts.size != 3) return null
                Erg(parts[0].toIntOrNull() ?: return null, parts[1].toIntOrNull() ?: return null, parts[2])
            }
            // Only duplicate lanes are rejected; a repeated address or serial is kept.
            if (ergs.map { it.lane }.toSet().size != ergs.size) return null
            return VenueMap(venue, ergs.sortedBy { it.lane })
        }
    }
}
