package app.caltetor.core.damage

/** Schedules sending of damage reports. */
fun interface DamageSendScheduler {
  fun schedule()

  companion object {
    // A scheduler whose schedule() does nothing.
    val None = DamageSendScheduler {}
  }
}
