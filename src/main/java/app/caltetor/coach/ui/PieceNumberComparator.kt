/*
 * Orders seat race pieces by their number, ascending, through compareValues on each piece's
 * number.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.SeatRacePieceDto

private class PieceNumberComparator : Comparator<SeatRacePieceDto> {
    override fun compare(a: SeatRacePieceDto, b: SeatRacePieceDto): Int =
        compareValues(a.number, b.number)
}
