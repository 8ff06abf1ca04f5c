/*
 * Looks up the key of a list item by its index in the list.
 */
package app.caltetor.coach.ui

private class RunningSessionItemKey<T>(
    private val items: List<T>,
    private val key: (T) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
