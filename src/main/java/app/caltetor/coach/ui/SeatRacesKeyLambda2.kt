/*
 * Applies the key function to the item at the given index.
 */
package app.caltetor.coach.ui

class SeatRacesKeyLambda2(private val key: Function1<Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(this.items[index])
    }
}
