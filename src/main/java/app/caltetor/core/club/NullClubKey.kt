package app.caltetor.core.club

/**
 * Default for the find-club list: maps every item to null.
 */
internal object NullClubKey : (Any?) -> Nothing? {
    /**
     * Always null whatever the argument; the Nothing? return type allows no other value.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
