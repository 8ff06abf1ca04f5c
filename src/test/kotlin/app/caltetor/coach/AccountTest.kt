/*
 * Runs the coach app's account flows under Robolectric: each test arranges state on the server
 * through api (users, alerts, minimum versions, push devices), drives MainActivity's Compose UI by
 * the app's own string resources, then checks both the screen and what api recorded. The helpers
 * wait on the session's AuthState rather than on screens, and opening captures outgoing intents
 * instead of starting another app. Tests that raise api.minimumVersion put it back in a finally
 * block, even when a step fails.
 */
package app.caltetor.coach

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.runner.intent.IntentCallback
import androidx.test.runner.intent.IntentMonitorRegistry
import app.caltetor.coach.android.MainActivity
import app.caltetor.coach.resources.briefing_dismiss
import app.caltetor.coach.resources.cmore_log_out
import app.caltetor.coach.resources.csess_title
import app.caltetor.coach.ui.Tab
import app.caltetor.core.auth.AuthState
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.account_delete
import app.caltetor.core.design.resources.account_delete_confirm_button
import app.caltetor.core.design.resources.account_export
import app.caltetor.core.design.resources.account_export_queued
import app.caltetor.core.design.resources.account_export_request
import app.caltetor.core.design.resources.account_sign_out
import app.caltetor.core.design.resources.club_profile_birth_date_ok
import app.caltetor.core.design.resources.club_profile_birth_date_pick
import app.caltetor.core.design.resources.club_profile_save
import app.caltetor.core.design.resources.damage_title
import app.caltetor.core.design.resources.limited_title
import app.caltetor.core.design.resources.limited_upgrade
import app.caltetor.core.design.resources.login_email
import app.caltetor.core.design.resources.login_password
import app.caltetor.core.design.resources.login_submit
import app.caltetor.core.design.resources.outdated_title
import app.caltetor.core.design.resources.outdated_update
import app.caltetor.core.design.resources.signout_anyway
import app.caltetor.core.design.resources.signout_unsent_title
import app.caltetor.proto.v1.coach.CoachAlert
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.push.PushServiceStandIn
import java.util.UUID
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import app.caltetor.coach.resources.Res as CoachRes

@RunWith(RobolectricTestRunner::class)
class AccountTest : FromMainActivity() {
    /**
     * onAllNodesWithText with onFirst tolerates the same text appearing more than once, such as a
     * button and a title, where onNodeWithText would fail on several matches.
     */
    private fun click(res: StringResource, vararg args: Any) =
        compose.onAllNodesWithText(text(res, *args)).onFirst().performClick()

    /**
     * Polls the session's state for up to 15 seconds and fails the test if it never becomes
     * LoggedOut.
     */
    private fun waitUntilSignedOut() =
        compose.waitUntil(15_000) { app.session.repository.state.value == AuthState.LoggedOut }

    /** The app goes to the background and comes back. */
    private fun awayAndBack() = compose.activityRule.scenario.run {
        // CREATED stops the activity and RESUMED starts it again; the outdated and limited tests
        // rely on this return to make the app check again.
        moveToState(Lifecycle.State.CREATED)
        moveToState(Lifecycle.State.RESUMED)
    }

    /** The link of the activity (the browser, the store) that the app starts on [action]. */
    private fun opening(action: () -> Unit): String? {
        val started = mutableListOf<Intent>()
        val callback = IntentCallback { started += it }
        // Registered before the action and removed in finally, so a failing action does not leave
        // the callback collecting intents afterwards.
        IntentMonitorRegistry.getInstance().addIntentCallback(callback)
        try {
            action()
            // Waiting for idle lets an intent started once the click has been handled still be
            // recorded before the callback goes.
            compose.waitForIdle()
        } finally {
            IntentMonitorRegistry.getInstance().removeIntentCallback(callback)
        }
        // The last intent counts; the result is null when nothing was started or the intent
        // carried no data URI.
        return started.lastOrNull()?.dataString
    }

    /**
     * A random address gives each run its own account, and upgrade lifts it out of the limited
     * state the limited tests start from.
     */
    private fun newUser() = api.addUser("coach-${UUID.randomUUID()}@club.example", PASSWORD).also { api.upgrade(it.id) }

    private fun signInAs(user: CaltetorApiStandIn.User) {
        waitForText(text(Res.string.login_email))
        compose.onNodeWithText(text(Res.string.login_email)).performTextInput(user.email)
        compose.onNodeWithText(text(Res.string.login_password)).performTextInput(PASSWORD)
        click(Res.string.login_submit)
        compose.waitUntil(15_000) { app.session.repository.state.value is AuthState.LoggedIn }
    }

    @Test fun `the outdated screen links to the store and signs out`() {
        signIn()
        // A minimum version of 99 for coach sends the app to the outdated screen once it checks
        // again on return.
        api.minimumVersion["coach"] = "99"
        try {
            awayAndBack()
            waitForText(text(Res.string.outdated_title))
            // The update button must open this app's store page; the intent is captured, not
            // followed.
            assertEquals(STORE_URL, opening { click(Res.string.outdated_update) })
            click(Res.string.account_sign_out)
            waitUntilSignedOut()
        } finally {
            api.minimumVersion.remove("coach")
        }
    }

    // A tall screen, so that the briefing shows its alerts without scrolling.
    @Config(qualifiers = "w400dp-h2400dp")
    @Test fun `sign-out first asks about unsent changes`() {
        val user = newUser()
        api.coach.addAlert(user.id, CoachAlert(id = "alert-${user.id}", alert_type = "sick_day", severity = "warning", athlete_first_name = "Anna"))
        signInAs(user)
        waitForText(text(CoachRes.string.briefing_dismiss))
        // Raised only once the briefing is shown, so the dismissal made next cannot reach the
        // server and stays unsent.
        api.minimumVersion["coach"] = "99"
        try {
            click(CoachRes.string.briefing_dismiss)
            waitForText(text(Res.string.outdated_title))
            click(Res.string.account_sign_out)
            waitForText(text(Res.string.signout_unsent_title))
            click(Res.string.signout_anyway)
            waitUntilSignedOut()
            // The server's alert still has an empty dismissed_at: signing out anyway did not send
            // the queued dismissal.
            assertEquals("", api.coach.alerts.getValue(user.id).single().dismissed_at)
        } finally {
            api.minimumVersion.remove("coach")
        }
    }

    @Test fun `a limited account opens the upgrade and is checked again on return`() {
        val user = signIn(limited = true)
        waitForText(text(Res.string.limited_title))
        assertEquals("${api.baseUrl}/account/upgrade", opening { click(Res.string.limited_upgrade) })
        // Upgrading on the server alone changes nothing on screen; only coming back from the
        // background makes the app look again and reach the Roster tab.
        api.upgrade(user.id)
        awayAndBack()
        waitForText(text(Tab.Roster.label))
    }

    @Test fun `a limited account asks for its data`() {
        val user = signIn(limited = true)
        waitForText(text(Res.string.limited_title))
        click(Res.string.account_export)
        click(Res.string.account_export_request)
        waitForText(text(Res.string.account_export_queued, user.email, CaltetorApiStandIn.EXPORT_KEEP_DAYS))
        assertEquals(listOf(user.id), api.exports.filter { it == user.id })
    }

    @Test fun `a limited account is deleted with its password`() {
        val user = signIn(limited = true)
        waitForText(text(Res.string.limited_title))
        click(Res.string.account_delete)
        waitForText(text(Res.string.account_delete_confirm_button))
        compose.onNodeWithText(text(Res.string.login_password)).performTextInput(PASSWORD)
        click(Res.string.account_delete_confirm_button)
        waitUntilSignedOut()
        assertFalse(api.users.containsKey(user.id))
    }

    @Test fun `a limited account opens damage reports`() {
        signIn(limited = true)
        waitForText(text(Res.string.limited_title))
        click(Res.string.damage_title)
        // damage_title is both a button on the limited screen and the reports screen's title, so
        // waiting for the limited screen to go keeps the next check from matching the button.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text(Res.string.limited_title)).fetchSemanticsNodes().isEmpty() }
        waitForText(text(Res.string.damage_title))
    }

    @Test fun `the club profile gate takes the birth date`() {
        val user = newUser().apply { clubProfileMissing = listOf("date_of_birth") }
        signInAs(user)
        waitForText(text(Res.string.club_profile_birth_date_pick))
        click(Res.string.club_profile_birth_date_pick)
        // The date field is found as the editable node inside the dialog; the digits go in month,
        // day, year order, as the stored 1990-01-15 shows.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("01151990")
        click(Res.string.club_profile_birth_date_ok)
        click(Res.string.club_profile_save)
        waitForText(text(Tab.Roster.label))
        assertEquals("1990-01-15", api.account.clubProfiles[user.id]?.date_of_birth)
    }

    @Test fun `push registration follows sign-in and sign-out`() {
        // The token is issued before sign-in, so the app has one when it registers.
        val token = PushServiceStandIn(api, app).issueToken()
        val user = signIn()
        // Registration happens in the background, so the test polls api until the token belongs to
        // this user.
        compose.waitUntil(15_000) { api.pushDevices[token]?.userId == user.id }
        click(Tab.More.label)
        waitForText(text(CoachRes.string.cmore_log_out))
        // The log-out entry may lie below the visible part of the More list, hence the scroll
        // before the click.
        compose.onNodeWithText(text(CoachRes.string.cmore_log_out)).performScrollTo().performClick()
        waitUntilSignedOut()
        compose.waitUntil(15_000) { !api.pushDevices.containsKey(token) }
    }

    @Test fun `a received push shows a notification whose link opens its screen`() {
        val push = PushServiceStandIn(api, app)
        val token = push.issueToken()
        val user = signIn()
        compose.waitUntil(15_000) { api.pushDevices[token]?.userId == user.id }
        // send returns the ids of the notifications it posted; single asserts that exactly one was
        // posted.
        val id = push.send(user.id, "Sessions", "A session was planned", "https://app.example/sessions").single()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
        assertEquals("Sessions", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Delivering the intent saved in the notification's PendingIntent acts as the tap on it;
        // its link leads to the sessions screen.
        deliver(shadowOf(notification.contentIntent).savedIntent)
        waitForText(text(CoachRes.string.csess_title))
    }

    @Test fun `a VIEW link opens its screen`() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/damages/d-1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // First proves that the manifest routes a browsable https VIEW link to MainActivity, then
        // hands that same intent to the activity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        deliver(link)
        waitForText(text(Res.string.damage_title))
    }

    private companion object {
        /**
         * Every account newUser makes has this password, which signInAs and the delete
         * confirmation type in.
         */
        const val PASSWORD = "rowing-123"
        const val STORE_URL = "https://play.google.com/store/apps/details?id=app.caltetor.coach"
    }
}
