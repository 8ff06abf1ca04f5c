package app.caltetor.coach.ui

/** A controller that reports no language and ignores changes. */
object NoopLocaleController : LocaleController {
    override fun current(): String? = null
    /**
     * Ignoring the tag keeps current() null after any set call.
     */
    override fun set(languageTag: String?) = Unit
}
