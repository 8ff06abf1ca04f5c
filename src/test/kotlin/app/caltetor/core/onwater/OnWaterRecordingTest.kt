package app.caltetor.core.onwater

import app.caltetor.stubs.onwater.CtchRecordingFile
import app.caltetor.stubs.onwater.RowingBoatStandIn
import ctch.v1.ClockMap
import ctch.v1.Header
import ctch.v1.Record
import ctch.v1.Summary
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OnWaterRecordingTest {
    @Test
    fun readsACtchFileAndItsTornTail() {
        val file = CtchRecordingFile()
            .write(Record(header_ = Header(rower = byteArrayOf(0x0A, 0x1B).toByteString())))
            .write(Record(clock_map = ClockMap(kind = ClockMap.Kind.SESSION_TO_UTC, from_ref = 0, offset = 1_767_000_000_000_000, rate = 1.0)))
        // write also appends the summary to file, so file.bytes() below holds all three records,
        // while cut is a copy whose tail has been torn.
        val cut = file.write(Record(summary = Summary())).torn(3)

        val whole = CtchLog.read(file.bytes())!!
        assertTrue(whole.complete)
        assertEquals("0a1b", whole.rower)
        // The offset plus the 500 000 session value gives 1 767 000 000 500 000; read in
        // microseconds, that is 1 767 000 000 500 ms.
        assertEquals(1_767_000_000_500, whole.sessionToUtcMs(500_000))
        // The owner is MINE when the bytes given match the rower bytes stored in the header.
        assertEquals(CtchSessionOwner.MINE, whole.owner(byteArrayOf(0x0A, 0x1B)))

        val torn = CtchLog.read(cut)!!
        assertFalse(torn.complete)
        // Only the header and the clock map parse; the torn summary remains as leftover tail
        // bytes.
        assertEquals(2, torn.records.size)
        assertTrue(torn.tailBytes > 0)
    }

    @Test
    fun recordsStrokesAndDistanceOnThePhone() {
        val boat = RowingBoatStandIn(strokeRate = 30.0, speedMps = 4.5)
        val recorder = WaterRecorder(autoSplitMeters = 250.0)
        // Rows from 0 to 120, feeding every motion sample and position fix straight into the
        // recorder.
        boat.row(0.0, 120.0, { recorder.motion(it) }, { recorder.fix(it) })

        assertEquals(WaterState.ROWING, recorder.live.state)
        assertTrue("strokes: ${recorder.strokes.size}", recorder.strokes.size > 30)
        assertEquals(30.0, recorder.strokes.last().rate!!, 1.5)
        val rowed = recorder.live.distance
        // Distance must match 4.5 m/s times the recorder's own elapsed time to within 25 m.
        assertEquals(4.5 * recorder.live.elapsedSeconds, rowed, 25.0)
        assertTrue(recorder.laps.isNotEmpty())
        assertEquals(250.0, recorder.laps.first().distance, 10.0)
    }
}
