package app.caltetor.core.messaging

/** Newest room activity first; rooms without a timestamp sort to the end. */
class RoomsLastActivityComparator : Comparator<RoomInfo> {
    /**
     * Comparing o2 to o1 sorts descending; a null timestamp counts as Long.MIN_VALUE.
     */
    override fun compare(
        o1: RoomInfo,
        o2: RoomInfo,
    ): Int = (o2.lastActivityMs ?: Long.MIN_VALUE).compareTo(o1.lastActivityMs ?: Long.MIN_VALUE)
}
