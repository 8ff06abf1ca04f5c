package app.caltetor.core.auth

/** Who is signed in; the repository's state is null until the stored session was read. */
sealed class AuthState {
    data class LoggedIn(val userId: String) : AuthState()
    data object LoggedOut : AuthState()
}
