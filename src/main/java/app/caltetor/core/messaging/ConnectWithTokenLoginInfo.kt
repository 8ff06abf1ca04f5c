/*
 * Supplies Matrix login info from a stored user id, device id and access token rather than
 * performing a login.
 */
package app.caltetor.core.messaging

import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.clientserverapi.client.MatrixClientServerApiClient
import net.folivo.trixnity.core.model.UserId

internal class ConnectWithTokenLoginInfo(
    private val matrixUserId: String,
    private val deviceId: String,
    private val accessToken: String,
) {
    /**
     * Always returns success without using the client; the fourth LoginInfo argument is null.
     */
    suspend operator fun invoke(
        client: MatrixClientServerApiClient,
    ): Result<MatrixClient.LoginInfo> =
        Result.success(
            MatrixClient.LoginInfo(
                UserId(matrixUserId),
                deviceId,
                accessToken,
                null,
            )
        )
}
