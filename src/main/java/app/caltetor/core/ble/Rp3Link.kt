package app.caltetor.core.ble

import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * BLE link to one RP3 device. [connect] adds a hard timeout to Kable's connect and
 * turns any failure into [Rp3BusyException].
 */
class Rp3Link(device: FoundDevice) {
    internal val peripheral: Peripheral = blePeripheral(device.advertisement)
    private val pulses = characteristicOf(
        service = Uuid.parse("00001816-0000-1000-8000-00805f9b34fb"),
        characteristic = Uuid.parse("00002a5b-0000-1000-8000-00805f9b34fb"),
    )

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    /**
     * One connect attempt bounded to [CONNECT_TIMEOUT_MS]. A single attempt, not a retry
     * loop: [keepConnected] owns the disconnect-retry loop. Any failure, including the
     * timeout, is rethrown as [Rp3BusyException].
     */
    suspend fun connect() {
        try {
            // withTimeout throws TimeoutCancellationException, a CancellationException, so it is
            // caught first and turned into Rp3BusyException; the caller's own cancellation passes.
            withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        } catch (e: TimeoutCancellationException) {
            throw Rp3BusyException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Rp3BusyException(e)
        }
    }

    /**
     * Reconnect loop: whenever the link turns Disconnected, keep making bounded connect
     * attempts, [RETRY_MS] apart, until it is no longer Disconnected.
     *
     * The loop waits out one full attempt before re-reading state.
     */
    fun keepConnected(scope: CoroutineScope): Job = scope.launch {
        // StateFlow replays its current value, so a link already Disconnected at launch starts
        // retrying at once. While the loop runs, further states are conflated rather than queued.
        peripheral.state.filterIsInstance<State.Disconnected>().collect {
            while (peripheral.state.value is State.Disconnected) {
                // Worst case, attempts start 23 s apart: a full 20 s timeout plus the 3 s pause.
                runCatching { withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() } } // single attempt; a failure leaves Disconnected
                if (peripheral.state.value is State.Disconnected) {
                    delay(RETRY_MS)
                }
            }
        }
    }

    fun notifications(): Flow<RawNotification> = peripheral.observe(pulses).map {
        // This string must match the characteristic UUID in pulses.
        RawNotification("00002a5b-0000-1000-8000-00805f9b34fb", it)
    }

    suspend fun disconnect() = peripheral.disconnect()

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val RETRY_MS = 3_000L
    }
}
