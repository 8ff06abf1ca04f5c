/*
 * Gives Koin a RoomTimelineEventRepository built from the TrixnityRoomDatabase and Json in the
 * scope. Both must be resolvable when this factory runs.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomTimelineEventRepositoryFactory : Function2<Scope, ParametersHolder, RoomTimelineEventRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomTimelineEventRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomTimelineEventRepository(db, json)
    }
}
