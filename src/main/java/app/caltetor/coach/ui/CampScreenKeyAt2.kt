/*
 * Resolves a list index to the key that its item yields.
 */
package app.caltetor.coach.ui

/** Same pattern as [CampListKeyAt]. */
internal class CampScreenKeyAt2(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Any?) -> Any? {
    /**
     * Index 0 gives key(items[0]), and an index past the end throws.
     */
    override fun invoke(value: Any?): Any? = key(items[(value as Number).toInt()])
}
