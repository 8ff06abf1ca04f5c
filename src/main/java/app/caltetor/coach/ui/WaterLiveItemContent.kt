package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.caltetor.coach.data.ErgLane
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.SentMessage
import app.caltetor.core.onwater.BoatGap

/** One roster row: the boat gap, its marker, lane, and newest sent message. */
class WaterLiveItemContent(
  private val items: List<BoatGap>,
  private val byId: Map<String, ErgMarker>,
  private val view: Map<String, ErgLane>,
  private val at: Long,
  private val messaging: MutableState<String?>,
  private val sent: State<Map<String, SentMessage>>,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, i: Int) {
    // i must index items. Reading sent.value below recomposes this row whenever any sent message
    // changes.
    val gap = items[i]
    // Newest message sent to this boat, if any.
    val message =
      sent.value.values
        .filter { sentMessage -> sentMessage.athleteId == gap.id }
        .maxByOrNull { sentMessage -> sentMessage.sentAtMs }
    // remember keeps one action per messaging and gap, so onMessage stays the same object across
    // recompositions.
    BoatRow(
      gap = gap,
      marker = byId[gap.id],
      lane = view[gap.id],
      now = at,
      message = message,
      onMessage = remember(messaging, gap) { SendMessageAction(gap, messaging) },
    )
    HorizontalDivider()
  }
}
