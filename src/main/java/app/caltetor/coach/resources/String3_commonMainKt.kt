/*
 * Declares 100 lazily built StringResource extension properties on Res.string, plus a collector
 * that registers each of them in a caller-supplied map under its key. Each resource holds two
 * ResourceItems. One is tagged with LanguageQualifier de and points into a values-de file. The
 * other has no qualifier and points into the matching values file. Both items locate their text by
 * an offset and size inside a .cvr file whose path starts with MD. The first read of a property
 * builds its resource, and every later read returns the cached instance. The collector reads every
 * property, so one call builds all 100 and fills the map.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix joined by string templates to every ResourceItem path below, giving MD plus
 * values-de/ or values/ plus a file name. Changing it moves all 200 item paths at once. Being
 * private, it cannot be reached from outside this file.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"

/**
 * A delegated extension property keeps its lazy delegate at file level rather than in the
 * receiver, so there is one cached StringResource per key however Res.string is reached. The
 * default lazy mode runs the initializer under a lock on the first read only. Later reads,
 * including the reads made by the collector below, return that same instance.
 */
val Res.string.ccourse_cadence_bike: StringResource by lazy {
      // Construction needs the file-level opt-in, since StringResource, ResourceItem and
      // LanguageQualifier carry the InternalResourceApi marker. In every property here the id is
      // string: followed by the key. The item qualified with LanguageQualifier de serves German,
      // and the item with an empty qualifier set is the fallback for any other language. Each pair
      // of integers is the offset and size of the entry in its .cvr file: German 677 and 44,
      // default 597 and 40.
      StringResource(
  id = "string:ccourse_cadence_bike", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 677, 44),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 597, 40),
  ),
  key = "ccourse_cadence_bike"
)
}

/**
 * Entries in one file follow each other with a one-position gap. The German ccourse_cadence_bike
 * ends at 677 + 44 = 721 and this entry starts at 722; in the default file 597 + 40 = 637 and this
 * one starts at 638. A changed size for one entry must therefore be matched by new offsets for
 * every later entry in the same file, or reads will take the wrong span.
 */
val Res.string.ccourse_cadence_steps: StringResource by lazy {
      // The two paths differ only in values-de versus values; both name strings_courses, so
      // renaming that file means editing both items.
      StringResource(
  id = "string:ccourse_cadence_steps", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 722, 53),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 638, 41),
  ),
  key = "ccourse_cadence_steps"
)
}

/**
 * Same chaining: 722 + 53 + 1 = 776 for German and 638 + 41 + 1 = 680 for the default. The two
 * languages need not share a size (145 against 117 here), because each item carries its own.
 */
val Res.string.ccourse_empty: StringResource by lazy {
      StringResource(
  id = "string:ccourse_empty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 776, 145),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 680, 117),
  ),
  key = "ccourse_empty"
)
}

/**
 * 776 + 145 + 1 = 922 and 680 + 117 + 1 = 798. The German offset now leads the default one by 124,
 * against 80 at ccourse_cadence_bike, because the leads add up entry by entry.
 */
val Res.string.ccourse_filter_crew: StringResource by lazy {
      StringResource(
  id = "string:ccourse_filter_crew", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 922, 43),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 798, 35),
  ),
  key = "ccourse_filter_crew"
)
}

/**
 * The sizes are equal here (36 and 36) although the offsets differ by 132. Equal size does not
 * imply equal offset, because each file accumulates the sizes of its own earlier entries: 922 + 43
 * + 1 = 966 and 798 + 35 + 1 = 834.
 */
val Res.string.ccourse_filter_group: StringResource by lazy {
      StringResource(
  id = "string:ccourse_filter_group", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 966, 36),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 834, 36),
  ),
  key = "ccourse_filter_group"
)
}

/**
 * 966 + 36 + 1 = 1003 and 834 + 36 + 1 = 871. With equal sizes on the previous entry, the lead
 * between the two files stays at 132.
 */
val Res.string.ccourse_filter_period: StringResource by lazy {
      StringResource(
  id = "string:ccourse_filter_period", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1003, 41),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 871, 37),
  ),
  key = "ccourse_filter_period"
)
}

/**
 * 1003 + 41 + 1 = 1045 and 871 + 37 + 1 = 909. The larger German size of ccourse_filter_period
 * widens the lead from 132 to 136.
 */
val Res.string.ccourse_hr: StringResource by lazy {
      StringResource(
  id = "string:ccourse_hr", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1045, 30),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 909, 30),
  ),
  key = "ccourse_hr"
)
}

val Res.string.ccourse_latest: StringResource by lazy {
      StringResource(
  id = "string:ccourse_latest", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1076, 30),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 940, 30),
  ),
  key = "ccourse_latest"
)
}

/**
 * These are the largest sizes in the course group, 156 German and 116 default, reached from
 * ccourse_latest by 1076 + 30 + 1 = 1107 and 940 + 30 + 1 = 971. The next entry starts 157 and 117
 * positions later.
 */
val Res.string.ccourse_list_caption: StringResource by lazy {
      StringResource(
  id = "string:ccourse_list_caption", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1107, 156),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 971, 116),
  ),
  key = "ccourse_list_caption"
)
}

val Res.string.ccourse_no_boat_class: StringResource by lazy {
      StringResource(
  id = "string:ccourse_no_boat_class", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1264, 53),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1088, 49),
  ),
  key = "ccourse_no_boat_class"
)
}

/**
 * Declaration and file order for the three period keys is 12m, 3m, 4w, which is character order of
 * the keys, not the length of the period. The German offsets rise in that same order: 1318, then
 * 1318 + 50 + 1 = 1369, then 1369 + 45 + 1 = 1415.
 */
val Res.string.ccourse_period_12m: StringResource by lazy {
      StringResource(
  id = "string:ccourse_period_12m", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1318, 50),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1138, 46),
  ),
  key = "ccourse_period_12m"
)
}

val Res.string.ccourse_period_3m: StringResource by lazy {
      StringResource(
  id = "string:ccourse_period_3m", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1369, 45),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1185, 45),
  ),
  key = "ccourse_period_3m"
)
}

val Res.string.ccourse_period_4w: StringResource by lazy {
      StringResource(
  id = "string:ccourse_period_4w", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1415, 45),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1231, 41),
  ),
  key = "ccourse_period_4w"
)
}

val Res.string.ccourse_pr: StringResource by lazy {
      StringResource(
  id = "string:ccourse_pr", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1461, 22),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1273, 22),
  ),
  key = "ccourse_pr"
)
}

/**
 * Reached from ccourse_pr by 1461 + 22 + 1 = 1484 and 1273 + 22 + 1 = 1296. Sizes of 62 and 54
 * differ by 8, so the lead between the files grows from 188 here to 196 at ccourse_rate.
 */
val Res.string.ccourse_range_picker_title: StringResource by lazy {
      StringResource(
  id = "string:ccourse_range_picker_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1484, 62),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1296, 54),
  ),
  key = "ccourse_range_picker_title"
)
}

val Res.string.ccourse_rate: StringResource by lazy {
      StringResource(
  id = "string:ccourse_rate", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1547, 32),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1351, 32),
  ),
  key = "ccourse_rate"
)
}

val Res.string.ccourse_title: StringResource by lazy {
      StringResource(
  id = "string:ccourse_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1580, 41),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1384, 37),
  ),
  key = "ccourse_title"
)
}

/**
 * Equal sizes of 99 in both languages keep the German lead at 200 for this entry and the next two:
 * 1622 against 1422, 1722 against 1522, then 1772 against 1572.
 */
val Res.string.ccourse_unavailable: StringResource by lazy {
      StringResource(
  id = "string:ccourse_unavailable", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1622, 99),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1422, 99),
  ),
  key = "ccourse_unavailable"
)
}

val Res.string.ccourse_wind_head: StringResource by lazy {
      StringResource(
  id = "string:ccourse_wind_head", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1722, 49),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1522, 49),
  ),
  key = "ccourse_wind_head"
)
}

/**
 * Last course entry, from 1722 + 49 + 1 = 1772 and 1522 + 49 + 1 = 1572. Unlike ccourse_wind_head,
 * the sizes split again, 53 German against 49 default.
 */
val Res.string.ccourse_wind_tail: StringResource by lazy {
      StringResource(
  id = "string:ccourse_wind_tail", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1772, 53),
    ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 1572, 49),
  ),
  key = "ccourse_wind_tail"
)
}

/**
 * The items now point to strings_cfeedback, a different file, so these offsets follow that file's
 * own sequence and are unrelated to the course offsets above. In the file this entry comes after
 * cfeedback_acknowledge_hint, though it is declared first: 145 + 66 + 1 = 212 and 117 + 70 + 1 =
 * 188.
 */
val Res.string.cfeedback_acknowledge: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_acknowledge", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 212, 45),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 188, 45),
  ),
  key = "cfeedback_acknowledge"
)
}

/**
 * Declared after cfeedback_acknowledge but placed earlier in both files, at 145 and 117.
 * Declaration order here does not show file order; only the offsets do.
 */
val Res.string.cfeedback_acknowledge_hint: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_acknowledge_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 145, 66),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 117, 70),
  ),
  key = "cfeedback_acknowledge_hint"
)
}

/**
 * Continues from cfeedback_acknowledge, not from its hint: 212 + 45 + 1 = 258 and 188 + 45 + 1 =
 * 234.
 */
val Res.string.cfeedback_all_athletes: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_all_athletes", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 258, 50),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 234, 46),
  ),
  key = "cfeedback_all_athletes"
)
}

val Res.string.cfeedback_all_crews: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_all_crews", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 309, 51),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 281, 39),
  ),
  key = "cfeedback_all_crews"
)
}

val Res.string.cfeedback_all_groups: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_all_groups", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 361, 44),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 321, 44),
  ),
  key = "cfeedback_all_groups"
)
}

val Res.string.cfeedback_any_status: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_any_status", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 406, 44),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 366, 44),
  ),
  key = "cfeedback_any_status"
)
}

/**
 * Here the default text is the longer one, 46 against German 42. That narrows the German lead from
 * 40 here to 36 at cfeedback_badge_acknowledged (494 against 458).
 */
val Res.string.cfeedback_athlete_fallback: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_athlete_fallback", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 451, 42),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 411, 46),
  ),
  key = "cfeedback_athlete_fallback"
)
}

val Res.string.cfeedback_badge_acknowledged: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_badge_acknowledged", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 494, 52),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 458, 52),
  ),
  key = "cfeedback_badge_acknowledged"
)
}

val Res.string.cfeedback_badge_reviewed: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_badge_reviewed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 547, 48),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 511, 44),
  ),
  key = "cfeedback_badge_reviewed"
)
}

val Res.string.cfeedback_edit_reply: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_edit_reply", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 596, 52),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 556, 44),
  ),
  key = "cfeedback_edit_reply"
)
}

/**
 * In the files the order is cfeedback_edit_reply, cfeedback_empty_filtered, cfeedback_empty_hint,
 * then this entry. German: 649 + 84 + 1 = 734, then 734 + 140 + 1 = 875. Default: 601 + 76 + 1 =
 * 678, then 678 + 120 + 1 = 799.
 */
val Res.string.cfeedback_empty: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_empty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 875, 47),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 799, 43),
  ),
  key = "cfeedback_empty"
)
}

/**
 * Follows cfeedback_edit_reply directly: 596 + 52 + 1 = 649 and 556 + 44 + 1 = 601.
 */
val Res.string.cfeedback_empty_filtered: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_empty_filtered", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 649, 84),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 601, 76),
  ),
  key = "cfeedback_empty_filtered"
)
}

val Res.string.cfeedback_empty_hint: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_empty_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 734, 140),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 678, 120),
  ),
  key = "cfeedback_empty_hint"
)
}

/**
 * Continues from cfeedback_empty, the last of the three empty entries in the files: 875 + 47 + 1 =
 * 923 and 799 + 43 + 1 = 843.
 */
val Res.string.cfeedback_filter_athlete: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_athlete", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 923, 40),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 843, 44),
  ),
  key = "cfeedback_filter_athlete"
)
}

val Res.string.cfeedback_filter_crew: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_crew", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 964, 45),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 888, 37),
  ),
  key = "cfeedback_filter_crew"
)
}

val Res.string.cfeedback_filter_dates: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_dates", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1010, 42),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 926, 38),
  ),
  key = "cfeedback_filter_dates"
)
}

/**
 * 1010 + 42 + 1 = 1053 and 926 + 38 + 1 = 965. Equal sizes of 38 keep the German lead at 88 for
 * the next entry as well, 1092 against 1004.
 */
val Res.string.cfeedback_filter_group: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_group", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1053, 38),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 965, 38),
  ),
  key = "cfeedback_filter_group"
)
}

val Res.string.cfeedback_filter_outcome: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_outcome", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1092, 44),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1004, 44),
  ),
  key = "cfeedback_filter_outcome"
)
}

val Res.string.cfeedback_filter_status: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_filter_status", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1137, 39),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1049, 39),
  ),
  key = "cfeedback_filter_status"
)
}

/**
 * 1137 + 39 + 1 = 1177 and 1049 + 39 + 1 = 1089. Sizes of 74 and 58 differ by 16, so the next
 * offsets, 1252 and 1148, are 104 apart instead of 88.
 */
val Res.string.cfeedback_outcome_both: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_outcome_both", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1177, 74),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1089, 58),
  ),
  key = "cfeedback_outcome_both"
)
}

val Res.string.cfeedback_outcome_completed: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_outcome_completed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1252, 55),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1148, 47),
  ),
  key = "cfeedback_outcome_completed"
)
}

val Res.string.cfeedback_outcome_skipped: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_outcome_skipped", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1308, 53),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1196, 45),
  ),
  key = "cfeedback_outcome_skipped"
)
}

/**
 * The three range keys sit in the files in the order 30, 7, 90, which is character order. The
 * German chain runs 1362, then 1362 + 46 + 1 = 1409, then 1409 + 45 + 1 = 1455.
 */
val Res.string.cfeedback_range_30: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_range_30", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1362, 46),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1242, 42),
  ),
  key = "cfeedback_range_30"
)
}

val Res.string.cfeedback_range_7: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_range_7", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1409, 45),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1285, 41),
  ),
  key = "cfeedback_range_7"
)
}

val Res.string.cfeedback_range_90: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_range_90", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1455, 46),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1327, 42),
  ),
  key = "cfeedback_range_90"
)
}

val Res.string.cfeedback_range_picker_title: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_range_picker_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1502, 60),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1370, 60),
  ),
  key = "cfeedback_range_picker_title"
)
}

/**
 * Placed after cfeedback_reply_hint and cfeedback_reply_title in both files. German: 1563 + 116 +
 * 1 = 1680, then 1680 + 49 + 1 = 1730. Default: 1431 + 112 + 1 = 1544, then 1544 + 49 + 1 = 1594.
 */
val Res.string.cfeedback_reply: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_reply", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1730, 35),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1594, 31),
  ),
  key = "cfeedback_reply"
)
}

/**
 * First of the reply entries in the files, right after cfeedback_range_picker_title: 1502 + 60 + 1
 * = 1563 and 1370 + 60 + 1 = 1431.
 */
val Res.string.cfeedback_reply_hint: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_reply_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1563, 116),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1431, 112),
  ),
  key = "cfeedback_reply_hint"
)
}

val Res.string.cfeedback_reply_title: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_reply_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1680, 49),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1544, 49),
  ),
  key = "cfeedback_reply_title"
)
}

val Res.string.cfeedback_reset: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_reset", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1766, 51),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1626, 43),
  ),
  key = "cfeedback_reset"
)
}

val Res.string.cfeedback_section_pending: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_section_pending", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1818, 69),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1670, 57),
  ),
  key = "cfeedback_section_pending"
)
}

/**
 * 1818 + 69 + 1 = 1888 and 1670 + 57 + 1 = 1728. The 12 extra German positions in
 * cfeedback_section_pending raise the lead from 148 to 160.
 */
val Res.string.cfeedback_section_recent: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_section_recent", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1888, 56),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1728, 56),
  ),
  key = "cfeedback_section_recent"
)
}

val Res.string.cfeedback_section_reviewed: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_section_reviewed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1945, 46),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1785, 46),
  ),
  key = "cfeedback_section_reviewed"
)
}

val Res.string.cfeedback_send: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_send", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 1992, 30),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1832, 30),
  ),
  key = "cfeedback_send"
)
}

/**
 * The four reason entries, illness, injury, time and weather, come before this one in both files.
 * The German chain runs 1992, 2023, 2089, 2154, 2217 and ends with 2217 + 61 + 1 = 2279 here; the
 * default chain ends with 2029 + 57 + 1 = 2087.
 */
val Res.string.cfeedback_skipped: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_skipped", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2279, 41),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2087, 37),
  ),
  key = "cfeedback_skipped"
)
}

/**
 * Follows cfeedback_send: 1992 + 30 + 1 = 2023 and 1832 + 30 + 1 = 1863.
 */
val Res.string.cfeedback_skipped_illness: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_skipped_illness", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2023, 65),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1863, 57),
  ),
  key = "cfeedback_skipped_illness"
)
}

val Res.string.cfeedback_skipped_injury: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_skipped_injury", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2089, 64),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1921, 52),
  ),
  key = "cfeedback_skipped_injury"
)
}

val Res.string.cfeedback_skipped_time: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_skipped_time", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2154, 62),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 1974, 54),
  ),
  key = "cfeedback_skipped_time"
)
}

val Res.string.cfeedback_skipped_weather: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_skipped_weather", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2217, 61),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2029, 57),
  ),
  key = "cfeedback_skipped_weather"
)
}

/**
 * Continues from cfeedback_skipped, the last entry of the skip group in the files: 2279 + 41 + 1 =
 * 2321 and 2087 + 37 + 1 = 2125.
 */
val Res.string.cfeedback_stat_total: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_stat_total", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2321, 36),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2125, 36),
  ),
  key = "cfeedback_stat_total"
)
}

val Res.string.cfeedback_status_pending: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_status_pending", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2358, 60),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2162, 48),
  ),
  key = "cfeedback_status_pending"
)
}

val Res.string.cfeedback_status_reviewed: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_status_reviewed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2419, 49),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2211, 45),
  ),
  key = "cfeedback_status_reviewed"
)
}

val Res.string.cfeedback_title: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2469, 47),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2257, 47),
  ),
  key = "cfeedback_title"
)
}

/**
 * A default size of 32 against German 44 puts the next entry at 2338 in the default file and 2562
 * in the German one. That raises the lead from 212 to 224.
 */
val Res.string.cfeedback_update: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_update", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2517, 44),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2305, 32),
  ),
  key = "cfeedback_update"
)
}

val Res.string.cfeedback_workout_fallback: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_workout_fallback", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2562, 46),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2338, 46),
  ),
  key = "cfeedback_workout_fallback"
)
}

/**
 * Sits after cfeedback_your_reply in both files: 2609 + 48 + 1 = 2658 and 2385 + 44 + 1 = 2430.
 * Its default size, 37, is larger than the German 33.
 */
val Res.string.cfeedback_you: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_you", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2658, 33),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2430, 37),
  ),
  key = "cfeedback_you"
)
}

/**
 * Follows cfeedback_workout_fallback: 2562 + 46 + 1 = 2609 and 2338 + 46 + 1 = 2385.
 */
val Res.string.cfeedback_your_reply: StringResource by lazy {
      StringResource(
  id = "string:cfeedback_your_reply", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cfeedback.commonMain.cvr", 2609, 48),
    ResourceItem(setOf(), "${MD}values/strings_cfeedback.commonMain.cvr", 2385, 44),
  ),
  key = "cfeedback_your_reply"
)
}

/**
 * Although the key begins with cmap, both items read from strings_cmore. The three map style
 * entries come before the cmore entries in that file, starting at German 128 and default 124.
 */
val Res.string.cmap_style_auto: StringResource by lazy {
      StringResource(
  id = "string:cmap_style_auto", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 128, 51),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 124, 51),
  ),
  key = "cmap_style_auto"
)
}

val Res.string.cmap_style_dark: StringResource by lazy {
      StringResource(
  id = "string:cmap_style_dark", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 180, 31),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 176, 31),
  ),
  key = "cmap_style_dark"
)
}

val Res.string.cmap_style_light: StringResource by lazy {
      StringResource(
  id = "string:cmap_style_light", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 212, 32),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 208, 32),
  ),
  key = "cmap_style_light"
)
}

/**
 * Continues from cmap_style_light: 212 + 32 + 1 = 245 and 208 + 32 + 1 = 241.
 */
val Res.string.cmore_account: StringResource by lazy {
      StringResource(
  id = "string:cmore_account", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 245, 29),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 241, 33),
  ),
  key = "cmore_account"
)
}

/**
 * A German size of 29 against a default of 33 cancels the lead of 4 in start offsets. Both 245 +
 * 29 + 1 and 241 + 33 + 1 give 275, so this entry and the next two start at the same offset in
 * both files: 275, 317 and 358.
 */
val Res.string.cmore_app_version: StringResource by lazy {
      StringResource(
  id = "string:cmore_app_version", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 275, 41),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 275, 41),
  ),
  key = "cmore_app_version"
)
}

val Res.string.cmore_appearance: StringResource by lazy {
      StringResource(
  id = "string:cmore_appearance", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 317, 40),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 317, 40),
  ),
  key = "cmore_appearance"
)
}

/**
 * Both items start at 358, but sizes of 54 and 46 separate the files again. The next entry begins
 * at 413 German and 405 default.
 */
val Res.string.cmore_assign_squad: StringResource by lazy {
      StringResource(
  id = "string:cmore_assign_squad", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 358, 54),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 358, 46),
  ),
  key = "cmore_assign_squad"
)
}

val Res.string.cmore_crews: StringResource by lazy {
      StringResource(
  id = "string:cmore_crews", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 413, 35),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 405, 27),
  ),
  key = "cmore_crews"
)
}

val Res.string.cmore_log_out: StringResource by lazy {
      StringResource(
  id = "string:cmore_log_out", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 449, 33),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 433, 33),
  ),
  key = "cmore_log_out"
)
}

/**
 * cmore_map_relief_hint precedes this entry in both files: 483 + 77 + 1 = 561 and 467 + 65 + 1 =
 * 533.
 */
val Res.string.cmore_map_relief: StringResource by lazy {
      StringResource(
  id = "string:cmore_map_relief", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 561, 44),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 533, 44),
  ),
  key = "cmore_map_relief"
)
}

val Res.string.cmore_map_relief_hint: StringResource by lazy {
      StringResource(
  id = "string:cmore_map_relief_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 483, 77),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 467, 65),
  ),
  key = "cmore_map_relief_hint"
)
}

val Res.string.cmore_map_style: StringResource by lazy {
      StringResource(
  id = "string:cmore_map_style", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 606, 39),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 578, 35),
  ),
  key = "cmore_map_style"
)
}

/**
 * 606 + 39 + 1 = 646 and 578 + 35 + 1 = 614. Sizes of 75 and 63 then place cmore_settings at 722
 * and 678.
 */
val Res.string.cmore_notification_settings: StringResource by lazy {
      StringResource(
  id = "string:cmore_notification_settings", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 646, 75),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 614, 63),
  ),
  key = "cmore_notification_settings"
)
}

val Res.string.cmore_settings: StringResource by lazy {
      StringResource(
  id = "string:cmore_settings", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 722, 42),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 678, 34),
  ),
  key = "cmore_settings"
)
}

/**
 * Comes after cmore_squad_ergs in both files: 765 + 48 + 1 = 814 and 713 + 40 + 1 = 754. The
 * German size is 8 larger here, as it is for cmore_crews (35 against 27).
 */
val Res.string.cmore_squad: StringResource by lazy {
      StringResource(
  id = "string:cmore_squad", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 814, 35),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 754, 27),
  ),
  key = "cmore_squad"
)
}

val Res.string.cmore_squad_ergs: StringResource by lazy {
      StringResource(
  id = "string:cmore_squad_ergs", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 765, 48),
    ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 713, 40),
  ),
  key = "cmore_squad_ergs"
)
}

/**
 * First entry of strings_cnotifset. It starts at offset 10 in both the German and the default
 * file, and every later cnotifset entry chains from it, so the next one starts at 10 + 57 + 1 = 68
 * and 10 + 53 + 1 = 64.
 */
val Res.string.cnotifset_email_frequency: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_email_frequency", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 10, 57),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 10, 53),
  ),
  key = "cnotifset_email_frequency"
)
}

val Res.string.cnotifset_email_title: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_email_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 68, 65),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 64, 57),
  ),
  key = "cnotifset_email_title"
)
}

val Res.string.cnotifset_freq_daily: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_freq_daily", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 134, 56),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 122, 44),
  ),
  key = "cnotifset_freq_daily"
)
}

/**
 * 134 + 56 + 1 = 191 and 122 + 44 + 1 = 167. The three frequency keys run daily, instant, weekly,
 * in character order, both in the declarations and in the files.
 */
val Res.string.cnotifset_freq_instant: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_freq_instant", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 191, 38),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 167, 42),
  ),
  key = "cnotifset_freq_instant"
)
}

val Res.string.cnotifset_freq_weekly: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_freq_weekly", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 230, 61),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 210, 49),
  ),
  key = "cnotifset_freq_weekly"
)
}

val Res.string.cnotifset_from: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_from", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 292, 26),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 260, 30),
  ),
  key = "cnotifset_from"
)
}

/**
 * The largest sizes among the cnotifset entries, 165 and 141, reached from cnotifset_from by 292 +
 * 26 + 1 = 319 and 260 + 30 + 1 = 291.
 */
val Res.string.cnotifset_group_plan_subtitle: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_group_plan_subtitle", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 319, 165),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 291, 141),
  ),
  key = "cnotifset_group_plan_subtitle"
)
}

val Res.string.cnotifset_group_plan_title: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_group_plan_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 485, 54),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 433, 58),
  ),
  key = "cnotifset_group_plan_title"
)
}

/**
 * 485 + 54 + 1 = 540 and 433 + 58 + 1 = 492. Both items have size 24.
 */
val Res.string.cnotifset_ok: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_ok", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 540, 24),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 492, 24),
  ),
  key = "cnotifset_ok"
)
}

val Res.string.cnotifset_push_subtitle: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_push_subtitle", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 565, 115),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 517, 107),
  ),
  key = "cnotifset_push_subtitle"
)
}

val Res.string.cnotifset_push_title: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_push_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 681, 60),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 625, 52),
  ),
  key = "cnotifset_push_title"
)
}

/**
 * 681 + 60 + 1 = 742 and 625 + 52 + 1 = 678. Subtitle comes before title for the quiet pair, as it
 * does for the push and group plan pairs, in both declarations and files.
 */
val Res.string.cnotifset_quiet_subtitle: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_quiet_subtitle", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 742, 96),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 678, 84),
  ),
  key = "cnotifset_quiet_subtitle"
)
}

val Res.string.cnotifset_quiet_title: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_quiet_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 839, 45),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 763, 45),
  ),
  key = "cnotifset_quiet_title"
)
}

val Res.string.cnotifset_title: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 885, 63),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 809, 51),
  ),
  key = "cnotifset_title"
)
}

/**
 * Last cnotifset entry: 885 + 63 + 1 = 949 and 809 + 51 + 1 = 861. Its size is 24 in both
 * languages, equal to cnotifset_ok.
 */
val Res.string.cnotifset_to: StringResource by lazy {
      StringResource(
  id = "string:cnotifset_to", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cnotifset.commonMain.cvr", 949, 24),
    ResourceItem(setOf(), "${MD}values/strings_cnotifset.commonMain.cvr", 861, 24),
  ),
  key = "cnotifset_to"
)
}

/**
 * Both items read from strings_hrv, a separate file whose first entry here again starts at offset
 * 10 in both languages, as with strings_cnotifset.
 */
val Res.string.coach_hrv_above: StringResource by lazy {
      StringResource(
  id = "string:coach_hrv_above", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 10, 51),
    ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 10, 47),
  ),
  key = "coach_hrv_above"
)
}

/**
 * 10 + 51 + 1 = 62 and 10 + 47 + 1 = 58, with the same one-position gap as in every other file.
 */
val Res.string.coach_hrv_below: StringResource by lazy {
      StringResource(
  id = "string:coach_hrv_below", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 62, 51),
    ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 58, 47),
  ),
  key = "coach_hrv_below"
)
}

/**
 * The InternalResourceApi marker on the function means callers must opt in to it, and internal
 * limits it to this module. It writes one entry per property of this file into the supplied map
 * and returns nothing, so the map is its only output and must be mutable. Each put reads a lazy
 * property, so one call forces all 100 StringResource objects to be built.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // The string literal repeats the property's key field, and the two are kept equal by hand. A
  // mismatch would store the resource under a name that differs from its own key. MutableMap.put
  // replaces any earlier value for the same key, so a value the map already held for one of these
  // keys is dropped in favor of this file's resource.
  map.put("ccourse_cadence_bike", Res.string.ccourse_cadence_bike)
  map.put("ccourse_cadence_steps", Res.string.ccourse_cadence_steps)
  map.put("ccourse_empty", Res.string.ccourse_empty)
  map.put("ccourse_filter_crew", Res.string.ccourse_filter_crew)
  map.put("ccourse_filter_group", Res.string.ccourse_filter_group)
  map.put("ccourse_filter_period", Res.string.ccourse_filter_period)
  map.put("ccourse_hr", Res.string.ccourse_hr)
  map.put("ccourse_latest", Res.string.ccourse_latest)
  map.put("ccourse_list_caption", Res.string.ccourse_list_caption)
  map.put("ccourse_no_boat_class", Res.string.ccourse_no_boat_class)
  map.put("ccourse_period_12m", Res.string.ccourse_period_12m)
  map.put("ccourse_period_3m", Res.string.ccourse_period_3m)
  map.put("ccourse_period_4w", Res.string.ccourse_period_4w)
  map.put("ccourse_pr", Res.string.ccourse_pr)
  map.put("ccourse_range_picker_title", Res.string.ccourse_range_picker_title)
  map.put("ccourse_rate", Res.string.ccourse_rate)
  map.put("ccourse_title", Res.string.ccourse_title)
  map.put("ccourse_unavailable", Res.string.ccourse_unavailable)
  map.put("ccourse_wind_head", Res.string.ccourse_wind_head)
  // Last of the 20 course puts, which match the 20 ccourse properties one for one and in
  // declaration order.
  map.put("ccourse_wind_tail", Res.string.ccourse_wind_tail)
  // The 47 cfeedback puts follow declaration order, which differs from the order of entries inside
  // strings_cfeedback. Map insertion does not depend on the file offsets.
  map.put("cfeedback_acknowledge", Res.string.cfeedback_acknowledge)
  map.put("cfeedback_acknowledge_hint", Res.string.cfeedback_acknowledge_hint)
  map.put("cfeedback_all_athletes", Res.string.cfeedback_all_athletes)
  map.put("cfeedback_all_crews", Res.string.cfeedback_all_crews)
  map.put("cfeedback_all_groups", Res.string.cfeedback_all_groups)
  map.put("cfeedback_any_status", Res.string.cfeedback_any_status)
  map.put("cfeedback_athlete_fallback", Res.string.cfeedback_athlete_fallback)
  map.put("cfeedback_badge_acknowledged", Res.string.cfeedback_badge_acknowledged)
  map.put("cfeedback_badge_reviewed", Res.string.cfeedback_badge_reviewed)
  map.put("cfeedback_edit_reply", Res.string.cfeedback_edit_reply)
  map.put("cfeedback_empty", Res.string.cfeedback_empty)
  map.put("cfeedback_empty_filtered", Res.string.cfeedback_empty_filtered)
  map.put("cfeedback_empty_hint", Res.string.cfeedback_empty_hint)
  map.put("cfeedback_filter_athlete", Res.string.cfeedback_filter_athlete)
  map.put("cfeedback_filter_crew", Res.string.cfeedback_filter_crew)
  map.put("cfeedback_filter_dates", Res.string.cfeedback_filter_dates)
  map.put("cfeedback_filter_group", Res.string.cfeedback_filter_group)
  map.put("cfeedback_filter_outcome", Res.string.cfeedback_filter_outcome)
  map.put("cfeedback_filter_status", Res.string.cfeedback_filter_status)
  map.put("cfeedback_outcome_both", Res.string.cfeedback_outcome_both)
  map.put("cfeedback_outcome_completed", Res.string.cfeedback_outcome_completed)
  map.put("cfeedback_outcome_skipped", Res.string.cfeedback_outcome_skipped)
  map.put("cfeedback_range_30", Res.string.cfeedback_range_30)
  map.put("cfeedback_range_7", Res.string.cfeedback_range_7)
  map.put("cfeedback_range_90", Res.string.cfeedback_range_90)
  map.put("cfeedback_range_picker_title", Res.string.cfeedback_range_picker_title)
  map.put("cfeedback_reply", Res.string.cfeedback_reply)
  map.put("cfeedback_reply_hint", Res.string.cfeedback_reply_hint)
  map.put("cfeedback_reply_title", Res.string.cfeedback_reply_title)
  map.put("cfeedback_reset", Res.string.cfeedback_reset)
  map.put("cfeedback_section_pending", Res.string.cfeedback_section_pending)
  map.put("cfeedback_section_recent", Res.string.cfeedback_section_recent)
  map.put("cfeedback_section_reviewed", Res.string.cfeedback_section_reviewed)
  map.put("cfeedback_send", Res.string.cfeedback_send)
  // cfeedback_skipped is inserted before its four reason variants, though it comes after them in
  // the .cvr files. Each put only pairs a key with its resource, so the puts do not depend on that
  // order.
  map.put("cfeedback_skipped", Res.string.cfeedback_skipped)
  map.put("cfeedback_skipped_illness", Res.string.cfeedback_skipped_illness)
  map.put("cfeedback_skipped_injury", Res.string.cfeedback_skipped_injury)
  map.put("cfeedback_skipped_time", Res.string.cfeedback_skipped_time)
  map.put("cfeedback_skipped_weather", Res.string.cfeedback_skipped_weather)
  map.put("cfeedback_stat_total", Res.string.cfeedback_stat_total)
  map.put("cfeedback_status_pending", Res.string.cfeedback_status_pending)
  map.put("cfeedback_status_reviewed", Res.string.cfeedback_status_reviewed)
  map.put("cfeedback_title", Res.string.cfeedback_title)
  map.put("cfeedback_update", Res.string.cfeedback_update)
  map.put("cfeedback_workout_fallback", Res.string.cfeedback_workout_fallback)
  map.put("cfeedback_you", Res.string.cfeedback_you)
  map.put("cfeedback_your_reply", Res.string.cfeedback_your_reply)
  // Three cmap entries, registered under their own cmap keys even though their items point into
  // strings_cmore.
  map.put("cmap_style_auto", Res.string.cmap_style_auto)
  map.put("cmap_style_dark", Res.string.cmap_style_dark)
  map.put("cmap_style_light", Res.string.cmap_style_light)
  // 13 cmore puts follow, one for each cmore property, in the same order as the declarations.
  map.put("cmore_account", Res.string.cmore_account)
  map.put("cmore_app_version", Res.string.cmore_app_version)
  map.put("cmore_appearance", Res.string.cmore_appearance)
  map.put("cmore_assign_squad", Res.string.cmore_assign_squad)
  map.put("cmore_crews", Res.string.cmore_crews)
  map.put("cmore_log_out", Res.string.cmore_log_out)
  map.put("cmore_map_relief", Res.string.cmore_map_relief)
  map.put("cmore_map_relief_hint", Res.string.cmore_map_relief_hint)
  map.put("cmore_map_style", Res.string.cmore_map_style)
  map.put("cmore_notification_settings", Res.string.cmore_notification_settings)
  map.put("cmore_settings", Res.string.cmore_settings)
  map.put("cmore_squad", Res.string.cmore_squad)
  map.put("cmore_squad_ergs", Res.string.cmore_squad_ergs)
  // 15 cnotifset puts, one for each property that reads from strings_cnotifset.
  map.put("cnotifset_email_frequency", Res.string.cnotifset_email_frequency)
  map.put("cnotifset_email_title", Res.string.cnotifset_email_title)
  map.put("cnotifset_freq_daily", Res.string.cnotifset_freq_daily)
  map.put("cnotifset_freq_instant", Res.string.cnotifset_freq_instant)
  map.put("cnotifset_freq_weekly", Res.string.cnotifset_freq_weekly)
  map.put("cnotifset_from", Res.string.cnotifset_from)
  map.put("cnotifset_group_plan_subtitle", Res.string.cnotifset_group_plan_subtitle)
  map.put("cnotifset_group_plan_title", Res.string.cnotifset_group_plan_title)
  map.put("cnotifset_ok", Res.string.cnotifset_ok)
  map.put("cnotifset_push_subtitle", Res.string.cnotifset_push_subtitle)
  map.put("cnotifset_push_title", Res.string.cnotifset_push_title)
  map.put("cnotifset_quiet_subtitle", Res.string.cnotifset_quiet_subtitle)
  map.put("cnotifset_quiet_title", Res.string.cnotifset_quiet_title)
  map.put("cnotifset_title", Res.string.cnotifset_title)
  map.put("cnotifset_to", Res.string.cnotifset_to)
  // The two hrv entries close the list; they are the only ones here whose items read from
  // strings_hrv.
  map.put("coach_hrv_above", Res.string.coach_hrv_above)
  // After this final put the map contains all 100 keys of this file. It still holds any keys it
  // had before that this file does not define.
  map.put("coach_hrv_below", Res.string.coach_hrv_below)
}
