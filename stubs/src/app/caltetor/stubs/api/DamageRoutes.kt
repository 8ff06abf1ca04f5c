/*
 * Stand-in for the damage-report endpoints under /api/v1/bths (part of the Caltetor API stand-in, test class
 * path only): the clubs a user may report in, their items and labels, incidents with their damages and
 * photos, and a damage's way to in progress and completed. It keeps what it is sent and answers from that;
 * test code seeds clubs, items and labels, as it seeds users.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.DamageList
import app.caltetor.proto.v1.bths.DamagePhoto
import app.caltetor.proto.v1.bths.DamageResolution
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.IncidentList
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ReportingClub
import app.caltetor.proto.v1.bths.ReportingClubList
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the damage endpoints keep. */
class DamageData {
    /** The clubs each user may report in, by user id; the items of each club, by club id. */
    val clubs = ConcurrentHashMap<String, CopyOnWriteArrayList<ReportingClub>>()
    val items = ConcurrentHashMap<String, CopyOnWriteArrayList<ReportableItem>>()

    /** Label codes and the item id each names. */
    val labels = ConcurrentHashMap<String, String>()

    /** Incidents by id (their damages as last changed), who reported each, and photo bytes by photo id. */
    val incidents = ConcurrentHashMap<String, Incident>()
    val reporters = ConcurrentHashMap<String, String>()
    val photos = ConcurrentHashMap<String, ByteArray>()

    /** Resolution notes by damage id. */
    val notes = ConcurrentHashMap<String, String>()

    // --- test code only ---

    fun addClub(userId: String, club: ReportingClub, vararg clubItems: ReportableItem) {
        clubs.getOrPut(userId) { CopyOnWriteArrayList() } += club
        items.getOrPut(club.id) { CopyOnWriteArrayList() } += clubItems
    }

    fun damages(): List<Damage> = incidents.values.flatMap { it.damages }

    internal fun change(damageId: String, edit: (Damage) -> Damage): Damage? {
        val incident = incidents.values.firstOrNull { i -> i.damages.any { it.id == damageId } } ?: return null
        val changed = incident.damages.map { if (it.id == damageId) edit(it) else it }
        incidents[incident.id] = incident.copy(damages = changed)
        return changed.first { it.id == damageId }
    }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.damage(api: CaltetorApiStandIn) {
    val data = api.damage

    get("/api/v1/bths/clubs") {
        coach(api) { id -> call.respondBytes(ReportingClubList(clubs = data.clubs[id].orEmpty()).encode(), protobuf) }
    }
    get("/api/v1/bths/clubs/{org}/items") {
        club(api) { org -> call.respondBytes(ReportableItemList(items = data.items[org].orEmpty()).encode(), protobuf) }
    }
    get("/api/v1/bths/labels/{code}") {
        coach(api) { id ->
            val itemId = data.labels[call.parameters["code"]]
            val mine = data.clubs[id].orEmpty().map { it.id }
            val item = mine.flatMap { data.items[it].orEmpty() }.firstOrNull { it.id == itemId }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(item.encode(), protobuf)
        }
    }
    put("/api/v1/bths/incidents/{id}") {
        coach(api) { userId ->
            val id = call.parameters["id"].orEmpty()
            val report = IncidentReport.ADAPTER.decode(call.receive<ByteArray>())
            if (data.clubs[userId].orEmpty().none { it.id == report.organization_id }) {
                return@coach call.respondError(HttpStatusCode.Forbidden, "forbidden")
            }
            val items = data.items[report.organization_id].orEmpty()
            if (report.damages.isEmpty() || report.damages.any { d -> items.none { it.id == d.equipment_id } || d.part.isBlank() }) {
                return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("damages"))
            }
            val old = data.incidents[id]
            val damages = report.damages.map { d ->
                val item = items.first { it.id == d.equipment_id }
                val kept = old?.damages?.firstOrNull { it.id == d.id }
                Damage(
                    id = d.id, incident_id = id, equipment_id = item.id, equipment_name = item.name,
                    equipment_type = item.equipment_type, part = d.part, severity = d.severity, description = d.description,
                    set_out_of_service = d.set_equipment_out_of_service, photos = kept?.photos.orEmpty(),
                    status = kept?.status ?: "open",
                )
            }
            data.incidents[id] = Incident(
                id = id, organization_id = report.organization_id, cause = report.cause, occurred_at = report.occurred_at,
                location = report.location, what_happened = report.what_happened, anyone_hurt = report.anyone_hurt,
                third_party_involved = report.third_party_involved, third_party_details = report.third_party_details,
                damages = damages,
            )
            data.reporters[id] = userId
            call.respond(HttpStatusCode.NoContent)
        }
    }
    put("/api/v1/bths/damages/{id}/photos/{photo}") {
        coach(api) {
            val photoId = call.parameters["photo"].orEmpty()
            val jpeg = call.receive<ByteArray>()
            if (jpeg.isEmpty()) return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("photo"))
            data.change(call.parameters["id"].orEmpty()) { d ->
                if (d.photos.any { it.id == photoId }) d else d.copy(photos = d.photos + DamagePhoto(id = photoId, position = d.photos.size))
            } ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            data.photos[photoId] = jpeg
            call.respond(HttpStatusCode.NoContent)
        }
    }
    get("/api/v1/bths/damages/{id}") {
        coach(api) {
            val damage = data.damages().firstOrNull { it.id == call.parameters["id"] }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(damage.encode(), protobuf)
        }
    }
    get("/api/v1/bths/incidents/{id}") {
        coach(api) {
            val incident = data.incidents[call.parameters["id"]] ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(incident.encode(), protobuf)
        }
    }
    get("/api/v1/bths/clubs/{org}/incidents/mine") {
        club(api) { org ->
            val userId = api.userOf(call.request.headers["Authorization"]?.removePrefix("Bearer "))!!.id
            val mine = data.incidents.values.filter { it.organization_id == org && data.reporters[it.id] == userId }
                .sortedByDescending { it.occurred_at }
            call.respondBytes(IncidentList(incidents = mine).encode(), protobuf)
        }
    }
    get("/api/v1/bths/clubs/{org}/damages/open") {
        club(api) { org ->
            val open = data.incidents.values.filter { it.organization_id == org }.flatMap { it.damages }.filter { it.status != "completed" }
            call.respondBytes(DamageList(damages = open).encode(), protobuf)
        }
    }
    post("/api/v1/bths/damages/{id}/in-progress") {
        coach(api) {
            val damage = data.change(call.parameters["id"].orEmpty()) { if (it.status == "open") it.copy(status = "in_progress") else it }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(damage.encode(), protobuf)
        }
    }
    post("/api/v1/bths/damages/{id}/resolve") {
        coach(api) {
            val id = call.parameters["id"].orEmpty()
            val resolution = DamageResolution.ADAPTER.decode(call.receive<ByteArray>())
            val damage = data.change(id) { it.copy(status = "completed") }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            data.notes[id] = resolution.notes
            call.respondBytes(damage.encode(), protobuf)
        }
    }
}

/** One of the user's clubs; 403 for any other. */
private suspend fun RoutingContext.club(api: CaltetorApiStandIn, block: suspend RoutingContext.(String) -> Unit) =
    coach(api) { userId ->
        val org = call.parameters["org"].orEmpty()
        if (api.damage.clubs[userId].orEmpty().none { it.id == org }) return@coach call.respondError(HttpStatusCode.Forbidden, "forbidden")
        block(org)
    }
