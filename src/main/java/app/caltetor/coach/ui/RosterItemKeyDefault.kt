package app.caltetor.coach.ui

// Default per-item value for the roster list: always null.
object RosterItemKeyDefault : Function1<Any?, Any?> {
    /**
     * The argument is ignored, so every item gets the same value.
     */
    override fun invoke(v: Any?): Any? = null
}
