package app.caltetor.core.ble

import app.caltetor.core.lactate.LactateRecord
import app.caltetor.core.lactate.LactateScout
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Reads the measurement memory of a Lactate Scout over BLE.
 */
class LactateScoutLink(device: FoundDevice) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val peripheral: Peripheral = peripheralWithMtu(device.advertisement, MTU)

    /** Device identifier. */
    val id: String = device.id

    /** Device name. */
    val name: String = device.name

    val state: StateFlow<State> = peripheral.state

    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
    }

    @OptIn(ExperimentalUuidApi::class)
    private fun ch(uuid: String): Characteristic =
        characteristicOf(Uuid.parse("557abcf8-8774-bd90-e54a-71316cd57509"), Uuid.parse(uuid))

    /**
     * Read every record off the kit, page by page, from the last page down to
     * the first. Subscribes to the page offset notifications first, then writes
     * 0x00, reads the page count and for each page writes its index, waits for
     * the announced offset and reads the page data.
     */
    suspend fun readMemory(onPage: (done: Int, total: Int) -> Unit = { _, _ -> }): List<LactateRecord> {
        // Unlimited capacity, so the collector never suspends on send and offsets announced before
        // this side waits for them stay buffered.
        val newOffsets = Channel<Int>(Channel.UNLIMITED)
        // Capacity 1 lets trySend in onSubscription succeed with no receiver waiting yet; any
        // further signal is dropped.
        val ready = Channel<Unit>(1)
        // Started undispatched so observe is called before this function waits on ready.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            peripheral.observe(
                ch("557abcf8-8774-bd90-e54a-7131142c7509"),
                onSubscription = { ready.trySend(Unit) },
            ).collect { newOffsets.send(LactateScout.u16(it)) }
        }
        try {
            // Every write waits until the notification subscription is active.
            withTimeout(CONNECT_TIMEOUT_MS) { ready.receive() }

            peripheral.write(ch("557abcf8-8774-bd90-e54a-7131112c7509"), byteArrayOf(0x00), WriteType.WithResponse)
            val count = LactateScout.u16(peripheral.read(ch("557abcf8-8774-bd90-e54a-7131122c7509")))

            val records = mutableListOf<LactateRecord>()
            // A count of 0 runs no iteration and returns an empty list.
            for (index in count - 1 downTo 0) {
                peripheral.write(ch("557abcf8-8774-bd90-e54a-7131132c7509"), LactateScout.pageIndex(index), WriteType.WithResponse)
                // The kit must announce this page's offset before the data is read;
                // the wait is bounded so a stalled kit times out instead of hanging.
                withTimeout(PAGE_TIMEOUT_MS) {
                    // Offsets that do not match this index, such as stale or repeated ones, are
                    // discarded.
                    do { val off = newOffsets.receive() } while (off != index)
                }
                val block = peripheral.read(ch("557abcf8-8774-bd90-e54a-7131152c7509"))
                records += LactateScout.parsePage(block)
                // Done counts pages read: with count 5, index 4 reports 1 of 5 and index 0 reports 5
                // of 5.
                onPage(count - index, count)
            }
            return records
        } finally {
            job.cancel()
        }
    }

    suspend fun disconnect() {
        // Cancelling the scope's children also stops the notification collector started in readMemory.
        scope.coroutineContext.cancelChildren()
        peripheral.disconnect()
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        // Per-page wait for the kit to announce a page offset.
        const val PAGE_TIMEOUT_MS = 10_000L
        const val MTU = 247
    }
}
