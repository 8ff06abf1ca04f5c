package app.caltetor.core.realtime

/** The server's reply to a push: its `status` ("ok", "error") and the reply's data. */
class PhoenixReply(
    val status: String,
    val data: ByteArray,
)
