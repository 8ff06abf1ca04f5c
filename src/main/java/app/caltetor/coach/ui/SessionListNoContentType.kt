/*
 * Ignores its argument and always returns null for every item.
 */
package app.caltetor.coach.ui

internal object SessionListNoContentType : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? = null
}
