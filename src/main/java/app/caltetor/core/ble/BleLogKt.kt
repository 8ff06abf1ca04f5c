@file:JvmName("BleLogKt")

package app.caltetor.core.ble

import com.juul.kable.Advertisement
import com.juul.kable.Peripheral
import com.juul.kable.PeripheralBuilder
import com.juul.kable.logs.Logging

/**
 * Creates a [Peripheral] that logs its events through [BleLogEngine] when
 * [BleLog] is on, and sets up no logging otherwise.
 */
internal fun blePeripheral(
    advertisement: Advertisement,
    builder: PeripheralBuilder.() -> Unit = {},
): Peripheral = Peripheral(advertisement) {
    // This is checked only at creation; a sink set later adds no logging to this peripheral.
    if (BleLog.on) {
        logging {
            engine = BleLogEngine
            level = Logging.Level.Events
            // Falls back from advertised name to peripheral name to identifier.
            identifier = advertisement.name
                ?: advertisement.peripheralName
                ?: advertisement.identifier.toString()
        }
    }
    builder()
}
