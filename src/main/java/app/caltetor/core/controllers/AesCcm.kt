/*
 * Implements AES-CCM authenticated encryption using only the single-block encrypt call of
 * ControllerCrypto. seal builds a CBC-MAC over a header block, the length-prefixed associated data
 * and the plaintext. It then CTR-encrypts the plaintext with counters from 1 and appends the tag
 * masked by the counter-0 keystream. open decrypts first, recomputes the masked tag from the
 * recovered plaintext, and returns null on any mismatch.
 */
package app.caltetor.core.controllers

/**
 * AES-CCM built from one block-encrypt primitive. Tags are 4 to 16 bytes
 * and even; nonces are 7 to 13 bytes.
 */
class AesCcm(
    private val crypto: ControllerCrypto,
    private val key: ByteArray,
    private val tagSize: Int,
) {
    init {
        require(tagSize in 4..16 && tagSize % 2 == 0) { "CCM tags are 4 to 16 bytes, even" }
        require(key.size in setOf(16, 24, 32)) { "AES keys are 16, 24 or 32 bytes" }
    }

    fun seal(nonce: ByteArray, plain: ByteArray, aad: ByteArray = ByteArray(0)): ByteArray {
        val tag = mac(nonce, plain, aad)
        return ctr(nonce, plain) + xor(tag, block(counterBlock(nonce, 0)), tagSize)
    }

    fun open(nonce: ByteArray, sealed: ByteArray, aad: ByteArray = ByteArray(0)): ByteArray? {
        // Input shorter than one tag cannot carry a tag, while input that is exactly one tag long
        // opens to an empty plaintext.
        if (sealed.size < tagSize) return null
        val cipher = sealed.copyOfRange(0, sealed.size - tagSize)
        val tag = sealed.copyOfRange(sealed.size - tagSize, sealed.size)
        val plain = ctr(nonce, cipher)
        val expected = xor(mac(nonce, plain, aad), block(counterBlock(nonce, 0)), tagSize)
        // Constant-time tag comparison
        var diff = 0
        for (i in 0 until tagSize) diff = diff or (expected[i].toInt() xor tag[i].toInt())
        return if (diff == 0) plain else null
    }

    private fun lengthSize(nonce: ByteArray): Int {
        require(nonce.size in 7..13) { "CCM nonces are 7 to 13 bytes" }
        // The nonce and the length field share the 15 bytes after the flags byte, so a 13-byte
        // nonce leaves two bytes for the message length and block counter.
        return 15 - nonce.size
    }

    private fun counterBlock(nonce: ByteArray, counter: Long): ByteArray {
        val q = lengthSize(nonce)
        val block = ByteArray(16)
        block[0] = (q - 1).toByte()
        nonce.copyInto(block, 1)
        for (i in 0 until q) block[15 - i] = (counter ushr (8 * i)).toByte()
        return block
    }

    private fun ctr(nonce: ByteArray, data: ByteArray): ByteArray {
        val out = ByteArray(data.size)
        var counter = 1L
        var i = 0
        while (i < data.size) {
            val keyStream = block(counterBlock(nonce, counter++))
            for (j in 0 until minOf(16, data.size - i)) out[i + j] = (data[i + j].toInt() xor keyStream[j].toInt()).toByte()
            i += 16
        }
        return out
    }

    private fun mac(nonce: ByteArray, plain: ByteArray, aad: ByteArray): ByteArray {
        val q = lengthSize(nonce)
        // Bit 6 marks associated data, bits 3-5 hold (tagSize-2)/2 and bits 0-2 hold q-1, so an
        // 8-byte tag with a 13-byte nonce and no aad gives 0x19.
        val flags = (if (aad.isNotEmpty()) 64 else 0) or (((tagSize - 2) / 2) shl 3) or (q - 1)
        val b0 = ByteArray(16)
        b0[0] = flags.toByte()
        nonce.copyInto(b0, 1)
        for (i in 0 until q) b0[15 - i] = (plain.size.toLong() ushr (8 * i)).toByte()

        var x = block(b0)
        if (aad.isNotEmpty()) {
            require(aad.size < 0xff00) { "long associated data is not supported" }
            // Associated data is prefixed with its two-byte big-endian length, a form that is
            // valid only below 0xff00.
            x = chain(x, byteArrayOf((aad.size ushr 8).toByte(), aad.size.toByte()) + aad)
        }
        return chain(x, plain)
    }

    private fun chain(start: ByteArray, data: ByteArray): ByteArray {
        var x = start
        var i = 0
        while (i < data.size) {
            val text = x.copyOf()
            // A short final block is XORed only over its data bytes, which is the same as
            // zero-padding it.
            for (j in 0 until minOf(16, data.size - i)) text[j] = (text[j].toInt() xor data[i + j].toInt()).toByte()
            x = block(text)
            i += 16
        }
        return x
    }

    private fun block(b: ByteArray): ByteArray = crypto.aesEncryptBlock(key, b)

    private fun xor(a: ByteArray, b: ByteArray, count: Int): ByteArray =
        ByteArray(count) { (a[it].toInt() xor b[it].toInt()).toByte() }
}
