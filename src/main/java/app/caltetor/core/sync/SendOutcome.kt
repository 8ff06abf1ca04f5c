package app.caltetor.core.sync

/** Outcome of a batch send. */
enum class SendOutcome {
    Sent,

    Retry,

    Permanent,
}
