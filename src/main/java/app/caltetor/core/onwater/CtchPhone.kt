/*
 * Builds the frames the phone writes to the coordinator's Connect-to-Phone control characteristic
 * and names that GATT service's characteristic UUIDs. Each frame is an opcode byte, then the
 * caller's request id, then the op's fields. A reply to a frame can be read with
 * CtchResponse.decode, which strips the response bit from the op.
 */
package app.caltetor.core.onwater

/**
 * App-side encoders for the Connect-to-Phone Control write, and the UUIDs of its GATT service.
 */
internal object CtchPhone {
    const val SERVICE = "60a60001-4ec1-4c92-95b8-4488901660ad"
    const val STATUS = "60a60002-4ec1-4c92-95b8-4488901660ad"
    const val LIVE = "60a60003-4ec1-4c92-95b8-4488901660ad"
    const val CURVE = "60a60004-4ec1-4c92-95b8-4488901660ad"
    const val CONTROL = "60a60005-4ec1-4c92-95b8-4488901660ad"
    const val RESPONSE = "60a60006-4ec1-4c92-95b8-4488901660ad"
    const val DATA = "60a60007-4ec1-4c92-95b8-4488901660ad"
    const val OAR_STROKE = "60a60008-4ec1-4c92-95b8-4488901660ad"

    // control opcodes
    const val OP_SET_TIME = 0x02
    const val OP_SET_PROFILE = 0x40
    const val OP_SET_TOKEN = 0x41
    const val OP_SET_KEY = 0x42
    const val OP_GET_PROFILE = 0x43

    const val TOKEN_MAX = 32

    const val ANY_NETWORK = 0xFFFF

    fun setTime(id: Int, utcMs: Long): ByteArray =
        LeWriter().u8(OP_SET_TIME).u8(id).i64(utcMs).toByteArray()

    fun setProfile(id: Int, profile: CtchProfile): ByteArray {
        // Throws on any profile that CtchProfile.problem rejects, so out-of-range fields are never
        // encoded.
        profile.problem()?.let { throw IllegalArgumentException(it) }
        return LeWriter().u8(OP_SET_PROFILE).u8(id).bytes(profile.bytes()).toByteArray()
    }

    fun setToken(id: Int, token: ByteArray?): ByteArray {
        // A null token is sent as length 0 with no bytes.
        val value = token ?: ByteArray(0)
        require(value.size <= TOKEN_MAX) { "a rower token is at most $TOKEN_MAX bytes" }
        return LeWriter().u8(OP_SET_TOKEN).u8(id).u8(value.size).bytes(value).toByteArray()
    }

    /**
     * Without a key the frame is only opcode, id and network, and network 0 is allowed only then.
     */
    fun setKey(id: Int, network: Int, key: ByteArray?): ByteArray {
        require(network in 0..0xFFFF)
        require(key == null || network != 0) { "no coach network has id 0" }
        require(key == null || key.size == 16) { "a key is 16 bytes" }

        val w = LeWriter().u8(OP_SET_KEY).u8(id).u16(network)
        key?.let(w::bytes)
        return w.toByteArray()
    }

    /**
     * toByte keeps only the low byte of id, so 0x101 is sent as 0x01.
     */
    fun getProfile(id: Int): ByteArray = byteArrayOf(OP_GET_PROFILE.toByte(), id.toByte())
}
