/*
 * Maps an index to the key the callback computes for that item.
 */
package app.caltetor.coach.ui

internal class CourseItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
