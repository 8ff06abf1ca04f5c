/*
 * Exercises rememberSignOut and UnsentChangesDialog through a button that calls request, counting
 * flushes and sign-outs in test fields that the lambdas read and change. With no unsent changes,
 * sign-out runs at once. When changes are unsent, the dialog shows their count, flushes on request
 * and signs out only once the count drops to zero. If the flush leaves changes behind, the dialog
 * switches to a failure message and waits for an explicit sign-out. A last test checks that
 * OnForegroundReturn ignores the first start and fires after the activity leaves and regains the
 * resumed state.
 */
package app.caltetor.core.design

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import app.caltetor.coach.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-out asks about unsent changes, sends them first on request, and signs out only when asked to;
 * a foreground return is a return, not the first start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignRulesTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Read by unsentCount on every request, so a test sets it before show, and a working flush
     * sets it back to 0.
     */
    private var unsent = 0
    private var flushes = 0
    private var signOuts = 0

    /**
     * sendWorks decides whether flush clears the unsent count; either way, flush is counted.
     */
    private fun show(sendWorks: Boolean) {
        compose.setContent {
            val state = rememberSignOut(
                unsentCount = { unsent },
                flush = { flushes++; if (sendWorks) unsent = 0 },
                performSignOut = { signOuts++ },
            )
            Button(state::request) { Text("sign out") }
            UnsentChangesDialog(state)
        }
    }

    @Test
    fun nothingUnsentSignsOutAtOnce() {
        show(sendWorks = true)
        compose.onNodeWithText("sign out").performClick()
        compose.waitForIdle()
        assertEquals(1, signOuts)
        compose.onNodeWithText("Unsent changes").assertDoesNotExist()
    }

    @Test
    fun unsentChangesAreSentBeforeSigningOut() {
        unsent = 3
        show(sendWorks = true)
        compose.onNodeWithText("sign out").performClick()
        compose.onNodeWithText("3 changes have not been sent yet. Signing out now loses them.").assertExists()
        assertEquals(0, signOuts)
        compose.onNodeWithText("Send, then sign out").performClick()
        compose.waitForIdle()
        // One flush emptied the queue, so exactly one sign-out followed and the dialog closed.
        assertEquals(1 to 1, flushes to signOuts)
        compose.onNodeWithText("Unsent changes").assertDoesNotExist()
    }

    @Test
    fun failedSendKeepsAskingUntilSignOutAnyway() {
        unsent = 2
        show(sendWorks = false)
        compose.onNodeWithText("sign out").performClick()
        compose.onNodeWithText("Send, then sign out").performClick()
        compose.waitForIdle()
        // The flush left 2 changes unsent, so no sign-out happened and the dialog moved to its
        // failure text.
        assertEquals(0, signOuts)
        compose.onNodeWithText("Some changes could not be sent. Signing out now loses them.").assertExists()
        compose.onNodeWithText("Sign out anyway").performClick()
        compose.waitForIdle()
        assertEquals(1, signOuts)
    }

    @Test
    fun foregroundReturnRunsOnlyAfterTheAppWasAway() {
        var returns = 0
        compose.setContent { OnForegroundReturn { returns++ } }
        compose.waitForIdle()
        assertEquals(0, returns)
        // Dropping to CREATED and going back to RESUMED counts as one return; the first
        // composition at start does not count.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        assertEquals(1, returns)
    }
}
