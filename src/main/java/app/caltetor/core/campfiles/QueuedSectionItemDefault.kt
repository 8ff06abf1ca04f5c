/*
 * A single shared function that maps any QueuedUpload to null.
 */
package app.caltetor.core.campfiles

internal object QueuedSectionItemDefault : (QueuedUpload) -> Nothing? {
    override fun invoke(it: QueuedUpload): Nothing? = null
}
