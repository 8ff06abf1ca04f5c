package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession

public suspend fun sendMagicLink(
  session: AuthSession,
  email: String,
  sent: MutableState<Boolean>,
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
) {
  attemptLogin(isLoading, error) {
    session.repository.requestMagicLink(email)
    // Only a request the server took shows the "email sent" state.
    sent.value = true
  }
}
