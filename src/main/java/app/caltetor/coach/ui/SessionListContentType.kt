/*
 * Returns the content type of the list item at a given index.
 */
package app.caltetor.coach.ui

internal class SessionListContentType<T>(
    private val items: List<T>,
    private val contentType: (T) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
