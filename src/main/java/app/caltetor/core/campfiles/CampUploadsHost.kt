/*
 * Lets the worker reach the upload queue through the application context.
 */
package app.caltetor.core.campfiles

/**
 * The application's seat for the [CampUploads] that the upload worker runs.
 *
 * Null when there is none; the worker then fails.
 */
interface CampUploadsHost {
    val campUploads: CampUploads?
}
