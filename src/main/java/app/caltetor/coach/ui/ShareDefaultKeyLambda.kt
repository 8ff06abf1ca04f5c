/*
 * Key function returning null for whatever item it receives.
 */
package app.caltetor.coach.ui

object ShareDefaultKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
