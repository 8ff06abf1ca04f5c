package app.caltetor.core.ble

import app.caltetor.core.controllers.ControllerEvent
import app.caltetor.core.controllers.ZwiftUuids
import com.juul.kable.Filter
import com.juul.kable.Scanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

private const val ZWIFT_COMPANY_ID = 0x094A

fun BleScanning.zwiftControllers(): Flow<FoundDevice> {
    // Last logged hex per id; null values mean adverts without Zwift data.
    val logged = LinkedHashMap<String, String?>()
    val scanner = Scanner {
        filters {
            // Separate match blocks, so a name with any one prefix passes.
            for (prefix in ZwiftUuids.NAME_PREFIXES) {
                match {
                    name = Filter.Name.Prefix(prefix)
                }
            }
        }
    }
    return scanner.advertisements.map { peripheral ->
        // Log an advert only when its Zwift manufacturer data differs from the last one seen for that id
        if (BleLog.on) {
            val id = peripheral.identifier.toString()
            // A failed read logs null rather than ending the flow.
            val data = runCatching { peripheral.manufacturerData(ZWIFT_COMPANY_ID) }.getOrNull()
            val hex = data?.joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }
            // containsKey separates unseen ids from ids whose stored hex is null.
            if (!logged.containsKey(id) || logged[id] != hex) {
                logged[id] = hex
                BleLog.line("shifter", "advert '${peripheral.name}' id=$id zwift=$hex")
            }
        }
        FoundDevice(
            id = peripheral.identifier.toString(),
            name = peripheral.name ?: peripheral.peripheralName ?: "Zwift",
            rssi = peripheral.rssi,
            advertisement = peripheral,
        )
    }
}

fun ZwiftControllerLink.buttons(): Flow<ControllerEvent.Buttons> =
    events().mapNotNull { it as? ControllerEvent.Buttons }
