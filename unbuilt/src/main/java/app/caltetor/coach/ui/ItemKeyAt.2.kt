package app.caltetor.coach.ui

import app.caltetor.core.onwater.BoatGap

/** Key of the item at a given position. */
class ItemKeyAt(
  private val key: (Any?) -> Any,
  private val items: List<BoatGap>,
) : (Int) -> Any {
  /**
   * The position must lie within items, or the list lookup throws.
   */
  override fun invoke(position: Int): Any = key(items[position])
}
