/*
 * Sends incident reports and damage photos as JPEG bytes, each keyed by id.
 */
package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.IncidentReport

interface DamageSender {
    suspend fun putIncident(id: String, report: IncidentReport)
    suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray)
}
