/*
 * Scans for controllers whose advertised name fits a known prefix, then drives one controller over
 * Kable. connect() picks the first known service the peripheral offers and starts two collectors
 * on its notify characteristics. One collector feeds handshake replies to the session; the other
 * feeds events to it, and both can finish the shared ready signal. The handshake write goes out
 * only once the first subscription is confirmed, and a plaintext offer follows if no handshake
 * finishes in time. disconnect() stops the collectors and resets the session so the link can
 * connect again.
 */
package app.caltetor.core.ble

import app.caltetor.core.controllers.ControllerEvent
import app.caltetor.core.controllers.ZwiftUuids
import com.juul.kable.Filter
import com.juul.kable.Scanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.caltetor.core.controllers.ControllerCrypto
import app.caltetor.core.controllers.ZwiftSession
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

private const val ZWIFT_COMPANY_ID = 0x094A

fun BleScanning.zwiftControllers(): Flow<FoundDevice> {
    // Lives as long as the returned flow and gains one entry per peripheral id seen.
    val logged = LinkedHashMap<String, String?>()
    val scanner = Scanner {
        filters {
            // Each prefix gets its own match block, so a name that fits any one prefix passes the
            // scan.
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
            val data = runCatching { peripheral.manufacturerData(ZWIFT_COMPANY_ID) }.getOrNull()
            // Each byte is masked and padded to two digits, so -1 gives "ff" and 5 gives "05".
            val hex = data?.joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }
            // The containsKey check matters because hex can be null: a first advert without data
            // would otherwise match the missing entry and go unlogged.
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

/** BLE transport for a Zwift Click remote. Kable handles the link; [ZwiftSession] handles the protocol. */
@Suppress("OPT_IN_USAGE")
class ZwiftControllerLink(
    device: FoundDevice,
    crypto: ControllerCrypto,
) {
    val id: String = device.id

    val name: String = device.name

    private val peripheral: Peripheral = blePeripheral(device.advertisement)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Stays null until connect() finds a service; characteristicFor needs it.
     */
    private var service: Uuid? = null

    /** Authentication state machine; inspect [mode] for the mode actually negotiated. */
    private val session = ZwiftSession(crypto)

    /** Decoded controller events. */
    private val decoded = MutableSharedFlow<ControllerEvent>(
        replay = 0,
        extraBufferCapacity = 64,
    )

    /** Raw notifications. */
    private val notifications = MutableSharedFlow<ControllerNotification>(
        replay = 0,
        extraBufferCapacity = 64,
    )

    /** Live state of the underlying connection so the UI can reflect it. */
    val state: StateFlow<State> = peripheral.state

    /** Security mode in effect. */
    val mode: ZwiftSession.Mode? get() = session.mode

    /** Throws on failure and leaves the peripheral disconnected. */
    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }

        val services = peripheral.services.value.orEmpty()
        // The match compares lowercased strings, so SERVICES entries must be lowercase to be
        // found.
        val found = services.map { it.serviceUuid.toString().lowercase() }
        // When the peripheral offers several known services, the one listed first in SERVICES
        // wins.
        val serviceUuid = ZwiftUuids.SERVICES.firstOrNull { it in found }
            ?: run {
                peripheral.disconnect()
                throw ControllerServiceMissingException()
            }
        service = Uuid.parse(serviceUuid)

        // Either collector may complete this; any later complete() call has no effect.
        val ready = CompletableDeferred<Unit>()
        val subscribed = CompletableDeferred<Unit>()

        // Listen on both characteristics; UNDISPATCHED starts collecting right away.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The callback runs once the subscription is active, and connect() waits on it before
            // writing.
            peripheral.observe(characteristicFor("00000004-19ca-4651-86e5-fa29dcdd09d1"), { subscribed.complete(Unit) })
                .collect { bytes ->
                    notifications.emit(ControllerNotification("00000004-19ca-4651-86e5-fa29dcdd09d1", bytes))
                    // Returns true once the sync replies finish the handshake.
                    val complete = session.onSyncTx(bytes)
                    if (complete) ready.complete(Unit)
                }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            peripheral.observe(characteristicFor("00000002-19ca-4651-86e5-fa29dcdd09d1"))
                .collect { bytes ->
                    notifications.emit(ControllerNotification("00000002-19ca-4651-86e5-fa29dcdd09d1", bytes))
                    // Only notifications that decode to an event reach events().
                    session.onAsync(bytes)?.let { decoded.emit(it) }
                    if (session.ready) ready.complete(Unit)
                }
        }

        try {
            // Wait until the notification subscription is in place.
            withTimeout(CONNECT_TIMEOUT_MS) { subscribed.await() }

            // The start message is written only after the subscription exists, so its reply cannot
            // arrive unheard.
            write(session.start())
        } catch (e: Throwable) {
            // Cancels both collectors and resets the session before rethrowing.
            disconnect()
            throw e
        }

        // Offer plaintext only when the handshake did not complete in time.
        if (withTimeoutOrNull(6_000L) { ready.await() } != null) return
        // Worst case is 6 s for the handshake, then 4 s after the plaintext offer, which is 10 s
        // before the handshake exception.
        write(session.plainFallback())
        if (withTimeoutOrNull(PLAIN_TIMEOUT_MS) { ready.await() } != null) return

        disconnect()
        throw ControllerHandshakeException()
    }

    /**
     * With no replay, subscribers see only events emitted after they subscribe.
     */
    fun events(): Flow<ControllerEvent> = decoded.asSharedFlow()

    fun raw(): Flow<ControllerNotification> = notifications.asSharedFlow()

    /** Battery level, or null when it cannot be read. */
    suspend fun battery(): Int? =
        runCatching {
            // Reads only the first byte. Masking turns a byte stored as -1 into 255, and an empty
            // or failed read gives null.
            peripheral.read(
                characteristicOf(
                    Uuid.parse(BATTERY_SERVICE),
                    Uuid.parse(BATTERY_LEVEL),
                ),
            )
        }.getOrNull()?.firstOrNull()?.toInt()?.and(0xFF)

    /** Firmware revision, or null when it cannot be read. */
    suspend fun firmware(): String? =
        runCatching {
            peripheral.read(
                characteristicOf(
                    Uuid.parse(DEVICE_INFO_SERVICE),
                    Uuid.parse(FIRMWARE_REVISION),
                ),
            )
        }.getOrNull()?.decodeToString()?.substringBefore('\u0000')?.trim()?.ifEmpty { null }

    /** Writes the session's vibrate command, if it has one. */
    suspend fun vibrate() {
        session.vibrate()?.let { write(it) }
    }

    suspend fun disconnect() {
        // cancelChildren rather than cancel keeps the scope usable for a later connect().
        scope.coroutineContext.cancelChildren()
        // Resetting the session makes the next connect() start a fresh handshake.
        session.reset()
        // Any error from the peripheral disconnect is swallowed.
        runCatching { peripheral.disconnect() }
    }

    private suspend fun write(payload: ByteArray) {
        peripheral.write(characteristicFor("00000003-19ca-4651-86e5-fa29dcdd09d1"), payload, WriteType.WithoutResponse)
    }

    private fun characteristicFor(uuid: String): Characteristic {
        // Throws IllegalStateException if no service has been resolved yet.
        val service = service ?: error("not connected")
        return characteristicOf(service, Uuid.parse(uuid))
    }

    private companion object {
        /**
         * Applies separately to the connect itself and to the subscription wait.
         */
        const val CONNECT_TIMEOUT_MS = 20_000L

        const val PLAIN_TIMEOUT_MS = 4_000L

        const val BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb"
        const val BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb"
        const val DEVICE_INFO_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb"
        const val FIRMWARE_REVISION = "00002a26-0000-1000-8000-00805f9b34fb"
    }
}
