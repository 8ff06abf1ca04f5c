/*
 * Creates a RoomTimelineEventRelationRepository from just the TrixnityRoomDatabase found in the
 * Koin scope, with no Json, leaving the supplied parameters unread.
 */
package net.folivo.trixnity.client.store.repository.room

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomTimelineEventRelationRepositoryFactory :
    Function2<Scope, ParametersHolder, RoomTimelineEventRelationRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomTimelineEventRelationRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        return RoomTimelineEventRelationRepository(db)
    }
}
