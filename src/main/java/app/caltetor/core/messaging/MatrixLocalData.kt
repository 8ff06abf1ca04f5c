package app.caltetor.core.messaging

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps track of every open [MessagingController], guarded by a mutex, so that a wipe can
 * discard them all before deleting the store on disk.
 */
object MatrixLocalData {

    private val lock = Mutex()
    private val open = mutableSetOf<MessagingController>()

    internal suspend fun opened(controller: MessagingController) {
        lock.withLock { open += controller }
    }

    internal suspend fun closed(controller: MessagingController) {
        lock.withLock { open -= controller }
    }

    /**
     * Discards every open controller (ignoring failures), then deletes and recreates [dataDir].
     */
    suspend fun wipe(dataDir: String) {
        // Copied under the lock and discarded outside it. Mutex isn't reentrant, so a discard
        // reaching opened or closed would otherwise hang.
        val toClose = lock.withLock { open.toList() }
        toClose.forEach { runCatching { it.discard() } }
        // Runs only after every listed controller was discarded or failed.
        deleteMatrixStore(dataDir)
    }
}
