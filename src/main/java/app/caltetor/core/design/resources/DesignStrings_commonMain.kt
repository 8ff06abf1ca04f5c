@file:OptIn(InternalResourceApi::class)

package app.caltetor.core.design.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** The design system's own texts, in values(-de)/strings_design.commonMain.cvr. */
private const val DS = "composeResources/app.caltetor.core.design.resources/"

internal val Res.string.account_code: StringResource by lazy {
    StringResource("string:account_code", "account_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 0, 36),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 0, 40),
    ))
}

internal val Res.string.account_code_resend: StringResource by lazy {
    StringResource("string:account_code_resend", "account_code_resend", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 37, 51),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 41, 55),
    ))
}

internal val Res.string.account_code_send: StringResource by lazy {
    StringResource("string:account_code_send", "account_code_send", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 89, 57),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 97, 49),
    ))
}

internal val Res.string.account_data_title: StringResource by lazy {
    StringResource("string:account_data_title", "account_data_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 147, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 147, 38),
    ))
}

internal val Res.string.account_delete: StringResource by lazy {
    StringResource("string:account_delete", "account_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 190, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 186, 42),
    ))
}

internal val Res.string.account_delete_confirm: StringResource by lazy {
    StringResource("string:account_delete_confirm", "account_delete_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 233, 166),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 229, 126),
    ))
}

internal val Res.string.account_delete_confirm_button: StringResource by lazy {
    StringResource("string:account_delete_confirm_button", "account_delete_confirm_button", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 400, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 356, 45),
    ))
}

internal val Res.string.account_delete_failed: StringResource by lazy {
    StringResource("string:account_delete_failed", "account_delete_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 450, 137),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 402, 105),
    ))
}

internal val Res.string.account_delete_invalid: StringResource by lazy {
    StringResource("string:account_delete_invalid", "account_delete_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 588, 74),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 508, 78),
    ))
}

internal val Res.string.account_delete_text: StringResource by lazy {
    StringResource("string:account_delete_text", "account_delete_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 663, 171),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 587, 147),
    ))
}

internal val Res.string.account_delete_too_many: StringResource by lazy {
    StringResource("string:account_delete_too_many", "account_delete_too_many", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 835, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 735, 103),
    ))
}

internal val Res.string.account_deleted: StringResource by lazy {
    StringResource("string:account_deleted", "account_deleted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 963, 59),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 839, 63),
    ))
}

internal val Res.string.account_demoted: StringResource by lazy {
    StringResource("string:account_demoted", "account_demoted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1023, 155),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 903, 147),
    ))
}

internal val Res.string.account_export: StringResource by lazy {
    StringResource("string:account_export", "account_export", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1179, 58),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1051, 46),
    ))
}

internal val Res.string.account_export_failed: StringResource by lazy {
    StringResource("string:account_export_failed", "account_export_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1238, 121),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1098, 97),
    ))
}

internal val Res.string.account_export_queued: StringResource by lazy {
    StringResource("string:account_export_queued", "account_export_queued", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1360, 165),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1196, 161),
    ))
}

internal val Res.string.account_export_request: StringResource by lazy {
    StringResource("string:account_export_request", "account_export_request", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1526, 54),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1358, 50),
    ))
}

internal val Res.string.account_export_text: StringResource by lazy {
    StringResource("string:account_export_text", "account_export_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1581, 191),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1409, 159),
    ))
}

internal val Res.string.account_offline: StringResource by lazy {
    StringResource("string:account_offline", "account_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1773, 115),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1569, 99),
    ))
}

internal val Res.string.account_sign_out: StringResource by lazy {
    StringResource("string:account_sign_out", "account_sign_out", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1889, 36),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1669, 36),
    ))
}

internal val Res.string.adherence_auto_linked: StringResource by lazy {
    StringResource("string:adherence_auto_linked", "adherence_auto_linked", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 1926, 73),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1706, 73),
    ))
}

internal val Res.string.adherence_basis_frame: StringResource by lazy {
    StringResource("string:adherence_basis_frame", "adherence_basis_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2000, 81),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1780, 81),
    ))
}

internal val Res.string.adherence_basis_sets: StringResource by lazy {
    StringResource("string:adherence_basis_sets", "adherence_basis_sets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2082, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1862, 68),
    ))
}

internal val Res.string.adherence_basis_steps: StringResource by lazy {
    StringResource("string:adherence_basis_steps", "adherence_basis_steps", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2155, 85),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 1931, 69),
    ))
}

internal val Res.string.adherence_basis_steps_frame: StringResource by lazy {
    StringResource("string:adherence_basis_steps_frame", "adherence_basis_steps_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2241, 159),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2001, 139),
    ))
}

internal val Res.string.adherence_done_as: StringResource by lazy {
    StringResource("string:adherence_done_as", "adherence_done_as", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2401, 53),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2141, 41),
    ))
}

internal val Res.string.adherence_frame: StringResource by lazy {
    StringResource("string:adherence_frame", "adherence_frame", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2455, 51),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2183, 55),
    ))
}

internal val Res.string.adherence_intervals: StringResource by lazy {
    StringResource("string:adherence_intervals", "adherence_intervals", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2507, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2239, 39),
    ))
}

internal val Res.string.adherence_metric_hr: StringResource by lazy {
    StringResource("string:adherence_metric_hr", "adherence_metric_hr", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2551, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2279, 43),
    ))
}

internal val Res.string.adherence_metric_pace: StringResource by lazy {
    StringResource("string:adherence_metric_pace", "adherence_metric_pace", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2595, 37),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2323, 37),
    ))
}

internal val Res.string.adherence_metric_power: StringResource by lazy {
    StringResource("string:adherence_metric_power", "adherence_metric_power", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2633, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2361, 38),
    ))
}

internal val Res.string.adherence_metric_rate: StringResource by lazy {
    StringResource("string:adherence_metric_rate", "adherence_metric_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2676, 45),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2400, 45),
    ))
}

internal val Res.string.adherence_missing: StringResource by lazy {
    StringResource("string:adherence_missing", "adherence_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2722, 41),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2446, 45),
    ))
}

internal val Res.string.adherence_not_counted: StringResource by lazy {
    StringResource("string:adherence_not_counted", "adherence_not_counted", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2764, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2492, 45),
    ))
}

internal val Res.string.adherence_not_scored: StringResource by lazy {
    StringResource("string:adherence_not_scored", "adherence_not_scored", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2814, 48),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2538, 44),
    ))
}

internal val Res.string.adherence_part_distance: StringResource by lazy {
    StringResource("string:adherence_part_distance", "adherence_part_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2863, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2583, 43),
    ))
}

internal val Res.string.adherence_part_duration: StringResource by lazy {
    StringResource("string:adherence_part_duration", "adherence_part_duration", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2907, 39),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2627, 43),
    ))
}

internal val Res.string.adherence_part_tss: StringResource by lazy {
    StringResource("string:adherence_part_tss", "adherence_part_tss", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2947, 30),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2671, 30),
    ))
}

internal val Res.string.adherence_reason_missing_values: StringResource by lazy {
    StringResource("string:adherence_reason_missing_values", "adherence_reason_missing_values", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 2978, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2702, 111),
    ))
}

internal val Res.string.adherence_reason_no_targets: StringResource by lazy {
    StringResource("string:adherence_reason_no_targets", "adherence_reason_no_targets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3106, 119),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2814, 91),
    ))
}

internal val Res.string.adherence_reason_not_completed: StringResource by lazy {
    StringResource("string:adherence_reason_not_completed", "adherence_reason_not_completed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3226, 102),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2906, 90),
    ))
}

internal val Res.string.adherence_retry: StringResource by lazy {
    StringResource("string:adherence_retry", "adherence_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3329, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 2997, 35),
    ))
}

internal val Res.string.adherence_sets: StringResource by lazy {
    StringResource("string:adherence_sets", "adherence_sets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3377, 30),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3033, 30),
    ))
}

internal val Res.string.adherence_sets_done: StringResource by lazy {
    StringResource("string:adherence_sets_done", "adherence_sets_done", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3408, 67),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3064, 59),
    ))
}

internal val Res.string.adherence_sets_watch: StringResource by lazy {
    StringResource("string:adherence_sets_watch", "adherence_sets_watch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3476, 88),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3124, 80),
    ))
}

internal val Res.string.adherence_sport_mismatch: StringResource by lazy {
    StringResource("string:adherence_sport_mismatch", "adherence_sport_mismatch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3565, 96),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3205, 88),
    ))
}

internal val Res.string.adherence_sport_mismatch_short: StringResource by lazy {
    StringResource("string:adherence_sport_mismatch_short", "adherence_sport_mismatch_short", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3662, 74),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3294, 78),
    ))
}

internal val Res.string.adherence_steps_summary: StringResource by lazy {
    StringResource("string:adherence_steps_summary", "adherence_steps_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3737, 123),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3373, 107),
    ))
}

internal val Res.string.adherence_title: StringResource by lazy {
    StringResource("string:adherence_title", "adherence_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3861, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3481, 35),
    ))
}

internal val Res.string.adherence_verdict_hit: StringResource by lazy {
    StringResource("string:adherence_verdict_hit", "adherence_verdict_hit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3905, 41),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3517, 33),
    ))
}

internal val Res.string.adherence_verdict_not_judged: StringResource by lazy {
    StringResource("string:adherence_verdict_not_judged", "adherence_verdict_not_judged", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 3947, 56),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3551, 52),
    ))
}

internal val Res.string.adherence_verdict_over: StringResource by lazy {
    StringResource("string:adherence_verdict_over", "adherence_verdict_over", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4004, 42),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3604, 38),
    ))
}

internal val Res.string.adherence_verdict_under: StringResource by lazy {
    StringResource("string:adherence_verdict_under", "adherence_verdict_under", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4047, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3643, 39),
    ))
}

internal val Res.string.adherence_why: StringResource by lazy {
    StringResource("string:adherence_why", "adherence_why", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4091, 29),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3683, 29),
    ))
}

internal val Res.string.chart_close: StringResource by lazy {
    StringResource("string:chart_close", "chart_close", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4121, 35),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3713, 27),
    ))
}

internal val Res.string.chart_compare: StringResource by lazy {
    StringResource("string:chart_compare", "chart_compare", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4157, 37),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3741, 33),
    ))
}

internal val Res.string.chart_compare_none: StringResource by lazy {
    StringResource("string:chart_compare_none", "chart_compare_none", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4195, 46),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3775, 46),
    ))
}

internal val Res.string.chart_compare_with: StringResource by lazy {
    StringResource("string:chart_compare_with", "chart_compare_with", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4242, 38),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3822, 38),
    ))
}

internal val Res.string.chart_empty: StringResource by lazy {
    StringResource("string:chart_empty", "chart_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4281, 59),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3861, 51),
    ))
}

internal val Res.string.chart_failed: StringResource by lazy {
    StringResource("string:chart_failed", "chart_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4341, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3913, 60),
    ))
}

internal val Res.string.chart_span_1m: StringResource by lazy {
    StringResource("string:chart_span_1m", "chart_span_1m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4414, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 3974, 33),
    ))
}

internal val Res.string.chart_span_1y: StringResource by lazy {
    StringResource("string:chart_span_1y", "chart_span_1y", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4448, 29),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4008, 29),
    ))
}

internal val Res.string.chart_span_3m: StringResource by lazy {
    StringResource("string:chart_span_3m", "chart_span_3m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4478, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4038, 33),
    ))
}

internal val Res.string.chart_span_6m: StringResource by lazy {
    StringResource("string:chart_span_6m", "chart_span_6m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4512, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4072, 33),
    ))
}

internal val Res.string.dialog_cancel: StringResource by lazy {
    StringResource("string:dialog_cancel", "dialog_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4546, 33),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4106, 29),
    ))
}

internal val Res.string.dialog_ok: StringResource by lazy {
    StringResource("string:dialog_ok", "dialog_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4580, 21),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4136, 21),
    ))
}

internal val Res.string.gmt_age: StringResource by lazy {
    StringResource("string:gmt_age", "gmt_age", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4602, 31),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4158, 27),
    ))
}

internal val Res.string.limited_text: StringResource by lazy {
    StringResource("string:limited_text", "limited_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4634, 200),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4186, 144),
    ))
}

internal val Res.string.limited_title: StringResource by lazy {
    StringResource("string:limited_title", "limited_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4835, 53),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4331, 41),
    ))
}

internal val Res.string.limited_upgrade: StringResource by lazy {
    StringResource("string:limited_upgrade", "limited_upgrade", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4889, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4373, 43),
    ))
}

internal val Res.string.login_email: StringResource by lazy {
    StringResource("string:login_email", "login_email", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4937, 27),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4417, 27),
    ))
}

internal val Res.string.login_email_link: StringResource by lazy {
    StringResource("string:login_email_link", "login_email_link", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 4965, 64),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4445, 56),
    ))
}

internal val Res.string.login_intro: StringResource by lazy {
    StringResource("string:login_intro", "login_intro", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5030, 71),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4502, 63),
    ))
}

internal val Res.string.login_link_retry: StringResource by lazy {
    StringResource("string:login_link_retry", "login_link_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5102, 44),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4566, 44),
    ))
}

internal val Res.string.login_link_sent: StringResource by lazy {
    StringResource("string:login_link_sent", "login_link_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5147, 127),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4611, 99),
    ))
}

internal val Res.string.login_link_signing_in: StringResource by lazy {
    StringResource("string:login_link_signing_in", "login_link_signing_in", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5275, 69),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4711, 69),
    ))
}

internal val Res.string.login_passkey: StringResource by lazy {
    StringResource("string:login_passkey", "login_passkey", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5345, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4781, 53),
    ))
}

internal val Res.string.login_password: StringResource by lazy {
    StringResource("string:login_password", "login_password", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5395, 34),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4835, 34),
    ))
}

internal val Res.string.login_submit: StringResource by lazy {
    StringResource("string:login_submit", "login_submit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5430, 32),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4870, 32),
    ))
}

internal val Res.string.nav_back: StringResource by lazy {
    StringResource("string:nav_back", "nav_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5463, 28),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4903, 24),
    ))
}

internal val Res.string.outdated_text: StringResource by lazy {
    StringResource("string:outdated_text", "outdated_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5492, 153),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 4928, 125),
    ))
}

internal val Res.string.outdated_title: StringResource by lazy {
    StringResource("string:outdated_title", "outdated_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5646, 50),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5054, 42),
    ))
}

internal val Res.string.outdated_update: StringResource by lazy {
    StringResource("string:outdated_update", "outdated_update", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5697, 43),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5097, 31),
    ))
}

internal val Res.string.range_clear: StringResource by lazy {
    StringResource("string:range_clear", "range_clear", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5741, 47),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5129, 31),
    ))
}

internal val Res.string.range_custom: StringResource by lazy {
    StringResource("string:range_custom", "range_custom", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5789, 44),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5161, 40),
    ))
}

internal val Res.string.signout_anyway: StringResource by lazy {
    StringResource("string:signout_anyway", "signout_anyway", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5834, 46),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5202, 42),
    ))
}

internal val Res.string.signout_send_first: StringResource by lazy {
    StringResource("string:signout_send_first", "signout_send_first", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5881, 54),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5245, 54),
    ))
}

internal val Res.string.signout_unsent_still: StringResource by lazy {
    StringResource("string:signout_unsent_still", "signout_unsent_still", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 5936, 140),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5300, 108),
    ))
}

internal val Res.string.signout_unsent_text: StringResource by lazy {
    StringResource("string:signout_unsent_text", "signout_unsent_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6077, 131),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5409, 115),
    ))
}

internal val Res.string.signout_unsent_title: StringResource by lazy {
    StringResource("string:signout_unsent_title", "signout_unsent_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6209, 64),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5525, 48),
    ))
}

internal val Res.string.source_sport_differs: StringResource by lazy {
    StringResource("string:source_sport_differs", "source_sport_differs", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6274, 72),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5574, 72),
    ))
}

internal val Res.string.source_via: StringResource by lazy {
    StringResource("string:source_via", "source_via", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6347, 34),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5647, 30),
    ))
}

internal val Res.string.suunto_compatible: StringResource by lazy {
    StringResource("string:suunto_compatible", "suunto_compatible", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${DS}values-de/strings_design.commonMain.cvr", 6382, 49),
        ResourceItem(setOf(), "${DS}values/strings_design.commonMain.cvr", 5678, 49),
    ))
}
