/*
 * Checks that an erg recorder splits a variable-interval program into its pieces. The first test
 * feeds FTMS rower frames through FtmsRecorder for two 100 m pieces with a 10 s rest between them.
 * It checks the resting state after the first piece, the two recorded work intervals and the final
 * Finished event. The second test feeds PM5 notifications to ErgRecorder and checks that
 * IntervalClock counts the second calorie piece down from its own start rather than from the
 * workout total.
 */
package app.caltetor.core.pm5

import app.caltetor.core.ftms.FtmsRecorder
import app.caltetor.core.ftms.FtmsRowerInput
import app.caltetor.core.ftms.RowerData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntervalRecordingTest {
    @Test
    fun runsTwoPiecesWithARestBetween() {
        val piece = Pm5Interval(null, "work", Pm5Unit.DISTANCE, 100, restSeconds = 10)
        val recorder = FtmsRecorder(Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(piece, piece)))
        val events = mutableListOf<ErgRecorder.Event>()
        var now = 0.0
        var meters = 0
        var strokes = 0
        // Each rowing frame adds 10 m and one stroke, while a resting frame keeps both totals and
        // sends a stroke rate of 0; either way the clock moves on 2.5 s.
        fun frame(row: Boolean) {
            if (row) { meters += 10; strokes++ }
            events += recorder.accept(now, FtmsRowerInput(RowerData(strokeRate = if (row) 24.0 else 0.0, strokeCount = strokes, totalDistance = meters, pace = 125, power = 180)))
            now += 2.5
        }
        // Eleven frames reach 110 m, past the first 100 m piece, so the recorder should be resting
        // by now.
        repeat(11) { frame(row = true) }
        val restingAfterFirst = recorder.live.resting
        // Five idle frames span 12.5 s, more than the piece's 10 s rest.
        repeat(5) { frame(row = false) }
        // Eleven more rowing frames bring the total to 220 m, enough to cover the second 100 m
        // piece.
        repeat(11) { frame(row = true) }

        assertTrue(restingAfterFirst)
        // Only intervals that covered distance count as work, so any zero-distance entries are
        // left out.
        val work = recorder.intervals.filter { it.distanceMeters > 0 }
        assertEquals(listOf(100.0, 100.0), work.map { it.distanceMeters })
        assertEquals(10, work.first().restSeconds)
        assertTrue(events.last() is ErgRecorder.Event.Finished)
        assertFalse(recorder.endedEarly())
    }

    @Test
    fun aCalorieIntervalCountsDownItsOwnCalories() {
        val piece = Pm5Interval(null, "work", Pm5Unit.CALORIES, 20, restSeconds = 60)
        val program = Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(piece, piece))
        val recorder = ErgRecorder(program)
        fun calories(total: Int) = Pm5Notification.AdditionalStatus2(0.0, 0, 150, total, 120.0, 150, 900, 0.0, 0)
        recorder.accept(60.0, calories(20))
        recorder.accept(60.0, Pm5Notification.SplitIntervalData(60.0, 250.0, 60.0, 250, 60, 0, 0, 1))
        recorder.accept(60.0, Pm5Notification.AdditionalSplitIntervalData(60.0, 24, null, null, 120.0, 20, 900, 4.2, 150, 120, 1, 1))
        // The running total of 25 calories minus the 20 of the finished first piece leaves 5 done
        // in the second piece, so 20 - 5 = 15 remain.
        recorder.accept(150.0, calories(25))

        val clock = IntervalClock.of(program, recorder.live)
        assertEquals(Pm5Unit.CALORIES, clock.unit)
        assertEquals(15.0, clock.value, 0.0)
    }
}
