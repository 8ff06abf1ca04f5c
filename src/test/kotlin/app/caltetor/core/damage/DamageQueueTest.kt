/*
 * Checks that DamageQueue stores incident reports and their photos on disk and sends them through
 * a DamageSender in order. The private Sender fake logs each successful put, and it can throw an
 * IOException for a lost connection or an ApiException.Http for a refusal. drain's boolean
 * separates a pass broken off by a failure from a pass that ran to the end. A refused entry stays
 * queued and is skipped until retry, and claim by a different user drops what the earlier user
 * queued.
 */
package app.caltetor.core.damage

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.IOException

class DamageQueueTest {
    @get:Rule val dir = TemporaryFolder()

    /**
     * When offline, both puts throw; a set refuseIncident makes only the incident put fail, with
     * that HTTP code. Each successful put is logged as one string, so order can be asserted.
     */
    private class Sender(val refuseIncident: Int? = null, val offline: Boolean = false) : DamageSender {
        val sent = mutableListOf<String>()
        override suspend fun putIncident(id: String, report: IncidentReport) {
            if (offline) throw IOException("no route")
            refuseIncident?.let { throw ApiException.Http(it, null) }
            sent += "incident $id ${report.cause}"
        }
        override suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray) {
            if (offline) throw IOException("no route")
            sent += "photo $damageId $photoId ${jpeg.size}"
        }
    }

    /**
     * Every test queue lives in the temporary folder and is claimed by "u1" before use.
     */
    private fun queue() = DamageQueue(dir.root.path).apply { claim("u1") }

    @Test
    fun sendsTheReportBeforeItsPhotosAndEmpties() = runBlocking {
        val queue = queue()
        submitQueued(queue, "i1", IncidentReport(cause = "wear"), listOf(QueuedPhoto("d1", "p1", ByteArray(3)), QueuedPhoto("d0", "p0", ByteArray(2))), setOf("d0"))
        val sender = Sender()
        assertTrue(queue.drain(sender))
        // The report goes first, then the photos in the order they were given, not in damage-id
        // order.
        assertEquals(listOf("incident i1 wear", "photo d1 p1 3", "photo d0 p0 2"), sender.sent)
        assertTrue(queue.pending().isEmpty())
        // What stands on disk is gone too: a new queue over the same folder finds nothing.
        assertTrue(DamageQueue(dir.root.path).pending().isEmpty())
    }

    @Test
    fun aRefusalStaysUntilRetriedWhileAFailureEndsThePass() = runBlocking {
        val queue = queue()
        submitQueued(queue, "i1", IncidentReport(cause = "wear"), listOf(QueuedPhoto("d1", "p1", ByteArray(3))), emptySet())
        // An IOException ends the pass with false and leaves the entry sendable, so a later pass
        // tries it again.
        assertFalse(queue.drain(Sender(offline = true)))
        assertTrue(queue.pending().single().sendable)

        // A refusal still counts as a completed pass (true), but the entry keeps its 422 and is no
        // longer sendable.
        assertTrue(queue.drain(Sender(refuseIncident = 422)))
        val refused = queue.pending().single()
        assertEquals(422, refused.refusedWith)
        assertFalse(refused.sendable)
        // A refused entry is skipped by the next pass, and a retry lets it go.
        val later = Sender()
        assertTrue(queue.drain(later))
        assertTrue(later.sent.isEmpty())
        queue.retry(refused.key)
        assertTrue(queue.drain(later))
        assertEquals(listOf("incident i1 wear", "photo d1 p1 3"), later.sent)
    }

    @Test
    fun anotherUsersQueueIsDropped() {
        val queue = queue()
        queue.add("i1", IncidentReport(cause = "wear"), emptyList())
        // Claiming for a different owner discards the previous owner's pending entries.
        queue.claim("u2")
        assertEquals("u2", queue.owner())
        assertTrue(queue.pending().isEmpty())
    }
}
