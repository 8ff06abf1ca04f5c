// Stand-in: the .ctch recording a CTCH unit writes to its disk — the "CTCHLOG1" magic, then one
// frame per record: sync 5A C7, u16 body length, the ctch.v1.Record protobuf body, and a CRC-32
// (reflected, 0xEDB88320) over the length and body, all little-endian. It keeps the records it
// is given, in order, and can cut its bytes short as a unit losing power mid-write does.
package app.caltetor.stubs.onwater

import ctch.v1.Record
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32

class CtchRecordingFile {
    private val out = ByteArrayOutputStream().apply { write("CTCHLOG1".toByteArray()) }

    fun write(record: Record): CtchRecordingFile {
        val body = Record.ADAPTER.encode(record)
        val len = byteArrayOf(body.size.toByte(), (body.size shr 8).toByte())
        val crc = CRC32().apply { update(len); update(body) }.value
        out.write(byteArrayOf(0x5A, 0xC7.toByte()))
        out.write(len)
        out.write(body)
        out.write(ByteArray(4) { (crc shr (8 * it)).toByte() })
        return this
    }

    /** The raw bytes written so far; [write] more before reading them again for a longer file. */
    fun bytes(): ByteArray = out.toByteArray()

    /** What a power cut [missing] bytes before the end leaves on the disk. */
    fun torn(missing: Int): ByteArray = bytes().let { it.copyOf(it.size - missing) }
}
