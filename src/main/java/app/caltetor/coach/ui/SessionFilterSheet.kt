/*
 * Compose UI for filtering a Sessions list. A modal bottom sheet edits a SessionFilter through
 * chips and a switch, and a chip row lists the active facets so each can be removed with one tap.
 * SessionFilterSheet and ActiveFilterChips keep no filter state. Every tap builds a new
 * SessionFilter (through copy, withClub, toggleType, without, or a fresh default) and passes it to
 * onChange, so nothing changes on screen until the caller stores it and recomposes with it. Group
 * choices are derived from the selected club, and sessionTypeLabel supplies the type names shared
 * by the sheet and the chips.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.caltetor.coach.data.SessionFilter
import app.caltetor.coach.data.SessionOptionsDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.tsess_filter_reset
import app.caltetor.coach.resources.tsess_filter_all_coaches
import app.caltetor.coach.resources.tsess_filter_all_clubs
import app.caltetor.coach.resources.tsess_filter_all_groups
import app.caltetor.coach.resources.tsess_filter_cancelled
import app.caltetor.coach.resources.tsess_filter_club
import app.caltetor.coach.resources.tsess_filter_coaches
import app.caltetor.coach.resources.tsess_filter_done
import app.caltetor.coach.resources.tsess_filter_group
import app.caltetor.coach.resources.tsess_filter_mine
import app.caltetor.coach.resources.tsess_filter_no_cancelled
import app.caltetor.coach.resources.tsess_filter_remove
import app.caltetor.coach.resources.tsess_filter_title
import app.caltetor.coach.resources.tsess_filter_type
import app.caltetor.coach.resources.tsess_type_cross_training
import app.caltetor.coach.resources.tsess_type_erg
import app.caltetor.coach.resources.tsess_type_meeting
import app.caltetor.coach.resources.tsess_type_other
import app.caltetor.coach.resources.tsess_type_water
import app.caltetor.coach.resources.tsess_type_weights
import org.jetbrains.compose.resources.stringResource

/**
 * Bottom sheet for narrowing the Sessions list by club, group, session type and coach,
 * plus the cancelled toggle.
 *
 * The sheet holds no state of its own: the caller owns the filter and [onChange] reports
 * every edit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionFilterSheet(
    filter: SessionFilter,
    options: SessionOptionsDto,
    onChange: (SessionFilter) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away or tapping outside it calls the same onDismiss as Done. Edits already
    // sent through onChange are not rolled back, because the sheet never holds a pending copy.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Vertical scrolling keeps the lower facets and the switch reachable when many chips wrap
        // onto extra lines and the content outgrows the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Res.string.tsess_filter_title),
                    style = MaterialTheme.typography.titleMedium,
                )
                Row {
                    // Reset only appears when the filter differs from the default.
                    if (!filter.isDefault) {
                        // Reset replaces the whole filter with SessionFilter() defaults instead of
                        // clearing facets one by one. The button hides itself on the next
                        // recomposition, once the caller passes back a filter whose isDefault is
                        // true.
                        TextButton(onClick = { onChange(SessionFilter()) }) { Text(stringResource(Res.string.tsess_filter_reset)) }
                    }
                    // Done only closes the sheet. There is no apply step, because each change was
                    // reported as it happened.
                    TextButton(onClick = onDismiss) { Text(stringResource(Res.string.tsess_filter_done)) }
                }
            }

            // A single club gets no club row — there is nothing to choose between.
            if (options.clubs.size > 1) {
                FacetRow(label = stringResource(Res.string.tsess_filter_club)) {
                    // Club changes go through withClub with options passed in, rather than a plain
                    // copy like the other facets. The group row below is derived from the club, so
                    // anything that must change along with the club is decided inside
                    // SessionFilter.
                    FilterChip(
                        selected = filter.clubId == null,
                        onClick = { onChange(filter.withClub(null, options)) },
                        label = { Text(stringResource(Res.string.tsess_filter_all_clubs)) },
                    )
                    for (club in options.clubs) {
                        FilterChip(
                            selected = filter.clubId == club.id,
                            onClick = { onChange(filter.withClub(club.id, options)) },
                            label = { Text(club.name) },
                        )
                    }
                }
            }

            // The result depends on the current club, so the group row is rebuilt on every club
            // change. If the selected club has no groups, the whole row disappears instead of
            // showing a lone "all groups" chip.
            val groups = options.groupsOf(filter.clubId)
            if (groups.isNotEmpty()) {
                FacetRow(label = stringResource(Res.string.tsess_filter_group)) {
                    // Group chips store the id with a plain copy. A chip shows as selected by
                    // comparing its id with filter.groupId, and null means the "all groups" chip.
                    FilterChip(
                        selected = filter.groupId == null,
                        onClick = { onChange(filter.copy(groupId = null)) },
                        label = { Text(stringResource(Res.string.tsess_filter_all_groups)) },
                    )
                    for (group in groups) {
                        FilterChip(
                            selected = filter.groupId == group.id,
                            onClick = { onChange(filter.copy(groupId = group.id)) },
                            label = { Text(group.name) },
                        )
                    }
                }
            }

            FacetRow(label = stringResource(Res.string.tsess_filter_type)) {
                // Type chips are multi-select with no "all" chip. Each tap toggles one key in
                // filter.types, and SESSION_TYPES fixes which chips appear and in what order.
                for (type in SessionFilter.SESSION_TYPES) {
                    FilterChip(
                        selected = type in filter.types,
                        onClick = { onChange(filter.toggleType(type)) },
                        label = { Text(sessionTypeLabel(type)) },
                    )
                }
            }

            FacetRow(label = stringResource(Res.string.tsess_filter_coaches)) {
                // The two coach chips behave like radio options on the single boolean mineOnly, so
                // exactly one of them is highlighted at any time. Tapping the chip that is already
                // selected re-sends an unchanged filter.
                FilterChip(
                    selected = !filter.mineOnly,
                    onClick = { onChange(filter.copy(mineOnly = false)) },
                    label = { Text(stringResource(Res.string.tsess_filter_all_coaches)) },
                )
                FilterChip(
                    selected = filter.mineOnly,
                    onClick = { onChange(filter.copy(mineOnly = true)) },
                    label = { Text(stringResource(Res.string.tsess_filter_mine)) },
                )
            }

            // Cancelled sessions are toggled with a switch rather than chips.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the width the switch does not need, so a long
                // translation wraps instead of pushing the switch off the row.
                Text(
                    stringResource(Res.string.tsess_filter_cancelled),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The switch value feeds straight into includeCancelled. The sheet has no local
                // toggle state, so the switch only moves once the caller re-supplies the updated
                // filter.
                Switch(
                    checked = filter.includeCancelled,
                    onCheckedChange = { onChange(filter.copy(includeCancelled = it)) },
                )
            }
        }
    }
}

/**
 * Lays out one labelled facet. FlowRow wraps the chips onto further lines when they do not fit the
 * width, spacing them 8dp apart horizontally.
 */
@Composable
private fun FacetRow(label: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/**
 * Removable chips, one per active facet of [filter]; renders nothing when no facet is active.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActiveFilterChips(
    filter: SessionFilter,
    options: SessionOptionsDto,
    onChange: (SessionFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Options are passed so that club and group chips can carry display names. When no facet is
    // active, the early return keeps an empty FlowRow from taking any space.
    val chips = filter.chips(options)
    if (chips.isEmpty()) return

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip stands for exactly one active facet, so removing one chip leaves the others
        // untouched.
        for (chip in chips) {
            // Resolved up front: shared by the chip label and its accessibility description.
            val what = when (chip) {
                is SessionFilter.FilterChip.Club -> chip.name
                is SessionFilter.FilterChip.Group -> chip.name
                is SessionFilter.FilterChip.Type -> sessionTypeLabel(chip.type)
                // Mine and HideCancelled carry no data, so their text comes from fixed resources
                // rather than from the chip itself.
                SessionFilter.FilterChip.Mine -> stringResource(Res.string.tsess_filter_mine)
                SessionFilter.FilterChip.HideCancelled -> stringResource(Res.string.tsess_filter_no_cancelled)
            }
            // The removal description is formatted with the same text as the visible label, so
            // what is heard and what is seen always match.
            val removeLabel = stringResource(Res.string.tsess_filter_remove, what)
            // selected is fixed to true because every chip here is an active facet. A tap sends
            // filter.without(chip), which drops only that facet and keeps the rest of the filter.
            InputChip(
                selected = true,
                onClick = { onChange(filter.without(chip)) },
                label = { Text(what) },
                // Screen readers announce the chip as "Remove X", which is what tapping it does.
                modifier = Modifier.semantics { contentDescription = removeLabel },
                trailingIcon = {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.size(InputChipDefaults.IconSize),
                    )
                },
            )
        }
    }
}

/**
 * Localized label for a session type key; unknown or null types fall back to "other".
 */
@Composable
fun sessionTypeLabel(type: String?): String = when (type) {
    "cross_training" -> stringResource(Res.string.tsess_type_cross_training)
    "erg" -> stringResource(Res.string.tsess_type_erg)
    "water" -> stringResource(Res.string.tsess_type_water)
    "meeting" -> stringResource(Res.string.tsess_type_meeting)
    "weights" -> stringResource(Res.string.tsess_type_weights)
    else -> stringResource(Res.string.tsess_type_other)
}
