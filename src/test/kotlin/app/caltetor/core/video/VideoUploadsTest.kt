/*
 * Checks VideoUploads, which sends a queued video to a VideoUploadTarget in pieces. The fake
 * server accepts only the offset it already holds and reports completion once it has every byte.
 * The store, files and scheduler are in-memory fakes: the store keeps entries in a map, the files
 * serve slices of one byte array whatever the name, and the scheduler does nothing. The first test
 * uploads 20 bytes on an unmetered network and expects the queue to empty. The second test shows
 * that a metered network waits for the mobile-data opt-in. It also shows that a 413 refusal stays
 * on the item and is kept in the store across a reload.
 */
package app.caltetor.core.video

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.campfiles.LocalFiles
import app.caltetor.core.campfiles.RunResult
import app.caltetor.core.campfiles.UploadNetwork
import app.caltetor.core.campfiles.UploadScheduler
import app.caltetor.core.network.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoUploadsTest {
    /**
     * An in-memory SecureStore, so a second VideoUploads given the same instance sees the same
     * saved queue.
     */
    private class Store : SecureStore {
        val map = mutableMapOf<String, String>()
        override suspend fun get(key: String) = map[key]
        override suspend fun put(key: String, value: String) { map[key] = value }
        override suspend fun remove(key: String) { map.remove(key) }
    }

    /**
     * Every file name reads from the same byte array, and delete and clear do nothing.
     */
    private class Files(val bytes: ByteArray) : LocalFiles {
        override fun size(name: String) = bytes.size.toLong()
        override fun read(name: String, offset: Long, length: Int) = bytes.copyOfRange(offset.toInt(), offset.toInt() + length)
        override fun delete(name: String) = Unit
        override fun clear() = Unit
    }

    /** Holds what it is sent, answering with the offset it has; refuses everything with [refuse]. */
    private class Server(val refuse: Int? = null) : VideoUploadTarget {
        var received = ByteArray(0)
        val offsets = mutableListOf<Long>()
        var size = 0L
        override suspend fun startUpload(request: VideoUploadRequest): VideoUploadStatus {
            refuse?.let { throw ApiException.Http(it, null) }
            size = request.size
            // The status reported on start says the upload is not complete; with it, the first
            // test expects pieces at offsets 0, 8 and 16.
            return VideoUploadStatus("v1", 0, size, 8, false)
        }
        override suspend fun sendPiece(videoId: String, offset: Long, bytes: ByteArray): VideoPieceAnswer {
            // A piece at any offset other than the bytes already held is answered with the offset
            // the server has, and nothing is stored.
            if (offset != received.size.toLong()) return VideoPieceAnswer.WrongOffset(received.size.toLong())
            offsets += offset
            received += bytes
            // Each accepted piece reports the new byte count, and marks completion once it equals
            // the announced size.
            return VideoPieceAnswer.Accepted(VideoUploadStatus(videoId, received.size.toLong(), size, 8, received.size.toLong() == size))
        }
        override suspend fun uploadStatus(videoId: String) = VideoUploadStatus(videoId, received.size.toLong(), size, 8, false)
        override suspend fun cancelUpload(videoId: String) = Unit
    }

    private object Scheduler : UploadScheduler {
        override fun schedule(mobileData: Boolean, replace: Boolean) = Unit
        override fun cancel() = Unit
    }

    private val video = LocalVideo("a.mp4", "a.mp4", 20, 1_000L, "app")

    @Test
    fun sendsThePiecesInOrderAndLeavesTheQueue() = runBlocking {
        val server = Server()
        // The network is always reported as unmetered here.
        val uploads = VideoUploads(server, Store(), Files(ByteArray(20) { it.toByte() }), Scheduler) { UploadNetwork.Unmetered }
        uploads.enqueue(video, "club", "Club", "Row")
        assertEquals(RunResult.Idle, uploads.run())
        // Twenty bytes go out in pieces that start at 0, 8 and 16, so the last piece carries 4
        // bytes.
        assertEquals(listOf(0L, 8L, 16L), server.offsets)
        assertEquals(20, server.received.size)
        assertEquals(1, uploads.finished.value)
        assertTrue(uploads.items.value.isEmpty())
    }

    @Test
    fun meteredWaitsForTheOptInAndARefusalSticks() = runBlocking {
        val store = Store()
        val uploads = VideoUploads(Server(refuse = 413), store, Files(ByteArray(20)), Scheduler) { UploadNetwork.Metered }
        uploads.enqueue(video, "club", "Club", "Row")
        // On a metered network without the opt-in the run asks to be tried again, and no attempt
        // is counted.
        assertTrue(uploads.run() is RunResult.Again)
        assertEquals(0, uploads.items.value.single().attempts)

        // With mobile data allowed the upload starts, the server refuses it with 413, and the run
        // ends Idle with the item still in the queue.
        uploads.setMobileData(true)
        assertEquals(RunResult.Idle, uploads.run())
        assertEquals(413, uploads.items.value.single().refusal?.status)
        // The refusal is kept in the store, so a new queue over it shows it as well.
        val reloaded = VideoUploads(Server(), store, Files(ByteArray(20)), Scheduler) { UploadNetwork.Metered }
        reloaded.load()
        assertEquals(413, reloaded.items.value.single().refusal?.status)
    }
}
