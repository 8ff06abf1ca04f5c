package app.caltetor.coach.ui

/** Default content type for every item: none. */
object NullContentType : (Any?) -> Nothing? {
  /**
   * Every item gets the same null type, so all rows are treated as interchangeable.
   */
  override fun invoke(index: Any?): Nothing? = null
}
