package app.caltetor.coach.data

import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.seat_race.Boat
import app.caltetor.proto.v1.seat_race.Lineup
import app.caltetor.proto.v1.seat_race.Piece
import app.caltetor.proto.v1.seat_race.PieceFlags
import app.caltetor.proto.v1.seat_race.PieceMargin
import app.caltetor.proto.v1.seat_race.PlannedSwap
import app.caltetor.proto.v1.seat_race.Result
import app.caltetor.proto.v1.seat_race.Seat
import app.caltetor.proto.v1.seat_race.SeatRace
import app.caltetor.proto.v1.seat_race.SeatRaceAthlete
import app.caltetor.proto.v1.seat_race.SeatRaceList
import app.caltetor.proto.v1.seat_race.SeatRaceScore
import app.caltetor.proto.v1.seat_race.SeatRaceSync
import app.caltetor.proto.v1.seat_race.SwapScore
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Typed client for the coach seat-race endpoints (`/api/v1/coach/seat-races`).
 * Requests and responses are exchanged as raw protobuf bytes.
 */
class SeatRaceApi(private val client: HttpClient) {

    /** The caller's seat-race comparisons. */
    suspend fun list(): SeatRaceListDto {
        return SeatRaceList.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/seat-races") { proto() } }
        ).toDto()
    }

    /** One seat-race comparison by its id. */
    suspend fun seatRace(id: String): SeatRaceDto {
        return SeatRace.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/seat-races/$id") { proto() } }
        ).toDto()
    }

    /** Pushes [series] to the server and returns the stored comparison. */
    suspend fun sync(series: SeatRaceDto): SeatRaceDto {
        // The returned value is decoded from the server's response, so it can differ from series.
        return SeatRace.ADAPTER.decode(
            protobuf {
                client.post {
                    method = HttpMethod.Post
                    url("/api/v1/coach/seat-races/sync")
                    proto()
                    contentType(SEAT_RACE_PROTOBUF)
                    // The body is the sync message built from series, not series itself.
                    setBody(series.toSync().encode())
                }
            }
        ).toDto()
    }

    /**
     * Every request asks for the seat-race protobuf type, because each response body goes straight
     * to a protobuf adapter.
     */
    private fun HttpRequestBuilder.proto() {
        accept(SEAT_RACE_PROTOBUF)
    }

    /** Runs [request], fails on an error response and returns the raw response body. */
    private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray {
        val response = request()
        // Checked before the body is read, so an error response never reaches the protobuf
        // adapters as if it were a seat race.
        response.throwOnFailure()
        return response.readRawBytes()
    }
}

/** Content type of seat-race payloads: `application/x-protobuf`. */
val SEAT_RACE_PROTOBUF = ContentType("application", "x-protobuf")

/**
 * Wire strings use empty for "absent", so empty maps to null on the DTO side. The sync mapping
 * turns null back into empty.
 */
private fun String.orNull(): String? = ifEmpty { null }

// ─── wire → DTO (decoded responses) ───────────────────────────────────────

fun SeatRaceList.toDto(): SeatRaceListDto = SeatRaceListDto(
    seatRaces = seat_races.map { it.toDto() },
    rowers = rowers.map { SeatRaceAthleteDto(id = it.id, name = it.name) },
)

/**
 * Maps the full wire seat race into its DTO, carrying the
 * [SeatRace.score] alongside. Pieces are sorted by [number];
 * boats and planned swaps keep the wire order. Empty optional wire strings
 * collapse to null.
 */
fun SeatRace.toDto(): SeatRaceDto {
    // This shadows the wire `boats` with the mapped DTOs. Both the resolver below and the returned
    // DTO read these, so a boat's ref means the same thing in every lineup and result.
    val boats = boats.map { it.toDto() }
    // The resolver closes over the mapped boats, so it yields their resolved refs. When no boat
    // matches, it falls back to the wire ref and then to the boat id. For example, a boat with id
    // "b1" and client_ref "bow" resolves to "bow", and an unmatched pair ("b9", "") gives "b9".
    val boatRef: (String, String) -> String = { boatId, ref ->
        boats.firstOrNull { boatId.isNotEmpty() && it.id == boatId }?.ref ?: ref.ifEmpty { boatId }
    }
    // A missing client ref falls back to the server id. A missing visibility defaults to
    // "private".
    return SeatRaceDto(
        id = id.orNull(),
        clientRef = client_ref.ifEmpty { id },
        name = name,
        eventDate = event_date,
        boatClass = boat_class,
        distanceM = distance_m,
        rateCap = rate_cap,
        visibility = visibility.ifEmpty { "private" },
        publishedAt = published_at.orNull(),
        notes = notes.orNull(),
        boats = boats,
        pieces = pieces.map { it.toDto(boatRef) }.sortedBy { it.number },
        athletes = athletes.map { SeatRaceAthleteDto(id = it.id, name = it.name) },
        readOnly = read_only,
        ownerName = owner_name.orNull(),
        swapPlan = swap_plan.map {
            PlannedSwapDto(athleteA = it.athlete_a, athleteB = it.athlete_b)
        },
        score = score?.toDto(),
        pieceCount = piece_count,
    )
}

/** Boat ref — or the id when the wire omitted the alias. */
private fun Boat.toDto(): SeatRaceBoatDto = SeatRaceBoatDto(
    id = id.orNull(),
    ref = client_ref.ifEmpty { id },
    position = position,
    label = label,
    equipmentId = equipment_id.orNull(),
    crewId = crew_id.orNull(),
    coxId = cox_id.orNull(),
    coxName = cox_name.orNull(),
)

/**
 * A result without a source defaults to "manual". [refOf] resolves each
 * boat id / boat ref pair to the boat's ref.
 */
private fun Piece.toDto(refOf: (boatId: String, boatRef: String) -> String): SeatRacePieceDto =
    SeatRacePieceDto(
        id = id.orNull(),
        ref = client_ref.ifEmpty { id },
        number = number,
        distanceM = distance_m,
        startType = start_type.ifEmpty { "common" },
        direction = direction.orNull(),
        startedAt = started_at.orNull(),
        excluded = excluded,
        excludedReason = excluded_reason.orNull(),
        note = note.orNull(),
        lineups = lineups.map { lineup ->
            SeatRaceLineupDto(
                boatRef = refOf(lineup.boat_id, lineup.boat_ref),
                seats = lineup.seats.map {
                    // An empty wire side collapses to null.
                    SeatRaceSeatDto(
                        athleteId = it.athlete_id,
                        seatPosition = it.seat_position,
                        side = it.side.orNull(),
                    )
                },
            )
        },
        results = results.map { r ->
            SeatRaceResultDto(
                boatRef = refOf(r.boat_id, r.boat_ref),
                elapsedMs = r.elapsed_ms,
                marginMs = r.margin_ms,
                strokeRate = r.stroke_rate,
                source = r.source.ifEmpty { "manual" },
                startMs = r.start_ms,
                finishMs = r.finish_ms,
                lane = r.lane,
            )
        },
        timingSessionId = timing_session_id.orNull(),
    )

// ─── score (wire → DTO) ───────────────────────────────────────────────────

/** Empty verdicts and correction notes collapse to null. */
private fun SeatRaceScore.toDto(): SeatRaceScoreDto = SeatRaceScoreDto(
    margins = margins.map {
        PieceMarginDto(
            piece = it.piece,
            boatA = it.boat_a,
            boatB = it.boat_b,
            rawS = it.raw_s,
            adjustedS = it.adjusted_s,
            verdict = it.verdict.orNull(),
            correctedS = it.corrected_s,
            correctionNote = it.correction_note.orNull(),
        )
    },
    swaps = swaps.map {
        SwapScoreDto(
            piece = it.piece,
            previous = it.previous,
            boatA = it.boat_a,
            boatB = it.boat_b,
            ahead = it.ahead,
            behind = it.behind,
            rawS = it.raw_s,
            adjustedS = it.adjusted_s,
            verdict = it.verdict.orNull(),
            swapBackPiece = it.swap_back_piece,
            contradictory = it.contradictory,
        )
    },
    flags = flags.map { PieceFlagsDto(piece = it.piece, flags = it.flags) },
)

// ─── DTO → wire (the sync save payload) ───────────────────────────────────

fun SeatRaceDto.toSync(): SeatRaceSync {
    // Resolve a boat reference to its server id for cross-references (lineup /
    // result); empty when the boat is unknown or has no id yet.
    fun boatId(ref: String): String = boat(ref)?.id.orEmpty()
    // This mirrors `SeatRace.toDto()`. Null optionals go out as empty strings, and refs are sent
    // alongside ids so records without a server id can still be cross-referenced.
    return SeatRaceSync(
        id = id.orEmpty(),
        client_ref = clientRef,
        name = name,
        event_date = eventDate,
        boat_class = boatClass,
        distance_m = distanceM,
        rate_cap = rateCap,
        visibility = visibility,
        boats = boats.map {
            Boat(
                id = it.id.orEmpty(),
                client_ref = it.ref,
                position = it.position,
                label = it.label,
                equipment_id = it.equipmentId.orEmpty(),
                crew_id = it.crewId.orEmpty(),
                cox_id = it.coxId.orEmpty(),
            )
        },
        pieces = pieces.map { piece ->
            app.caltetor.proto.v1.seat_race.Piece(
                id = piece.id.orEmpty(),
                client_ref = piece.ref,
                number = piece.number,
                distance_m = piece.distanceM,
                start_type = piece.startType,
                direction = piece.direction.orEmpty(),
                started_at = piece.startedAt.orEmpty(),
                note = piece.note.orEmpty(),
                lineups = piece.lineups.map { lineup ->
                    Lineup(
                        boat_id = boatId(lineup.boatRef),
                        boat_ref = lineup.boatRef,
                        seats = lineup.seats.map {
                            // Only the athlete and seat position are sent. The seat side is not
                            // part of the sync payload.
                            Seat(athlete_id = it.athleteId, seat_position = it.seatPosition)
                        },
                    )
                },
                results = piece.results.map { r ->
                    // The boat id is empty when the boat has no server id. In that case `boat_ref`
                    // is what ties the result to its boat.
                    r.toProto(boatId(r.boatRef))
                },
                excluded = piece.excluded,
                excluded_reason = piece.excludedReason.orEmpty(),
            )
        },
        swap_plan = swapPlan.map {
            PlannedSwap(athlete_a = it.athleteA, athlete_b = it.athleteB)
        },
    )
}

/** Results with a finish go out as `"timing"`, manual results with an
 *  elapsed time or margin as `"manual"`, anything else as `"timing"`
 *  without times. */
private fun SeatRaceResultDto.toProto(boatId: String): Result = when {
    // A result with a finish sends its start and finish, not the elapsed time.
    finishMs != null -> Result(
        boat_id = boatId,
        boat_ref = boatRef,
        stroke_rate = strokeRate,
        source = "timing",
        start_ms = startMs,
        finish_ms = finishMs,
        lane = lane,
    )
    // Manual rows carry their elapsed/margin.
    source == "manual" && (elapsedMs != null || marginMs != null) -> Result(
        boat_id = boatId,
        boat_ref = boatRef,
        elapsed_ms = elapsedMs,
        margin_ms = marginMs,
        lane = lane,
        stroke_rate = strokeRate,
        source = "manual",
    )
    // No finish and no manual time: send no time at all.
    else -> Result(
        boat_id = boatId,
        boat_ref = boatRef,
        lane = lane,
        stroke_rate = strokeRate,
        source = "timing",
    )
}
