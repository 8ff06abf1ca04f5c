/*
 * Draws a full-width strip holding one tappable notch per (fraction, label) pair. Each fraction is
 * clamped once, then sets both the notch's position and the value handed to onSeek; no state is
 * kept between calls.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_timeline_jump

import kotlin.ranges.coerceIn

import org.jetbrains.compose.resources.stringResource

/**
 * Row of notches along a timeline, one per mark at its fraction of the width. Tapping a notch
 * seeks to that fraction. Renders nothing when there are no marks. Each notch is given a 48dp
 * touch target.
 */
@Composable
internal fun TimelineMarks(marks: List<Pair<Float, String>>, onSeek: (Float) -> Unit) {
    // Returning before layout means an empty list reserves no 48dp-high strip.
    if (marks.isEmpty()) return
    // One click label is shared by every notch, while each mark's own label goes to
    // contentDescription.
    val jumpLabel = stringResource(Res.string.erg_timeline_jump)
    // The maxWidth from these constraints scales each fraction into a horizontal offset.
    BoxWithConstraints(Modifier.fillMaxWidth().height(48.dp)) {
        marks.forEach { (fraction, label) ->
            val fr = fraction.coerceIn(0f, 1f)
            // Subtracting 24dp centers the 48dp box on the point: with maxWidth 300dp and fraction
            // 0.5, the box spans 126dp to 174dp and is centered at 150dp.
            Box(
                Modifier.offset(x = maxWidth * fr - 24.dp).size(48.dp)
                    .clickable(onClickLabel = jumpLabel, role = Role.Button) { onSeek(fr) }
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier.width(2.dp).height(16.dp)
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
    }
}
