/*
 * Builds a RoomKeyVerificationStateRepository from the scope's TrixnityRoomDatabase and Json. Each
 * invocation constructs a fresh repository, and the ParametersHolder argument is not read.
 */
package net.folivo.trixnity.client.store.repository.room

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomKeyVerificationStateRepositoryFactory :
    Function2<Scope, ParametersHolder, RoomKeyVerificationStateRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): RoomKeyVerificationStateRepository {
        val db = scope.get<TrixnityRoomDatabase>()
        val json = scope.get<Json>()
        return RoomKeyVerificationStateRepository(db, json)
    }
}
