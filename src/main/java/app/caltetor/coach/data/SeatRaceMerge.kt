package app.caltetor.coach.data

import kotlin.math.max

/**
 * Reconciles the race Android holds with the server's copy.
 */
object SeatRaceMerge {
    /**
     * The merged race after a mutation was applied and echoed back, with the
     * sent revision folded into the synced revision monotonically.
     */
    fun afterSync(local: SeatRaceDto, server: SeatRaceDto, sentRevision: Int): SeatRaceDto =
        merge(local, server).copy(
            syncedRevision = max(local.syncedRevision, sentRevision),
        )

    /** Reconcile with a refetch, deciding whose finishes survive. */
    fun refresh(local: SeatRaceDto?, server: SeatRaceDto): SeatRaceDto {
        if (local == null) return server
        // A dirty race goes through merge so its local edits survive. A clean race defers to the
        // server and keeps only device-side fields.
        return if (local.dirty) merge(local, server) else serverWins(local, server)
    }

    /**
     * The coach's edits survive, the server's outcomes beneath them.
     *
     * Local boats and pieces come first, taking ids and outcomes from their
     * server counterparts; those only the server knows are appended.
     */
    private fun merge(local: SeatRaceDto, server: SeatRaceDto): SeatRaceDto {
        val boats = local.boats.map { mine ->
            val theirs = server.boats.firstOrNull { it.matches(mine) } ?: return@map mine
            mine.copy(
                id = theirs.id ?: mine.id,
                coxName = mine.coxName ?: theirs.coxName,
            )
        } + server.boats.filter { theirs -> local.boats.none { theirs.matches(it) } }

        // Server-only pieces are appended after local ones, so the later sortedBy restores number
        // order.
        val pieces = local.pieces.map { mine ->
            val theirs = server.pieces.firstOrNull { it.matches(mine) } ?: return@map mine
            mine.copy(
                id = theirs.id ?: mine.id,
                timingSessionId = theirs.timingSessionId ?: mine.timingSessionId,
                startedAt = mine.startedAt ?: theirs.startedAt,
                lineups = if (mine.lineups.any { it.seats.isNotEmpty() }) {
                    // If any local lineup has seats, the local lineups are kept and only their
                    // sides are refreshed. Otherwise the server's lineups replace them whole.
                    withServerSides(mine.lineups, theirs.lineups)
                } else {
                    theirs.lineups
                },
                results = mine.results.ifEmpty { theirs.results },
            )
        } + server.pieces.filter { theirs -> local.pieces.none { theirs.matches(it) } }

        // Server-owned fields always overwrite local ones. The local swapPlan is used only when
        // the server's is empty. Athletes with the same id resolve to the server's entry.
        return local.copy(
            id = server.id ?: local.id,
            boats = boats,
            pieces = pieces.sortedBy { it.number },
            publishedAt = server.publishedAt,
            athletes = server.athletes + local.athletes.filter { a -> server.athletes.none { it.id == a.id } },
            readOnly = server.readOnly,
            ownerName = server.ownerName ?: local.ownerName,
            swapPlan = server.swapPlan.ifEmpty { local.swapPlan },
            score = server.score,
            pieceCount = server.pieceCount,
        )
    }

    /**
     * The server's race leads; this device keeps its piece refs, finish times,
     * timed results and sync bookkeeping, and athletes only it knows survive.
     */
    private fun serverWins(local: SeatRaceDto, server: SeatRaceDto): SeatRaceDto {
        val pieces = server.pieces.map { theirs ->
            val mine = local.pieces.firstOrNull { theirs.matches(it) } ?: return@map theirs
            theirs.copy(
                ref = mine.ref,
                finishedAt = mine.finishedAt,
                results = theirs.results.map { theirResult ->
                    val myResult = mine.result(theirResult.boatRef)
                    // Only results the server marks as "timing" take this device's times, and only
                    // when a local finish exists. The local startMs is copied even if it is null.
                    if (myResult?.finishMs != null && theirResult.source == "timing") {
                        theirResult.copy(startMs = myResult.startMs, finishMs = myResult.finishMs)
                    } else {
                        theirResult
                    }
                },
            )
        }
        // Grants and both revision counters stay local, so a refetch never moves the sync
        // bookkeeping.
        return server.copy(
            clientRef = local.clientRef,
            pieces = pieces,
            athletes = server.athletes + local.athletes.filter { a -> server.athletes.none { it.id == a.id } },
            grants = local.grants,
            revision = local.revision,
            syncedRevision = local.syncedRevision,
        )
    }

    /**
     * Local lineups, with each seat's side taken from the server wherever the
     * server has one for that seat position.
     */
    private fun withServerSides(
        local: List<SeatRaceLineupDto>,
        server: List<SeatRaceLineupDto>,
    ): List<SeatRaceLineupDto> = local.map { mine ->
        val theirs = server.firstOrNull { it.boatRef == mine.boatRef } ?: return@map mine
        mine.copy(
            seats = mine.seats.map { seat ->
                val side = theirs.seats.firstOrNull { it.seatPosition == seat.seatPosition && it.side != null }?.side
                if (side != null) seat.copy(side = side) else seat
            },
        )
    }

    /** Same id, when this side has one, or same ref. */
    private fun SeatRaceBoatDto.matches(other: SeatRaceBoatDto): Boolean =
        (id != null && id == other.id) || ref == other.ref

    /**
     * Ids are compared only when this piece has one. Otherwise matching falls back to equal refs.
     */
    private fun SeatRacePieceDto.matches(other: SeatRacePieceDto): Boolean =
        (id != null && id == other.id) || ref == other.ref
}
