/*
 * Draws the coach's roster as a scrolling list of athlete cards. RosterScreen loads the rows
 * through rememberCachedLoad and branches on the Loadable state. When rows are ready, it hands
 * each row to RosterCard, together with any live-session or erg marker found under that athlete's
 * id. RosterCard builds one shared body from small line composables and picks a plain or
 * status-coloured card for it. The status card is used when the acute:chronic load ratio is above
 * 1.3 or a recent spike is flagged. AcwrChip uses the same 1.3 threshold, so the two checks should
 * change together.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.ErgMarker
import app.caltetor.coach.data.LiveMarker
import app.caltetor.coach.data.RosterInjuryDto
import app.caltetor.coach.data.RosterRowDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.erg_live_open
import app.caltetor.coach.resources.erg_live_rowing_now
import app.caltetor.coach.resources.roster_empty
import app.caltetor.coach.resources.roster_no_checkin
import app.caltetor.coach.resources.roster_nomination
import app.caltetor.coach.resources.roster_nomination_until
import app.caltetor.coach.resources.roster_view_only
import app.caltetor.coach.resources.roster_wellness_logged
import app.caltetor.coach.resources.strength_live_open
import app.caltetor.coach.resources.strength_live_paused_marker
import app.caltetor.coach.resources.strength_live_sets_done
import app.caltetor.coach.resources.strength_live_training_now
import app.caltetor.coach.resources.water_live_on_water
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats

import kotlinx.datetime.LocalDate
import kotlinx.serialization.builtins.ListSerializer

import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The coach's roster: one card per athlete with wellness check-in, form,
 * load, access and live-session lines plus readiness. Tapping a card opens
 * that athlete.
 */
@Composable
fun RosterScreen(
    api: CoachApi,
    reloadKey: Int = 0,
    live: Map<String, LiveMarker>? = null,
    /** Tap a live line → open that athlete's live session. */
    onOpenLive: (LiveMarker) -> Unit = {},
    ergLive: Map<String, ErgMarker>? = null,
    /** Tap an erg / on-the-water line → open that athlete's live erg view. */
    onOpenErg: (ErgMarker) -> Unit = {},
    onOpenAthlete: (String) -> Unit,
) {
    // The rows are loaded with a list serializer for RosterRowDto under the cache key "roster".
    // reloadKey and the api.roster() call are passed along to the loader.
    val roster = rememberCachedLoad("roster", ListSerializer(RosterRowDto.serializer()), reloadKey) { api.roster() }

    // A Ready state can carry a staleError. In that case the cached rows are still shown, with a
    // banner above them.
    when (val r = roster) {
        Loadable.Loading -> LoadingBox()
        is Loadable.Error -> ErrorBox(r)
        is Loadable.Ready ->
            if (r.value.isEmpty()) {
                // An empty roster still shows the stale banner when there is one, so a failed
                // refresh is not hidden behind the empty message.
                Column {
                    r.staleError?.let { StaleBanner(it) }
                    EmptyBox(stringResource(Res.string.roster_empty))
                }
            } else {
                CardList {
                    // The banner is the first lazy item, so it scrolls away with the cards.
                    r.staleError?.let { err -> item(key = "stale") { StaleBanner(err) } }
                    // Each card is keyed by athleteId, which must be unique across rows because
                    // lazy lists reject duplicate keys. The same id is used to look up markers in
                    // the live and ergLive maps. A null map or a missing entry leaves that line
                    // out.
                    items(r.value, key = { it.athleteId }) { dto ->
                        RosterCard(
                            dto = dto,
                            marker = live?.get(dto.athleteId),
                            onOpenLive = onOpenLive,
                            ergMarker = ergLive?.get(dto.athleteId),
                            onOpenErg = onOpenErg,
                            onClick = { onOpenAthlete(dto.athleteId) },
                        )
                    }
                }
            }
    }
}

@Composable
internal fun RosterCard(
    dto: RosterRowDto,
    marker: LiveMarker?,
    onOpenLive: (LiveMarker) -> Unit,
    ergMarker: ErgMarker?,
    onOpenErg: (ErgMarker) -> Unit,
    onClick: () -> Unit,
) {
    // The spike check requires a ratio. A recentSpike flag with a null ratio leaves the plain card
    // in place, matching AcwrChip, which draws nothing without a ratio. For example, ratio 1.2
    // with recentSpike true is a spike, and ratio 1.4 alone is a spike.
    val ratio = dto.injuryRisk?.acuteChronicRatio
    val spike = ratio != null && (ratio > 1.3 || dto.injuryRisk?.recentSpike == true)

    // The body is built once and passed to whichever card wraps it, so both card variants show
    // identical content.
    val body: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left column takes the remaining width (weight 1f), which keeps the readiness
            // column pinned to the right edge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(dto.displayName, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                Text(
                    stringResource(
                        if (dto.wellnessLoggedToday) Res.string.roster_wellness_logged else Res.string.roster_no_checkin,
                    ),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                // The form and ACWR lines appear only when the row has that data. AccessLine
                // decides for itself whether to draw anything.
                dto.form?.let { FormLine(it) }
                dto.injuryRisk?.let { AcwrChip(it) }
                AccessLine(dto)
                marker?.let { LiveLine(it, onOpen = { onOpenLive(it) }) }
                ergMarker?.let { ErgLine(it, onOpen = { onOpenErg(it) }) }
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Top) {
                ReadinessBadge(dto.readinessBand, dto.readinessScore)
                HrvLowMarker(dto.hrvRangeStatus)
            }
        }
    }

    // The explicit null check lets ratio be used as a non-null Double. The first element of
    // acwrStatus(ratio) then picks the status for the card.
    if (spike && ratio != null) {
        StatusCard(acwrStatus(ratio).first, onClick = onClick, content = body)
    } else {
        CoachCard(onClick = onClick, content = body)
    }
}

@Composable
private fun ErgLine(
    marker: ErgMarker,
    onOpen: () -> Unit,
) {
    // Blank names become null here, so listOfNotNull below drops them instead of leaving an empty
    // segment between separators.
    val what = marker.workoutName?.takeIf { it.isNotBlank() }
    val boat = marker.boatName?.takeIf { it.isNotBlank() }
    // Status · boat (only on the water) · workout title, blank parts skipped.
    val line =
        listOfNotNull(
            stringResource(
                if (marker.onWater) Res.string.water_live_on_water else Res.string.erg_live_rowing_now,
            ),
            boat?.takeIf { marker.onWater },
            what,
        ).joinToString(" · ")
    val open = stringResource(Res.string.erg_live_open)
    // The whole row is one button, with at least 44dp of height for touch. Its click label comes
    // from erg_live_open.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clickable(
                    onClickLabel = open,
                    role = Role.Button,
                    onClick = onOpen,
                ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Success colour marks a live session.
        Box(Modifier.size(8.dp).background(CaltetorStatus.colors.success, CircleShape))
        Text(
            line,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The chevron has no content description because the row's onClickLabel already states the
        // action.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier,
        )
    }
}

@Composable
private fun LiveLine(
    marker: LiveMarker,
    onOpen: () -> Unit,
) {
    // Paused sessions get the warning colour and a paused status text.
    val paused = marker.paused
    val dot = if (paused) CaltetorStatus.colors.warning else CaltetorStatus.colors.success
    // Paused sessions get the warning dot and the paused text. Running ones get the success dot
    // and the training text.
    val status = stringResource(if (paused) Res.string.strength_live_paused_marker else Res.string.strength_live_training_now)
    val what = marker.workoutName?.takeIf { it.isNotBlank() }
    // setsDone is used both to choose the plural form and as the format argument. Because this
    // value is never null, the line always holds at least a status and a set count, for example
    // the paused text followed by " · 3" sets.
    val sets = pluralStringResource(Res.plurals.strength_live_sets_done, marker.setsDone, marker.setsDone)
    val line = listOfNotNull(status, what, sets).joinToString(" · ")
    val open = stringResource(Res.string.strength_live_open)
    // The layout and click behaviour match ErgLine. Only the dot colour and the text differ.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clickable(
                    onClickLabel = open,
                    role = Role.Button,
                    onClick = onOpen,
                ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(8.dp).background(dot, CircleShape))
        Text(
            line,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier,
        )
    }
}

@Composable
private fun AccessLine(dto: RosterRowDto) {
    // Up to two parts are collected: view-only access when level is exactly "view", and the
    // nomination.
    val items =
        buildList {
            if (dto.level == "view") add(stringResource(Res.string.roster_view_only))
            if (dto.nomination) {
                // nominationUntil is parsed as an ISO date. A null or unparsable value falls back
                // to the nomination text without a date instead of throwing.
                val until = dto.nominationUntil?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                add(
                    until?.let { date -> stringResource(Res.string.roster_nomination_until, formatTestDate(date)) }
                        ?: stringResource(Res.string.roster_nomination),
                )
            }
        }
    // Nothing is emitted when there are no parts. An empty Text would still add the column's 2dp
    // spacing.
    if (items.isEmpty()) return
    Text(
        items.joinToString(" · "),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * ACWR as a compact load chip, colour-coded by the injury-risk band with the
 * value as text, and flagged ("⚠", bold) above 1.3 or on a recent spike.
 * Nothing is shown without a ratio.
 */
@Composable
private fun AcwrChip(risk: RosterInjuryDto) {
    // A null ratio draws nothing, even when recentSpike is set.
    val ratio = risk.acuteChronicRatio ?: return
    // Only the colour from acwrStatus is used here; the second element is ignored.
    val (color, _) = acwrStatus(ratio)
    // This check must stay in line with the spike test in RosterCard, so that the status card and
    // the flagged chip appear together.
    val spike = ratio > 1.3 || risk.recentSpike
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).background(color, CircleShape))
        // A flagged chip gets the warning sign and semibold text. The ratio is formatted by
        // Formats.decimal with 2 as its second argument.
        val text = if (spike) "⚠ ACWR " else "ACWR "
        Text(
            text + Formats.decimal(ratio, 2),
            style = MaterialTheme.typography.labelSmall,
            color = color,
            fontWeight = if (spike) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
