/*
 * Turns a per-folder content-type function into a lookup by index into items.
 */
package app.caltetor.core.campfiles

internal class MyCampsContentType(
    private val contentType: (CampFolder) -> Any?,
    private val items: List<CampFolder>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
