/*
 * Shows an ergometer leaderboard where the user picks a test, a machine, an age group and a sort
 * order. These choices are held in remembered state and together form both a cache key and the
 * arguments of api.ergLeaderboard, so changing any of them loads a different board. A ready
 * response drives the list of LeaderboardCard rows and also writes the server's machine types back
 * into state, which decides whether the machine chips appear. The GMT sort is done on the client
 * by re-ranking rows that were loaded under the time order. The private helpers turn raw seconds
 * and keys into the labels the cards show.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.coach.data.CacheKeys
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachErgResponse
import app.caltetor.coach.data.CoachErgResultDto
import app.caltetor.coach.data.ErgLeaderboardRowDto
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.ergboard_title
import app.caltetor.coach.resources.ergboard_age_adjusted_value
import app.caltetor.coach.resources.ergboard_age_all
import app.caltetor.coach.resources.ergboard_age_juniors
import app.caltetor.coach.resources.ergboard_age_masters
import app.caltetor.coach.resources.ergboard_age_senior
import app.caltetor.coach.resources.ergboard_age_u23
import app.caltetor.coach.resources.ergboard_athlete_fallback
import app.caltetor.coach.resources.ergboard_by_age
import app.caltetor.coach.resources.ergboard_by_gmt
import app.caltetor.coach.resources.ergboard_by_time
import app.caltetor.coach.resources.ergboard_empty
import app.caltetor.coach.resources.ergboard_group_junior
import app.caltetor.coach.resources.ergboard_group_masters
import app.caltetor.coach.resources.ergboard_group_senior
import app.caltetor.coach.resources.ergboard_machine_ftms
import app.caltetor.coach.resources.ergboard_machines_apart
import app.caltetor.coach.resources.ergboard_no_result
import app.caltetor.coach.resources.ergboard_verified
import app.caltetor.coach.resources.ergboard_without_birth_date
import app.caltetor.core.design.GmtValue

import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

/**
 * Tests of fixed distance, whose cards show a time instead of a distance; they also come first in
 * the chip order because TEST_TYPES starts with this list.
 */
private val DISTANCE_TESTS = listOf("2000m", "500m", "6000m", "100m")

/** Test types offered as filter chips. */
private val TEST_TYPES = DISTANCE_TESTS + listOf("30min", "60min", "15min")

/**
 * Ergometer leaderboard for a chosen test, filterable by machine type,
 * age group and sort order.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ErgLeaderboardScreen(api: CoachApi, onBack: () -> Unit) {
    // Holds the selected test key, which can be any TEST_TYPES entry (including the timed ones
    // such as "30min") despite its name.
    var distance by remember { mutableStateOf("2000m") }
    /** machine_types of the test, as reported by the server — drives the
     *  machine chips (only shown when more than one is present). */
    var machineTypes by remember { mutableStateOf<List<String>>(listOf("concept2")) }
    // Sent to the server as machineType and also decides whether the GMT sort chip is offered.
    var machine by remember { mutableStateOf("concept2") }
    /* null = all age groups. */
    var ageGroup by remember { mutableStateOf<String?>(null) }
    // TIME and AGE change what is requested (AGE sets ageAdjusted), while GMT reuses the TIME
    // request and reorders rows locally.
    var sort by remember { mutableStateOf(ErgSort.TIME) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.ergboard_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
    ) { p ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(p),
            verticalArrangement = Arrangement.Top,
        ) {
            FlowRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Tapping a chip changes distance, which changes the cache key and the request, so
                // a new board loads.
                TEST_TYPES.forEach { t ->
                    FilterChip(
                        selected = t == distance,
                        onClick = { distance = t },
                        label = { Text(ergTestLabel(t), style = MaterialTheme.typography.labelMedium) },
                    )
                }
            }
            // Machine filter — only when the test carries several machine types.
            if (machineTypes.size > 1) {
                FlowRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Choosing a machine other than concept2 while sorting by GMT falls back to
                    // TIME, because the GMT chip is only listed for concept2 and the sort would
                    // otherwise point at a chip that is not shown.
                    machineTypes.forEach { mt ->
                        FilterChip(
                            selected = mt == machine,
                            onClick = {
                                machine = mt
                                if (mt != "concept2" && sort == ErgSort.GMT) sort = ErgSort.TIME
                            },
                            label = { Text(machineLabel(mt), style = MaterialTheme.typography.labelMedium) },
                        )
                    }
                }
                // Shown under the machine chips to say that each machine has its own ranking.
                Text(
                    stringResource(Res.string.ergboard_machines_apart),
                    Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // ageGroup null means all groups; the other values are the bucket keys or a masters
            // sub-group key from ErgAgeGroups.
            AgeGroupChips(selected = ageGroup, onSelect = { ageGroup = it })
            /* Sort: GMT only offered for Concept2 */
            FlowRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // takeIf yields null for any machine other than concept2, and listOfNotNull then
                // drops the GMT pair, leaving only the time and age chips.
                listOfNotNull(
                    ErgSort.TIME to Res.string.ergboard_by_time,
                    ErgSort.AGE to Res.string.ergboard_by_age,
                    (ErgSort.GMT to Res.string.ergboard_by_gmt).takeIf { machine == "concept2" },
                )
                    .forEach { (s, label) ->
                        FilterChip(
                            selected = sort == s,
                            onClick = { sort = s },
                            label = { Text(stringResource(label)) },
                        )
                    }
            }

            // Only the AGE sort alters the request, so TIME and GMT share one cache entry and one
            // server call.
            val isAge = sort == ErgSort.AGE
            /** Cache per test, age group, age sort and machine. */
            val cacheKey = CacheKeys.ergBoard(distance, ageGroup, isAge, machine)
            // The key list holds the same four inputs as the cache key; when adding a filter, add
            // it to CacheKeys.ergBoard, this list and the api call together.
            when (val s = rememberCachedLoad(cacheKey, CoachErgResponse.serializer(), listOf(distance, ageGroup, isAge, machine)) {
                api.ergLeaderboard(testType = distance, ageGroup = ageGroup, ageAdjusted = isAge, machineType = machine)
            }) {
                // Loading shows a spinner and Error an error box, and neither changes
                // machineTypes, so the machine row keeps its last known contents.
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s)
                is Loadable.Ready -> {
                    // Machine chips follow the types the server reports.
                    LaunchedEffect(s.value.meta.machineTypes) {
                        // Keyed on the reported list, so it runs again only when that list
                        // changes; an empty or single-entry list hides the machine chips.
                        machineTypes = s.value.meta.machineTypes
                    }
                    // A Ready state can carry a stale error next to cached data; the banner
                    // appears above the still-shown rows.
                    s.staleError?.let { StaleBanner(it) }
                    // Number of athletes the server could not place by age; the plural text
                    // appears only when it is above zero.
                    val noBirth = s.value.meta.withoutBirthDate
                    if (noBirth > 0) {
                        Text(
                            pluralStringResource(Res.plurals.ergboard_without_birth_date, noBirth, noBirth),
                            Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // For GMT, rows that have a percent are sorted from highest to lowest and
                    // renumbered 1..n, then rows with no percent follow with rank null, which
                    // shows as "-". Example: percents 92, null, 95 become 95 as rank 1, 92 as rank
                    // 2, then the null row.
                    val shown = when {
                        sort == ErgSort.GMT -> {
                            val costed = s.value.rows.filter { it.gmt?.percent != null }
                                .sortedByDescending { it.gmt?.percent }
                                .mapIndexed { i, r -> r.copy(rank = i + 1) }
                            costed + s.value.rows.filter { it.gmt?.percent == null }.map { it.copy(rank = null) }
                        }
                        else -> s.value.rows
                    }
                    // The GMT reordering never drops rows, so the list is empty only when the
                    // server returned no rows.
                    if (shown.isEmpty()) {
                        EmptyBox(stringResource(Res.string.ergboard_empty))
                    } else {
                        CardList {
                            // Lazy list keys must be unique, so each athlete id may appear only
                            // once per response.
                            items(shown, key = { it.athlete.id }) { row ->
                                LeaderboardCard(row, distance = distance in DISTANCE_TESTS, ageAdjusted = isAge)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the age filter as a row of broad buckets, plus a second row of masters sub-groups that
 * appears only while a masters key is selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AgeGroupChips(selected: String?, onSelect: (String?) -> Unit) {
    /* 1. Row: big buckets; "Masters" stays lit for all masters groups */
    FlowRow(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The null key is the "all" chip; each tap passes its key straight to onSelect.
        listOf(
            null to Res.string.ergboard_age_all,
            "juniors" to Res.string.ergboard_age_juniors,
            "u23" to Res.string.ergboard_age_u23,
            "senior" to Res.string.ergboard_age_senior,
            "masters" to Res.string.ergboard_age_masters,
        ).forEach { (key, label) ->
            val isOn = if (key == "masters") ErgAgeGroups.isMasters(selected) else selected == key
            // The Masters chip stays lit both for "masters" itself and for any sub-group key, as
            // ErgAgeGroups.isMasters decides.
            FilterChip(
                selected = isOn,
                onClick = { onSelect(key) },
                label = { Text(stringResource(label), style = MaterialTheme.typography.labelMedium) },
            )
        }
    }
    /* 2. Row: Masters sub-groups — shown only under Masters; tapping the active one goes back to all Masters */
    if (ErgAgeGroups.isMasters(selected)) {
        // Shown whenever the selection is any masters key, so the sub-groups stay visible after
        // one of them is picked.
        FlowRow(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            ErgAgeGroups.MASTERS_LETTERS.forEach { m ->
                val key = ErgAgeGroups.mastersKey(m)
                // Tapping the active sub-group selects "masters" rather than null, which keeps the
                // user inside the Masters bucket.
                FilterChip(
                    selected = selected == key,
                    onClick = { onSelect(if (selected == key) "masters" else key) },
                    label = { Text(m, style = MaterialTheme.typography.labelMedium) },
                )
            }
        }
    }
}

/**
 * Localized name of the athlete's age group for the card label.
 */
@Composable
private fun ageGroupName(key: String?): String? {
    // A null group yields null, so listOfNotNull in the card leaves it out of the detail line.
    if (key == null) return null
    // An empty letter is used when the key has none, so the format argument is never null.
    val letter = ErgAgeGroups.letter(key) ?: ""
    // Any kind not matched below returns null, which leaves the group out of the card.
    return when (ErgAgeGroups.kind(key)) {
        "junior" -> stringResource(Res.string.ergboard_group_junior, letter)
        "senior" -> stringResource(Res.string.ergboard_group_senior)
        "u23" -> stringResource(Res.string.ergboard_age_u23)
        "masters" -> stringResource(Res.string.ergboard_group_masters, letter)
        else -> null
    }
}

/**
 * Draws one row with the rank on the left, the name and details in the middle, and the split per
 * 500 m on the right.
 */
@Composable
private fun LeaderboardCard(row: ErgLeaderboardRowDto, distance: Boolean, ageAdjusted: Boolean) {
    // The result is null when the athlete is listed without a result for this test, which shows
    // the no-result text in place of the details.
    val r: CoachErgResultDto? = row.result
    // Full name, or a fallback label when it is blank.
    val name = listOfNotNull(row.athlete.firstName, row.athlete.lastName).joinToString(" ")
        .ifBlank { stringResource(Res.string.ergboard_athlete_fallback) }
    CoachCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null rank, such as a row with no GMT percent under the GMT sort, prints "-"; rank
            // 1 is drawn in the primary colour.
            Text(
                row.rank?.toString() ?: "-",
                Modifier.width(24.dp),
                color = if (row.rank == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold,
            )
            // The weight lets the middle column take the width that the fixed rank and the split
            // leave over.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text(name, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
                if (r == null) {
                    Text(
                        stringResource(Res.string.ergboard_no_result),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    // Null parts are dropped and the rest are joined with " · ". A distance test
                    // shows the time, and any other test shows the metres only when they are above
                    // zero. Example: 2000m with time 391.4 and rate 30.0 gives "6:31.4 · r30 · …".
                    val detail = listOfNotNull(
                        if (distance) r.timeSeconds?.let { ergClock(it) }
                        else r.distance?.takeIf { it > 0.0 }?.let { "${it.toInt()} m" },
                        r.strokeRate?.let { "r${it.toInt()}" },
                        r.performedAt,
                        if (r.verified) stringResource(Res.string.ergboard_verified) else null,
                        ageGroupName(row.ageGroup),
                    ).joinToString(" · ")
                    Text(detail, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Ranking by age: show the age-adjusted value
                    if (ageAdjusted) {
                        // The age-adjusted value is shown only under the AGE sort; kind "time" is
                        // formatted as a clock, and anything else as whole metres, truncated.
                        row.ageAdjusted?.let { adj ->
                            val shown = if (adj.kind == "time") ergClock(adj.value) else "${adj.value.toInt()} m"
                            Text(
                                stringResource(Res.string.ergboard_age_adjusted_value, shown),
                                style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                    // Gold medal standard percentage, when known
                    row.gmt?.percent?.let { p ->
                        GmtValue(
                            p, row.gmt.marker, row.gmt.category,
                            row.gmt.averageAge, row.gmt.ageBand,
                        )
                    }
                }
            }
            // Only drawn when a result with a split exists; the value goes through the same minute
            // and second formatting as the times.
            r?.splitSeconds?.let {
                Text("${ergSplit(it)}/500", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            }
        }
    }
}

/** "2000m" → "2k", "6000m" → "6k", "30min" stays. */
private fun ergTestLabel(t: String): String = when (t) {
    "2000m" -> "2k"
    "6000m" -> "6k"
    else -> t
}

/**
 * Minutes are neither padded nor rolled into hours: 3725.0 gives "62:05.0" and 391.4 gives
 * "6:31.4".
 */
private fun ergClock(seconds: Double): String {
    val s = seconds
    val m = (s / 60.0).toInt()
    val rest = s - m * 60
    return "$m:${padErgSecs(rest)}"
}

/**
 * Same arithmetic as ergClock, applied to a split per 500 m: 105.3 gives "1:45.3".
 */
private fun ergSplit(seconds: Double): String {
    val s = seconds
    val m = (s / 60.0).toInt()
    return "$m:${padErgSecs(s - m * 60)}"
}

/** 8.7 → "08.7": whole seconds padded to two digits, plus one truncated decimal. */
private fun padErgSecs(s: Double): String {
    // Whole seconds; for example 5.25 gives i = 5, frac = 2 and "05.2".
    val i = s.toInt()
    // The tenths digit is truncated, not rounded, so 8.79 gives "08.7"; the 1e-6 keeps a tenth that the
    // double holds a hair below it (28.2 - 28 is 0.1999…).
    val frac = ((s - i) * 10 + 1e-6).toInt()
    return "${i.toString().padStart(2, '0')}.$frac"
}

/**
 * Any type not matched, concept2 included, is labelled "Concept2".
 */
@Composable
private fun machineLabel(type: String): String = when (type) {
    "rp3" -> "RP3"
    "ftms" -> stringResource(Res.string.ergboard_machine_ftms)
    else -> "Concept2"
}

/**
 * Renders the card for the item at an index by casting it to ErgLeaderboardRowDto, so the list
 * must hold only such rows; testType is read on each call, so a change to that state switches the
 * card between time and distance details.
 */
private class ItemContent(
    private val items: List<Any?>,
    private val ageAdjusted: Boolean,
    private val testType: MutableState<String>,
) {
    /**
     * The scope is accepted but not used; the age-adjusted flag is fixed when the instance is
     * built.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        LeaderboardCard(
            items[index] as ErgLeaderboardRowDto,
            DISTANCE_TESTS.contains(testType.value),
            ageAdjusted,
        )
}

/**
 * Reads the current value of each state and passes them by position in the order test type, age
 * group, ageAdjusted, machine; this variant needs a non-null age group.
 */
private suspend fun loadLeaderboard(
    api: CoachApi,
    ageAdjusted: Boolean,
    testType: MutableState<String>,
    ageGroup: MutableState<String>,
    machine: MutableState<String>,
): CoachErgResponse = api.ergLeaderboard(testType.value, ageGroup.value, ageAdjusted, machine.value)

/**
 * Expects a Ready load; a Loading or Error value fails the cast before the state is written.
 */
private suspend fun loadMachineTypes(load: Loadable<CoachErgResponse>, machines: MutableState<List<String>>) {
    machines.value = (load as Loadable.Ready).value.meta.machineTypes
}
