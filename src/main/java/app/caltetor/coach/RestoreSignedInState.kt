package app.caltetor.coach

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.caltetor.coach.data.AppPreferences
import app.caltetor.core.auth.AuthState

/**
 * Reflect a restored session in the signed-in flag and, on sign-out,
 * reload the preferences.
 */
public suspend fun restoreSignedInState(
  preferences: AppPreferences,
  authState: State<AuthState?>,
  signedIn: MutableState<Boolean>,
) {
  // A null auth state counts as not logged in.
  val logged = authState.value is AuthState.LoggedIn
  if (logged) {
    signedIn.value = true
  } else if (signedIn.value) {
    // Preferences reload only when the flag drops from true to false.
    signedIn.value = false
    preferences.load()
  }
}
