/*
 * Renders a screen of predicted crew times, loaded from the API through rememberCachedLoad under
 * the key "crew_predictions". Once the data is ready, crews are either grouped under boat-class
 * headers or placed in one headerless list sorted by 2 000m GMT percentage. The list stays grouped
 * by class unless some crew has a GMT percentage and the user picks that chip. Each crew card
 * shows its name, margin, athletes, times at four fixed distances, an optional GMT row and a
 * pieces line. Small helpers format the margin, distance labels, one-decimal numbers and dates.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CrewPredictionDto
import app.caltetor.coach.data.CrewPredictionsDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.camp_decimal_separator
import app.caltetor.coach.resources.crewpred_by_class
import app.caltetor.coach.resources.crewpred_caption
import app.caltetor.coach.resources.crewpred_empty
import app.caltetor.coach.resources.crewpred_fastest
import app.caltetor.coach.resources.crewpred_gmt_2000
import app.caltetor.coach.resources.crewpred_margin
import app.caltetor.coach.resources.crewpred_pieces
import app.caltetor.coach.resources.crewpred_by_gmt
import app.caltetor.coach.resources.crewpred_title
import app.caltetor.core.design.GmtValue
import app.caltetor.core.domain.Formats

import org.jetbrains.compose.resources.stringResource

import kotlin.math.abs

/** Predicted crew times per distance, grouped by boat class or sorted by individual 2 000m GMT %. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CrewPredictionsScreen(api: CoachApi, onBack: () -> Unit) {
    // When true, the user has chosen the GMT-sorted view. The choice survives recomposition
    // through remember.
    var showOnlyTop by remember { mutableStateOf(false) }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(Res.string.crewpred_title)) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Outlined.ArrowBack, null) } },
        )
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The result is one of Loading, Error or Ready. Ready may also carry a staleError,
            // which is handed to WithStale around the content.
            val loadable = rememberCachedLoad("crew_predictions", CrewPredictionsDto.serializer()) { api.crewPredictions() }
            when (val s = loadable) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s)
                is Loadable.Ready -> WithStale(s.staleError) {
                    val crews = s.value.crews
                    if (crews.isEmpty()) EmptyBox(stringResource(Res.string.crewpred_empty))
                    else {
                        // This flag decides whether the chips appear at all and whether the GMT
                        // sort may take effect.
                        val anyGmt = crews.any { it.gmt?.percent != null }
                        if (anyGmt) {
                            Row(
                                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                FilterChip(selected = !showOnlyTop, onClick = { showOnlyTop = false },
                                    label = { Text(stringResource(Res.string.crewpred_by_class)) })
                                FilterChip(selected = showOnlyTop, onClick = { showOnlyTop = true },
                                    label = { Text(stringResource(Res.string.crewpred_by_gmt)) })
                            }
                        }
                        // Requiring anyGmt keeps the view grouped if showOnlyTop is still true
                        // after a reload with no GMT data. In that case the chips are hidden, so
                        // the user could not switch back.
                        val effectiveSort = showOnlyTop && anyGmt
                        val byClass: Map<String?, List<app.caltetor.coach.data.CrewPredictionDto>> =
                            if (effectiveSort)
                                // The single null key means no header is emitted. Crews without a
                                // percentage sort last via NEGATIVE_INFINITY, so 92.1, null, 88.0
                                // becomes 92.1, 88.0, null. Ties keep their input order.
                                mapOf(null to crews.sortedByDescending { it.gmt?.percent ?: Double.NEGATIVE_INFINITY })
                            else crews.groupBy { it.boatClass }
                        CardList {
                            byClass.forEach { (boatClass, list) ->
                                if (boatClass != null) {
                                    // The header key is prefixed with "class-" so it cannot
                                    // collide with crew item keys.
                                    item(key = "class-$boatClass") {
                                        Text(
                                            text = boatClass,
                                            style = MaterialTheme.typography.titleSmall,
                                            fontWeight = FontWeight.SemiBold,
                                            modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                                        )
                                    }
                                }
                                // A crew's key joins its boat class with its athlete ids. The
                                // class label goes on the card only in the sorted view, where
                                // there are no headers.
                                items(
                                    count = list.size,
                                    key = { i -> val c = list[i]; "${c.boatClass}-${c.athletes.joinToString { it.id }}" },
                                    contentType = { null },
                                ) { i -> CrewPredictionCard(list[i], showClass = boatClass == null) }
                            }
                            // The caption is added once, after every group.
                            item(key = "caption", content = {
                                Text(
                                    stringResource(Res.string.crewpred_caption),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier.padding(top = 8.dp),
                                )
                            })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one crew as a card: a title row with the margin, the athlete names, a row of predicted
 * times, an optional GMT row and a line with the piece count and last date.
 */
@Composable
private fun CrewPredictionCard(crew: app.caltetor.coach.data.CrewPredictionDto, showClass: Boolean) {
    CoachCard {
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Top) {
            // The class is prefixed only in the sorted view. A null name yields an empty title
            // rather than "null".
            Text(
                buildString { if (showClass) { append(crew.boatClass); append(" ") }; append(crew.name ?: "") },
                style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            // The margin column is left empty when offsetPer500 is null.
            Text(
                crew.offsetPer500?.let { margin(it) } ?: "",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Text(
            crew.athletes.joinToString(", ") { it.name },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Predicted time per distance; missing predictions show "-".
        Row(
            Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Each SHOWN distance gets a column, filled from the first prediction whose distanceM
            // matches exactly. Predictions at other distances are not displayed.
            SHOWN.forEach { meters ->
                val seconds = crew.predictions.firstOrNull { it.distanceM == meters }?.seconds
                Column(verticalArrangement = Arrangement.Top) {
                    Text(
                        distanceLabel(meters),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        seconds?.let { Formats.duration(it) } ?: "-",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
        // Individual 2 000m GMT reference, only when a percentage is known.
        crew.gmt?.takeIf { it.percent != null }?.let { g ->
            Row(
                Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Res.string.crewpred_gmt_2000),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // This row is reached only when g.percent is non-null, because of the takeIf
                // above.
                GmtValue(g.percent, g.marker, g.category, g.averageAge)
            }
        }
        // The pieces string takes the piece count and the short last date, or an empty string when
        // lastOn is null.
        Text(
            stringResource(Res.string.crewpred_pieces, crew.pieces, crew.lastOn?.let { shortDate(it) } ?: ""),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The order of this list sets the order of the time columns left to right.
 */
private val SHOWN = listOf(500, 1000, 2000, 6000)

/**
 * An offset of exactly 0.0 marks the fastest crew. Any other value is shown with one decimal,
 * using the first character of the localized decimal-separator string.
 */
@Composable
private fun margin(d: Double): String =
    if (d == 0.0) stringResource(Res.string.crewpred_fastest)
    else stringResource(Res.string.crewpred_margin, d.oneDecimal(stringResource(Res.string.camp_decimal_separator).first()))

/**
 * Only multiples of 1000 from 5000 upward switch to km. So 6000 becomes "6 km", while 2000 stays
 * "2000 m" and 5500 stays "5500 m".
 */
private fun distanceLabel(meters: Int): String =
    if (meters >= 5000 && meters % 1000 == 0) "${meters / 1000} km" else "$meters m"

/**
 * The value is rounded to tenths, then split into a whole part and a last digit around the given
 * separator. For example, 2.37 gives 23.7, which rounds to 24 and prints "2.4" with '.'.
 * kotlin.math.round rounds halves to even, so 1.25 gives 12.5, then 12, then "1.2".
 */
private fun Double.oneDecimal(separator: Char): String {
    val tenths = kotlin.math.round(this * 10).toLong()
    return "${tenths / 10}$separator${abs(tenths % 10)}"
}

/**
 * A string in the form YYYY-MM-DD becomes "DD.MM.". Anything that does not split into exactly
 * three dash-separated parts is returned unchanged.
 */
private fun shortDate(iso: String): String {
    val p = iso.split("-"); return if (p.size == 3) "${p[2]}.${p[1]}." else iso
}
