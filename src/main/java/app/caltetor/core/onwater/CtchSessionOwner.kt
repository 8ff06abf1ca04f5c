package app.caltetor.core.onwater

/**
 * Who owns a session the coordinator holds.
 */
enum class CtchSessionOwner {
    MINE,
    /**
     * Reordering these entries changes ordinal and compareTo results.
     */
    UNTAGGED,
    OTHER,
}
