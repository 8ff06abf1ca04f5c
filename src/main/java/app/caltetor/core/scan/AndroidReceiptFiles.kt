package app.caltetor.core.scan

import android.content.Context
import java.io.File

/** Android receipt store. Files live under `files/<dirName>/` (default `receipts`); [write]
 *  returns the file name it stored the bytes under. */
class AndroidReceiptFiles(
    context: Context,
    dirName: String = "receipts",
) : ReceiptStore {

    /**
     * Created eagerly so read, delete and clear find the directory on first use.
     */
    val dir = File(context.filesDir, dirName).apply { mkdirs() }

    /**
     * Returns null when the resolved file does not exist.
     */
    override fun read(path: String): ByteArray? =
        File(ReceiptPaths.resolve(dir.absolutePath, path)).takeIf { it.exists() }?.readBytes()

    override fun write(name: String, bytes: ByteArray): String {
        // Re-created in case the directory was removed after construction.
        dir.mkdirs()
        File(dir, name).writeBytes(bytes)
        return name
    }

    override fun delete(path: String) {
        File(ReceiptPaths.resolve(dir.absolutePath, path)).delete()
    }

    override fun clear() {
        // A null listing (missing directory or I/O error) is a no-op; only direct entries are
        // deleted.
        dir.listFiles()?.forEach { it.delete() }
    }
}
