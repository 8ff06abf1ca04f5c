/*
 * Builds a suspend block that cancels the upload with this item's localId.
 */
package app.caltetor.core.campfiles

import kotlinx.coroutines.CoroutineScope

internal fun QueuedRowCancel(uploads: CampUploads, item: QueuedUpload): suspend CoroutineScope.() -> Unit = { uploads.cancel(item.localId) }
