/*
 * Maps an index to contentType of the lane at that index; out-of-range indexes throw.
 */
package app.caltetor.core.racecontrol

import app.caltetor.proto.v1.erg.LaneState

class ErgRaceControlScreenItemsDefault3(
    private val contentType: (LaneState) -> Any?,
    private val items: List<LaneState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
