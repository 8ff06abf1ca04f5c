/*
 * Key function that gives every item a null key.
 */
package app.caltetor.coach.ui

internal object NullItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
