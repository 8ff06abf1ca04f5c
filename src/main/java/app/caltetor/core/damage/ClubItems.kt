package app.caltetor.core.damage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caltetor.proto.v1.bths.ReportableItemList
import java.util.concurrent.CancellationException

/**
 * The reportable-items list for the selected club: the freshness state the UI
 * renders and the cache-first → refresh rule.
 */
class ClubItems(private val reports: DamageReports) {
    /** Which club the current state belongs to — a result for any other club is stale. */
    var clubId by mutableStateOf<String?>(null)
        private set
    var state by mutableStateOf(ItemsState.Loading)
    var items by mutableStateOf<ReportableItemList?>(null)
        private set

    private var refreshing = false

    suspend fun select(id: String) {
        clubId = id
        load(id)
    }

    suspend fun reload() {
        clubId?.let { load(it) }
    }

    /** Swallows fetch failures into [ItemsState]; calls are ignored while one
     * is in flight. */
    suspend fun refresh() {
        val id = clubId ?: return
        if (refreshing) return
        refreshing = true
        try {
            fetch(id)
        } finally {
            // Reset even on failure or cancellation, or every later refresh would be ignored.
            refreshing = false
        }
    }

    private suspend fun load(id: String) {
        val cached = reports.cachedItems(id)
        // cachedItems suspends, so another club may have been selected meanwhile; its state must
        // not be overwritten.
        if (clubId != id) return
        items = cached
        state = if (cached == null) ItemsState.Loading else ItemsState.Cached
        fetch(id)
    }

    private suspend fun fetch(id: String) {
        val fresh = try {
            reports.refreshItems(id)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of counting as a failed
            // fetch.
            throw e
        } catch (e: Exception) {
            null
        }
        if (clubId != id) return
        if (fresh != null) {
            items = fresh
            state = ItemsState.Fresh
        } else {
            // A failed fetch keeps any items already shown. The state is Failed only when there is
            // nothing to show.
            state = if (items == null) ItemsState.Failed else ItemsState.Cached
        }
    }
}
