/*
 * Supplies an Okio file-backed media store at the path given at construction.
 */
package app.caltetor.core.messaging

import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.media.MediaStore
import net.folivo.trixnity.client.media.okio.OkioMediaStore
import okio.Path.Companion.toPath

internal class ConnectWithTokenMediaStore(private val mediaStorePath: String) {
    /**
     * Ignores the login info; each call returns a new store on that same path.
     */
    suspend operator fun invoke(info: MatrixClient.LoginInfo): MediaStore =
        OkioMediaStore(mediaStorePath.toPath())
}
