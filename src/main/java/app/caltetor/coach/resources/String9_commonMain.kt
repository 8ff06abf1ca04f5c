/*
 * Declares lazily built string resource handles for one hundred keys taken from five string tables
 * (sqtest, squad, strengthlive, subtypes and timing), plus one function that registers all of them
 * by key. Each handle is an extension property on Res.string whose StringResource holds two
 * ResourceItem entries: one tagged with the German language qualifier and pointing into a
 * values-de file, and one with no qualifiers pointing into the matching values file. Each entry
 * gives a byte offset and a byte length in its file. When a string is requested, the library picks
 * the entry whose qualifiers match the current language and falls back to the unqualified one. It
 * then reads that byte span. The file-level opt-in lets this code use declarations marked
 * InternalResourceApi, and MD is the only value the properties share.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every path below: each full path is MD, then values-de/ or values/, then the
 * table's file name. The library opens the file named by the full path, so a prefix that does not
 * match where the files are packaged leaves every resource declared here unreadable.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"
/**
 * Built on first read by the lazy delegate and cached afterwards; the default lazy mode
 * synchronizes that first build, so concurrent readers get one instance. The id is "string:" plus
 * the key, and the key must equal the property name and the map key used in the collector below.
 * The German entry covers bytes 1241 to 1430 of its file (offset 1241, length 190), and the
 * fallback covers bytes 1129 to 1278.
 */
internal val Res.string.sqtest_refused: StringResource by lazy {
      // The set holds one entry qualified with LanguageQualifier("de") and one with an empty
      // qualifier set. During resolution the qualified entry wins only when the environment's
      // language matches it. Any other language, or a German environment without a match, reads
      // the unqualified values entry instead.
      StringResource("string:sqtest_refused", "sqtest_refused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1241, 190),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1129, 150),
      ))
    }

/**
 * Ranges in one file sit back to back with one byte between them. The German sqtest_refused range
 * gives 1241 + 190 = 1431, and this entry starts at 1432. In the values file, 1129 + 150 = 1279,
 * and this entry starts at 1280. Changing the length of one stored string therefore changes the
 * offset of every range after it in that file.
 */
internal val Res.string.sqtest_results: StringResource by lazy {
      StringResource("string:sqtest_results", "sqtest_results", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1432, 38),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1280, 34),
      ))
    }

/**
 * Here the German text is 47 bytes against 35 in the fallback, so the two files drift apart. The
 * next starts are 1471 + 47 + 1 = 1519 in values-de and 1315 + 35 + 1 = 1351 in values, which are
 * exactly where sqtest_saving begins.
 */
internal val Res.string.sqtest_save: StringResource by lazy {
      StringResource("string:sqtest_save", "sqtest_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1471, 47),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1315, 35),
      ))
    }

internal val Res.string.sqtest_saving: StringResource by lazy {
      StringResource("string:sqtest_saving", "sqtest_saving", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1519, 49),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1351, 33),
      ))
    }

/**
 * Both languages store 54 bytes for this key, yet the offsets differ (1569 against 1385). An
 * offset reflects the lengths of everything stored before it in its own file, not the length of
 * this entry.
 */
internal val Res.string.sqtest_split_watts: StringResource by lazy {
      StringResource("string:sqtest_split_watts", "sqtest_split_watts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1569, 54),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1385, 54),
      ))
    }

/**
 * Here the German range is shorter than the fallback, 22 bytes against 26, which narrows the gap
 * between the files. The next starts, 1624 + 22 + 1 = 1647 and 1440 + 26 + 1 = 1467, are where
 * sqtest_squad begins.
 */
internal val Res.string.sqtest_spm: StringResource by lazy {
      StringResource("string:sqtest_spm", "sqtest_spm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1624, 22),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1440, 26),
      ))
    }

internal val Res.string.sqtest_squad: StringResource by lazy {
      StringResource("string:sqtest_squad", "sqtest_squad", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1647, 64),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1467, 48),
      ))
    }

/**
 * sqtest_test and sqtest_time each take 27 bytes in both files, so their starts keep the same
 * distance of 196 between the files (1712 − 1516 and 1740 − 1544).
 */
internal val Res.string.sqtest_test: StringResource by lazy {
      StringResource("string:sqtest_test", "sqtest_test", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1712, 27),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1516, 27),
      ))
    }

internal val Res.string.sqtest_time: StringResource by lazy {
      StringResource("string:sqtest_time", "sqtest_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1740, 27),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1544, 27),
      ))
    }

internal val Res.string.sqtest_title: StringResource by lazy {
      StringResource("string:sqtest_title", "sqtest_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1768, 60),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1572, 40),
      ))
    }

/**
 * Last sqtest key declared here. Its fallback range ends at 1613 + 25 − 1 = 1637. The squad keys
 * that follow point into a different pair of files, whose ranges begin again at low offsets.
 */
internal val Res.string.sqtest_weight: StringResource by lazy {
      StringResource("string:sqtest_weight", "sqtest_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_sqtest.commonMain.cvr", 1829, 25),
    ResourceItem(setOf(), "${MD}values/strings_sqtest.commonMain.cvr", 1613, 25),
      ))
    }

/**
 * Both entries use offset 10 and length 34, so the first squad range lines up exactly in the two
 * files. The entries still differ in qualifier set and path, so the set keeps both of them.
 */
internal val Res.string.squad_athletes: StringResource by lazy {
      StringResource("string:squad_athletes", "squad_athletes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 10, 34),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 10, 34),
      ))
    }

/**
 * squad_cta is declared before squad_cta_pick but is stored after it in both files. In values,
 * squad_cta_pick ends at 45 + 58 − 1 = 102, and this range starts at 104. Offsets follow file
 * order, not declaration order, so recomputing them after a text change means walking the file
 * rather than this list.
 */
internal val Res.string.squad_cta: StringResource by lazy {
      StringResource("string:squad_cta", "squad_cta", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 108, 49),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 104, 49),
      ))
    }

/**
 * The German text is four bytes longer here (62 against 58). That pushes the squad offsets stored
 * after it four bytes further into values-de: squad_cta starts at 108 against 104, and squad_done
 * at 158 against 154.
 */
internal val Res.string.squad_cta_pick: StringResource by lazy {
      StringResource("string:squad_cta_pick", "squad_cta_pick", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 45, 62),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 45, 58),
      ))
    }

internal val Res.string.squad_done: StringResource by lazy {
      StringResource("string:squad_done", "squad_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 158, 26),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 154, 26),
      ))
    }

/**
 * squad_group is stored after both squad_group_time_hint and squad_group_time. It begins right
 * after squad_group_time ends: 339 + 76 + 1 = 416 in values-de and 339 + 64 + 1 = 404 in values.
 */
internal val Res.string.squad_group: StringResource by lazy {
      StringResource("string:squad_group", "squad_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 416, 27),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 404, 27),
      ))
    }

/**
 * This range starts at 339 in both files. squad_group_time_hint, stored just before it, is four
 * bytes shorter in German (153 against 157), and that cancels the earlier four-byte lead: 185 +
 * 153 + 1 and 181 + 157 + 1 both give 339.
 */
internal val Res.string.squad_group_time: StringResource by lazy {
      StringResource("string:squad_group_time", "squad_group_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 339, 76),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 339, 64),
      ))
    }

internal val Res.string.squad_group_time_hint: StringResource by lazy {
      StringResource("string:squad_group_time_hint", "squad_group_time_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 185, 153),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 181, 157),
      ))
    }

internal val Res.string.squad_result_assigned: StringResource by lazy {
      StringResource("string:squad_result_assigned", "squad_result_assigned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 444, 61),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 432, 65),
      ))
    }

/**
 * The longest squad text in both languages, 123 German bytes against 111. The gap between the
 * files was 8 bytes at this entry (506 against 498). Adding the difference of 12 gives 20, so
 * squad_result_skipped starts at 630 in values-de and 610 in values.
 */
internal val Res.string.squad_result_not_in_session: StringResource by lazy {
      StringResource("string:squad_result_not_in_session", "squad_result_not_in_session", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 506, 123),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 498, 111),
      ))
    }

internal val Res.string.squad_result_skipped: StringResource by lazy {
      StringResource("string:squad_result_skipped", "squad_result_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 630, 48),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 610, 40),
      ))
    }

internal val Res.string.squad_select_all: StringResource by lazy {
      StringResource("string:squad_select_all", "squad_select_all", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 679, 44),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 651, 40),
      ))
    }

internal val Res.string.squad_skip_already_assigned: StringResource by lazy {
      StringResource("string:squad_skip_already_assigned", "squad_skip_already_assigned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 724, 71),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 692, 67),
      ))
    }

internal val Res.string.squad_skip_error: StringResource by lazy {
      StringResource("string:squad_skip_error", "squad_skip_error", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 796, 52),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 760, 48),
      ))
    }

internal val Res.string.squad_skip_forbidden: StringResource by lazy {
      StringResource("string:squad_skip_forbidden", "squad_skip_forbidden", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 849, 64),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 809, 52),
      ))
    }

/**
 * Last squad key. Its German range ends at 914 + 47 − 1 = 960, and its fallback range ends at 862
 * + 39 − 1 = 900.
 */
internal val Res.string.squad_title: StringResource by lazy {
      StringResource("string:squad_title", "squad_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_squad.commonMain.cvr", 914, 47),
    ResourceItem(setOf(), "${MD}values/strings_squad.commonMain.cvr", 862, 39),
      ))
    }

/**
 * The strength_live ranges here start part-way into their files, at 106 and 94. Each lookup reads
 * only its own span, so bytes outside the declared ranges are not read through any property here.
 * In values this range ends at 127, and strength_live_ended_discarded starts at 129.
 */
internal val Res.string.strength_live_done: StringResource by lazy {
      StringResource("string:strength_live_done", "strength_live_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 106, 38),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 94, 34),
      ))
    }

/**
 * Declared first of the three ended keys but stored last. In values, strength_live_ended_discarded
 * covers 129 to 201 and strength_live_ended_finished covers 203 to 286, so this range begins at
 * 288 and ends at 288 + 59 − 1 = 346.
 */
internal val Res.string.strength_live_ended: StringResource by lazy {
      StringResource("string:strength_live_ended", "strength_live_ended", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 316, 63),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 288, 59),
      ))
    }

internal val Res.string.strength_live_ended_discarded: StringResource by lazy {
      StringResource("string:strength_live_ended_discarded", "strength_live_ended_discarded", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 145, 77),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 129, 73),
      ))
    }

internal val Res.string.strength_live_ended_finished: StringResource by lazy {
      StringResource("string:strength_live_ended_finished", "strength_live_ended_finished", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 223, 92),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 203, 84),
      ))
    }

internal val Res.string.strength_live_no_exercises: StringResource by lazy {
      StringResource("string:strength_live_no_exercises", "strength_live_no_exercises", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 380, 62),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 348, 58),
      ))
    }

/**
 * The German text is 28 bytes longer here (89 against 61), the widest gap among the strength_live
 * keys. Every strength_live range stored after it in values-de sits at least that much further in
 * than before.
 */
internal val Res.string.strength_live_offline: StringResource by lazy {
      StringResource("string:strength_live_offline", "strength_live_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 443, 89),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 407, 61),
      ))
    }

internal val Res.string.strength_live_open: StringResource by lazy {
      StringResource("string:strength_live_open", "strength_live_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 572, 54),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 508, 54),
      ))
    }

/**
 * strength_live_open_set is stored before strength_live_open, the reverse of declaration order. In
 * values, 469 + 38 + 1 = 508, where strength_live_open begins. Both keys use the same length in
 * both languages.
 */
internal val Res.string.strength_live_open_set: StringResource by lazy {
      StringResource("string:strength_live_open_set", "strength_live_open_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 533, 38),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 469, 38),
      ))
    }

internal val Res.string.strength_live_paused: StringResource by lazy {
      StringResource("string:strength_live_paused", "strength_live_paused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 695, 40),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 631, 36),
      ))
    }

/**
 * The marker entry also comes before strength_live_paused in the file. In values, 563 + 67 + 1 =
 * 631, and in values-de, 627 + 67 + 1 = 695; those are the two starts of strength_live_paused.
 */
internal val Res.string.strength_live_paused_marker: StringResource by lazy {
      StringResource("string:strength_live_paused_marker", "strength_live_paused_marker", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 627, 67),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 563, 67),
      ))
    }

internal val Res.string.strength_live_read_only: StringResource by lazy {
      StringResource("string:strength_live_read_only", "strength_live_read_only", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 736, 103),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 668, 83),
      ))
    }

internal val Res.string.strength_live_refused: StringResource by lazy {
      StringResource("string:strength_live_refused", "strength_live_refused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 840, 89),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 752, 77),
      ))
    }

internal val Res.string.strength_live_reps: StringResource by lazy {
      StringResource("string:strength_live_reps", "strength_live_reps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 930, 38),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 830, 38),
      ))
    }

internal val Res.string.strength_live_rest: StringResource by lazy {
      StringResource("string:strength_live_rest", "strength_live_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 969, 46),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 869, 38),
      ))
    }

/**
 * A case where German is shorter, 37 bytes against 41. For what follows, it lowers the values-de
 * lead over values from 108 bytes (1016 against 908) to 104 (1054 against 950 at
 * strength_live_set_drop).
 */
internal val Res.string.strength_live_running: StringResource by lazy {
      StringResource("string:strength_live_running", "strength_live_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1016, 37),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 908, 41),
      ))
    }

internal val Res.string.strength_live_set_drop: StringResource by lazy {
      StringResource("string:strength_live_set_drop", "strength_live_set_drop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1054, 42),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 950, 42),
      ))
    }

internal val Res.string.strength_live_set_failure: StringResource by lazy {
      StringResource("string:strength_live_set_failure", "strength_live_set_failure", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1097, 57),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 993, 49),
      ))
    }

internal val Res.string.strength_live_set_number: StringResource by lazy {
      StringResource("string:strength_live_set_number", "strength_live_set_number", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1155, 44),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 1043, 44),
      ))
    }

internal val Res.string.strength_live_set_warmup: StringResource by lazy {
      StringResource("string:strength_live_set_warmup", "strength_live_set_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1200, 48),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 1088, 44),
      ))
    }

internal val Res.string.strength_live_title: StringResource by lazy {
      StringResource("string:strength_live_title", "strength_live_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1249, 47),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 1133, 43),
      ))
    }

internal val Res.string.strength_live_training_now: StringResource by lazy {
      StringResource("string:strength_live_training_now", "strength_live_training_now", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1297, 58),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 1177, 50),
      ))
    }

/**
 * Final strength_live key. Both languages use 61 bytes here, so the 128-byte lead of values-de
 * (1356 against 1228) is the sum of the length differences of the entries stored before it in that
 * table.
 */
internal val Res.string.strength_live_waiting: StringResource by lazy {
      StringResource("string:strength_live_waiting", "strength_live_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strengthlive.commonMain.cvr", 1356, 61),
    ResourceItem(setOf(), "${MD}values/strings_strengthlive.commonMain.cvr", 1228, 61),
      ))
    }

/**
 * The subtype ranges begin at offset 10 in both files. German uses 62 bytes against 58 here, so
 * subtype_cyclocross starts at 10 + 62 + 1 = 73 in values-de and 10 + 58 + 1 = 69 in values.
 */
internal val Res.string.subtype_backcountry_skiing: StringResource by lazy {
      StringResource("string:subtype_backcountry_skiing", "subtype_backcountry_skiing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 10, 62),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 10, 58),
      ))
    }

internal val Res.string.subtype_cyclocross: StringResource by lazy {
      StringResource("string:subtype_cyclocross", "subtype_cyclocross", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 73, 42),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 69, 42),
      ))
    }

/**
 * Same length, 30 bytes, in both languages. The four-byte offset gap it inherits from
 * subtype_backcountry_skiing carries on unchanged to subtype_gravel_cycling at 147 against 143.
 */
internal val Res.string.subtype_e_bike: StringResource by lazy {
      StringResource("string:subtype_e_bike", "subtype_e_bike", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 116, 30),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 112, 30),
      ))
    }

internal val Res.string.subtype_gravel_cycling: StringResource by lazy {
      StringResource("string:subtype_gravel_cycling", "subtype_gravel_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 147, 54),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 143, 50),
      ))
    }

internal val Res.string.subtype_indoor_cycling: StringResource by lazy {
      StringResource("string:subtype_indoor_cycling", "subtype_indoor_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 202, 50),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 194, 50),
      ))
    }

internal val Res.string.subtype_indoor_running: StringResource by lazy {
      StringResource("string:subtype_indoor_running", "subtype_indoor_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 253, 50),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 245, 50),
      ))
    }

internal val Res.string.subtype_indoor_sport: StringResource by lazy {
      StringResource("string:subtype_indoor_sport", "subtype_indoor_sport", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 304, 44),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 296, 44),
      ))
    }

internal val Res.string.subtype_lap_swimming: StringResource by lazy {
      StringResource("string:subtype_lap_swimming", "subtype_lap_swimming", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 349, 48),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 341, 44),
      ))
    }

internal val Res.string.subtype_mountain_biking: StringResource by lazy {
      StringResource("string:subtype_mountain_biking", "subtype_mountain_biking", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 398, 51),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 386, 51),
      ))
    }

internal val Res.string.subtype_obstacle_run: StringResource by lazy {
      StringResource("string:subtype_obstacle_run", "subtype_obstacle_run", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 450, 48),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 438, 44),
      ))
    }

internal val Res.string.subtype_open_water: StringResource by lazy {
      StringResource("string:subtype_open_water", "subtype_open_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 499, 54),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 483, 54),
      ))
    }

internal val Res.string.subtype_resort_skiing: StringResource by lazy {
      StringResource("string:subtype_resort_skiing", "subtype_resort_skiing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 554, 49),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 538, 49),
      ))
    }

internal val Res.string.subtype_road_cycling: StringResource by lazy {
      StringResource("string:subtype_road_cycling", "subtype_road_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 604, 48),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 588, 44),
      ))
    }

internal val Res.string.subtype_road_running: StringResource by lazy {
      StringResource("string:subtype_road_running", "subtype_road_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 653, 44),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 633, 44),
      ))
    }

/**
 * Among the subtype keys, only this key and subtype_track_running have shorter German text (45
 * against 49 here, 41 against 49 there). Across the two, the German lead falls from 20 bytes (698
 * against 678) to 8 (786 against 778 at subtype_treadmill).
 */
internal val Res.string.subtype_track_cycling: StringResource by lazy {
      StringResource("string:subtype_track_cycling", "subtype_track_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 698, 45),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 678, 49),
      ))
    }

internal val Res.string.subtype_track_running: StringResource by lazy {
      StringResource("string:subtype_track_running", "subtype_track_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 744, 41),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 728, 49),
      ))
    }

internal val Res.string.subtype_treadmill: StringResource by lazy {
      StringResource("string:subtype_treadmill", "subtype_treadmill", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 786, 37),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 778, 37),
      ))
    }

internal val Res.string.subtype_virtual_running: StringResource by lazy {
      StringResource("string:subtype_virtual_running", "subtype_virtual_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 824, 55),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 816, 51),
      ))
    }

/**
 * Last subtype key. values-de ends this range at 880 + 49 − 1 = 928, and values ends it at 868 +
 * 45 − 1 = 912.
 */
internal val Res.string.subtype_virtual_sport: StringResource by lazy {
      StringResource("string:subtype_virtual_sport", "subtype_virtual_sport", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 880, 49),
    ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 868, 45),
      ))
    }

/**
 * Both files put timing_adopt at offset 79 with 40 bytes. They put timing_all_sessions at 120 = 79
 * + 40 + 1, so the two timing files share offsets for these first two declared keys before German
 * lengths start to differ.
 */
internal val Res.string.timing_adopt: StringResource by lazy {
      StringResource("string:timing_adopt", "timing_adopt", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 79, 40),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 79, 40),
      ))
    }

internal val Res.string.timing_all_sessions: StringResource by lazy {
      StringResource("string:timing_all_sessions", "timing_all_sessions", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 120, 47),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 120, 43),
      ))
    }

/**
 * Declared before the timing_assign_* keys but stored after all of them. In values,
 * timing_assign_title ends at 449 + 55 − 1 = 503, and this range starts at 505. In values-de, 481
 * + 55 + 1 = 537.
 */
internal val Res.string.timing_assign: StringResource by lazy {
      StringResource("string:timing_assign", "timing_assign", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 537, 33),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 505, 29),
      ))
    }

internal val Res.string.timing_assign_athlete: StringResource by lazy {
      StringResource("string:timing_assign_athlete", "timing_assign_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 168, 45),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 164, 41),
      ))
    }

internal val Res.string.timing_assign_clear: StringResource by lazy {
      StringResource("string:timing_assign_clear", "timing_assign_clear", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 214, 51),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 206, 51),
      ))
    }

internal val Res.string.timing_assign_crew: StringResource by lazy {
      StringResource("string:timing_assign_crew", "timing_assign_crew", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 266, 42),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 258, 34),
      ))
    }

/**
 * The hint is among the longer timing texts, 130 German bytes against 118. The 12-byte difference
 * moves every later timing range in values-de relative to values, for example timing_assign_remove
 * at 440 against 412.
 */
internal val Res.string.timing_assign_hint: StringResource by lazy {
      StringResource("string:timing_assign_hint", "timing_assign_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 309, 130),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 293, 118),
      ))
    }

internal val Res.string.timing_assign_remove: StringResource by lazy {
      StringResource("string:timing_assign_remove", "timing_assign_remove", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 440, 40),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 412, 36),
      ))
    }

internal val Res.string.timing_assign_title: StringResource by lazy {
      StringResource("string:timing_assign_title", "timing_assign_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 481, 55),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 449, 55),
      ))
    }

internal val Res.string.timing_capture: StringResource by lazy {
      StringResource("string:timing_capture", "timing_capture", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 571, 38),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 535, 38),
      ))
    }

internal val Res.string.timing_closed_note: StringResource by lazy {
      StringResource("string:timing_closed_note", "timing_closed_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 610, 138),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 574, 130),
      ))
    }

internal val Res.string.timing_delete: StringResource by lazy {
      StringResource("string:timing_delete", "timing_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 749, 33),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 705, 29),
      ))
    }

/**
 * Stored after timing_discard_confirm even though declared before it: 783 + 194 + 1 = 978 in
 * values-de and 735 + 170 + 1 = 906 in values. Both languages give this key 34 bytes.
 */
internal val Res.string.timing_discard: StringResource by lazy {
      StringResource("string:timing_discard", "timing_discard", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 978, 34),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 906, 34),
      ))
    }

internal val Res.string.timing_discard_confirm: StringResource by lazy {
      StringResource("string:timing_discard_confirm", "timing_discard_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 783, 194),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 735, 170),
      ))
    }

internal val Res.string.timing_distance_hint: StringResource by lazy {
      StringResource("string:timing_distance_hint", "timing_distance_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1013, 68),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 941, 68),
      ))
    }

internal val Res.string.timing_distance_set: StringResource by lazy {
      StringResource("string:timing_distance_set", "timing_distance_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1082, 35),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1010, 31),
      ))
    }

internal val Res.string.timing_elapsed: StringResource by lazy {
      StringResource("string:timing_elapsed", "timing_elapsed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1118, 34),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1042, 34),
      ))
    }

/**
 * The German string is 40 bytes longer here (132 against 92), the largest gap among the timing
 * keys declared here. timing_finish therefore starts at 1286 in values-de but 1170 in values.
 */
internal val Res.string.timing_empty: StringResource by lazy {
      StringResource("string:timing_empty", "timing_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1153, 132),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1077, 92),
      ))
    }

internal val Res.string.timing_finish: StringResource by lazy {
      StringResource("string:timing_finish", "timing_finish", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1286, 37),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1170, 37),
      ))
    }

internal val Res.string.timing_gmt: StringResource by lazy {
      StringResource("string:timing_gmt", "timing_gmt", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1324, 26),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1208, 26),
      ))
    }

internal val Res.string.timing_name_hint: StringResource by lazy {
      StringResource("string:timing_name_hint", "timing_name_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1351, 40),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1235, 40),
      ))
    }

/**
 * One of the few timing keys with shorter German text (44 against 48 bytes). The next starts are
 * 1392 + 44 + 1 = 1437 and 1276 + 48 + 1 = 1325, where timing_no_athletes begins.
 */
internal val Res.string.timing_new_title: StringResource by lazy {
      StringResource("string:timing_new_title", "timing_new_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1392, 44),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1276, 48),
      ))
    }

internal val Res.string.timing_no_athletes: StringResource by lazy {
      StringResource("string:timing_no_athletes", "timing_no_athletes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1437, 138),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1325, 106),
      ))
    }

internal val Res.string.timing_no_crews: StringResource by lazy {
      StringResource("string:timing_no_crews", "timing_no_crews", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1576, 135),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1432, 99),
      ))
    }

/**
 * A long note in both languages (187 against 151 bytes). It is followed by timing_on_the_server at
 * 1900 and 1684, which are 1712 + 187 + 1 and 1532 + 151 + 1.
 */
internal val Res.string.timing_offline_note: StringResource by lazy {
      StringResource("string:timing_offline_note", "timing_offline_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1712, 187),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1532, 151),
      ))
    }

internal val Res.string.timing_on_the_server: StringResource by lazy {
      StringResource("string:timing_on_the_server", "timing_on_the_server", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1900, 52),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1684, 52),
      ))
    }

internal val Res.string.timing_on_this_phone: StringResource by lazy {
      StringResource("string:timing_on_this_phone", "timing_on_this_phone", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 1953, 52),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1737, 48),
      ))
    }

/**
 * Declared first among the share keys, but its ranges (2837 in values-de, 2505 in values) lie past
 * the end of timing_share_revoke, which ends at 2540 and 2256. The bytes between those ends and
 * these starts belong to no range declared here.
 */
internal val Res.string.timing_share: StringResource by lazy {
      StringResource("string:timing_share", "timing_share", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2837, 40),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2505, 36),
      ))
    }

internal val Res.string.timing_share_create: StringResource by lazy {
      StringResource("string:timing_share_create", "timing_share_create", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2006, 47),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1786, 43),
      ))
    }

internal val Res.string.timing_share_offline: StringResource by lazy {
      StringResource("string:timing_share_offline", "timing_share_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2054, 148),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1830, 128),
      ))
    }

internal val Res.string.timing_share_operate: StringResource by lazy {
      StringResource("string:timing_share_operate", "timing_share_operate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2417, 80),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2141, 76),
      ))
    }

/**
 * The hint is stored before timing_share_operate. timing_share_operate starts at 2203 + 213 + 1 =
 * 2417 in values-de and 1959 + 181 + 1 = 2141 in values.
 */
internal val Res.string.timing_share_operate_hint: StringResource by lazy {
      StringResource("string:timing_share_operate_hint", "timing_share_operate_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2203, 213),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 1959, 181),
      ))
    }

/**
 * Last timing key in file order among the share ranges declared here. It ends at 2498 + 43 − 1 =
 * 2540 in values-de and 2218 + 39 − 1 = 2256 in values.
 */
internal val Res.string.timing_share_revoke: StringResource by lazy {
      StringResource("string:timing_share_revoke", "timing_share_revoke", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_timing.commonMain.cvr", 2498, 43),
    ResourceItem(setOf(), "${MD}values/strings_timing.commonMain.cvr", 2218, 39),
      ))
    }

/**
 * Copies every accessor above into the caller's map, keyed by the same string as each
 * StringResource key, and returns nothing. Reading each Res.string property runs its lazy
 * initializer if it has not run yet, so one call builds all 100 handles. The opt-in marker on the
 * function carries over to callers, so they must opt in to InternalResourceApi themselves.
 */
@InternalResourceApi
internal fun _collectCommonMainString9Resources(map: MutableMap<String, StringResource>) {
  // One put for each declared property, 100 in all, in declaration order. Each key is distinct, so
  // the order of puts does not affect the final map. MutableMap.put replaces a value already
  // stored under the same key, so a second call, or another filler using these keys, leaves the
  // last-written handle.
  map.put("sqtest_refused", Res.string.sqtest_refused)
  map.put("sqtest_results", Res.string.sqtest_results)
  map.put("sqtest_save", Res.string.sqtest_save)
  map.put("sqtest_saving", Res.string.sqtest_saving)
  map.put("sqtest_split_watts", Res.string.sqtest_split_watts)
  map.put("sqtest_spm", Res.string.sqtest_spm)
  map.put("sqtest_squad", Res.string.sqtest_squad)
  map.put("sqtest_test", Res.string.sqtest_test)
  map.put("sqtest_time", Res.string.sqtest_time)
  map.put("sqtest_title", Res.string.sqtest_title)
  map.put("sqtest_weight", Res.string.sqtest_weight)
  // The squad entries start here. Each string key must match the key given to the StringResource;
  // a mismatch would make lookup by name return a handle whose key differs from the name used to
  // find it.
  map.put("squad_athletes", Res.string.squad_athletes)
  map.put("squad_cta", Res.string.squad_cta)
  map.put("squad_cta_pick", Res.string.squad_cta_pick)
  map.put("squad_done", Res.string.squad_done)
  map.put("squad_group", Res.string.squad_group)
  map.put("squad_group_time", Res.string.squad_group_time)
  map.put("squad_group_time_hint", Res.string.squad_group_time_hint)
  map.put("squad_result_assigned", Res.string.squad_result_assigned)
  map.put("squad_result_not_in_session", Res.string.squad_result_not_in_session)
  map.put("squad_result_skipped", Res.string.squad_result_skipped)
  map.put("squad_select_all", Res.string.squad_select_all)
  map.put("squad_skip_already_assigned", Res.string.squad_skip_already_assigned)
  map.put("squad_skip_error", Res.string.squad_skip_error)
  map.put("squad_skip_forbidden", Res.string.squad_skip_forbidden)
  map.put("squad_title", Res.string.squad_title)
  // The strength_live entries. There are 22 of them, one for each strength_live property declared
  // above, none skipped or repeated.
  map.put("strength_live_done", Res.string.strength_live_done)
  map.put("strength_live_ended", Res.string.strength_live_ended)
  map.put("strength_live_ended_discarded", Res.string.strength_live_ended_discarded)
  map.put("strength_live_ended_finished", Res.string.strength_live_ended_finished)
  map.put("strength_live_no_exercises", Res.string.strength_live_no_exercises)
  map.put("strength_live_offline", Res.string.strength_live_offline)
  map.put("strength_live_open", Res.string.strength_live_open)
  map.put("strength_live_open_set", Res.string.strength_live_open_set)
  map.put("strength_live_paused", Res.string.strength_live_paused)
  map.put("strength_live_paused_marker", Res.string.strength_live_paused_marker)
  map.put("strength_live_read_only", Res.string.strength_live_read_only)
  map.put("strength_live_refused", Res.string.strength_live_refused)
  map.put("strength_live_reps", Res.string.strength_live_reps)
  map.put("strength_live_rest", Res.string.strength_live_rest)
  map.put("strength_live_running", Res.string.strength_live_running)
  map.put("strength_live_set_drop", Res.string.strength_live_set_drop)
  map.put("strength_live_set_failure", Res.string.strength_live_set_failure)
  map.put("strength_live_set_number", Res.string.strength_live_set_number)
  map.put("strength_live_set_warmup", Res.string.strength_live_set_warmup)
  map.put("strength_live_title", Res.string.strength_live_title)
  map.put("strength_live_training_now", Res.string.strength_live_training_now)
  map.put("strength_live_waiting", Res.string.strength_live_waiting)
  // The subtype entries, 19 in all, in the same order as their declarations above.
  map.put("subtype_backcountry_skiing", Res.string.subtype_backcountry_skiing)
  map.put("subtype_cyclocross", Res.string.subtype_cyclocross)
  map.put("subtype_e_bike", Res.string.subtype_e_bike)
  map.put("subtype_gravel_cycling", Res.string.subtype_gravel_cycling)
  map.put("subtype_indoor_cycling", Res.string.subtype_indoor_cycling)
  map.put("subtype_indoor_running", Res.string.subtype_indoor_running)
  map.put("subtype_indoor_sport", Res.string.subtype_indoor_sport)
  map.put("subtype_lap_swimming", Res.string.subtype_lap_swimming)
  map.put("subtype_mountain_biking", Res.string.subtype_mountain_biking)
  map.put("subtype_obstacle_run", Res.string.subtype_obstacle_run)
  map.put("subtype_open_water", Res.string.subtype_open_water)
  map.put("subtype_resort_skiing", Res.string.subtype_resort_skiing)
  map.put("subtype_road_cycling", Res.string.subtype_road_cycling)
  map.put("subtype_road_running", Res.string.subtype_road_running)
  map.put("subtype_track_cycling", Res.string.subtype_track_cycling)
  map.put("subtype_track_running", Res.string.subtype_track_running)
  map.put("subtype_treadmill", Res.string.subtype_treadmill)
  map.put("subtype_virtual_running", Res.string.subtype_virtual_running)
  map.put("subtype_virtual_sport", Res.string.subtype_virtual_sport)
  // The timing entries, 33 in all, from timing_adopt through timing_share_revoke.
  map.put("timing_adopt", Res.string.timing_adopt)
  map.put("timing_all_sessions", Res.string.timing_all_sessions)
  map.put("timing_assign", Res.string.timing_assign)
  map.put("timing_assign_athlete", Res.string.timing_assign_athlete)
  map.put("timing_assign_clear", Res.string.timing_assign_clear)
  map.put("timing_assign_crew", Res.string.timing_assign_crew)
  map.put("timing_assign_hint", Res.string.timing_assign_hint)
  map.put("timing_assign_remove", Res.string.timing_assign_remove)
  map.put("timing_assign_title", Res.string.timing_assign_title)
  map.put("timing_capture", Res.string.timing_capture)
  map.put("timing_closed_note", Res.string.timing_closed_note)
  map.put("timing_delete", Res.string.timing_delete)
  map.put("timing_discard", Res.string.timing_discard)
  map.put("timing_discard_confirm", Res.string.timing_discard_confirm)
  map.put("timing_distance_hint", Res.string.timing_distance_hint)
  map.put("timing_distance_set", Res.string.timing_distance_set)
  map.put("timing_elapsed", Res.string.timing_elapsed)
  map.put("timing_empty", Res.string.timing_empty)
  map.put("timing_finish", Res.string.timing_finish)
  map.put("timing_gmt", Res.string.timing_gmt)
  map.put("timing_name_hint", Res.string.timing_name_hint)
  map.put("timing_new_title", Res.string.timing_new_title)
  map.put("timing_no_athletes", Res.string.timing_no_athletes)
  map.put("timing_no_crews", Res.string.timing_no_crews)
  map.put("timing_offline_note", Res.string.timing_offline_note)
  map.put("timing_on_the_server", Res.string.timing_on_the_server)
  map.put("timing_on_this_phone", Res.string.timing_on_this_phone)
  // Registered under its plain key even though its ranges lie after those of the other share keys.
  // The put order follows declarations, not file layout.
  map.put("timing_share", Res.string.timing_share)
  map.put("timing_share_create", Res.string.timing_share_create)
  map.put("timing_share_offline", Res.string.timing_share_offline)
  map.put("timing_share_operate", Res.string.timing_share_operate)
  map.put("timing_share_operate_hint", Res.string.timing_share_operate_hint)
  // Final put. After it, the map holds one entry for each of the 100 keys declared in this file,
  // plus whatever the caller had put there before.
  map.put("timing_share_revoke", Res.string.timing_share_revoke)
}
