/*
 * Scans for Lactate Scout meters and turns their advertisements into FoundDevice entries. Matching
 * happens twice: the scanner filters by name, then LactateScout.isScout checks the advertised
 * name, falling back to the peripheral name. A device with neither name is shown as "Lactate
 * Scout".
 */
package app.caltetor.core.ble

import app.caltetor.core.lactate.LactateScout
import com.juul.kable.Filter
import com.juul.kable.Scanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Scans for Lactate Scout meters by their advertised name: the
 * `LactateScout` prefix or the exact names `LS` / `LS4`.
 */
object LactateScoutScanning {

    /**
     * Each call builds a new Scanner, and the returned flow carries its advertisements.
     */
    fun scouts(): Flow<FoundDevice> =
        Scanner {
            // The match blocks are alternatives: an advertisement passes when any one of them
            // fits.
            filters {
                // Any name that starts with LactateScout passes this match.
                match { name = Filter.Name.Prefix("LactateScout") }
                // Only the whole name LS passes here, not names that merely start with it.
                match { name = Filter.Name.Exact("LS") }
                match { name = Filter.Name.Exact("LS4") }
            }
        }.advertisements
            .filter { ad -> LactateScout.isScout(ad.name ?: ad.peripheralName) }
            .map { ad ->
                FoundDevice(
                    id = ad.identifier.toString(),
                    name = ad.name ?: ad.peripheralName ?: "Lactate Scout",
                    rssi = ad.rssi,
                    advertisement = ad,
                )
            }
}
