/*
 * Upload scheduler whose schedule and cancel calls do nothing at all.
 */
package app.caltetor.core.campfiles

object NoopUploadScheduler : UploadScheduler {
    override fun schedule(mobileData: Boolean, replace: Boolean) = Unit

    override fun cancel() = Unit
}
