/*
 * Maps any lane to null, ignoring the lane it is given.
 */
package app.caltetor.core.racecontrol

import app.caltetor.proto.v1.erg.LaneState

object ErgRaceControlScreenItemsDefault1 : Function1<LaneState, Void?> {
    override fun invoke(it: LaneState): Void? {
        return null
    }
}
