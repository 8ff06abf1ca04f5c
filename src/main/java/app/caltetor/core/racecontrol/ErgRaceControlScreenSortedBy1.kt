/*
 * Orders lanes by ascending lane number via compareValues, so equal numbers compare as 0.
 */
package app.caltetor.core.racecontrol

import app.caltetor.proto.v1.erg.LaneState

public class ErgRaceControlScreenSortedBy1<T> : Comparator<LaneState> {
    override fun compare(a: LaneState, b: LaneState): Int {
        return compareValues(a.lane, b.lane)
    }
}
