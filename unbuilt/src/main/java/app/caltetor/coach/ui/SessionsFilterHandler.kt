package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.SessionFilter
import app.caltetor.coach.data.SessionFilterStore
import kotlinx.coroutines.CoroutineScope

private class SessionsFilterHandler(
    private val scope: CoroutineScope,
    private val filterState: MutableState<SessionFilter>,
    private val filterStore: SessionFilterStore,
) : (SessionFilter) -> Unit {
    /**
     * Adapts setFilter to a (SessionFilter) -> Unit callback bound to this scope, state and store.
     */
    override fun invoke(filter: SessionFilter) {
        setFilter(scope, filterState, filterStore, filter)
    }
}
