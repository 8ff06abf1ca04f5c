package app.caltetor.coach.ui

import app.caltetor.coach.data.RosterRowDto

// Maps a list index to the key of the roster row at that index.
class RosterItemKey(
    private val key: (Any?) -> Any,
    private val items: List<RosterRowDto>,
) : Function1<Int, Any> {
    /**
     * The key function gets the row, not its index; an out-of-range index throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
