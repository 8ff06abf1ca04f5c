/*
 * Key function that answers null for every item it receives.
 */
package app.caltetor.coach.ui

internal object ReadOnlyTimingNoKey : (Any?) -> Nothing? {
    override fun invoke(o: Any?): Nothing? = null
}
