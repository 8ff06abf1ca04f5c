/*
 * Lets a list of offsets destructure into six values; reading a component beyond the list's size
 * fails with an index error.
 */
package app.caltetor.core.video

import androidx.compose.ui.geometry.Offset

/** Six joint positions, destructurable. */
internal class Joints(val list: List<Offset>) {
  operator fun component1(): Offset = list[0]
  operator fun component2(): Offset = list[1]
  operator fun component3(): Offset = list[2]
  operator fun component4(): Offset = list[3]
  operator fun component5(): Offset = list[4]
  operator fun component6(): Offset = list[5]
}
