/*
 * Returns a new RoomKeyChainLinkRepository on each call, built only from the TrixnityRoomDatabase
 * resolved in the Koin scope. The parameters holder is unused.
 */
package net.folivo.trixnity.client.store.repository.room

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomKeyChainLinkRepositoryFactory :
    Function2<Scope, ParametersHolder, RoomKeyChainLinkRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomKeyChainLinkRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        return RoomKeyChainLinkRepository(db)
    }
}
