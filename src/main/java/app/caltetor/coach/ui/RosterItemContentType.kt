package app.caltetor.coach.ui

import app.caltetor.coach.data.RosterRowDto

// Maps a list index to the content type of the roster row at that index.
class RosterItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<RosterRowDto>,
) : Function1<Int, Any> {
    /**
     * The lambda gets the row itself; an index outside items throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
