/*
 * Fetches the current user into the given state; any fetch failure stores null instead of
 * throwing.
 */
package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto

public suspend fun loadDeletingUser(session: AuthSession, state: MutableState<UserDto?>) {
  val user = runCatching { session.repository.me() }.getOrNull()
  state.value = user
}
