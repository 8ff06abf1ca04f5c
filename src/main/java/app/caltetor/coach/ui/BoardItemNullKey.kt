/*
 * Key callback that returns null for every item, whatever it is.
 */
package app.caltetor.coach.ui

internal object BoardItemNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
