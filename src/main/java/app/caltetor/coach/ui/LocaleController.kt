package app.caltetor.coach.ui

/** Reads and switches the app's language. */
interface LocaleController {
    /** Current language tag, or null when none is set. */
    fun current(): String?

    /** Switches to the given language tag; null goes back to the system default. */
    fun set(languageTag: String?)
}
