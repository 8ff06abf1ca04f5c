package app.caltetor.core.messaging

import app.caltetor.core.auth.AuthRepository
import app.caltetor.core.auth.DirectRoomResult
import io.ktor.http.Url
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.fromStore
import net.folivo.trixnity.client.loginWith
import net.folivo.trixnity.client.media.okio.OkioMediaStore
import net.folivo.trixnity.client.store.repository.room.createRoomRepositoriesModule
import okio.Path.Companion.toPath

/**
 * The Matrix session of the signed-in account. [start] connects with the Matrix account the Caltetor
 * backend handed out (the stored client when there is one, else a login with the given token) and starts
 * syncing; the store and media live under [matrixDataDir].
 */
class MessagingController(
    private val repository: AuthRepository,
    private val matrixDataDir: String,
) {
    private val _state = MutableStateFlow<MessagingState>(MessagingState.Connecting)
    val state: StateFlow<MessagingState> = _state.asStateFlow()

    private val lock = Mutex()
    private var client: MatrixClient? = null

    private val dbPath get() = File(matrixDataDir, "trixnity").absolutePath
    private val mediaStorePath get() = File(matrixDataDir, "media").absolutePath

    /** Connects unless already connected; the outcome is in [state]. */
    suspend fun start() {
        lock.withLock {
            if (client != null) return
            _state.value = MessagingState.Connecting
            _state.value = try {
                val account = repository.matrixCredentials()
                if (account == null) {
                    MessagingState.Unavailable(MessagingState.Reason.NotSetUp)
                } else {
                    val connected = connect(account.homeserverUrl, account.userId, account.deviceId, account.accessToken)
                    // A client that can't start syncing is closed again, so that a retry starts afresh.
                    try {
                        connected.startSync()
                    } catch (e: Exception) {
                        connected.closeSuspending()
                        throw e
                    }
                    client = connected
                    MatrixLocalData.opened(this)
                    MessagingState.Connected(MatrixMessaging(connected))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MessagingState.Unavailable(MessagingState.Reason.ConnectionFailed)
            }
        }
    }

    @Suppress("DEPRECATION")
    private suspend fun connect(homeserverUrl: String, userId: String, deviceId: String, accessToken: String): MatrixClient =
        MatrixClient.fromStore(
            repositoriesModule = createRoomRepositoriesModule(matrixDatabaseBuilder(dbPath)),
            mediaStore = OkioMediaStore(mediaStorePath.toPath()),
        ).getOrThrow()
            ?: MatrixClient.loginWith(
                baseUrl = Url(homeserverUrl),
                repositoriesModuleFactory = { ConnectWithTokenRoomModule(dbPath)(it) },
                mediaStoreFactory = { ConnectWithTokenMediaStore(mediaStorePath)(it) },
                getLoginInfo = { ConnectWithTokenLoginInfo(userId, deviceId, accessToken)(it) },
            ).getOrThrow()

    /** Stops syncing and closes the client, so that its local data can be deleted. */
    suspend fun discard() {
        lock.withLock {
            val closing = client ?: return
            client = null
            _state.value = MessagingState.Unavailable(MessagingState.Reason.NotSetUp)
            MatrixLocalData.closed(this)
            closing.stopSync()
            closing.closeSuspending()
        }
    }

    /** The direct room with the Caltetor user [otherUserId], as the backend resolves it. */
    suspend fun resolveDirectRoom(otherUserId: String): DirectRoomResult = repository.resolveDirectRoom(otherUserId)
}
