package app.caltetor.coach.ui

/** Maps an item index of the camp list to the key that [key] gives for the item at that index. */
internal class CampListKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Any?) -> Any? {
    /**
     * The value must be a Number index inside items; otherwise the cast or lookup throws.
     */
    override fun invoke(value: Any?): Any? = key(items[(value as Number).toInt()])
}
