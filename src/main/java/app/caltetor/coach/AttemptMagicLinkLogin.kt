/*
 * Signs in with a magic-link token; an unauthorized rejection becomes a localized message in the
 * caller's error state.
 */
package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_magic_link_invalid
import app.caltetor.core.network.ApiException

import org.jetbrains.compose.resources.getString

public suspend fun attemptMagicLinkLogin(
  session: AuthSession,
  token: String,
  error: MutableState<String?>,
) {
  // Other exceptions propagate, and a successful login leaves the error state as it was.
  try {
    session.repository.loginWithMagicLink(token)
  } catch (e: ApiException.Unauthorized) {
    error.value = getString(Res.string.login_magic_link_invalid)
  }
}
