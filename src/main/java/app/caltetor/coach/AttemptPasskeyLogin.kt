/*
 * Runs a passkey sign-in inside attemptLogin, which receives the loading and error states, and
 * sets a localized message only when the repository reports no passkey credential.
 */
package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.PasskeyAuthenticator
import app.caltetor.core.auth.PasskeyLogin
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_passkey_none

import org.jetbrains.compose.resources.getString

public suspend fun attemptPasskeyLogin(
  session: AuthSession,
  authenticator: PasskeyAuthenticator,
  error: MutableState<String?>,
  isLoading: MutableState<Boolean>,
) {
  attemptLogin(isLoading, error) {
    // A completed sign-in or a user cancel sets no message.
    when (session.repository.loginWithPasskey(authenticator)) {
      is PasskeyLogin.SignedIn,
      PasskeyLogin.Cancelled -> Unit
      PasskeyLogin.NoCredential -> error.value = getString(Res.string.login_passkey_none)
    }
  }
}
