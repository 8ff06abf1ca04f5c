package app.caltetor.coach

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.caltetor.coach.android.AndroidLocaleController
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.design.MapStyle
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.*
import app.caltetor.coach.ui.CreateAction
import app.caltetor.coach.ui.Tab
import app.caltetor.core.auth.AuthState
import app.caltetor.core.design.resources.Res as DesignRes
import app.caltetor.core.design.resources.*
import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.coach.CoachAlert
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.strength.LiveSessionList
import app.caltetor.proto.v1.strength.LiveSessionSummary
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.api.MainData
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.getPluralString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A tall screen, so that the lists show every row without scrolling.
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : FromMainActivity() {
    /**
     * Finds the tab by its label text, so it only works while no other node on screen shows the
     * same text.
     */
    private fun tab(t: Tab) = compose.onNodeWithText(text(t.label)).performClick()
    /**
     * Waits first, so a click never lands before the screen has composed the target.
     */
    private fun click(text: String) {
        waitForText(text)
        val node = compose.onNodeWithText(text)
        // Scrolling throws when the node has no scrollable parent; the failure is swallowed so the
        // click still happens.
        runCatching { node.performScrollTo() }
        // Invokes the node's click action directly instead of a simulated touch, so the click does
        // not depend on where the node lies on screen.
        node.performSemanticsAction(SemanticsActions.OnClick)
    }
    /**
     * Runs on the UI thread because the back dispatcher is driven by the activity.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
    /**
     * The count is passed both as the quantity and as the format argument, so
     * plural(syncing_changes, 1) yields the singular form with 1 filled in, the exact text the
     * banner shows.
     */
    private fun plural(res: PluralStringResource, n: Int) = runBlocking { getPluralString(res, n, n) }
    /**
     * Fifteen seconds of real time before the wait fails.
     */
    private fun until(check: () -> Boolean) = compose.waitUntil(15_000, check)
    /**
     * Limits matching to nodes under a dialog, so a dialog button with the same label as the row
     * that opened it, such as the export request, is picked over that row.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * A random id keeps athletes distinct across calls; every athlete gets the last name "Rower",
     * so the full names the tests look for are "<first> Rower". The athlete is added to this
     * coach's roster and returned.
     */
    private fun athlete(coach: CaltetorApiStandIn.User, first: String, status: String = "active"): RosterAthlete =
        RosterAthlete(athlete_id = UUID.randomUUID().toString(), first_name = first, last_name = "Rower", status = status)
            .also { api.main.addAthlete(coach.id, it) }

    /**
     * An hrv_drop warning for the given athlete, copying the athlete's names, stored under the
     * coach's id so the briefing lists it.
     */
    private fun alert(coach: CaltetorApiStandIn.User, a: RosterAthlete) =
        CoachAlert(id = UUID.randomUUID().toString(), alert_type = "hrv_drop", severity = "warning", athlete_id = a.athlete_id,
            athlete_first_name = a.first_name, athlete_last_name = a.last_name).also { api.coach.addAlert(coach.id, it) }

    /**
     * The path is appended to the app's https host and delivered as a VIEW intent, as a tapped web
     * link would be.
     */
    private fun deepLink(path: String) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse("https://caltetor.app$path")))

    /** Signs in, then gives the briefing a fresh load of what [seed] put on the stand-in. */
    private fun signInWith(seed: (CaltetorApiStandIn.User) -> Unit): CaltetorApiStandIn.User {
        val user = signIn()
        // Seeding needs the signed-in user's id, so it can only run after sign-in, by which time
        // the briefing has already loaded once.
        seed(user)
        tab(Tab.Roster)
        tab(Tab.Briefing)
        return user
    }

    private fun resolves(alertId: String) = api.requests.count { it == "POST /api/v1/coach/alerts/$alertId/resolve" }

    @Test fun `the tabs switch`() {
        signIn()
        tab(Tab.Roster)
        waitForText(text(Res.string.roster_empty))
        tab(Tab.More)
        waitForText(text(Res.string.cmore_account))
        // Ends on Briefing, so the wait after the loop checks that the last switch also shows that
        // tab's content.
        for (t in listOf(Tab.Messages, Tab.Videos, Tab.Briefing)) {
            tab(t)
            compose.onNodeWithText(text(t.label)).assertIsSelected()
        }
        waitForText(text(Res.string.briefing_today))
    }

    /**
     * One athlete is ill with an open workout today and one completed theirs, so the briefing
     * should read one of two done and list the ill athlete.
     */
    @Test fun `the briefing shows the day and the alerts, and an alert is resolved`() {
        lateinit var alert: CoachAlert
        val user = signInWith { coach ->
            val ill = athlete(coach, "Ilse", status = "ill")
            val fit = athlete(coach, "Fritz")
            val today = LocalDate.now().toString()
            api.main.workouts += MainData.PlannedWorkout(ill.athlete_id, today)
            api.main.workouts += MainData.PlannedWorkout(fit.athlete_id, today, completed = true)
            alert = alert(coach, fit)
        }
        // 1 completed workout (Fritz) out of 2 planned for today.
        waitForText(text(Res.string.briefing_today_of, 1, 2))
        compose.onNodeWithText("Ilse Rower").assertExists()
        waitForText(text(Res.string.briefing_alert_hrv_drop))
        click(text(Res.string.briefing_dismiss))
        waitForText(text(Res.string.briefing_no_alerts))
        until { api.coach.alerts[user.id]!!.single().dismissed_at.isNotEmpty() }
        // Exactly one resolve request: the dismissal is not sent twice.
        assertEquals(1, resolves(alert.id))
    }

    @Test fun `the roster shows the athletes with their state and live marker, and opens one`() {
        val user = signIn()
        val ada = athlete(user, "Ada").copy(wellness_logged_today = true)
        // Ada was added first, so index 0 is her entry; replacing it makes the roster serve the
        // wellness flag.
        api.main.rosters[user.id]!![0] = ada
        athlete(user, "Bert")
        tab(Tab.Roster)
        waitForText("Ada Rower")
        compose.onNodeWithText("Bert Rower").assertExists()
        compose.onNodeWithText(text(Res.string.roster_wellness_logged)).assertExists()
        // The live list is broadcast only after the app has joined the coach's strength channel,
        // recorded as "<user id> <topic>"; a broadcast before the join would not reach the screen.
        until { "${user.id} strength:coach:${user.id}" in api.socket.joins }
        val live = LiveSessionList(listOf(LiveSessionSummary("s1", ada.athlete_id, "Ada Rower", "Squats", "running", "", 2)))
        // Sent as a "live" event with the encoded protobuf list.
        runBlocking { api.socket.broadcast("strength:coach:${user.id}", "live", live.encode()) }
        waitForText(text(Res.string.strength_live_training_now), substring = true)
        click("Bert Rower")
        waitForText(text(Res.string.athlete_title))
        // Bert was added second, so index 1 is his roster entry; opening him must request his
        // state.
        until { "GET /api/v1/coach/athletes/${api.main.rosters[user.id]!![1].athlete_id}/state" in api.requests }
    }

    @Test fun `the create sheet starts each create action`() {
        signIn()
        // Each create action paired with a text that only the screen it opens shows.
        val opens = mapOf(
            CreateAction.Session to Res.string.tsess_create_session,
            CreateAction.AssignAthlete to Res.string.tsess_pick_athlete,
            CreateAction.AssignSquad to Res.string.squad_cta_pick,
            CreateAction.RecordTest to Res.string.sqtest_record_for,
            CreateAction.LactateTest to Res.string.lact_title,
            CreateAction.Lineup to Res.string.crews_title,
        )
        for ((action, screen) in opens) {
            compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
            waitForText(text(Res.string.tsess_create))
            click(text(action.label))
            // Waits for the sheet to close, so the next wait is met by the opened screen rather
            // than by text still in the sheet.
            until { compose.onAllNodesWithText(text(Res.string.tsess_create)).fetchSemanticsNodes().isEmpty() }
            waitForText(text(screen))
            // Recording a test first asks whether it is for an athlete or a squad; choosing the
            // squad leads on to the test screen.
            if (action == CreateAction.RecordTest) {
                click(text(Res.string.sqtest_squad))
                waitForText(text(Res.string.sqtest_title))
            }
            // Back must return to the briefing before the next action reopens the sheet.
            back()
            waitForText(text(Res.string.briefing_today))
        }
        // Message squad switches to the Messages tab instead of opening a screen, so it is checked
        // apart from the map.
        compose.onNodeWithContentDescription(text(Res.string.cd_add_client)).performClick()
        click(text(CreateAction.MessageSquad.label))
        compose.onNodeWithText(text(Tab.Messages.label)).assertIsSelected()
    }

    @Test fun `the language goes to German and back`() {
        signIn()
        tab(Tab.More)
        click(text(Res.string.more_language))
        inDialog(text(Res.string.lang_de)).performClick()
        // A fresh controller reads the app-level locale, which the dialog choice sets to "de".
        until { AndroidLocaleController(app).current() == "de" }
        // The language row now shows the chosen language's label.
        waitForText(text(Res.string.lang_de))
        click(text(Res.string.more_language))
        inDialog(text(Res.string.lang_system)).performClick()
        // Choosing the system language clears the app locale, which reads back as null.
        until { AndroidLocaleController(app).current() == null }
    }

    @Test fun `appearance, map style and relief are kept`() {
        signIn()
        tab(Tab.More)
        click(text(Res.string.cmore_appearance))
        inDialog(text(Res.string.cappearance_dark)).performClick()
        click(text(Res.string.cmore_map_style))
        inDialog(text(Res.string.cmap_style_light)).performClick()
        click(text(Res.string.cmore_map_relief))
        // One click on the relief row stores "false"; the test waits on that last choice and then
        // reads the other two directly.
        until { runBlocking { app.session.store.get("pref_map_relief") } == "false" }
        assertEquals(AppearanceChoice.Dark.id, runBlocking { app.session.store.get("pref_appearance") })
        assertEquals(MapStyle.Light.id, runBlocking { app.session.store.get("pref_map_style") })
        // The More screen shows the stored appearance by its label.
        compose.onNodeWithText(text(Res.string.cappearance_dark)).assertExists()
    }

    @Test fun `notification settings load, and every toggle saves`() {
        val user = signIn()
        tab(Tab.More)
        click(text(Res.string.cmore_notification_settings))
        waitForText(text(Res.string.cnotifset_push_title))
        val saved = { api.main.preferences[user.id] }
        // Toggles are addressed by position, so their order on the screen is fixed by this test:
        // push, email, quiet hours, and the plan-changes toggle last.
        compose.onAllNodes(isToggleable())[0].performClick()
        until { saved()?.push_notifications_enabled == false }
        compose.onAllNodes(isToggleable())[1].performClick()
        until { saved()?.email_notifications_enabled == false }
        compose.onAllNodes(isToggleable())[2].performClick()
        // Turning quiet hours on saves a default window from 22:00:00 to 07:00:00.
        until { saved()?.quiet_hours_start == "22:00:00" }
        assertEquals("07:00:00", saved()!!.quiet_hours_end)
        // The last toggle sits below the fold, so it is counted, scrolled to and clicked.
        compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size.let { compose.onAllNodes(isToggleable())[it - 1].performScrollTo().performClick() }
        until { saved()?.group_plan_changes == false }
        // Four clicks, four saves: each toggle sends its own PUT.
        assertEquals(4, api.requests.count { it == "PUT /api/v1/notification-preferences" })
    }

    @Test fun `account data asks for a data export`() {
        val user = signIn()
        tab(Tab.More)
        click(text(DesignRes.string.account_data_title))
        click(text(DesignRes.string.account_export_request))
        // The confirmation dialog's button has the same label as the row, so it is picked inside
        // the dialog.
        inDialog(text(DesignRes.string.account_export_request)).performClick()
        waitForText(text(DesignRes.string.account_export_queued, user.email, CaltetorApiStandIn.EXPORT_KEEP_DAYS))
        // Exactly one export was queued for this user.
        assertEquals(listOf(user.id), api.exports.filter { it == user.id })
    }

    private fun deleteAccount() {
        tab(Tab.More)
        click(text(DesignRes.string.account_data_title))
        // Restricting to clickable nodes picks the delete action and not other text with the same
        // label.
        compose.onNode(hasText(text(DesignRes.string.account_delete)) and hasClickAction()).performClick()
        // The dialog holds one text field, found as the only editable node inside it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("rowing-123")
        inDialog(text(DesignRes.string.account_delete_confirm_button)).performClick()
    }

    // Robolectric lays a dialog with a text field out again and again on a screen wider than 320dp, so these are narrow.
    @Config(qualifiers = "w320dp-h2400dp")
    @Test fun `account data deletes the account`() {
        val user = signIn()
        deleteAccount()
        // The deletion ends the session, and the login screen takes the place of the dialog.
        waitForText(text(DesignRes.string.login_email))
        assertNull(api.users[user.id])
    }

    @Config(qualifiers = "w320dp-h2400dp")
    @Test fun `an account that clubs keep records of is demoted, and the dialog names the clubs`() {
        signIn().clubRecords = listOf("RC Nord", "RV Süd")
        deleteAccount()
        // The club names are joined with ", " in the message.
        waitForText(text(DesignRes.string.account_demoted, "RC Nord, RV Süd"))
        inDialog(text(DesignRes.string.dialog_ok)).performClick()
        // After the dialog the demoted account lands on the limited screen.
        waitForText(text(DesignRes.string.limited_title))
    }

    @Test fun `find a club and join it`() {
        val user = signIn()
        // The random suffix keeps the search result unique to this test's club.
        val club = Club(id = UUID.randomUUID().toString(), name = "Elbe ${UUID.randomUUID()}", privacy = "public")
        api.main.clubs += club
        tab(Tab.More)
        click(text(DesignRes.string.find_club_title))
        compose.onNode(hasSetTextAction()).performTextInput(club.name)
        waitForText(club.name)
        click(text(DesignRes.string.find_club_join))
        waitForText(text(DesignRes.string.find_club_member))
        // Memberships are keyed "<user id> <club id>".
        assertEquals("member", api.main.memberships["${user.id} ${club.id}"])
    }

    @Test fun `the club profile is completed from its banner`() {
        val user = signIn()
        // One missing field makes the banner appear on the More screen.
        user.clubProfileMissing = listOf("phone")
        tab(Tab.More)
        click(text(DesignRes.string.club_profile_banner))
        waitForText(text(DesignRes.string.club_profile_phone))
        // The phone field is found by its label text among editable nodes.
        compose.onNode(hasSetTextAction() and hasText(text(DesignRes.string.club_profile_phone))).performTextReplacement("0401234")
        click(text(DesignRes.string.club_profile_save))
        until { compose.onAllNodesWithText(text(DesignRes.string.club_profile_banner)).fetchSemanticsNodes().isEmpty() }
        until { api.account.clubProfiles[user.id]?.phone == "0401234" }
        // Saving clears the missing-field list that kept the banner up.
        assertTrue(user.clubProfileMissing.isEmpty())
    }

    @Test fun `sign-out returns to the login`() {
        signIn()
        tab(Tab.More)
        click(text(Res.string.cmore_log_out))
        waitForText(text(DesignRes.string.login_email))
        // Besides showing the login screen, the auth repository itself is logged out.
        assertTrue(app.session.repository.state.value is AuthState.LoggedOut)
    }

    @Test fun `a queued change is sent again with backoff while it is pending`() {
        lateinit var alert: CoachAlert
        val user = signInWith { alert = alert(it, athlete(it, "Pia")) }
        waitForText(text(Res.string.briefing_alert_hrv_drop))
        api.main.outage = true
        try {
            click(text(Res.string.briefing_dismiss))
            waitForText(plural(Res.plurals.syncing_changes, 1))
            until { resolves(alert.id) == 1 }
            // The test clock is stepped by hand, so retries only fire when it is advanced.
            compose.mainClock.advanceTimeBy(5_100)
            until { resolves(alert.id) == 2 }
            compose.mainClock.advanceTimeBy(5_100)
            // Lets anything due run, so the count of 2 proves no attempt was due yet.
            compose.waitForIdle()
            assertEquals(2, resolves(alert.id))
            compose.mainClock.advanceTimeBy(5_100)
            until { resolves(alert.id) == 3 }
        } finally {
            // Ends the outage even if an assertion above fails, so it cannot leak into later
            // steps.
            api.main.outage = false
        }
        compose.mainClock.advanceTimeBy(20_100)
        until { compose.onAllNodesWithText(plural(Res.plurals.syncing_changes, 1)).fetchSemanticsNodes().isEmpty() }
        assertTrue(api.coach.alerts[user.id]!!.single().dismissed_at.isNotEmpty())
    }

    @Test fun `a refused change shows the rejected banner until seen`() {
        lateinit var alert: CoachAlert
        val user = signInWith { alert = alert(it, athlete(it, "Rolf")) }
        waitForText(text(Res.string.briefing_alert_hrv_drop))
        // Resolved elsewhere meanwhile: the server no longer knows it as open.
        api.coach.alerts[user.id]!![0] = alert.copy(dismissed_at = "2026-01-01T00:00:00Z")
        click(text(Res.string.briefing_dismiss))
        // A refused change shows the rejected banner for one change.
        waitForText(plural(Res.plurals.sync_rejected, 1))
        compose.onNodeWithText(text(DesignRes.string.dialog_ok)).performClick()
        // After OK both banners are gone: the refused change is neither shown nor still pending.
        until {
            compose.onAllNodesWithText(plural(Res.plurals.sync_rejected, 1)).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText(plural(Res.plurals.syncing_changes, 1)).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test fun `a deep link opens the athlete`() {
        val user = signIn()
        val a = athlete(user, "Dora")
        // A roster athlete's id in the coaching path opens that athlete's page.
        deepLink("/coaching/athletes/${a.athlete_id}")
        waitForText(text(Res.string.athlete_title))
        waitForText("Dora Rower")
    }

    @Test fun `a deep link opens the alerts`() {
        signIn()
        // Starts on another tab, so the link must switch the tab itself.
        tab(Tab.More)
        deepLink("/alerts")
        waitForText(text(Res.string.briefing_alerts))
        // The alerts open within the Briefing tab, which becomes selected.
        compose.onNodeWithText(text(Tab.Briefing.label)).assertIsSelected()
    }

    @Test fun `a deep link opens the sessions`() {
        signIn()
        deepLink("/sessions")
        waitForText(text(Res.string.csess_title))
    }

    @Test fun `a deep link to a chat room asks the Messages tab to open it`() {
        signIn()
        // Only the tab switch is checked here; the room id is passed through as given.
        deepLink("/messages/!room:127.0.0.1")
        waitForText(text(Tab.Messages.label))
        compose.onNodeWithText(text(Tab.Messages.label)).assertIsSelected()
    }
}
