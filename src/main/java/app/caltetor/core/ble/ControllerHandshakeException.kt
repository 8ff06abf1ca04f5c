package app.caltetor.core.ble

/** The controller did not answer the handshake. */
class ControllerHandshakeException : Exception("The controller did not answer the handshake")
