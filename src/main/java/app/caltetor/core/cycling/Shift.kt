package app.caltetor.core.cycling

/**
 * A gear-shift command ready for the wire.
 */
class Shift(
    /** pre-encoded frames to send for this shift, in order */
    val frames: List<ByteArray>,
    val limit: Boolean,   // set when the shift is at a limit
)
