package app.caltetor.core.messaging

/** Chains a previous ordering with an alphabetical tiebreak by display name (missing names sort as empty). */
class RoomsDisplayNameComparator(
    private val previous: Comparator<RoomInfo>,
) : Comparator<RoomInfo> {
    /**
     * Names only break ties; a null name sorts before every non-empty name.
     */
    override fun compare(
        o1: RoomInfo,
        o2: RoomInfo,
    ): Int = previous.compare(o1, o2).takeIf { it != 0 } ?: (o1.displayName ?: "").compareTo(o2.displayName ?: "")
}
