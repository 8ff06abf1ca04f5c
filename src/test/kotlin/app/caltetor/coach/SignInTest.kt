package app.caltetor.coach

import androidx.compose.ui.test.onNodeWithText
import app.caltetor.coach.ui.Tab
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest : FromMainActivity() {
    @Test fun `signing in with email and password opens the main screen`() {
        signIn()
        waitForText(text(Tab.Roster.label))
        compose.onNodeWithText(text(Tab.Briefing.label)).assertExists()
    }
}
