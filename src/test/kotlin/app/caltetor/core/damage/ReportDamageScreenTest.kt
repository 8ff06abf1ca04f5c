/*
 * Renders ReportDamageScreen for a draft with one empty damage and a single reportable boat, then
 * fills in the form the way a user would. The send button must stay disabled until an item, a part
 * and a cause are all chosen. Once it is clicked, the onSubmit callback runs exactly once, and the
 * draft holds the chosen part and carries the item's id into the built report. Labels are read
 * from the compose resources, so the lookups follow the resource strings rather than fixed English
 * text.
 */
package app.caltetor.core.damage

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_cause_wear
import app.caltetor.core.design.resources.damage_part_hull
import app.caltetor.core.design.resources.damage_report
import app.caltetor.proto.v1.bths.ReportableItem
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import app.caltetor.coach.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportDamageScreenTest {
    /**
     * ComposeHostRule is set to order 0 so it wraps the compose rule, which then runs inside it.
     */
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theReportGoesOnceItemPartAndCauseAreChosen() {
        val draft = ReportDraft("i1", "club").also { it.addDamage() }
        var submitted = 0
        compose.setContent {
            ReportDamageScreen(draft, listOf(ReportableItem(id = "b1", organization_id = "club", name = "Single Sculler", equipment_type = "boat")), false, { submitted++ }, {})
        }
        // Loads the localized labels for the send button, the hull part and the wear cause, so the
        // node matchers use the same text the screen renders.
        val (report, hull, wear) = runBlocking { listOf(Res.string.damage_report, Res.string.damage_part_hull, Res.string.damage_cause_wear).map { getString(it) } }
        // Matching on both the label and a click action picks the clickable send control and skips
        // any other node showing the same text.
        val isSend = hasText(report) and hasClickAction()
        val form = compose.onNode(hasScrollAction())

        compose.onNodeWithText("Single Sculler").performClick()
        compose.onNodeWithText(hull).performClick()
        // The form scrolls, so the button is brought into view before its enabled state is
        // checked.
        form.performScrollToNode(isSend)
        // Item and part are chosen but the cause is not, so sending is not yet allowed.
        compose.onNode(isSend).assertIsNotEnabled()
        form.performScrollToNode(hasText(wear))
        compose.onNodeWithText(wear).performClick()
        form.performScrollToNode(isSend)
        compose.onNode(isSend).assertIsEnabled().performClick()

        assertEquals(1, submitted)
        assertEquals("hull", draft.damages.single().part)
        // The report is built with a fixed timestamp; its single damage carries the id of the boat
        // that was tapped, not its name.
        assertEquals("b1", draft.toReport("2026-01-01T00:00:00Z").damages.single().equipment_id)
    }
}
