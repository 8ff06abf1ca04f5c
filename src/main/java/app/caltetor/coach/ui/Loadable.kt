package app.caltetor.coach.ui

/** The states of a screen's model: loading, ready or failed. */
sealed interface Loadable<out T> {
    /**
     * Typed as Loadable<Nothing>, so thanks to the covariant T this one object serves as Loading
     * for every Loadable<T>.
     */
    data object Loading : Loadable<Nothing>

    /** [staleError] carries a refresh failure while the last value stays on screen. */
    data class Ready<out T>(val value: T, val staleError: String? = null) : Loadable<T>

    /** [offline] and [revoked] tell what kind of failure this is; [retry] tries the load again. */
    data class Error(
        val message: String,
        val offline: Boolean = false,
        val revoked: Boolean = false,
        val retry: () -> Unit,
    ) : Loadable<Nothing>
}
