/*
 * Sends every Kable log call, verbose through assert, to BleLog.line with the same tag, message
 * and throwable.
 */
package app.caltetor.core.ble

import com.juul.kable.logs.LogEngine

/** Kable's log engine for [blePeripheral]: every level goes to [BleLog.line]. */
internal object BleLogEngine : LogEngine {
    /**
     * The level is not passed on, so BleLog.line cannot tell a verbose line from an error line.
     */
    override fun verbose(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
    override fun debug(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
    override fun info(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
    override fun warn(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
    override fun error(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
    override fun assert(throwable: Throwable?, tag: String, message: String) = BleLog.line(tag, message, throwable)
}
