package app.caltetor.coach

import androidx.compose.runtime.MutableState

import app.caltetor.coach.resources.Res as CoachRes
import app.caltetor.coach.resources.app_login_http
import app.caltetor.coach.resources.app_login_invalid
import app.caltetor.coach.resources.app_login_offline
import app.caltetor.core.auth.PasskeyException
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_passkey_failed
import app.caltetor.core.network.ApiException

import org.jetbrains.compose.resources.getString
import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] as one sign-in attempt, mapping typed failures to a readable message. */
public suspend fun attemptLogin(
  isLoading: MutableState<Boolean>,
  error: MutableState<String?>,
  block: suspend () -> Unit,
) {
  isLoading.value = true
  error.value = null
  // Specific failures are caught before the general Exception branch, which maps any other
  // failure except cancellation to the offline message.
  try {
    block()
  } catch (e: ApiException.Unauthorized) {
    error.value = getString(CoachRes.string.app_login_invalid)
  } catch (e: ApiException.Http) {
    // The HTTP status is put into the message shown to the user.
    error.value = getString(CoachRes.string.app_login_http, e.status)
  } catch (e: PasskeyException) {
    // Passkey failures show and log their reason.
    println("caltetor: passkey failed with ${e.message}")
    // The reason goes on a second line under the generic passkey failure text.
    error.value = "${getString(Res.string.login_passkey_failed)}\n${e.message}"
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    println("caltetor: login failed with $e")
    error.value = getString(CoachRes.string.app_login_offline)
  } finally {
    // Reset in finally so every exit path, including the mapped failures, re-enables the
    // form.
    isLoading.value = false
  }
}
