package app.caltetor.coach.ui

import app.caltetor.core.onwater.BoatGap

class ItemContentTypeAt(
  private val contentType: (Any?) -> Any?,
  private val items: List<BoatGap>,
) : (Int) -> Any? {
  /**
   * The position must lie within items, or the list lookup throws.
   */
  override fun invoke(position: Int): Any? = contentType(items[position])
}
