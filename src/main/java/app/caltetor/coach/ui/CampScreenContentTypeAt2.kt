/*
 * Converts an index to the content type of the item at that position.
 */
package app.caltetor.coach.ui

/** Same pattern as [CampListContentTypeAt]. */
internal class CampScreenContentTypeAt2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * An index outside items throws, and any value that is not a Number fails the cast.
     */
    override fun invoke(value: Any?): Any? = contentType(items[(value as Number).toInt()])
}
