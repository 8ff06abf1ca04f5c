package app.caltetor.core.campfiles

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Picked files queued for upload, kept as copies in app-private storage.
 */
class AndroidLocalFiles(
    context: Context,
    dirName: String = UPLOAD_DIR,
) : LocalFiles {
    val dir = File(context.applicationContext.filesDir, dirName)
    /**
     * Only the last path segment is kept, so "../x" and "a/b/x" both resolve to x inside dir.
     */
    private fun file(name: String) = File(dir, File(name).name) // basename only

    override fun size(name: String): Long? = file(name).let { if (it.isFile) it.length() else null }

    override fun read(name: String, offset: Long, length: Int): ByteArray? {
        val f = file(name)
        if (!f.isFile) return null
        return RandomAccessFile(f, "r").use { raf ->
            if (offset > raf.length()) return null // past EOF
            raf.seek(offset)
            // Clamped to the bytes left: a 100-byte file read at offset 90 for 64 gives 10 bytes,
            // and offset 100 gives an empty array.
            val buf = ByteArray(minOf(length.toLong(), raf.length() - offset).toInt())
            raf.readFully(buf)
            buf
        }
    }

    override fun delete(name: String) {
        file(name).delete()
    }

    override fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }

    /**
     * Copy the picked [uri] into [dir] under a fresh local id and report its identity.
     *
     * Null when there is nothing to read or the copy fails.
     */
    fun import(resolver: ContentResolver, uri: Uri): PickedFile? =
        try {
            val name = resolver.displayName(uri) ?: uri.lastPathSegment ?: "file"
            // The stored file is named by the fresh id plus at most a short extension, so the
            // picked name never reaches the filesystem.
            val local = CampUploads.newLocalId() + extensionOf(name)
            // Created before the output stream opens, since FileOutputStream cannot create a
            // missing directory.
            dir.mkdirs()
            val copied =
                try {
                    resolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(file(local)).use { out -> input.copyTo(out, COPY_BUFFER) }
                    }
                } catch (e: Throwable) {
                    file(local).delete() // drop the partial copy
                    throw e
                } ?: return null // no stream for the uri
            PickedFile(local, safeFileName(name), copied)
        } catch (e: Throwable) {
            println("caltetor: camp file not copied: $e")
            null
        }

    private fun ContentResolver.displayName(uri: Uri): String? =
        query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    companion object {
        /** Default directory for queued picked files. */
        const val UPLOAD_DIR = "camp_uploads"
        /**
         * Eight times Kotlin's 8 KiB default, so 64 KiB per copy step.
         */
        private const val COPY_BUFFER = DEFAULT_BUFFER_SIZE * 8
    }
}
