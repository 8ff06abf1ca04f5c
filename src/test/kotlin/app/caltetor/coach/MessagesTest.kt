package app.caltetor.coach

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.caltetor.coach.resources.athlete_message
import app.caltetor.coach.resources.cd_add_client
import app.caltetor.coach.resources.cmore_log_out
import app.caltetor.coach.resources.tsess_create_message
import app.caltetor.coach.ui.Tab
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.chat_send
import app.caltetor.core.design.resources.chat_sending
import app.caltetor.core.design.resources.login_email
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.stubs.api.CaltetorApiStandIn
import app.caltetor.stubs.matrix.MatrixHomeserverStandIn
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.caltetor.coach.resources.Res as CoachRes

/** The Messages jobs from MainActivity, against the API stand-in and its homeserver stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest : FromMainActivity() {
    private lateinit var hs: MatrixHomeserverStandIn

    @Before fun homeserver() {
        hs = api.matrix ?: MatrixHomeserverStandIn().start().also { api.matrix = it }
    }

    /** An upgraded coach signed in, with the Matrix account the API stand-in hands out. */
    private fun coach(): Pair<CaltetorApiStandIn.User, String> {
        val user = signIn()
        // Registering the account under the user's id is what lets the app's Matrix client sign in
        // as this coach; the random suffix keeps accounts distinct across tests. Returns the user
        // and the Matrix user id.
        return user to hs.addAccount("coach-" + UUID.randomUUID()).also { api.matrixAccounts[user.id] = it }.userId
    }

    /**
     * A homeserver-only account for the other side of a room; it has no app user.
     */
    private fun athlete(first: String) = hs.addAccount(first.lowercase() + "-" + UUID.randomUUID()).userId

    /**
     * Sixty seconds, to leave room for Matrix sign-in and sync.
     */
    private fun waitUntil(check: () -> Boolean) = compose.waitUntil(60_000, check)

    /** The first sight of chat data waits for the Matrix client to sign in and sync. */
    private fun waitForChat(text: String) = waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openTab(tab: Tab) = compose.onNodeWithText(text(tab.label)).performClick()

    /** The invite button [tag] in the row titled [title]. */
    private fun inviteButton(tag: String, title: String) {
        // The titled row's bounds on screen, used to tell which of several same-tagged buttons
        // belongs to it.
        val row = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        // Picks the button whose vertical centre falls inside the row.
        val index = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }
        compose.onAllNodesWithTag(tag)[index].performClick()
    }

    private fun send(body: String) {
        // Types into the chat input and taps send.
        compose.onNodeWithTag("chat_input").performTextInput(body)
        compose.onNodeWithContentDescription(text(Res.string.chat_send)).performClick()
    }

    @Test fun `the Messages tab lists invites to accept or decline, and the conversations`() {
        val (_, me) = coach()
        val anna = athlete("Anna")
        val squad = hs.createRoom(anna, "Squad", invite = listOf(me))
        val pairs = hs.createRoom(anna, "Pairs", invite = listOf(me))
        // The eights room is joined and has a message, so it is a conversation, not an invite.
        val eights = hs.createRoom(anna, "Eights", invite = listOf(me)).also { hs.join(me, it); hs.sendText(anna, it, "row at six") }
        openTab(Tab.Messages)
        // The message proves the first sync arrived; the invites are then expected in the same
        // list.
        waitForChat("row at six")
        waitForText("Pairs")
        inviteButton("invite_accept", "Squad")
        inviteButton("invite_decline", "Pairs")
        // Accepting joins the coach to the room, declining leaves it, both as seen by the
        // homeserver.
        waitUntil { hs.rooms.getValue(squad).membership(me) == "join" && hs.rooms.getValue(pairs).membership(me) == "leave" }
        // The declined invite disappears from the list, while the accepted room stays.
        waitUntil { compose.onAllNodesWithText("Pairs").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Squad").assertExists()
        // The joined room is untouched by the two invite actions.
        assertEquals("join", hs.rooms.getValue(eights).membership(me))
    }

    @Test fun `a message sent in a thread shows as sending until the homeserver keeps it`() {
        val (_, me) = coach()
        val room = hs.createRoom(me, "Doubles", invite = listOf(athlete("Ben")))
        openTab(Tab.Messages)
        waitForChat("Doubles")
        compose.onNodeWithText("Doubles").performClick()
        // While sends are held, the homeserver does not keep the message, so the app must show it
        // as sending.
        hs.holdSends.value = true
        send("paddle light")
        waitForText(text(Res.string.chat_sending))
        // Releasing the hold lets the homeserver store the text; only then must the indicator
        // clear.
        hs.holdSends.value = false
        waitUntil { hs.texts(room) == listOf("paddle light") }
        waitUntil { compose.onAllNodesWithText(text(Res.string.chat_sending)).fetchSemanticsNodes().isEmpty() }
        waitForText("paddle light")
    }

    @Test fun `messaging the squad from the create sheet reaches the squad room`() {
        val (_, me) = coach()
        val squad = hs.createRoom(me, "First eight", invite = listOf(athlete("Cleo")))
        compose.onNodeWithContentDescription(text(CoachRes.string.cd_add_client)).performClick()
        // The message action opens the conversations, where the squad room is picked by its name.
        compose.onNodeWithText(text(CoachRes.string.tsess_create_message)).performClick()
        waitForChat("First eight")
        compose.onNodeWithText("First eight").performClick()
        send("erg test at seven")
        // The text reaches the squad room and nothing else was sent there.
        waitUntil { hs.texts(squad) == listOf("erg test at seven") }
    }

    @Test fun `an athlete's page opens the direct chat with them`() {
        val (user, me) = coach()
        // Dana is both an app user and a roster athlete of this coach, with a homeserver account
        // under her display name.
        val dana = api.addUser("dana-${UUID.randomUUID()}@club.example", null, "Dana", "Drew")
        val danaMatrix = hs.addAccount("dana-" + UUID.randomUUID(), "Dana Drew").also { api.matrixAccounts[dana.id] = it }
        api.main.addAthlete(user.id, RosterAthlete(athlete_id = dana.id, first_name = "Dana", last_name = "Drew"))
        // The athlete page is opened through a push link carrying the coaching path.
        push("https://caltetor.app/coaching/athletes/${dana.id}")
        waitForText(text(CoachRes.string.athlete_message))
        compose.onNodeWithText(text(CoachRes.string.athlete_message)).performClick()
        waitUntil { compose.onAllNodesWithTag("chat_thread").fetchSemanticsNodes().isNotEmpty() }
        send("well rowed")
        // A new direct room: the coach has joined, Dana is invited, and it holds only the sent
        // text.
        waitUntil { hs.rooms.values.any { it.membership(me) == "join" && it.membership(danaMatrix.userId) == "invite" && hs.texts(it.id) == listOf("well rowed") } }
        // Dana answers; the chat is titled with the name her account was made with, never her user id's local part.
        val room = hs.rooms.values.single { it.membership(danaMatrix.userId) == "invite" }.id
        hs.join(danaMatrix.userId, room)
        hs.sendText(danaMatrix.userId, room, "thanks")
        waitUntil {
            compose.onAllNodesWithText("thanks").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("Dana Drew") and hasAnyAncestor(hasTestTag("chat_thread"))).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("dana-", substring = true).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test fun `a push link opens its room`() {
        val (_, me) = coach()
        val room = hs.createRoom(me, "Sculls").also { hs.sendText(me, it, "boats out at 6") }
        // Room ids contain reserved URL characters, so the id is encoded into the path.
        push("https://caltetor.app/messages/" + URLEncoder.encode(room, "UTF-8"))
        waitForChat("boats out at 6")
        compose.onNodeWithTag("chat_thread").assertExists()
    }

    @Test fun `signing out wipes the local Matrix data`() {
        coach()
        openTab(Tab.Messages)
        waitUntil { compose.onAllNodesWithTag("chat_list").fetchSemanticsNodes().isNotEmpty() }
        // After the chat list shows, the Matrix client has written local data.
        assert(File(app.matrixDataDir).list()!!.isNotEmpty())
        openTab(Tab.More)
        waitForText(text(CoachRes.string.cmore_log_out))
        // The log-out row may lie below the fold, so it is scrolled into view first.
        compose.onNodeWithText(text(CoachRes.string.cmore_log_out)).performScrollTo().performClick()
        waitForText(text(Res.string.login_email))
        // Sign-out removes the files, which may finish after the login screen appears.
        waitUntil { File(app.matrixDataDir).list()!!.isEmpty() }
    }

    /**
     * A tapped push with [link] reaching the running activity. The launch intent plus the extra, so that the
     * activity scenario still knows the activity by its intent.
     */
    private fun push(link: String) = compose.runOnUiThread {
        // Starts from the activity's own intent so the scenario still matches it, adding the link
        // as the "link" extra.
        val intent = Intent(compose.activity.intent).putExtra("link", link)
        // onNewIntent is protected on Activity, so it is made accessible and called by reflection
        // on the UI thread.
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(compose.activity, intent)
    }
}
