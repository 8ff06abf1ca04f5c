/*
 * Maps a list index to the key of its item.
 */
package app.caltetor.coach.ui

internal class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
