/*
 * Turns a per-item content-type lambda into a lookup by list index.
 */
package app.caltetor.coach.ui

private class PickerFieldItemContentType(
    private val items: List<Any>,
    private val contentType: (Any) -> Any,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = contentType(items[i])
}
