package app.caltetor.core.ble

import app.caltetor.core.pm5.Advertised
import app.caltetor.core.pm5.MachineClassifier
import com.juul.kable.Advertisement
import com.juul.kable.Filter
import com.juul.kable.Scanner
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Shared BLE discovery for PM5s, fitness machines, heart-rate straps and
 * CORE sensors.
 */
object BleScanning {

    // PM5 discovery service.
    private val pm5Discovery = Uuid.parse("ce060000-43e5-11e4-916c-0800200c9a66")

    // Heart Rate service.
    private val heartRateService = Uuid.parse("0000180d-0000-1000-8000-00805f9b34fb")

    // Fitness Machine Service.
    internal val ftmsService = Uuid.parse("00001826-0000-1000-8000-00805f9b34fb")

    // Cycling Speed & Cadence / Cycling Power.
    private val cscService = Uuid.parse("00001816-0000-1000-8000-00805f9b34fb")
    private val powerService = Uuid.parse("00001818-0000-1000-8000-00805f9b34fb")

    // CORE sensor services (current and legacy).
    private val coreTempService = Uuid.parse("00002100-5b1e-4347-b07c-97b514dae121")
    private val coreLegacyService = Uuid.parse("00004200-f366-40b2-ac37-70cce0aa83b1")

    /**
     * Find PM5s. Two filters: the advertised discovery service, OR a "PM5"
     * name prefix.
     */
    fun pm5s(): Flow<FoundDevice> =
        Scanner {
            filters {
                match { services = listOf(pm5Discovery) }
                match { name = Filter.Name.Prefix("PM5") }
            }
        }.advertisements.map { found(it) }

    /**
     * Find PM5s and FTMS / Cycling Speed & Cadence / Cycling Power machines,
     * keeping only those [MachineClassifier] recognizes. [knownRowerNames] is
     * handed to the classifier.
     */
    fun machines(knownRowerNames: List<String> = emptyList()): Flow<FoundMachine> =
        Scanner {
            // Each match block is an alternative, so a device is kept if it meets any one of them.
            filters {
                match { services = listOf(pm5Discovery) }
                match { name = Filter.Name.Prefix("PM5") }
                match { services = listOf(ftmsService) }
                match { services = listOf(cscService) }
                match { services = listOf(powerService) }
            }
        }.advertisements.mapNotNull { ad ->
            val name = ad.name ?: ad.peripheralName
            // Service UUIDs are reduced to lowercase strings so the classifier's set lookups don't
            // depend on letter case.
            val ads = ad.uuids.map { it.toString().lowercase() }.toSet()
            // serviceData may throw; a failure counts as no service data.
            val serviceDataBytes = runCatching { ad.serviceData(ftmsService) }.getOrNull()
            val classified = Advertised(name, ads, serviceDataBytes)
            // Unrecognized machines are dropped.
            val kind = MachineClassifier.classify(classified, knownRowerNames)
                ?: return@mapNotNull null
            // The name is overwritten with the classifier's input name, so an unnamed FTMS or
            // cycling machine shows as an empty string rather than the "PM5" fallback from
            // found().
            FoundMachine(
                device = found(ad).copy(name = classified.name ?: ""),
                kind = kind,
                sensor = MachineClassifier.sensorRole(classified),
            )
        }

    /** Find heart-rate straps. */
    fun heartRateStraps(): Flow<FoundDevice> =
        Scanner {
            filters { match { services = listOf(heartRateService) } }
        }.advertisements.map { found(it) }

    /** Find CORE sensors. */
    fun coreSensors(): Flow<FoundDevice> =
        Scanner {
            // Either service alone is enough, so current and legacy CORE sensors are both found.
            filters {
                match { services = listOf(coreTempService) }
                match { services = listOf(coreLegacyService) }
            }
        }.advertisements.map { a ->
            FoundDevice(
                id = a.identifier.toString(),
                name = a.name ?: a.peripheralName ?: "CORE",
                rssi = a.rssi,
                advertisement = a,
            )
        }

    /**
     * Any unnamed device is labelled "PM5", so callers outside PM5 discovery must replace this
     * name.
     */
    internal fun found(a: Advertisement) = FoundDevice(
        id = a.identifier.toString(),
        name = a.name ?: a.peripheralName ?: "PM5",
        rssi = a.rssi,
        advertisement = a,
    )
}
