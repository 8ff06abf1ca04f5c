/*
 * Draws one lazy-list row by looking up a receipt by index.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.caltetor.coach.data.CampReceiptDto

class CampReceiptItem(private val items: List<CampReceiptDto>) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the bounds of items throws; the scope is ignored.
        val dto = items[index]
        RecordedCard(dto)
    }
}
