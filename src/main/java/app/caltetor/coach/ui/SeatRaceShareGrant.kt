/*
 * Grants the held recipient access to the seat race whose id is passed, then reports the returned
 * grants and clears the query.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.ShareGrantDto
import app.caltetor.coach.data.ShareRecipientDto
import app.caltetor.coach.data.SharedKind
import app.caltetor.coach.data.SharingApi

internal class SeatRaceShareGrant(private val onGrants: Function1<List<ShareGrantDto>, Unit>, private val sharing: SharingApi, private val person: ShareRecipientDto, private val query: MutableState<String>) : suspend (String) -> Unit {
    override suspend fun invoke(id: String) {
        val grants = this.sharing.grant(SharedKind.SeatRace, id, this.person.id)
        this.onGrants.invoke(grants)
        // Reached only if the grant call returns without throwing.
        this.query.value = ""
    }
}
