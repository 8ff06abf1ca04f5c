/*
 * Declares 100 lazily built StringResource accessors as extension properties on Res.string, and a
 * collector that registers each of them in a caller's map under its key. Each accessor pairs a
 * German item, picked by the "de" language qualifier, with an unqualified default item. Each item
 * names a .cvr file under the MD prefix plus the byte offset and size of that key's entry inside
 * it. The seatrace_ keys point into strings_seatrace, the sport_ keys into strings_common and the
 * sqtest_ keys into strings_sqtest, with one such file per locale folder. Offsets and sizes must
 * stay in step with those files, which order entries differently from the declarations here. The
 * file-level opt-in lets every declaration use the library's internal resource API without its own
 * annotation.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item below; the locale folder and file name are appended to it, so
 * changing it moves every lookup at once.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"
/**
 * The lazy delegate builds the StringResource on first read and returns that same instance
 * afterwards, synchronized by default so concurrent first reads still see one object. The id is
 * "string:" plus the key, and the key must equal both the property name and the key used in the
 * collector. The qualified item serves a German locale and the empty-qualifier set is the fallback
 * for all others. Worked numbers: the default entry is 56 bytes from offset 1889, so it ends
 * before 1945, and seatrace_margin_line's default entry begins at 1946.
 */
internal val Res.string.seatrace_manual_time: StringResource by lazy {
      StringResource("string:seatrace_manual_time", "seatrace_manual_time", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2017, 60),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1889, 56),
      ))
}

/**
 * Declared before seatrace_margin_line but stored after it: its default bytes 1999 to 2029 follow
 * margin_line's 1946 to 1997, so neighbouring declarations are not neighbouring entries.
 */
internal val Res.string.seatrace_margin: StringResource by lazy {
      StringResource("string:seatrace_margin", "seatrace_margin", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2127, 35),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1999, 31),
      ))
}

/**
 * The German entry is 48 bytes and the default 52, so German entries are not always the longer
 * ones; each locale's numbers have to come from its own file.
 */
internal val Res.string.seatrace_margin_line: StringResource by lazy {
      StringResource("string:seatrace_margin_line", "seatrace_margin_line", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2078, 48),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1946, 52),
      ))
}

/**
 * Both locales use 29 bytes, yet the offsets differ by 132 (2163 against 2031) because the earlier
 * German entries add up to more bytes.
 */
internal val Res.string.seatrace_name: StringResource by lazy {
      StringResource("string:seatrace_name", "seatrace_name", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2163, 29),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2031, 29),
      ))
}

/**
 * The default entry spans 2061 to 2100 and seatrace_next_swap starts at 2102, one byte past its
 * end, the same spacing the default entries around it follow.
 */
internal val Res.string.seatrace_new: StringResource by lazy {
      StringResource("string:seatrace_new", "seatrace_new", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2193, 40),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2061, 40),
      ))
}

/**
 * German 50 bytes against 38 by default; those 12 extra bytes raise the German-to-default offset
 * gap from 132 here to 144 at seatrace_no_crew.
 */
internal val Res.string.seatrace_next_swap: StringResource by lazy {
      StringResource("string:seatrace_next_swap", "seatrace_next_swap", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2234, 50),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2102, 38),
      ))
}

/**
 * German 48 bytes against 36, which adds another 12 to the gap: seatrace_no_rowers sits at 2334 in
 * German and 2178 by default, 156 apart.
 */
internal val Res.string.seatrace_no_crew: StringResource by lazy {
      StringResource("string:seatrace_no_crew", "seatrace_no_crew", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2285, 48),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2141, 36),
      ))
}

/**
 * At 118 German and 106 default bytes, resizing this text in either file shifts every later offset
 * in that file, starting with seatrace_no_swap.
 */
internal val Res.string.seatrace_no_rowers: StringResource by lazy {
      StringResource("string:seatrace_no_rowers", "seatrace_no_rowers", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2334, 118),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2178, 106),
      ))
}

/**
 * The default entry runs from 2285 to 2324, and seatrace_note follows at 2326.
 */
internal val Res.string.seatrace_no_swap: StringResource by lazy {
      StringResource("string:seatrace_no_swap", "seatrace_no_swap", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2453, 40),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2285, 40),
      ))
}

/**
 * Same 29-byte size in both locales, so the locale gap of 168 (2494 against 2326) is carried over
 * unchanged to seatrace_on_the_server.
 */
internal val Res.string.seatrace_note: StringResource by lazy {
      StringResource("string:seatrace_note", "seatrace_note", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2494, 29),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2326, 29),
      ))
}

/**
 * 50 bytes in both files; the German offset 2524 is still 168 ahead of the default 2356.
 */
internal val Res.string.seatrace_on_the_server: StringResource by lazy {
      StringResource("string:seatrace_on_the_server", "seatrace_on_the_server", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2524, 50),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2356, 50),
      ))
}

/**
 * German 54 bytes against 50 by default, which widens the gap to 172 at seatrace_per_2000 (2630
 * against 2458).
 */
internal val Res.string.seatrace_on_this_phone: StringResource by lazy {
      StringResource("string:seatrace_on_this_phone", "seatrace_on_this_phone", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2575, 54),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2407, 50),
      ))
}

/**
 * German 109 bytes against 89; these 20 extra bytes bring the gap to 192 at seatrace_pick_rower.
 */
internal val Res.string.seatrace_per_2000: StringResource by lazy {
      StringResource("string:seatrace_per_2000", "seatrace_per_2000", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2630, 109),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2458, 89),
      ))
}

/**
 * German 55 bytes against 51, so seatrace_piece sits 196 apart between locales (2796 against
 * 2600).
 */
internal val Res.string.seatrace_pick_rower: StringResource by lazy {
      StringResource("string:seatrace_pick_rower", "seatrace_pick_rower", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2740, 55),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2548, 51),
      ))
}

/**
 * 38 bytes in each file; the default entry ends before 2638 and seatrace_planned starts at 2639.
 */
internal val Res.string.seatrace_piece: StringResource by lazy {
      StringResource("string:seatrace_piece", "seatrace_piece", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2796, 38),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2600, 38),
      ))
}

/**
 * 56 bytes in both locales, ending before 2891 in German and 2695 by default.
 */
internal val Res.string.seatrace_planned: StringResource by lazy {
      StringResource("string:seatrace_planned", "seatrace_planned", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2835, 56),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2639, 56),
      ))
}

/**
 * German 95 bytes against 87; the default entry ends before 2783, right before seatrace_rate_cap
 * at 2784.
 */
internal val Res.string.seatrace_ranking_on_web: StringResource by lazy {
      StringResource("string:seatrace_ranking_on_web", "seatrace_ranking_on_web", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2892, 95),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2696, 87),
      ))
}

/**
 * Stored after seatrace_rate_more rather than first among the rate keys: the default entry at 2932
 * follows 2885 + 46 = 2931, and the German one at 3172 follows 3113 + 58 = 3171.
 */
internal val Res.string.seatrace_rate: StringResource by lazy {
      StringResource("string:seatrace_rate", "seatrace_rate", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3172, 41),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2932, 29),
      ))
}

/**
 * First of the rate keys in the file: the default entry at 2784 comes straight after
 * seatrace_ranking_on_web, which ends before 2783.
 */
internal val Res.string.seatrace_rate_cap: StringResource by lazy {
      StringResource("string:seatrace_rate_cap", "seatrace_rate_cap", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 2988, 69),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2784, 53),
      ))
}

/**
 * German 54 bytes against 46; the default entry ends before 2884 and seatrace_rate_more begins at
 * 2885.
 */
internal val Res.string.seatrace_rate_less: StringResource by lazy {
      StringResource("string:seatrace_rate_less", "seatrace_rate_less", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3058, 54),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2838, 46),
      ))
}

/**
 * German 58 bytes against 46; both locales place seatrace_rate directly after this entry.
 */
internal val Res.string.seatrace_rate_more: StringResource by lazy {
      StringResource("string:seatrace_rate_more", "seatrace_rate_more", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3113, 58),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2885, 46),
      ))
}

/**
 * Follows seatrace_rate in the file: 2932 + 29 = 2961 by default, so this entry starts at 2962,
 * and German 3172 + 41 = 3213 puts it at 3214.
 */
internal val Res.string.seatrace_raw_margin: StringResource by lazy {
      StringResource("string:seatrace_raw_margin", "seatrace_raw_margin", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3214, 75),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 2962, 71),
      ))
}

/**
 * Stored after seatrace_read_only_plain: default 3034 + 48 = 3082 puts it at 3083, German 3290 +
 * 48 = 3338 at 3339.
 */
internal val Res.string.seatrace_read_only: StringResource by lazy {
      StringResource("string:seatrace_read_only", "seatrace_read_only", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3339, 66),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3083, 62),
      ))
}

/**
 * Precedes seatrace_read_only in both files despite being declared after it; both locales use 48
 * bytes.
 */
internal val Res.string.seatrace_read_only_plain: StringResource by lazy {
      StringResource("string:seatrace_read_only_plain", "seatrace_read_only_plain", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3290, 48),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3034, 48),
      ))
}

/**
 * German 35 bytes against 31; the default entry ends before 3177 and seatrace_score_after_sync
 * starts at 3178.
 */
internal val Res.string.seatrace_result: StringResource by lazy {
      StringResource("string:seatrace_result", "seatrace_result", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3406, 35),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3146, 31),
      ))
}

/**
 * German 117 bytes against 97; the default entry ends before 3275, just before
 * seatrace_share_no_hits at 3276.
 */
internal val Res.string.seatrace_score_after_sync: StringResource by lazy {
      StringResource("string:seatrace_score_after_sync", "seatrace_score_after_sync", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3442, 117),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3178, 97),
      ))
}

/**
 * Stored after seatrace_shared_title rather than with the other share keys: default 4106 + 49 =
 * 4155 puts it at 4156, German 4438 + 49 = 4487 at 4488.
 */
internal val Res.string.seatrace_share: StringResource by lazy {
      StringResource("string:seatrace_share", "seatrace_share", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4488, 30),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4156, 30),
      ))
}

/**
 * First share entry in the file, starting one byte after seatrace_score_after_sync's default entry
 * ends.
 */
internal val Res.string.seatrace_share_no_hits: StringResource by lazy {
      StringResource("string:seatrace_share_no_hits", "seatrace_share_no_hits", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3560, 54),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3276, 50),
      ))
}

/**
 * 59 bytes in both locales; German offset 3615 against default 3327, 288 apart.
 */
internal val Res.string.seatrace_share_none: StringResource by lazy {
      StringResource("string:seatrace_share_none", "seatrace_share_none", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3615, 59),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3327, 59),
      ))
}

/**
 * German 110 bytes against 98, adding 12 to the locale gap from here on.
 */
internal val Res.string.seatrace_share_offline: StringResource by lazy {
      StringResource("string:seatrace_share_offline", "seatrace_share_offline", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3675, 110),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3387, 98),
      ))
}

/**
 * German 41 bytes against 37; seatrace_share_remove_text, not share_remove, comes next in the
 * file.
 */
internal val Res.string.seatrace_share_people: StringResource by lazy {
      StringResource("string:seatrace_share_people", "seatrace_share_people", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3786, 41),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3486, 37),
      ))
}

/**
 * Stored after seatrace_share_remove_text: default 3524 + 86 = 3610 puts it at 3611, German 3828 +
 * 94 = 3922 at 3923.
 */
internal val Res.string.seatrace_share_remove: StringResource by lazy {
      StringResource("string:seatrace_share_remove", "seatrace_share_remove", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3923, 41),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3611, 37),
      ))
}

/**
 * German 94 bytes against 86, placed before seatrace_share_remove in both files.
 */
internal val Res.string.seatrace_share_remove_text: StringResource by lazy {
      StringResource("string:seatrace_share_remove_text", "seatrace_share_remove_text", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3828, 94),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3524, 86),
      ))
}

/**
 * German 53 bytes against 49; seatrace_share_sentence_no_club follows in the file at 3699 by
 * default.
 */
internal val Res.string.seatrace_share_search: StringResource by lazy {
      StringResource("string:seatrace_share_search", "seatrace_share_search", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 3965, 53),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3649, 49),
      ))
}

/**
 * Stored after seatrace_share_sentence_no_club: 3699 + 131 = 3830 by default puts it at 3831, and
 * German 4019 + 131 = 4150 at 4151.
 */
internal val Res.string.seatrace_share_sentence: StringResource by lazy {
      StringResource("string:seatrace_share_sentence", "seatrace_share_sentence", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4151, 131),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3831, 131),
      ))
}

/**
 * 131 bytes in both locales, the same size as seatrace_share_sentence, and placed before it in the
 * file.
 */
internal val Res.string.seatrace_share_sentence_no_club: StringResource by lazy {
      StringResource("string:seatrace_share_sentence_no_club", "seatrace_share_sentence_no_club", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4019, 131),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3699, 131),
      ))
}

/**
 * German 84 bytes against 68; the default entry ends before 4031 and seatrace_shared_empty begins
 * at 4032.
 */
internal val Res.string.seatrace_share_squad: StringResource by lazy {
      StringResource("string:seatrace_share_squad", "seatrace_share_squad", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4283, 84),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 3963, 68),
      ))
}

/**
 * The German entry is 69 bytes and the default 73, so the locale gap shrinks by 4 here.
 */
internal val Res.string.seatrace_shared_empty: StringResource by lazy {
      StringResource("string:seatrace_shared_empty", "seatrace_shared_empty", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4368, 69),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4032, 73),
      ))
}

/**
 * 49 bytes in both files; seatrace_share is the next entry after this one in either locale.
 */
internal val Res.string.seatrace_shared_title: StringResource by lazy {
      StringResource("string:seatrace_shared_title", "seatrace_shared_title", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4438, 49),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4106, 49),
      ))
}

/**
 * German 38 bytes against 34; default range 4187 to 4220.
 */
internal val Res.string.seatrace_side_port: StringResource by lazy {
      StringResource("string:seatrace_side_port", "seatrace_side_port", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4519, 38),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4187, 34),
      ))
}

/**
 * German 47 bytes against 43; the default entry ends before 4265 and seatrace_start_boat starts at
 * 4266.
 */
internal val Res.string.seatrace_side_starboard: StringResource by lazy {
      StringResource("string:seatrace_side_starboard", "seatrace_side_starboard", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4558, 47),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4222, 43),
      ))
}

/**
 * 43 bytes in both locales; German 4606 and default 4266 are 340 apart.
 */
internal val Res.string.seatrace_start_boat: StringResource by lazy {
      StringResource("string:seatrace_start_boat", "seatrace_start_boat", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4606, 43),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4266, 43),
      ))
}

/**
 * 36 bytes in each file; the default entry ends before 4346.
 */
internal val Res.string.seatrace_start_clock: StringResource by lazy {
      StringResource("string:seatrace_start_clock", "seatrace_start_clock", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4650, 36),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4310, 36),
      ))
}

/**
 * German 53 bytes against 45, widening the locale gap by 8 for seatrace_start_flying.
 */
internal val Res.string.seatrace_start_common: StringResource by lazy {
      StringResource("string:seatrace_start_common", "seatrace_start_common", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4687, 53),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4347, 45),
      ))
}

/**
 * German 53 bytes against 45 again, so seatrace_start_staggered sits 356 apart between locales
 * (4795 against 4439).
 */
internal val Res.string.seatrace_start_flying: StringResource by lazy {
      StringResource("string:seatrace_start_flying", "seatrace_start_flying", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4741, 53),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4393, 45),
      ))
}

/**
 * German 56 bytes against 52; the default entry ends before 4491.
 */
internal val Res.string.seatrace_start_staggered: StringResource by lazy {
      StringResource("string:seatrace_start_staggered", "seatrace_start_staggered", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4795, 56),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4439, 52),
      ))
}

/**
 * 43 bytes in both; the default entry ends before 4535, just before seatrace_swap_back at 4536.
 */
internal val Res.string.seatrace_stop_clock: StringResource by lazy {
      StringResource("string:seatrace_stop_clock", "seatrace_stop_clock", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4852, 43),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4492, 43),
      ))
}

/**
 * Stored after seatrace_swapped_back, not first among the swap keys: default 4724 + 65 = 4789 puts
 * it at 4790, German 5092 + 73 = 5165 at 5166.
 */
internal val Res.string.seatrace_swap: StringResource by lazy {
      StringResource("string:seatrace_swap", "seatrace_swap", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5166, 29),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4790, 29),
      ))
}

/**
 * First swap entry in the file, following seatrace_stop_clock; German 46 bytes against 38.
 */
internal val Res.string.seatrace_swap_back: StringResource by lazy {
      StringResource("string:seatrace_swap_back", "seatrace_swap_back", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4896, 46),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4536, 38),
      ))
}

/**
 * The German entry is 62 bytes and the default 66, one of the cases where German is shorter.
 */
internal val Res.string.seatrace_swap_line: StringResource by lazy {
      StringResource("string:seatrace_swap_line", "seatrace_swap_line", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 4943, 62),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4575, 66),
      ))
}

/**
 * German 40 bytes against 36; default range 4642 to 4677.
 */
internal val Res.string.seatrace_swap_pick_a: StringResource by lazy {
      StringResource("string:seatrace_swap_pick_a", "seatrace_swap_pick_a", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5006, 40),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4642, 36),
      ))
}

/**
 * 44 bytes in both locales; default entry ends before 4723.
 */
internal val Res.string.seatrace_swap_pick_b: StringResource by lazy {
      StringResource("string:seatrace_swap_pick_b", "seatrace_swap_pick_b", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5047, 44),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4679, 44),
      ))
}

/**
 * German 73 bytes against 65; seatrace_swap is stored directly after it in both files.
 */
internal val Res.string.seatrace_swapped_back: StringResource by lazy {
      StringResource("string:seatrace_swapped_back", "seatrace_swapped_back", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5092, 73),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4724, 65),
      ))
}

/**
 * Follows seatrace_swap: 4790 + 29 = 4819 by default puts it at 4820, German 5166 + 29 = 5195 at
 * 5196.
 */
internal val Res.string.seatrace_sync: StringResource by lazy {
      StringResource("string:seatrace_sync", "seatrace_sync", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5196, 33),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4820, 29),
      ))
}

/**
 * German 105 bytes against 85; default range 4850 to 4934.
 */
internal val Res.string.seatrace_timing_read_only: StringResource by lazy {
      StringResource("string:seatrace_timing_read_only", "seatrace_timing_read_only", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5230, 105),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4850, 85),
      ))
}

/**
 * 38 bytes in both files; German 5336 and default 4936 are 400 apart.
 */
internal val Res.string.seatrace_title: StringResource by lazy {
      StringResource("string:seatrace_title", "seatrace_title", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5336, 38),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4936, 38),
      ))
}

/**
 * German 48 bytes against 44; the default entry ends before 5019.
 */
internal val Res.string.seatrace_type_timing: StringResource by lazy {
      StringResource("string:seatrace_type_timing", "seatrace_type_timing", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5375, 48),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 4975, 44),
      ))
}

/**
 * 44 bytes in both locales; seatrace_unsynced follows at 5065 by default.
 */
internal val Res.string.seatrace_undo_finish: StringResource by lazy {
      StringResource("string:seatrace_undo_finish", "seatrace_undo_finish", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5424, 44),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5020, 44),
      ))
}

/**
 * German 57 bytes against 49; default range 5065 to 5113.
 */
internal val Res.string.seatrace_unsynced: StringResource by lazy {
      StringResource("string:seatrace_unsynced", "seatrace_unsynced", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5469, 57),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5065, 49),
      ))
}

/**
 * 63 bytes in each file; the default entry ends before 5178.
 */
internal val Res.string.seatrace_values: StringResource by lazy {
      StringResource("string:seatrace_values", "seatrace_values", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5527, 63),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5115, 63),
      ))
}

/**
 * 38 bytes in both files; seatrace_verdict_close begins 39 bytes later in each.
 */
internal val Res.string.seatrace_verdict_clear: StringResource by lazy {
      StringResource("string:seatrace_verdict_clear", "seatrace_verdict_clear", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5591, 38),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5179, 38),
      ))
}

/**
 * Same 38-byte size as seatrace_verdict_clear; default offset 5218.
 */
internal val Res.string.seatrace_verdict_close: StringResource by lazy {
      StringResource("string:seatrace_verdict_close", "seatrace_verdict_close", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5630, 38),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5218, 38),
      ))
}

/**
 * Last seatrace entry declared: the default entry ends before 5306 and the German one before 5722.
 */
internal val Res.string.seatrace_verdict_none: StringResource by lazy {
      StringResource("string:seatrace_verdict_none", "seatrace_verdict_none", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 5669, 53),
      ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 5257, 49),
      ))
}

/**
 * First key read from strings_common; offsets here count within that file, so 1912 is unrelated to
 * the seatrace numbers.
 */
internal val Res.string.sport_cycling: StringResource by lazy {
      StringResource("string:sport_cycling", "sport_cycling", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2064, 33),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1912, 33),
      ))
}

/**
 * 26 bytes in both locales; default entry ends before 1972.
 */
internal val Res.string.sport_hiit: StringResource by lazy {
      StringResource("string:sport_hiit", "sport_hiit", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2098, 26),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1946, 26),
      ))
}

/**
 * German 32 bytes against 28; default range 1973 to 2000.
 */
internal val Res.string.sport_hiking: StringResource by lazy {
      StringResource("string:sport_hiking", "sport_hiking", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2125, 32),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1973, 28),
      ))
}

/**
 * 40 bytes in both files; German 2158 and default 2002 are 156 apart.
 */
internal val Res.string.sport_meditation: StringResource by lazy {
      StringResource("string:sport_meditation", "sport_meditation", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2158, 40),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2002, 40),
      ))
}

/**
 * German 38 bytes against 34; the default entry ends before 2077.
 */
internal val Res.string.sport_mobility: StringResource by lazy {
      StringResource("string:sport_mobility", "sport_mobility", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2199, 38),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2043, 34),
      ))
}

/**
 * German 31 bytes against 27; default range 2078 to 2104.
 */
internal val Res.string.sport_other: StringResource by lazy {
      StringResource("string:sport_other", "sport_other", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2238, 31),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2078, 27),
      ))
}

/**
 * 33 bytes in each; sport_rowing_indoor, not sport_rowing, comes next in the file.
 */
internal val Res.string.sport_pilates: StringResource by lazy {
      StringResource("string:sport_pilates", "sport_pilates", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2270, 33),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2106, 33),
      ))
}

/**
 * Stored after sport_rowing_indoor: default 2140 + 47 = 2187 puts it at 2188, German 2304 + 39 =
 * 2343 at 2344.
 */
internal val Res.string.sport_rowing: StringResource by lazy {
      StringResource("string:sport_rowing", "sport_rowing", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2344, 28),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2188, 28),
      ))
}

/**
 * The German entry is 39 bytes and the default 47, so the locale gap narrows by 8 here.
 */
internal val Res.string.sport_rowing_indoor: StringResource by lazy {
      StringResource("string:sport_rowing_indoor", "sport_rowing_indoor", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2304, 39),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2140, 47),
      ))
}

/**
 * German 29 bytes against 33, shorter again by 4.
 */
internal val Res.string.sport_running: StringResource by lazy {
      StringResource("string:sport_running", "sport_running", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2373, 29),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2217, 33),
      ))
}

/**
 * German 42 bytes against 34; default range 2251 to 2284.
 */
internal val Res.string.sport_strength: StringResource by lazy {
      StringResource("string:sport_strength", "sport_strength", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2403, 42),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2251, 34),
      ))
}

/**
 * 34 bytes in both locales; default entry ends before 2320.
 */
internal val Res.string.sport_swimming: StringResource by lazy {
      StringResource("string:sport_swimming", "sport_swimming", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2446, 34),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2286, 34),
      ))
}

/**
 * 47 bytes in each file; default entry ends before 2368.
 */
internal val Res.string.sport_trail_running: StringResource by lazy {
      StringResource("string:sport_trail_running", "sport_trail_running", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2481, 47),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2321, 47),
      ))
}

/**
 * 35 bytes in both; German 2529 and default 2369 are 160 apart.
 */
internal val Res.string.sport_triathlon: StringResource by lazy {
      StringResource("string:sport_triathlon", "sport_triathlon", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2529, 35),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2369, 35),
      ))
}

/**
 * The German entry is 39 bytes and the default 47; default range 2405 to 2451.
 */
internal val Res.string.sport_ultra_running: StringResource by lazy {
      StringResource("string:sport_ultra_running", "sport_ultra_running", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2565, 39),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2405, 47),
      ))
}

/**
 * German 29 bytes against 33; default entry ends before 2486.
 */
internal val Res.string.sport_walking: StringResource by lazy {
      StringResource("string:sport_walking", "sport_walking", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2605, 29),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2453, 33),
      ))
}

/**
 * Last strings_common key here: 26 bytes in each locale, ending before 2513 by default and 2661 in
 * German.
 */
internal val Res.string.sport_yoga: StringResource by lazy {
      StringResource("string:sport_yoga", "sport_yoga", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2635, 26),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2487, 26),
      ))
}

/**
 * First key read from strings_sqtest; both locales start this entry at offset 10, so the locale
 * gap begins at zero in this file.
 */
internal val Res.string.sqtest_all_athletes: StringResource by lazy {
      StringResource("string:sqtest_all_athletes", "sqtest_all_athletes", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 10, 55),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 10, 47),
      ))
}

/**
 * 35 bytes in each; the gap is now 8 because the German entry above is 55 bytes against 47.
 */
internal val Res.string.sqtest_athletes: StringResource by lazy {
      StringResource("string:sqtest_athletes", "sqtest_athletes", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 66, 35),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 58, 35),
      ))
}

/**
 * German 97 bytes against 93; default range 94 to 186.
 */
internal val Res.string.sqtest_blank_hint: StringResource by lazy {
      StringResource("string:sqtest_blank_hint", "sqtest_blank_hint", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 102, 97),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 94, 93),
      ))
}

/**
 * 34 bytes in both locales; sqtest_distance_m follows at 223 by default.
 */
internal val Res.string.sqtest_discard: StringResource by lazy {
      StringResource("string:sqtest_discard", "sqtest_discard", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 200, 34),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 188, 34),
      ))
}

/**
 * Stored after sqtest_distance_m: default 223 + 33 = 256 puts it at 257, German 235 + 33 = 268 at
 * 269.
 */
internal val Res.string.sqtest_distance: StringResource by lazy {
      StringResource("string:sqtest_distance", "sqtest_distance", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 269, 35),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 257, 35),
      ))
}

/**
 * Declared after sqtest_distance but placed before it in both files.
 */
internal val Res.string.sqtest_distance_m: StringResource by lazy {
      StringResource("string:sqtest_distance_m", "sqtest_distance_m", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 235, 33),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 223, 33),
      ))
}

/**
 * The German entry is 47 bytes and the default 51, so the gap shrinks from 12 to 8.
 */
internal val Res.string.sqtest_err_distance: StringResource by lazy {
      StringResource("string:sqtest_err_distance", "sqtest_err_distance", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 305, 47),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 293, 51),
      ))
}

/**
 * 57 bytes in both; default range 345 to 401.
 */
internal val Res.string.sqtest_err_heart_rate: StringResource by lazy {
      StringResource("string:sqtest_err_heart_rate", "sqtest_err_heart_rate", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 353, 57),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 345, 57),
      ))
}

/**
 * German 54 bytes against 42; this widens the gap from 8 to 20 at sqtest_err_time.
 */
internal val Res.string.sqtest_err_spm: StringResource by lazy {
      StringResource("string:sqtest_err_spm", "sqtest_err_spm", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 411, 54),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 403, 42),
      ))
}

/**
 * German 39 bytes against 43; default entry ends before 489.
 */
internal val Res.string.sqtest_err_time: StringResource by lazy {
      StringResource("string:sqtest_err_time", "sqtest_err_time", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 466, 39),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 446, 43),
      ))
}

/**
 * German 59 bytes against 55; default range 490 to 544.
 */
internal val Res.string.sqtest_err_unauthorized: StringResource by lazy {
      StringResource("string:sqtest_err_unauthorized", "sqtest_err_unauthorized", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 506, 59),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 490, 55),
      ))
}

/**
 * German 45 bytes against 49; default entry ends before 595.
 */
internal val Res.string.sqtest_err_weight: StringResource by lazy {
      StringResource("string:sqtest_err_weight", "sqtest_err_weight", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 566, 45),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 546, 49),
      ))
}

/**
 * German 95 bytes against 79; the gap reaches 32 at sqtest_hr (708 against 676).
 */
internal val Res.string.sqtest_fix_rows: StringResource by lazy {
      StringResource("string:sqtest_fix_rows", "sqtest_fix_rows", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 612, 95),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 596, 79),
      ))
}

/**
 * 25 bytes in each file, the smallest size declared here.
 */
internal val Res.string.sqtest_hr: StringResource by lazy {
      StringResource("string:sqtest_hr", "sqtest_hr", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 708, 25),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 676, 25),
      ))
}

/**
 * 29 bytes in each; default entry ends before 731.
 */
internal val Res.string.sqtest_metres: StringResource by lazy {
      StringResource("string:sqtest_metres", "sqtest_metres", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 734, 29),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 702, 29),
      ))
}

/**
 * German 150 bytes against 118, the largest locale difference among these keys, raising the gap to
 * 64.
 */
internal val Res.string.sqtest_no_athletes: StringResource by lazy {
      StringResource("string:sqtest_no_athletes", "sqtest_no_athletes", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 764, 150),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 732, 118),
      ))
}

/**
 * 42 bytes in both; sqtest_rate_cap_hint, not sqtest_rate_cap, follows in the file.
 */
internal val Res.string.sqtest_one_athlete: StringResource by lazy {
      StringResource("string:sqtest_one_athlete", "sqtest_one_athlete", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 915, 42),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 851, 42),
      ))
}

/**
 * Stored after sqtest_rate_cap_hint: default 894 + 140 = 1034 puts it at 1035, German 958 + 180 =
 * 1138 at 1139.
 */
internal val Res.string.sqtest_rate_cap: StringResource by lazy {
      StringResource("string:sqtest_rate_cap", "sqtest_rate_cap", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1139, 51),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1035, 43),
      ))
}

/**
 * At 180 German bytes this is the largest size declared here; the default entry is 140.
 */
internal val Res.string.sqtest_rate_cap_hint: StringResource by lazy {
      StringResource("string:sqtest_rate_cap_hint", "sqtest_rate_cap_hint", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 958, 180),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 894, 140),
      ))
}

/**
 * Last key declared: the default entry ends before 1128 and the German one before 1240.
 */
internal val Res.string.sqtest_record_for: StringResource by lazy {
      StringResource("string:sqtest_record_for", "sqtest_record_for", setOf(
               ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1191, 49),
      ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1079, 49),
      ))
}

/**
 * Fills the caller's map so code holding only a key string can reach its StringResource. Keys are
 * literal copies of the property names and must match the key argument inside each StringResource,
 * or lookups by key miss. put replaces any entry already under the same key and nothing is cleared
 * first. Unlike the file-level opt-in, this marker makes every caller opt in as well.
 */
@InternalResourceApi
internal fun _collectCommonMainString8Resources(map: MutableMap<String, StringResource>) {
  // Reading each property forces its lazy initializer, so one call to the collector builds all 100
  // StringResource objects.
  map.put("seatrace_manual_time", Res.string.seatrace_manual_time)
  map.put("seatrace_margin", Res.string.seatrace_margin)
  map.put("seatrace_margin_line", Res.string.seatrace_margin_line)
  map.put("seatrace_name", Res.string.seatrace_name)
  map.put("seatrace_new", Res.string.seatrace_new)
  map.put("seatrace_next_swap", Res.string.seatrace_next_swap)
  map.put("seatrace_no_crew", Res.string.seatrace_no_crew)
  map.put("seatrace_no_rowers", Res.string.seatrace_no_rowers)
  map.put("seatrace_no_swap", Res.string.seatrace_no_swap)
  map.put("seatrace_note", Res.string.seatrace_note)
  map.put("seatrace_on_the_server", Res.string.seatrace_on_the_server)
  map.put("seatrace_on_this_phone", Res.string.seatrace_on_this_phone)
  map.put("seatrace_per_2000", Res.string.seatrace_per_2000)
  map.put("seatrace_pick_rower", Res.string.seatrace_pick_rower)
  map.put("seatrace_piece", Res.string.seatrace_piece)
  map.put("seatrace_planned", Res.string.seatrace_planned)
  map.put("seatrace_ranking_on_web", Res.string.seatrace_ranking_on_web)
  map.put("seatrace_rate", Res.string.seatrace_rate)
  map.put("seatrace_rate_cap", Res.string.seatrace_rate_cap)
  map.put("seatrace_rate_less", Res.string.seatrace_rate_less)
  map.put("seatrace_rate_more", Res.string.seatrace_rate_more)
  map.put("seatrace_raw_margin", Res.string.seatrace_raw_margin)
  map.put("seatrace_read_only", Res.string.seatrace_read_only)
  map.put("seatrace_read_only_plain", Res.string.seatrace_read_only_plain)
  map.put("seatrace_result", Res.string.seatrace_result)
  map.put("seatrace_score_after_sync", Res.string.seatrace_score_after_sync)
  // Registration follows declaration order, not file order; in a map only the key counts, so the
  // order of these calls does not matter.
  map.put("seatrace_share", Res.string.seatrace_share)
  map.put("seatrace_share_no_hits", Res.string.seatrace_share_no_hits)
  map.put("seatrace_share_none", Res.string.seatrace_share_none)
  map.put("seatrace_share_offline", Res.string.seatrace_share_offline)
  map.put("seatrace_share_people", Res.string.seatrace_share_people)
  map.put("seatrace_share_remove", Res.string.seatrace_share_remove)
  map.put("seatrace_share_remove_text", Res.string.seatrace_share_remove_text)
  map.put("seatrace_share_search", Res.string.seatrace_share_search)
  map.put("seatrace_share_sentence", Res.string.seatrace_share_sentence)
  map.put("seatrace_share_sentence_no_club", Res.string.seatrace_share_sentence_no_club)
  map.put("seatrace_share_squad", Res.string.seatrace_share_squad)
  map.put("seatrace_shared_empty", Res.string.seatrace_shared_empty)
  map.put("seatrace_shared_title", Res.string.seatrace_shared_title)
  map.put("seatrace_side_port", Res.string.seatrace_side_port)
  map.put("seatrace_side_starboard", Res.string.seatrace_side_starboard)
  map.put("seatrace_start_boat", Res.string.seatrace_start_boat)
  map.put("seatrace_start_clock", Res.string.seatrace_start_clock)
  map.put("seatrace_start_common", Res.string.seatrace_start_common)
  map.put("seatrace_start_flying", Res.string.seatrace_start_flying)
  map.put("seatrace_start_staggered", Res.string.seatrace_start_staggered)
  map.put("seatrace_stop_clock", Res.string.seatrace_stop_clock)
  map.put("seatrace_swap", Res.string.seatrace_swap)
  map.put("seatrace_swap_back", Res.string.seatrace_swap_back)
  map.put("seatrace_swap_line", Res.string.seatrace_swap_line)
  map.put("seatrace_swap_pick_a", Res.string.seatrace_swap_pick_a)
  map.put("seatrace_swap_pick_b", Res.string.seatrace_swap_pick_b)
  map.put("seatrace_swapped_back", Res.string.seatrace_swapped_back)
  map.put("seatrace_sync", Res.string.seatrace_sync)
  map.put("seatrace_timing_read_only", Res.string.seatrace_timing_read_only)
  map.put("seatrace_title", Res.string.seatrace_title)
  map.put("seatrace_type_timing", Res.string.seatrace_type_timing)
  map.put("seatrace_undo_finish", Res.string.seatrace_undo_finish)
  map.put("seatrace_unsynced", Res.string.seatrace_unsynced)
  map.put("seatrace_values", Res.string.seatrace_values)
  map.put("seatrace_verdict_clear", Res.string.seatrace_verdict_clear)
  map.put("seatrace_verdict_close", Res.string.seatrace_verdict_close)
  map.put("seatrace_verdict_none", Res.string.seatrace_verdict_none)
  // The sport keys resolve from strings_common rather than strings_seatrace, though they share the
  // same map.
  map.put("sport_cycling", Res.string.sport_cycling)
  map.put("sport_hiit", Res.string.sport_hiit)
  map.put("sport_hiking", Res.string.sport_hiking)
  map.put("sport_meditation", Res.string.sport_meditation)
  map.put("sport_mobility", Res.string.sport_mobility)
  map.put("sport_other", Res.string.sport_other)
  map.put("sport_pilates", Res.string.sport_pilates)
  map.put("sport_rowing", Res.string.sport_rowing)
  map.put("sport_rowing_indoor", Res.string.sport_rowing_indoor)
  map.put("sport_running", Res.string.sport_running)
  map.put("sport_strength", Res.string.sport_strength)
  map.put("sport_swimming", Res.string.sport_swimming)
  map.put("sport_trail_running", Res.string.sport_trail_running)
  map.put("sport_triathlon", Res.string.sport_triathlon)
  map.put("sport_ultra_running", Res.string.sport_ultra_running)
  map.put("sport_walking", Res.string.sport_walking)
  map.put("sport_yoga", Res.string.sport_yoga)
  // The sqtest keys resolve from strings_sqtest; the map gives no sign of which file a key comes
  // from.
  map.put("sqtest_all_athletes", Res.string.sqtest_all_athletes)
  map.put("sqtest_athletes", Res.string.sqtest_athletes)
  map.put("sqtest_blank_hint", Res.string.sqtest_blank_hint)
  map.put("sqtest_discard", Res.string.sqtest_discard)
  map.put("sqtest_distance", Res.string.sqtest_distance)
  map.put("sqtest_distance_m", Res.string.sqtest_distance_m)
  map.put("sqtest_err_distance", Res.string.sqtest_err_distance)
  map.put("sqtest_err_heart_rate", Res.string.sqtest_err_heart_rate)
  map.put("sqtest_err_spm", Res.string.sqtest_err_spm)
  map.put("sqtest_err_time", Res.string.sqtest_err_time)
  map.put("sqtest_err_unauthorized", Res.string.sqtest_err_unauthorized)
  map.put("sqtest_err_weight", Res.string.sqtest_err_weight)
  map.put("sqtest_fix_rows", Res.string.sqtest_fix_rows)
  map.put("sqtest_hr", Res.string.sqtest_hr)
  map.put("sqtest_metres", Res.string.sqtest_metres)
  map.put("sqtest_no_athletes", Res.string.sqtest_no_athletes)
  map.put("sqtest_one_athlete", Res.string.sqtest_one_athlete)
  map.put("sqtest_rate_cap", Res.string.sqtest_rate_cap)
  map.put("sqtest_rate_cap_hint", Res.string.sqtest_rate_cap_hint)
  // Final entry; the map now holds all 100 keys declared above, 63 seatrace, 17 sport and 20
  // sqtest.
  map.put("sqtest_record_for", Res.string.sqtest_record_for)
}
