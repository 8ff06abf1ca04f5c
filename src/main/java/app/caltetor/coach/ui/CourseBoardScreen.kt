/*
 * Shows a coach a list of courses and, once one is picked, that course's board of athletes'
 * pieces. CourseBoardScreen holds the picked course id in saveable state. While the id is null it
 * loads and lists courses; once set it hands over to CourseBoardDetail. CourseBoardDetail owns a
 * BoardQuery, loads the board through the api for that course and query, and passes a ready board
 * to Board. BoardFilters and OptionChip turn chip and menu taps into new BoardQuery values sent
 * back up through onChange, while Board keeps its own boat-class choice and draws each section's
 * rows through BoardRow and PieceLine.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.ccourse_any_crew
import app.caltetor.coach.resources.ccourse_any_group
import app.caltetor.coach.resources.ccourse_best
import app.caltetor.coach.resources.ccourse_board_empty
import app.caltetor.coach.resources.ccourse_board_none_filtered
import app.caltetor.coach.resources.ccourse_cadence_bike
import app.caltetor.coach.resources.ccourse_cadence_steps
import app.caltetor.coach.resources.ccourse_empty
import app.caltetor.coach.resources.ccourse_filter_crew
import app.caltetor.coach.resources.ccourse_filter_group
import app.caltetor.coach.resources.ccourse_filter_period
import app.caltetor.coach.resources.ccourse_hr
import app.caltetor.coach.resources.ccourse_latest
import app.caltetor.coach.resources.ccourse_no_boat_class
import app.caltetor.coach.resources.ccourse_period_12m
import app.caltetor.coach.resources.ccourse_period_3m
import app.caltetor.coach.resources.ccourse_period_4w
import app.caltetor.coach.resources.ccourse_pieces
import app.caltetor.coach.resources.ccourse_pr
import app.caltetor.coach.resources.ccourse_range_picker_title
import app.caltetor.coach.resources.ccourse_rate
import app.caltetor.coach.resources.ccourse_title
import app.caltetor.coach.resources.ccourse_unavailable
import app.caltetor.coach.resources.ccourse_wind_head
import app.caltetor.coach.resources.ccourse_wind_tail
import app.caltetor.coach.data.BoardFilterOption
import app.caltetor.coach.data.BoardQuery
import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachCourseDto
import app.caltetor.coach.data.CoachCourseEffortDto
import app.caltetor.coach.data.CourseBoardDto
import app.caltetor.coach.data.CourseBoardRowDto
import app.caltetor.coach.data.RosterRowDto
import app.caltetor.coach.data.boardGroups
import app.caltetor.coach.data.sections
import app.caltetor.core.design.DateRangeChip
import app.caltetor.core.design.DateRangePreset
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.CourseSpeed
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import app.caltetor.core.domain.Pace
import app.caltetor.core.network.ApiException
import kotlinx.datetime.DatePeriod
import kotlinx.serialization.builtins.ListSerializer
import kotlin.math.abs

/** Near-zero along a course (m/s) isn't worth a tailwind/headwind readout. */
private const val CALM_MS = 0.5

/**
 * The coach's course boards: a course picker, then each rostered athlete's
 * best and latest piece on the chosen course, sectioned by boat class.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CourseBoardScreen(
    api: CoachApi,
    onBack: () -> Unit,
) {
    // Held with rememberSaveable, so the open course survives configuration changes. Null means
    // the picker is showing.
    var selectedId by rememberSaveable { mutableStateOf<String?>(null) }
    // Copied into a local val so the null check smart-casts it. A delegated var can't be
    // smart-cast.
    val picked = selectedId
    if (picked != null) {
        // System-back pops the board back to the picker (never the app) while
        // a course is open.
        SystemBack(onBack = { selectedId = null })
        // Both system back and the top bar's back button clear selectedId, which returns to the
        // picker. The early return skips the picker's Scaffold entirely while a course is open.
        CourseBoardDetail(api, picked) { selectedId = null }
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsCourseBoardScreen.titleText,
                navigationIcon = { IconButton(onClick = onBack) { ComposableSingletonsCourseBoardScreen.backIcon() } },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding),
        ) {
            // Loaded under the fixed cache key "courses". The result is Loading, Error or Ready,
            // and each case is handled below.
            val load =
                rememberCachedLoad("courses", ListSerializer(CoachCourseDto.serializer())) {
                    CourseCoursesLoader(api)()
                }
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load)
                is Loadable.Ready -> {
                    // A Ready value can still carry a staleError, which WithStale receives along
                    // with the list.
                    WithStale(load.staleError) {
                        if (load.value.isEmpty()) {
                            EmptyBox(stringResource(Res.string.ccourse_empty))
                        } else {
                            // Tapping a course stores its id. On the next composition that
                            // switches this screen over to CourseBoardDetail.
                            CourseList(load.value) { selectedId = it.id }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lists the courses in a CardList, with a caption item first and then one item per course keyed by
 * its id, so items keep their identity when the list changes.
 */
@Composable
private fun CourseList(
    courses: List<CoachCourseDto>,
    onOpen: (CoachCourseDto) -> Unit,
) = CardList {
    item(key = "caption", content = ComposableSingletonsCourseBoardScreen.listCaption)
    // Each item builds a CourseItemContent from the whole list and onOpen, then draws index i
    // through it.
    items(courses.size, key = { courses[it].id }) { i -> with(CourseItemContent(courses, onOpen)) { Content(i) } }
}

/** One course board: filters up top, the board itself, the back handle. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CourseBoardDetail(
    api: CoachApi,
    courseId: String,
    onBack: () -> Unit,
) {
    // Remembered per courseId, so opening a different course starts again from a default
    // BoardQuery() instead of carrying over the last course's filters.
    var query by remember(courseId) { mutableStateOf(BoardQuery()) }
    // The cache key and the load key both combine courseId and query, so any filter change asks
    // for a different entry than the previous query.
    val load =
        rememberCachedLoad(
            CacheKeys.courseBoard(courseId, query),
            CourseBoardDto.serializer(),
            key = courseId to query,
        ) {
            // A null board from the api is turned into a thrown HTTP 404 ApiException, so a
            // missing board fails instead of producing a null value.
            api.courseBoard(courseId, query) ?: throw ApiException.Http(404, null)
        }
    // The roster's groups are the fallback group filter options; the board's
    // own non-empty group list wins once loaded.
    val roster = rememberCachedLoad("roster", ListSerializer(RosterRowDto.serializer())) { api.roster() }
    // Stays empty while the roster is loading or has failed, so no roster groups are offered until
    // it is Ready.
    val rosterGroups: List<BoardFilterOption> = (roster as? Loadable.Ready)?.value?.let { boardGroups(it) } ?: emptyList()
    // Keeps the last Ready board for this course. The title and the filter options therefore stay
    // in place while a new query loads or fails. It is reset to null when courseId changes.
    var opened by remember(courseId) { mutableStateOf<CourseBoardDto?>(null) }
    // Assigned during composition, so opened follows every Ready result without a separate effect.
    if (load is Loadable.Ready) opened = load.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(opened?.course?.name ?: stringResource(Res.string.ccourse_title)) },
                navigationIcon = { IconButton(onClick = onBack) { ComposableSingletonsCourseBoardScreen.backIconSecond() } },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding),
        ) {
            // Only an Error flagged revoked hides the filters. Loading, ordinary errors and Ready
            // all keep them, so the user can still change the query.
            val revoked = load is Loadable.Error && load.revoked
            // A withdrawn course can't be re-filtered — the empty box says so.
            if (!revoked) {
                // Groups fall back to rosterGroups when no board is loaded yet or the board's
                // group list is empty. Crews have no fallback, so the crew chip stays hidden until
                // a board lists crews.
                BoardFilters(
                    query = query,
                    groups = opened?.groups?.takeIf { it.isNotEmpty() } ?: rosterGroups,
                    crews = opened?.crews ?: emptyList(),
                    onChange = { query = it },
                )
            }
            when (load) {
                Loadable.Loading -> {
                    LoadingBox()
                }

                is Loadable.Error -> {
                    // A revoked course shows the unavailable message rather than the generic error
                    // box.
                    if (load.revoked) {
                        EmptyBox(stringResource(Res.string.ccourse_unavailable))
                    } else {
                        ErrorBox(load)
                    }
                }

                is Loadable.Ready -> {
                    // A stale error appears as a banner, and the data below it is still drawn.
                    load.staleError?.let { StaleBanner(it) }
                    val data = load.value
                    if (data.rows.isEmpty()) {
                        // The empty message depends on query.isNarrowed: a narrowed query reports
                        // that nothing matches the filters, otherwise the board itself has no
                        // rows.
                        EmptyBox(
                            stringResource(
                                if (query.isNarrowed) Res.string.ccourse_board_none_filtered
                                else Res.string.ccourse_board_empty,
                            ),
                        )
                    } else {
                        Board(data)
                    }
                }
            }
        }
    }
}

/**
 * The board's filter row: group and crew chips (each only when there are
 * options), each opening a menu of the org's rows with an "Any …" reset, so
 * one tap clears a filter; then the date range chip.
 */
@Composable
private fun BoardFilters(
    query: BoardQuery,
    groups: List<BoardFilterOption>,
    crews: List<BoardFilterOption>,
    onChange: (BoardQuery) -> Unit,
) {
    // The row scrolls sideways, so every chip stays reachable on a narrow screen.
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (groups.isNotEmpty()) {
            // Options are (id, name) pairs. A pick passes an id, or null for the reset, into
            // query.withGroup, and the resulting query goes to onChange.
            OptionChip(
                prompt = stringResource(Res.string.ccourse_filter_group),
                any = stringResource(Res.string.ccourse_any_group),
                selected = query.groupId,
                options = groups.map { it.id to it.name },
                onPick = { onChange(query.withGroup(it)) },
            )
        }
        if (crews.isNotEmpty()) {
            // Same pattern as the group chip, but the pick goes through query.withCrew.
            OptionChip(
                prompt = stringResource(Res.string.ccourse_filter_crew),
                any = stringResource(Res.string.ccourse_any_crew),
                selected = query.crewId,
                options = crews.map { it.id to it.name },
                onPick = { onChange(query.withCrew(it)) },
            )
        }
        // Trailing-window presets for the date range.
        val fourWeeks = stringResource(Res.string.ccourse_period_4w)
        val threeMonths = stringResource(Res.string.ccourse_period_3m)
        val twelveMonths = stringResource(Res.string.ccourse_period_12m)
        // The four-week preset is a fixed 28 days, while the other two use calendar months, so
        // their length in days varies. A date change is forwarded as query.withDates(from, to).
        DateRangeChip(
            from = query.from,
            to = query.to,
            presets = listOf(
                DateRangePreset(fourWeeks, DatePeriod(days = 28)),
                DateRangePreset(threeMonths, DatePeriod(months = 3)),
                DateRangePreset(twelveMonths, DatePeriod(months = 12)),
            ),
            label = stringResource(Res.string.ccourse_filter_period),
            pickerTitle = stringResource(Res.string.ccourse_range_picker_title),
            onChange = { from, to -> onChange(query.withDates(from, to)) },
        )
    }
}

/**
 * One select-only filter: the chip shows the current choice (or [prompt]
 * while unset) and taps open a menu of [options] with an [any] reset at the
 * top. Trailing overflow on the label, so a long group name can't stretch
 * the row.
 */
@Composable
private fun OptionChip(
    prompt: String,
    any: String,
    selected: String?,
    options: List<Pair<String, String>>,
    onPick: (String?) -> Unit,
) {
    // Each chip has its own menu state, which starts closed.
    var open by remember { mutableStateOf(false) }
    // Looks up the label for the selected id. If selected is null or no longer among the options,
    // the result is null: the chip then shows prompt, is drawn unselected, and the "any" row is
    // checked.
    val selectedLabel = options.firstOrNull { it.first == selected }?.second
    Box(contentAlignment = Alignment.TopStart) {
        FilterChip(
            selected = selectedLabel != null,
            onClick = { open = true },
            label = { Text(selectedLabel ?: prompt, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            trailingIcon = ComposableSingletonsCourseBoardScreen.dropDownIcon,
        )
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Every pick, the reset included, also closes the menu.
            MenuOption(any, selectedLabel == null) { onPick(null); open = false }
            HorizontalDivider()
            for ((id, name) in options) {
                // Rows are checked by comparing ids. So if the selected id has dropped out of
                // options, only the "any" row is checked.
                MenuOption(name, selected == id) { onPick(id); open = false }
            }
        }
    }
}

/** One [OptionChip] menu row, checkmarked when it's the active choice. */
@Composable
private fun MenuOption(text: String, checked: Boolean, onClick: () -> Unit) {
    // Rows are at least 48 dp tall. A 24 dp spacer stands in for the check icon, so checked and
    // unchecked labels line up.
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        modifier = Modifier.heightIn(min = 48.dp),
        leadingIcon = {
            if (checked) Icon(Icons.Filled.Check, contentDescription = null)
            else Spacer(Modifier.size(24.dp))
        },
    )
}

/**
 * Draws one board as a CardList: an optional meta item with sport, distance and organization, then
 * boat-class chips when there are several classes, then a labelled section for each entry from
 * sections(boat), and finally a caption.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Board(board: CourseBoardDto) {
    // The boat filter resets whenever the board changes.
    var boat by remember(board) { mutableStateOf<String?>(null) }
    // Null when the board has no course. It is passed to every row to choose the speed and cadence
    // formats.
    val sport = board.course?.sportType
    // Label for the section whose boat-class name is null.
    val noBoatClassLabel = stringResource(Res.string.ccourse_no_boat_class)
    CardList {
        board.course?.let { course ->
            item(key = "meta") {
                Column(Modifier.padding(top = 8.dp)) {
                    MetricRun(
                        sportLabel(course.sportType),
                        Formats.distance(course.distanceM),
                        course.organizationName,
                    )
                }
            }
        }
        // The boat chips only matter when there's more than one class.
        if (board.boatClasses.size > 1) {
            item(key = "boats") {
                // The first chip clears the boat choice, and every other chip selects one class by
                // name. Selection is tracked in boat, which is remembered per board.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FilterChip(
                        selected = boat == null,
                        onClick = { boat = null },
                        label = ComposableSingletonsCourseBoardScreen.allBoatsText,
                    )
                    for (name in board.boatClasses) {
                        FilterChip(
                            selected = boat == name,
                            onClick = { boat = name },
                            label = { Text(name) },
                        )
                    }
                }
            }
        }
        // Gives (name, rows) pairs for the chosen boat, or for all boats when boat is null.
        val sectioned = board.sections(boat)
        for ((name, rows) in sectioned) {
            // A null name is keyed as "none" in both the label key and the row keys. With class
            // "A" and athlete "7", for example, the keys are "label_A" and "A_7". Because row keys
            // include the section name, an athlete appearing in two sections does not produce a
            // duplicate key.
            item(key = "label_${name ?: "none"}") { SectionLabel(name ?: noBoatClassLabel) }
            items(rows, key = { "${name ?: "none"}_${it.athleteId}" }) { row ->
                BoardRow(row, sport)
            }
        }
        item(key = "caption", content = ComposableSingletonsCourseBoardScreen.boardCaption)
    }
}

/**
 * One athlete's card: the name takes the spare width and the piece count sits at the end, followed
 * by a best line and a latest line when each exists.
 */
@Composable
internal fun BoardRow(
    row: CourseBoardRowDto,
    sport: String?,
) {
    CoachCard {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                row.athleteName,
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            // pieceCount serves both as the plural selector and as the formatted argument.
            Text(
                pluralStringResource(Res.plurals.ccourse_pieces, row.pieceCount, row.pieceCount),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // No best line is drawn when best is null.
        row.best?.let { PieceLine(stringResource(Res.string.ccourse_best), it, sport) }
        // Suppress a latest that is the best — one line, no redundancy.
        row.latest?.takeIf { it.id != row.best?.id }?.let {
            PieceLine(stringResource(Res.string.ccourse_latest), it, sport)
        }
    }
}

/**
 * One labelled effort. The top row holds the label, the optional day, an optional PR badge and the
 * elapsed time; below it comes a MetricRun of speed, cadence, heart rate and wind.
 */
@Composable
private fun PieceLine(
    label: String,
    e: CoachCourseEffortDto,
    sport: String?,
) = Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            label.uppercase(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        e.startedAt?.let { day ->
            Text(
                DateFormats.monthDay(day),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (e.isPr) PrMarker()
        // The weighted spacer pushes the elapsed time to the right edge.
        Spacer(Modifier.weight(1f))
        Text(
            Formats.tenths(e.elapsedS),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
    // Speed follows CourseSpeed for the sport; the stroke rate is labelled
    // per sport (see cadenceUnit).
    val speed = CourseSpeed.forSport(sport)
    // speed.of chooses among split, pace and m/s according to the sport's CourseSpeed, and a null
    // result drops the speed text. Only the Speed variant puts a space between the number and the
    // unit; the others append the unit directly.
    val speedText =
        speed.of(e.split500S, e.paceSPerKm, e.speedMs)?.let { value ->
            val text = speed.format(value)
            if (speed == CourseSpeed.Speed) "$text ${speed.unit}" else "$text${speed.unit}"
        }
    // Each metric text is null when its source field is null, and those nulls are passed to
    // MetricRun along with the rest.
    val cadenceText = e.strokeRate?.let { stringResource(cadenceUnit(sport), Formats.cadence(it)) }
    val heartText = e.avgHeartrate?.let { stringResource(Res.string.ccourse_hr, it) }
    val windText =
        e.windAlongMs?.takeIf { abs(it) >= CALM_MS }?.let {
            val mag = Formats.decimal(abs(it), 1)
            if (it > 0) stringResource(Res.string.ccourse_wind_tail, mag)
            else stringResource(Res.string.ccourse_wind_head, mag)
        }
    MetricRun(speedText, cadenceText, heartText, windText)
}

/** Rowers say "rate", cyclists "cadence", everyone else steps. */
private fun cadenceUnit(sport: String?): StringResource =
    when {
        // Rowing is checked before cycling, so a sport that matches both gets the rowing label.
        Pace.isRowing(sport) -> Res.string.ccourse_rate
        Pace.isCycling(sport) -> Res.string.ccourse_cadence_bike
        else -> Res.string.ccourse_cadence_steps
    }

/** The outlined "PR" badge in the theme's primary color. */
@Composable
private fun PrMarker() =
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ) {
        // Text and outline both use the primary color, and the background stays transparent.
        Text(
            stringResource(Res.string.ccourse_pr),
            Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }

/**
 * Shared small, muted caption text with 4 dp vertical padding. It is internal, so other files in
 * the module can use it.
 */
@Composable
internal fun Caption(text: String) =
    Text(
        text,
        Modifier.padding(vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
