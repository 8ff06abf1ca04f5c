/*
 * Creates a RoomGlobalAccountDataRepository from the TrixnityRoomDatabase and Json resolved in the
 * Koin scope. The ParametersHolder argument goes unused.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomGlobalAccountDataRepositoryFactory : Function2<Scope, ParametersHolder, RoomGlobalAccountDataRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomGlobalAccountDataRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomGlobalAccountDataRepository(db, json)
    }
}
