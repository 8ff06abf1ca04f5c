package app.caltetor.core.ftms

/**
 * Reassembles FTMS Treadmill Data split across more-data notifications:
 * each fragment is laid over the ones held before it, and the merged
 * reading is released once a fragment arrives without the more-data flag.
 */
internal class TreadmillAssembler {
    private var held: TreadmillData? = null

    /** The complete reading once the last batch arrives, otherwise null. */
    fun accept(bytes: ByteArray): TreadmillData? {
        // An unparsable notification returns null and keeps the held fragments.
        val frame = TreadmillData.parse(bytes) ?: return null
        // The newer fragment is laid over the held merge.
        val merged = held?.let { frame.over(it) } ?: frame

        return if (frame.moreData) {
            held = merged
            null
        } else {
            held = null
            merged
        }
    }
}
