/*
 * Maps a list index to the key of the item at that index.
 */
package app.caltetor.coach.ui

/** Same pattern as [CampListKeyAt]. */
internal class CampScreenKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Any?) -> Any? {
    /**
     * The index arrives as Any?, so it is cast to Number before toInt.
     */
    override fun invoke(value: Any?): Any? = key(items[(value as Number).toInt()])
}
