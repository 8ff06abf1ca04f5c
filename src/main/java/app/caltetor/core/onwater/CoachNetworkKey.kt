/*
 * Pairs a 16-byte key with a network id in 1..65535; check is recomputed on every read.
 */
package app.caltetor.core.onwater

class CoachNetworkKey(val network: Int, val key: ByteArray) {
    init {
        require(network in 1..0xFFFF) { "network 1-65535, 0xFFFF for any" }
        require(key.size == CoachKey.SIZE)
    }

    val check: Long get() = CoachKey.check(key)
}
