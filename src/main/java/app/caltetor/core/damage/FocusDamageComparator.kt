/*
 * Sorts damages so any whose id equals focusDamageId come first; all others compare as equal.
 */
package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.Damage

internal class FocusDamageComparator(private val focusDamageId: String?) : Comparator<Damage> {
  override fun compare(a: Damage, b: Damage): Int =
    (if (a.id == focusDamageId) 0 else 1).compareTo(if (b.id == focusDamageId) 0 else 1)
}
