/*
 * Koin factory that resolves the TrixnityRoomDatabase and Json from the scope and constructs a
 * RoomDeviceKeysRepository from them, ignoring any passed parameters.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomDeviceKeysRepositoryFactory : Function2<Scope, ParametersHolder, RoomDeviceKeysRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomDeviceKeysRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomDeviceKeysRepository(db, json)
    }
}
