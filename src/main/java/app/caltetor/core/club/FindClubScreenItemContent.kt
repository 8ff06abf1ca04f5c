/*
 * Renders one entry of the find-club list as a ClubRow followed by a divider. The class captures
 * the list, the coroutine scope, the API and the shared mutable states, and passes them all to
 * findClubScreenJoin when the row is clicked.
 */
package app.caltetor.core.club

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * The find-club list's `itemContent`: a club row followed by a divider.
 */
internal class FindClubScreenItemContent(
    private val items: List<ClubDto>,
    private val scope: CoroutineScope,
    private val api: ClubApi,
    private val onChanged: suspend () -> Unit,
    private val busyId: MutableState<String>,
    private val snackbar: SnackbarHostState,
    private val results: MutableState<List<ClubDto>>,
    private val onboarding: MutableState<Onboarding?>,
) {
    @Composable
    operator fun invoke(lazyScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val dto = items[index]
        // The row shows as busy only while busyId holds this club's id.
        ClubRow(
            club = dto,
            busy = busyId.value == dto.id,
            onClick = remember(scope, api, onChanged, dto) {
                {
                        // The click handler is remembered per scope, api, onChanged and dto, so it
                        // is rebuilt only when one of these changes.
                        findClubScreenJoin(
                            scope,
                            api,
                            onChanged,
                            snackbar,
                            busyId,
                            results,
                            onboarding,
                            dto,
                        )
                    }
            },
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}
