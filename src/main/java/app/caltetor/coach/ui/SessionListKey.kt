/*
 * Maps a list index to the key that key computes for that item.
 */
package app.caltetor.coach.ui

internal class SessionListKey<T>(
  private val key: (T) -> Any,
  private val items: List<T>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
