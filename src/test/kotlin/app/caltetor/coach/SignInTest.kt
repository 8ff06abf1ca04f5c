package app.caltetor.coach

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.caltetor.coach.android.MainActivity
import app.caltetor.coach.resources.app_login_http
import app.caltetor.coach.resources.app_login_invalid
import app.caltetor.coach.resources.app_login_offline
import app.caltetor.coach.ui.Tab
import app.caltetor.core.auth.AndroidSecureStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_email
import app.caltetor.core.design.resources.login_email_link
import app.caltetor.core.design.resources.login_link_sent
import app.caltetor.core.design.resources.login_passkey
import app.caltetor.core.design.resources.login_password
import app.caltetor.core.design.resources.login_submit
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.passkey.StandInPasskeyProvider
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import app.caltetor.coach.resources.Res as CoachRes

/** The device has no network when the app starts (use with a lazily made application). */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class Offline

/** An earlier run of the app saved a signed-in session. */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class SavedSession

@RunWith(RobolectricTestRunner::class)
class SignInTest : FromMainActivity() {
    /**
     * Set by the device rule only for a test marked SavedSession and null otherwise, so only such
     * a test may dereference it.
     */
    private var saved: CaltetorApiStandIn.User? = null

    /** What the device holds before the app starts: see [Offline] and [SavedSession]. */
    @get:Rule(order = -1)
    val device = TestRule { base, description ->
        object : Statement() {
            // Order -1 puts this rule outside any rule with a higher order, so the property and
            // the saved session are in place before those rules start the app.
            override fun evaluate() {
                if (description.getAnnotation(Offline::class.java) != null) {
                    // The base URL is a JVM-wide system property, so it must be set before the
                    // application reads it, which is why Offline is paired with a lazily made
                    // application.
                    System.setProperty(CaltetorApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1")
                }
                if (description.getAnnotation(SavedSession::class.java) != null) saved = earlierRun()
                try {
                    base.evaluate()
                } finally {
                    System.setProperty(CaltetorApiConfig.BASE_URL_PROPERTY, api.baseUrl)
                }
            }
        }
    }

    /**
     * Logs in through a separate AuthSession backed by an AndroidSecureStore on the application
     * context, so the app later finds the session in that store at start.
     */
    private fun earlierRun(): CaltetorApiStandIn.User {
        val user = newUser()
        val store = AndroidSecureStore(ApplicationProvider.getApplicationContext())
        val session = AuthSession(CaltetorApiConfig(api.baseUrl), store, false, "coach", ClientVersion("0.1.61"))
        // login is awaited in full before the test body runs, so the session is stored before the
        // app looks for it.
        runBlocking { session.repository.login(user.email, PASSWORD) }
        return user
    }

    private fun newUser() = api.addUser("coach-${UUID.randomUUID()}@club.example", PASSWORD).also { api.upgrade(it.id) }

    /**
     * Waits for the email field first, because it appears only once the sign-in screen is
     * composed; the fields and the button are found by their label text.
     */
    private fun submit(email: String, password: String) {
        waitForText(text(Res.string.login_email))
        compose.onNodeWithText(text(Res.string.login_email)).performTextInput(email)
        compose.onNodeWithText(text(Res.string.login_password)).performTextInput(password)
        compose.onNodeWithText(text(Res.string.login_submit)).performClick()
    }

    /** Follows [url] as the system does: a VIEW intent, resolved through the manifest's link filter, to the running activity. */
    private fun view(url: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Fails early if the manifest's link filter would not send this URL to MainActivity,
        // before the intent is delivered.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        deliver(link)
    }

    @Test fun `signing in with email and password opens the main screen`() {
        signIn()
        waitForText(text(Tab.Roster.label))
        compose.onNodeWithText(text(Tab.Briefing.label)).assertExists()
    }

    @Test fun `a wrong password is refused`() {
        submit(newUser().email, "wrong")
        waitForText(text(CoachRes.string.app_login_invalid))
    }

    @Test fun `a server error shows its status`() {
        val email = newUser().email
        repeat(CaltetorApiStandIn.MAX_LOGIN_ATTEMPTS) { attempt ->
            if (attempt == 0) submit(email, "wrong") else compose.onNodeWithText(text(Res.string.login_submit)).performClick()
            compose.waitUntil(15_000) { api.loginFailures[email] == attempt + 1 }
            waitForText(text(Res.string.login_submit))
        }
        compose.onNodeWithText(text(Res.string.login_submit)).performClick()
        waitForText(text(CoachRes.string.app_login_http, 429))
    }

    @Test @Offline @LazyApplication(LazyApplication.LazyLoad.ON)
    fun `without a network the sign-in says so`() {
        submit("coach@club.example", PASSWORD)
        waitForText(text(CoachRes.string.app_login_offline))
    }

    @Test fun `a mailed link signs in`() {
        val user = newUser()
        waitForText(text(Res.string.login_email))
        compose.onNodeWithText(text(Res.string.login_email)).performTextInput(user.email)
        compose.onNodeWithText(text(Res.string.login_email_link)).performClick()
        waitForText(text(Res.string.login_link_sent, user.email))
        // The body of the newest mail to this user serves as the link that is followed.
        view(api.mailbox.last { it.to == user.email }.body)
        waitForText(text(Tab.Roster.label))
        assertEquals(AuthState.LoggedIn(user.id), app.session.repository.state.value)
    }

    @Test fun `a passkey signs in`() {
        val user = newUser()
        val passkey = StandInPasskeyProvider(api.baseUrl)
        compose.activityRule.scenario.onActivity { passkey.install(it) }
        api.registerPasskey(user.id, passkey.credentialId, passkey.publicKey)
        waitForText(text(Res.string.login_passkey))
        compose.onNodeWithText(text(Res.string.login_passkey)).performClick()
        waitForText(text(Tab.Roster.label))
        assertEquals(AuthState.LoggedIn(user.id), app.session.repository.state.value)
    }

    @Test @SavedSession fun `a saved session is restored at start`() {
        waitForText(text(Tab.Roster.label))
        assertEquals(AuthState.LoggedIn(saved!!.id), app.session.repository.state.value)
    }

    private companion object {
        const val PASSWORD = "rowing-123"
    }
}
