/*
 * Carries a camp's listing or load error, its queued uploads, the active entry, and callbacks to
 * open an item and reload.
 */
package app.caltetor.core.campfiles

class FolderBrowser(
    val api: CampFilesApi,
    val campId: String,
    val listing: CampListing?,
    val error: Throwable?,
    val queued: List<QueuedUpload>,
    val active: String?,
    val open: (String) -> Unit,
    val reload: () -> Unit,
    val opener: CampFileOpener?,
)
