package app.caltetor.core.messaging

import java.io.File

/** Deletes the store directory and recreates it empty. */
internal fun deleteMatrixStore(dataDir: String) {
    val file = File(dataDir)
    // A failed or partial delete is ignored, and mkdirs still runs.
    file.deleteRecursively()
    file.mkdirs()
}
