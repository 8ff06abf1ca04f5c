package app.caltetor.coach.ui

import app.caltetor.core.auth.AuthSession

/** Logs out through the session's repository. */
suspend fun logoutSession(session: AuthSession) = session.repository.logout()
