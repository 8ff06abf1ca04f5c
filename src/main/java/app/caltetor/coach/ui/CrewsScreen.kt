/*
 * Shows a list of crews behind a top bar with a back button, loading them through
 * rememberCachedLoad with api.crews() as the loader. The load result is one of three states: a
 * spinner while loading, an error box on failure, or the crew list once ready, with any stale
 * error shown by WithStale around it. Each crew becomes a CrewCard, and a tap on it hands that
 * CrewDto to onOpenCrew. CrewCard counts filled seats against the boat's seat count and uses a
 * highlighted status card when seats are still open.
 */
package app.caltetor.coach.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CrewDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.crews_title
import app.caltetor.coach.resources.crew_ended
import app.caltetor.coach.resources.crews_empty
import app.caltetor.coach.resources.crews_seats_filled
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CrewsScreen(api: CoachApi, onBack: () -> Unit, onOpenCrew: (CrewDto) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.crews_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The "crews" key and the CrewDto list serializer go to rememberCachedLoad together
            // with the loader that calls api.crews().
            val load = rememberCachedLoad("crews", ListSerializer(CrewDto.serializer())) { api.crews() }
            // Binding the state to s lets the Error and Ready branches smart-cast it and read its
            // fields.
            when (val s = load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s)
                is Loadable.Ready -> WithStale(s.staleError) {
                    if (s.value.isEmpty()) {
                        EmptyBox(stringResource(Res.string.crews_empty))
                    } else CardList {
                        // Rows are keyed by crew id, and lazy list keys must be unique.
                        items(s.value, key = { it.id }) { c -> CrewCard(c) { onOpenCrew(c) } }
                    }
                }
            }
        }
    }
}

@Composable
private fun CrewCard(c: CrewDto, onClick: () -> Unit) {
    // The seat count is the number of entries boatSeats returns for the boat class.
    val seats = boatSeats(c.boatClass).size
    // Only members with a non-null athlete count as filled.
    val filled = c.members.count { it.athlete != null }
    // With 8 seats and 6 filled this is true; with 0 seats it is always false, so a boat class
    // without seats is never highlighted.
    val unfilled = seats > 0 && filled < seats
    // Building the content once as a lambda lets both card types render the same row.
    val body: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(c.boatClass, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // weight(1f) gives the name the remaining width, which pushes the seat count to the
            // end.
            Text(c.name, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
            Text(
                stringResource(Res.string.crews_seats_filled, filled, seats),
                style = MaterialTheme.typography.labelMedium,
                color = if (unfilled) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (unfilled) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
        if (c.isEnded) {
            // A null endedOn is formatted as an empty string.
            Text(
                stringResource(Res.string.crew_ended, c.endedOn ?: ""),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    if (unfilled) StatusCard(MaterialTheme.colorScheme.tertiary, onClick = onClick, content = body)
    else CoachCard(onClick = onClick, content = body)
}
