/*
 * Checks BoatGaps on synthetic GPS tracks laid along one meridian. Boats are ranked by the
 * distance they have rowed, and each boat gets its gap to the leader in metres and in seconds. A
 * boat within a small margin of the one ahead is marked level, and a boat heading back gets no
 * position. trim keeps only the fixes that fall within the last ten minutes.
 */
package app.caltetor.core.onwater

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BoatGapsTest {
    // Boats row north along one meridian; ~0.0001° latitude is 11.1 m.
    private fun track(vararg fixes: Pair<Long, Double>, north: Boolean = true) =
        fixes.map { (ms, d) -> BoatPoint(ms, 52.0 + (if (north) d else -d) / 111_195.0, 13.0, d) }

    @Test fun `boats are placed by distance with gaps in metres and seconds`() {
        val gaps = BoatGaps.compute(
            mapOf(
                "lead" to track(0L to 0.0, 10_000L to 50.0, 20_000L to 100.0),
                "second" to track(0L to 0.0, 20_000L to 75.0),
                "level" to track(0L to 0.0, 20_000L to 74.0),
                "home" to track(0L to 300.0, 20_000L to 340.0, north = false),
                "silent" to emptyList(),
            ),
        )
        // The boat with no fixes is left out, so only four boats are ranked.
        assertEquals(listOf("lead", "second", "level", "home"), gaps.map { it.id })
        val second = gaps[1]
        assertEquals(2, second.position)
        assertEquals(25.0, second.metresToLeader!!, 1e-9)
        // The leader passed 75 m at 15 s, the second boat got there at 20 s.
        assertEquals(5.0, second.secondsToLeader!!, 1e-9)
        // At 74 m, one metre behind the second boat, this boat counts as level.
        assertTrue(gaps[2].level)
        assertNull(gaps[3].position)
        assertTrue(gaps[3].rowingBack)
    }

    @Test fun `trim keeps the last ten minutes`() {
        val t = track(0L to 0.0, 60_000L to 10.0, 660_000L to 20.0)
        // The newest fix is at 660 000 ms, so the ten-minute window starts at 60 000 ms; that fix
        // is kept on the boundary and the fix at 0 is dropped.
        assertEquals(listOf(60_000L, 660_000L), BoatGaps.trim(t).map { it.fixMs })
    }
}
