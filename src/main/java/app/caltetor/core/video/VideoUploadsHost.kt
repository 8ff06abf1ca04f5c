/*
 * Lets the application provide the upload queue, or null, to the upload worker.
 */
package app.caltetor.core.video

interface VideoUploadsHost {

    val videoUploads: VideoUploads?
}
