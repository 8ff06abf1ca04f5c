/*
 * Checks that the camp outbox keeps receipts and mileage claims until the server settles them.
 * Each test builds a `CampOutbox` over the signed-in session's store, an in-memory receipt file
 * store and a clock the test moves by hand. A sent entry leaves the queue and its scan file is
 * deleted. A refused entry stays with its status and reason and is never posted again. An
 * unreachable server leaves the entry queued and pushes its next attempt back by a growing delay.
 */
package app.caltetor.coach.data

import app.caltetor.core.scan.ReceiptStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Camp receipts and mileage claims wait in the camp outbox until the server takes or refuses them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampOutboxTest {
    /**
     * Owns the server and the signed-in client, so it must be closed after each test.
     */
    private val s = StandInSession()
    /**
     * Points at a local port with no listener, so every request fails to connect and no response
     * is ever read.
     */
    private val offline = HttpClient(OkHttp) {
        install(HttpTimeout)
        defaultRequest { url("http://127.0.0.1:1/") }
    }
    /**
     * Keeps scans in a map under their given name, so a test can check that a sent receipt's file
     * was removed.
     */
    private val files = object : ReceiptStore {
        val kept = mutableMapOf<String, ByteArray>()
        override fun read(path: String) = kept[path]
        override fun write(name: String, bytes: ByteArray) = name.also { kept[it] = bytes }
        override fun delete(path: String) { kept.remove(path) }
        override fun clear() = kept.clear()
    }
    /**
     * The outbox reads time only through this lambda, so tests move `clock` to make retries due
     * without waiting.
     */
    private var clock = 1_000_000L
    private val pdf = "%PDF-1.4 receipt".encodeToByteArray()

    @After
    fun stop() = s.close()

    /**
     * Builds a fresh outbox each call. The default client reaches the session's server, and
     * passing `offline` gives a server that cannot be reached.
     */
    private fun outbox(client: HttpClient = s.auth.authedClient) = CampOutbox(CampApi(client), s.store, files) { clock }

    /**
     * Receipt entries differ only in amount, so refusal tests can pass an amount the server
     * rejects.
     */
    private fun receipt(cents: Long = 1_250) = CampEntry.Receipt(
        date = "2026-04-02", amountCents = cents, taxRate = 19, description = "Ferry", paidWith = "own", payerId = "p1",
    )

    @Test
    fun receiptAndMileageAreSentAndTheScanIsDeleted() = runBlocking {
        // Only `camp-1` exists for this coach, so entries for any other camp are refused with
        // not_found.
        s.server.coach.addCamp(s.coach.id, "camp-1")
        val outbox = outbox()
        outbox.add("camp-1", receipt(), pdf)
        outbox.add("camp-1", CampEntry.Mileage("2026-04-03", "42,5", "Club – lake", categoryId = "km", driverId = "p1"))

        // One flush sends both queued entries in the order they were added.
        outbox.flush()

        assertEquals(emptyList<CampOutboxItem>(), outbox.items.value)
        assertEquals(2, outbox.sent.value)
        val kept = s.server.coach.receipts.getValue("camp-1")
        // The mileage claim is stored in the same receipts list with an amount of 0, after the
        // receipt of 1250 cents.
        assertEquals(listOf(1_250L, 0L), kept.map { it.amount_cents })
        assertArrayEquals(pdf, s.server.coach.receiptFiles.getValue(kept[0].id))
        // Deleting the local scan after upload leaves the file map empty.
        assertTrue(files.kept.isEmpty())
    }

    @Test
    fun refusedItemsStayWithTheReasonAndAreNotSentAgain() = runBlocking {
        s.server.coach.addCamp(s.coach.id, "camp-1")
        val outbox = outbox()
        // `camp-9` does not exist on the server, and the zero amount for `camp-1` is refused as
        // invalid.
        outbox.add("camp-9", receipt(), pdf)
        outbox.add("camp-1", receipt(cents = 0), pdf)

        outbox.flush()
        // Forcing a retry must not post refused entries again, so the server sees only the two
        // first attempts.
        outbox.retryNow()

        assertEquals(listOf(CampRefusal(404, "not_found"), CampRefusal(422, "invalid")), outbox.items.value.map { it.refusal })
        assertEquals(2, s.server.requests.count { it.endsWith("/receipts") })
        // Once nothing is left to retry there is no due time.
        assertEquals(null, outbox.nextDue())
    }

    @Test
    fun unreachableServerBacksOffFiveSecondsThenDoubling() = runBlocking {
        val outbox = outbox(offline)
        outbox.add("camp-1", receipt(), pdf)

        // The connection fails, so attempts becomes 1 and the entry is kept. With clock 1,000,000
        // it is next due at 1,005,000.
        outbox.flush()
        assertEquals(clock + 5_000, outbox.nextDue())
        outbox.flush() // not due yet: no attempt
        assertEquals(1, outbox.items.value.single().attempts)

        // At 1,005,000 the entry is due. The second failure doubles the wait, so the next due time
        // is 1,015,000.
        clock += 5_000
        outbox.flush()
        assertEquals(2, outbox.items.value.single().attempts)
        assertEquals(clock + 10_000, outbox.nextDue())
        // A failed connection is not a refusal, so the entry keeps being retried.
        assertEquals(null, outbox.items.value.single().refusal)
    }
}
