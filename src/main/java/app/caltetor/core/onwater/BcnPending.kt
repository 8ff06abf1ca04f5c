/*
 * Decodes the pending-device reply: a count byte, then that many five-byte slot entries.
 */
package app.caltetor.core.onwater

/** The devices waiting to be accepted. */
internal object BcnPending {
    fun decode(payload: ByteArray): List<BcnDeviceSlot>? {
        if (payload.isEmpty()) return null
        val r = LeReader(payload)
        val n = r.u8(0)
        if (payload.size < 1 + 5 * n) return null
        return deviceSlots(r, 1, n)
    }
}
