package app.caltetor.core.pm5

/** Name of the body location an HR sensor reports, from the first byte of the value. */
object BodySensorLocation {
    /**
     * Masked to 0–255 so high byte values stay non-negative. An empty value gives null.
     */
    fun name(value: ByteArray): String? = when (value.firstOrNull()?.toInt()?.and(0xFF)) {
        0 -> "other"
        1 -> "chest"
        2 -> "wrist"
        3 -> "finger"
        4 -> "hand"
        5 -> "earlobe"
        6 -> "foot"
        else -> null
    }
}
