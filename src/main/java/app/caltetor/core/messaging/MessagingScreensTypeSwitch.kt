/*
 * Finds which case of a fixed, ordered list of subtypes an item matches, starting from a given
 * case.
 */
package app.caltetor.core.messaging

import java.util.Objects

object MessagingScreensTypeSwitch {
    // typeIndex is the case from which matching resumes; -1 for null, -2 when no case matches
    @JvmStatic
    fun `switchDispatch`(item: Any?, typeIndex: Int): Int {
        // Throws unless 0 <= typeIndex < 3, so 3 is out of range even though only cases 0 and 1
        // exist.
        Objects.checkIndex(typeIndex, 3)
        if (item == null) return -1
        if (typeIndex == 0 && item is RowStamp.Time) return 0
        // For example, a Day item with typeIndex 0 fails the Time check and returns 1, but with
        // typeIndex 2 it returns -2.
        if (typeIndex <= 1 && item is RowStamp.Day) return 1
        return -2
    }

    @JvmStatic
    fun `switchDispatchThreadItem`(item: Any?, typeIndex: Int): Int {
        Objects.checkIndex(typeIndex, 4)
        if (item == null) return -1
        if (typeIndex == 0 && item is ThreadItem.Day) return 0
        if (typeIndex <= 1 && item is ThreadItem.Message) return 1
        if (typeIndex <= 2 && item is ThreadItem.Pending) return 2
        return -2
    }
}
