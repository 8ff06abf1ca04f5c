/*
 * Pairs notification bytes with their characteristic; only this module can construct it.
 */
package app.caltetor.core.ble

class RawNotification internal constructor(
    val characteristic: String,
    val bytes: ByteArray,
)
