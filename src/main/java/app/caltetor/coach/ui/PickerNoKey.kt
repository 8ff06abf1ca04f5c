/*
 * A shared key function that returns null for any item.
 */
package app.caltetor.coach.ui

object PickerNoKey : (Any) -> Any? {
    override fun invoke(item: Any): Nothing? = null
}
