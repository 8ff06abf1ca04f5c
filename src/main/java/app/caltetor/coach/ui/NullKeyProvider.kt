/*
 * Maps any item to null wherever an (Any?) -> Any? function fits.
 */
package app.caltetor.coach.ui

private object NullKeyProvider : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
