/*
 * Drives the damage-report screens of the running app end to end. Each test signs in a fresh user
 * and seeds that user's club, boat or incident straight into api.damage. It then moves through the
 * UI by the localized strings and waits until api.damage holds what the screen sent. seedClub
 * gives the boat that seedIncident and the forms use, openFromMain reaches the damage home screen,
 * and fillAndSend finishes a form whose boat is already chosen.
 */
package app.caltetor.coach

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_cause_wear
import app.caltetor.core.design.resources.damage_choose_photos
import app.caltetor.core.design.resources.damage_load_failed
import app.caltetor.core.design.resources.damage_mark_in_progress
import app.caltetor.core.design.resources.damage_my_reports
import app.caltetor.core.design.resources.damage_open_damage
import app.caltetor.core.design.resources.damage_part_hull
import app.caltetor.core.design.resources.damage_pending_waiting
import app.caltetor.core.design.resources.damage_report
import app.caltetor.core.design.resources.damage_resolve
import app.caltetor.core.design.resources.damage_title
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.bths.ReportingClub
import app.caltetor.stubs.api.CaltetorApiStandIn
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class DamageJobsTest : FromMainActivity() {
    /**
     * Order 2 nests this rule inside the providers and compose rules, so it starts after the
     * activity is launched; the context comes through a lambda, so compose.activity is read only
     * when the rule asks for it.
     */
    @get:Rule(order = 2)
    val work = BackgroundWork { compose.activity.applicationContext }

    /**
     * Four characters of a random UUID give each test instance its own boat name, e.g. "Single
     * 3f9a", so waitForText(boat) and click(boat) match only this test's boat.
     */
    private val boat = "Single ${UUID.randomUUID().toString().take(4)}"

    /** A club of the user's with one boat; returns the boat. */
    private fun seedClub(user: CaltetorApiStandIn.User): ReportableItem {
        // The ids are built from the user's id, so each signed-in user gets a club and a boat of
        // their own.
        val club = ReportingClub(id = "club-${user.id}", name = "Rowing Club")
        val item = ReportableItem(id = "boat-${user.id}", organization_id = club.id, name = boat, equipment_type = "boat")
        api.damage.addClub(user.id, club, item)
        return item
    }

    /** An incident the user reported earlier, with one open damage to [item]. */
    private fun seedIncident(user: CaltetorApiStandIn.User, item: ReportableItem): Damage {
        // One random id names the incident, prefixes the damage id and keys both api.damage maps,
        // which keeps the damage, its incident and its reporter linked.
        val id = UUID.randomUUID().toString()
        val damage = Damage(id = "d-$id", incident_id = id, equipment_id = item.id, equipment_name = item.name, equipment_type = "boat", part = "hull", severity = "low", status = "open")
        api.damage.incidents[id] = Incident(id = id, organization_id = item.organization_id, cause = "wear", occurred_at = "2026-01-01T08:00:00Z", damages = listOf(damage))
        api.damage.reporters[id] = user.id
        return damage
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun openFromMain() {
        click(text(Tab.More.label))
        waitForText(text(Res.string.damage_title))
        compose.onNodeWithText(text(Res.string.damage_title)).performScrollTo().performClick()
        waitForText(text(Res.string.damage_my_reports))
        // The report button waits for the club's items.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(Res.string.damage_report)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Precondition: exactly one scrollable node is on screen, because onNode fails on zero or
     * several matches. Adding hasClickAction picks the clickable node that carries the label.
     */
    private fun clickInForm(label: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        compose.onNode(hasText(label) and hasClickAction()).performClick()
    }

    /** Picks the hull and wear for the chosen boat on the open report form, and sends it. */
    private fun fillAndSend() {
        clickInForm(text(Res.string.damage_part_hull))
        clickInForm(text(Res.string.damage_cause_wear))
        clickInForm(text(Res.string.damage_report))
    }

    @Test fun `damage reports open from the main screen`() {
        seedClub(signIn())
        openFromMain()
    }

    /**
     * signIn does not upgrade a limited account, and that account's screen shows the damage entry
     * directly, with no More tab in the way.
     */
    @Test fun `damage reports open from the limited-account screen`() {
        seedClub(signIn(limited = true))
        waitForText(text(Res.string.damage_title))
        click(text(Res.string.damage_title))
        waitForText(text(Res.string.damage_my_reports))
    }

    @Test fun `a damage label link opens a report on the labelled boat`() {
        val item = seedClub(signIn())
        // The label maps to the boat's id, so the delivered link opens the form with the boat
        // already chosen; that is why the hull option is waited for without a boat click.
        api.damage.labels["7K3M9P2Q"] = item.id
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/q/7K3M9P2Q"))
        deliver(link)
        waitForText(text(Res.string.damage_part_hull))
        click(text(Res.string.damage_part_hull))
        clickInForm(text(Res.string.damage_cause_wear))
        clickInForm(text(Res.string.damage_report))
        compose.waitUntil(15_000) { api.damage.damages().any { it.equipment_id == item.id } }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun `damage to a boat is reported with a photo`() {
        val item = seedClub(signIn())
        // A 640 × 480 RGB image that is never drawn on, so all black, is encoded as a JPEG into
        // the cache directory.
        val photo = File(compose.activity.cacheDir, "hull.jpg").also { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        openFromMain()
        click(text(Res.string.damage_report))
        waitForText(boat)
        click(boat)
        clickInForm(text(Res.string.damage_choose_photos))
        // pick first allows any permission the app asked for, then answers the camera or the
        // picker with this file.
        pick(photo)
        compose.waitForIdle()
        fillAndSend()
        compose.waitUntil(15_000) { api.damage.damages().any { it.equipment_id == item.id && it.photos.size == 1 } }
        // single fails if the boat has more than one damage or the damage more than one photo;
        // getValue fails if no bytes were stored under the photo's id.
        val sent = api.damage.damages().single { it.equipment_id == item.id }.photos.single()
        assertEquals(true, api.damage.photos.getValue(sent.id).isNotEmpty())
    }

    @Test fun `my reports and the open damages are listed, and one is marked in progress, then resolved`() {
        val user = signIn()
        val damage = seedIncident(user, seedClub(user))
        openFromMain()
        click(text(Res.string.damage_my_reports))
        // The list row holds more than the boat name, hence the substring match.
        waitForText(boat, substring = true)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText(text(Res.string.damage_open_damage))
        click(text(Res.string.damage_open_damage))
        waitForText(boat)
        click(boat)
        waitForText(text(Res.string.damage_mark_in_progress))
        // While the server can't be reached, taking the damage on fails and says so.
        api.unreachable = true
        click(text(Res.string.damage_mark_in_progress))
        waitForText(text(Res.string.damage_load_failed))
        api.unreachable = false
        click(text(Res.string.damage_mark_in_progress))
        compose.waitUntil(10_000) { api.damage.damages().single { it.id == damage.id }.status == "in_progress" }
        click(text(Res.string.damage_resolve))
        // Clicking resolve brings up a second node with the same text. Once exactly two exist,
        // index 1 is clicked, and the stored status must then turn completed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text(Res.string.damage_resolve))).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasText(text(Res.string.damage_resolve)))[1].performClick()
        compose.waitUntil(10_000) { api.damage.damages().single { it.id == damage.id }.status == "completed" }
    }

    @Test fun `a report made offline waits, and WorkManager sends it when the network is back`() {
        val item = seedClub(signIn())
        openFromMain()
        // The device network and the server are both cut, so the report cannot go out at once.
        work.network(online = false)
        api.unreachable = true
        try {
            click(text(Res.string.damage_report))
            waitForText(boat)
            click(boat)
            fillAndSend()
            waitForText(text(Res.string.damage_pending_waiting))
            // Any state under the work name "damage_reports" means the report was queued.
            compose.waitUntil(10_000) { work.states("damage_reports").isNotEmpty() }
        } finally {
            // The finally block restores reachability even when a wait above times out, because
            // api is shared by every later test in the sandbox.
            api.unreachable = false
        }
        // Zero damages for the boat shows the queued report was not delivered while offline.
        assertEquals(0, api.damage.damages().count { it.equipment_id == item.id })
        // The network is told again each time, as the system tells a listener that registers after the change
        // (Robolectric does not).
        waitForWork(20_000) {
            work.network(online = true)
            api.damage.damages().any { it.equipment_id == item.id }
        }
    }
}
