/*
 * Registers a fixed set of one hundred localized string resources and declares one lazily built
 * accessor per string on the Res.string receiver. Each accessor builds a StringResource whose two
 * items point either at a German file under values-de or at the unqualified file under values.
 * Each item names a start offset and a length inside that file. The collector function reads every
 * accessor and stores it under its plain key, so one call forces all hundred lazy values to be
 * built. The file-level opt-in lets these declarations use the library's internal resource types
 * without marking each one.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix spliced into every ResourceItem path below, so
 * "${MD}values-de/strings_csess.commonMain.cvr" becomes
 * composeResources/app.caltetor.coach.resources/values-de/strings_csess.commonMain.cvr. Being
 * private and const, it is fixed at compile time and visible only in this file, and changing it
 * moves the lookup location of all two hundred items at once.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"

/**
 * Callers must opt in to InternalResourceApi themselves, because the function carries that marker.
 * It adds one hundred entries to the caller's map, each keyed by the same word used as the
 * resource key. It only inserts: entries under other keys stay, while an existing entry under one
 * of these keys is replaced, since MutableMap.put overwrites. Each right-hand side is a lazy
 * property read, so the first call builds every StringResource declared here and later calls reuse
 * the cached objects.
 */
@InternalResourceApi
internal fun _collectCommonMainString5Resources(map: MutableMap<String, StringResource>) {
  // Entries are grouped by prefix (csess, csources, cwdetail, erg_live) and sorted alphabetically
  // within each group; put order has no effect on later lookups in the map.
  map.put("csess_waiting_list", Res.string.csess_waiting_list)
  map.put("csess_workout_done", Res.string.csess_workout_done)
  map.put("csess_workout_missed", Res.string.csess_workout_missed)
  map.put("csess_workout_reset", Res.string.csess_workout_reset)
  map.put("csess_workout_status_done", Res.string.csess_workout_status_done)
  map.put("csess_workout_status_injured", Res.string.csess_workout_status_injured)
  map.put("csess_workout_status_missed", Res.string.csess_workout_status_missed)
  map.put("csess_workout_status_open", Res.string.csess_workout_status_open)
  map.put("csess_workout_status_sick", Res.string.csess_workout_status_sick)
  // The csources keys start here; their German and default items both live in strings_csources
  // files, but their offsets drift apart wherever translated lengths differ.
  map.put("csources_back", Res.string.csources_back)
  map.put("csources_cancel", Res.string.csources_cancel)
  map.put("csources_choose", Res.string.csources_choose)
  map.put("csources_conflict", Res.string.csources_conflict)
  map.put("csources_default", Res.string.csources_default)
  map.put("csources_differ_bpm", Res.string.csources_differ_bpm)
  map.put("csources_differ_percent", Res.string.csources_differ_percent)
  map.put("csources_failed", Res.string.csources_failed)
  map.put("csources_hr_strap", Res.string.csources_hr_strap)
  map.put("csources_hr_wrist", Res.string.csources_hr_wrist)
  map.put("csources_kind_concept2", Res.string.csources_kind_concept2)
  map.put("csources_kind_fit_upload", Res.string.csources_kind_fit_upload)
  map.put("csources_kind_manual", Res.string.csources_kind_manual)
  map.put("csources_kind_pm5", Res.string.csources_kind_pm5)
  map.put("csources_kind_rp3", Res.string.csources_kind_rp3)
  map.put("csources_kind_water", Res.string.csources_kind_water)
  map.put("csources_next", Res.string.csources_next)
  map.put("csources_no_value", Res.string.csources_no_value)
  map.put("csources_save", Res.string.csources_save)
  map.put("csources_split", Res.string.csources_split)
  map.put("csources_split_confirm", Res.string.csources_split_confirm)
  map.put("csources_split_message", Res.string.csources_split_message)
  map.put("csources_split_title", Res.string.csources_split_title)
  map.put("csources_start_end_only", Res.string.csources_start_end_only)
  map.put("csources_step", Res.string.csources_step)
  map.put("csources_supplies", Res.string.csources_supplies)
  map.put("csources_supplies_nothing", Res.string.csources_supplies_nothing)
  map.put("csources_title", Res.string.csources_title)
  map.put("csources_track", Res.string.csources_track)
  map.put("csources_type_cadence", Res.string.csources_type_cadence)
  map.put("csources_type_calories", Res.string.csources_type_calories)
  map.put("csources_type_distance", Res.string.csources_type_distance)
  map.put("csources_type_gps", Res.string.csources_type_gps)
  map.put("csources_type_heartrate", Res.string.csources_type_heartrate)
  map.put("csources_type_power", Res.string.csources_type_power)
  map.put("csources_type_temperature", Res.string.csources_type_temperature)
  // The cwdetail group reads from strings_cwdetail files; alphabetical order here differs from
  // file order, as with cwdetail_rest and cwdetail_rest_between_rounds.
  map.put("cwdetail_coach_notes", Res.string.cwdetail_coach_notes)
  map.put("cwdetail_description", Res.string.cwdetail_description)
  map.put("cwdetail_drops_last", Res.string.cwdetail_drops_last)
  map.put("cwdetail_drops_spoken_last", Res.string.cwdetail_drops_spoken_last)
  map.put("cwdetail_drops_spoken_percent", Res.string.cwdetail_drops_spoken_percent)
  map.put("cwdetail_drops_spoken_reps", Res.string.cwdetail_drops_spoken_reps)
  map.put("cwdetail_exercise_fallback", Res.string.cwdetail_exercise_fallback)
  map.put("cwdetail_exercises", Res.string.cwdetail_exercises)
  map.put("cwdetail_int_cooldown", Res.string.cwdetail_int_cooldown)
  map.put("cwdetail_int_recovery", Res.string.cwdetail_int_recovery)
  map.put("cwdetail_int_rest", Res.string.cwdetail_int_rest)
  map.put("cwdetail_int_warmup", Res.string.cwdetail_int_warmup)
  map.put("cwdetail_int_work", Res.string.cwdetail_int_work)
  map.put("cwdetail_no_structure", Res.string.cwdetail_no_structure)
  map.put("cwdetail_open", Res.string.cwdetail_open)
  map.put("cwdetail_rest", Res.string.cwdetail_rest)
  map.put("cwdetail_rest_between_rounds", Res.string.cwdetail_rest_between_rounds)
  map.put("cwdetail_sets", Res.string.cwdetail_sets)
  map.put("cwdetail_status_active", Res.string.cwdetail_status_active)
  map.put("cwdetail_status_completed", Res.string.cwdetail_status_completed)
  map.put("cwdetail_status_injured", Res.string.cwdetail_status_injured)
  map.put("cwdetail_status_open", Res.string.cwdetail_status_open)
  map.put("cwdetail_status_pending", Res.string.cwdetail_status_pending)
  map.put("cwdetail_status_sick", Res.string.cwdetail_status_sick)
  map.put("cwdetail_status_skipped", Res.string.cwdetail_status_skipped)
  map.put("cwdetail_step", Res.string.cwdetail_step)
  map.put("cwdetail_structure", Res.string.cwdetail_structure)
  map.put("cwdetail_superset", Res.string.cwdetail_superset)
  map.put("cwdetail_title", Res.string.cwdetail_title)
  // Most erg_live keys read from strings_erglive files, but erg_live_force_curve and
  // erg_live_in_range come from strings_ergtargets files, so a key's prefix does not tell which
  // file holds its text.
  map.put("erg_live_athlete", Res.string.erg_live_athlete)
  map.put("erg_live_calories", Res.string.erg_live_calories)
  map.put("erg_live_distance", Res.string.erg_live_distance)
  map.put("erg_live_done", Res.string.erg_live_done)
  map.put("erg_live_finished", Res.string.erg_live_finished)
  map.put("erg_live_force_curve", Res.string.erg_live_force_curve)
  map.put("erg_live_gear", Res.string.erg_live_gear)
  map.put("erg_live_gear_value", Res.string.erg_live_gear_value)
  map.put("erg_live_grade", Res.string.erg_live_grade)
  map.put("erg_live_heart_rate", Res.string.erg_live_heart_rate)
  map.put("erg_live_in_range", Res.string.erg_live_in_range)
  map.put("erg_live_incline", Res.string.erg_live_incline)
  map.put("erg_live_intensity_chosen", Res.string.erg_live_intensity_chosen)
  map.put("erg_live_interval", Res.string.erg_live_interval)
  map.put("erg_live_k_factor", Res.string.erg_live_k_factor)
  map.put("erg_live_kj", Res.string.erg_live_kj)
  map.put("erg_live_laps", Res.string.erg_live_laps)
  map.put("erg_live_left", Res.string.erg_live_left)
  map.put("erg_live_machine_bike", Res.string.erg_live_machine_bike)
  map.put("erg_live_machine_ftms", Res.string.erg_live_machine_ftms)
  map.put("erg_live_machine_rp3", Res.string.erg_live_machine_rp3)
  map.put("erg_live_machine_treadmill", Res.string.erg_live_machine_treadmill)
  map.put("erg_live_meters", Res.string.erg_live_meters)
  map.put("erg_live_offline", Res.string.erg_live_offline)
  map.put("erg_live_open", Res.string.erg_live_open)
  // Adding a string needs both a put here and a matching accessor below; without the put, the map
  // simply lacks that key.
  map.put("erg_live_pace", Res.string.erg_live_pace)
}

/**
 * Each accessor follows this shape: a lazy delegate builds one StringResource on first read and
 * returns the same instance afterward, with Kotlin's default lazy mode synchronizing that first
 * build across threads. Here the German text spans 2190 up to 2240 and the default 2002 up to
 * 2052; the next entries start at 2241 and 2053, one byte past each end.
 */
internal val Res.string.csess_waiting_list: StringResource by lazy {
      // Arguments are the id ("string:" plus the key), the key itself, and the candidate items,
      // each pairing a qualifier set with a path, a start offset and a length. The
      // LanguageQualifier("de") item serves German environments; the empty qualifier set is the
      // unqualified fallback when no qualified item matches.
      StringResource("string:csess_waiting_list", "csess_waiting_list", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2190, 50),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2002, 50),
      ))
}

/**
 * German is 38 bytes against 34 for the default, so later German offsets run four bytes further
 * ahead: 2280 versus 2088 for the next key, a lead of 192 instead of 188.
 */
internal val Res.string.csess_workout_done: StringResource by lazy {
      StringResource("string:csess_workout_done", "csess_workout_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2241, 38),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2053, 34),
      ))
}

/**
 * German 2280 plus 40 ends at 2320 and default 2088 plus 36 at 2124, so the next key starts at
 * 2321 and 2125, a lead of 196.
 */
internal val Res.string.csess_workout_missed: StringResource by lazy {
      StringResource("string:csess_workout_missed", "csess_workout_missed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2280, 40),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2088, 36),
      ))
}

/**
 * German is 47 bytes against 35, widening the lead from 196 to 208 (2369 versus 2161 for the next
 * key).
 */
internal val Res.string.csess_workout_reset: StringResource by lazy {
      StringResource("string:csess_workout_reset", "csess_workout_reset", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2321, 47),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2125, 35),
      ))
}

/**
 * Lengths 57 and 49 widen the lead to 216: the next key starts at 2427 and 2211.
 */
internal val Res.string.csess_workout_status_done: StringResource by lazy {
      StringResource("string:csess_workout_status_done", "csess_workout_status_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2369, 57),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2161, 49),
      ))
}

/**
 * Equal lengths of 48 keep the 216 lead, giving 2476 and 2260 for the next key.
 */
internal val Res.string.csess_workout_status_injured: StringResource by lazy {
      StringResource("string:csess_workout_status_injured", "csess_workout_status_injured", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2427, 48),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2211, 48),
      ))
}

/**
 * Lengths 59 and 55 raise the lead to 220, so the next key starts at 2536 and 2316.
 */
internal val Res.string.csess_workout_status_missed: StringResource by lazy {
      StringResource("string:csess_workout_status_missed", "csess_workout_status_missed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2476, 59),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2260, 55),
      ))
}

/**
 * Lengths 53 and 49 raise the lead to 224, matching 2590 and 2366 below.
 */
internal val Res.string.csess_workout_status_open: StringResource by lazy {
      StringResource("string:csess_workout_status_open", "csess_workout_status_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2536, 53),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2316, 49),
      ))
}

/**
 * Equal lengths of 41 end the German text at 2631 and the default at 2407.
 */
internal val Res.string.csess_workout_status_sick: StringResource by lazy {
      StringResource("string:csess_workout_status_sick", "csess_workout_status_sick", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2590, 41),
          ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 2366, 41),
      ))
}

/**
 * Both items start at offset 10 in their files; German length 33 ends at 43 and default length 29
 * at 39, so the next key starts at 44 and 40.
 */
internal val Res.string.csources_back: StringResource by lazy {
      StringResource("string:csources_back", "csources_back", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 10, 33),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 10, 29),
      ))
}

/**
 * Lengths 35 and 31 give the German file an eight-byte lead: 80 versus 72 for the next key.
 */
internal val Res.string.csources_cancel: StringResource by lazy {
      StringResource("string:csources_cancel", "csources_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 44, 35),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 40, 31),
      ))
}

/**
 * Equal lengths of 43 keep the eight-byte lead: 124 versus 116.
 */
internal val Res.string.csources_choose: StringResource by lazy {
      StringResource("string:csources_choose", "csources_choose", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 80, 43),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 72, 43),
      ))
}

/**
 * The German text is shorter here, 181 against 189, so 124 plus 181 and 116 plus 189 both reach
 * 305 and the two files line up again.
 */
internal val Res.string.csources_conflict: StringResource by lazy {
      StringResource("string:csources_conflict", "csources_conflict", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 124, 181),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 116, 189),
      ))
}

/**
 * Because both files realigned at 305, the two items share offset 306 and length 36 and differ
 * only in qualifier and directory.
 */
internal val Res.string.csources_default: StringResource by lazy {
      StringResource("string:csources_default", "csources_default", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 306, 36),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 306, 36),
      ))
}

/**
 * Lengths 83 and 71 restart a German lead of 12: the next key starts at 427 and 415.
 */
internal val Res.string.csources_differ_bpm: StringResource by lazy {
      StringResource("string:csources_differ_bpm", "csources_differ_bpm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 343, 83),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 343, 71),
      ))
}

/**
 * Lengths 87 and 75 double that lead to 24, giving 515 and 491.
 */
internal val Res.string.csources_differ_percent: StringResource by lazy {
      StringResource("string:csources_differ_percent", "csources_differ_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 427, 87),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 415, 75),
      ))
}

/**
 * German is 32 bytes longer, 131 against 99, pushing the lead to 56 (647 versus 591).
 */
internal val Res.string.csources_failed: StringResource by lazy {
      StringResource("string:csources_failed", "csources_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 515, 131),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 491, 99),
      ))
}

/**
 * The German text is shorter, 37 against 41, so the lead drops to 52: 685 versus 633.
 */
internal val Res.string.csources_hr_strap: StringResource by lazy {
      StringResource("string:csources_hr_strap", "csources_hr_strap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 647, 37),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 591, 41),
      ))
}

/**
 * Lengths 41 and 33 raise the lead to 60, giving 727 and 667.
 */
internal val Res.string.csources_hr_wrist: StringResource by lazy {
      StringResource("string:csources_hr_wrist", "csources_hr_wrist", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 685, 41),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 633, 33),
      ))
}

/**
 * Equal lengths of 54 keep the lead at 60: 782 versus 722.
 */
internal val Res.string.csources_kind_concept2: StringResource by lazy {
      StringResource("string:csources_kind_concept2", "csources_kind_concept2", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 727, 54),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 667, 54),
      ))
}

/**
 * Lengths 56 and 52 raise the lead to 64: 839 versus 775.
 */
internal val Res.string.csources_kind_fit_upload: StringResource by lazy {
      StringResource("string:csources_kind_fit_upload", "csources_kind_fit_upload", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 782, 56),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 722, 52),
      ))
}

/**
 * Lengths 56 and 48 raise the lead to 72: 896 versus 824.
 */
internal val Res.string.csources_kind_manual: StringResource by lazy {
      StringResource("string:csources_kind_manual", "csources_kind_manual", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 839, 56),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 775, 48),
      ))
}

/**
 * Lengths 61 and 49 raise the lead to 84: 958 versus 874.
 */
internal val Res.string.csources_kind_pm5: StringResource by lazy {
      StringResource("string:csources_kind_pm5", "csources_kind_pm5", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 896, 61),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 824, 49),
      ))
}

/**
 * Same lengths as the previous key, 61 and 49, so the lead grows again to 96: 1020 versus 924.
 */
internal val Res.string.csources_kind_rp3: StringResource by lazy {
      StringResource("string:csources_kind_rp3", "csources_kind_rp3", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 958, 61),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 874, 49),
      ))
}

/**
 * Lengths 75 and 63 raise the lead to 108: 1096 versus 988.
 */
internal val Res.string.csources_kind_water: StringResource by lazy {
      StringResource("string:csources_kind_water", "csources_kind_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1020, 75),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 924, 63),
      ))
}

/**
 * Equal lengths of 29 keep the 108 lead: 1126 versus 1018.
 */
internal val Res.string.csources_next: StringResource by lazy {
      StringResource("string:csources_next", "csources_next", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1096, 29),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 988, 29),
      ))
}

/**
 * Equal lengths of 37 give 1164 and 1056 for the next entry.
 */
internal val Res.string.csources_no_value: StringResource by lazy {
      StringResource("string:csources_no_value", "csources_no_value", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1126, 37),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1018, 37),
      ))
}

/**
 * German ends at 1209 and default at 1093; the next entry in each file is csources_split_confirm
 * at 1210 and 1094, not csources_split.
 */
internal val Res.string.csources_save: StringResource by lazy {
      StringResource("string:csources_save", "csources_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1164, 45),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1056, 37),
      ))
}

/**
 * Although listed before its _confirm, _message and _title siblings, this entry sits after them in
 * both files: 1545 follows split_title's end at 1544, and 1377 follows 1376. Offsets therefore do
 * not rise in the order keys appear here.
 */
internal val Res.string.csources_split: StringResource by lazy {
      StringResource("string:csources_split", "csources_split", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1545, 34),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1377, 34),
      ))
}

/**
 * Equal lengths of 42: 1210 plus 42 is 1252 and 1094 plus 42 is 1136, so split_message starts at
 * 1253 and 1137.
 */
internal val Res.string.csources_split_confirm: StringResource by lazy {
      StringResource("string:csources_split_confirm", "csources_split_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1210, 42),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1094, 42),
      ))
}

/**
 * The longest entry in this file pair, 242 German bytes against 190, which alone lifts the German
 * lead from 116 to 168 (1496 versus 1328 for split_title).
 */
internal val Res.string.csources_split_message: StringResource by lazy {
      StringResource("string:csources_split_message", "csources_split_message", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1253, 242),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1137, 190),
      ))
}

/**
 * Equal lengths of 48 end at 1544 and 1376, directly before csources_split at 1545 and 1377.
 */
internal val Res.string.csources_split_title: StringResource by lazy {
      StringResource("string:csources_split_title", "csources_split_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1496, 48),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1328, 48),
      ))
}

/**
 * Follows csources_split in both files: 1545 plus 34 gives 1579 and 1377 plus 34 gives 1411, hence
 * 1580 and 1412.
 */
internal val Res.string.csources_start_end_only: StringResource by lazy {
      StringResource("string:csources_start_end_only", "csources_start_end_only", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1580, 55),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1412, 55),
      ))
}

/**
 * Lengths 49 and 45 end at 1685 and 1513; next in both files is supplies_nothing at 1686 and 1514,
 * then supplies.
 */
internal val Res.string.csources_step: StringResource by lazy {
      StringResource("string:csources_step", "csources_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1636, 49),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1468, 45),
      ))
}

/**
 * Stored after csources_supplies_nothing in both files: 1686 plus 41 gives 1727 and 1514 plus 45
 * gives 1559, so this entry starts at 1728 and 1560.
 */
internal val Res.string.csources_supplies: StringResource by lazy {
      StringResource("string:csources_supplies", "csources_supplies", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1728, 45),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1560, 45),
      ))
}

/**
 * The German text is shorter, 41 against 45, trimming the German lead from 172 to 168.
 */
internal val Res.string.csources_supplies_nothing: StringResource by lazy {
      StringResource("string:csources_supplies_nothing", "csources_supplies_nothing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1686, 41),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1514, 45),
      ))
}

/**
 * Equal lengths of 34 end at 1808 and 1640, where csources_track follows.
 */
internal val Res.string.csources_title: StringResource by lazy {
      StringResource("string:csources_title", "csources_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1774, 34),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1606, 34),
      ))
}

/**
 * Lengths 50 and 42 raise the lead to 176: 1860 versus 1684.
 */
internal val Res.string.csources_track: StringResource by lazy {
      StringResource("string:csources_track", "csources_track", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1809, 50),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1641, 42),
      ))
}

/**
 * Lengths 73 and 61 raise the lead to 188: 1934 versus 1746.
 */
internal val Res.string.csources_type_cadence: StringResource by lazy {
      StringResource("string:csources_type_cadence", "csources_type_cadence", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1860, 73),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1684, 61),
      ))
}

/**
 * Equal lengths of 42 give 1977 and 1789 next.
 */
internal val Res.string.csources_type_calories: StringResource by lazy {
      StringResource("string:csources_type_calories", "csources_type_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1934, 42),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1746, 42),
      ))
}

/**
 * Equal lengths of 54 give 2032 and 1844 next.
 */
internal val Res.string.csources_type_distance: StringResource by lazy {
      StringResource("string:csources_type_distance", "csources_type_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 1977, 54),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1789, 54),
      ))
}

/**
 * Lengths 41 and 37 raise the lead to 192: 2074 versus 1882.
 */
internal val Res.string.csources_type_gps: StringResource by lazy {
      StringResource("string:csources_type_gps", "csources_type_gps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 2032, 41),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1844, 37),
      ))
}

/**
 * Equal lengths of 47 give 2122 and 1930 next.
 */
internal val Res.string.csources_type_heartrate: StringResource by lazy {
      StringResource("string:csources_type_heartrate", "csources_type_heartrate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 2074, 47),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1882, 47),
      ))
}

/**
 * Lengths 39 and 35 raise the lead to 196: 2162 versus 1966.
 */
internal val Res.string.csources_type_power: StringResource by lazy {
      StringResource("string:csources_type_power", "csources_type_power", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 2122, 39),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1930, 35),
      ))
}

/**
 * Equal lengths of 49 end at 2211 and 2015.
 */
internal val Res.string.csources_type_temperature: StringResource by lazy {
      StringResource("string:csources_type_temperature", "csources_type_temperature", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csources.commonMain.cvr", 2162, 49),
          ResourceItem(setOf(), "${MD}values/strings_csources.commonMain.cvr", 1966, 49),
      ))
}

/**
 * German starts 4 bytes ahead (395 versus 391), and lengths 48 and 44 double that to 8: 444 versus
 * 436.
 */
internal val Res.string.cwdetail_coach_notes: StringResource by lazy {
      StringResource("string:cwdetail_coach_notes", "cwdetail_coach_notes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 395, 48),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 391, 44),
      ))
}

/**
 * Equal lengths of 44 keep the eight-byte lead.
 */
internal val Res.string.cwdetail_description: StringResource by lazy {
      StringResource("string:cwdetail_description", "cwdetail_description", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 444, 44),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 436, 44),
      ))
}

/**
 * Equal lengths of 47 give 537 and 529 next.
 */
internal val Res.string.cwdetail_drops_last: StringResource by lazy {
      StringResource("string:cwdetail_drops_last", "cwdetail_drops_last", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 489, 47),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 481, 47),
      ))
}

/**
 * Equal lengths of 62 give 600 and 592 next.
 */
internal val Res.string.cwdetail_drops_spoken_last: StringResource by lazy {
      StringResource("string:cwdetail_drops_spoken_last", "cwdetail_drops_spoken_last", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 537, 62),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 529, 62),
      ))
}

/**
 * Equal lengths of 65 give 666 and 658 next.
 */
internal val Res.string.cwdetail_drops_spoken_percent: StringResource by lazy {
      StringResource("string:cwdetail_drops_spoken_percent", "cwdetail_drops_spoken_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 600, 65),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 592, 65),
      ))
}

/**
 * Lengths 74 and 62 raise the lead to 20: 741 versus 721.
 */
internal val Res.string.cwdetail_drops_spoken_reps: StringResource by lazy {
      StringResource("string:cwdetail_drops_spoken_reps", "cwdetail_drops_spoken_reps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 666, 74),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 658, 62),
      ))
}

/**
 * The German text is shorter, 42 against 46, so the lead drops to 16: 784 versus 768.
 */
internal val Res.string.cwdetail_exercise_fallback: StringResource by lazy {
      StringResource("string:cwdetail_exercise_fallback", "cwdetail_exercise_fallback", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 741, 42),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 721, 46),
      ))
}

/**
 * Equal lengths of 38 give 823 and 807 next.
 */
internal val Res.string.cwdetail_exercises: StringResource by lazy {
      StringResource("string:cwdetail_exercises", "cwdetail_exercises", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 784, 38),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 768, 38),
      ))
}

/**
 * Equal lengths of 41 give 865 and 849 next.
 */
internal val Res.string.cwdetail_int_cooldown: StringResource by lazy {
      StringResource("string:cwdetail_int_cooldown", "cwdetail_int_cooldown", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 823, 41),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 807, 41),
      ))
}

/**
 * Equal lengths of 41 again, giving 907 and 891.
 */
internal val Res.string.cwdetail_int_recovery: StringResource by lazy {
      StringResource("string:cwdetail_int_recovery", "cwdetail_int_recovery", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 865, 41),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 849, 41),
      ))
}

/**
 * Equal lengths of 33 give 941 and 925.
 */
internal val Res.string.cwdetail_int_rest: StringResource by lazy {
      StringResource("string:cwdetail_int_rest", "cwdetail_int_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 907, 33),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 891, 33),
      ))
}

/**
 * Lengths 43 and 39 raise the lead to 20: 985 versus 965.
 */
internal val Res.string.cwdetail_int_warmup: StringResource by lazy {
      StringResource("string:cwdetail_int_warmup", "cwdetail_int_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 941, 43),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 925, 39),
      ))
}

/**
 * Lengths 37 and 33 raise the lead to 24: 1023 versus 999.
 */
internal val Res.string.cwdetail_int_work: StringResource by lazy {
      StringResource("string:cwdetail_int_work", "cwdetail_int_work", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 985, 37),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 965, 33),
      ))
}

/**
 * Lengths 97 and 77 add 20 more, a lead of 44: 1121 versus 1077.
 */
internal val Res.string.cwdetail_no_structure: StringResource by lazy {
      StringResource("string:cwdetail_no_structure", "cwdetail_no_structure", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1023, 97),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 999, 77),
      ))
}

/**
 * Equal lengths of 29 end at 1150 and 1106; next in both files is rest_between_rounds, not rest.
 */
internal val Res.string.cwdetail_open: StringResource by lazy {
      StringResource("string:cwdetail_open", "cwdetail_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1121, 29),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1077, 29),
      ))
}

/**
 * Stored after rest_between_rounds: 1151 plus 76 gives 1227 and 1107 plus 68 gives 1175, hence
 * 1228 and 1176.
 */
internal val Res.string.cwdetail_rest: StringResource by lazy {
      StringResource("string:cwdetail_rest", "cwdetail_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1228, 37),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1176, 33),
      ))
}

/**
 * Lengths 76 and 68 raise the lead from 44 to 52, visible in cwdetail_rest at 1228 versus 1176.
 */
internal val Res.string.cwdetail_rest_between_rounds: StringResource by lazy {
      StringResource("string:cwdetail_rest_between_rounds", "cwdetail_rest_between_rounds", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1151, 76),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1107, 68),
      ))
}

/**
 * Lengths 37 and 33 end at 1303 and 1243; the lead is now 60.
 */
internal val Res.string.cwdetail_sets: StringResource by lazy {
      StringResource("string:cwdetail_sets", "cwdetail_sets", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1266, 37),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1210, 33),
      ))
}

/**
 * Equal lengths of 38 give 1343 and 1283 next.
 */
internal val Res.string.cwdetail_status_active: StringResource by lazy {
      StringResource("string:cwdetail_status_active", "cwdetail_status_active", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1304, 38),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1244, 38),
      ))
}

/**
 * Lengths 53 and 45 raise the lead to 68: 1397 versus 1329.
 */
internal val Res.string.cwdetail_status_completed: StringResource by lazy {
      StringResource("string:cwdetail_status_completed", "cwdetail_status_completed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1343, 53),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1283, 45),
      ))
}

/**
 * Equal lengths of 43 give 1441 and 1373.
 */
internal val Res.string.cwdetail_status_injured: StringResource by lazy {
      StringResource("string:cwdetail_status_injured", "cwdetail_status_injured", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1397, 43),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1329, 43),
      ))
}

/**
 * Equal lengths of 36 give 1478 and 1410.
 */
internal val Res.string.cwdetail_status_open: StringResource by lazy {
      StringResource("string:cwdetail_status_open", "cwdetail_status_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1441, 36),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1373, 36),
      ))
}

/**
 * Lengths 47 and 43 raise the lead to 72: 1526 versus 1454.
 */
internal val Res.string.cwdetail_status_pending: StringResource by lazy {
      StringResource("string:cwdetail_status_pending", "cwdetail_status_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1478, 47),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1410, 43),
      ))
}

/**
 * Equal lengths of 36 give 1563 and 1491.
 */
internal val Res.string.cwdetail_status_sick: StringResource by lazy {
      StringResource("string:cwdetail_status_sick", "cwdetail_status_sick", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1526, 36),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1454, 36),
      ))
}

/**
 * Lengths 51 and 43 raise the lead to 80: 1615 versus 1535.
 */
internal val Res.string.cwdetail_status_skipped: StringResource by lazy {
      StringResource("string:cwdetail_status_skipped", "cwdetail_status_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1563, 51),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1491, 43),
      ))
}

/**
 * Lengths 33 and 29 raise the lead to 84: 1649 versus 1565.
 */
internal val Res.string.cwdetail_step: StringResource by lazy {
      StringResource("string:cwdetail_step", "cwdetail_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1615, 33),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1535, 29),
      ))
}

/**
 * Equal lengths of 38 give 1688 and 1604.
 */
internal val Res.string.cwdetail_structure: StringResource by lazy {
      StringResource("string:cwdetail_structure", "cwdetail_structure", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1649, 38),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1565, 38),
      ))
}

/**
 * Equal lengths of 45 give 1734 and 1650.
 */
internal val Res.string.cwdetail_superset: StringResource by lazy {
      StringResource("string:cwdetail_superset", "cwdetail_superset", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1688, 45),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1604, 45),
      ))
}

/**
 * Equal lengths of 34 end at 1768 and 1684.
 */
internal val Res.string.cwdetail_title: StringResource by lazy {
      StringResource("string:cwdetail_title", "cwdetail_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cwdetail.commonMain.cvr", 1734, 34),
          ResourceItem(setOf(), "${MD}values/strings_cwdetail.commonMain.cvr", 1650, 34),
      ))
}

/**
 * Both start at 10, but German is shorter, 32 against 36, so German offsets now trail by 4: 43
 * versus 47.
 */
internal val Res.string.erg_live_athlete: StringResource by lazy {
      StringResource("string:erg_live_athlete", "erg_live_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 10, 32),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 10, 36),
      ))
}

/**
 * Equal lengths of 37 keep German 4 bytes behind: 81 versus 85.
 */
internal val Res.string.erg_live_calories: StringResource by lazy {
      StringResource("string:erg_live_calories", "erg_live_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 43, 37),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 47, 37),
      ))
}

/**
 * Equal lengths of 37 give 119 and 123.
 */
internal val Res.string.erg_live_distance: StringResource by lazy {
      StringResource("string:erg_live_distance", "erg_live_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 81, 37),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 85, 37),
      ))
}

/**
 * Lengths 29 and 33 widen the German shortfall to 8: 149 versus 157.
 */
internal val Res.string.erg_live_done: StringResource by lazy {
      StringResource("string:erg_live_done", "erg_live_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 119, 29),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 123, 33),
      ))
}

/**
 * Lengths 141 and 121 flip the German shortfall of 8 into a lead of 12, giving 291 and 279, where
 * erg_live_gear_value follows before erg_live_gear.
 */
internal val Res.string.erg_live_finished: StringResource by lazy {
      StringResource("string:erg_live_finished", "erg_live_finished", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 149, 141),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 157, 121),
      ))
}

/**
 * First entry in the ergtargets files: 10 plus 64 gives 74 and 10 plus 60 gives 70, so
 * erg_live_in_range starts at 75 and 71.
 */
internal val Res.string.erg_live_force_curve: StringResource by lazy {
      StringResource("string:erg_live_force_curve", "erg_live_force_curve", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 10, 64),
          ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 10, 60),
      ))
}

/**
 * Stored after gear_value: 291 plus 39 gives 330 and 279 plus 39 gives 318, hence 331 and 319.
 */
internal val Res.string.erg_live_gear: StringResource by lazy {
      StringResource("string:erg_live_gear", "erg_live_gear", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 331, 29),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 319, 29),
      ))
}

/**
 * Sits before erg_live_gear in both erglive files, though listed after it here.
 */
internal val Res.string.erg_live_gear_value: StringResource by lazy {
      StringResource("string:erg_live_gear_value", "erg_live_gear_value", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 291, 39),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 279, 39),
      ))
}

/**
 * Lengths 34 and 30 raise the German lead from 12 to 16: 396 versus 380.
 */
internal val Res.string.erg_live_grade: StringResource by lazy {
      StringResource("string:erg_live_grade", "erg_live_grade", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 361, 34),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 349, 30),
      ))
}

/**
 * Equal lengths of 43 give 440 and 424.
 */
internal val Res.string.erg_live_heart_rate: StringResource by lazy {
      StringResource("string:erg_live_heart_rate", "erg_live_heart_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 396, 43),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 380, 43),
      ))
}

/**
 * Ergtargets lengths 41 and 37 end at 116 and 108.
 */
internal val Res.string.erg_live_in_range: StringResource by lazy {
      StringResource("string:erg_live_in_range", "erg_live_in_range", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 75, 41),
          ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 71, 37),
      ))
}

/**
 * Equal lengths of 36 give 477 and 461.
 */
internal val Res.string.erg_live_incline: StringResource by lazy {
      StringResource("string:erg_live_incline", "erg_live_incline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 440, 36),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 424, 36),
      ))
}

/**
 * Equal lengths of 53 give 531 and 515.
 */
internal val Res.string.erg_live_intensity_chosen: StringResource by lazy {
      StringResource("string:erg_live_intensity_chosen", "erg_live_intensity_chosen", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 477, 53),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 461, 53),
      ))
}

/**
 * Equal lengths of 45 give 577 and 561.
 */
internal val Res.string.erg_live_interval: StringResource by lazy {
      StringResource("string:erg_live_interval", "erg_live_interval", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 531, 45),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 515, 45),
      ))
}

/**
 * Equal lengths of 37 give 615 and 599.
 */
internal val Res.string.erg_live_k_factor: StringResource by lazy {
      StringResource("string:erg_live_k_factor", "erg_live_k_factor", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 577, 37),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 561, 37),
      ))
}

/**
 * Equal lengths of 31 give 647 and 631.
 */
internal val Res.string.erg_live_kj: StringResource by lazy {
      StringResource("string:erg_live_kj", "erg_live_kj", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 615, 31),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 599, 31),
      ))
}

/**
 * Equal lengths of 45 give 693 and 677.
 */
internal val Res.string.erg_live_laps: StringResource by lazy {
      StringResource("string:erg_live_laps", "erg_live_laps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 647, 45),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 631, 45),
      ))
}

/**
 * Equal lengths of 29 give 723 and 707.
 */
internal val Res.string.erg_live_left: StringResource by lazy {
      StringResource("string:erg_live_left", "erg_live_left", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 693, 29),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 677, 29),
      ))
}

/**
 * Equal lengths of 49 give 773 and 757.
 */
internal val Res.string.erg_live_machine_bike: StringResource by lazy {
      StringResource("string:erg_live_machine_bike", "erg_live_machine_bike", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 723, 49),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 707, 49),
      ))
}

/**
 * Equal lengths of 57 give 831 and 815.
 */
internal val Res.string.erg_live_machine_ftms: StringResource by lazy {
      StringResource("string:erg_live_machine_ftms", "erg_live_machine_ftms", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 773, 57),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 757, 57),
      ))
}

/**
 * Equal lengths of 32 give 864 and 848.
 */
internal val Res.string.erg_live_machine_rp3: StringResource by lazy {
      StringResource("string:erg_live_machine_rp3", "erg_live_machine_rp3", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 831, 32),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 815, 32),
      ))
}

/**
 * Equal lengths of 46 give 911 and 895.
 */
internal val Res.string.erg_live_machine_treadmill: StringResource by lazy {
      StringResource("string:erg_live_machine_treadmill", "erg_live_machine_treadmill", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 864, 46),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 848, 46),
      ))
}

/**
 * Equal lengths of 31 give 943 and 927.
 */
internal val Res.string.erg_live_meters: StringResource by lazy {
      StringResource("string:erg_live_meters", "erg_live_meters", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 911, 31),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 895, 31),
      ))
}

/**
 * Equal lengths of 52 give 996 and 980.
 */
internal val Res.string.erg_live_offline: StringResource by lazy {
      StringResource("string:erg_live_offline", "erg_live_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 943, 52),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 927, 52),
      ))
}

/**
 * Ends at 1037 German and 1021 default, yet erg_live_pace does not start at 1038 or 1022.
 */
internal val Res.string.erg_live_open: StringResource by lazy {
      StringResource("string:erg_live_open", "erg_live_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 996, 41),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 980, 41),
      ))
}

/**
 * Starts at 1075 and 1059, 37 bytes past where erg_live_open ends in each file, so this offset
 * cannot be computed from the previous key. The German lead of 16, held since erg_live_heart_rate,
 * still holds.
 */
internal val Res.string.erg_live_pace: StringResource by lazy {
      StringResource("string:erg_live_pace", "erg_live_pace", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1075, 37),
          ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1059, 37),
      ))
}
