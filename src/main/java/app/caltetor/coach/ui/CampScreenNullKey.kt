package app.caltetor.coach.ui

/** Same pattern as [CampListNullKey]: null for every item. */
internal object CampScreenNullKey : (Any?) -> Any? {
    /**
     * Gives null for any item, null included, so none gets its own value.
     */
    override fun invoke(value: Any?): Any? = null
}
