package app.caltetor.core.video

import app.caltetor.core.campfiles.LocalFiles

/** The [local] files and the directory that upload source files live in. */
class VideoFiles(val local: LocalFiles, val dir: String) {
    /**
     * DIR_NAME is a compile-time constant, readable without any VideoFiles instance.
     */
    companion object {
        /** Folder name for video upload files. */
        const val DIR_NAME = "video_uploads"
    }
}
