package app.caltetor.coach.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.ErgWatch
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_squad
import app.caltetor.coach.resources.erg_live_squad_empty
import app.caltetor.coach.resources.erg_msg_all
import org.jetbrains.compose.resources.stringResource

// Top bar of the squad screen: title with optional session name, back button and,
// when any marker can receive messages, a button that opens the message sheet for all.
@Composable
internal fun ErgSquadTopBar(sessionName: String, onBack: () -> Unit, markers: List<ErgMarker>, showAllMessages: MutableState<Boolean>) {
    TopAppBar(
        title = {
            Column {
                Text(
                    stringResource(Res.string.erg_live_squad),
                    style = MaterialTheme.typography.titleMedium,
                )
                // A blank name adds no second line rather than an empty one.
                if (sessionName.isNotBlank()) {
                    Text(
                        sessionName,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onBack) { ErgLiveBackIcon() }
        },
        actions = {
            if (markers.any { it.hearsMessages }) {
                // Sets the same flag the body reads to open the sheet for all markers.
                TextButton(onClick = { showAllMessages.value = true }) { ErgLiveMessagesLabel() }
            }
        },
    )
}

// Body of the squad screen: the message sheet for all markers when opened, then either
// an empty hint or the list of squad cards.
@Composable
internal fun ErgSquadBody(
    markers: List<ErgMarker>,
    scrollStates: SnapshotStateList<String>,
    watch: ErgWatch?,
    showAllMessages: MutableState<Boolean>,
    onSend: () -> Unit,
    scrollState: ScrollState,
    index: Int,
    hasMessages: State<Int>,
    innerPadding: PaddingValues,
) {
    // The sheet sits outside the empty check below, so it can still show over an empty list if the
    // flag was set earlier.
    if (showAllMessages.value) {
        CoachMessageSheet(
            recipientName = stringResource(Res.string.erg_msg_all),
            allMarkers = markers,
            scrollStates = scrollStates,
            watch = watch,
            onDismiss = { showAllMessages.value = false },
        )
    }
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // An empty list shows only the hint, never an empty card list.
        if (markers.isEmpty()) {
            EmptyBox(stringResource(Res.string.erg_live_squad_empty))
        } else {
            // Keyed on every input the lambda captures, so CardList receives the same instance
            // across recompositions and a new one only when one of these changes; a fresh lambda
            // each time would differ by identity.
            val buildCards =
                remember(onSend, scrollState, index, markers, hasMessages) {
                    { scope: LazyListScope ->
                        buildSquadCards(onSend, markers, scrollState, index, hasMessages, scope)
                    }
                }
            CardList(content = buildCards)
        }
    }
}
