/*
 * Maps any argument, including null, to null, because invoke has no other result.
 */
package app.caltetor.coach.ui

private class SessionsNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
