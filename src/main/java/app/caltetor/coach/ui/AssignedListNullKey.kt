/*
 * Key function that returns null for every item, whatever it is.
 */
package app.caltetor.coach.ui

private object AssignedListNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
