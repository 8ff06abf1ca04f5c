package app.caltetor.core.damage

/** State of a load: still loading, ready with a value, or failed. */
sealed interface Load<out T> {
    data object Loading : Load<Nothing>

    data class Ready<T>(val value: T) : Load<T>

    /**
     * offline and gone qualify the failure; gone stays false unless set.
     */
    data class Failed(val offline: Boolean, val gone: Boolean = false) : Load<Nothing>
}
