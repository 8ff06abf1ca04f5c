/*
 * Withdraws the held grant's recipient from the seat race whose id is passed, then reports the
 * returned grant list.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.ShareGrantDto
import app.caltetor.coach.data.SharedKind
import app.caltetor.coach.data.SharingApi

internal class SeatRaceShareWithdraw(private val onGrants: Function1<List<ShareGrantDto>, Unit>, private val sharing: SharingApi, private val grant: ShareGrantDto) : suspend (String) -> Unit {
    override suspend fun invoke(id: String) {
        val grants = this.sharing.withdraw(SharedKind.SeatRace, id, this.grant.recipientId)
        // Not reached if withdraw throws.
        this.onGrants.invoke(grants)
    }
}
