/*
 * Key function that returns null for any item passed in.
 */
package app.caltetor.coach.ui

object SeatRacesDefaultKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
