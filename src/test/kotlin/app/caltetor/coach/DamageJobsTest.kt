package app.caltetor.coach

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_cause_wear
import app.caltetor.core.design.resources.damage_choose_photos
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class DamageJobsTest : FromMainActivity() {
    @get:Rule(order = 2)
    val work = BackgroundWork { compose.activity.applicationContext }

    private val boat = "Single ${UUID.randomUUID().toString().take(4)}"

    /** A club of the user's with one boat; returns the boat. */
    private fun seedClub(user: CaltetorApiStandIn.User): ReportableItem {
        val club = ReportingClub(id = "club-${user.id}", name = "Rowing Club")
        val item = ReportableItem(id = "boat-${user.id}", organization_id = club.id, name = boat, equipment_type = "boat")
        api.damage.addClub(user.id, club, item)
        return item
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun clickInForm(label: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        compose.onNode(hasText(label) and hasClickAction()).performClick()
    }

    @Test fun `damage reports open from the limited-account screen`() {
        seedClub(signIn(limited = true))
        waitForText(text(Res.string.damage_title))
        click(text(Res.string.damage_title))
        waitForText(text(Res.string.damage_my_reports))
    }

    @Test fun `a damage label link opens a report on the labelled boat`() {
        val item = seedClub(signIn())
        api.damage.labels["7K3M9P2Q"] = item.id
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/q/7K3M9P2Q"))
        deliver(link)
        waitForText(text(Res.string.damage_part_hull))
        click(text(Res.string.damage_part_hull))
        clickInForm(text(Res.string.damage_cause_wear))
        clickInForm(text(Res.string.damage_report))
        compose.waitUntil(15_000) { api.damage.damages().any { it.equipment_id == item.id } }
    }

}
