package app.caltetor.coach

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.platform.app.InstrumentationRegistry
import app.caltetor.coach.android.CaltetorCoachApplication
import app.caltetor.coach.android.MainActivity
import app.caltetor.core.auth.AuthState
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_email
import app.caltetor.core.design.resources.login_password
import app.caltetor.core.design.resources.login_submit
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.stubs.api.CaltetorApiStandIn
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/**
 * Base of the job tests: the app as it starts, MainActivity on the real CaltetorCoachApplication, pointed at the
 * API stand-in. The stand-in starts once per sandbox, before any application reads its base URL.
 */
abstract class FromMainActivity {
    companion object {
        val api: CaltetorApiStandIn by lazy { CaltetorApiStandIn().start() }

        @BeforeClass @JvmStatic
        fun startStandIn() {
            System.setProperty(CaltetorApiConfig.BASE_URL_PROPERTY, api.baseUrl)
        }

        /** Tests that build their own session against their own stand-in come after. */
        @AfterClass @JvmStatic
        fun forgetStandIn() {
            System.clearProperty(CaltetorApiConfig.BASE_URL_PROPERTY)
        }
    }

    @get:Rule(order = 0)
    val providers = ManifestProvidersRule()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>(MainThreadTestDispatcher())

    val app: CaltetorCoachApplication get() = compose.activity.application as CaltetorCoachApplication

    fun text(res: StringResource, vararg args: Any): String = runBlocking { getString(res, *args) }

    fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Hands [intent] to the running activity, as the system does for its singleTask activity. */
    fun deliver(intent: Intent) = compose.activityRule.scenario.onActivity {
        val launch = it.intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent)
        // ActivityScenario knows its activity by the launch intent, which the app replaced (setIntent).
        it.intent = launch
    }

    /** A new account, upgraded unless [limited], signed in through the login screen. */
    fun signIn(limited: Boolean = false, password: String = "rowing-123"): CaltetorApiStandIn.User {
        val user = api.addUser("coach-${UUID.randomUUID()}@club.example", password, "Cora", "Coach")
        if (!limited) api.upgrade(user.id)
        waitForText(text(Res.string.login_email))
        compose.onNodeWithText(text(Res.string.login_email)).performTextInput(user.email)
        compose.onNodeWithText(text(Res.string.login_password)).performTextInput(password)
        compose.onNodeWithText(text(Res.string.login_submit)).performClick()
        compose.waitUntil(15_000) { app.session.repository.state.value is AuthState.LoggedIn }
        compose.waitForIdle()
        return user
    }

    /** Allows what the app asked permission for (notifications after sign-in, the camera), as the user does. */
    fun allowAsked() {
        val shadow = shadowOf(compose.activity)
        while (shadow.peekNextStartedActivityForResult()?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            val asked = shadow.nextStartedActivityForResult.intent
            val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(compose.activity.application).grantPermissions(*names)
            val granted = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
            compose.runOnUiThread { shadow.receiveResult(asked, Activity.RESULT_OK, granted) }
            compose.waitForIdle()
        }
    }

    /** Answers the camera or the system picker the app opened with [file], once the permissions it asks are allowed. */
    fun pick(file: File) {
        val shadow = shadowOf(compose.activity)
        compose.waitUntil(10_000) { allowAsked(); shadow.peekNextStartedActivityForResult() != null }
        val asked = shadow.nextStartedActivityForResult.intent
        val answer = if (asked.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            val into = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            compose.activity.contentResolver.openOutputStream(into)!!.use { it.write(file.readBytes()) }
            Intent()
        } else {
            Intent().setData(Uri.fromFile(file))
        }
        compose.runOnUiThread { shadow.receiveResult(asked, Activity.RESULT_OK, answer) }
    }

    /**
     * Waits for [done] while the main looper runs, where WorkManager starts its workers, and the composition's
     * effects run: waitUntil alone runs neither.
     */
    fun waitForWork(timeoutMs: Long = 30_000, done: () -> Boolean) =
        compose.waitUntil(timeoutMs) { compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle(); done() }
}
