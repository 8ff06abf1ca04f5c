/*
 * Implements ControllerCrypto with the platform JCA: P-256 key pairs for ECDH, HMAC-SHA256 and
 * single-block AES encryption. A key pair exposes its public key as 64 raw bytes, X then Y at 32
 * each. Agree rebuilds a peer key from that same layout, using the local key's curve parameters,
 * before running ECDH.
 */
package app.caltetor.core.controllers

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * [ControllerCrypto] on the platform JCA.
 */
internal object JcaControllerCrypto : ControllerCrypto {

    override fun newKeyPair(): EcdhKeyPair {
        val pair = KeyPairGenerator.getInstance("EC").apply {
            initialize(ECGenParameterSpec("secp256r1"))
        }.generateKeyPair()
        return JcaKeyPair(pair)
    }

    override fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data)
        }

    override fun aesEncryptBlock(key: ByteArray, block: ByteArray): ByteArray {
        require(block.size == 16) { "one AES block is 16 bytes" }
        // ECB without padding on exactly one block is a raw AES block encryption, and init throws
        // if the key length does not suit AES.
        return Cipher.getInstance("AES/ECB/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
            doFinal(block)
        }
    }

    private class JcaKeyPair(private val pair: KeyPair) : EcdhKeyPair {
        private val ecPublicKey = pair.public as ECPublicKey

        /**
         * Fixed 32-byte coordinates keep this at 64 bytes, the same layout agree expects from a
         * peer.
         */
        override val publicKey: ByteArray =
            coordinate(ecPublicKey.w.affineX) + coordinate(ecPublicKey.w.affineY)

        override fun agree(peerPublicKey: ByteArray): ByteArray {
            require(peerPublicKey.size == 64) { "a P-256 public key without its prefix is 64 bytes" }
            val spec = ECPublicKeySpec(
                ECPoint(
                    BigInteger(1, peerPublicKey.copyOfRange(0, 32)),
                    BigInteger(1, peerPublicKey.copyOfRange(32, 64)),
                ),
                ecPublicKey.params,
            )
            val peer = KeyFactory.getInstance("EC").generatePublic(spec)
            return KeyAgreement.getInstance("ECDH").run {
                init(pair.private)
                doPhase(peer, true)
                // The ECDH secret is the shared point's X coordinate, 32 bytes for P-256.
                generateSecret()
            }
        }

        /** BigInteger.toByteArray() may add a sign byte or drop leading zeros; this pads or trims to 32 bytes. */
        private fun coordinate(v: BigInteger): ByteArray {
            val raw = v.toByteArray()
            return when {
                raw.size == 32 -> raw
                // A 33-byte result carries a leading sign byte, which this drops; e.g. a
                // coordinate whose top bit is set comes back as 33 bytes.
                raw.size > 32 -> raw.copyOfRange(raw.size - 32, raw.size)
                else -> ByteArray(32 - raw.size) + raw
            }
        }
    }
}
