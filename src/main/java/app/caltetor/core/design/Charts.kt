/*
 * Builds two chart-related Compose controls: a full-screen chart that loads one athlete's daily
 * series, and optionally a second athlete's, for a trailing span, and a filter chip for picking a
 * date range. FullScreenCompareChart keeps the span index, the comparison id and the hidden metric
 * keys, and passes them to two LaunchedEffects that call the caller's loader. It then hands the
 * loaded ChartData to LineChart, which scales the visible series and the normal band of both sets
 * onto one shared value range and draws them on a Canvas. DateRangeChip reports every change
 * through onChange, and converts between LocalDate and the picker's millisecond values using
 * DAY_MS.
 */
package app.caltetor.core.design

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caltetor.core.design.resources.*
import kotlinx.coroutines.CancellationException
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toKotlinLocalDate
import org.jetbrains.compose.resources.stringResource

/** One day's value; null where the day has none. */
data class DayValue(val date: LocalDate, val value: Double?)

/** Series by metric key, and an optional normal band drawn behind them. */
data class ChartData(
    val series: Map<String, List<DayValue>>,
    val normalLow: List<DayValue> = emptyList(),
    val normalHigh: List<DayValue> = emptyList(),
)

/** A series to draw: [key] in [ChartData.series]. A [detailed] one is drawn as day dots, not a line. */
data class ChartMetric(val key: String, val label: String, val color: Color, val detailed: Boolean = false)

/** An athlete the chart can be compared with. */
data class CompareAthleteOption(val id: String, val name: String)

/** The days a chart shows, both ends included. */
data class DateWindow(val start: LocalDate, val end: LocalDate)

/** A trailing window of [period] up to today, offered as [label]. */
data class DateRangePreset(val label: String, val period: DatePeriod)

/**
 * Reads the device clock in the system default time zone, so "today" follows the phone's local
 * date.
 */
internal fun today(): LocalDate = java.time.LocalDate.now().toKotlinLocalDate()

/** [preset]'s window ending today. */
internal fun DateRangePreset.window(end: LocalDate = today()): DateWindow = DateWindow(end.minus(period), end)

/**
 * Indexed by the span state and in the same order as the chip labels in FullScreenCompareChart, so
 * index 0 is one month and index 3 is one year.
 */
private val chartSpans = listOf(DatePeriod(months = 1), DatePeriod(months = 3), DatePeriod(months = 6), DatePeriod(years = 1))

/**
 * A chart over the whole screen: [metrics] of this athlete over a chosen span, optionally
 * against one of [compareAthletes] (dashed). [window] loads an athlete's data, null meaning
 * this athlete; [axis] labels the value axis.
 */
@Composable
fun FullScreenCompareChart(
    title: String,
    athleteName: String,
    metrics: List<ChartMetric>,
    compareAthletes: List<CompareAthleteOption>,
    window: suspend (String?, DateWindow) -> ChartData,
    axis: (Double) -> String,
    onClose: () -> Unit,
    showZeroLine: Boolean = false,
) {
    SystemBack(onBack = onClose)
    /**
     * An index into chartSpans; the default of 1 opens on three months, and being saveable it
     * survives recreation.
     */
    var span by rememberSaveable { mutableStateOf(1) }
    var compareId by rememberSaveable { mutableStateOf<String?>(null) }
    /**
     * Stores the keys of metrics switched off rather than switched on, so every metric shows by
     * default.
     */
    var hidden by rememberSaveable { mutableStateOf(emptyList<String>()) }
    /**
     * The loaded data is not saveable; after recreation it is null again and the effects below
     * reload it.
     */
    var own by remember { mutableStateOf<ChartData?>(null) }
    var other by remember { mutableStateOf<ChartData?>(null) }
    var failed by remember { mutableStateOf(false) }
    /**
     * Today is read only when span changes, so a chart left open past midnight keeps its old
     * window until another span is chosen.
     */
    val days = remember(span) { today().let { DateWindow(it.minus(chartSpans[span]), it) } }
    /**
     * Changing days cancels the running load and starts a new one; clearing own first brings back
     * the spinner.
     */
    LaunchedEffect(days) {
        failed = false
        own = null
        own = try {
            window(null, days)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed = true
            null
        }
    }
    /**
     * A failed comparison load leaves other null without an error, so the chart is drawn without
     * the dashed series.
     */
    LaunchedEffect(days, compareId) {
        other = null
        val id = compareId ?: return@LaunchedEffect
        other = try {
            window(id, days)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Null when no comparison is chosen or the saved id is no longer among the options.
     */
    val compare = compareAthletes.firstOrNull { it.id == compareId }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleLarge)
                    Text(
                        listOfNotNull(athleteName, compare?.name).joinToString(" / "),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(Res.string.chart_close)) }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                val labels = listOf(Res.string.chart_span_1m, Res.string.chart_span_3m, Res.string.chart_span_6m, Res.string.chart_span_1y)
                labels.forEachIndexed { i, label ->
                    FilterChip(selected = span == i, onClick = { span = i }, label = { Text(stringResource(label)) })
                }
                // Choosing an athlete changes compareId, which restarts only the comparison
                // effect.
                if (compareAthletes.isNotEmpty()) ComparePicker(compareAthletes, compare) { compareId = it }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (m in metrics) {
                    FilterChip(
                        selected = m.key !in hidden,
                        onClick = { hidden = if (m.key in hidden) hidden - m.key else hidden + m.key },
                        label = { Text(m.label, color = m.color) },
                    )
                }
            }
            // Weight 1 gives the chart all the height left below the chip rows.
            Box(Modifier.weight(1f).fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.Center) {
                val data = own
                // A failure outranks loading, and only the own data gates the spinner; the
                // comparison may still be loading when the chart is drawn.
                when {
                    failed -> Text(stringResource(Res.string.chart_failed), color = MaterialTheme.colorScheme.error)
                    data == null -> CircularProgressIndicator()
                    else -> LineChart(
                        data = data,
                        compare = other,
                        metrics = metrics.filter { it.key !in hidden },
                        days = days,
                        axis = axis,
                        showZeroLine = showZeroLine,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * Shows a chip labelled with the chosen athlete, opens a menu of all options, and reports the
 * picked id, or null for no comparison, through onPick.
 */
@Composable
private fun ComparePicker(
    options: List<CompareAthleteOption>,
    selected: CompareAthleteOption?,
    onPick: (String?) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    Box {
        FilterChip(
            selected = selected != null,
            onClick = { open = true },
            label = {
                Text(
                    selected?.let { stringResource(Res.string.chart_compare_with, it.name) } ?: stringResource(Res.string.chart_compare),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
        )
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // The "none" entry appears only while a comparison is active, since there is nothing
            // to clear otherwise.
            if (selected != null) {
                DropdownMenuItem(text = { Text(stringResource(Res.string.chart_compare_none)) }, onClick = { open = false; onPick(null) })
            }
            for (o in options) {
                DropdownMenuItem(text = { Text(o.name) }, onClick = { open = false; onPick(o.id) })
            }
        }
    }
}

/** Draws the series of [metrics] over [days]; [compare]'s dashed; the normal band shaded behind. */
@Composable
private fun LineChart(
    data: ChartData,
    compare: ChartData?,
    metrics: List<ChartMetric>,
    days: DateWindow,
    axis: (Double) -> String,
    showZeroLine: Boolean,
    modifier: Modifier,
) {
    val measurer = rememberTextMeasurer()
    val labelColor = MaterialTheme.colorScheme.onSurfaceVariant
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    val bandColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    // Index 0 is always the own data and index 1 the comparison; the dashing and fainter dots
    // below rely on this order.
    val sets = listOfNotNull(data, compare)
    // Collects the visible metrics and the band edges of both sets, so both athletes are drawn on
    // one scale; adding 0.0 keeps the zero line inside the range.
    val values = buildList {
        for (set in sets) {
            for (m in metrics) set.series[m.key]?.forEach { it.value?.let(::add) }
            set.normalLow.forEach { it.value?.let(::add) }
            set.normalHigh.forEach { it.value?.let(::add) }
        }
        if (showZeroLine) add(0.0)
    }.filter { it.isFinite() }
    if (values.isEmpty()) {
        Text(stringResource(Res.string.chart_empty), color = labelColor, modifier = modifier.padding(24.dp))
        return
    }
    val low = values.min()
    // Flat data would make high minus low zero and divide by zero in y; for example, all values 5
    // give a range of 5 to 6.
    val high = values.max().let { if (it == low) low + 1 else it }
    val first = days.start.toEpochDays().toFloat()
    // Coerced to at least 1 so that a window with equal start and end does not divide by zero in
    // x.
    val spanDays = (days.end.toEpochDays() - days.start.toEpochDays()).coerceAtLeast(1).toFloat()
    Canvas(modifier) {
        // The 48 dp left margin holds the value labels, and the 20 dp at the bottom holds the date
        // labels.
        val left = 48.dp.toPx()
        val bottom = size.height - 20.dp.toPx()
        val width = size.width - left
        // Maps epoch days linearly, with start at the left margin and end at the right edge; in a
        // 90-day window, day 45 lands halfway across the plot width.
        fun x(d: LocalDate) = left + (d.toEpochDays() - first) / spanDays * width
        // Flipped because canvas y grows downward: low maps to bottom and high maps to 0.
        fun y(v: Double) = (bottom - (v - low) / (high - low) * bottom).toFloat()
        // Value axis: five labels with grid lines.
        for (i in 0..4) {
            // Quarter steps from low to high; for example, low 10 and high 30 give 10, 15, 20, 25
            // and 30.
            val v = low + (high - low) * i / 4
            drawLine(gridColor, Offset(left, y(v)), Offset(size.width, y(v)), 1f)
            // Raised by 8 dp so the 10 sp label sits roughly centred on its grid line.
            drawLabel(measurer, axis(v), Offset(0f, y(v) - 8.dp.toPx()), labelColor)
        }
        drawLabel(measurer, days.start.toString(), Offset(left, bottom + 4.dp.toPx()), labelColor)
        // Measured with the same 10 sp size that drawLabel uses, so the end date can be
        // right-aligned to the edge.
        val endLabel = measurer.measure(days.end.toString(), TextStyle(fontSize = 10.sp))
        drawLabel(measurer, days.end.toString(), Offset(size.width - endLabel.size.width, bottom + 4.dp.toPx()), labelColor)
        if (showZeroLine) drawLine(labelColor, Offset(left, y(0.0)), Offset(size.width, y(0.0)), 2f)
        // The normal band: from the low edge forward, back along the high edge.
        val highByDay = data.normalHigh.filter { it.value != null }.associateBy { it.date }
        // Keeps only days with both edges present; a band needs at least two such days to enclose
        // an area.
        val band = data.normalLow.filter { it.value != null && highByDay[it.date] != null }
        if (band.size >= 2) {
            val path = Path()
            band.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(x(p.date), y(p.value!!)) else path.lineTo(x(p.date), y(p.value!!))
            }
            // Walking the high edge backwards closes the outline into one polygon; getValue cannot
            // throw, because every day kept in band was checked against highByDay.
            band.asReversed().forEach { p -> path.lineTo(x(p.date), y(highByDay.getValue(p.date).value!!)) }
            path.close()
            drawPath(path, bandColor)
        }
        sets.forEachIndexed { index, set ->
            val effect = if (index == 1) PathEffect.dashPathEffect(floatArrayOf(12f, 8f)) else null
            for (m in metrics) {
                // Days without a finite value are dropped, so a line joins straight across gaps.
                val points = set.series[m.key].orEmpty().filter { it.value?.isFinite() == true }
                if (m.detailed) {
                    // Comparison dots use alpha 0.5 and own dots 0.8, so the two sets stay apart
                    // where they overlap.
                    points.forEach { drawCircle(m.color.copy(alpha = if (index == 1) 0.5f else 0.8f), 3.dp.toPx(), Offset(x(it.date), y(it.value!!))) }
                } else if (points.size >= 2) {
                    val path = Path()
                    points.forEachIndexed { i, p ->
                        if (i == 0) path.moveTo(x(p.date), y(p.value!!)) else path.lineTo(x(p.date), y(p.value!!))
                    }
                    drawPath(path, m.color, style = Stroke(width = 2.dp.toPx(), pathEffect = effect))
                }
            }
        }
    }
}

/**
 * Fixes all chart text at 10 sp, which the end-label measurement above depends on.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawLabel(
    measurer: TextMeasurer,
    text: String,
    at: Offset,
    color: Color,
) {
    drawText(measurer, text, at, TextStyle(fontSize = 10.sp, color = color))
}

/**
 * A filter chip for a date range: [label] while unset, else the range. It offers the
 * [presets] (each ending today), a free range picked under [pickerTitle], and clearing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangeChip(
    from: LocalDate?,
    to: LocalDate?,
    presets: List<DateRangePreset>,
    label: String,
    pickerTitle: String,
    onChange: (LocalDate?, LocalDate?) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    var picking by remember { mutableStateOf(false) }
    // Either end being set counts as set, so a half-open range still shows as selected.
    val set = from != null || to != null
    Box {
        FilterChip(
            selected = set,
            onClick = { open = true },
            label = { Text(if (set) rangeText(from, to) else label, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        )
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            for (preset in presets) {
                DropdownMenuItem(
                    text = { Text(preset.label) },
                    onClick = {
                        open = false
                        val w = preset.window()
                        onChange(w.start, w.end)
                    },
                )
            }
            // Opens the picker dialog instead of changing the range directly.
            DropdownMenuItem(text = { Text(stringResource(Res.string.range_custom)) }, onClick = { open = false; picking = true })
            if (set) {
                DropdownMenuItem(text = { Text(stringResource(Res.string.range_clear)) }, onClick = { open = false; onChange(null, null) })
            }
        }
    }
    if (picking) {
        // The picker works in UTC milliseconds; epoch days times DAY_MS gives midnight UTC. The
        // state is created anew each time picking turns true, so the dialog starts from the
        // current from and to.
        val state = rememberDateRangePickerState(
            initialSelectedStartDateMillis = from?.let { it.toEpochDays() * DAY_MS },
            initialSelectedEndDateMillis = to?.let { it.toEpochDays() * DAY_MS },
        )
        DatePickerDialog(
            onDismissRequest = { picking = false },
            confirmButton = {
                TextButton(
                    enabled = state.selectedStartDateMillis != null,
                    onClick = {
                        picking = false
                        val start = state.selectedStartDateMillis?.let { LocalDate.fromEpochDays((it / DAY_MS).toInt()) }
                        val end = state.selectedEndDateMillis?.let { LocalDate.fromEpochDays((it / DAY_MS).toInt()) } ?: start
                        onChange(start, end)
                    },
                ) { Text(stringResource(Res.string.dialog_ok)) }
            },
            dismissButton = { TextButton(onClick = { picking = false }) { Text(stringResource(Res.string.dialog_cancel)) } },
        ) {
            DateRangePicker(state, title = { Text(pickerTitle, Modifier.padding(start = 24.dp, top = 16.dp)) }, modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The number of milliseconds in a day, 24 × 60 × 60 × 1000, used to convert between epoch days and
 * picker millis.
 */
private const val DAY_MS = 86_400_000L

/**
 * A missing end shows as an ellipsis, so a half-open range still reads as a range.
 */
private fun rangeText(from: LocalDate?, to: LocalDate?): String =
    "${from?.let(::shortDate) ?: "…"} – ${to?.let(::shortDate) ?: "…"}"

/**
 * Formats as day, month and two-digit year, each zero-padded to two digits and separated by dots;
 * for example, the year 2007 becomes 07.
 */
private fun shortDate(d: LocalDate): String =
    "${d.day.toString().padStart(2, '0')}.${d.month.number.toString().padStart(2, '0')}.${(d.year % 100).toString().padStart(2, '0')}"
