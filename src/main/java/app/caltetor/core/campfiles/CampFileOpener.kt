package app.caltetor.core.campfiles

/**
 * Opens a downloaded camp file with the platform's handler. [download] runs
 * the download and hands each chunk to the callback it is given; the result
 * tells whether the file was opened.
 */
interface CampFileOpener {
    /**
     * Suspends, and so does the chunk callback, so writing each chunk can pace the download.
     */
    suspend fun open(
        name: String,
        contentType: String,
        download: suspend (suspend (ByteArray, Int) -> Unit) -> Unit,
    ): Boolean
}
