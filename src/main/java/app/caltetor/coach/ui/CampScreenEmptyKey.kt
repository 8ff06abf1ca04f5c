package app.caltetor.coach.ui

/** Same pattern as [CampListNullKey]: null for every item. */
internal object CampScreenNullKey2 : (Any?) -> Any? {
    /**
     * Yields null for any item, null included, so none gets its own value.
     */
    override fun invoke(value: Any?): Any? = null
}
