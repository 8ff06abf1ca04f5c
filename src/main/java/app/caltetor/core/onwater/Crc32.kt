/*
 * Computes the reflected CRC-32 with polynomial 0xEDB88320.
 */
package app.caltetor.core.onwater

object Crc32 {

    private val table = LongArray(256) { i ->
        var crc = i.toLong()
        repeat(8) { crc = if (crc and 1L != 0L) (crc ushr 1) xor 0xEDB88320L else crc ushr 1 }
        crc
    }

    fun of(bytes: ByteArray, from: Int = 0, to: Int = bytes.size, seed: Long = 0): Long {
        // The seed undoes the final XOR, so of(b, seed = of(a)) equals the CRC of a followed by b;
        // an empty range returns the seed.
        var crc = seed xor 0xFFFFFFFFL
        for (i in from until to) {
            crc = (crc ushr 8) xor table[((crc xor bytes[i].toLong()) and 0xFFL).toInt()]
        }
        return crc xor 0xFFFFFFFFL
    }
}
