/*
 * Orders ErgMarker values by their athleteName fields, using compareValues for the natural
 * ordering.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.ErgMarker

private class AthleteNameComparator : Comparator<ErgMarker> {
    override fun compare(a: ErgMarker, b: ErgMarker): Int = compareValues(a.athleteName, b.athleteName)
}
