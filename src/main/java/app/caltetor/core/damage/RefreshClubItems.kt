/*
 * Suspends until the club items finish refreshing, passing the call straight to refresh.
 */
package app.caltetor.core.damage

private suspend fun refreshClubItems(clubItems: ClubItems) {
    clubItems.refresh()
}
