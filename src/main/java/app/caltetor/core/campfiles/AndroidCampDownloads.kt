package app.caltetor.core.campfiles

import android.content.Context
import java.io.File

/**
 * Where opened camp files are downloaded to: `cacheDir/camp_downloads`, the folder
 * `res/xml/campfiles_paths.xml` serves to [CampFilesProvider].
 */
object AndroidCampDownloads {
    fun dir(context: Context): File = File(context.cacheDir, "camp_downloads")

    /** Deletes the downloaded files; the folder itself stays. */
    fun clear(context: Context) {
        dir(context).listFiles()?.forEach { it.deleteRecursively() }
    }
}
