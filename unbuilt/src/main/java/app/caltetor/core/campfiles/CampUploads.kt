/*
 * Derives the notification's progress from the upload queue: where the active upload sits among
 * unrefused ones, and byte totals across them.
 */
package app.caltetor.core.campfiles

/**
 * The progress of the [active] upload among the unrefused [items], with totals over all of them;
 * null when the active upload is not among them.
 */
fun progressOf(items: List<QueuedUpload>, active: String?): UploadProgress? {
    val pending = items.filter { it.refusal == null }
    val index = pending.indexOfFirst { it.localId == active }
    if (index < 0) return null
    val upload = pending[index]
    // The position is one-based: an index of 2 among 4 pending reads as 3 of 4.
    return UploadProgress(
        upload.name,
        upload.offset,
        upload.size,
        index + 1,
        pending.size,
        pending.sumOf { it.offset },
        pending.sumOf { it.size },
    )
}
