/*
 * Checks how links become app destinations. Push URLs are parsed into PushDestination values, and
 * raw links are normalised. The notification link is read from an intent extra, and DeepLinkRelay
 * turns each incoming link into a distinct request. Magic login links are checked too: they give
 * their token only on the magic path, and only when the token is not empty.
 */
package app.caltetor.core.push

import app.caltetor.core.auth.MagicLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test

class DeepLinksTest {
    @Test fun `push links lead to their destinations`() {
        // The percent-encoded %20 in the athlete id is decoded to a space.
        assertEquals(PushDestination.CoachingAthlete("a 1"), PushDestination.from("https://x.org/coaching/athletes/a%201"))
        // A trailing slash on the path still matches.
        assertEquals(PushDestination.Alerts, PushDestination.from("https://x.org/alerts/"))
        assertEquals(PushDestination.Message("!r:x.org"), PushDestination.from("https://x.org/messages/!r:x.org"))
        assertEquals(PushDestination.Damage(null, "i9"), PushDestination.from("https://x.org/incidents/i9"))
        // The athletes path without an id matches no destination.
        assertNull(PushDestination.from("https://x.org/coaching/athletes"))
        assertNull(PushDestination.from("not a link at all"))
    }

    @Test fun `links are normalised and relayed`() {
        // The link is trimmed, its scheme and host are lowercased, and the path keeps its case.
        // The trailing slash and the fragment are dropped, and the query is kept.
        assertEquals("https://x.org/q/AB?x=1", " HTTPS://X.org/q/AB/?x=1#top ".normalizeLinkUrl())
        // A non-http scheme such as intent gives null.
        assertNull("intent://x.org/q".normalizeLinkUrl())
        // notificationLink asks the lookup for the EXTRA_LINK key; every other key answers null
        // here.
        assertEquals("https://x.org/alerts", notificationLink { if (it == EXTRA_LINK) "https://x.org/alerts" else null })
        val relay = DeepLinkRelay()
        // A blank link gives no request.
        assertNull(relay.next(" "))
        // The same link twice is two requests.
        assertNotSame(relay.next("https://x.org/alerts"), relay.next("https://x.org/alerts"))
    }

    @Test fun `magic links carry their token`() {
        assertEquals("a b", MagicLink.tokenFrom("https://x.org/login/magic?x=1&token=a%20b"))
        assertNull(MagicLink.tokenFrom("https://x.org/login/other?token=t"))
        // A token parameter that is present but empty gives null.
        assertNull(MagicLink.tokenFrom("https://x.org/login/magic?token="))
    }
}
