/*
 * Protects coach radio packets with AES-CCM, a 4-byte tag and a 13-byte nonce. seal takes a packet
 * that ends in a two-byte CRC, keeps a type-dependent prefix in clear as associated data, encrypts
 * the rest, and appends the tag and a fresh CRC. open checks size and CRC, then reverses this or
 * returns null. Both sides must pass the same frameCounter and slot, which feed the nonce but are
 * not written into the packet.
 */
package app.caltetor.core.onwater

object CoachCrypt {

    const val MIC_SIZE = 4
    const val NONCE_SIZE = 13

    // Number of leading bytes that stay in clear text and are authenticated as AAD
    private fun clearLength(type: Int, bodyLength: Int): Int = when (type) {
        // Beacons stay wholly clear and are authenticated only by the tag; pairing packets keep
        // the header plus bytes 6..9, which also enter their nonce.
        CoachPacket.BEACON -> bodyLength
        CoachPacket.PAIR_REQ,
        CoachPacket.PAIR_RSP -> minOf(10, bodyLength)
        else -> CoachHeader.SIZE
    }

    fun nonce(packet: ByteArray, frameCounter: Long, slot: Int): ByteArray {
        val r = LeReader(packet)
        val type = r.u8(1)
        // Nonce order: bytes 4-5, the low 32 bits of frameCounter, slot, byte 2, type, then bytes
        // 6..9 for pairing packets or zero otherwise.
        val extended = type == CoachPacket.PAIR_REQ || type == CoachPacket.PAIR_RSP
        return LeWriter()
            .u8(r.u8(4)).u8(r.u8(5))
            .u32(frameCounter and 0xFFFF_FFFFL)
            .u8(slot)
            .u8(r.u8(2)).u8(type)
            .u32(if (extended) r.u32(6) else 0L)
            .toByteArray()
    }

    fun seal(key: ByteArray, clear: ByteArray, frameCounter: Long, slot: Int): ByteArray {
        require(clear.size >= CoachHeader.SIZE + 2)
        val body = clear.size - 2
        // For a 20-byte TELEMETRY packet body is 18, so bytes 0..5 become AAD, bytes 6..17 are
        // encrypted and the CRC is dropped.
        val clearLength = clearLength(clear[1].toInt() and 0xFF, body)
        val (cipher, tag) = ccmSeal(
            key, nonce(clear, frameCounter, slot),
            clear.copyOfRange(0, clearLength),
            clear.copyOfRange(clearLength, body), MIC_SIZE,
        )
        // The packet grows by MIC_SIZE: 6 clear + 12 cipher + 4 tag + 2 CRC gives 24 bytes in that
        // example.
        return CoachPacket.seal(clear.copyOfRange(0, clearLength) + cipher + tag)
    }

    fun open(key: ByteArray, sealed: ByteArray, frameCounter: Long, slot: Int): ByteArray? {
        if (sealed.size < CoachHeader.SIZE + 2 + MIC_SIZE ||
            sealed.size > CoachPacket.MAX || !CoachPacket.crcOk(sealed)) return null
        // The received tag sits between body and the CRC.
        val body = sealed.size - 2 - MIC_SIZE
        val clearLength = clearLength(sealed[1].toInt() and 0xFF, body)
        val clear = ccmOpen(
            key, nonce(sealed, frameCounter, slot),
            sealed.copyOfRange(0, clearLength),
            sealed.copyOfRange(clearLength, body),
            sealed.copyOfRange(body, sealed.size - 2),
        ) ?: return null
        return CoachPacket.seal(sealed.copyOfRange(0, clearLength) + clear)
    }

    fun ccmSeal(key: ByteArray, nonce: ByteArray, aad: ByteArray, msg: ByteArray, m: Int): Pair<ByteArray, ByteArray> {
        val tag = mac(key, nonce, aad, msg, m)
        val s0 = ctrBlock(key, nonce, 0)
        val cipher = crypt(key, nonce, msg)
        // The tag is the truncated CBC-MAC masked with counter block 0, which crypt never uses for
        // payload.
        return cipher to ByteArray(m) { (tag[it].toInt() xor s0[it].toInt()).toByte() }
    }

    fun ccmOpen(key: ByteArray, nonce: ByteArray, aad: ByteArray, cipher: ByteArray, tag: ByteArray): ByteArray? {
        val message = crypt(key, nonce, cipher)
        val expected = mac(key, nonce, aad, message, tag.size)
        val s0 = ctrBlock(key, nonce, 0)
        var diff = 0
        // Every tag byte is compared, with no early exit.
        tag.indices.forEach { i -> diff = diff or (tag[i].toInt() xor expected[i].toInt() xor s0[i].toInt()) }
        return if ((diff and 0xFF) == 0) message else null
    }

    private fun mac(key: ByteArray, nonce: ByteArray, aad: ByteArray, msg: ByteArray, tagLength: Int): ByteArray {
        require(nonce.size == NONCE_SIZE && tagLength in 4..16 && tagLength % 2 == 0 && msg.size <= 0xFFFF)
        val b0 = ByteArray(16)
        // Flags: 0x40 when there is AAD, (tagLength-2)/2 in bits 3-5, and 1 for a two-byte length
        // field; a 4-byte tag with AAD gives 0x49.
        b0[0] = (((if (aad.isEmpty()) 0 else 0x40) or (((tagLength - 2) / 2) shl 3) or 1)).toByte()
        nonce.copyInto(b0, 1)
        b0[14] = (msg.size shr 8).toByte()
        b0[15] = msg.size.toByte()
        var x = Aes128.encrypt(key, b0)
        if (aad.isNotEmpty()) {
            // AAD gets a two-byte big-endian length prefix and is padded to a block boundary apart
            // from the message.
            x = absorb(x, key, byteArrayOf((aad.size shr 8).toByte(), aad.size.toByte()) + aad)
        }
        return absorb(x, key, msg)
    }

    private fun absorb(state: ByteArray, key: ByteArray, data: ByteArray): ByteArray {
        var x = state
        data.indices.step(16).forEach { off ->
            val block = x.copyOf()
            // XORing only the remaining bytes of a short final block is the same as zero padding.
            for (i in 0 until minOf(16, data.size - off)) block[i] = (block[i].toInt() xor data[off + i].toInt()).toByte()
            x = Aes128.encrypt(key, block)
        }
        return x
    }

    private fun ctrBlock(key: ByteArray, nonce: ByteArray, counter: Int): ByteArray {
        val block = ByteArray(16)
        block[0] = 1
        nonce.copyInto(block, 1)
        block[14] = (counter shr 8).toByte()
        block[15] = counter.toByte()
        return Aes128.encrypt(key, block)
    }

    private fun crypt(key: ByteArray, nonce: ByteArray, data: ByteArray): ByteArray {
        val out = data.copyOf()
        out.indices.step(16).forEach { off ->
            val s = ctrBlock(key, nonce, off / 16 + 1)
            for (i in 0 until minOf(16, out.size - off)) out[off + i] = (out[off + i].toInt() xor s[i].toInt()).toByte()
        }
        return out
    }
}
