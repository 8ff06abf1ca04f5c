/*
 * Turns a per-item content-type function into an index-based one by reading items[index]; an index
 * outside items throws.
 */
package app.caltetor.coach.ui

internal class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
