package app.caltetor.core.campfiles

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

/**
 * Download the file through the opener and open it. Any failure clears
 * the opening flag and shows a message; a successful open clears it.
 */
suspend fun openCampFile(
    opener: CampFileOpener,
    file: CampFileEntry,
    openFailed: String,
    downloadFailed: String,
    browser: FolderBrowser,
    opening: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    // Stays null on success, so the last line clears any earlier message.
    var failure: String? = null
    try {
        val opened = opener.open(file.name, file.contentType) { sink ->
            browser.api.download(browser.campId, file.path, sink)
        }
        // A false result from the opener is reported as openFailed, not downloadFailed.
        if (!opened) failure = openFailed
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        println("caltetor: camp file not opened: $cause")
        failure = downloadFailed
    } finally {
        // Cleared on every path, including cancellation.
        opening.value = false
    }
    // Set after finally, so cancellation leaves the message unchanged.
    message.value = failure
}
