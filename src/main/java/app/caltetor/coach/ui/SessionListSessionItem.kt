/*
 * Renders the local session at a given index as a row showing its name, date and capture count,
 * and opens that session on click.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.timing_capture_count
import org.jetbrains.compose.resources.pluralStringResource

/** Row content for a locally captured timing session; clicking opens it. */
internal class SessionListSessionItem(
  private val items: List<LocalTimingSession>,
  private val onOpen: (LocalTimingSession) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val s = items[index]
    // The count is passed twice, once to choose the plural form and once to fill the format, and
    // remember keeps one click lambda until onOpen or s changes.
    SessionRow(
      s.name,
      s.eventDate,
      pluralStringResource(Res.plurals.timing_capture_count, s.captures.size, s.captures.size),
      remember(onOpen, s) { { onOpen(s) } },
    )
  }
}
