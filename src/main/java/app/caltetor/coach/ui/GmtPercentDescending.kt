/*
 * Orders leaderboard rows by GMT percent, highest first; rows with no GMT percent sort after every
 * row that has one.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.ErgLeaderboardRowDto

private class GmtPercentDescending : Comparator<ErgLeaderboardRowDto> {
    override fun compare(o1: ErgLeaderboardRowDto, o2: ErgLeaderboardRowDto): Int =
        compareValues(o2.gmt?.percent, o1.gmt?.percent)
}
