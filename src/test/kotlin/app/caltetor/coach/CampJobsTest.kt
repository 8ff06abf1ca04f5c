/*
 * Drives the coach app's camp expense screens under Robolectric, with WorkManager from
 * `BackgroundWork` and the network switched through `api.unreachable`. `seedCamp` stores a
 * five-day camp around today with one person and a per-kilometre category, `openCamp` walks More →
 * receipts → camp, and `addMileage` fills and saves a 42 km claim. Tests take `api` offline to
 * queue claims, bring it back, then wait for the outbox to deliver and compare `kept`, the
 * server's receipts, with the screen. Each test that cuts the connection restores it afterwards,
 * most in `finally`, so one failure does not leave the next test offline.
 */
package app.caltetor.coach

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.camp_add_receipt
import app.caltetor.coach.resources.camp_amount
import app.caltetor.coach.resources.camp_amount_label
import app.caltetor.coach.resources.camp_date_label
import app.caltetor.coach.resources.camp_decimal_separator
import app.caltetor.coach.resources.camp_delete_receipt
import app.caltetor.coach.resources.camp_description_label
import app.caltetor.coach.resources.camp_err_date_outside_camp
import app.caltetor.coach.resources.camp_km_label
import app.caltetor.coach.resources.camp_list_offline
import app.caltetor.coach.resources.camp_mileage
import app.caltetor.coach.resources.camp_mileage_total
import app.caltetor.coach.resources.camp_paid_by
import app.caltetor.coach.resources.camp_paid_own
import app.caltetor.coach.resources.camp_receipts_title
import app.caltetor.coach.resources.camp_refresh
import app.caltetor.coach.resources.camp_rescan
import app.caltetor.coach.resources.camp_route_label
import app.caltetor.coach.resources.camp_save_mileage
import app.caltetor.coach.resources.camp_save_receipt
import app.caltetor.coach.resources.camp_scan
import app.caltetor.coach.resources.camp_state_in_review
import app.caltetor.coach.resources.camp_state_waiting
import app.caltetor.coach.resources.camp_tab_files
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.camp_files_add_file
import app.caltetor.core.design.resources.camp_files_back
import app.caltetor.proto.v1.CampReceipt
import app.caltetor.proto.v1.CoachCamp
import app.caltetor.proto.v1.MyCampFolder
import app.caltetor.stubs.api.CaltetorApiStandIn
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.caltetor.core.design.resources.Res as DesignRes

@RunWith(RobolectricTestRunner::class)
class CampJobsTest : FromMainActivity() {
    /**
     * Order 2 nests it inside rules with a lower order, so its before() runs after theirs; the
     * context is read through a lambda, so the activity is only asked for at that point.
     */
    @get:Rule(order = 2)
    val work = BackgroundWork { compose.activity.applicationContext }

    /**
     * The camp spans today minus 2 to today plus 2, "me" is p1, and the Travel category pays 30
     * cents a km; the name takes the first six characters of the user id.
     */
    private fun seedCamp(user: CaltetorApiStandIn.User): CoachCamp {
        val today = LocalDate.now()
        val camp = CoachCamp(
            id = UUID.randomUUID().toString(), name = "Camp ${user.id.take(6)}", starts_on = today.minusDays(2).toString(),
            ends_on = today.plusDays(2).toString(), me_id = "p1", people = listOf(CoachCamp.Person(id = "p1", name = "Cora Coach")),
            categories = listOf(CoachCamp.Category(id = "km", name = "Travel", per_km_rates = listOf(CoachCamp.KmRate(per_km_cents = 30, valid_from = "2000-01-01")))),
        )
        api.camps.addCamp(api.coach, user.id, camp)
        return camp
    }

    /**
     * Unlike the waiting taps in other tests, this one taps at once, so callers wait for the text
     * first.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /** Taps a queued entry once its send attempt is over: while it is being sent, it can't be opened. */
    private fun clickQueued(text: String) {
        // Needs both the text and a click action: an entry mid-send shows its text but cannot be
        // tapped yet.
        val openable = hasText(text) and hasClickAction()
        compose.waitUntil(15_000) { compose.onAllNodes(openable).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(openable).performClick()
    }

    /** Taps [text] in a form, scrolled into view first as the user does. */
    private fun clickInForm(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun openCamps() {
        click(text(Tab.More.label))
        waitForText(text(Res.string.camp_receipts_title))
        click(text(Res.string.camp_receipts_title))
    }

    private fun openCamp(camp: CoachCamp) {
        openCamps()
        waitForText(camp.name)
        click(camp.name)
        waitForText(text(Res.string.camp_add_receipt))
    }

    /**
     * Clears the matching field before typing, so any prefilled value is replaced rather than
     * appended to.
     */
    private fun type(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).run { performTextClearance(); performTextInput(value) }

    private fun addMileage(route: String, date: LocalDate = LocalDate.now()) {
        click(text(Res.string.camp_mileage))
        waitForText(text(Res.string.camp_save_mileage))
        type(text(Res.string.camp_date_label), date.toString())
        type(text(Res.string.camp_km_label), "42")
        type(text(Res.string.camp_route_label), route)
        // 42 km at 30 cents is 1260 cents, shown as "12.60"; waiting for it proves the rate has
        // been applied before saving.
        waitForText(text(Res.string.camp_mileage_total, "12.60"))
        click(text(Res.string.camp_save_mileage))
        // A saved claim appears as the mileage label followed by its route.
        waitForText(text(Res.string.camp_mileage) + ": " + route)
    }

    /**
     * Receipts the server keeps for this camp, or an empty list if none has arrived.
     */
    private fun kept(camp: CoachCamp): List<CampReceipt> = api.coach.receipts[camp.id].orEmpty()

    /**
     * The back press must run on the UI thread.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test fun `the camps are listed, and the last copy without the server`() {
        val camp = seedCamp(signIn())
        openCamps()
        waitForText(camp.name)
        back()
        // With the server cut off, the camp list can only come from the last copy kept on the
        // device.
        api.unreachable = true
        try {
            openCamps()
            waitForText(text(Res.string.camp_list_offline))
            compose.onNodeWithText(camp.name).assertExists()
        } finally {
            api.unreachable = false
        }
    }

    @Test fun `a camp shows what was sent and what waits, and a claim that waited goes after its backoff`() {
        val camp = seedCamp(signIn())
        // A receipt already on the server, in state "paid", shows beside the queued one.
        api.coach.receipts.getOrPut(camp.id) { java.util.concurrent.CopyOnWriteArrayList() } +=
            CampReceipt(id = "r1", date = LocalDate.now().toString(), description = "Boat trailer fuel", amount_cents = 4_500, state = "paid")
        openCamp(camp)
        waitForText("Boat trailer fuel")
        api.unreachable = true
        addMileage("Boathouse to lake")
        // The claim saved offline waits in the outbox.
        assertTrue(compose.onAllNodesWithText(text(Res.string.camp_state_waiting)).fetchSemanticsNodes().isNotEmpty())
        api.unreachable = false
        // No tap: the outbox wakes when the first backoff (5 s) has passed.
        compose.waitUntil(20_000) { kept(camp).any { it.description == "Boathouse to lake" } }
        waitForText("Boathouse to lake")
        // Kept: 42 km at the category's 30 cents, with the category's and the driver's names and a state the app knows.
        waitForText(text(Res.string.camp_state_in_review))
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text(Res.string.camp_state_waiting)).fetchSemanticsNodes().isEmpty() }
        // The amount uses the resource decimal separator, so the expected text is built from it
        // rather than hard-coded.
        compose.onNodeWithText(text(Res.string.camp_amount, "12" + text(Res.string.camp_decimal_separator) + "60")).assertExists()
        // Dates in the receipt line are shown as dd.MM.yyyy.
        val day = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        compose.onNodeWithText("$day · Travel · " + text(Res.string.camp_paid_by, "Cora Coach")).assertExists()
        // The mileage record is keyed by the kept receipt's id and holds the kilometres as the
        // string "42".
        assertEquals("42", api.coach.mileage.getValue(kept(camp).single { it.description == "Boathouse to lake" }.id).kilometres)
    }

    @Test fun `a refused claim is corrected and sent again`() {
        val camp = seedCamp(signIn())
        openCamp(camp)
        // Thirty days ago lies before the camp's start two days ago, so the server refuses the
        // claim.
        addMileage("Old route", LocalDate.now().minusDays(30))
        waitForText(text(Res.string.camp_err_date_outside_camp))
        click(text(Res.string.camp_mileage) + ": Old route")
        waitForText(text(Res.string.camp_save_mileage))
        type(text(Res.string.camp_date_label), LocalDate.now().toString())
        click(text(Res.string.camp_save_mileage))
        // Done once the same route has arrived dated today, inside the camp.
        compose.waitUntil(15_000) { kept(camp).any { it.description == "Old route" && it.date == LocalDate.now().toString() } }
    }

    @Test fun `a queued claim is edited, then discarded`() {
        val camp = seedCamp(signIn())
        openCamp(camp)
        api.unreachable = true
        try {
            addMileage("Berlin")
            clickQueued(text(Res.string.camp_mileage) + ": Berlin")
            waitForText(text(Res.string.camp_save_mileage))
            type(text(Res.string.camp_route_label), "Potsdam")
            // Saving while offline replaces the queued Berlin claim in place, so the list shows
            // Potsdam.
            click(text(Res.string.camp_save_mileage))
            waitForText(text(Res.string.camp_mileage) + ": Potsdam")
            clickQueued(text(Res.string.camp_mileage) + ": Potsdam")
            waitForText(text(Res.string.camp_delete_receipt))
            clickInForm(text(Res.string.camp_delete_receipt))
            waitForText(text(Res.string.camp_add_receipt))
        } finally {
            api.unreachable = false
        }
        // Refresh after coming back online reloads the list, which must no longer show the
        // discarded claim.
        compose.onNodeWithContentDescription(text(Res.string.camp_refresh)).performClick()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText(text(Res.string.camp_mileage) + ": Potsdam").fetchSemanticsNodes().size)
        // The discarded claim never reached the server.
        assertTrue(kept(camp).isEmpty())
    }

    /**
     * Native graphics, so the app can read the JPEG and render the PDF.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun `a receipt from a photo waits as one PDF in the receipt store until it is sent`() {
        val camp = seedCamp(signIn())
        // A blank 600 × 800 RGB JPEG in the cache serves as the photo.
        val photo = File(compose.activity.cacheDir, "receipt.jpg").also { ImageIO.write(BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        openCamp(camp)
        api.unreachable = true
        click(text(Res.string.camp_add_receipt))
        waitForText(text(Res.string.camp_save_receipt))
        // "12,50" uses a comma and is expected on the server as 1 250 cents.
        type(text(Res.string.camp_amount_label), "12,50")
        type(text(Res.string.camp_description_label), "Tape and zip ties")
        clickInForm(text(Res.string.camp_paid_own))
        clickInForm(text(Res.string.camp_scan))
        pick(photo)
        waitForText(text(Res.string.camp_rescan))
        click(text(Res.string.camp_save_receipt))
        waitForText(text(Res.string.camp_state_waiting))
        // While offline, the receipt lies in filesDir/camp_receipts as exactly one file.
        val stored = File(compose.activity.filesDir, "camp_receipts").listFiles().orEmpty().toList()
        assertEquals(1, stored.size)
        val pdf = stored.single().readBytes()
        // Read as ISO-8859-1 so each byte maps to one char; the file must begin with the PDF
        // header.
        assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))
        api.unreachable = false
        compose.onNodeWithContentDescription(text(Res.string.camp_refresh)).performClick()
        compose.waitUntil(15_000) { kept(camp).any { it.description == "Tape and zip ties" && it.amount_cents == 1_250L } }
        // The server gets byte for byte the PDF that waited on the device.
        assertTrue(api.coach.receiptFiles.getValue(kept(camp).single().id).contentEquals(pdf))
        // Once sent, the local copy is deleted within 5 s.
        compose.waitUntil(5_000) { File(compose.activity.filesDir, "camp_receipts").listFiles().orEmpty().isEmpty() }
    }

    @Test fun `camp files - a folder opens, a file goes up through WorkManager, another is downloaded and opened`() {
        val user = signIn()
        val camp = seedCamp(user)
        // The folder allows uploads and holds a "Photos" subfolder beside the root file below.
        api.camps.addFolder(user.id, MyCampFolder(id = camp.id, name = camp.name, can_upload = true), "Photos")
        api.camps.files(camp.id)["plan.txt"] = "Mon: 2x 10 km".toByteArray()
        openCamp(camp)
        waitForText(text(Res.string.camp_tab_files))
        click(text(Res.string.camp_tab_files))
        waitForText("plan.txt")
        // At the root the back-up button is absent.
        assertEquals(0, compose.onAllNodesWithContentDescription(text(DesignRes.string.camp_files_back)).fetchSemanticsNodes().size)
        click("plan.txt")
        // Started before it: the notification permission asked after sign-in.
        var view: Intent? = null
        // Started activities are taken in turn until one is a view intent, which carries the
        // opened file's URI.
        compose.waitUntil(10_000) { view = shadowOf(compose.activity.application).nextStartedActivity; view?.action == Intent.ACTION_VIEW }
        val opened = compose.activity.contentResolver.openInputStream(view!!.data!!)!!.use { it.readBytes() }
        // The opened content matches the bytes stored for plan.txt.
        assertEquals("Mon: 2x 10 km", String(opened))

        click("Photos/")
        waitForText("Photos")
        // 150 000 bytes make a file large enough to go through the upload path.
        val video = File(compose.activity.cacheDir, "start.mp4").also { it.writeBytes(ByteArray(150_000) { i -> i.toByte() }) }
        click(text(DesignRes.string.camp_files_add_file))
        pick(video)
        // The upload runs as WorkManager work; the wait ends once the server holds the file under
        // "Photos/start.mp4".
        waitForWork(20_000) { api.camps.files(camp.id)["Photos/start.mp4"] != null }
        assertTrue(api.camps.files(camp.id).getValue("Photos/start.mp4").contentEquals(video.readBytes()))
        waitForText("start.mp4")
        // "Up" returns to the root, which has no way further up.
        compose.onNodeWithContentDescription(text(DesignRes.string.camp_files_back)).performClick()
        waitForText("plan.txt")
        // Back at the root, the up button is gone again.
        assertEquals(0, compose.onAllNodesWithContentDescription(text(DesignRes.string.camp_files_back)).fetchSemanticsNodes().size)
    }
}
