package app.caltetor.core.ble

import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.Pm5Uuids
import app.caltetor.core.pm5.WorkoutType
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.Pm5StandIn
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Pm5LinkTest {
    private val pm5 = Pm5StandIn()

    private suspend fun connected(): Pm5Link = kotlinx.coroutines.coroutineScope {
        BleHost.ready()
        pm5.start()
        val scan = async { BleScanning.pm5s().first() }
        pm5.advertise()
        // Starts the scan before advertising so the advertisement is not missed, then connects
        // within ten seconds.
        Pm5Link(withTimeout(5_000) { scan.await() }).also { withTimeout(10_000) { it.connect() } }
    }

    @Test
    fun streamsStrokesIntoTheRecorder() = runBlocking {
        val link = connected()
        assertEquals("430000001", link.info().serial)
        val recorder = ErgRecorder(null)
        val job = launch { link.notifications().collect { recorder.accept(pm5.elapsed, it) } }
        // Strokes sent before these subscriptions exist could be lost, so all six characteristics
        // are awaited first.
        pm5.awaitSubscribed(Pm5Uuids.GENERAL_STATUS, Pm5Uuids.ADDITIONAL_STATUS_1, Pm5Uuids.STROKE_DATA, Pm5Uuids.ADDITIONAL_STROKE_DATA)
        pm5.awaitSubscribed(Pm5Uuids.SPLIT_INTERVAL_DATA, Pm5Uuids.ADDITIONAL_SPLIT_INTERVAL_DATA)
        // Three strokes, each 2.5 s and 10 m at 200 W and rate 24, so distances reach 10, 20 and
        // 30 m.
        repeat(3) { pm5.stroke(2.5, 10.0, 200, 24); delay(20) }
        pm5.split(averageRate = 24, watts = 200)
        withTimeout(5_000) { while (recorder.intervals.isEmpty()) delay(10) }
        job.cancel()
        link.disconnect()

        assertEquals(listOf(10.0, 20.0, 30.0), recorder.strokes.map { it.distanceMeters })
        assertEquals(200, recorder.strokes.last().watts)
        assertEquals(125.0, recorder.live.paceSeconds!!, 1e-9)
        assertEquals(1.4, recorder.strokes.last().driveLengthMeters, 1e-9)
        val split = recorder.intervals.single()
        assertEquals(30.0, split.distanceMeters, 1e-9)
        // 3 × 2.5 s = 7.5 s over 30 m, which is 7.5 / 30 × 500 = 125 s per 500 m.
        assertEquals(7.5, split.elapsedSeconds, 1e-9)
        assertEquals(125.0, split.averagePaceSeconds, 1e-9)
        // No heart rate was sent, so the split has none.
        assertEquals(null, split.averageHeartRate)
    }

    @Test
    fun setsAWorkoutAndRaces() = runBlocking {
        val link = connected()
        link.program(
            Pm5Program(WorkoutType.FIXED_DISTANCE, "rower",
                intervals = listOf(Pm5Interval(null, "work", Pm5Unit.DISTANCE, 2000, null, paceSeconds = 110.0))),
        )
        assertArrayEquals(byteArrayOf(3), pm5.programmed.first { it.first == 0x01 }.second)
        assertArrayEquals(byteArrayOf(0, 0, 0x2A, 0xF8.toByte()), pm5.programmed.first { it.first == 0x06 }.second)
        assertTrue(pm5.workoutReady)

        pm5.stroke(3.0, 12.0, 180, 22)
        // The race reads through the link's exchange, sampling the state the stroke just set.
        val sample = Pm5Race(link::exchange).sample()!!
        link.disconnect()
        assertEquals(12.0, sample.distanceMeters, 1e-9)
        assertEquals(3000L, sample.timeMs)
        // 3 s over 12 m is 125 s per 500 m, which is 12500 in hundredths of a second.
        assertEquals(12500, sample.avgSplitCs)
    }
}
