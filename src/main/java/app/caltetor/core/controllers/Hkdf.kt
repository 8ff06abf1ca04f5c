/*
 * Derives key material with HKDF-SHA256: HMAC of the salt and input key gives a pseudorandom key,
 * and an expand loop chains HMAC blocks through the given ControllerCrypto until the requested
 * length is filled.
 */
package app.caltetor.core.controllers

/**
 * HKDF-SHA256 (RFC 5869). An empty salt stands for 32 zero bytes; the output
 * tops out at 255 hash blocks, see [LENGTH_LIMIT].
 */
object Hkdf {
    private const val HASH_LEN = 32 // SHA-256
    private const val LENGTH_LIMIT = 255 * HASH_LEN // 8160

    fun derive(
        crypto: ControllerCrypto,
        salt: ByteArray,
        ikm: ByteArray,
        info: ByteArray,
        length: Int,
    ): ByteArray {
        require(length in 1..LENGTH_LIMIT) { "HKDF-SHA256 gives at most $LENGTH_LIMIT bytes" }
        val prk = crypto.hmacSha256(if (salt.isEmpty()) ByteArray(HASH_LEN) else salt, ikm)
        val okm = ByteArray(length)
        var block = ByteArray(0)
        var counter = 1
        var produced = 0
        while (produced < length) {
            // Each block is HMAC of the previous block, info and a one-byte counter starting at 1;
            // e.g. length 40 takes two blocks, 32 bytes then 8.
            block = crypto.hmacSha256(prk, block + info + byteArrayOf(counter.toByte()))
            val take = minOf(block.size, length - produced)
            block.copyInto(okm, produced, 0, take)
            produced += take
            counter++
        }
        return okm
    }
}
