/*
 * Signs in with email and password through attemptLogin, which sets the loading flag and turns
 * failures into the error message.
 */
package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession

public suspend fun signInWithPassword(
  session: AuthSession,
  email: String,
  password: String,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
) {
  attemptLogin(isLoading, error) { session.repository.login(email, password) }
}
