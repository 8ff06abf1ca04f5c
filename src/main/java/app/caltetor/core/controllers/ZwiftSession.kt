package app.caltetor.core.controllers

import kotlin.collections.copyOfRange
import kotlin.collections.plus

/**
 * The state of one conversation with a controller: how it answered the handshake, the keys, the
 * counters. A pure value holder: the caller moves the bytes.
 */
class ZwiftSession(private val crypto: ControllerCrypto?) {
    enum class Mode { WAITING, PLAIN, ENCRYPTED }

    @Volatile
    var mode: Mode = Mode.WAITING
        private set

    val ready: Boolean get() = mode != Mode.WAITING

    private var keyPair: EcdhKeyPair? = null
    private var ccm: AesCcm? = null
    private var iv: ByteArray? = null
    private var sendCounter = 0L

    /** Begin a handshake: the request to send, carrying a fresh public key when crypto is available. */
    fun start(): ByteArray {
        // Resetting first drops any earlier key pair, cipher and counter before a new key is
        // offered.
        reset()
        val crypto = this.crypto
        if (crypto == null) return ZwiftHandshake.plainRequest()
        val pair = crypto.newKeyPair()
        keyPair = pair
        return ZwiftHandshake.keyRequest(pair.publicKey)
    }

    /**
     * The handshake request without a public key.
     */
    fun plainFallback(): ByteArray = ZwiftHandshake.plainRequest()

    /**
     * Look at what arrived on the sync-tx characteristic. Returns true once the connection has come
     * past the handshake, false if [bytes] was not part of it and the caller should keep waiting.
     */
    fun onSyncTx(bytes: ByteArray): Boolean = if (ready) true else when (val answer = ZwiftHandshake.answer(bytes)) {
        null -> false
        ZwiftHandshake.Answer.Plain -> {
            mode = Mode.PLAIN
            true
        }
        is ZwiftHandshake.Answer.Key -> {
            val pair = keyPair
            val backend = crypto
            // A key answer is not accepted as part of the handshake unless this session offered a
            // key of its own, so it returns false.
            if (pair == null || backend == null) false else {
                val secret = runCatching { pair.agree(answer.publicKey) }.getOrNull()
                if (secret == null) {
                    // A key we cannot agree on: fall back to plain text.
                    mode = Mode.PLAIN
                    true
                } else {
                    // Derives 36 bytes from the shared secret and both public keys, the
                    // controller's first: bytes 0 to 31 become the AES key, bytes 32 to 35 the
                    // nonce prefix.
                    val derived = Hkdf.derive(backend, answer.publicKey + pair.publicKey, secret, ByteArray(0), 36)
                    ccm = AesCcm(backend, derived.copyOfRange(0, 32), TAG_SIZE)
                    iv = derived.copyOfRange(32, 36)
                    mode = Mode.ENCRYPTED
                    true
                }
            }
        }
    }

    /**
     * A notification from the asynchronous characteristic, decoded once we know how to read it.
     *
     * A notification that decodes as a frame before the handshake is answered means a plain-text
     * controller, so the session switches to plain mode.
     */
    fun onAsync(bytes: ByteArray): ControllerEvent? {
        // A notification that is not a frame is dropped and the session keeps waiting.
        if (mode == Mode.WAITING) {
            val event = ZwiftFrames.decode(bytes) ?: return null
            mode = Mode.PLAIN
            return event
        }
        return ZwiftFrames.decode(plaintext(bytes) ?: return null)
    }

    /** A command for [plain], sealed for this connection. Null while unsure how to send. */
    fun command(plain: ByteArray): ByteArray? = when (mode) {
        Mode.WAITING -> null
        Mode.PLAIN -> plain.copyOf()
        Mode.ENCRYPTED -> {
            val cipher = ccm
            val vector = iv
            if (cipher == null || vector == null) null else {
                // Post-increment, so the first command uses counter 0. The nonce is the 4-byte
                // prefix plus this 4-byte counter, and the counter goes in front of the sealed
                // bytes so the controller can rebuild the nonce.
                val count = counterBytes(sendCounter++)
                val full = vector + count
                count + cipher.seal(full, plain)
            }
        }
    }

    fun vibrate(): ByteArray? = command(ZwiftFrames.VIBRATE)

    fun reset() {
        mode = Mode.WAITING
        keyPair = null
        ccm = null
        iv = null
        sendCounter = 0L
    }

    /** Plain frames are cleartext; encrypted ones lead with a 4-byte counter and carry a tag. */
    private fun plaintext(bytes: ByteArray): ByteArray? {
        if (mode == Mode.PLAIN) return bytes
        // A frame must be longer than counter plus tag, so at least 9 bytes.
        if (bytes.size <= COUNTER_SIZE + TAG_SIZE) return null
        val cipher = ccm ?: return null
        val vector = iv ?: return null
        return cipher.open(vector + bytes.copyOfRange(0, COUNTER_SIZE), bytes.copyOfRange(COUNTER_SIZE, bytes.size))
    }

    /**
     * Big-endian, lowest four bytes only: 258 gives 00 00 01 02.
     */
    private fun counterBytes(value: Long): ByteArray =
        ByteArray(COUNTER_SIZE) { index -> (value ushr (8 * (COUNTER_SIZE - 1 - index))).toByte() }

    companion object {
        const val TAG_SIZE = 4
        const val COUNTER_SIZE = 4

        /**
         * How long to wait for the controller's answer to the handshake.
         */
        const val ANSWER_TIMEOUT_MS = 6_000L
    }
}
