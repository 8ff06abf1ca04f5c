package app.caltetor.coach.ui

import app.caltetor.core.push.PushDestination

/**
 * Maps a push deep-link to a coach navigation target, or null when the link is
 * absent or leads nowhere the coach app handles.
 */
fun coachNavFor(actionUrl: String?): CoachNav? =
    when (val dest = actionUrl?.let { PushDestination.from(it) }) {
        is PushDestination.CoachingAthlete -> CoachNav.OpenAthlete(dest.id)
        // Matched by equality rather than by type, since it carries no id.
        PushDestination.Alerts -> CoachNav.OpenAlerts
        is PushDestination.Sessions -> CoachNav.OpenSessions
        is PushDestination.Message -> CoachNav.OpenMessages(dest.roomId)
        else -> null
    }
