/*
 * Checks the pure chat rules that the Messages UI builds on. threadItems turns messages plus
 * pending sends into day headers and message rows, and each row decides whether to show its sender
 * and time. The other tests cover the room-list comparator, the membership split and the way an
 * invite row is named. Times are built in UTC from local date-time strings, so day boundaries in
 * the expected output follow UTC.
 */
package app.caltetor.core.messaging

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import net.folivo.trixnity.core.model.UserId
import net.folivo.trixnity.core.model.events.m.room.Membership
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(kotlin.time.ExperimentalTime::class)
class ChatRulesTest {
    private val utc = TimeZone.UTC

    /**
     * Builds a message whose id and sender come from the arguments, with the sender also used as
     * display name and fixed body "hi", stamped with the epoch milliseconds of the given UTC local
     * time.
     */
    private fun msg(id: String, sender: String, at: String, mine: Boolean = false) =
        ChatMessage(id, sender, sender, "hi", mine, LocalDateTime.parse(at).toInstant(utc).toEpochMilliseconds())

    @Test
    fun threadGroupsRunsByDaySenderAndTenMinuteGap() {
        val items = threadItems(
            listOf(
                msg("m1", "@a:h", "2024-03-09T23:55"),
                msg("m2", "@a:h", "2024-03-10T00:01"), // 6 min later, but on the next day
                msg("m3", "@a:h", "2024-03-10T00:11"), // exactly 10 min later: a new run
                msg("m4", "@a:h", "2024-03-10T00:15"),
                msg("m5", "@me:h", "2024-03-10T00:16", mine = true),
            ),
            listOf(PendingMessage("t1", "later", 0, failed = false)),
            isDirect = false,
            today = LocalDate(2024, 3, 10),
            zone = utc,
        )
        val shape = items.map {
            when (it) {
                is ThreadItem.Day -> it.label.toString()
                is ThreadItem.Message -> "${it.message.eventId}:${it.showSender}:${it.showTime}:${it.time}"
                is ThreadItem.Pending -> "pending"
            }
        }
        // With today set to 10 March, m1 falls under "Yesterday". m2 starts a run because the day
        // changed. In the m3–m4 run, the sender shows on the first message and the time on the
        // last. m5 is mine and shows no sender. The pending message comes after every sent one.
        assertEquals(
            listOf(
                "Yesterday", "m1:true:true:23:55",
                "Today", "m2:true:true:00:01", "m3:true:false:00:11", "m4:false:true:00:15", "m5:false:true:00:16",
                "pending",
            ),
            shape,
        )
    }

    @Test
    fun roomsSortNewestFirstThenByNameWithUnknownActivityLast() {
        fun room(id: String, ms: Long?, name: String?) = RoomInfo(id, name, false, null, ms, 0)
        val sorted = listOf(room("a", 5, "b"), room("b", null, "a"), room("c", 5, "a"), room("d", 9, null))
            .sortedWith(RoomInfoDescendingComparator())
        // d leads at 9; c and a tie at 5 and sort by name, a before b; b, with no activity, comes
        // last.
        assertEquals(listOf("d", "c", "a", "b"), sorted.map { it.roomId })
    }

    @Test
    fun invitesAreSplitFromJoinedRoomsAndNamedForARow() {
        val split = listOf(Membership.JOIN to "j", Membership.INVITE to "i", Membership.LEAVE to "l")
            .partitionByMembership { it.first }
        assertEquals(listOf("j") to listOf("i"), split.joined.map { it.second } to split.invited.map { it.second })

        val invite = roomInvite("!r:h", UserId("@bob:h"), " @bob:h ", roomIsDirect = false, inviteIsDirect = true, explicitName = "  ")
        // Only inviteIsDirect is true, yet the invite is direct. The blank explicit name gives no
        // name, so the title falls back to "bob", taken from the padded user id.
        assertEquals(RoomInvite("!r:h", "bob", null, true), invite)
        assertEquals("bob", invite.title)
    }
}
