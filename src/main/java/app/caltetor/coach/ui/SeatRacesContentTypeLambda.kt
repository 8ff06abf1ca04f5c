/*
 * Maps a list index to the supplied function's content type for the item there.
 */
package app.caltetor.coach.ui

class SeatRacesContentTypeLambda(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
