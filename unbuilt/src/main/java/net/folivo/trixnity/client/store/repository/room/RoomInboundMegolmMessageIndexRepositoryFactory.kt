/*
 * Creates a RoomInboundMegolmMessageIndexRepository from only the TrixnityRoomDatabase in the Koin
 * scope. It needs no Json and ignores the parameters.
 */
package net.folivo.trixnity.client.store.repository.room

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomInboundMegolmMessageIndexRepositoryFactory :
    Function2<Scope, ParametersHolder, RoomInboundMegolmMessageIndexRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomInboundMegolmMessageIndexRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        return RoomInboundMegolmMessageIndexRepository(db)
    }
}
