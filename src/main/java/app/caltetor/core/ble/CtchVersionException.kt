/*
 * Keeps the raw status bytes; the message shows the first byte, or null if empty.
 */
package app.caltetor.core.ble

class CtchVersionException(
    val status: ByteArray,
) : Exception("ctch phone protocol version ${status.firstOrNull()} is not 2")
