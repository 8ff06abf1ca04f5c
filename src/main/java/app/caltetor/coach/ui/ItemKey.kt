/*
 * Turns a per-item key function into an index-based one by reading items[index] first.
 */
package app.caltetor.coach.ui

private class ItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
