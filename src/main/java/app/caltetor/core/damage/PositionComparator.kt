/*
 * Orders damage photos by ascending position, for sorting them into sequence.
 */
package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.DamagePhoto

internal class PositionComparator : Comparator<DamagePhoto> {
  override fun compare(a: DamagePhoto, b: DamagePhoto): Int = a.position.compareTo(b.position)
}
