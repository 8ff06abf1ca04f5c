/*
 * Turns a per-record key function into a lookup by index, reading items[index].
 */
package app.caltetor.coach.ui

import app.caltetor.core.lactate.LactateRecord

class PickerKeyAt(
    private val key: (LactateRecord) -> Any?,
    private val items: List<LactateRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
