/*
 * Declares lazily built string resources for the timing, team-session and water-live text groups,
 * and registers all of them by key. Each property builds its StringResource on first read and
 * reuses it afterwards, and the collector at the end reads every property, so one call to it
 * initializes all of them. A lookup goes from key to StringResource, then to the ResourceItem
 * whose qualifiers suit the locale, then to the bytes at that item's offset and size inside its
 * .cvr file. Offsets follow each file's layout, not the alphabetical order of the declarations.
 * The file-level opt-in lets this code use the library's InternalResourceApi declarations without
 * marking each use.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below; each path is this prefix plus a values or
 * values-de folder and a file name, so the German timing file resolves to
 * composeResources/app.caltetor.coach.resources/values-de/strings_timing.commonMain.cvr. As a
 * private const it is inlined at each use and invisible outside this file, so changing it moves
 * every item at once.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"
/**
 * Built once on first read (Kotlin's default lazy is synchronized) and cached; the id is the key
 * with a "string:" prefix. The German item carries the "de" language qualifier, and the other has
 * an empty qualifier set, which places no condition and so is the one used when "de" does not
 * match. Each item names a file plus byte offset and size: here German bytes 2542 to 2584 (2542 +
 * 43 − 1) and default bytes 2258 to 2296.
 */
internal val Res.string.timing_share_rotate: StringResource by lazy {
      StringResource("string:timing_share_rotate", "timing_share_rotate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2542, 43),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2258, 39)
      ))
    }

/**
 * File order and declaration order differ: the default text starts at 2446, after
 * timing_share_watch_hint's range 2298 to 2444, even though this key sorts first. German spans
 * 2774 to 2835 (size 62), four bytes longer than the default 58.
 */
internal val Res.string.timing_share_watch: StringResource by lazy {
      StringResource("string:timing_share_watch", "timing_share_watch", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2774, 62),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2446, 58)
      ))
    }

/**
 * Largest timing entry here, 187 German bytes and 147 default bytes. Its German range 2586 to 2772
 * ends just before timing_share_watch at 2774, leaving one byte between them, the same spacing
 * seen between other neighbours.
 */
internal val Res.string.timing_share_watch_hint: StringResource by lazy {
      StringResource("string:timing_share_watch_hint", "timing_share_watch_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2586, 187),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2298, 147)
      ))
    }

/**
 * Both locales use 36 bytes while the offsets differ (2878 German, 2542 default), so offset and
 * size must always be taken from the same item, the one matching the chosen locale.
 */
internal val Res.string.timing_start: StringResource by lazy {
      StringResource("string:timing_start", "timing_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2878, 36),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2542, 36)
      ))
    }

/**
 * Default range 2579 to 2609, German 2915 to 2949; the locale gap, German offset minus default
 * offset, stays 336 here (2915 − 2579) and widens wherever German text runs longer.
 */
internal val Res.string.timing_sync_now: StringResource by lazy {
      StringResource("string:timing_sync_now", "timing_sync_now", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2915, 35),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2579, 31)
      ))
    }

/**
 * German 2951 + 40 covers 2951 to 2990 and default 2611 + 36 covers 2611 to 2646; the gap grows
 * from 336 to 340 because timing_sync_now is 4 bytes longer in German.
 */
internal val Res.string.timing_title: StringResource by lazy {
      StringResource("string:timing_title", "timing_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2951, 40),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2611, 36)
      ))
    }

/**
 * German 49 bytes versus default 41; the 8-byte difference carries into every later German offset,
 * so timing_undo's gap is 352 instead of this key's 344.
 */
internal val Res.string.timing_unassigned: StringResource by lazy {
      StringResource("string:timing_unassigned", "timing_unassigned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2992, 49),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2648, 41)
      ))
    }

/**
 * Default bytes 2690 to 2720 and German 3042 to 3080. Items are located purely by byte position,
 * so these numbers hold only for the .cvr files they were written against; editing an earlier text
 * in a file moves every later offset in that file.
 */
internal val Res.string.timing_undo: StringResource by lazy {
      StringResource("string:timing_undo", "timing_undo", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 3042, 39),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2690, 31)
      ))
    }

/**
 * The only timing key here whose default text is longer than the German one (45 vs 41 bytes), so
 * the gap shrinks: 3082 − 2722 = 360 here, then 3124 − 2768 = 356 for the next key.
 */
internal val Res.string.timing_visibility_private: StringResource by lazy {
      StringResource("string:timing_visibility_private", "timing_visibility_private", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 3082, 41),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2722, 45)
      ))
    }

/**
 * German 3124 to 3175 (52 bytes) and default 2768 to 2811 (44 bytes); this and its two visibility
 * siblings are separate resources, so a caller picks one by key, not by any value passed in.
 */
internal val Res.string.timing_visibility_public: StringResource by lazy {
      StringResource("string:timing_visibility_public", "timing_visibility_public", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 3124, 52),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2768, 44)
      ))
    }

/**
 * Last timing entry; German 3177 to 3223 and default 2813 to 2859, both 47 bytes long. The German
 * start 3177 = 3124 + 52 + 1 matches the one-byte spacing after timing_visibility_public.
 */
internal val Res.string.timing_visibility_squad: StringResource by lazy {
      StringResource("string:timing_visibility_squad", "timing_visibility_squad", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 3177, 47),
      ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2813, 47)
      ))
    }

/**
 * First team-session key, read from strings_teamsess rather than strings_timing. Both locales
 * start at offset 86 but end differently: German 86 to 114 (29 bytes), default 86 to 118 (33
 * bytes).
 */
internal val Res.string.tsess_athlete: StringResource by lazy {
      StringResource("string:tsess_athlete", "tsess_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 86, 29),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 86, 33)
      ))
    }

/**
 * Offsets now diverge between locales: German 116 = 86 + 29 + 1 and default 120 = 86 + 33 + 1,
 * each one byte past the previous item in its own file. Both take 33 bytes.
 */
internal val Res.string.tsess_average: StringResource by lazy {
      StringResource("string:tsess_average", "tsess_average", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 116, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 120, 33)
      ))
    }

/**
 * German 150 to 175, default 154 to 179 (26 bytes each); the default file's 4-byte lead still
 * comes from tsess_athlete being longer there.
 */
internal val Res.string.tsess_best: StringResource by lazy {
      StringResource("string:tsess_best", "tsess_best", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 150, 26),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 154, 26)
      ))
    }

/**
 * Declared here by name order, but its bytes sit after tsess_create_test in both files: German 515
 * (469 + 45 + 1) and default 499 (457 + 41 + 1). Sizes are 32 German and 28 default.
 */
internal val Res.string.tsess_create: StringResource by lazy {
      StringResource("string:tsess_create", "tsess_create", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 515, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 499, 28)
      ))
    }

/**
 * Both locales start at 251: German 177 + 73 + 1 and default 181 + 69 + 1 give the same number.
 * Sizes then differ, 71 against 67.
 */
internal val Res.string.tsess_create_assign: StringResource by lazy {
      StringResource("string:tsess_create_assign", "tsess_create_assign", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 251, 71),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 251, 67)
      ))
    }

/**
 * Stored before tsess_create_assign in both files despite sorting after it: German 177 to 249,
 * default 181 to 249, so both ranges end on the same byte.
 */
internal val Res.string.tsess_create_assign_squad: StringResource by lazy {
      StringResource("string:tsess_create_assign_squad", "tsess_create_assign_squad", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 177, 73),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 181, 69)
      ))
    }

/**
 * German 323 to 369 (47 bytes) and default 319 to 361 (43 bytes); German starts at 251 + 71 + 1,
 * the byte after tsess_create_assign's range plus the usual one-byte step.
 */
internal val Res.string.tsess_create_lineup: StringResource by lazy {
      StringResource("string:tsess_create_lineup", "tsess_create_lineup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 323, 47),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 319, 43)
      ))
    }

/**
 * German 371 to 422 and default 363 to 410; the 8-byte gap here is the sum of the extra German
 * bytes in the two preceding entries (4 + 4).
 */
internal val Res.string.tsess_create_message: StringResource by lazy {
      StringResource("string:tsess_create_message", "tsess_create_message", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 371, 52),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 363, 48)
      ))
    }

/**
 * Same 44-byte size in both locales, at 424 German and 412 default; the gap is 12 because
 * tsess_create_message adds another 4 German bytes.
 */
internal val Res.string.tsess_create_session: StringResource by lazy {
      StringResource("string:tsess_create_session", "tsess_create_session", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 424, 44),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 412, 44)
      ))
    }

/**
 * German 469 to 513 (45 bytes), default 457 to 497 (41 bytes); tsess_create's range follows this
 * one directly, which is why tsess_create has the larger offsets.
 */
internal val Res.string.tsess_create_test: StringResource by lazy {
      StringResource("string:tsess_create_test", "tsess_create_test", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 469, 45),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 457, 41)
      ))
    }

/**
 * German 548 = 515 + 32 + 1, default 528 = 499 + 28 + 1; both are 41 bytes, so the gap of 20
 * carries unchanged into tsess_details.
 */
internal val Res.string.tsess_description: StringResource by lazy {
      StringResource("string:tsess_description", "tsess_description", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 548, 41),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 528, 41)
      ))
    }

/**
 * German 590 to 622, default 570 to 602, 33 bytes each. The two locales live in separate files, so
 * a size change in one shifts later offsets in that file only.
 */
internal val Res.string.tsess_details: StringResource by lazy {
      StringResource("string:tsess_details", "tsess_details", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 590, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 570, 33)
      ))
    }

/**
 * German 624 to 695 (72 bytes) and default 604 to 671 (68 bytes); the 4 extra German bytes raise
 * the gap from 20 to 24 for the field keys that follow.
 */
internal val Res.string.tsess_empty_filtered: StringResource by lazy {
      StringResource("string:tsess_empty_filtered", "tsess_empty_filtered", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 624, 72),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 604, 68)
      ))
    }

/**
 * German 697 to 728, default 673 to 704, 32 bytes in each locale; the gap stays 24.
 */
internal val Res.string.tsess_field_club: StringResource by lazy {
      StringResource("string:tsess_field_club", "tsess_field_club", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 697, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 673, 32)
      ))
    }

/**
 * German 730 to 761 and default 706 to 737; 730 = 697 + 32 + 1, the usual one-byte step from the
 * previous range.
 */
internal val Res.string.tsess_field_date: StringResource by lazy {
      StringResource("string:tsess_field_date", "tsess_field_date", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 730, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 706, 32)
      ))
    }

/**
 * 47 bytes in both files, German from 763 and default from 739; the gap remains 24.
 */
internal val Res.string.tsess_field_description: StringResource by lazy {
      StringResource("string:tsess_field_description", "tsess_field_description", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 763, 47),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 739, 47)
      ))
    }

/**
 * German 811 to 865 (55 bytes), default 787 to 837 (51 bytes), which moves tsess_field_group's gap
 * to 28 (867 − 839).
 */
internal val Res.string.tsess_field_end: StringResource by lazy {
      StringResource("string:tsess_field_end", "tsess_field_end", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 811, 55),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 787, 51)
      ))
    }

/**
 * German 867 to 899 and default 839 to 871, 33 bytes each; the gap of 28 is the sum of the 4-byte
 * German excesses in the seven entries since both files last agreed at 251.
 */
internal val Res.string.tsess_field_group: StringResource by lazy {
      StringResource("string:tsess_field_group", "tsess_field_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 867, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 839, 33)
      ))
    }

/**
 * German 901 to 965 (65 bytes), default 873 to 933 (61 bytes). A locale that does not match the
 * "de" qualifier falls to the empty-qualifier item, the only other choice here.
 */
internal val Res.string.tsess_field_limit: StringResource by lazy {
      StringResource("string:tsess_field_limit", "tsess_field_limit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 901, 65),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 873, 61)
      ))
    }

/**
 * Here the default text is the longer one: German 32 bytes at 967, default 40 bytes at 935, so the
 * gap drops from 32 to 24 for tsess_field_start.
 */
internal val Res.string.tsess_field_location: StringResource by lazy {
      StringResource("string:tsess_field_location", "tsess_field_location", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 967, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 935, 40)
      ))
    }

/**
 * German 1000 to 1044, default 976 to 1020, 45 bytes each; 1000 = 967 + 32 + 1.
 */
internal val Res.string.tsess_field_start: StringResource by lazy {
      StringResource("string:tsess_field_start", "tsess_field_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1000, 45),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 976, 45)
      ))
    }

/**
 * German 1046 to 1078 and default 1022 to 1054. In both files the next bytes belong to
 * tsess_filter_all_clubs, not tsess_filter, whose data sits much later.
 */
internal val Res.string.tsess_field_title: StringResource by lazy {
      StringResource("string:tsess_field_title", "tsess_field_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1046, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1022, 33)
      ))
    }

/**
 * Sorted first among the filter keys yet stored after tsess_filter_type: German 1715 = 1685 + 29 +
 * 1 and default 1663 = 1629 + 33 + 1. 28 bytes in each locale.
 */
internal val Res.string.tsess_filter: StringResource by lazy {
      StringResource("string:tsess_filter", "tsess_filter", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1715, 28),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1663, 28)
      ))
    }

/**
 * German 1080 to 1125 (46 bytes), default 1056 to 1097 (42 bytes).
 */
internal val Res.string.tsess_filter_all_clubs: StringResource by lazy {
      StringResource("string:tsess_filter_all_clubs", "tsess_filter_all_clubs", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1080, 46),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1056, 42)
      ))
    }

/**
 * 48 bytes in both locales, German from 1127 and default from 1099; the gap of 28 reflects
 * tsess_filter_all_clubs being 4 bytes longer in German.
 */
internal val Res.string.tsess_filter_all_coaches: StringResource by lazy {
      StringResource("string:tsess_filter_all_coaches", "tsess_filter_all_coaches", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1127, 48),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1099, 48)
      ))
    }

/**
 * German 1176 to 1222, default 1148 to 1194, 47 bytes each.
 */
internal val Res.string.tsess_filter_all_groups: StringResource by lazy {
      StringResource("string:tsess_filter_all_groups", "tsess_filter_all_groups", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1176, 47),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1148, 47)
      ))
    }

/**
 * German 1224 to 1289 (66 bytes) and default 1196 to 1257 (62 bytes); the 4 extra German bytes set
 * the gap to 32 for tsess_filter_club.
 */
internal val Res.string.tsess_filter_cancelled: StringResource by lazy {
      StringResource("string:tsess_filter_cancelled", "tsess_filter_cancelled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1224, 66),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1196, 62)
      ))
    }

/**
 * German 1291 to 1323, default 1259 to 1291; positions in the two files are unrelated, so 1291
 * being both the German start and the default last byte links nothing.
 */
internal val Res.string.tsess_filter_club: StringResource by lazy {
      StringResource("string:tsess_filter_club", "tsess_filter_club", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1291, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1259, 33)
      ))
    }

/**
 * German 1325 to 1364 and default 1293 to 1332, 40 bytes each.
 */
internal val Res.string.tsess_filter_coaches: StringResource by lazy {
      StringResource("string:tsess_filter_coaches", "tsess_filter_coaches", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1325, 40),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1293, 40)
      ))
    }

/**
 * German 1366 to 1398, default 1334 to 1366; 33 bytes in each file.
 */
internal val Res.string.tsess_filter_done: StringResource by lazy {
      StringResource("string:tsess_filter_done", "tsess_filter_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1366, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1334, 33)
      ))
    }

/**
 * German 1400 to 1433 and default 1368 to 1401, both 34 bytes.
 */
internal val Res.string.tsess_filter_group: StringResource by lazy {
      StringResource("string:tsess_filter_group", "tsess_filter_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1400, 34),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1368, 34)
      ))
    }

/**
 * German 1435 to 1471, default 1403 to 1439, 37 bytes each; the gap is still 32.
 */
internal val Res.string.tsess_filter_mine: StringResource by lazy {
      StringResource("string:tsess_filter_mine", "tsess_filter_mine", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1435, 37),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1403, 37)
      ))
    }

/**
 * German 1473 to 1525 (53 bytes) and default 1441 to 1489 (49 bytes).
 */
internal val Res.string.tsess_filter_no_cancelled: StringResource by lazy {
      StringResource("string:tsess_filter_no_cancelled", "tsess_filter_no_cancelled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1473, 53),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1441, 49)
      ))
    }

/**
 * German 1527 to 1585 (59 bytes) and default 1491 to 1545 (55 bytes); the gap of 36 here grows to
 * 40 for the next key.
 */
internal val Res.string.tsess_filter_remove: StringResource by lazy {
      StringResource("string:tsess_filter_remove", "tsess_filter_remove", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1527, 59),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1491, 55)
      ))
    }

/**
 * Widest difference among the filter keys: 46 German bytes against 34 default, covering 1587 to
 * 1632 and 1547 to 1580.
 */
internal val Res.string.tsess_filter_reset: StringResource by lazy {
      StringResource("string:tsess_filter_reset", "tsess_filter_reset", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1587, 46),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1547, 34)
      ))
    }

/**
 * German 1634 to 1683 (50 bytes) and default 1582 to 1627 (46 bytes); the gap is 52 after
 * tsess_filter_reset's extra 12 German bytes.
 */
internal val Res.string.tsess_filter_title: StringResource by lazy {
      StringResource("string:tsess_filter_title", "tsess_filter_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1634, 50),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1582, 46)
      ))
    }

/**
 * German 29 bytes at 1685, default 33 bytes at 1629; the default range 1629 to 1661 is followed by
 * tsess_filter at 1663.
 */
internal val Res.string.tsess_filter_type: StringResource by lazy {
      StringResource("string:tsess_filter_type", "tsess_filter_type", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1685, 29),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1629, 33)
      ))
    }

/**
 * German 1744 = 1715 + 28 + 1 and default 1692 = 1663 + 28 + 1; 27 bytes each.
 */
internal val Res.string.tsess_group: StringResource by lazy {
      StringResource("string:tsess_group", "tsess_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1744, 27),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1692, 27)
      ))
    }

/**
 * 121 bytes in both files, German 1772 to 1892 and default 1720 to 1840; equal sizes keep the gap
 * at 52 into tsess_lineup (1894 vs 1842).
 */
internal val Res.string.tsess_invalid: StringResource by lazy {
      StringResource("string:tsess_invalid", "tsess_invalid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1772, 121),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1720, 121)
      ))
    }

/**
 * German 1894 to 1925 (32 bytes), default 1842 to 1869 (28 bytes).
 */
internal val Res.string.tsess_lineup: StringResource by lazy {
      StringResource("string:tsess_lineup", "tsess_lineup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1894, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1842, 28)
      ))
    }

/**
 * The default text is longer here (34 vs 26 bytes): German 1927 to 1952, default 1871 to 1904,
 * which pulls the gap from 56 back to 48.
 */
internal val Res.string.tsess_location: StringResource by lazy {
      StringResource("string:tsess_location", "tsess_location", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1927, 26),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1871, 34)
      ))
    }

/**
 * 36 bytes each, German from 1954 and default from 1906.
 */
internal val Res.string.tsess_message_to: StringResource by lazy {
      StringResource("string:tsess_message_to", "tsess_message_to", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1954, 36),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1906, 36)
      ))
    }

/**
 * German 1991 to 2097 (107 bytes) and default 1943 to 2025 (83 bytes); the 24-byte difference
 * lifts the gap to 72 for tsess_msg_expired.
 */
internal val Res.string.tsess_messages_none: StringResource by lazy {
      StringResource("string:tsess_messages_none", "tsess_messages_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 1991, 107),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 1943, 83)
      ))
    }

/**
 * German 2099 to 2147 (49 bytes), default 2027 to 2071 (45 bytes).
 */
internal val Res.string.tsess_msg_expired: StringResource by lazy {
      StringResource("string:tsess_msg_expired", "tsess_msg_expired", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2099, 49),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2027, 45)
      ))
    }

/**
 * 38 bytes in each locale, German 2149 to 2186 and default 2073 to 2110.
 */
internal val Res.string.tsess_msg_received: StringResource by lazy {
      StringResource("string:tsess_msg_received", "tsess_msg_received", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2149, 38),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2073, 38)
      ))
    }

/**
 * German 2188 to 2221 (34 bytes), default 2112 to 2141 (30 bytes).
 */
internal val Res.string.tsess_msg_sent: StringResource by lazy {
      StringResource("string:tsess_msg_sent", "tsess_msg_sent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2188, 34),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2112, 30)
      ))
    }

/**
 * 40 bytes each; German 2223 = 2188 + 34 + 1, default 2143 = 2112 + 30 + 1.
 */
internal val Res.string.tsess_msg_spoken: StringResource by lazy {
      StringResource("string:tsess_msg_spoken", "tsess_msg_spoken", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2223, 40),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2143, 40)
      ))
    }

/**
 * German 2264 to 2388 (125 bytes) and default 2184 to 2288 (105 bytes); the 20-byte excess pushes
 * the gap from 80 to 100 at tsess_no_group.
 */
internal val Res.string.tsess_no_club: StringResource by lazy {
      StringResource("string:tsess_no_club", "tsess_no_club", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2264, 125),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2184, 105)
      ))
    }

/**
 * German 2390 to 2427 (38 bytes), default 2290 to 2323 (34 bytes).
 */
internal val Res.string.tsess_no_group: StringResource by lazy {
      StringResource("string:tsess_no_group", "tsess_no_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2390, 38),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2290, 34)
      ))
    }

/**
 * German 2429 to 2466 (38 bytes), default 2325 to 2358 (34 bytes).
 */
internal val Res.string.tsess_no_limit: StringResource by lazy {
      StringResource("string:tsess_no_limit", "tsess_no_limit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2429, 38),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2325, 34)
      ))
    }

/**
 * German 2468 to 2552 (85 bytes) and default 2360 to 2432 (73 bytes).
 */
internal val Res.string.tsess_no_plan: StringResource by lazy {
      StringResource("string:tsess_no_plan", "tsess_no_plan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2468, 85),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2360, 73)
      ))
    }

/**
 * German 46 bytes at 2554, default 34 at 2434; the gap of 120 grows to 132 for tsess_not_sent.
 */
internal val Res.string.tsess_not_done: StringResource by lazy {
      StringResource("string:tsess_not_done", "tsess_not_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2554, 46),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2434, 34)
      ))
    }

/**
 * German 2601 to 2650 (50 bytes), default 2469 to 2506 (38 bytes), after which the gap is 144.
 */
internal val Res.string.tsess_not_sent: StringResource by lazy {
      StringResource("string:tsess_not_sent", "tsess_not_sent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2601, 50),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2469, 38)
      ))
    }

/**
 * 50 bytes in both, German 2652 to 2701 and default 2508 to 2557.
 */
internal val Res.string.tsess_pick_athlete: StringResource by lazy {
      StringResource("string:tsess_pick_athlete", "tsess_pick_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2652, 50),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2508, 50)
      ))
    }

/**
 * 40 bytes each; German 2703 to 2742, default 2559 to 2598.
 */
internal val Res.string.tsess_piece_calories: StringResource by lazy {
      StringResource("string:tsess_piece_calories", "tsess_piece_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2703, 40),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2559, 40)
      ))
    }

/**
 * German 2744 to 2783 and default 2600 to 2639, 40 bytes each.
 */
internal val Res.string.tsess_piece_cooldown: StringResource by lazy {
      StringResource("string:tsess_piece_cooldown", "tsess_piece_cooldown", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2744, 40),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2600, 40)
      ))
    }

/**
 * 36 bytes in both, German from 2785 and default from 2641.
 */
internal val Res.string.tsess_piece_distance: StringResource by lazy {
      StringResource("string:tsess_piece_distance", "tsess_piece_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2785, 36),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2641, 36)
      ))
    }

/**
 * 44 bytes each, German 2822 to 2865 and default 2678 to 2721.
 */
internal val Res.string.tsess_piece_rate: StringResource by lazy {
      StringResource("string:tsess_piece_rate", "tsess_piece_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2822, 44),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2678, 44)
      ))
    }

/**
 * German 2867 to 2906 (40 bytes), default 2723 to 2758 (36 bytes).
 */
internal val Res.string.tsess_piece_rest: StringResource by lazy {
      StringResource("string:tsess_piece_rest", "tsess_piece_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2867, 40),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2723, 36)
      ))
    }

/**
 * German 2908 to 2949 (42 bytes), default 2760 to 2797 (38 bytes); two 4-byte excesses in a row
 * raise the gap to 152.
 */
internal val Res.string.tsess_piece_warmup: StringResource by lazy {
      StringResource("string:tsess_piece_warmup", "tsess_piece_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2908, 42),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2760, 38)
      ))
    }

/**
 * 33 bytes each; German 2951 to 2983, default 2799 to 2831. 2951 is also timing_title's German
 * offset, but in strings_timing, so the file name in each item is what keeps the two apart.
 */
internal val Res.string.tsess_piece_watts: StringResource by lazy {
      StringResource("string:tsess_piece_watts", "tsess_piece_watts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2951, 33),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2799, 33)
      ))
    }

/**
 * German 2985 to 3016 (32 bytes), default 2833 to 2860 (28 bytes).
 */
internal val Res.string.tsess_places: StringResource by lazy {
      StringResource("string:tsess_places", "tsess_places", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 2985, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2833, 28)
      ))
    }

/**
 * 30 bytes each, German from 3018 and default from 2862.
 */
internal val Res.string.tsess_plan: StringResource by lazy {
      StringResource("string:tsess_plan", "tsess_plan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3018, 30),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2862, 30)
      ))
    }

/**
 * German 3049 to 3154 (106 bytes) and default 2893 to 2978 (86 bytes); the gap moves from 156 to
 * 176.
 */
internal val Res.string.tsess_results_none: StringResource by lazy {
      StringResource("string:tsess_results_none", "tsess_results_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3049, 106),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2893, 86)
      ))
    }

/**
 * German 3156 to 3185 (30 bytes), default 2980 to 3005 (26 bytes).
 */
internal val Res.string.tsess_save: StringResource by lazy {
      StringResource("string:tsess_save", "tsess_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3156, 30),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 2980, 26)
      ))
    }

/**
 * 32 bytes each; German 3187 to 3218, default 3007 to 3038.
 */
internal val Res.string.tsess_seat_empty: StringResource by lazy {
      StringResource("string:tsess_seat_empty", "tsess_seat_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3187, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3007, 32)
      ))
    }

/**
 * 29 bytes in both locales, German from 3220 and default from 3040.
 */
internal val Res.string.tsess_spm: StringResource by lazy {
      StringResource("string:tsess_spm", "tsess_spm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3220, 29),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3040, 29)
      ))
    }

/**
 * German 3250 to 3300 (51 bytes), default 3070 to 3116 (47 bytes).
 */
internal val Res.string.tsess_squad_average: StringResource by lazy {
      StringResource("string:tsess_squad_average", "tsess_squad_average", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3250, 51),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3070, 47)
      ))
    }

/**
 * 44 bytes each, German 3302 to 3345 and default 3118 to 3161.
 */
internal val Res.string.tsess_tab_attendance: StringResource by lazy {
      StringResource("string:tsess_tab_attendance", "tsess_tab_attendance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3302, 44),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3118, 44)
      ))
    }

/**
 * German 3347 to 3388 (42 bytes), default 3163 to 3200 (38 bytes).
 */
internal val Res.string.tsess_tab_messages: StringResource by lazy {
      StringResource("string:tsess_tab_messages", "tsess_tab_messages", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3347, 42),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3163, 38)
      ))
    }

/**
 * German 3390 to 3431 (42 bytes), default 3202 to 3239 (38 bytes).
 */
internal val Res.string.tsess_tab_overview: StringResource by lazy {
      StringResource("string:tsess_tab_overview", "tsess_tab_overview", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3390, 42),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3202, 38)
      ))
    }

/**
 * German 3433 to 3473, default 3241 to 3277; in both files the next range is
 * tsess_type_cross_training's, not tsess_type's.
 */
internal val Res.string.tsess_tab_results: StringResource by lazy {
      StringResource("string:tsess_tab_results", "tsess_tab_results", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3433, 41),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3241, 37)
      ))
    }

/**
 * Sorts before its type siblings yet is stored after all of them: German 3716 = 3681 + 34 + 1 and
 * default 3504 = 3465 + 38 + 1. Sizes are 22 German and 26 default.
 */
internal val Res.string.tsess_type: StringResource by lazy {
      StringResource("string:tsess_type", "tsess_type", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3716, 22),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3504, 26)
      ))
    }

/**
 * German 3475 to 3531 (57 bytes), default 3279 to 3331 (53 bytes).
 */
internal val Res.string.tsess_type_cross_training: StringResource by lazy {
      StringResource("string:tsess_type_cross_training", "tsess_type_cross_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3475, 57),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3279, 53)
      ))
    }

/**
 * German 34 bytes at 3533, default 26 bytes at 3333; the 8-byte difference is the largest among
 * the type keys.
 */
internal val Res.string.tsess_type_erg: StringResource by lazy {
      StringResource("string:tsess_type_erg", "tsess_type_erg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3533, 34),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3333, 26)
      ))
    }

/**
 * German 3568 to 3609 (42 bytes), default 3360 to 3397 (38 bytes).
 */
internal val Res.string.tsess_type_meeting: StringResource by lazy {
      StringResource("string:tsess_type_meeting", "tsess_type_meeting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3568, 42),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3360, 38)
      ))
    }

/**
 * German 3611 to 3646 (36 bytes), default 3399 to 3430 (32 bytes).
 */
internal val Res.string.tsess_type_other: StringResource by lazy {
      StringResource("string:tsess_type_other", "tsess_type_other", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3611, 36),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3399, 32)
      ))
    }

/**
 * 32 bytes each, German from 3648 and default from 3432.
 */
internal val Res.string.tsess_type_water: StringResource by lazy {
      StringResource("string:tsess_type_water", "tsess_type_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3648, 32),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3432, 32)
      ))
    }

/**
 * The default is longer here, 38 bytes against 34; German 3681 to 3714, default 3465 to 3502.
 */
internal val Res.string.tsess_type_weights: StringResource by lazy {
      StringResource("string:tsess_type_weights", "tsess_type_weights", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3681, 34),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3465, 38)
      ))
    }

/**
 * Largest team-session entry: German 3739 to 3910 (172 bytes), default 3531 to 3678 (148 bytes).
 * 3739 = 3716 + 22 + 1, so it follows tsess_type in the file.
 */
internal val Res.string.tsess_water_note: StringResource by lazy {
      StringResource("string:tsess_water_note", "tsess_water_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3739, 172),
      ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3531, 148)
      ))
    }

/**
 * First key read from strings_waterlive; German starts at 42 and default at 46, giving ranges 42
 * to 102 and 46 to 102.
 */
internal val Res.string.water_link_active: StringResource by lazy {
      StringResource("string:water_link_active", "water_link_active", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 42, 61),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 46, 57)
      ))
    }

/**
 * Both ranges begin at 104 because the previous entry ends on byte 102 in each file; German then
 * takes 40 bytes and default 32.
 */
internal val Res.string.water_link_close: StringResource by lazy {
      StringResource("string:water_link_close", "water_link_close", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 104, 40),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 104, 32)
      ))
    }

/**
 * German 145 to 181 (37 bytes), default 137 to 169 (33 bytes).
 */
internal val Res.string.water_link_copied: StringResource by lazy {
      StringResource("string:water_link_copied", "water_link_copied", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 145, 37),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 137, 33)
      ))
    }

/**
 * Stored after water_link_copy_overlay despite sorting first: German 263 = 183 + 79 + 1 and
 * default 239 = 171 + 67 + 1.
 */
internal val Res.string.water_link_copy: StringResource by lazy {
      StringResource("string:water_link_copy", "water_link_copy", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 263, 43),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 239, 35)
      ))
    }

/**
 * German 183 to 261 (79 bytes), default 171 to 237 (67 bytes).
 */
internal val Res.string.water_link_copy_overlay: StringResource by lazy {
      StringResource("string:water_link_copy_overlay", "water_link_copy_overlay", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 183, 79),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 171, 67)
      ))
    }

/**
 * Longest entry in this file set: 342 German bytes (307 to 648) and 298 default bytes (275 to
 * 572).
 */
internal val Res.string.water_link_explain: StringResource by lazy {
      StringResource("string:water_link_explain", "water_link_explain", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 307, 342),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 275, 298)
      ))
    }

/**
 * German 650 to 774 (125 bytes), default 574 to 670 (97 bytes).
 */
internal val Res.string.water_link_failed: StringResource by lazy {
      StringResource("string:water_link_failed", "water_link_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 650, 125),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 574, 97)
      ))
    }

/**
 * 46 bytes in both, German from 776 and default from 672.
 */
internal val Res.string.water_link_new: StringResource by lazy {
      StringResource("string:water_link_new", "water_link_new", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 776, 46),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 672, 46)
      ))
    }

/**
 * Last item declared; German 823 to 917 (95 bytes), default 719 to 797 (79 bytes).
 */
internal val Res.string.water_link_once: StringResource by lazy {
      StringResource("string:water_link_once", "water_link_once", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 823, 95),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 719, 79)
      ))
    }

/**
 * Copies each of the 100 StringResources declared above into the caller's map under its plain key,
 * the id without the "string:" prefix. Reading each property here runs its lazy initializer, so
 * after one call every item is built. The map is only written to: an existing entry under the same
 * key is replaced, and a second call stores the same cached instances again. The annotation makes
 * callers opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainString10Resources(map: MutableMap<String, StringResource>) {
  // Keys go in the same alphabetical order as the declarations; order does not affect lookups, but
  // keeping it makes a missing or doubled key easy to spot against the properties above.
  map.put("timing_share_rotate", Res.string.timing_share_rotate)
  map.put("timing_share_watch", Res.string.timing_share_watch)
  map.put("timing_share_watch_hint", Res.string.timing_share_watch_hint)
  map.put("timing_start", Res.string.timing_start)
  map.put("timing_sync_now", Res.string.timing_sync_now)
  map.put("timing_title", Res.string.timing_title)
  map.put("timing_unassigned", Res.string.timing_unassigned)
  map.put("timing_undo", Res.string.timing_undo)
  map.put("timing_visibility_private", Res.string.timing_visibility_private)
  map.put("timing_visibility_public", Res.string.timing_visibility_public)
  map.put("timing_visibility_squad", Res.string.timing_visibility_squad)
  // From here the keys switch to the team-session group, whose items read the strings_teamsess
  // files.
  map.put("tsess_athlete", Res.string.tsess_athlete)
  map.put("tsess_average", Res.string.tsess_average)
  map.put("tsess_best", Res.string.tsess_best)
  map.put("tsess_create", Res.string.tsess_create)
  map.put("tsess_create_assign", Res.string.tsess_create_assign)
  map.put("tsess_create_assign_squad", Res.string.tsess_create_assign_squad)
  map.put("tsess_create_lineup", Res.string.tsess_create_lineup)
  map.put("tsess_create_message", Res.string.tsess_create_message)
  map.put("tsess_create_session", Res.string.tsess_create_session)
  map.put("tsess_create_test", Res.string.tsess_create_test)
  map.put("tsess_description", Res.string.tsess_description)
  map.put("tsess_details", Res.string.tsess_details)
  map.put("tsess_empty_filtered", Res.string.tsess_empty_filtered)
  map.put("tsess_field_club", Res.string.tsess_field_club)
  map.put("tsess_field_date", Res.string.tsess_field_date)
  map.put("tsess_field_description", Res.string.tsess_field_description)
  map.put("tsess_field_end", Res.string.tsess_field_end)
  map.put("tsess_field_group", Res.string.tsess_field_group)
  map.put("tsess_field_limit", Res.string.tsess_field_limit)
  map.put("tsess_field_location", Res.string.tsess_field_location)
  map.put("tsess_field_start", Res.string.tsess_field_start)
  map.put("tsess_field_title", Res.string.tsess_field_title)
  // tsess_filter is registered before its filter siblings, matching declaration order, even though
  // its bytes follow tsess_filter_type in the file.
  map.put("tsess_filter", Res.string.tsess_filter)
  map.put("tsess_filter_all_clubs", Res.string.tsess_filter_all_clubs)
  map.put("tsess_filter_all_coaches", Res.string.tsess_filter_all_coaches)
  map.put("tsess_filter_all_groups", Res.string.tsess_filter_all_groups)
  map.put("tsess_filter_cancelled", Res.string.tsess_filter_cancelled)
  map.put("tsess_filter_club", Res.string.tsess_filter_club)
  map.put("tsess_filter_coaches", Res.string.tsess_filter_coaches)
  map.put("tsess_filter_done", Res.string.tsess_filter_done)
  map.put("tsess_filter_group", Res.string.tsess_filter_group)
  map.put("tsess_filter_mine", Res.string.tsess_filter_mine)
  map.put("tsess_filter_no_cancelled", Res.string.tsess_filter_no_cancelled)
  map.put("tsess_filter_remove", Res.string.tsess_filter_remove)
  map.put("tsess_filter_reset", Res.string.tsess_filter_reset)
  map.put("tsess_filter_title", Res.string.tsess_filter_title)
  map.put("tsess_filter_type", Res.string.tsess_filter_type)
  map.put("tsess_group", Res.string.tsess_group)
  map.put("tsess_invalid", Res.string.tsess_invalid)
  map.put("tsess_lineup", Res.string.tsess_lineup)
  map.put("tsess_location", Res.string.tsess_location)
  map.put("tsess_message_to", Res.string.tsess_message_to)
  map.put("tsess_messages_none", Res.string.tsess_messages_none)
  map.put("tsess_msg_expired", Res.string.tsess_msg_expired)
  map.put("tsess_msg_received", Res.string.tsess_msg_received)
  map.put("tsess_msg_sent", Res.string.tsess_msg_sent)
  map.put("tsess_msg_spoken", Res.string.tsess_msg_spoken)
  map.put("tsess_no_club", Res.string.tsess_no_club)
  map.put("tsess_no_group", Res.string.tsess_no_group)
  map.put("tsess_no_limit", Res.string.tsess_no_limit)
  map.put("tsess_no_plan", Res.string.tsess_no_plan)
  map.put("tsess_not_done", Res.string.tsess_not_done)
  map.put("tsess_not_sent", Res.string.tsess_not_sent)
  map.put("tsess_pick_athlete", Res.string.tsess_pick_athlete)
  map.put("tsess_piece_calories", Res.string.tsess_piece_calories)
  map.put("tsess_piece_cooldown", Res.string.tsess_piece_cooldown)
  map.put("tsess_piece_distance", Res.string.tsess_piece_distance)
  map.put("tsess_piece_rate", Res.string.tsess_piece_rate)
  map.put("tsess_piece_rest", Res.string.tsess_piece_rest)
  map.put("tsess_piece_warmup", Res.string.tsess_piece_warmup)
  map.put("tsess_piece_watts", Res.string.tsess_piece_watts)
  map.put("tsess_places", Res.string.tsess_places)
  map.put("tsess_plan", Res.string.tsess_plan)
  map.put("tsess_results_none", Res.string.tsess_results_none)
  map.put("tsess_save", Res.string.tsess_save)
  map.put("tsess_seat_empty", Res.string.tsess_seat_empty)
  map.put("tsess_spm", Res.string.tsess_spm)
  map.put("tsess_squad_average", Res.string.tsess_squad_average)
  map.put("tsess_tab_attendance", Res.string.tsess_tab_attendance)
  map.put("tsess_tab_messages", Res.string.tsess_tab_messages)
  map.put("tsess_tab_overview", Res.string.tsess_tab_overview)
  map.put("tsess_tab_results", Res.string.tsess_tab_results)
  // Likewise tsess_type is registered before the type keys although its data sits after theirs.
  map.put("tsess_type", Res.string.tsess_type)
  map.put("tsess_type_cross_training", Res.string.tsess_type_cross_training)
  map.put("tsess_type_erg", Res.string.tsess_type_erg)
  map.put("tsess_type_meeting", Res.string.tsess_type_meeting)
  map.put("tsess_type_other", Res.string.tsess_type_other)
  map.put("tsess_type_water", Res.string.tsess_type_water)
  map.put("tsess_type_weights", Res.string.tsess_type_weights)
  map.put("tsess_water_note", Res.string.tsess_water_note)
  // Water-live keys, whose items read the strings_waterlive files.
  map.put("water_link_active", Res.string.water_link_active)
  map.put("water_link_close", Res.string.water_link_close)
  map.put("water_link_copied", Res.string.water_link_copied)
  map.put("water_link_copy", Res.string.water_link_copy)
  map.put("water_link_copy_overlay", Res.string.water_link_copy_overlay)
  map.put("water_link_explain", Res.string.water_link_explain)
  map.put("water_link_failed", Res.string.water_link_failed)
  map.put("water_link_new", Res.string.water_link_new)
  // Last entry; a property added above needs a matching put here, or a lookup by key in the filled
  // map will not find it.
  map.put("water_link_once", Res.string.water_link_once)
}
