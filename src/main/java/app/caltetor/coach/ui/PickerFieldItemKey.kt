/*
 * Turns a per-item key lambda into a lookup by list index.
 */
package app.caltetor.coach.ui

private class PickerFieldItemKey(
    private val items: List<Any>,
    private val key: (Any) -> Any,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
