/*
 * Stand-in for the coach endpoints the data layer's writes go to (part of the Caltetor API stand-in,
 * test class path only): coach alerts, squad erg tests and camp receipts and mileage claims. It keeps
 * what it is sent per coach and answers from that (a mileage claim's amount is its kilometres at the camp
 * category's rate, and people and categories are answered by name); test code seeds alerts and camps, as it
 * seeds users.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.CampReceipt
import app.caltetor.proto.v1.CampReceiptUpload
import app.caltetor.proto.v1.CoachCamp
import app.caltetor.proto.v1.MileageClaim
import app.caltetor.proto.v1.coach.AlertList
import app.caltetor.proto.v1.coach.CoachAlert
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.proto.v1.tests.RecordSquadErgTestRequest
import app.caltetor.proto.v1.tests.SquadErgTestResult
import app.caltetor.proto.v1.tests.SquadRowError
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receive
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToLong

/** What the coach endpoints keep. */
class CoachData {
    /** Open and resolved alerts, by coach user id. */
    val alerts = ConcurrentHashMap<String, CopyOnWriteArrayList<CoachAlert>>()

    /** Squad erg tests recorded, as sent. */
    val squadTests = CopyOnWriteArrayList<RecordSquadErgTestRequest>()

    /** Camp ids per coach user id; a camp not listed for the coach answers 404. */
    val camps = ConcurrentHashMap<String, MutableSet<String>>()

    /** Receipts and mileage claims per camp, with the PDF bytes of each receipt by receipt id. */
    val receipts = ConcurrentHashMap<String, CopyOnWriteArrayList<CampReceipt>>()
    val receiptFiles = ConcurrentHashMap<String, ByteArray>()

    /** The claim as sent for each mileage receipt, by receipt id. */
    val mileage = ConcurrentHashMap<String, MileageClaim>()

    // --- test code only ---

    fun addAlert(coachId: String, alert: CoachAlert) {
        alerts.getOrPut(coachId) { CopyOnWriteArrayList() } += alert
    }

    fun addCamp(coachId: String, campId: String) {
        camps.getOrPut(coachId) { ConcurrentHashMap.newKeySet() } += campId
    }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.coachData(api: CaltetorApiStandIn) {
    val data = api.coach

    get("/api/v1/coach/alerts") {
        coach(api) { id ->
            val open = data.alerts[id].orEmpty().filter { it.dismissed_at.isEmpty() }
            call.respondBytes(AlertList(alerts = open).encode(), protobuf)
        }
    }
    post("/api/v1/coach/alerts/{id}/resolve") {
        coach(api) { id ->
            val list = data.alerts[id]
            val alert = list?.firstOrNull { it.id == call.parameters["id"] && it.dismissed_at.isEmpty() }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            list[list.indexOf(alert)] = alert.copy(dismissed_at = java.time.Instant.now().toString())
            call.respond(HttpStatusCode.NoContent)
        }
    }

    post("/api/v1/coach/fitness-tests/squad") {
        coach(api) {
            val request = RecordSquadErgTestRequest.ADAPTER.decode(call.receive<ByteArray>())
            val timed = request.distance != null
            val errors = request.rows.mapNotNull { row ->
                val fields = buildList {
                    val result = if (timed) seconds(row.result) else row.result.toIntOrNull()?.toDouble()
                    if (result == null || result <= 0) add("result")
                    if (!within(row.avg_spm, 10.0, 60.0)) add("spm")
                    if (!within(row.avg_hr, 40.0, 230.0)) add("heart_rate")
                    if (!within(row.weight_kg, 30.0, 200.0)) add("weight")
                }
                fields.takeIf { it.isNotEmpty() }?.let { SquadRowError(athlete_id = row.athlete_id, fields = it) }
            }
            if (errors.isNotEmpty() || request.rows.isEmpty()) {
                return@coach call.respondBytes(
                    SquadErgTestResult(row_errors = errors).encode(), protobuf, HttpStatusCode.UnprocessableEntity,
                )
            }
            data.squadTests += request
            val tests = request.rows.map { row ->
                ErgResult(
                    test_type = request.test_type,
                    time_seconds = if (timed) seconds(row.result) else null,
                    distance = request.distance ?: row.result.toIntOrNull(),
                    performed_at = request.date,
                )
            }
            call.respondBytes(SquadErgTestResult(tests = tests).encode(), protobuf)
        }
    }

    post("/api/v1/coach/camps/{id}/receipts") {
        camp(api) { campId ->
            var upload: CampReceiptUpload? = null
            var pdf: ByteArray? = null
            call.receiveMultipart().forEachPart { part ->
                val bytes = when (part) {
                    is PartData.FileItem -> part.provider().toByteArray()
                    is PartData.FormItem -> part.value.toByteArray()
                    else -> null
                }
                when (part.name) {
                    "receipt" -> upload = bytes?.let { CampReceiptUpload.ADAPTER.decode(it) }
                    "file" -> pdf = bytes
                }
                part.dispose()
            }
            val camp = api.camps.camps[campId]
            val meta = upload ?: return@camp call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("receipt"))
            val file = pdf?.takeIf { it.isNotEmpty() }
                ?: return@camp call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("file"))
            if (meta.amount_cents <= 0) return@camp call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("amount"))
            val receipt = keep(data, campId, meta.client_ref) { id ->
                CampReceipt(
                    id = id, client_ref = meta.client_ref, date = meta.date, description = meta.description,
                    amount_cents = meta.amount_cents, category = camp?.categories?.find { it.id == meta.category_id }?.name.orEmpty(),
                    paid_with = meta.paid_with, paid_by = camp?.name(meta.payer_id).orEmpty(), state = "in_review",
                )
            }
            data.receiptFiles[receipt.id] = file
            call.respondBytes(receipt.encode(), protobuf)
        }
    }

    post("/api/v1/coach/camps/{id}/mileage") {
        camp(api) { campId ->
            val claim = MileageClaim.ADAPTER.decode(call.receive<ByteArray>())
            val km = claim.kilometres.replace(',', '.').toDoubleOrNull()
            if (km == null || km <= 0) return@camp call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("kilometres"))
            val camp = api.camps.camps[campId]
            val window = camp?.let { LocalDate.parse(it.starts_on).minusDays(3)..LocalDate.parse(it.ends_on).plusDays(3) }
            if (window != null && runCatching { LocalDate.parse(claim.date) }.getOrNull()?.let { it in window } != true) {
                return@camp call.respondError(HttpStatusCode.UnprocessableEntity, "date_outside_camp", listOf("date"))
            }
            // The amount is the kilometres at the category's rate on the claim's day (valid_until is exclusive).
            val category = camp?.categories?.find { it.id == claim.category_id }
            val rate = category?.per_km_rates?.filter { claim.date >= it.valid_from && (it.valid_until.isEmpty() || claim.date < it.valid_until) }
                ?.maxByOrNull { it.valid_from }?.per_km_cents ?: 0L
            val receipt = keep(data, campId, claim.client_ref) { id ->
                data.mileage[id] = claim
                CampReceipt(
                    id = id, client_ref = claim.client_ref, date = claim.date, description = claim.route,
                    amount_cents = (km * rate).roundToLong(), category = category?.name.orEmpty(), paid_with = "mileage",
                    paid_by = camp?.name(claim.driver_id).orEmpty(), state = "in_review",
                )
            }
            call.respondBytes(receipt.encode(), protobuf)
        }
    }
}

/** The name of one of the camp's people; null for an id it doesn't list. */
private fun CoachCamp.name(personId: String) = people.find { it.id == personId }?.name

/** A resend of a client ref gets the receipt kept for it the first time. */
private fun keep(data: CoachData, campId: String, clientRef: String, build: (String) -> CampReceipt): CampReceipt {
    val list = data.receipts.getOrPut(campId) { CopyOnWriteArrayList() }
    list.firstOrNull { clientRef.isNotEmpty() && it.client_ref == clientRef }?.let { return it }
    return build(UUID.randomUUID().toString()).also { list += it }
}

/** The signed-in coach's id, after the version check; 401 without a valid bearer token. */
internal suspend fun RoutingContext.coach(api: CaltetorApiStandIn, block: suspend RoutingContext.(String) -> Unit) =
    signedIn(api) { block(it.id) }

/** The signed-in user, after the version check; 401 without a valid bearer token. */
internal suspend fun RoutingContext.signedIn(api: CaltetorApiStandIn, block: suspend RoutingContext.(CaltetorApiStandIn.User) -> Unit) =
    with(api) { authed { user -> block(user) } }

/** One of the coach's camps; 404 for any other. */
internal suspend fun RoutingContext.camp(api: CaltetorApiStandIn, block: suspend RoutingContext.(String) -> Unit) =
    coach(api) { coachId ->
        val campId = call.parameters["id"].orEmpty()
        if (campId !in api.coach.camps[coachId].orEmpty()) return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
        block(campId)
    }

/** "m:ss.t" or plain seconds; null when it is neither. */
private fun seconds(text: String): Double? {
    val parts = text.trim().split(':')
    if (parts.size > 2) return null
    val secs = parts.last().toDoubleOrNull() ?: return null
    val mins = if (parts.size == 2) parts[0].toIntOrNull() ?: return null else 0
    return mins * 60 + secs
}

/** Empty (not given) or a number in [low, high]. */
private fun within(text: String, low: Double, high: Double): Boolean =
    text.isBlank() || text.replace(',', '.').toDoubleOrNull()?.let { it in low..high } == true
