package app.caltetor.core.ble

import app.caltetor.core.lactate.StepPhase
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.LactateScoutStandIn
import app.caltetor.stubs.ble.LactateScoutStandIn.Measurement
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LactateScoutLinkTest {
    @Test
    fun readsEveryPageOfTheMeter() = runBlocking {
        BleHost.ready()
        val meter = LactateScoutStandIn()
        // 17 readings fill one page and two slots of the next.
        meter.store(*Array(17) { Measurement(it + 1, 12 + it, 2026, 5, 3, 9, it, flags = 0x20, heartRate = 150) })
        // An impossible date (month 13) is dropped, not the whole page.
        meter.store(Measurement(18, 30, 2026, 13, 3, 9, 0))
        meter.start()

        val scan = async { LactateScoutScanning.scouts().first() }
        meter.advertise()
        val found = withTimeout(5_000) { scan.await() }
        val link = LactateScoutLink(found)
        withTimeout(10_000) { link.connect() }
        val progress = mutableListOf<Pair<Int, Int>>()
        // The callback receives pages done and pages total, and is called once per page read.
        val records = withTimeout(10_000) { link.readMemory { done, total -> progress += done to total } }
        link.disconnect()

        // 18 stored readings span two pages, so progress reports 1 of 2, then 2 of 2.
        assertEquals(listOf(1 to 2, 2 to 2), progress)
        val byId = records.associateBy { it.id }
        // 18 were stored, but the one with month 13 is dropped, leaving 17 distinct ids.
        assertEquals(17, byId.size)
        // Id 17 was stored with a lactate value of 12 + 16 = 28 and reads back as 2.8.
        assertEquals(2.8, byId.getValue(17).lactate, 1e-9)
        assertEquals(StepPhase.Load, byId.getValue(17).phase)
        // Id 17's seventh constructor argument, 16, comes back as the minute of its timestamp.
        assertEquals(16, byId.getValue(17).at.minute)
    }
}
