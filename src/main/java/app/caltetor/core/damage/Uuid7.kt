/*
 * Makes random 16-byte UUID strings whose first six bytes hold the current epoch millis,
 * big-endian, so ids from different milliseconds sort by time as text.
 */
package app.caltetor.core.damage

import java.security.SecureRandom

/** Time-ordered UUIDs (version 7): 48 bits of epoch millis, then random bits. */
object Uuid7 {
    private val random = SecureRandom()

    fun next(): String {
        val bytes = ByteArray(16).also { random.nextBytes(it) }
        val millis = System.currentTimeMillis()
        for (i in 0 until 6) bytes[i] = (millis shr (40 - 8 * i)).toByte()
        // Sets version nibble 7 here and variant bits 10 on the next line.
        bytes[6] = (bytes[6].toInt() and 0x0f or 0x70).toByte()
        bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
        val hex = bytes.joinToString("") { "%02x".format(it) }
        return "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-${hex.substring(16, 20)}-${hex.substring(20)}"
    }
}
