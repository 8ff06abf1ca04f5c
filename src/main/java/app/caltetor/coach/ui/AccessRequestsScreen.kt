/*
 * Shows a coach the access requests fetched through CoachApi, in a scaffold whose top bar has a
 * back button wired to onBack. AccessRequestsScreen loads the list with rememberCachedLoad under
 * the fixed key "access_requests" and branches on the resulting Loadable: a loading box, an error
 * box, or the ready data wrapped in WithStale together with its staleError. A ready list goes to
 * RequestList, which renders one card per request, and each card asks StatusBadge to turn the
 * status string into a label and a colour pair. Data flows only downward from the load; onBack is
 * the only way out.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.AccessRequestDto
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.careq_empty
import app.caltetor.coach.resources.careq_status_approved
import app.caltetor.coach.resources.careq_status_pending
import app.caltetor.coach.resources.careq_status_rejected
import app.caltetor.coach.resources.careq_status_revoked
import app.caltetor.coach.resources.careq_title

import kotlinx.serialization.builtins.ListSerializer

import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessRequestsScreen(api: CoachApi, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.careq_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The serializer describes List<AccessRequestDto>, the same type the fetch returns, so
            // it must change together with api.accessRequests() if that return type ever changes.
            val requests = rememberCachedLoad(
                cacheKey = "access_requests",
                serializer = ListSerializer(AccessRequestDto.serializer()),
                fetch = remember(api) { suspend { api.accessRequests() } },
            )
            // Binding the value to state lets the Error and Ready branches smart-cast and read
            // their fields; Loading is matched by equality rather than with is.
            when (val state = requests) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state)
                is Loadable.Ready -> WithStale(state.staleError) {
                    // An empty result shows the empty-state text instead of a card list, still
                    // inside WithStale.
                    if (state.value.isEmpty()) {
                        EmptyBox(stringResource(Res.string.careq_empty))
                    } else {
                        RequestList(state.value)
                    }
                }
            }
        }
    }
}

@Composable
private fun RequestList(list: List<AccessRequestDto>) {
    // The lambda has LazyListScope as its receiver, so CardList can run it as the body of its lazy
    // list.
    val scopeBlock: LazyListScope.() -> Unit = {
        items(list.size, key = { list[it].id }) { i ->
            val request = list[i]
            // Each item uses the request id as its key, so a row's state follows its request when
            // the list reorders. Ids must be unique within the list.
            AppCard {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the name all the width the badge leaves, which keeps the
                    // badge at the right edge. A null name shows as empty text.
                    Text(
                        request.athleteName.orEmpty(),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f),
                    )
                    StatusBadge(request.status)
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null organization shows as empty text, so the row layout stays the same
                    // either way.
                    Text(request.organization.orEmpty(), style = MaterialTheme.typography.bodySmall)
                    // The day the request came in (the ISO date part of insertedAt).
                    Text(
                        request.insertedAt?.take(10).orEmpty(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The athlete's message, then the coach's answer, when there are any.
                request.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                request.responseMessage?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
    CardList(content = scopeBlock)
}

// Unknown statuses are shown as pending.
@Composable
private fun StatusBadge(status: String) {
    // Each branch yields a label resource, a container colour and the matching on-container colour
    // for the text. The match is exact and case-sensitive: "Approved" or "approved " falls through
    // to the pending branch.
    val (statusRes, statusTone, statusOn) = when (status) {
        "approved" -> Triple(
            Res.string.careq_status_approved,
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
        )
        "rejected" -> Triple(
            Res.string.careq_status_rejected,
            MaterialTheme.colorScheme.errorContainer,
            MaterialTheme.colorScheme.onErrorContainer,
        )
        "revoked" -> Triple(
            Res.string.careq_status_revoked,
            MaterialTheme.colorScheme.surfaceVariant,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
        else -> Triple(
            Res.string.careq_status_pending,
            MaterialTheme.colorScheme.tertiaryContainer,
            MaterialTheme.colorScheme.onTertiaryContainer,
        )
    }
    // The badge fills its rounded surface with the container tone and draws the label in the
    // paired on-colour, so the text contrasts with the badge background.
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = statusTone,
    ) {
        Text(
            stringResource(statusRes),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = statusOn,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
