/*
 * Builds a Koin module of Room repositories from the database builder for the given path; the
 * login info is ignored.
 */
package app.caltetor.core.messaging

import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.store.repository.room.createRoomRepositoriesModule

internal class ConnectWithTokenRoomModule(private val dbPath: String) {
    suspend operator fun invoke(info: MatrixClient.LoginInfo): org.koin.core.module.Module =
        createRoomRepositoriesModule(matrixDatabaseBuilder(dbPath))
}
