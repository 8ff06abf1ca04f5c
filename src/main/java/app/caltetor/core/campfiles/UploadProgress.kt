package app.caltetor.core.campfiles

/**
 * A progress snapshot of the upload under way: which file this is, how
 * far through it, and how far through the whole upload.
 */
data class UploadProgress(
    val fileName: String,
    val fileSent: Long,
    val fileSize: Long,
    val fileIndex: Int,
    val fileCount: Int,
    val sent: Long,
    val total: Long,
) {
    /** Overall completion, 0..100. */
    val percent: Int get() = percent(sent, total)

    /** Completion of the current file, 0..100. */
    val filePercent: Int get() = percent(fileSent, fileSize)

    private fun percent(part: Long, whole: Long): Int =
        if (whole <= 0) 0 else (part * 100 / whole).toInt().coerceIn(0, 100)
}
