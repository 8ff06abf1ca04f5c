/*
 * Declares each design-system string as a lazily built StringResource that holds two records: a
 * German one qualified by LanguageQualifier("de") and an unqualified fallback. Each record gives a
 * start offset and a length inside a .cvr file under DS. The resource library picks the record
 * whose qualifiers match the current environment, so any language other than German reads the
 * fallback file. In each file the records run in alphabetical key order, and every offset equals
 * the previous entry's offset plus its length plus one. Changing one text's length therefore
 * shifts every later offset in that file only.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.core.design.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** The design system's own texts, in values(-de)/strings_design.commonMain.cvr. */
private const val DS = "composeResources/app.caltetor.core.design.resources/"

/**
 * The first record of both files starts at 10, so positions 0 to 9 belong to no entry declared
 * here. Even this first key has different lengths in the two files, 36 against 40.
 */
internal val Res.string.account_code: StringResource by lazy {
    // The id is the key prefixed with "string:", the form every entry below follows, and the
    // property carries the same key as its name.
    StringResource("string:account_code", "account_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 10, 36),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 10, 40),
    ))
}

/**
 * German 47 = 10 + 36 + 1 and fallback 51 = 10 + 40 + 1, so after one entry the two files are
 * already 4 positions apart.
 */
internal val Res.string.account_code_resend: StringResource by lazy {
    StringResource("string:account_code_resend", "account_code_resend", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 47, 51),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 51, 55),
    ))
}

/**
 * German 99 = 47 + 51 + 1 and fallback 107 = 51 + 55 + 1; the gap between the files grows to 8.
 */
internal val Res.string.account_code_send: StringResource by lazy {
    StringResource("string:account_code_send", "account_code_send", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 99, 57),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 107, 49),
    ))
}

/**
 * Both files meet at 157 here, because German 99 + 57 and fallback 107 + 49 both end at 156. Equal
 * offsets across the two files come from the sums, not from a rule.
 */
internal val Res.string.account_data_title: StringResource by lazy {
    StringResource("string:account_data_title", "account_data_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 157, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 157, 38),
    ))
}

/**
 * The files part again: German 200 = 157 + 42 + 1, fallback 196 = 157 + 38 + 1.
 */
internal val Res.string.account_delete: StringResource by lazy {
    StringResource("string:account_delete", "account_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 200, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 196, 42),
    ))
}

/**
 * by lazy builds this StringResource on the first read of the property and returns the same object
 * afterwards; the default lazy mode synchronizes that first build.
 */
internal val Res.string.account_delete_confirm: StringResource by lazy {
    // The ResourceItem arguments are the qualifier set, the file path, the start offset and the
    // length. The German path differs from the fallback path only by its values-de folder.
    StringResource("string:account_delete_confirm", "account_delete_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 243, 166),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 239, 126),
    ))
}

/**
 * Follows the longer confirm texts: German 410 = 243 + 166 + 1, fallback 366 = 239 + 126 + 1.
 */
internal val Res.string.account_delete_confirm_button: StringResource by lazy {
    StringResource("string:account_delete_confirm_button", "account_delete_confirm_button", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 410, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 366, 45),
    ))
}

/**
 * German 460 = 410 + 49 + 1 and fallback 412 = 366 + 45 + 1. A text that grows or shrinks in one
 * file moves every later offset of that file only.
 */
internal val Res.string.account_delete_failed: StringResource by lazy {
    StringResource("string:account_delete_failed", "account_delete_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 460, 137),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 412, 105),
    ))
}

/**
 * German 598 = 460 + 137 + 1 and fallback 518 = 412 + 105 + 1, so the files are now 80 apart.
 */
internal val Res.string.account_delete_invalid: StringResource by lazy {
    StringResource("string:account_delete_invalid", "account_delete_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 598, 74),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 518, 78),
    ))
}

/**
 * Keys stay in character order, so account_delete_text follows account_delete_invalid: German 673
 * = 598 + 74 + 1, fallback 597 = 518 + 78 + 1.
 */
internal val Res.string.account_delete_text: StringResource by lazy {
    StringResource("string:account_delete_text", "account_delete_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 673, 171),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 597, 147),
    ))
}

/**
 * German 845 = 673 + 171 + 1 and fallback 745 = 597 + 147 + 1; the offset gap is 100 at this
 * point.
 */
internal val Res.string.account_delete_too_many: StringResource by lazy {
    StringResource("string:account_delete_too_many", "account_delete_too_many", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 845, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 745, 103),
    ))
}

/**
 * account_deleted sorts after every account_delete_ key because "_" comes before "d" in character
 * order. German 973 = 845 + 127 + 1, fallback 849 = 745 + 103 + 1.
 */
internal val Res.string.account_deleted: StringResource by lazy {
    StringResource("string:account_deleted", "account_deleted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 973, 59),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 849, 63),
    ))
}

/**
 * German 1033 = 973 + 59 + 1 and fallback 913 = 849 + 63 + 1. The fallback text was the longer one
 * in the previous entry, so the gap shrinks from 124 to 120.
 */
internal val Res.string.account_demoted: StringResource by lazy {
    StringResource("string:account_demoted", "account_demoted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1033, 155),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 913, 147),
    ))
}

/**
 * The two languages' lengths do not depend on each other: German 58, fallback 46. The offsets are
 * 1189 = 1033 + 155 + 1 and 1061 = 913 + 147 + 1.
 */
internal val Res.string.account_export: StringResource by lazy {
    StringResource("string:account_export", "account_export", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1189, 58),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1061, 46),
    ))
}

/**
 * German 1248 = 1189 + 58 + 1, fallback 1108 = 1061 + 46 + 1.
 */
internal val Res.string.account_export_failed: StringResource by lazy {
    StringResource("string:account_export_failed", "account_export_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1248, 121),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1108, 97),
    ))
}

/**
 * German 1370 = 1248 + 121 + 1, fallback 1206 = 1108 + 97 + 1.
 */
internal val Res.string.account_export_queued: StringResource by lazy {
    StringResource("string:account_export_queued", "account_export_queued", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1370, 165),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1206, 161),
    ))
}

/**
 * German 1536 = 1370 + 165 + 1, fallback 1368 = 1206 + 161 + 1.
 */
internal val Res.string.account_export_request: StringResource by lazy {
    StringResource("string:account_export_request", "account_export_request", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1536, 54),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1368, 50),
    ))
}

/**
 * German 1591 = 1536 + 54 + 1, fallback 1419 = 1368 + 50 + 1.
 */
internal val Res.string.account_export_text: StringResource by lazy {
    StringResource("string:account_export_text", "account_export_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1591, 191),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1419, 159),
    ))
}

/**
 * German 1783 = 1591 + 191 + 1, fallback 1579 = 1419 + 159 + 1.
 */
internal val Res.string.account_offline: StringResource by lazy {
    StringResource("string:account_offline", "account_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1783, 115),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1579, 99),
    ))
}

/**
 * Both texts are 36 long, yet the offsets differ by 220, 1899 against 1679, because offsets carry
 * every earlier length difference.
 */
internal val Res.string.account_sign_out: StringResource by lazy {
    StringResource("string:account_sign_out", "account_sign_out", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1899, 36),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1679, 36),
    ))
}

/**
 * The lengths match again, 73 and 73, and the gap stays at 220: German 1936 = 1899 + 36 + 1,
 * fallback 1716 = 1679 + 36 + 1.
 */
internal val Res.string.adherence_auto_linked: StringResource by lazy {
    StringResource("string:adherence_auto_linked", "adherence_auto_linked", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1936, 73),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1716, 73),
    ))
}

/**
 * German 2010 and fallback 1790 keep the 220 gap. It changes only after an entry whose two texts
 * differ in length.
 */
internal val Res.string.adherence_basis_frame: StringResource by lazy {
    StringResource("string:adherence_basis_frame", "adherence_basis_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2010, 81),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1790, 81),
    ))
}

internal val Res.string.adherence_basis_sets: StringResource by lazy {
    StringResource("string:adherence_basis_sets", "adherence_basis_sets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2092, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1872, 68),
    ))
}

/**
 * adherence_basis_sets differs by 4 (72 against 68), so from here the gap is 224: 2165 against
 * 1941.
 */
internal val Res.string.adherence_basis_steps: StringResource by lazy {
    StringResource("string:adherence_basis_steps", "adherence_basis_steps", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2165, 85),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1941, 69),
    ))
}

/**
 * German 2251 = 2165 + 85 + 1 and fallback 2011 = 1941 + 69 + 1. This entry's own lengths, 159 and
 * 139, push the next offsets to 2411 and 2151.
 */
internal val Res.string.adherence_basis_steps_frame: StringResource by lazy {
    StringResource("string:adherence_basis_steps_frame", "adherence_basis_steps_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2251, 159),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2011, 139),
    ))
}

/**
 * German 2411 = 2251 + 159 + 1 and fallback 2151 = 2011 + 139 + 1; this entry's German text is 12
 * longer than the fallback.
 */
internal val Res.string.adherence_done_as: StringResource by lazy {
    StringResource("string:adherence_done_as", "adherence_done_as", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2411, 53),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2151, 41),
    ))
}

/**
 * German 2465 = 2411 + 53 + 1, fallback 2193 = 2151 + 41 + 1.
 */
internal val Res.string.adherence_frame: StringResource by lazy {
    StringResource("string:adherence_frame", "adherence_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2465, 51),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2193, 55),
    ))
}

internal val Res.string.adherence_intervals: StringResource by lazy {
    StringResource("string:adherence_intervals", "adherence_intervals", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2517, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2249, 39),
    ))
}

/**
 * The adherence_metric_ keys sort hr, pace, power, rate. hr starts at German 2561 = 2517 + 43 + 1
 * and fallback 2289 = 2249 + 39 + 1.
 */
internal val Res.string.adherence_metric_hr: StringResource by lazy {
    StringResource("string:adherence_metric_hr", "adherence_metric_hr", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2561, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2289, 43),
    ))
}

/**
 * hr is 43 long in both files, so pace's offsets, 2605 and 2333, sit 272 apart, the same gap hr's
 * offsets had.
 */
internal val Res.string.adherence_metric_pace: StringResource by lazy {
    StringResource("string:adherence_metric_pace", "adherence_metric_pace", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2605, 37),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2333, 37),
    ))
}

internal val Res.string.adherence_metric_power: StringResource by lazy {
    StringResource("string:adherence_metric_power", "adherence_metric_power", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2643, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2371, 38),
    ))
}

internal val Res.string.adherence_metric_rate: StringResource by lazy {
    StringResource("string:adherence_metric_rate", "adherence_metric_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2686, 45),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2410, 45),
    ))
}

/**
 * German 2732 = 2686 + 45 + 1, fallback 2456 = 2410 + 45 + 1.
 */
internal val Res.string.adherence_missing: StringResource by lazy {
    StringResource("string:adherence_missing", "adherence_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2732, 41),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2456, 45),
    ))
}

internal val Res.string.adherence_not_counted: StringResource by lazy {
    StringResource("string:adherence_not_counted", "adherence_not_counted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2774, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2502, 45),
    ))
}

internal val Res.string.adherence_not_scored: StringResource by lazy {
    StringResource("string:adherence_not_scored", "adherence_not_scored", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2824, 48),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2548, 44),
    ))
}

/**
 * German 2873 = 2824 + 48 + 1, fallback 2593 = 2548 + 44 + 1.
 */
internal val Res.string.adherence_part_distance: StringResource by lazy {
    StringResource("string:adherence_part_distance", "adherence_part_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2873, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2593, 43),
    ))
}

internal val Res.string.adherence_part_duration: StringResource by lazy {
    StringResource("string:adherence_part_duration", "adherence_part_duration", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2917, 39),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2637, 43),
    ))
}

/**
 * adherence_part_tss is 30 long in both files and starts at German 2957 = 2917 + 39 + 1 and
 * fallback 2681 = 2637 + 43 + 1.
 */
internal val Res.string.adherence_part_tss: StringResource by lazy {
    StringResource("string:adherence_part_tss", "adherence_part_tss", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2957, 30),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2681, 30),
    ))
}

/**
 * German 2988 = 2957 + 30 + 1 and fallback 2712 = 2681 + 30 + 1. The three adherence_reason_
 * entries follow each other: missing_values, no_targets, not_completed.
 */
internal val Res.string.adherence_reason_missing_values: StringResource by lazy {
    StringResource("string:adherence_reason_missing_values", "adherence_reason_missing_values", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2988, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2712, 111),
    ))
}

/**
 * German 3116 = 2988 + 127 + 1, fallback 2824 = 2712 + 111 + 1.
 */
internal val Res.string.adherence_reason_no_targets: StringResource by lazy {
    StringResource("string:adherence_reason_no_targets", "adherence_reason_no_targets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3116, 119),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2824, 91),
    ))
}

/**
 * German 3236 = 3116 + 119 + 1, fallback 2916 = 2824 + 91 + 1.
 */
internal val Res.string.adherence_reason_not_completed: StringResource by lazy {
    StringResource("string:adherence_reason_not_completed", "adherence_reason_not_completed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3236, 102),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2916, 90),
    ))
}

internal val Res.string.adherence_retry: StringResource by lazy {
    StringResource("string:adherence_retry", "adherence_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3339, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3007, 35),
    ))
}

/**
 * German 3387 = 3339 + 47 + 1, fallback 3043 = 3007 + 35 + 1.
 */
internal val Res.string.adherence_sets: StringResource by lazy {
    StringResource("string:adherence_sets", "adherence_sets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3387, 30),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3043, 30),
    ))
}

/**
 * German 3418 = 3387 + 30 + 1, fallback 3074 = 3043 + 30 + 1.
 */
internal val Res.string.adherence_sets_done: StringResource by lazy {
    StringResource("string:adherence_sets_done", "adherence_sets_done", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3418, 67),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3074, 59),
    ))
}

internal val Res.string.adherence_sets_watch: StringResource by lazy {
    StringResource("string:adherence_sets_watch", "adherence_sets_watch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3486, 88),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3134, 80),
    ))
}

/**
 * adherence_sport_mismatch sorts after the adherence_sets_ keys and before its own _short variant,
 * whose key it prefixes. German 3575 = 3486 + 88 + 1, fallback 3215 = 3134 + 80 + 1.
 */
internal val Res.string.adherence_sport_mismatch: StringResource by lazy {
    StringResource("string:adherence_sport_mismatch", "adherence_sport_mismatch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3575, 96),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3215, 88),
    ))
}

internal val Res.string.adherence_sport_mismatch_short: StringResource by lazy {
    StringResource("string:adherence_sport_mismatch_short", "adherence_sport_mismatch_short", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3672, 74),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3304, 78),
    ))
}

/**
 * German 3747 = 3672 + 74 + 1, fallback 3383 = 3304 + 78 + 1.
 */
internal val Res.string.adherence_steps_summary: StringResource by lazy {
    StringResource("string:adherence_steps_summary", "adherence_steps_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3747, 123),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3383, 107),
    ))
}

/**
 * adherence_title sorts after adherence_steps_summary and before the verdict keys. German 3871 =
 * 3747 + 123 + 1, fallback 3491 = 3383 + 107 + 1.
 */
internal val Res.string.adherence_title: StringResource by lazy {
    StringResource("string:adherence_title", "adherence_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3871, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3491, 35),
    ))
}

/**
 * The four adherence_verdict_ keys run hit, not_judged, over, under. hit starts at German 3915 =
 * 3871 + 43 + 1 and fallback 3527 = 3491 + 35 + 1.
 */
internal val Res.string.adherence_verdict_hit: StringResource by lazy {
    StringResource("string:adherence_verdict_hit", "adherence_verdict_hit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3915, 41),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3527, 33),
    ))
}

internal val Res.string.adherence_verdict_not_judged: StringResource by lazy {
    StringResource("string:adherence_verdict_not_judged", "adherence_verdict_not_judged", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3957, 56),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3561, 52),
    ))
}

/**
 * German 4014 = 3957 + 56 + 1, fallback 3614 = 3561 + 52 + 1.
 */
internal val Res.string.adherence_verdict_over: StringResource by lazy {
    StringResource("string:adherence_verdict_over", "adherence_verdict_over", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4014, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3614, 38),
    ))
}

internal val Res.string.adherence_verdict_under: StringResource by lazy {
    StringResource("string:adherence_verdict_under", "adherence_verdict_under", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4057, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3653, 39),
    ))
}

/**
 * adherence_why is the last adherence_ entry; both texts are 29 long and end at 4130 and 3722.
 */
internal val Res.string.adherence_why: StringResource by lazy {
    StringResource("string:adherence_why", "adherence_why", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4101, 29),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3693, 29),
    ))
}

/**
 * The chart_ block opens one position after adherence_why ends: German 4131, fallback 3723.
 */
internal val Res.string.chart_close: StringResource by lazy {
    StringResource("string:chart_close", "chart_close", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4131, 35),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3723, 27),
    ))
}

internal val Res.string.chart_compare: StringResource by lazy {
    StringResource("string:chart_compare", "chart_compare", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4167, 37),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3751, 33),
    ))
}

internal val Res.string.chart_compare_none: StringResource by lazy {
    StringResource("string:chart_compare_none", "chart_compare_none", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4205, 46),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3785, 46),
    ))
}

/**
 * chart_compare_with follows chart_compare_none: German 4252 = 4205 + 46 + 1, fallback 3832 = 3785
 * + 46 + 1.
 */
internal val Res.string.chart_compare_with: StringResource by lazy {
    StringResource("string:chart_compare_with", "chart_compare_with", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4252, 38),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3832, 38),
    ))
}

/**
 * German 4291 = 4252 + 38 + 1, fallback 3871 = 3832 + 38 + 1.
 */
internal val Res.string.chart_empty: StringResource by lazy {
    StringResource("string:chart_empty", "chart_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4291, 59),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3871, 51),
    ))
}

/**
 * German 4351 = 4291 + 59 + 1, fallback 3923 = 3871 + 51 + 1.
 */
internal val Res.string.chart_failed: StringResource by lazy {
    StringResource("string:chart_failed", "chart_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4351, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3923, 60),
    ))
}

/**
 * The chart_span_ keys sort 1m, 1y, 3m, 6m by character order, not by span length. 1m starts at
 * German 4424 = 4351 + 72 + 1 and fallback 3984 = 3923 + 60 + 1.
 */
internal val Res.string.chart_span_1m: StringResource by lazy {
    StringResource("string:chart_span_1m", "chart_span_1m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4424, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3984, 33),
    ))
}

internal val Res.string.chart_span_1y: StringResource by lazy {
    StringResource("string:chart_span_1y", "chart_span_1y", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4458, 29),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4018, 29),
    ))
}

internal val Res.string.chart_span_3m: StringResource by lazy {
    StringResource("string:chart_span_3m", "chart_span_3m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4488, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4048, 33),
    ))
}

/**
 * German 4522 = 4488 + 33 + 1 and fallback 4082 = 4048 + 33 + 1. Each span text has the same
 * length in both files, so the gap holds at 440 across all four.
 */
internal val Res.string.chart_span_6m: StringResource by lazy {
    StringResource("string:chart_span_6m", "chart_span_6m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4522, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4082, 33),
    ))
}

/**
 * German 4556 = 4522 + 33 + 1, fallback 4116 = 4082 + 33 + 1.
 */
internal val Res.string.dialog_cancel: StringResource by lazy {
    StringResource("string:dialog_cancel", "dialog_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4556, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4116, 29),
    ))
}

/**
 * At 21 in both files, dialog_ok holds the shortest records declared here.
 */
internal val Res.string.dialog_ok: StringResource by lazy {
    StringResource("string:dialog_ok", "dialog_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4590, 21),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4146, 21),
    ))
}

/**
 * GmtValue reads this text with averageAge as its format argument and adds the result to the
 * reference row. German 4612 = 4590 + 21 + 1, fallback 4168 = 4146 + 21 + 1.
 */
internal val Res.string.gmt_age: StringResource by lazy {
    StringResource("string:gmt_age", "gmt_age", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4612, 31),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4168, 27),
    ))
}

/**
 * The German text, 200 long, is the largest record in either file, and it pushes limited_title's
 * German offset to 4845 = 4644 + 200 + 1.
 */
internal val Res.string.limited_text: StringResource by lazy {
    StringResource("string:limited_text", "limited_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4644, 200),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4196, 144),
    ))
}

internal val Res.string.limited_title: StringResource by lazy {
    StringResource("string:limited_title", "limited_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4845, 53),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4341, 41),
    ))
}

/**
 * German 4899 = 4845 + 53 + 1, fallback 4383 = 4341 + 41 + 1.
 */
internal val Res.string.limited_upgrade: StringResource by lazy {
    StringResource("string:limited_upgrade", "limited_upgrade", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4899, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4383, 43),
    ))
}

internal val Res.string.login_email: StringResource by lazy {
    StringResource("string:login_email", "login_email", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4947, 27),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4427, 27),
    ))
}

/**
 * login_email_link follows login_email, whose key it extends: German 4975 = 4947 + 27 + 1,
 * fallback 4455 = 4427 + 27 + 1.
 */
internal val Res.string.login_email_link: StringResource by lazy {
    StringResource("string:login_email_link", "login_email_link", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4975, 64),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4455, 56),
    ))
}

/**
 * German 5040 = 4975 + 64 + 1, fallback 4512 = 4455 + 56 + 1.
 */
internal val Res.string.login_intro: StringResource by lazy {
    StringResource("string:login_intro", "login_intro", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5040, 71),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4512, 63),
    ))
}

internal val Res.string.login_link_retry: StringResource by lazy {
    StringResource("string:login_link_retry", "login_link_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5112, 44),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4576, 44),
    ))
}

/**
 * German 5157 = 5112 + 44 + 1, fallback 4621 = 4576 + 44 + 1.
 */
internal val Res.string.login_link_sent: StringResource by lazy {
    StringResource("string:login_link_sent", "login_link_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5157, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4621, 99),
    ))
}

internal val Res.string.login_link_signing_in: StringResource by lazy {
    StringResource("string:login_link_signing_in", "login_link_signing_in", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5285, 69),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4721, 69),
    ))
}

/**
 * German 5355 = 5285 + 69 + 1, fallback 4791 = 4721 + 69 + 1.
 */
internal val Res.string.login_passkey: StringResource by lazy {
    StringResource("string:login_passkey", "login_passkey", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5355, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4791, 53),
    ))
}

/**
 * German 5405 = 5355 + 49 + 1 and fallback 4845 = 4791 + 53 + 1; the login_passkey fallback text
 * before it is the longer of its two.
 */
internal val Res.string.login_password: StringResource by lazy {
    StringResource("string:login_password", "login_password", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5405, 34),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4845, 34),
    ))
}

internal val Res.string.login_submit: StringResource by lazy {
    StringResource("string:login_submit", "login_submit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5440, 32),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4880, 32),
    ))
}

/**
 * German 5473 = 5440 + 32 + 1, fallback 4913 = 4880 + 32 + 1.
 */
internal val Res.string.nav_back: StringResource by lazy {
    StringResource("string:nav_back", "nav_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5473, 28),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4913, 24),
    ))
}

/**
 * The outdated_ block follows nav_back: German 5502 = 5473 + 28 + 1, fallback 4938 = 4913 + 24 +
 * 1.
 */
internal val Res.string.outdated_text: StringResource by lazy {
    StringResource("string:outdated_text", "outdated_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5502, 153),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4938, 125),
    ))
}

/**
 * German 5656 = 5502 + 153 + 1, fallback 5064 = 4938 + 125 + 1.
 */
internal val Res.string.outdated_title: StringResource by lazy {
    StringResource("string:outdated_title", "outdated_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5656, 50),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5064, 42),
    ))
}

internal val Res.string.outdated_update: StringResource by lazy {
    StringResource("string:outdated_update", "outdated_update", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5707, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5107, 31),
    ))
}

/**
 * German 5751 = 5707 + 43 + 1 and fallback 5139 = 5107 + 31 + 1. range_custom comes next because
 * "l" sorts before "u".
 */
internal val Res.string.range_clear: StringResource by lazy {
    StringResource("string:range_clear", "range_clear", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5751, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5139, 31),
    ))
}

internal val Res.string.range_custom: StringResource by lazy {
    StringResource("string:range_custom", "range_custom", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5799, 44),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5171, 40),
    ))
}

/**
 * The signout_ keys sort anyway, send_first, then the three unsent_ keys. German 5844 = 5799 + 44
 * + 1, fallback 5212 = 5171 + 40 + 1.
 */
internal val Res.string.signout_anyway: StringResource by lazy {
    StringResource("string:signout_anyway", "signout_anyway", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5844, 46),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5212, 42),
    ))
}

internal val Res.string.signout_send_first: StringResource by lazy {
    StringResource("string:signout_send_first", "signout_send_first", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5891, 54),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5255, 54),
    ))
}

/**
 * German 5946 = 5891 + 54 + 1, fallback 5310 = 5255 + 54 + 1.
 */
internal val Res.string.signout_unsent_still: StringResource by lazy {
    StringResource("string:signout_unsent_still", "signout_unsent_still", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5946, 140),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5310, 108),
    ))
}

/**
 * German 6087 = 5946 + 140 + 1, fallback 5419 = 5310 + 108 + 1.
 */
internal val Res.string.signout_unsent_text: StringResource by lazy {
    StringResource("string:signout_unsent_text", "signout_unsent_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6087, 131),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5419, 115),
    ))
}

/**
 * German 6219 = 6087 + 131 + 1, fallback 5535 = 5419 + 115 + 1.
 */
internal val Res.string.signout_unsent_title: StringResource by lazy {
    StringResource("string:signout_unsent_title", "signout_unsent_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6219, 64),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5535, 48),
    ))
}

/**
 * HiddenSourceTitle shows this as a second warning-coloured line only when baseSportMatch is
 * false. German 6284 = 6219 + 64 + 1, fallback 5584 = 5535 + 48 + 1.
 */
internal val Res.string.source_sport_differs: StringResource by lazy {
    StringResource("string:source_sport_differs", "source_sport_differs", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6284, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5584, 72),
    ))
}

/**
 * HiddenSourceTitle passes sourceName as this text's format argument. German 6357 = 6284 + 72 + 1,
 * fallback 5657 = 5584 + 72 + 1.
 */
internal val Res.string.source_via: StringResource by lazy {
    StringResource("string:source_via", "source_via", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6357, 34),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5657, 30),
    ))
}

/**
 * This is the last record in both files, shown by SuuntoCompatibleMark. German 6392 + 49 ends at
 * 6441 and fallback 5688 + 49 ends at 5737, so the two files finish 704 apart.
 */
internal val Res.string.suunto_compatible: StringResource by lazy {
    StringResource("string:suunto_compatible", "suunto_compatible", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6392, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5688, 49),
    ))
}
