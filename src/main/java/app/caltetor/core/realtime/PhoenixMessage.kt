package app.caltetor.core.realtime

/**
 * One message on the wire: an event, its data, and whether it travels as a binary frame.
 */
class PhoenixMessage(
    val event: String,
    val data: ByteArray,
    val binary: Boolean,
)
