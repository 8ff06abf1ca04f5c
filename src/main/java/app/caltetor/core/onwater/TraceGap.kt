package app.caltetor.core.onwater

/**
 * A stretch starting at [atMs] in which a stream delivered nothing for
 * [lengthMs], longer than its gap threshold.
 */
data class TraceGap(val kind: Kind, val atMs: Double, val lengthMs: Double) {
    /**
     * Motion gaps use MOTION_GAP_MS. Fix gaps use FIX_GAP_MS.
     */
    enum class Kind { Motion, Fix }
}
