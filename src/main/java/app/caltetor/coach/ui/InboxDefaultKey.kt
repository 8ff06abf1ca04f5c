/*
 * Key function that returns null for every item it is given.
 */
package app.caltetor.coach.ui

object InboxDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
