/*
 * Gives a null content type for any item it is passed.
 */
package app.caltetor.coach.ui

private object RunningSessionDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
