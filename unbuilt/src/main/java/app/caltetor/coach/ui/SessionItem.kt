package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.coach.data.CoachSessionDto

/** Lazy-list item that shows one session card and opens that session when tapped. */
private class SessionItem(
    private val items: List<CoachSessionDto>,
    private val openSessionState: MutableState<CoachSessionDto?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or the list lookup throws.
        val dto = items[index]
        // Keyed on dto, so the same callback survives recomposition until the item changes.
        val onOpen = remember(dto) { { openSessionState.value = dto } }
        SessionCard(dto, onOpen)
    }
}
