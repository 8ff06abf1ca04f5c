/*
 * Converts bytes to lowercase hex and back; parsing trims surrounding whitespace and returns null
 * on odd length or any non-hex character.
 */
@file:JvmName("LeBytesKt")

package app.caltetor.core.onwater

/**
 * Masking with 0xFF keeps a byte of -1 printing as ff.
 */
fun ByteArray.toLowerHex(): String =
    joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }

fun hexToBytesOrNull(hex: String): ByteArray? {
    val h = hex.trim()
    if (h.length % 2 != 0) return null
    val out = ByteArray(h.length / 2)
    for (i in out.indices) {
        val hi = h[i * 2].digitToIntOrNull(16) ?: return null
        val lo = h[i * 2 + 1].digitToIntOrNull(16) ?: return null
        out[i] = ((hi shl 4) or lo).toByte()
    }
    return out
}
