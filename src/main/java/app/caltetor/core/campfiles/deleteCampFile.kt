package app.caltetor.core.campfiles

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

/**
 * Delete one camp file, then reload the listing. On failure the row
 * shows [deleteFailed].
 */
suspend fun deleteCampFile(
    browser: FolderBrowser,
    file: CampFileEntry,
    deleteFailed: String,
    message: MutableState<String?>,
) {
    try {
        // The reload runs only after the delete succeeds. A failed reload also shows deleteFailed.
        browser.api.delete(browser.campId, file.path)
        browser.reload()
    } catch (cause: CancellationException) {
        // Rethrown so that cancellation stops the caller instead of showing an error.
        throw cause
    } catch (cause: Exception) {
        println("caltetor: camp file not deleted: $cause")
        message.value = deleteFailed
    }
}
