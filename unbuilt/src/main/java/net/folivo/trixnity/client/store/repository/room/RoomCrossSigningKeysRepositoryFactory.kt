/*
 * Builds a RoomCrossSigningKeysRepository for Koin by fetching the TrixnityRoomDatabase and the
 * Json instance from the given scope, ignoring the passed parameters.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomCrossSigningKeysRepositoryFactory : Function2<Scope, ParametersHolder, RoomCrossSigningKeysRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomCrossSigningKeysRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomCrossSigningKeysRepository(db, json)

    }
}
