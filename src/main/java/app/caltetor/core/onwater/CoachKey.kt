/*
 * Derives a 32-bit key check value by encrypting a zero block; a null key yields 0.
 */
package app.caltetor.core.onwater

object CoachKey {

    const val SIZE = 16

    fun check(key: ByteArray?): Long {
        if (key == null) return 0
        return LeReader(Aes128.encrypt(key, ByteArray(16))).u32(0)
    }
}
