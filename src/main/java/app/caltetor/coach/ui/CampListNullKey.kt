package app.caltetor.coach.ui

/** Per-item value for the camp list's items() block that is null for every item. */
internal object CampListNullKey : (Any?) -> Any? {
    /**
     * Returns null for every input, null included, so no item gets its own value.
     */
    override fun invoke(value: Any?): Any? = null
}
