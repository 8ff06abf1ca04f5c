package app.caltetor.coach.data

/**
 * The pure edit operations behind the seat race builder. No I/O, no UI: each
 * action takes the current [SeatRaceDto] and returns the next one.
 *
 * Athletes are always identified by their id, never by their name.
 */
object SeatRaceActions {

    /** The band a recorded stroke rate is clamped to. */
    const val MIN_RATE = 12
    const val MAX_RATE = 50

    /** The boat classes the builder offers. */
    val BOAT_CLASSES = listOf("2x", "4x", "4x+", "2-", "2+", "4-", "4+", "8+")

    /** A fresh series with one empty piece rooted on [firstLineups]. */
    fun newSeries(
        ref: String,
        name: String,
        eventDate: String,
        boatClass: String,
        distanceM: Int,
        rateCap: Int?,
        boats: List<SeatRaceBoatDto>,
        firstLineups: List<SeatRaceLineupDto>,
        names: List<SeatRaceAthleteDto>,
        pieceRef: String,
    ): SeatRaceDto {
        // For duplicate ids, the first occurrence is kept.
        val athletes = names.distinctBy { it.id }
        val base = SeatRaceDto(
            clientRef = ref,
            name = name,
            eventDate = eventDate,
            boatClass = boatClass,
            distanceM = distanceM,
            rateCap = rateCap,
            boats = boats,
            athletes = athletes,
        )
        // Sides are stamped against the base series, which has the boat class but no pieces passed
        // in.
        val stamped = firstLineups.map { lineup ->
            lineup.copy(seats = lineup.seats.map { withSide(base, lineup.boatRef, it) })
        }
        return base.copy(
            pieces = listOf(
                SeatRacePieceDto(ref = pieceRef, number = 1, distanceM = distanceM, lineups = stamped)
            ),
            revision = 1,
        )
    }

    /**
     * Put [athlete] in [boatRef]/[seatPosition] in the given piece, moving them
     * out of any seat they held and freeing the seat. Registers the athlete on
     * the crew if they are new to it.
     */
    fun setSeat(
        series: SeatRaceDto,
        pieceRef: String,
        boatRef: String,
        seatPosition: String,
        athlete: SeatRaceAthleteDto?,
    ): SeatRaceDto {
        // The athlete leaves every boat of the piece, so they can't hold two seats. With a null
        // athlete only the target seat is freed, though an empty lineup row may still be added.
        var next = updatePiece(series, pieceRef) { piece ->
            // Strip the athlete from wherever they sit, and anyone from the
            // target seat, then write them back.
            val stripped = piece.lineups.map { lineup ->
                lineup.copy(seats = lineup.seats.filterNot {
                    (lineup.boatRef == boatRef && it.seatPosition == seatPosition) ||
                        it.athleteId == athlete?.id
                })
            }.let { lines ->
                // Ensure the target boat has a lineup row to write into.
                if (lines.any { it.boatRef == boatRef }) lines
                else lines + SeatRaceLineupDto(boatRef = boatRef)
            }
            if (athlete == null) {
                piece.copy(lineups = stripped)
            } else {
                // The side is read from the series before this edit, so a recorded side for the
                // seat still applies.
                val seat = withSide(series, boatRef, SeatRaceSeatDto(athlete.id, seatPosition))
                val lineups = stripped.map { lineup ->
                    if (lineup.boatRef != boatRef) lineup
                    else lineup.copy(seats = lineup.seats + seat)
                }
                piece.copy(lineups = lineups)
            }
        }
        // Keep the crew list complete and current.
        if (athlete != null && next.athletes.none { it.id == athlete.id }) {
            next = next.copy(athletes = next.athletes + athlete)
        }
        return next
    }

    /** Set or clear a boat's cox. */
    fun setCox(series: SeatRaceDto, boatRef: String, cox: SeatRaceAthleteDto?): SeatRaceDto {
        // An unknown boatRef changes no boat but still bumps the revision.
        val boats = series.boats.map {
            if (it.ref != boatRef) it
            else it.copy(coxId = cox?.id, coxName = cox?.name)
        }
        return series.copy(boats = boats, revision = series.revision + 1)
    }

    /** Add another piece: copy the latest one, with the given swaps applied. */
    fun nextPiece(
        series: SeatRaceDto,
        swaps: List<PlannedSwapDto>,
        pieceRef: String,
    ): SeatRaceDto {
        // With no pieces the series comes back untouched, and the revision is not bumped.
        val previous = series.pieces.maxByOrNull { it.number } ?: return series
        // Track each athlete's boat + seat across the plan.
        var assignments = previous.lineups.flatMap { lineup ->
            lineup.seats.map { it.athleteId to (lineup.boatRef to it.seatPosition) }
        }.toMap().toMutableMap()
        // Swaps apply in order to the evolving map, so chained swaps compose. A swap naming anyone
        // absent from the previous piece is skipped.
        for (swap in swaps) {
            val aHome = assignments[swap.athleteA] ?: continue
            val bHome = assignments[swap.athleteB] ?: continue
            assignments[swap.athleteA] = bHome
            assignments[swap.athleteB] = aHome
        }
        // Only boats listed in series.boats get a lineup, so an assignment to any other boat ref
        // is dropped. Sides are re-stamped, and a recorded side for the seat still wins.
        val lineups = series.boats.map { boat ->
            val seats = assignments
                .filterValues { it.first == boat.ref }
                .map { (athleteId, ref) ->
                    withSide(series, boat.ref, SeatRaceSeatDto(athleteId, ref.second))
                }
                .sortedBy { seatOrder(it.seatPosition) }
            SeatRaceLineupDto(boatRef = boat.ref, seats = seats)
        }
        // Only the number, distance and start type carry over from the previous piece.
        val piece = SeatRacePieceDto(
            ref = pieceRef,
            number = previous.number + 1,
            distanceM = previous.distanceM,
            startType = previous.startType,
            lineups = lineups,
        )
        return series.copy(
            pieces = series.pieces + piece,
            revision = series.revision + 1,
        )
    }

    /** The planned swap waiting to be applied to the next piece, if any. */
    fun plannedSwap(series: SeatRaceDto): PlannedSwapDto? =
        series.swapPlan.getOrNull(series.pieces.size - 1)

    /**
     * The swaps that produced the *current* (last) piece from the piece
     * before it: each pair exchanged between two boats, read straight off
     * the lineups.
     */
    fun lastSwaps(series: SeatRaceDto): List<PlannedSwapDto> {
        // Pieces are ordered by number, not by list position.
        val pieces = series.pieces.sortedBy { it.number }
        if (pieces.size < 2) return emptyList()
        val before = pieces[pieces.size - 2]
        val after = pieces.last()
        val athletes = after.lineups.flatMap { lineup ->
            lineup.seats.map { it.athleteId }
        }
        // Athletes who were not seated in the previous piece are never candidates.
        val candidates = athletes.filter {
            before.boatOf(it) != null && before.boatOf(it) != after.boatOf(it)
        }
        val swaps = mutableListOf<PlannedSwapDto>()
        val used = mutableSetOf<String>()
        for (a in candidates) {
            if (a in used) continue
            // Pairing is greedy and needs each athlete to have taken the other's previous boat. A
            // three-boat rotation therefore yields no swap.
            val b = candidates.firstOrNull { other ->
                other != a && other !in used &&
                    before.boatOf(other) == after.boatOf(a) &&
                    after.boatOf(other) == before.boatOf(a)
            } ?: continue
            swaps += PlannedSwapDto(a, b)
            used += a
            used += b
        }
        return swaps
    }

    /**
     * The athletes [athleteId] may swap with: everyone in the latest piece's
     * other boats, narrowed to the athlete's side when both sides are known.
     */
    fun swapCandidates(series: SeatRaceDto, athleteId: String): List<String> {
        val curr = series.pieces.maxByOrNull { it.number } ?: return emptyList()
        // An athlete absent from the latest piece has no candidates.
        val fromBoat = curr.boatOf(athleteId) ?: return emptyList()
        // An unknown side on either seat disables the side filter for that pair.
        val fromSide = curr.lineup(fromBoat).firstOrNull { it.athleteId == athleteId }?.side
        return curr.lineups
            .filter { it.boatRef != fromBoat }
            .flatMap { it.seats }
            .filter { seat ->
                fromSide == null || seat.side == null || seat.side == fromSide
            }
            .map { it.athleteId }
    }

    // -- result capture -----------------------------------------------------

    /** Stamp the piece's start time on [startedAt], unless it has already started. */
    fun start(series: SeatRaceDto, pieceRef: String, startedAt: String): SeatRaceDto =
        updatePiece(series, pieceRef) { piece ->
            if (piece.startedAt != null) piece else piece.copy(startedAt = startedAt)
        }

    /** Stamp the piece's finish time on [finishedAt]. */
    fun stop(series: SeatRaceDto, pieceRef: String, finishedAt: String): SeatRaceDto =
        updatePiece(series, pieceRef) { piece ->
            piece.copy(finishedAt = finishedAt)
        }

    /** Capture [boatRef]'s start at [ms]. */
    fun tapStart(series: SeatRaceDto, pieceRef: String, boatRef: String, ms: Long): SeatRaceDto =
        updateResult(series, pieceRef, boatRef) {
            // A tap switches the result back to "timing", overriding a manual time.
            it.copy(startMs = ms, source = "timing")
        }

    /** Capture [boatRef]'s finish at [ms]. */
    fun tapFinish(series: SeatRaceDto, pieceRef: String, boatRef: String, ms: Long): SeatRaceDto =
        updateResult(series, pieceRef, boatRef) {
            it.copy(finishMs = ms, source = "timing")
        }

    /** Clear the boat's finish tap. */
    fun clearFinish(series: SeatRaceDto, pieceRef: String, boatRef: String): SeatRaceDto =
        updateResult(series, pieceRef, boatRef) { it.copy(finishMs = null) }

    /** Type a finish time instead of tapping timing for this boat. */
    fun setManualTime(
        series: SeatRaceDto,
        pieceRef: String,
        boatRef: String,
        elapsedMs: Long?,
    ): SeatRaceDto = updateResult(series, pieceRef, boatRef) {
        // Both taps are cleared so elapsed time comes only from the typed value.
        it.copy(source = "manual", startMs = null, finishMs = null, elapsedMs = elapsedMs)
    }

    /** Record the rate the boat passed the line at, clamped to the rowable band. */
    fun setRate(series: SeatRaceDto, pieceRef: String, boatRef: String, rate: Int?): SeatRaceDto =
        updateResult(series, pieceRef, boatRef) {
            // For example, 55 is stored as 50 and 8 as 12; null clears the rate.
            it.copy(strokeRate = rate?.coerceIn(MIN_RATE, MAX_RATE))
        }

    /** Per-piece cue note, e.g. "2-count 1, up half a length". A blank note clears it. */
    fun setNote(series: SeatRaceDto, pieceRef: String, note: String): SeatRaceDto =
        updatePiece(series, pieceRef) { piece ->
            piece.copy(note = note.ifBlank { null })
        }

    // -- piece meta ---------------------------------------------------------

    /**
     * Change the piece's start. Locked once the piece has been started, so a
     * late edit can't rewrite the conditions already rowed.
     */
    fun setStartType(series: SeatRaceDto, pieceRef: String, startType: String): SeatRaceDto =
        updatePiece(series, pieceRef) { piece ->
            if (piece.startedAt != null) piece else piece.copy(startType = startType)
        }

    /** Set the series' visibility. */
    fun setVisibility(series: SeatRaceDto, visibility: String): SeatRaceDto =
        series.copy(visibility = visibility, revision = series.revision + 1)

    // -- internals ----------------------------------------------------------

    /**
     * The side of the boat (port or starboard) a seat is on. Sculling classes
     * carry none.
     *
     * A side already recorded for that seat of the boat in any piece wins;
     * otherwise it is guessed by parity: seats an even distance from stroke
     * are port, the others starboard.
     */
    fun sideOf(series: SeatRaceDto, boatRef: String, seatPosition: String): String? {
        // Any class containing 'x' ("2x", "4x", "4x+") is sculling and never gets a side.
        if (series.boatClass.contains('x')) return null
        // A side recorded in an earlier piece overrides parity, so a manual side sticks across
        // pieces. The first piece in list order with a side for this seat wins.
        series.pieces
            .flatMap { it.lineup(boatRef) }
            .firstOrNull { it.seatPosition == seatPosition && it.side != null }
            ?.side?.let { return it }
        val crewSize = series.boatClass
            .takeWhile { it.isDigit() }
            .toIntOrNull() ?: return null
        // A seat that is neither "bow", "stroke" nor a number gets no side.
        val index = when (seatPosition) {
            "bow" -> 1
            "stroke" -> crewSize
            else -> seatPosition.toIntOrNull() ?: return null
        }
        // Example for 8+: stroke (index 8) gives (8 - 8) % 2 = 0, so port; seat 7 is starboard,
        // and bow (index 1) gives 7, so starboard. Coxed classes parse the same way, since "4+"
        // reads as 4.
        val strokeSideForEven = (crewSize - index) % 2 == 0
        return if (strokeSideForEven) "port" else "starboard"
    }

    /** Seat 1 (bow) first, stroke last. */
    fun seatOrder(seatPosition: String): Int = when (seatPosition) {
        "bow" -> 1
        "stroke" -> 100
        else -> seatPosition.toIntOrNull() ?: 50
    }

    private fun withSide(series: SeatRaceDto, boatRef: String, seat: SeatRaceSeatDto): SeatRaceSeatDto =
        seat.copy(side = sideOf(series, boatRef, seat.seatPosition))

    /**
     * The revision bumps on every call, even when no piece matches pieceRef or the change returns
     * the piece unchanged.
     */
    private fun updatePiece(
        series: SeatRaceDto,
        pieceRef: String,
        change: (SeatRacePieceDto) -> SeatRacePieceDto,
    ): SeatRaceDto = series.copy(
        pieces = series.pieces.map { if (it.ref == pieceRef) change(it) else it },
        revision = series.revision + 1,
    )

    private fun updateResult(
        series: SeatRaceDto,
        pieceRef: String,
        boatRef: String,
        change: (SeatRaceResultDto) -> SeatRaceResultDto,
    ): SeatRaceDto = updatePiece(series, pieceRef) { piece ->
        val current = piece.result(boatRef) ?: SeatRaceResultDto(boatRef, source = "timing")
        // The changed result is re-added at the end, so results end up in edit order.
        piece.copy(
            results = piece.results.filterNot { it.boatRef == boatRef } + change(current)
        )
    }
}
