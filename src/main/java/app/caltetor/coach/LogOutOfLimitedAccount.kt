/*
 * Signs out through the session's repository; any failure reaches the caller.
 */
package app.caltetor.coach

import app.caltetor.core.auth.AuthSession

public suspend fun logOutOfLimitedAccount(session: AuthSession) {
  session.repository.logout()
}
