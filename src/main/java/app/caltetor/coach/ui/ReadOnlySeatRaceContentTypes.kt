/*
 * Maps a list index to the content type of the item there.
 */
package app.caltetor.coach.ui

private class ReadOnlySeatRaceContentTypes(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
