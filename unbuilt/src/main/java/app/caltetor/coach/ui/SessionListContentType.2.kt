package app.caltetor.coach.ui

internal class SessionListContentType<T>(
  private val contentType: (T) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  /**
   * Maps a list index to that item's content type. The index must be within items.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
