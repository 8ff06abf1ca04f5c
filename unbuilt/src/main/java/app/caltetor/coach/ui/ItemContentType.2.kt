package app.caltetor.coach.ui

internal class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Turns a list position into its item's content type; index must lie within items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
