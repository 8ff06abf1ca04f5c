package app.caltetor.core.controllers

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

/**
 * Returned by ControllerCrypto.newKeyPair. agree takes the peer's raw public key bytes.
 */
interface EcdhKeyPair {
    /** This key pair's public key. */
    val publicKey: ByteArray

    /** Derives the ECDH shared secret with the peer's public key. */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun agree(peerPublicKey: ByteArray): ByteArray
}
