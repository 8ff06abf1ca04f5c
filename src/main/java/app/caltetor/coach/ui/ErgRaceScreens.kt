/*
 * Shows the ErgRace races fetched for the session and, while one is selected, replaces the whole
 * screen with that race's control screen. Two remembered values drive this: the selected race and
 * a reload counter. Every way back from a race clears the selection and bumps the counter, so the
 * list loads again. The list handles loading, error with retry, empty and ready states.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.SystemBack
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.ergrace_empty
import app.caltetor.core.design.resources.ergrace_title
import app.caltetor.core.racecontrol.ErgRaceControlScreen
import app.caltetor.core.racecontrol.ErgRaceSummaryCard
import app.caltetor.core.racecontrol.ergRaces
import app.caltetor.proto.v1.erg.RaceSummary

import org.jetbrains.compose.resources.stringResource

/** ErgRace races list; opening a race shows its race control screen, and
 *  leaving it reloads the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgRacesScreen(session: AuthSession, onBack: () -> Unit) {
  var selected by remember { mutableStateOf<RaceSummary?>(null) }
  // Passed as the key to rememberLoad, so each increment (for example 0 to 1 after leaving a race)
  // fetches the list anew.
  var reloadKey by remember { mutableStateOf(0) }
  val race = selected // local val so Kotlin smart-casts across composable trailing lambdas
  if (race != null) {
    // Does the same as the control screen's onBack, so system back and the app-bar back both
    // return to a refreshed list.
    SystemBack { selected = null; reloadKey++ }
    ErgRaceControlScreen(
      session = session,
      race = race,
      onBack = { selected = null; reloadKey++ },
    )
  } else {
    Scaffold(
      topBar = {
        TopAppBar(
          title = { ErgRacesTitle() },
          navigationIcon = { IconButton(onClick = onBack) { BackIcon() } },
        )
      },
    ) { inner ->
      Column(Modifier.fillMaxSize().padding(inner)) {
        // Remembered per session, so the loader keeps one identity across recompositions and is
        // rebuilt only when the session changes.
        val load = remember(session) { suspend { ergRaces(session) } }
        when (val s = rememberLoad(reloadKey, load)) {
          Loadable.Loading -> LoadingBox()
          is Loadable.Error -> ErrorBox(s.message, s.retry)
          is Loadable.Ready -> {
            if (s.value.races.isEmpty()) EmptyBox(stringResource(Res.string.ergrace_empty))
            else CardList {
              // Keys must be unique within the lazy list, because duplicate race ids make it
              // throw; keying by id also keeps each card's identity across reloads.
              items(s.value.races, key = { it.id }) { r ->
                ErgRaceSummaryCard(r) { selected = r }
              }
            }
          }
        }
      }
    }
  }
}

/** The races list's title. */
@Composable
private fun ErgRacesTitle() {
  Text(stringResource(Res.string.ergrace_title))
}
