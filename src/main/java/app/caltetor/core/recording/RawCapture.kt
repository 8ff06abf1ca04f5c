package app.caltetor.core.recording

import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readString
import kotlinx.io.writeString

/**
 * Plain text, one notification per line — `<ms> <characteristic> <hex>` — so the
 * file can be read, diffed, and grepped by a human without any tooling.
 */
class RawCapture(dataDir: String, name: String, private val startMs: Long) {
    val path: Path = Path(dataDir, FOLDER, "$name.txt")

    init {
        SystemFileSystem.createDirectories(Path(dataDir, FOLDER), mustCreate = false)
    }

    /** Append-only, so a capture survives the scan dying half way through. */
    fun write(atMs: Long, characteristic: String, bytes: ByteArray) {
        // The sink is closed after every line, so each line is on disk before the next write.
        SystemFileSystem.sink(path, append = true).buffered().use {
            // Times are stored relative to startMs: with startMs 1000, atMs 1250 is written as
            // 250.
            it.writeString(line(atMs - startMs, characteristic, bytes) + "\n")
        }
    }

    companion object {
        const val FOLDER = "captures"

        fun line(ms: Long, characteristic: String, bytes: ByteArray): String =
            buildString {
                append(ms).append(' ').append(characteristic).append(' ')
                // Bytes are signed, so masking with 0xff turns -1 into "ff", and padding turns 10
                // into "0a". Every byte then takes exactly two hex digits, which lets parse split
                // the hex in twos.
                bytes.joinTo(this, "") { it.toInt().and(0xff).toString(16).padStart(2, '0') }
            }

        /** Lines that do not parse are skipped rather than reported. */
        fun parse(text: String): List<CaptureLine> =
            text.lineSequence().mapNotNull { raw ->
                val parts = raw.trim().split(' ')
                // A characteristic that contains a space gives more than three parts, so the line
                // is skipped.
                if (parts.size != 3) return@mapNotNull null
                val ms = parts[0].toLongOrNull() ?: return@mapNotNull null
                // An odd digit count cannot be split into whole bytes.
                if (parts[2].length % 2 != 0) return@mapNotNull null
                // A non-hex pair such as "zz" makes toInt throw, and the whole line is dropped.
                val bytes = runCatching {
                    parts[2].chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                }.getOrNull() ?: return@mapNotNull null
                CaptureLine(ms, parts[1], bytes)
            }.toList()

        fun read(path: Path): List<CaptureLine> =
            parse(SystemFileSystem.source(path).buffered().use { it.readString() })

        /** Capture files sorted by name. */
        fun list(dataDir: String): List<Path> {
            val dir = Path(dataDir, FOLDER)
            if (!SystemFileSystem.exists(dir)) return emptyList()
            return SystemFileSystem.list(dir)
                .filter { it.name.endsWith(".txt") }
                .sortedBy { it.name }
        }
    }
}
