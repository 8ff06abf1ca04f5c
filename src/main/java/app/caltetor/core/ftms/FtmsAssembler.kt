package app.caltetor.core.ftms

/**
 * Rower Data can arrive as several fragments flagged More Data. This holder merges each fragment over the
 * previous ones until the packet that completes the row arrives.
 */
class FtmsAssembler {
    private var held: RowerData? = null

    /** @return a complete snapshot when this packet terminates the row, else null (keep merging). */
    fun accept(bytes: ByteArray): RowerData? {
        val d = RowerData.parse(bytes) ?: return null
        val merged = held?.let { d.over(it) } ?: d
        // A fragment flagged More Data is held, merged with the ones before it. Only the closing
        // packet returns the whole snapshot and clears the holder.
        return if (d.moreData) { held = merged; null } else { held = null; merged }
    }
}
