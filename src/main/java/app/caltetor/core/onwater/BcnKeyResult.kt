package app.caltetor.core.onwater

/** The outcome of setting the encryption key. */
data class BcnKeyResult(val keyCheck: Long?, val stored: Boolean)
