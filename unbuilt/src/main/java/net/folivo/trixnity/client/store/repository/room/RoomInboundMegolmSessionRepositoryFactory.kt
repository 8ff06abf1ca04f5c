/*
 * Resolves TrixnityRoomDatabase and Json from the Koin scope and returns a new
 * RoomInboundMegolmSessionRepository built from them. A missing definition makes scope.get throw.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomInboundMegolmSessionRepositoryFactory :
    Function2<Scope, ParametersHolder, RoomInboundMegolmSessionRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomInboundMegolmSessionRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomInboundMegolmSessionRepository(db, json)

    }
}
