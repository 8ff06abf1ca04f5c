package app.caltetor.core.damage

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport

/**
 * Passes sends through to [sender] and remembers when one was refused
 * because this app version is outdated.
 */
internal class OutdatedWatch(private val sender: DamageSender) : DamageSender {

    /**
     * Stays true once set; nothing here resets it.
     */
    var refused = false
        private set

    override suspend fun putIncident(id: String, report: IncidentReport) =
        watch { sender.putIncident(id, report) }

    override suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray) =
        watch { sender.putPhoto(damageId, photoId, jpeg) }

    /**
     * Only AppOutdated sets refused and is rethrown, so callers still see it; other exceptions
     * pass through.
     */
    private inline fun watch(send: () -> Unit) {
        try {
            send()
        } catch (e: ApiException.AppOutdated) {
            refused = true
            throw e
        }
    }
}
