/*
 * Scans over Bluetooth LE for devices that advertise one fixed service UUID and turns each
 * advertisement into a FoundDevice.
 */
package app.caltetor.core.ble

import com.juul.kable.Advertisement
import com.juul.kable.Scanner
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object CtchScanning {
    private val ctchService = Uuid.parse("60a60001-4ec1-4c92-95b8-4488901660ad")

    fun ctchs(): Flow<FoundDevice> =
        Scanner {
            filters { match { services = listOf(ctchService) } }
        }.advertisements.map(::found)

    internal fun found(advertisement: Advertisement): FoundDevice =
        FoundDevice(
            id = advertisement.identifier.toString(),
            name = advertisement.name ?: advertisement.peripheralName ?: "ctch",
            rssi = advertisement.rssi,
            advertisement = advertisement,
        )
}
