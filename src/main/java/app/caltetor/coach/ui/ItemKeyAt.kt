package app.caltetor.coach.ui

/**
 * Turns a per-item key function into an index lookup (boat gaps and any other items). The index
 * must be within items, or the list lookup throws.
 */
class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
