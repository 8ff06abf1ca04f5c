/*
 * Restores the session through its repository; failures reach the caller.
 */
package app.caltetor.coach

import app.caltetor.core.auth.AuthSession

public suspend fun restoreSession(session: AuthSession) {
  session.repository.restore()
}
