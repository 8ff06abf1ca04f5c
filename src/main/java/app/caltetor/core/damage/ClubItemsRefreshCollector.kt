/*
 * Collects a flow of Unit signals and refreshes the club items once for each emitted value.
 */
package app.caltetor.core.damage

import kotlinx.coroutines.flow.FlowCollector

private class ClubItemsRefreshCollector(private val clubItems: ClubItems) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        clubItems.refresh()
    }
}
