package app.caltetor.core.ble

/** One raw notification from a controller characteristic. */
class ControllerNotification(
    val characteristic: String,
    val bytes: ByteArray,
)
