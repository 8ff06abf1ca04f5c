/*
 * Orders wellness entries by their date strings compared as text, treating a null date as empty.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.WellnessDto

internal class AthleteDetailWellnessDateComparator : Comparator<WellnessDto> {
    override fun compare(a: WellnessDto, b: WellnessDto): Int {
        return compareValues(a.date.orEmpty(), b.date.orEmpty())
    }
}
