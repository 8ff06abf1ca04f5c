package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.coach.data.TimingSessionDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.timing_adopt
import org.jetbrains.compose.resources.stringResource

/** Row content for a remote timing session; clicking adopts it. */
internal class SessionListDtoItem(
  private val items: List<TimingSessionDto>,
  private val onAdopt: (TimingSessionDto) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // The index must be within items, or the lookup throws.
    val s = items[index]
    // The remembered click lambda is rebuilt only when onAdopt or the item changes. The final flag
    // and the missing label both follow from seatRaceId being set.
    SessionRow(
      s.name,
      s.eventDate,
      // The adopt label is only shown while the session is not yet linked to a seat race.
      if (s.seatRaceId != null) null else stringResource(Res.string.timing_adopt),
      remember(onAdopt, s) { { onAdopt(s) } },
      s.seatRaceId != null,
    )
  }
}
