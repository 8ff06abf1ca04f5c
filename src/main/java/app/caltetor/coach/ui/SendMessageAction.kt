package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState

import app.caltetor.core.onwater.BoatGap

/** Marks this boat's gap as the one being messaged. */
class SendMessageAction(
  private val gap: BoatGap,
  private val messaging: MutableState<String?>,
) : () -> Unit {
  /**
   * Setting the id replaces any boat already being messaged, so only one is selected.
   */
  override fun invoke() = send()

  private fun send() {
    messaging.value = gap.id
  }
}
