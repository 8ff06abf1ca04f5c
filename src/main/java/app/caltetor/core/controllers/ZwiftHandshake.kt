package app.caltetor.core.controllers

import kotlin.collections.copyOfRange
import kotlin.text.encodeToByteArray

/**
 * The opening of a Zwift controller connection.
 *
 * The client sends the RideOn token, optionally followed by its public key, and the controller's
 * answer on the sync-tx characteristic says whether the session stays plain or is encrypted with a
 * key agreed from both public keys.
 */
object ZwiftHandshake {
    /**
     * What the controller answered on the sync-tx characteristic.
     */
    sealed interface Answer {
        /** Talk to it in plain text from here on. */
        data object Plain : Answer

        /** Its half of the ECDH key exchange, still to be folded with ours. */
        class Key(val publicKey: ByteArray) : Answer
    }

    /** The token every handshake request and answer begins with. */
    val RIDE_ON: ByteArray = "RideOn".encodeToByteArray()

    /** The two bytes between the token and the public key in a key request. */
    private val KEY_HEADER = byteArrayOf(0x01, 0x02)

    /** Length of a P-256 public key without its 0x04 prefix: two 32 byte coordinates. */
    private const val KEY_SIZE = 64

    /** Request an unencrypted session: the token and nothing after it. */
    fun plainRequest(): ByteArray = RIDE_ON.copyOf()

    /**
     * Request an encrypted session, offering [publicKey] (64 bytes, without the prefix).
     */
    fun keyRequest(publicKey: ByteArray): ByteArray {
        require(publicKey.size == KEY_SIZE) { "a P-256 public key without its prefix is $KEY_SIZE bytes" }
        return RIDE_ON + KEY_HEADER + publicKey
    }

    /**
     * What [bytes] answers, or null if it does not follow the handshake at all.
     */
    fun answer(bytes: ByteArray): Answer? {
        // An answer that does not begin with the token is not part of the handshake, so null tells
        // the caller to keep waiting.
        if (bytes.size < RIDE_ON.size || !bytes.copyOfRange(0, RIDE_ON.size).contentEquals(RIDE_ON)) return null
        // Anything shorter than token, header and key counts as plain, whether a bare "RideOn" or
        // a cut-off key answer.
        if (bytes.size < RIDE_ON.size + KEY_HEADER.size + KEY_SIZE) return Answer.Plain
        // The two header bytes are skipped without being checked, and bytes after the key are
        // ignored: the key is bytes 8 to 71 (6 + 2 = 8, 8 + 64 = 72).
        val key = bytes.copyOfRange(RIDE_ON.size + KEY_HEADER.size, RIDE_ON.size + KEY_HEADER.size + KEY_SIZE)
        return Answer.Key(key)
    }
}
