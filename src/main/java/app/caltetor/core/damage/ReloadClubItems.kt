/*
 * Suspends until the club items finish reloading, passing the call straight to reload.
 */
package app.caltetor.core.damage

private suspend fun reloadClubItems(clubItems: ClubItems) {
    clubItems.reload()
}
