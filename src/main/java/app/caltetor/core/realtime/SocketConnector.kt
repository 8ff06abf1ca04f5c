package app.caltetor.core.realtime

/**
 * Opens one Phoenix transport connection from a URL for [PhoenixSocket].
 */
fun interface SocketConnector {
    /** Performs the upgrade. Throws [SocketRefusedException] when the server
     * refuses the connection terminally. */
    suspend fun connect(url: String): SocketConnection
}
