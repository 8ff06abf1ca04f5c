package app.caltetor.core.onwater

/**
 * Status codes; [of] maps unrecognised codes to [UNKNOWN].
 */
enum class BcnStatus(val code: Int) {
    OK(0x0), REQUEST(0x1), OP(0x2), NOT_FOUND(0x3),
    FULL(0x4), NOT_NOW(0x5), INVALID(0x6), IO(0x7),
    /**
     * -1 matches none of the listed codes.
     */
    UNKNOWN(-1);

    companion object {
        /**
         * Linear search over entries; any unlisted code falls to UNKNOWN.
         */
        fun of(code: Int): BcnStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
