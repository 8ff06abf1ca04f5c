/*
 * Builds a suspend block that retries the upload with this item's localId.
 */
package app.caltetor.core.campfiles

import kotlinx.coroutines.CoroutineScope

internal fun QueuedRowRetry(uploads: CampUploads, item: QueuedUpload): suspend CoroutineScope.() -> Unit = { uploads.retry(item.localId) }
