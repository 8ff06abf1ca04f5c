package app.caltetor.core.campfiles

/**
 * Schedules or cancels the upload work.
 */
interface UploadScheduler {
    fun schedule(mobileData: Boolean, replace: Boolean = false)
    fun cancel()
}
