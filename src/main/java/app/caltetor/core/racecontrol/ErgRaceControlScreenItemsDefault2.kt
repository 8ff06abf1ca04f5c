/*
 * Maps an index to the key of the lane at that index in items.
 */
package app.caltetor.core.racecontrol

import app.caltetor.proto.v1.erg.LaneState

class ErgRaceControlScreenItemsDefault2(
    private val key: (LaneState) -> Any,
    private val items: List<LaneState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
