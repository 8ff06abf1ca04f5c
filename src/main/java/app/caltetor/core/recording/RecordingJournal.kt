package app.caltetor.core.recording

import kotlinx.io.Buffer
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readByteArray

/**
 * One directory per recording ref, holding a meta file, length-prefixed
 * stream files, and a `done` marker once the recording is finished.
 * Every method is synchronous file I/O.
 */
class RecordingJournal(dataDir: String, folder: String) {
    private val root = Path(dataDir, folder)

    private fun dir(ref: String) = Path(root, ref)

    /** Creates the recording's directory and writes its initial meta. */
    fun begin(ref: String, meta: ByteArray) {
        SystemFileSystem.createDirectories(dir(ref), mustCreate = false)
        writeMeta(ref, meta)
    }

    fun writeMeta(ref: String, meta: ByteArray) {
        write(Path(dir(ref), META), meta, append = false)
    }

    /** Each message is length-prefixed, so the stream can be chopped back apart. */
    fun append(ref: String, stream: String, message: ByteArray) {
        write(Path(dir(ref), "$stream.bin"), framed(message), append = true)
    }

    /** Writes the final meta, then the `done` marker. */
    fun finish(ref: String, meta: ByteArray) {
        writeMeta(ref, meta)
        // The marker is written after the final meta, so a finished ref always has its final meta.
        write(Path(dir(ref), DONE), byteArrayOf(0x01), append = false)
    }

    /**
     * Any entry under root counts as a ref, files included.
     */
    fun finished(): List<String> = refs().filter { SystemFileSystem.exists(Path(dir(it), DONE)) }
    fun unfinished(): List<String> = refs().filterNot { SystemFileSystem.exists(Path(dir(it), DONE)) }

    fun meta(ref: String): ByteArray? = read(Path(dir(ref), META))

    /** Torn trailing records from a killed write are dropped, not fatal. */
    fun stream(ref: String, stream: String): List<ByteArray> {
        val raw = read(Path(dir(ref), "$stream.bin")) ?: return emptyList()
        val source = Buffer().apply { write(raw) }
        val frames = mutableListOf<ByteArray>()
        // Fewer than 4 leftover bytes are a partial header and are ignored.
        while (source.size >= 4) {
            val length = source.readInt()
            // A negative length (top bit set) or fewer bytes than announced means a torn record.
            // It and everything after it are dropped, and earlier frames are kept.
            if (length < 0 || source.size < length) break
            frames += source.readByteArray(length)
        }
        return frames
    }

    fun delete(ref: String) {
        val directory = dir(ref)
        if (!SystemFileSystem.exists(directory)) return
        // The files go first because the directory is only deleted once it is empty.
        SystemFileSystem.list(directory).forEach { SystemFileSystem.delete(it, mustExist = false) }
        SystemFileSystem.delete(directory, mustExist = false)
    }

    private fun refs(): List<String> =
        if (SystemFileSystem.exists(root)) SystemFileSystem.list(root).map { it.name } else emptyList()

    // A fresh sink is opened and closed for every write.
    private fun write(path: Path, bytes: ByteArray, append: Boolean) {
        SystemFileSystem.sink(path, append).buffered().use { it.write(bytes) }
    }

    /**
     * Returns null when the file is missing, unlike an empty array for an empty file.
     */
    private fun read(path: Path): ByteArray? =
        if (SystemFileSystem.exists(path)) SystemFileSystem.source(path).buffered().use { it.readByteArray() }
        else null

    private fun framed(bytes: ByteArray): ByteArray {
        val length = bytes.size
        // The length is 4 bytes big-endian, the order readInt expects: 300 becomes 00 00 01 2c.
        return byteArrayOf(
            (length ushr 24).toByte(), (length ushr 16).toByte(),
            (length ushr 8).toByte(), length.toByte(),
        ) + bytes
    }

    private companion object {
        const val META = "meta.pb"
        const val DONE = "done"
    }
}
