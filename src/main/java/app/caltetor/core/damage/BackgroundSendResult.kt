package app.caltetor.core.damage

/** Outcome of one background send attempt. */
enum class BackgroundSendResult {
    Done,
    Retry,
    Skipped,
    Outdated,
}
