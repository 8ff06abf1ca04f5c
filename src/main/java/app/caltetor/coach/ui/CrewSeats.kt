package app.caltetor.coach.ui

val BOAT_CLASSES = listOf(
    "1x", "2x", "2x+", "4x", "4x+", "2-", "2+", "4-", "4+", "8+", "10+", "14+",
)

/**
 * The seat names for a boat [boatClass]: "stroke" first, then the numbered seats
 * down to "bow", plus "cox" when the class ends in "+". Empty for an unknown class.
 */
fun boatSeats(boatClass: String): List<String> {
    // The class list check also keeps toInt below from failing on text without a leading number.
    if (boatClass !in BOAT_CLASSES) return emptyList()
    val first = boatClass.indexOfFirst { !it.isDigit() }
    // The leading digits give the rower count, e.g. "4x+" gives 4: stroke, 3, 2, bow, cox.
    val n = (if (first < 0) boatClass else boatClass.substring(0, first)).toInt()
    val seats = (n downTo 1).map { i ->
        when (i) {
            // For "1x", n is 1, so this branch wins and the only seat is "stroke", never "bow".
            n -> "stroke"
            1 -> "bow"
            else -> "$i"
        }
    }
    return if (boatClass.endsWith("+")) seats + "cox" else seats
}
