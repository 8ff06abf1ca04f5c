package app.caltetor.coach

import app.caltetor.core.auth.AuthSession

public suspend fun recheckLimitedAccountSession(session: AuthSession) {
  // Delegates to limitedAccountRecheck with the same session, unchanged.
  limitedAccountRecheck(session)
}

/** Pulls a fresh account type from the server; a failure keeps the one the repository holds. */
internal suspend fun limitedAccountRecheck(session: AuthSession) {
  runCatching { session.repository.refreshAccountType() }
}
