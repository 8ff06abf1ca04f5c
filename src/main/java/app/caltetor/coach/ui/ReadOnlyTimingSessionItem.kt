/*
 * Renders one timing capture as a row, with the elapsed time in bold and a column holding the
 * start or finish label and a comma-joined list of who was marked, then a divider below.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.TimingCaptureDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.seatrace_finish_word
import app.caltetor.coach.resources.seatrace_start_clock

import org.jetbrains.compose.resources.stringResource

/** One captured mark (time · kind · who), followed by a divider. */
@Composable
internal fun ReadOnlyTimingSessionItem(cap: TimingCaptureDto) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            TimingFormat.elapsed(cap.elapsedMs),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        // weight(1f) gives the column all width left after the time text and the 12dp spacing.
        Column(modifier = Modifier.weight(1f)) {
            // Only the exact kind "start" gets the start label; every other value shows the finish
            // word.
            Text(
                if (cap.kind == "start") stringResource(Res.string.seatrace_start_clock)
                else stringResource(Res.string.seatrace_finish_word),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // Crew comes first as "boatClass name", then athlete names, skipping null ones; with
            // neither, the text is empty.
            val who = buildList {
                cap.crew?.let { add("${it.boatClass} ${it.name}") }
                cap.athletes.mapNotNullTo(this) { it.athleteName }
            }.joinToString(", ")
            Text(who, style = MaterialTheme.typography.bodyMedium)
        }
    }
    // Placed outside the Row, so it sits below the whole item.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
