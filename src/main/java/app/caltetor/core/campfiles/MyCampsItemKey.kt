/*
 * Turns a per-folder key function into a lookup by index into items.
 */
package app.caltetor.core.campfiles

internal class MyCampsItemKey(
    private val key: (CampFolder) -> Any,
    private val items: List<CampFolder>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
