package app.caltetor.coach.ui

/**
 * Gives every item the same null content type, whatever it receives, so all rows are treated as
 * interchangeable.
 */
object NullContentType : (Any?) -> Nothing? {
    override fun invoke(index: Any?): Nothing? = null
}
