package app.caltetor.core.damage

import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.DamageList
import app.caltetor.proto.v1.bths.DamageResolution
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.IncidentList
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ReportingClub
import app.caltetor.proto.v1.bths.ReportingClubList
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** The damage-report endpoints of the Caltetor API (`/api/v1/bths/...`, protobuf). */
class DamageApi(private val client: HttpClient) : DamageSender {
    /** The clubs the user may report damage in. */
    suspend fun clubs(): List<ReportingClub> =
        ReportingClubList.ADAPTER.decode(
            client.get("/api/v1/bths/clubs") { acceptProtobuf() }.protobufOrThrow(),
        ).clubs

    /** The items of a club a damage can be reported on. */
    suspend fun items(organizationId: String): ReportableItemList =
        ReportableItemList.ADAPTER.decode(
            client.get("/api/v1/bths/clubs/$organizationId/items") { acceptProtobuf() }.protobufOrThrow(),
        )

    /** The item a damage label names; a label nobody knows answers 404. */
    suspend fun label(code: String): ReportableItem =
        ReportableItem.ADAPTER.decode(
            client.get("/api/v1/bths/labels/$code") { acceptProtobuf() }.protobufOrThrow(),
        )

    /** Creates or replaces incident [id]; the id is the client's, so a resend is harmless. */
    override suspend fun putIncident(id: String, report: IncidentReport) {
        client.put("/api/v1/bths/incidents/$id") { protobufBody(report) }.throwOnFailure()
    }

    override suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray) {
        client.put("/api/v1/bths/damages/$damageId/photos/$photoId") {
            contentType(ContentType.Image.JPEG)
            setBody(jpeg)
        }.throwOnFailure()
    }

    suspend fun damage(id: String): Damage =
        Damage.ADAPTER.decode(client.get("/api/v1/bths/damages/$id") { acceptProtobuf() }.protobufOrThrow())

    suspend fun incident(id: String): Incident =
        Incident.ADAPTER.decode(client.get("/api/v1/bths/incidents/$id") { acceptProtobuf() }.protobufOrThrow())

    /** The incidents the user reported in a club, newest first. */
    suspend fun myIncidents(organizationId: String): List<Incident> =
        IncidentList.ADAPTER.decode(
            client.get("/api/v1/bths/clubs/$organizationId/incidents/mine") { acceptProtobuf() }.protobufOrThrow(),
        ).incidents

    /** The damages of a club that are not completed. */
    suspend fun openDamage(organizationId: String): List<Damage> =
        DamageList.ADAPTER.decode(
            client.get("/api/v1/bths/clubs/$organizationId/damages/open") { acceptProtobuf() }.protobufOrThrow(),
        ).damages

    suspend fun markInProgress(damageId: String): Damage =
        Damage.ADAPTER.decode(
            client.post("/api/v1/bths/damages/$damageId/in-progress") { acceptProtobuf() }.protobufOrThrow(),
        )

    suspend fun resolve(damageId: String, notes: String): Damage =
        Damage.ADAPTER.decode(
            client.post("/api/v1/bths/damages/$damageId/resolve") {
                acceptProtobuf()
                protobufBody(DamageResolution(notes = notes))
            }.protobufOrThrow(),
        )
}
