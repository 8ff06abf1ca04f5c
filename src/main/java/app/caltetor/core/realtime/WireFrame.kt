/*
 * One socket frame, either text or binary, passed between PhoenixSocket and SocketConnection.
 */
package app.caltetor.core.realtime

sealed interface WireFrame {
    class Text(val text: String) : WireFrame
    class Binary(val bytes: ByteArray) : WireFrame
}
