/*
 * Maps 27 plural string keys to PluralStringResource objects that are built lazily, and lets a
 * caller copy all of them into one map keyed by name. Each resource holds two ResourceItems
 * pointing into .cvr files under the MD directory. One item carries the German language qualifier
 * and one has no qualifiers, and each gives a byte offset and a byte size inside its file.
 * _collectCommonMainPlurals0Resources reads every property, so calling it makes each lazy
 * initializer run once. The properties share only the MD path prefix and need no order of calls.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix placed in front of every item path. For example,
 * "${MD}values/strings_camp.commonMain.cvr" resolves to
 * composeResources/app.caltetor.coach.resources/values/strings_camp.commonMain.cvr, so this value
 * must match the directory that holds the .cvr files.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"

/**
 * Marked InternalResourceApi, so any caller must opt in as well; the file-level OptIn lets this
 * file use the library's internal constructors. Each key written into the map equals the name of
 * the property it reads, without the "plurals:" prefix used in the resource id.
 */
@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
  // MutableMap.put replaces a value already stored under the same key. Calling this twice, or with
  // a map that already holds these names, leaves one entry per name instead of failing. The 27
  // keys here are all distinct.
  map.put("athlete_factor_reported_pain", Res.plurals.athlete_factor_reported_pain)
  map.put("athlete_factor_reported_pain_race", Res.plurals.athlete_factor_reported_pain_race)
  map.put("athlete_factor_reported_pain_race_training", Res.plurals.athlete_factor_reported_pain_race_training)
  map.put("athlete_factor_reported_pain_training", Res.plurals.athlete_factor_reported_pain_training)
  map.put("athlete_open_alerts", Res.plurals.athlete_open_alerts)
  map.put("briefing_days_off", Res.plurals.briefing_days_off)
  map.put("camp_queued_count", Res.plurals.camp_queued_count)
  map.put("camp_scan_pages", Res.plurals.camp_scan_pages)
  map.put("ccourse_pieces", Res.plurals.ccourse_pieces)
  map.put("cfeedback_briefing_pending", Res.plurals.cfeedback_briefing_pending)
  map.put("csess_absent_count", Res.plurals.csess_absent_count)
  map.put("csess_declined_count", Res.plurals.csess_declined_count)
  map.put("csess_going_count", Res.plurals.csess_going_count)
  map.put("csess_marked_count", Res.plurals.csess_marked_count)
  map.put("csess_message_recording", Res.plurals.csess_message_recording)
  map.put("csess_waiting_count", Res.plurals.csess_waiting_count)
  map.put("cwdetail_drops_spoken", Res.plurals.cwdetail_drops_spoken)
  map.put("cwdetail_reverse_drops_spoken", Res.plurals.cwdetail_reverse_drops_spoken)
  map.put("cwdetail_superset_rounds", Res.plurals.cwdetail_superset_rounds)
  map.put("cwdetail_warmups_spoken", Res.plurals.cwdetail_warmups_spoken)
  map.put("ergboard_without_birth_date", Res.plurals.ergboard_without_birth_date)
  map.put("seatrace_piece_count", Res.plurals.seatrace_piece_count)
  map.put("strength_live_sets_done", Res.plurals.strength_live_sets_done)
  map.put("sync_rejected", Res.plurals.sync_rejected)
  map.put("syncing_changes", Res.plurals.syncing_changes)
  map.put("timing_capture_count", Res.plurals.timing_capture_count)
  map.put("tsess_plan_athletes", Res.plurals.tsess_plan_athletes)
}

/**
 * by lazy builds the resource on first read and returns the same instance after that, and the
 * default synchronized mode guards that first build across threads. The German item reads 176
 * bytes from offset 777, while the default item reads 148 bytes from 653, because each language
 * file has its own layout.
 */
internal val Res.plurals.athlete_factor_reported_pain: PluralStringResource by lazy {
    // The first argument is the id, "plurals:" plus the key, and the second is the bare key. The
    // library picks the German item when the language qualifier matches and falls back to the item
    // with an empty qualifier set otherwise.
    PluralStringResource(
  "plurals:athlete_factor_reported_pain", "athlete_factor_reported_pain",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 777, 176),
      ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 653, 148),
    )
)
}

/**
 * The default slice covers bytes 249 to 441, and athlete_factor_reported_pain_training starts at
 * 443, leaving one byte between the two slices.
 */
internal val Res.plurals.athlete_factor_reported_pain_race: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:athlete_factor_reported_pain_race", "athlete_factor_reported_pain_race",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 297, 237),
      ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 249, 193),
    )
)
}

/**
 * Both items start at offset 10, the lowest offset in strings_athlete for either language; the
 * German text takes 286 bytes and the default text 238.
 */
internal val Res.plurals.athlete_factor_reported_pain_race_training: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:athlete_factor_reported_pain_race_training",
      "athlete_factor_reported_pain_race_training",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 10, 286),
      ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 10, 238),
    )
)
}

/**
 * German 535 + 241 + 1 gives 777, where the German athlete_factor_reported_pain begins. Default
 * 443 + 209 + 1 gives 653, its default start.
 */
internal val Res.plurals.athlete_factor_reported_pain_training: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:athlete_factor_reported_pain_training", "athlete_factor_reported_pain_training",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 535, 241),
      ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 443, 209),
    )
)
}

/**
 * These are the highest offsets listed for strings_athlete. Changing the length of an earlier
 * string in those files shifts the offsets, so every offset and size must stay in step with the
 * .cvr bytes it indexes.
 */
internal val Res.plurals.athlete_open_alerts: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:athlete_open_alerts", "athlete_open_alerts",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 954, 95),
      ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 802, 83),
    )
)
}

internal val Res.plurals.briefing_days_off: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:briefing_days_off", "briefing_days_off",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 10, 77),
      ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 10, 73),
    )
)
}

internal val Res.plurals.camp_queued_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:camp_queued_count", "camp_queued_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 10, 117),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 10, 109),
    )
)
}

/**
 * Follows camp_queued_count in the same files: 10 + 117 + 1 gives the German offset 128, and 10 +
 * 109 + 1 gives the default offset 120.
 */
internal val Res.plurals.camp_scan_pages: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:camp_scan_pages", "camp_scan_pages",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 128, 91),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 120, 83),
    )
)
}

internal val Res.plurals.ccourse_pieces: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:ccourse_pieces", "ccourse_pieces",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 10, 78),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 10, 66),
    )
)
}

internal val Res.plurals.cfeedback_briefing_pending: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:cfeedback_briefing_pending", "cfeedback_briefing_pending",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 10, 134),
      ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 10, 106),
    )
)
}

/**
 * In the default csess file the slices do not overlap. absent covers 10 to 79, declined 81 to 160,
 * going 162 to 230, marked 232 to 297, recording 299 to 433 and waiting 435 to 505.
 */
internal val Res.plurals.csess_absent_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_absent_count", "csess_absent_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 10, 70),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 10, 70),
    )
)
}

internal val Res.plurals.csess_declined_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_declined_count", "csess_declined_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 81, 72),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 81, 80),
    )
)
}

/**
 * The German offset 154 is below the default 162 because the German declined_count slice is 72
 * bytes against 80 in the default. From that entry on, the two files are offset by 8 bytes.
 */
internal val Res.plurals.csess_going_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_going_count", "csess_going_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 154, 69),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 162, 69),
    )
)
}

internal val Res.plurals.csess_marked_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_marked_count", "csess_marked_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 224, 74),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 232, 66),
    )
)
}

internal val Res.plurals.csess_message_recording: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_message_recording", "csess_message_recording",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 299, 163),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 299, 135),
    )
)
}

/**
 * The German slice is 103 bytes and the default 71, so after this entry the two csess files differ
 * by 40 bytes in total.
 */
internal val Res.plurals.csess_waiting_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:csess_waiting_count", "csess_waiting_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 463, 103),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 435, 71),
    )
)
}

/**
 * The first three cwdetail slices have the same offsets and sizes in both languages (10/69, 80/97,
 * 178/120). That puts both files at offset 299 for warmups, where only the size differs, 95
 * against 91.
 */
internal val Res.plurals.cwdetail_drops_spoken: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:cwdetail_drops_spoken", "cwdetail_drops_spoken",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 10, 69),
      ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 10, 69),
    )
)
}

internal val Res.plurals.cwdetail_reverse_drops_spoken: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:cwdetail_reverse_drops_spoken", "cwdetail_reverse_drops_spoken",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 80, 97),
      ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 80, 97),
    )
)
}

internal val Res.plurals.cwdetail_superset_rounds: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:cwdetail_superset_rounds", "cwdetail_superset_rounds",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 178, 120),
      ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 178, 120),
    )
)
}

internal val Res.plurals.cwdetail_warmups_spoken: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:cwdetail_warmups_spoken", "cwdetail_warmups_spoken",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 299, 95),
      ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 299, 91),
    )
)
}

internal val Res.plurals.ergboard_without_birth_date: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:ergboard_without_birth_date", "ergboard_without_birth_date",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 10, 231),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 10, 195),
    )
)
}

/**
 * German and default both read 72 bytes from offset 10, so a change to either strings_seatrace
 * file alone moves only that language's item.
 */
internal val Res.plurals.seatrace_piece_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:seatrace_piece_count", "seatrace_piece_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 10, 72),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 10, 72),
    )
)
}

internal val Res.plurals.strength_live_sets_done: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:strength_live_sets_done", "strength_live_sets_done",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 10, 95),
      ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 10, 83),
    )
)
}

internal val Res.plurals.sync_rejected: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:sync_rejected", "sync_rejected",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mainscaffold.commonMain.cvr", 10, 305),
      ResourceItem(setOf(), "${MD}values/strings_mainscaffold.commonMain.cvr", 10, 225),
    )
)
}

/**
 * Follows sync_rejected in the same file: 10 + 305 + 1 gives 316 for German, and 10 + 225 + 1
 * gives 236 for the default.
 */
internal val Res.plurals.syncing_changes: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:syncing_changes", "syncing_changes",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mainscaffold.commonMain.cvr", 316, 143),
      ResourceItem(setOf(), "${MD}values/strings_mainscaffold.commonMain.cvr", 236, 99),
    )
)
}

internal val Res.plurals.timing_capture_count: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:timing_capture_count", "timing_capture_count",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 10, 68),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 10, 68),
    )
)
}

/**
 * Last of the 27 properties. A new plural needs a property like this one and a matching map.put in
 * the collector; without the map.put, the name is missing from the collected map.
 */
internal val Res.plurals.tsess_plan_athletes: PluralStringResource by lazy {
    PluralStringResource(
  "plurals:tsess_plan_athletes", "tsess_plan_athletes",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 10, 75),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 10, 75),
    )
)
}
