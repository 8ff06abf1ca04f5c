package app.caltetor.core.controllers

import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException

/**
 * Crypto primitives for controller handshakes: ECDH key pairs, single-block
 * AES encryption, and HMAC-SHA256.
 */
interface ControllerCrypto {
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    fun newKeyPair(): EcdhKeyPair
    /**
     * AesCcm passes 16-byte blocks and reads up to 16 output bytes.
     */
    fun aesEncryptBlock(key: ByteArray, block: ByteArray): ByteArray
    fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray
}
