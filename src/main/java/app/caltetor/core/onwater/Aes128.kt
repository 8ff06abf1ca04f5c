/*
 * Encrypts one 16-byte block under a 16-byte key with AES-128, computing the S-box once when the
 * object loads instead of storing a table. encrypt expands the key into 176 schedule bytes, XORs
 * the input with the first 16, then runs ten rounds that each read the next 16-byte slice of that
 * schedule. The S-box builder, the key schedule and the rounds all share the byte helpers rotl8
 * and xtime.
 */
package app.caltetor.core.onwater

/**
 * AES-128 block encryption (FIPS-197), pure Kotlin — only the encrypt direction.
 */
object Aes128 {
    /**
     * Filled once at object init; encrypt indexes it with any byte value 0..255.
     */
    private val sbox: IntArray = buildSbox()

    private fun buildSbox(): IntArray {
        val s = IntArray(256)
        var p = 1
        var q = 1
        // p steps through every nonzero field element by multiplying by 3 while q moves through
        // the matching inverses, so each pass fills s[p] from the affine transform of q; the loop
        // stops when p returns to 1.
        do {
            p = p xor (((p shl 1) and 0xFF) xor (if ((p and 0x80) != 0) 0x1B else 0))
            q = q xor ((q shl 1) and 0xFF)
            q = q xor ((q shl 2) and 0xFF)
            q = q xor ((q shl 4) and 0xFF)
            if ((q and 0x80) != 0) q = q xor 0x09
            var xf = q xor rotl8(q, 1) xor rotl8(q, 2) xor rotl8(q, 3) xor rotl8(q, 4)
            xf = xf xor 0x63
            s[p] = xf and 0xFF
        } while (p != 1)
        // Zero has no inverse and the loop never visits it, so its entry is set directly.
        s[0] = 0x63
        return s
    }

    /** AES-128 encrypt one 16-byte [block] with a 16-byte [key]. */
    fun encrypt(key: ByteArray, block: ByteArray): ByteArray {
        require(key.size == 16 && block.size == 16)
        // Key schedule (rcon updated after use).
        val w = IntArray(176)
        for (i in 0 until 16) w[i] = key[i].toInt() and 0xFF
        var rcon = 1
        var i = 16
        while (i < 176) {
            var t0 = w[i - 4]; var t1 = w[i - 3]; var t2 = w[i - 2]; var t3 = w[i - 1]
            // Only the first word of each 16-byte group gets the rotate, substitute and rcon step;
            // rcon doubles through xtime, so 0x80 becomes 0x1B.
            if (i % 16 == 0) {
                val o0 = t1; val o1 = t2; val o2 = t3; val o3 = t0
                t0 = sbox[o0] xor rcon; t1 = sbox[o1]; t2 = sbox[o2]; t3 = sbox[o3]
                rcon = xtime(rcon)
            }
            w[i] = w[i - 16] xor t0; w[i + 1] = w[i - 15] xor t1
            w[i + 2] = w[i - 14] xor t2; w[i + 3] = w[i - 13] xor t3
            i += 4
        }

        val st = IntArray(16)
        for (k in 0 until 16) st[k] = (block[k].toInt() and 0xFF) xor w[k]

        for (round in 1..10) {
            for (k in 0 until 16) st[k] = sbox[st[k]]
            // ShiftRows (column-major: idx = 4*col + row)
            val t = st.copyOf()
            // Row r takes the byte r columns to its right, so row 0 stays put.
            for (row in 0 until 4) for (col in 0 until 4) st[4 * col + row] = t[4 * ((col + row) % 4) + row]
            // The last round skips MixColumns, as FIPS-197 specifies.
            if (round != 10) { // MixColumns
                for (col in 0 until 4) {
                    val a = st[4 * col]; val b = st[4 * col + 1]; val c = st[4 * col + 2]; val d = st[4 * col + 3]
                    val all = a xor b xor c xor d
                    st[4 * col] = a xor all xor xtime(a xor b)
                    st[4 * col + 1] = b xor all xor xtime(b xor c)
                    st[4 * col + 2] = c xor all xor xtime(c xor d)
                    st[4 * col + 3] = d xor all xor xtime(d xor a)
                }
            }
            // Round n uses schedule bytes 16n..16n+15, so round 10 reads the final bytes 160..175.
            for (k in 0 until 16) st[k] = st[k] xor w[16 * round + k]
        }
        return ByteArray(16) { st[it].toByte() }
    }

    private fun rotl8(x: Int, n: Int) = ((x shl n) or (x ushr (8 - n))) and 0xFF
    private fun xtime(x: Int) = ((x shl 1) xor (if ((x and 0x80) != 0) 0x1B else 0)) and 0xFF
}
