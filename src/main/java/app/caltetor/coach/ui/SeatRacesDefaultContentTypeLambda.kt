/*
 * Content-type function that returns null for every item.
 */
package app.caltetor.coach.ui

object SeatRacesDefaultContentTypeLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
