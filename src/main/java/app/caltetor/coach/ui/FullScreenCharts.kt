package app.caltetor.coach.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import org.jetbrains.compose.resources.stringResource

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.MorningHrvDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.athlete_training_load
import app.caltetor.coach.resources.coach_hrv_chart_day
import app.caltetor.coach.resources.coach_hrv_chart_mean
import app.caltetor.coach.resources.coach_hrv_title
import app.caltetor.coach.resources.metric_fatigue
import app.caltetor.coach.resources.metric_fitness
import app.caltetor.coach.resources.metric_form
import app.caltetor.core.design.ChartData
import app.caltetor.core.design.ChartMetric
import app.caltetor.core.design.CompareAthleteOption
import app.caltetor.core.design.DayValue
import app.caltetor.core.design.FullScreenCompareChart
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.FitnessForm

import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.datetime.LocalDate

// Coach full-screen charts with athlete comparison. Thin adapters over the generic FullScreenCompareChart:
// the coach fetches the PMC/HRV data via CoachApi and maps it onto the shared ChartData;
// this wrapper supplies the coach-specific metric sets and the roster load.

@Composable
fun CoachFullScreenChart(
    chart: CoachChart,
    api: CoachApi,
    athleteId: String,
    athleteName: String,
    onClose: () -> Unit,
) {
    // Roster load for the compare picker: active athletes other than this one, sorted by name.
    // A failed load leaves the list empty.
    val compareAthletes by produceState<List<CompareAthleteOption>>(emptyList()) {
        value = try {
            api.roster()
                .filter { it.athleteId != athleteId && it.status == "active" }
                .map { CompareAthleteOption(it.athleteId, it.displayName) }
                .sortedBy { it.name.lowercase() }
        } catch (e: CancellationException) {
            // Rethrow cancellation so leaving the composition stops the load instead of turning it
            // into an empty roster.
            throw e
        } catch (e: Exception) {
            // Any other failure only leaves the compare picker empty; the chart itself still shows
            // this athlete.
            emptyList()
        }
    }
    // In both charts a null id from the window lambda falls back to this athlete; any other id is
    // a compare athlete.
    when (chart) {
        CoachChart.Load -> FullScreenCompareChart(
            title = stringResource(Res.string.athlete_training_load),
            athleteName = athleteName,
            metrics = listOf(
                ChartMetric(KEY_CTL, "${stringResource(Res.string.metric_fitness)} (CTL)", PMC_CTL),
                ChartMetric(KEY_ATL, "${stringResource(Res.string.metric_fatigue)} (ATL)", PMC_ATL),
                ChartMetric(KEY_TSB, "${stringResource(Res.string.metric_form)} (TSB)", PMC_TSB),
            ),
            compareAthletes = compareAthletes,
            window = { id, w -> api.athleteForm(id ?: athleteId, w.start.toString(), w.end.toString()).toChartData() },
            axis = { it.roundToInt().toString() },
            onClose = onClose,
            showZeroLine = true,
        )
        CoachChart.Hrv -> {
            val accent = MaterialTheme.colorScheme.primary
            FullScreenCompareChart(
                title = stringResource(Res.string.coach_hrv_title),
                athleteName = athleteName,
                metrics = listOf(
                    ChartMetric(KEY_MEAN, stringResource(Res.string.coach_hrv_chart_mean), accent),
                    ChartMetric(KEY_DAY, stringResource(Res.string.coach_hrv_chart_day), accent, detailed = true),
                ),
                compareAthletes = compareAthletes,
                window = { id, w -> api.athleteHrv(id ?: athleteId, w.start.toString(), w.end.toString()).toChartData() },
                axis = { Formats.decimal(it, 0) },
                onClose = onClose,
            )
        }
    }
}

/**
 * Returns null for a malformed date instead of throwing, so one bad entry does not fail the whole
 * window.
 */
private fun parseDay(s: String): LocalDate? = runCatching { LocalDate.parse(s) }.getOrNull()

/**
 * These keys link each ChartMetric to its series in ChartData; a key used on only one side leaves
 * that metric with no data.
 */
private const val KEY_CTL = "ctl"
private const val KEY_ATL = "atl"
private const val KEY_TSB = "tsb"

/** The performance-management chart's colours: fitness blue, fatigue pink, form amber. */
private val PMC_CTL = Color(0xFF1E88E5)
private val PMC_ATL = Color(0xFFD81B60)
private val PMC_TSB = Color(0xFFFFB300)

// Maps the PMC response onto the UI-agnostic ChartData the shared chart renders; entries with an
// unparseable date are skipped.
fun FitnessForm.toChartData(): ChartData {
    // Pair each entry with its parsed day once, so a skipped entry drops out of all three series
    // and they stay aligned by date.
    val pts = entries.mapNotNull { e -> parseDay(e.date)?.let { it to e } }
    return ChartData(mapOf(
        KEY_CTL to pts.map { (d, e) -> DayValue(d, e.ctl) },
        KEY_ATL to pts.map { (d, e) -> DayValue(d, e.atl) },
        KEY_TSB to pts.map { (d, e) -> DayValue(d, e.tsb) },
    ))
}

/**
 * The key text differs from the constant name; only equality with the ChartMetric key matters.
 */
private const val KEY_MEAN = "rolling7"
private const val KEY_DAY = "day"

// Maps the HRV response: the 7-day rolling mean and the per-day RMSSD as series, plus the normal band.
fun MorningHrvDto.toChartData(): ChartData {
    // Same pairing as the PMC mapping: the series and both band edges share one set of days.
    val pts = days.mapNotNull { h -> parseDay(h.localDate)?.let { it to h } }
    return ChartData(
        series = mapOf(
            KEY_MEAN to pts.map { (d, h) -> DayValue(d, h.rolling7Ms) },
            KEY_DAY to pts.map { (d, h) -> DayValue(d, h.rmssdMs) },
        ),
        normalLow = pts.map { (d, h) -> DayValue(d, h.normalLowMs) },
        normalHigh = pts.map { (d, h) -> DayValue(d, h.normalHighMs) },
    )
}
