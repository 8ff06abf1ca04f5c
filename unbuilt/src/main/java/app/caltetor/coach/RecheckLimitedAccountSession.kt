package app.caltetor.coach

import app.caltetor.core.auth.AuthSession

public suspend fun recheckLimitedAccountSession(session: AuthSession) {
  // Delegates to limitedAccountRecheck with the same session, unchanged.
  limitedAccountRecheck(session)
}
