/*
 * Maps an index to the content type the callback gives for that item.
 */
package app.caltetor.coach.ui

internal class CourseItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
