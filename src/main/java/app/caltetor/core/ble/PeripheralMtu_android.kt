package app.caltetor.core.ble

import com.juul.kable.Advertisement
import com.juul.kable.Peripheral

/**
 * Constructs a peripheral whose connection requests [mtu] right after GATT
 * service discovery. Failures of the request are swallowed.
 */
fun peripheralWithMtu(advertisement: Advertisement, mtu: Int): Peripheral = blePeripheral(advertisement) {
    onServicesDiscovered {
        // runCatching keeps a refused or failed MTU request from throwing out of service
        // discovery.
        runCatching { requestMtu(mtu) }
    }
}
