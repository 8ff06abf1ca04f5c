/*
 * Checks the two ways a local seat race merges with the server's copy. `afterSync` takes server
 * ids and extra server pieces but keeps local results and marks the race clean only up to the sent
 * revision. `refresh` of a clean race takes the server's fields but keeps local refs and timed
 * finishes, unless the server's time was entered manually. The helpers build two-boatless races
 * whose pieces hold one result for boat A.
 */
package app.caltetor.coach.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** A seat race merges with the server's copy: local edits survive a sync, a clean race defers to the server. */
class SeatRaceMergeTest {
    /**
     * Every race shares the client ref `sr1`, so local and server copies match as the same race.
     */
    private fun race(
        pieces: List<SeatRacePieceDto>,
        id: String? = null,
        revision: Int = 0,
        synced: Int = 0,
    ) = SeatRaceDto(
        id = id, clientRef = "sr1", name = "Trial", eventDate = "2026-05-01", boatClass = "2-",
        distanceM = 500, pieces = pieces, revision = revision, syncedRevision = synced,
    )

    /**
     * Each piece has one result, for boat A, with the given finish time and source.
     */
    private fun piece(id: String?, ref: String, finish: Long?, source: String = "timing", number: Int = 1) =
        SeatRacePieceDto(
            id = id, ref = ref, number = number, distanceM = 500,
            results = listOf(SeatRaceResultDto(boatRef = "A", source = source, startMs = 0, finishMs = finish)),
        )

    @Test
    fun syncKeepsLocalEditsTakesServerIdsAndAppendsServerPieces() {
        // Local revision 4 with 1 synced means edits were made; the piece has no server id yet.
        val local = race(listOf(piece(null, "p1", finish = 95_000)), revision = 4, synced = 1)
        val server = race(
            listOf(piece("s-p1", "p1", finish = null), piece("s-p2", "p2", finish = 99_000, number = 2)),
            id = "srv-1",
            revision = 0,
        )

        // Revision 3 was sent, so `syncedRevision` becomes 3 and revision 4 stays ahead of it.
        val merged = SeatRaceMerge.afterSync(local, server, sentRevision = 3)

        assertEquals("srv-1", merged.id)
        // Piece `p1` takes its server id by ref, and server-only piece `p2` is appended after it.
        assertEquals(listOf("s-p1", "s-p2"), merged.pieces.map { it.id })
        // The local 95,000 ms finish wins over the server's empty finish.
        assertEquals(95_000L, merged.pieces[0].result("A")?.finishMs)
        // The edit made after the sent revision (4 > 3) stays dirty.
        assertEquals(3, merged.syncedRevision)
        assertEquals(true, merged.dirty)
    }

    @Test
    fun refreshOfCleanRaceFollowsServerButKeepsLocalTimedFinishes() {
        // Revision equals synced revision (2 and 2), so the race counts as clean and refresh may
        // follow the server.
        val local = race(listOf(piece("s-p1", "local-ref", finish = 95_000)), id = "srv-1", revision = 2, synced = 2)
        val server = race(
            listOf(
                piece("s-p1", "server-ref", finish = 97_000).copy(note = "windy"),
            ),
            id = "srv-1",
        )

        // Pieces are matched by id `s-p1`, since the refs differ.
        val merged = SeatRaceMerge.refresh(local, server)

        assertEquals("windy", merged.pieces.single().note)
        assertEquals("local-ref", merged.pieces.single().ref)
        // A timed local finish of 95,000 is kept over the server's 97,000.
        assertEquals(95_000L, merged.pieces.single().result("A")?.finishMs)
        // The local revision is kept at 2 rather than taking the server's 0.
        assertEquals(2, merged.revision)
    }

    @Test
    fun refreshKeepsServerManualTimes() {
        val local = race(listOf(piece("s-p1", "p1", finish = 95_000)), id = "srv-1", revision = 1, synced = 1)
        // The server's result is manual, so its 97,000 replaces the local timed 95,000.
        val server = race(listOf(piece("s-p1", "p1", finish = 97_000, source = "manual")), id = "srv-1")

        assertEquals(97_000L, SeatRaceMerge.refresh(local, server).pieces.single().result("A")?.finishMs)
    }
}
