/*
 * Checks the Outbox queue over a MemoryStore under the key "ops". Its send function throws any
 * failure staged for an op's clientRef, once, and otherwise records the ref as sent. The first
 * test shows that ops wait while the network fails, that a 422 drops an op and counts it as
 * rejected, that a 503 keeps it queued, and that a second Outbox over the same store resumes the
 * queue. The second test shows that re-enqueueing an op while it is being sent leads to a second
 * send.
 */
package app.caltetor.core.sync

import app.caltetor.core.auth.MemoryStore
import app.caltetor.core.network.ApiException
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertEquals
import org.junit.Test

class OutboxTest {
    @Serializable data class Op(override val clientRef: String) : OutboxOp

    private val store = MemoryStore()
    private val sent = mutableListOf<String>()
    private val failures = mutableMapOf<String, Exception>()
    /**
     * remove takes the staged failure out of the map, so each staged failure fails exactly one
     * send.
     */
    private fun outbox() = Outbox(store, "ops", ListSerializer(Op.serializer())) { op ->
        failures.remove(op.clientRef)?.let { throw it }
        sent += op.clientRef
    }

    @Test fun `ops are sent in order, kept while offline and dropped when refused`() = runBlocking {
        val outbox = outbox()
        // A network failure on "a" leaves it queued, and "b" is not sent while "a" waits in front
        // of it.
        failures["a"] = ApiException.Network(IOException("offline"))
        outbox.persist(Op("a"))
        outbox.enqueue(Op("b"))
        // Offline: nothing is sent past the first op, and both wait.
        assertEquals(emptyList<String>(), sent)
        assertEquals(2, outbox.pending.value)

        // The 422 refuses "a", so it is dropped and counted as rejected; the 503 on "b" keeps it
        // queued.
        failures["a"] = ApiException.Http(422, null)
        failures["b"] = ApiException.Http(503, null)
        outbox.flush()
        assertEquals(1, outbox.rejected.value)
        assertEquals(listOf(Op("b")), outbox.snapshot())

        // A new instance reads the same queue from the store.
        val again = outbox()
        again.flush()
        assertEquals(listOf("b"), sent)
        assertEquals(0, again.pending.value)
        // Acknowledging clears the rejected count back to 0.
        outbox.acknowledgeRejected()
        assertEquals(0, outbox.rejected.value)
    }

    @Test fun `an op enqueued again while it is on its way is sent once more`() = runBlocking {
        lateinit var outbox: Outbox<Op>
        // The first send launches an enqueue of the same op and yields so that it runs mid-send;
        // the outbox must then send the op again and end with nothing pending.
        outbox = Outbox(store, "ops", ListSerializer(Op.serializer())) { op ->
            sent += op.clientRef
            // The op's next edit lands while its first send is on its way.
            if (sent.size == 1) launch { outbox.enqueue(op) }.also { yield() }
        }
        outbox.enqueue(Op("a"))
        assertEquals(listOf("a", "a"), sent)
        assertEquals(0, outbox.pending.value)
    }
}
