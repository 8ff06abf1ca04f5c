package app.caltetor.core.realtime

/** The server refused the socket terminally; the caller should stop retrying. */
class SocketRefusedException(message: String?, cause: Throwable? = null) : Exception(message, cause)
