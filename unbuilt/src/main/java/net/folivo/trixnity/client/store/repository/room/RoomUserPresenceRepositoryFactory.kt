/*
 * Resolves the database and Json from the Koin scope and builds a RoomUserPresenceRepository from
 * them, without reading the parameters passed to the factory.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomUserPresenceRepositoryFactory : Function2<Scope, ParametersHolder, RoomUserPresenceRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomUserPresenceRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomUserPresenceRepository(db, json)
    }
}
