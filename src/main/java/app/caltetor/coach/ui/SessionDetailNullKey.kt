/*
 * A function object that ignores its single argument and always returns null.
 */
package app.caltetor.coach.ui

private class SessionDetailNullKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
