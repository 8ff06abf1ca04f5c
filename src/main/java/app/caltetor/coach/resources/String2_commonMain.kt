/*
 * Declares lazily built StringResource handles that tie each string key to byte ranges inside
 * per-language .cvr files, and a function that registers every handle in a caller-supplied map
 * under its key. Each property pairs an item qualified by LanguageQualifier("de") with an item
 * that has no qualifiers, and the resource library uses the unqualified one when no qualified item
 * fits the current environment. A handle is built only when its property is first read, either
 * directly or through _collectCommonMainString2Resources, and the lazy delegate then returns that
 * same instance. The items point into four string files, strings_camp, strings_cmore,
 * strings_careq and strings_courses, and each offset only has meaning within the file named beside
 * it.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared folder prefix for every item path in this file. It ends in a slash, so
 * "${MD}values-de/..." resolves to composeResources/app.caltetor.coach.resources/values-de/... .
 * Nothing in this file opens these paths, so a wrong prefix only shows up when a string is read.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"

/**
 * Each ResourceItem is (qualifiers, path, offset, size). Here the German value spans bytes 2178 up
 * to 2178 + 131 = 2309, and the default value spans 1990 up to 1990 + 119 = 2109. The two
 * languages keep separate files, so their numbers for one key differ.
 */
internal val Res.string.camp_err_date_in_future: StringResource by lazy {
      // The first argument is the bare key behind a "string:" prefix, and the second is the bare
      // key. Both match the property name, and the registration function below stores the handle
      // under that same bare key.
      StringResource("string:camp_err_date_in_future", "camp_err_date_in_future", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2178, 131),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1990, 119)
      ))
}

/**
 * German bytes end at 2310 + 186 = 2496, and the next German entry, camp_err_description_required,
 * starts at 2497. Default bytes end at 2110 + 178 = 2288, with the next default entry at 2289.
 * Neighbouring ranges in one file do not overlap.
 */
internal val Res.string.camp_err_date_outside_camp: StringResource by lazy {
      StringResource("string:camp_err_date_outside_camp", "camp_err_date_outside_camp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2310, 186),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2110, 178)
      ))
}

/**
 * Throughout the files here, an entry starts one byte past the end of the entry before it in file
 * order. Here 2497 + 85 = 2582 leads to 2583 for camp_err_forbidden in German, and 2289 + 77 =
 * 2366 leads to 2367 in the default file.
 */
internal val Res.string.camp_err_description_required: StringResource by lazy {
      StringResource("string:camp_err_description_required", "camp_err_description_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2497, 85),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2289, 77)
      ))
}

/**
 * The German item is 24 bytes longer than the default one (134 against 110). That is why the
 * German offsets for later entries in strings_camp run ahead of the default offsets.
 */
internal val Res.string.camp_err_forbidden: StringResource by lazy {
      StringResource("string:camp_err_forbidden", "camp_err_forbidden", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2583, 134),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2367, 110)
      ))
}

/**
 * It is declared here in key order, yet its bytes come after camp_err_invalid_payer: 3176 + 114 =
 * 3290, then 3291 in German, and 2904 + 102 = 3006, then 3007 in the default file. Declaration
 * order is not file order, so a neighbour's offset cannot be read off the property above it.
 */
internal val Res.string.camp_err_invalid: StringResource by lazy {
      StringResource("string:camp_err_invalid", "camp_err_invalid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3291, 116),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3007, 108)
      ))
}

/**
 * German 2718 + 67 = 2785, so camp_err_invalid_card follows at 2786. Default 2478 + 63 = 2541,
 * with the next entry at 2542.
 */
internal val Res.string.camp_err_invalid_amount: StringResource by lazy {
      StringResource("string:camp_err_invalid_amount", "camp_err_invalid_amount", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2718, 67),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2478, 63)
      ))
}

/**
 * The German range is 2786 to 2939 and the default range is 2542 to 2675. The sizes 153 and 133
 * are counted separately for each file.
 */
internal val Res.string.camp_err_invalid_card: StringResource by lazy {
      StringResource("string:camp_err_invalid_card", "camp_err_invalid_card", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2786, 153),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2542, 133)
      ))
}

/**
 * Both languages use 89 bytes here, so the distance between German and default offsets stays at
 * 2940 − 2676 = 264 across this entry.
 */
internal val Res.string.camp_err_invalid_category: StringResource by lazy {
      StringResource("string:camp_err_invalid_category", "camp_err_invalid_category", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2940, 89),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2676, 89)
      ))
}

/**
 * The sizes are again equal (61), and the offsets 3030 and 2766 keep the same 264-byte distance as
 * the entry before.
 */
internal val Res.string.camp_err_invalid_date: StringResource by lazy {
      StringResource("string:camp_err_invalid_date", "camp_err_invalid_date", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3030, 61),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2766, 61)
      ))
}

/**
 * The sizes differ by 8 (83 against 75), so the distance grows from 264 to 272. The next entries
 * start at 3092 + 83 + 1 = 3176 and 2828 + 75 + 1 = 2904.
 */
internal val Res.string.camp_err_invalid_kilometres: StringResource by lazy {
      StringResource("string:camp_err_invalid_kilometres", "camp_err_invalid_kilometres", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3092, 83),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2828, 75)
      ))
}

/**
 * The ranges end at 3290 and 3006, which is exactly where camp_err_invalid begins in each file
 * (one byte later). The distance between the languages is now 284.
 */
internal val Res.string.camp_err_invalid_payer: StringResource by lazy {
      StringResource("string:camp_err_invalid_payer", "camp_err_invalid_payer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3176, 114),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 2904, 102)
      ))
}

/**
 * The German value (168 bytes) is 44 bytes longer than the default (124). The next offsets are
 * 3577 and 3241.
 */
internal val Res.string.camp_err_missing_account: StringResource by lazy {
      StringResource("string:camp_err_missing_account", "camp_err_missing_account", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3408, 168),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3116, 124)
      ))
}

/**
 * The German entry ends at 3577 + 76 = 3653 and the default entry ends at 3241 + 64 = 3305, so the
 * next key starts at 3654 and 3306.
 */
internal val Res.string.camp_err_no_cash_box: StringResource by lazy {
      StringResource("string:camp_err_no_cash_box", "camp_err_no_cash_box", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3577, 76),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3241, 64)
      ))
}

/**
 * 3654 + 172 = 3826 and 3306 + 136 = 3442, so camp_err_no_mileage_rate sits at 3827 and 3443.
 */
internal val Res.string.camp_err_no_expense_category: StringResource by lazy {
      StringResource("string:camp_err_no_expense_category", "camp_err_no_expense_category", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3654, 172),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3306, 136)
      ))
}

/**
 * The German range is 3827 to 3947 and the default range is 3443 to 3555. Both are followed by
 * camp_err_not_a_mileage_category.
 */
internal val Res.string.camp_err_no_mileage_rate: StringResource by lazy {
      StringResource("string:camp_err_no_mileage_rate", "camp_err_no_mileage_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3827, 120),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3443, 112)
      ))
}

/**
 * 3948 + 103 = 4051 and 3556 + 95 = 3651, so the following entry starts at 4052 and 3652.
 */
internal val Res.string.camp_err_not_a_mileage_category: StringResource by lazy {
      StringResource("string:camp_err_not_a_mileage_category", "camp_err_not_a_mileage_category", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 3948, 103),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3556, 95)
      ))
}

/**
 * The ranges end at 4142 and 3738, and camp_err_not_in_camp begins at 4143 and 3739.
 */
internal val Res.string.camp_err_not_found: StringResource by lazy {
      StringResource("string:camp_err_not_found", "camp_err_not_found", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4052, 90),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3652, 86)
      ))
}

/**
 * 4143 + 116 = 4259 and 3739 + 104 = 3843, so camp_err_other follows at 4260 and 3844.
 */
internal val Res.string.camp_err_not_in_camp: StringResource by lazy {
      StringResource("string:camp_err_not_in_camp", "camp_err_not_in_camp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4143, 116),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3739, 104)
      ))
}

/**
 * The German entry ends at 4338 and the default entry ends at 3918. Its size gap of 4 bytes (78
 * against 74) is carried into every later strings_camp offset.
 */
internal val Res.string.camp_err_other: StringResource by lazy {
      StringResource("string:camp_err_other", "camp_err_other", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4260, 78),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3844, 74)
      ))
}

/**
 * The German value is 24 bytes longer here (75 against 51). The next entries start at 4415 and
 * 3971.
 */
internal val Res.string.camp_err_payer_required: StringResource by lazy {
      StringResource("string:camp_err_payer_required", "camp_err_payer_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4339, 75),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3919, 51)
      ))
}

/**
 * This entry has one of the widest size gaps in strings_camp (154 against 102). After it, the
 * German offsets run 496 bytes ahead, 4570 against 4074.
 */
internal val Res.string.camp_err_period_closed: StringResource by lazy {
      StringResource("string:camp_err_period_closed", "camp_err_period_closed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4415, 154),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 3971, 102)
      ))
}

/**
 * 4570 + 133 = 4703 and 4074 + 117 = 4191, so camp_err_receipt_required starts at 4704 and 4192.
 */
internal val Res.string.camp_err_receipt_file_missing: StringResource by lazy {
      StringResource("string:camp_err_receipt_file_missing", "camp_err_receipt_file_missing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4570, 133),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4074, 117)
      ))
}

/**
 * The ranges end at 4817 and 4289, and camp_form_offline follows one byte later in each file.
 */
internal val Res.string.camp_err_receipt_required: StringResource by lazy {
      StringResource("string:camp_err_receipt_required", "camp_err_receipt_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4704, 113),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4192, 97)
      ))
}

/**
 * The German range is 4818 to 4995 and the default range is 4290 to 4443.
 */
internal val Res.string.camp_form_offline: StringResource by lazy {
      StringResource("string:camp_form_offline", "camp_form_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4818, 177),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4290, 153)
      ))
}

/**
 * Here the German value is shorter than the default (75 against 79). Sizes are not tied across
 * languages, so neither item's size can be derived from the other's.
 */
internal val Res.string.camp_km_invalid: StringResource by lazy {
      StringResource("string:camp_km_invalid", "camp_km_invalid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 4996, 75),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4444, 79)
      ))
}

/**
 * The sizes are again reversed (33 in German against 37 by default). The next offsets are 5072 +
 * 33 + 1 = 5106 and 4524 + 37 + 1 = 4562.
 */
internal val Res.string.camp_km_label: StringResource by lazy {
      StringResource("string:camp_km_label", "camp_km_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5072, 33),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4524, 37)
      ))
}

/**
 * The ranges end at 5197 and 4641, and camp_list_offline follows at 5198 and 4642.
 */
internal val Res.string.camp_list_empty: StringResource by lazy {
      StringResource("string:camp_list_empty", "camp_list_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5106, 91),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4562, 79)
      ))
}

/**
 * Its ranges end at 5315 and 4735. The entry that follows in the files is
 * camp_mileage_category_pick, not camp_mileage, which is declared next.
 */
internal val Res.string.camp_list_offline: StringResource by lazy {
      StringResource("string:camp_list_offline", "camp_list_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5198, 117),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4642, 93)
      ))
}

/**
 * It is declared before its longer-named siblings, yet its bytes come after camp_mileage_total:
 * 5714 + 54 + 1 = 5769 and 5126 + 54 + 1 = 5181. After it come camp_no_category's 5810 and 5222.
 */
internal val Res.string.camp_mileage: StringResource by lazy {
      StringResource("string:camp_mileage", "camp_mileage", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5769, 40),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5181, 40)
      ))
}

/**
 * 5316 + 62 = 5378 and 4736 + 58 = 4794, so camp_mileage_category_required starts at 5379 and
 * 4795.
 */
internal val Res.string.camp_mileage_category_pick: StringResource by lazy {
      StringResource("string:camp_mileage_category_pick", "camp_mileage_category_pick", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5316, 62),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4736, 58)
      ))
}

/**
 * The German range is 5379 to 5489 and the default range is 4795 to 4885.
 */
internal val Res.string.camp_mileage_category_required: StringResource by lazy {
      StringResource("string:camp_mileage_category_required", "camp_mileage_category_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5379, 110),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4795, 90)
      ))
}

/**
 * Both languages use 56 bytes, so the offsets 5490 and 4886 stay 604 apart, and the next entry
 * sits at 5547 and 4943.
 */
internal val Res.string.camp_mileage_rate_on: StringResource by lazy {
      StringResource("string:camp_mileage_rate_on", "camp_mileage_rate_on", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5490, 56),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4886, 56)
      ))
}

/**
 * The ranges end at 5593 and 4989. In file order they are followed by camp_mileage_total_hint, not
 * by camp_mileage_total.
 */
internal val Res.string.camp_mileage_title: StringResource by lazy {
      StringResource("string:camp_mileage_title", "camp_mileage_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5547, 46),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4943, 46)
      ))
}

/**
 * It sits after camp_mileage_total_hint in both files: 5594 + 119 + 1 = 5714 and 4990 + 135 + 1 =
 * 5126.
 */
internal val Res.string.camp_mileage_total: StringResource by lazy {
      StringResource("string:camp_mileage_total", "camp_mileage_total", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5714, 54),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5126, 54)
      ))
}

/**
 * This is one of the places where the default value is longer (135 against 119 in German), so the
 * distance between the languages shrinks by 16 across it.
 */
internal val Res.string.camp_mileage_total_hint: StringResource by lazy {
      StringResource("string:camp_mileage_total_hint", "camp_mileage_total_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5594, 119),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 4990, 135)
      ))
}

/**
 * 5810 + 52 = 5862 and 5222 + 44 = 5266, so camp_paid_by follows at 5863 and 5267.
 */
internal val Res.string.camp_no_category: StringResource by lazy {
      StringResource("string:camp_no_category", "camp_no_category", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5810, 52),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5222, 44)
      ))
}

internal val Res.string.camp_paid_by: StringResource by lazy {
      StringResource("string:camp_paid_by", "camp_paid_by", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5863, 44),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5267, 36)
      ))
}

/**
 * The German value is shorter (38 against 42). The next offsets are 5947 and 5347.
 */
internal val Res.string.camp_paid_cash: StringResource by lazy {
      StringResource("string:camp_paid_cash", "camp_paid_cash", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5908, 38),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5304, 42)
      ))
}

/**
 * The ranges end at 5990 and 5386, so camp_paid_own starts at 5991 and 5387.
 */
internal val Res.string.camp_paid_club_card: StringResource by lazy {
      StringResource("string:camp_paid_club_card", "camp_paid_club_card", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5947, 43),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5347, 39)
      ))
}

internal val Res.string.camp_paid_own: StringResource by lazy {
      StringResource("string:camp_paid_own", "camp_paid_own", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 5991, 37),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5387, 33)
      ))
}

internal val Res.string.camp_paid_with_label: StringResource by lazy {
      StringResource("string:camp_paid_with_label", "camp_paid_with_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6029, 44),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5421, 40)
      ))
}

/**
 * 6074 + 75 = 6149 and 5462 + 63 = 5525, so camp_passengers_label starts at 6150 and 5526.
 */
internal val Res.string.camp_paid_with_required: StringResource by lazy {
      StringResource("string:camp_paid_with_required", "camp_paid_with_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6074, 75),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5462, 63)
      ))
}

internal val Res.string.camp_passengers_label: StringResource by lazy {
      StringResource("string:camp_passengers_label", "camp_passengers_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6150, 61),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5526, 57)
      ))
}

internal val Res.string.camp_payer_label: StringResource by lazy {
      StringResource("string:camp_payer_label", "camp_payer_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6212, 44),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5584, 36)
      ))
}

/**
 * The sizes are equal (57), so the offsets 6257 and 5621 keep their 636-byte distance into
 * camp_person_shared.
 */
internal val Res.string.camp_person_label: StringResource by lazy {
      StringResource("string:camp_person_label", "camp_person_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6257, 57),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5621, 57)
      ))
}

internal val Res.string.camp_person_shared: StringResource by lazy {
      StringResource("string:camp_person_shared", "camp_person_shared", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6315, 50),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5679, 42)
      ))
}

internal val Res.string.camp_receipt_edit_title: StringResource by lazy {
      StringResource("string:camp_receipt_edit_title", "camp_receipt_edit_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6366, 55),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5722, 51)
      ))
}

internal val Res.string.camp_receipt_title: StringResource by lazy {
      StringResource("string:camp_receipt_title", "camp_receipt_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6422, 46),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5774, 42)
      ))
}

/**
 * The German range is 6469 to 6580 and the default range is 5817 to 5916.
 */
internal val Res.string.camp_receipts_empty: StringResource by lazy {
      StringResource("string:camp_receipts_empty", "camp_receipts_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6469, 111),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5817, 99)
      ))
}

internal val Res.string.camp_receipts_offline: StringResource by lazy {
      StringResource("string:camp_receipts_offline", "camp_receipts_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6581, 121),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 5917, 113)
      ))
}

internal val Res.string.camp_receipts_title: StringResource by lazy {
      StringResource("string:camp_receipts_title", "camp_receipts_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6703, 55),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6031, 47)
      ))
}

/**
 * This is one of the longer strings_camp values (165 and 133 bytes). It ends at 6924 and 6212, and
 * camp_refresh follows at 6925 and 6213.
 */
internal val Res.string.camp_receipts_unavailable: StringResource by lazy {
      StringResource("string:camp_receipts_unavailable", "camp_receipts_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6759, 165),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6079, 133)
      ))
}

internal val Res.string.camp_refresh: StringResource by lazy {
      StringResource("string:camp_refresh", "camp_refresh", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6925, 40),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6213, 32)
      ))
}

/**
 * Both languages use 35 bytes, starting at 6966 and 6246.
 */
internal val Res.string.camp_rescan: StringResource by lazy {
      StringResource("string:camp_rescan", "camp_rescan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 6966, 35),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6246, 35)
      ))
}

internal val Res.string.camp_route_hint: StringResource by lazy {
      StringResource("string:camp_route_hint", "camp_route_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7002, 67),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6282, 67)
      ))
}

internal val Res.string.camp_route_label: StringResource by lazy {
      StringResource("string:camp_route_label", "camp_route_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7070, 36),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6350, 32)
      ))
}

internal val Res.string.camp_route_required: StringResource by lazy {
      StringResource("string:camp_route_required", "camp_route_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7107, 63),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6383, 51)
      ))
}

internal val Res.string.camp_save_mileage: StringResource by lazy {
      StringResource("string:camp_save_mileage", "camp_save_mileage", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7171, 57),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6435, 49)
      ))
}

/**
 * It ends at 7274 and 6526. Next in file order comes camp_scan_required, while camp_scan is
 * declared next.
 */
internal val Res.string.camp_save_receipt: StringResource by lazy {
      StringResource("string:camp_save_receipt", "camp_save_receipt", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7229, 45),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6485, 41)
      ))
}

/**
 * Its bytes follow camp_scan_too_large: 7450 + 111 + 1 = 7562 and 6662 + 95 + 1 = 6758. After it
 * come camp_section_queued's 7600 and 6792.
 */
internal val Res.string.camp_scan: StringResource by lazy {
      StringResource("string:camp_scan", "camp_scan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7562, 37),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6758, 33)
      ))
}

/**
 * The German range is 7275 to 7377 and the default range is 6527 to 6605.
 */
internal val Res.string.camp_scan_required: StringResource by lazy {
      StringResource("string:camp_scan_required", "camp_scan_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7275, 102),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6527, 78)
      ))
}

internal val Res.string.camp_scan_saved: StringResource by lazy {
      StringResource("string:camp_scan_saved", "camp_scan_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7378, 71),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6606, 55)
      ))
}

/**
 * It ends at 7561 and 6757, which is where camp_scan begins one byte later in each file.
 */
internal val Res.string.camp_scan_too_large: StringResource by lazy {
      StringResource("string:camp_scan_too_large", "camp_scan_too_large", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7450, 111),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6662, 95)
      ))
}

internal val Res.string.camp_section_queued: StringResource by lazy {
      StringResource("string:camp_section_queued", "camp_section_queued", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7600, 51),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6792, 47)
      ))
}

internal val Res.string.camp_section_recorded: StringResource by lazy {
      StringResource("string:camp_section_recorded", "camp_section_recorded", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7652, 41),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6840, 41)
      ))
}

internal val Res.string.camp_send_now: StringResource by lazy {
      StringResource("string:camp_send_now", "camp_send_now", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7694, 37),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6882, 33)
      ))
}

/**
 * 7732 + 119 = 7851 and 6916 + 103 = 7019, so camp_state_approved starts at 7852 and 7020.
 */
internal val Res.string.camp_sending_locked: StringResource by lazy {
      StringResource("string:camp_sending_locked", "camp_sending_locked", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7732, 119),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 6916, 103)
      ))
}

/**
 * The camp_state_ entries run contiguously from 7852 to 8268 in German and from 7020 to 7384 by
 * default.
 */
internal val Res.string.camp_state_approved: StringResource by lazy {
      StringResource("string:camp_state_approved", "camp_state_approved", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7852, 39),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7020, 39)
      ))
}

internal val Res.string.camp_state_booked: StringResource by lazy {
      StringResource("string:camp_state_booked", "camp_state_booked", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7892, 37),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7060, 33)
      ))
}

/**
 * The German value is 24 bytes longer (64 against 40), which is the largest gap among the
 * camp_state_ entries.
 */
internal val Res.string.camp_state_collected: StringResource by lazy {
      StringResource("string:camp_state_collected", "camp_state_collected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7930, 64),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7094, 40)
      ))
}

internal val Res.string.camp_state_in_review: StringResource by lazy {
      StringResource("string:camp_state_in_review", "camp_state_in_review", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 7995, 44),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7135, 40)
      ))
}

/**
 * 8040 + 39 = 8079 and 7176 + 31 = 7207, so camp_state_refused follows at 8080 and 7208.
 */
internal val Res.string.camp_state_paid: StringResource by lazy {
      StringResource("string:camp_state_paid", "camp_state_paid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8040, 39),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7176, 31)
      ))
}

internal val Res.string.camp_state_refused: StringResource by lazy {
      StringResource("string:camp_state_refused", "camp_state_refused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8080, 50),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7208, 50)
      ))
}

internal val Res.string.camp_state_rejected: StringResource by lazy {
      StringResource("string:camp_state_rejected", "camp_state_rejected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8131, 39),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7259, 39)
      ))
}

internal val Res.string.camp_state_sending: StringResource by lazy {
      StringResource("string:camp_state_sending", "camp_state_sending", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8171, 46),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7299, 38)
      ))
}

internal val Res.string.camp_state_waiting: StringResource by lazy {
      StringResource("string:camp_state_waiting", "camp_state_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8218, 50),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7338, 46)
      ))
}

internal val Res.string.camp_tab_files: StringResource by lazy {
      StringResource("string:camp_tab_files", "camp_tab_files", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8269, 34),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7385, 30)
      ))
}

internal val Res.string.camp_tab_receipts: StringResource by lazy {
      StringResource("string:camp_tab_receipts", "camp_tab_receipts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8304, 33),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7416, 37)
      ))
}

internal val Res.string.camp_tap_to_correct: StringResource by lazy {
      StringResource("string:camp_tap_to_correct", "camp_tap_to_correct", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8338, 75),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7454, 59)
      ))
}

/**
 * The sizes are equal (27) and the offsets 8414 and 7514 are 900 apart. The same distance holds
 * for camp_vat_7 at 8442 and 7542.
 */
internal val Res.string.camp_vat_19: StringResource by lazy {
      StringResource("string:camp_vat_19", "camp_vat_19", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8414, 27),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7514, 27)
      ))
}

internal val Res.string.camp_vat_7: StringResource by lazy {
      StringResource("string:camp_vat_7", "camp_vat_7", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8442, 22),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7542, 22)
      ))
}

internal val Res.string.camp_vat_label: StringResource by lazy {
      StringResource("string:camp_vat_label", "camp_vat_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8465, 58),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7565, 46)
      ))
}

internal val Res.string.camp_vat_none: StringResource by lazy {
      StringResource("string:camp_vat_none", "camp_vat_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8524, 29),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7612, 29)
      ))
}

/**
 * This is the last strings_camp key declared here. Its German bytes end at 8554 + 28 = 8582 and
 * its default bytes at 7642 + 32 = 7674.
 */
internal val Res.string.camp_you: StringResource by lazy {
      StringResource("string:camp_you", "camp_you", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 8554, 28),
      ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 7642, 32)
      ))
}

/**
 * This key reads from a different file, strings_cmore, and both languages give it the same offset
 * and size (10, 32). The two items are still needed because their paths differ.
 */
internal val Res.string.cappearance_dark: StringResource by lazy {
      StringResource("string:cappearance_dark", "cappearance_dark", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 10, 32),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 10, 32)
      ))
}

/**
 * 10 + 32 + 1 = 43 in both files, so the offsets stay identical while the sizes stay equal.
 */
internal val Res.string.cappearance_light: StringResource by lazy {
      StringResource("string:cappearance_light", "cappearance_light", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 43, 33),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 43, 33)
      ))
}

/**
 * The offset is the same in both files (77), but the sizes differ (50 against 46), so the German
 * range ends at 127 and the default range at 123.
 */
internal val Res.string.cappearance_system: StringResource by lazy {
      StringResource("string:cappearance_system", "cappearance_system", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 77, 50),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 77, 46)
      ))
}

/**
 * This key moves to strings_careq, where offsets start again from the low values in each language
 * file. German 10 + 59 = 69 leads to 70, and default 10 + 51 = 61 leads to 62.
 */
internal val Res.string.careq_empty: StringResource by lazy {
      StringResource("string:careq_empty", "careq_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 10, 59),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 10, 51)
      ))
}

internal val Res.string.careq_status_approved: StringResource by lazy {
      StringResource("string:careq_status_approved", "careq_status_approved", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 70, 41),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 62, 41)
      ))
}

/**
 * 112 + 44 = 156 and 104 + 40 = 144, so careq_status_rejected follows at 157 and 145.
 */
internal val Res.string.careq_status_pending: StringResource by lazy {
      StringResource("string:careq_status_pending", "careq_status_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 112, 44),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 104, 40)
      ))
}

internal val Res.string.careq_status_rejected: StringResource by lazy {
      StringResource("string:careq_status_rejected", "careq_status_rejected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 157, 41),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 145, 41)
      ))
}

internal val Res.string.careq_status_revoked: StringResource by lazy {
      StringResource("string:careq_status_revoked", "careq_status_revoked", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 199, 44),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 187, 40)
      ))
}

/**
 * This is the last strings_careq key here. It ends at 244 + 43 = 287 in German and at 228 + 39 =
 * 267 by default.
 */
internal val Res.string.careq_title: StringResource by lazy {
      StringResource("string:careq_title", "careq_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_careq.commonMain.cvr", 244, 43),
      ResourceItem(setOf(), "${MD}values/strings_careq.commonMain.cvr", 228, 39)
      ))
}

/**
 * This key moves to strings_courses and starts at 89 and 77. It ends at 130 and 114, and
 * ccourse_any_crew follows one byte later.
 */
internal val Res.string.ccourse_all_boats: StringResource by lazy {
      StringResource("string:ccourse_all_boats", "ccourse_all_boats", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 89, 41),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 77, 37)
      ))
}

internal val Res.string.ccourse_any_crew: StringResource by lazy {
      StringResource("string:ccourse_any_crew", "ccourse_any_crew", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 131, 48),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 115, 36)
      ))
}

internal val Res.string.ccourse_any_group: StringResource by lazy {
      StringResource("string:ccourse_any_group", "ccourse_any_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 180, 41),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 152, 41)
      ))
}

internal val Res.string.ccourse_best: StringResource by lazy {
      StringResource("string:ccourse_best", "ccourse_best", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 222, 28),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 194, 28)
      ))
}

/**
 * This is the largest value in this file (213 and 205 bytes), spanning 251 to 464 in German and
 * 223 to 428 by default.
 */
internal val Res.string.ccourse_board_caption: StringResource by lazy {
      StringResource("string:ccourse_board_caption", "ccourse_board_caption", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 251, 213),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 223, 205)
      ))
}

/**
 * 465 + 123 = 588 and 429 + 91 = 520, so ccourse_board_none_filtered starts at 589 and 521.
 */
internal val Res.string.ccourse_board_empty: StringResource by lazy {
      StringResource("string:ccourse_board_empty", "ccourse_board_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 465, 123),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 429, 91)
      ))
}

/**
 * It is the final handle here, ending at 589 + 87 = 676 in German and at 521 + 75 = 596 by
 * default.
 */
internal val Res.string.ccourse_board_none_filtered: StringResource by lazy {
      StringResource("string:ccourse_board_none_filtered", "ccourse_board_none_filtered", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 589, 87),
      ResourceItem(setOf(), "${MD}values/strings_courses.commonMain.cvr", 521, 75)
      ))
}

/**
 * Fills the caller's map in place and returns nothing. Each put reads a Res.string property, which
 * forces its lazy initializer, so every handle listed exists once this returns. There are 100 puts
 * for the 100 properties above, one per key. MutableMap.put replaces any value already stored
 * under the same key. Callers must opt in to InternalResourceApi to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
      // Each map key is the same bare key passed as the second StringResource argument, so a
      // lookup in the filled map by key returns the handle whose own key matches.
      map.put("camp_err_date_in_future", Res.string.camp_err_date_in_future)
      map.put("camp_err_date_outside_camp", Res.string.camp_err_date_outside_camp)
      map.put("camp_err_description_required", Res.string.camp_err_description_required)
      map.put("camp_err_forbidden", Res.string.camp_err_forbidden)
      map.put("camp_err_invalid", Res.string.camp_err_invalid)
      map.put("camp_err_invalid_amount", Res.string.camp_err_invalid_amount)
      map.put("camp_err_invalid_card", Res.string.camp_err_invalid_card)
      map.put("camp_err_invalid_category", Res.string.camp_err_invalid_category)
      map.put("camp_err_invalid_date", Res.string.camp_err_invalid_date)
      map.put("camp_err_invalid_kilometres", Res.string.camp_err_invalid_kilometres)
      map.put("camp_err_invalid_payer", Res.string.camp_err_invalid_payer)
      map.put("camp_err_missing_account", Res.string.camp_err_missing_account)
      map.put("camp_err_no_cash_box", Res.string.camp_err_no_cash_box)
      map.put("camp_err_no_expense_category", Res.string.camp_err_no_expense_category)
      map.put("camp_err_no_mileage_rate", Res.string.camp_err_no_mileage_rate)
      map.put("camp_err_not_a_mileage_category", Res.string.camp_err_not_a_mileage_category)
      map.put("camp_err_not_found", Res.string.camp_err_not_found)
      map.put("camp_err_not_in_camp", Res.string.camp_err_not_in_camp)
      map.put("camp_err_other", Res.string.camp_err_other)
      map.put("camp_err_payer_required", Res.string.camp_err_payer_required)
      map.put("camp_err_period_closed", Res.string.camp_err_period_closed)
      map.put("camp_err_receipt_file_missing", Res.string.camp_err_receipt_file_missing)
      map.put("camp_err_receipt_required", Res.string.camp_err_receipt_required)
      map.put("camp_form_offline", Res.string.camp_form_offline)
      map.put("camp_km_invalid", Res.string.camp_km_invalid)
      map.put("camp_km_label", Res.string.camp_km_label)
      map.put("camp_list_empty", Res.string.camp_list_empty)
      map.put("camp_list_offline", Res.string.camp_list_offline)
      map.put("camp_mileage", Res.string.camp_mileage)
      map.put("camp_mileage_category_pick", Res.string.camp_mileage_category_pick)
      map.put("camp_mileage_category_required", Res.string.camp_mileage_category_required)
      map.put("camp_mileage_rate_on", Res.string.camp_mileage_rate_on)
      map.put("camp_mileage_title", Res.string.camp_mileage_title)
      map.put("camp_mileage_total", Res.string.camp_mileage_total)
      map.put("camp_mileage_total_hint", Res.string.camp_mileage_total_hint)
      map.put("camp_no_category", Res.string.camp_no_category)
      map.put("camp_paid_by", Res.string.camp_paid_by)
      map.put("camp_paid_cash", Res.string.camp_paid_cash)
      map.put("camp_paid_club_card", Res.string.camp_paid_club_card)
      map.put("camp_paid_own", Res.string.camp_paid_own)
      map.put("camp_paid_with_label", Res.string.camp_paid_with_label)
      map.put("camp_paid_with_required", Res.string.camp_paid_with_required)
      map.put("camp_passengers_label", Res.string.camp_passengers_label)
      map.put("camp_payer_label", Res.string.camp_payer_label)
      map.put("camp_person_label", Res.string.camp_person_label)
      map.put("camp_person_shared", Res.string.camp_person_shared)
      map.put("camp_receipt_edit_title", Res.string.camp_receipt_edit_title)
      map.put("camp_receipt_title", Res.string.camp_receipt_title)
      map.put("camp_receipts_empty", Res.string.camp_receipts_empty)
      map.put("camp_receipts_offline", Res.string.camp_receipts_offline)
      map.put("camp_receipts_title", Res.string.camp_receipts_title)
      map.put("camp_receipts_unavailable", Res.string.camp_receipts_unavailable)
      map.put("camp_refresh", Res.string.camp_refresh)
      map.put("camp_rescan", Res.string.camp_rescan)
      map.put("camp_route_hint", Res.string.camp_route_hint)
      map.put("camp_route_label", Res.string.camp_route_label)
      map.put("camp_route_required", Res.string.camp_route_required)
      map.put("camp_save_mileage", Res.string.camp_save_mileage)
      map.put("camp_save_receipt", Res.string.camp_save_receipt)
      map.put("camp_scan", Res.string.camp_scan)
      map.put("camp_scan_required", Res.string.camp_scan_required)
      map.put("camp_scan_saved", Res.string.camp_scan_saved)
      map.put("camp_scan_too_large", Res.string.camp_scan_too_large)
      map.put("camp_section_queued", Res.string.camp_section_queued)
      map.put("camp_section_recorded", Res.string.camp_section_recorded)
      map.put("camp_send_now", Res.string.camp_send_now)
      map.put("camp_sending_locked", Res.string.camp_sending_locked)
      map.put("camp_state_approved", Res.string.camp_state_approved)
      map.put("camp_state_booked", Res.string.camp_state_booked)
      map.put("camp_state_collected", Res.string.camp_state_collected)
      map.put("camp_state_in_review", Res.string.camp_state_in_review)
      map.put("camp_state_paid", Res.string.camp_state_paid)
      map.put("camp_state_refused", Res.string.camp_state_refused)
      map.put("camp_state_rejected", Res.string.camp_state_rejected)
      map.put("camp_state_sending", Res.string.camp_state_sending)
      map.put("camp_state_waiting", Res.string.camp_state_waiting)
      map.put("camp_tab_files", Res.string.camp_tab_files)
      map.put("camp_tab_receipts", Res.string.camp_tab_receipts)
      map.put("camp_tap_to_correct", Res.string.camp_tap_to_correct)
      map.put("camp_vat_19", Res.string.camp_vat_19)
      map.put("camp_vat_7", Res.string.camp_vat_7)
      map.put("camp_vat_label", Res.string.camp_vat_label)
      map.put("camp_vat_none", Res.string.camp_vat_none)
      map.put("camp_you", Res.string.camp_you)
      // From here the values come from strings_cmore, then strings_careq from 802 and
      // strings_courses from 808. The map key alone does not say which file a handle reads.
      map.put("cappearance_dark", Res.string.cappearance_dark)
      map.put("cappearance_light", Res.string.cappearance_light)
      map.put("cappearance_system", Res.string.cappearance_system)
      map.put("careq_empty", Res.string.careq_empty)
      map.put("careq_status_approved", Res.string.careq_status_approved)
      map.put("careq_status_pending", Res.string.careq_status_pending)
      map.put("careq_status_rejected", Res.string.careq_status_rejected)
      map.put("careq_status_revoked", Res.string.careq_status_revoked)
      map.put("careq_title", Res.string.careq_title)
      map.put("ccourse_all_boats", Res.string.ccourse_all_boats)
      map.put("ccourse_any_crew", Res.string.ccourse_any_crew)
      map.put("ccourse_any_group", Res.string.ccourse_any_group)
      map.put("ccourse_best", Res.string.ccourse_best)
      map.put("ccourse_board_caption", Res.string.ccourse_board_caption)
      map.put("ccourse_board_empty", Res.string.ccourse_board_empty)
      // This is the last put. After it the caller's map holds every key listed, whatever it held
      // before under other keys.
      map.put("ccourse_board_none_filtered", Res.string.ccourse_board_none_filtered)
}
