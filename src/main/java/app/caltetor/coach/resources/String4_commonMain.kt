/*
 * Declares lazily built, localized string resources for the Compose Multiplatform resources
 * library. Each resource points at a byte range in a packed .cvr file, held once in a German
 * values-de folder and once in the default values folder. When a resource is resolved, the library
 * picks the ResourceItem whose qualifiers fit the current locale and reads only that slice, so
 * every offset and size pair must match the packed files exactly. The collector function at the
 * end copies every property into a caller-supplied map keyed by name. Reading each property there
 * forces its lazy delegate to build. The file-level opt-in lets the declarations use the library's
 * internal API without marking each one.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. The template
 * "${MD}values-de/strings_hrv.commonMain.cvr" expands to
 * composeResources/app.caltetor.coach.resources/values-de/strings_hrv.commonMain.cvr, so changing
 * this constant moves every path at once.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"

/**
 * German bytes 114 to 207 (114 + 94 = 208, exclusive) end one byte before 209, the German offset
 * of coach_hrv_chart_day. The default record, 106 + 94 = 200, likewise ends one byte before 201.
 * Records sit one byte apart, so resizing one shifts every later offset.
 */
val Res.string.coach_hrv_building: StringResource by lazy {
      // The first argument carries a "string:" prefix, while the second is the bare key. The
      // collector uses that bare key as its map key.
      StringResource("string:coach_hrv_building", "coach_hrv_building", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 114, 94),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 106, 94),
      ))
}

/**
 * The lazy delegate builds nothing until the first read. Kotlin's default lazy mode is
 * synchronized, so concurrent first reads still end with a single instance.
 */
val Res.string.coach_hrv_chart_day: StringResource by lazy {
      // With a German locale, the LanguageQualifier("de") item matches. Any other language, for
      // example French, matches no qualifier and falls back to the item with the empty qualifier
      // set, read from values/.
      StringResource("string:coach_hrv_chart_day", "coach_hrv_chart_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 209, 39),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 201, 39),
      ))
}

/**
 * The German and default sizes differ here (48 against 44), so the locales drift apart. This entry
 * starts 8 bytes apart (249 and 241), and the next one starts 12 apart (298 and 286).
 */
val Res.string.coach_hrv_chart_mean: StringResource by lazy {
      StringResource("string:coach_hrv_chart_mean", "coach_hrv_chart_mean", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 249, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 241, 44),
      ))
}

/**
 * German 298 + 51 = 349, so coach_hrv_conf_low starts at 350. Default 286 + 47 = 333, so it starts
 * at 334.
 */
val Res.string.coach_hrv_conf_high: StringResource by lazy {
      StringResource("string:coach_hrv_conf_high", "coach_hrv_conf_high", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 298, 51),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 286, 47),
      ))
}

/**
 * Sizes of 54 and 46 widen the gap between the locales from 16 to 24 bytes. The next entries start
 * at 405 and 381.
 */
val Res.string.coach_hrv_conf_low: StringResource by lazy {
      StringResource("string:coach_hrv_conf_low", "coach_hrv_conf_low", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 350, 54),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 334, 46),
      ))
}

/**
 * German 405 + 57 = 462, one byte before coach_hrv_cv at 463. Default 381 + 53 = 434, one byte
 * before 435.
 */
val Res.string.coach_hrv_conf_medium: StringResource by lazy {
      StringResource("string:coach_hrv_conf_medium", "coach_hrv_conf_medium", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 405, 57),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 381, 53),
      ))
}

/**
 * Default 435 + 52 = 487, so coach_hrv_hr begins at 488. German 463 + 56 = 519, so it begins at
 * 520.
 */
val Res.string.coach_hrv_cv: StringResource by lazy {
      StringResource("string:coach_hrv_cv", "coach_hrv_cv", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 463, 56),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 435, 52),
      ))
}

/**
 * Both locales use 32 bytes here, so the 32-byte gap between them (520 against 488) carries
 * unchanged into coach_hrv_legend.
 */
val Res.string.coach_hrv_hr: StringResource by lazy {
      StringResource("string:coach_hrv_hr", "coach_hrv_hr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 520, 32),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 488, 32),
      ))
}

/**
 * This is one of the larger records in strings_hrv, at 144 and 136 bytes. German 553 + 144 = 697
 * puts coach_hrv_low_marker at 698.
 */
val Res.string.coach_hrv_legend: StringResource by lazy {
      StringResource("string:coach_hrv_legend", "coach_hrv_legend", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 553, 144),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 521, 136),
      ))
}

/**
 * Default 658 + 40 = 698, so coach_hrv_lying starts at 699. German 698 + 44 = 742, so it starts at
 * 743.
 */
val Res.string.coach_hrv_low_marker: StringResource by lazy {
      StringResource("string:coach_hrv_low_marker", "coach_hrv_low_marker", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 698, 44),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 658, 40),
      ))
}

/**
 * German 743 + 35 = 778, which places coach_hrv_mean at 779. Default 699 + 31 = 730, which places
 * it at 731.
 */
val Res.string.coach_hrv_lying: StringResource by lazy {
      StringResource("string:coach_hrv_lying", "coach_hrv_lying", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 743, 35),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 699, 31),
      ))
}

/**
 * Default 731 + 46 = 777, one byte before coach_hrv_range at 778. German 779 + 50 = 829, one byte
 * before 830.
 */
val Res.string.coach_hrv_mean: StringResource by lazy {
      StringResource("string:coach_hrv_mean", "coach_hrv_mean", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 779, 50),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 731, 46),
      ))
}

/**
 * German 830 + 63 = 893, so coach_hrv_sitting begins at 894. Default 778 + 59 = 837, so it begins
 * at 838.
 */
val Res.string.coach_hrv_range: StringResource by lazy {
      StringResource("string:coach_hrv_range", "coach_hrv_range", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 830, 63),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 778, 59),
      ))
}

/**
 * This entry and coach_hrv_standing each have equal sizes in both locales (37, then 38), so the
 * gap between locales stays at 56: 894 against 838, then 932 against 876.
 */
val Res.string.coach_hrv_sitting: StringResource by lazy {
      StringResource("string:coach_hrv_sitting", "coach_hrv_sitting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 894, 37),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 838, 37),
      ))
}

/**
 * German 932 + 38 = 970, so coach_hrv_tag_alarm starts at 971. Default 876 + 38 = 914, so it
 * starts at 915.
 */
val Res.string.coach_hrv_standing: StringResource by lazy {
      StringResource("string:coach_hrv_standing", "coach_hrv_standing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 932, 38),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 876, 38),
      ))
}

/**
 * Default 915 + 47 = 962, so coach_hrv_tag_alcohol starts at 963. German 971 + 51 = 1022, so it
 * starts at 1023.
 */
val Res.string.coach_hrv_tag_alarm: StringResource by lazy {
      StringResource("string:coach_hrv_tag_alarm", "coach_hrv_tag_alarm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 971, 51),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 915, 47),
      ))
}

/**
 * The German record is 8 bytes shorter than the default (57 against 65), so the gap between
 * locales narrows from 60 to 52. The next entries start at 1081 and 1029.
 */
val Res.string.coach_hrv_tag_alcohol: StringResource by lazy {
      StringResource("string:coach_hrv_tag_alcohol", "coach_hrv_tag_alcohol", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1023, 57),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 963, 65),
      ))
}

/**
 * German 1081 + 33 = 1114, so the next German record starts at 1115. Default 1029 + 29 = 1058, so
 * the next default record starts at 1059.
 */
val Res.string.coach_hrv_tag_ill: StringResource by lazy {
      StringResource("string:coach_hrv_tag_ill", "coach_hrv_tag_ill", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1081, 33),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1029, 29),
      ))
}

/**
 * Sizes of 81 and 69 widen the gap from 56 to 68. German 1115 + 81 = 1196 puts
 * coach_hrv_tag_poor_sleep at 1197, and default 1059 + 69 = 1128 puts it at 1129.
 */
val Res.string.coach_hrv_tag_not_first_thing: StringResource by lazy {
      StringResource("string:coach_hrv_tag_not_first_thing", "coach_hrv_tag_not_first_thing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1115, 81),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1059, 69),
      ))
}

/**
 * German 1197 + 60 = 1257, so coach_hrv_title starts at 1258. Default 1129 + 48 = 1177, so it
 * starts at 1178.
 */
val Res.string.coach_hrv_tag_poor_sleep: StringResource by lazy {
      StringResource("string:coach_hrv_tag_poor_sleep", "coach_hrv_tag_poor_sleep", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1197, 60),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1129, 48),
      ))
}

/**
 * Default 1178 + 39 = 1217, so coach_hrv_value starts at 1218. The 80-byte gap between locales
 * holds because both sizes are 39.
 */
val Res.string.coach_hrv_title: StringResource by lazy {
      StringResource("string:coach_hrv_title", "coach_hrv_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1258, 39),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1178, 39),
      ))
}

/**
 * Equal 35-byte sizes keep the 80-byte gap: German 1298 + 35 = 1333 and default 1218 + 35 = 1253,
 * each one byte before the next record.
 */
val Res.string.coach_hrv_value: StringResource by lazy {
      StringResource("string:coach_hrv_value", "coach_hrv_value", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1298, 35),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1218, 35),
      ))
}

/**
 * The German record (48 bytes) is shorter than the default (52). German bytes run 1334 to 1381,
 * and default bytes run 1254 to 1305.
 */
val Res.string.coach_hrv_within: StringResource by lazy {
      StringResource("string:coach_hrv_within", "coach_hrv_within", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1334, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1254, 52),
      ))
}

/**
 * This entry reads strings_common, a different file, so its offsets are unrelated to the
 * strings_hrv numbers above. German 162 + 31 = 193 puts common_cancel at 194.
 */
val Res.string.common_back: StringResource by lazy {
      StringResource("string:common_back", "common_back", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 162, 31),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 158, 27),
      ))
}

/**
 * Default 186 + 29 = 215, so common_delete starts at 216. German 194 + 33 = 227, so it starts at
 * 228.
 */
val Res.string.common_cancel: StringResource by lazy {
      StringResource("string:common_cancel", "common_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 194, 33),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 186, 29),
      ))
}

/**
 * German 228 + 33 = 261, so common_error_decode starts at 262. Default 216 + 29 = 245, so it
 * starts at 246.
 */
val Res.string.common_delete: StringResource by lazy {
      StringResource("string:common_delete", "common_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 228, 33),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 216, 29),
      ))
}

/**
 * This is a long record in both locales (135 and 119 bytes). Default 246 + 119 = 365 places
 * common_error_http at 366.
 */
val Res.string.common_error_decode: StringResource by lazy {
      StringResource("string:common_error_decode", "common_error_decode", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 262, 135),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 246, 119),
      ))
}

/**
 * German 398 + 73 = 471, so common_error_offline starts at 472. Default 366 + 61 = 427, so it
 * starts at 428.
 */
val Res.string.common_error_http: StringResource by lazy {
      StringResource("string:common_error_http", "common_error_http", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 398, 73),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 366, 61),
      ))
}

/**
 * Here the German record is the shorter one (60 against 64), so the gap between locales shrinks
 * from 44 to 40. The next entries start at 533 and 493.
 */
val Res.string.common_error_offline: StringResource by lazy {
      StringResource("string:common_error_offline", "common_error_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 472, 60),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 428, 64),
      ))
}

/**
 * German 89 bytes against default 61 widens the gap from 40 to 68. The next entries start at 623
 * and 555.
 */
val Res.string.common_error_save: StringResource by lazy {
      StringResource("string:common_error_save", "common_error_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 533, 89),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 493, 61),
      ))
}

/**
 * Default 555 + 64 = 619, so common_loading starts at 620. German 623 + 68 = 691, so it starts at
 * 692.
 */
val Res.string.common_error_unknown: StringResource by lazy {
      StringResource("string:common_error_unknown", "common_error_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 623, 68),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 555, 64),
      ))
}

/**
 * The German record is again shorter (34 against 38), so the 72-byte gap at this entry becomes 68
 * at common_no_data (727 against 659).
 */
val Res.string.common_loading: StringResource by lazy {
      StringResource("string:common_loading", "common_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 692, 34),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 620, 38),
      ))
}

/**
 * German 727 + 38 = 765, one byte before common_not_set at 766. Default 659 + 34 = 693, one byte
 * before 694.
 */
val Res.string.common_no_data: StringResource by lazy {
      StringResource("string:common_no_data", "common_no_data", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 727, 38),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 659, 34),
      ))
}

/**
 * Sizes of 46 and 34 widen the gap from 72 to 84. The next entries start at 813 and 729.
 */
val Res.string.common_not_set: StringResource by lazy {
      StringResource("string:common_not_set", "common_not_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 766, 46),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 694, 34),
      ))
}

/**
 * German 813 + 116 = 929, so common_quoted starts at 930. Default 729 + 96 = 825, so it starts at
 * 826.
 */
val Res.string.common_offline_empty: StringResource by lazy {
      StringResource("string:common_offline_empty", "common_offline_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 813, 116),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 729, 96),
      ))
}

/**
 * Both locales use 37 bytes, so common_retry starts 104 bytes apart: 968 and 864.
 */
val Res.string.common_quoted: StringResource by lazy {
      StringResource("string:common_quoted", "common_quoted", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 930, 37),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 826, 37),
      ))
}

/**
 * German 44 bytes against default 28 raises the gap from 104 to 120. German 968 + 44 = 1012 puts
 * common_save at 1013.
 */
val Res.string.common_retry: StringResource by lazy {
      StringResource("string:common_retry", "common_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 968, 44),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 864, 28),
      ))
}

/**
 * Default 893 + 27 = 920, so common_saving starts at 921. German 1013 + 31 = 1044, so it starts at
 * 1045.
 */
val Res.string.common_save: StringResource by lazy {
      StringResource("string:common_save", "common_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1013, 31),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 893, 27),
      ))
}

/**
 * German 1045 + 37 = 1082, so common_stale starts at 1083. Default 921 + 33 = 954, so it starts at
 * 955.
 */
val Res.string.common_saving: StringResource by lazy {
      StringResource("string:common_saving", "common_saving", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1045, 37),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 921, 33),
      ))
}

/**
 * Equal 52-byte sizes end the strings_common records here at German 1134 and default 1006,
 * inclusive.
 */
val Res.string.common_stale: StringResource by lazy {
      StringResource("string:common_stale", "common_stale", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1083, 52),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 955, 52),
      ))
}

/**
 * This entry opens strings_crew at offset 10 in both locales. The extra 4 German bytes (45 against
 * 41) make the next entries start at 56 and 52.
 */
val Res.string.crew_boat_ask: StringResource by lazy {
      StringResource("string:crew_boat_ask", "crew_boat_ask", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 10, 45),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 10, 41),
      ))
}

/**
 * Both locales use 37 bytes. German 56 + 37 = 93 puts crew_boat_inbox at 94, and default 52 + 37 =
 * 89 puts it at 90.
 */
val Res.string.crew_boat_decline: StringResource by lazy {
      StringResource("string:crew_boat_decline", "crew_boat_decline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 56, 37),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 52, 37),
      ))
}

/**
 * German 94 + 59 = 153, so crew_boat_none_pending starts at 154. Default 90 + 47 = 137, so it
 * starts at 138.
 */
val Res.string.crew_boat_inbox: StringResource by lazy {
      StringResource("string:crew_boat_inbox", "crew_boat_inbox", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 94, 59),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 90, 47),
      ))
}

/**
 * Default 138 + 54 = 192, so crew_boat_release starts at 193. German 154 + 62 = 216, so it starts
 * at 217.
 */
val Res.string.crew_boat_none_pending: StringResource by lazy {
      StringResource("string:crew_boat_none_pending", "crew_boat_none_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 154, 62),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 138, 54),
      ))
}

/**
 * German 217 + 37 = 254, so crew_boat_requests starts at 255. Default 193 + 37 = 230, so it starts
 * at 231.
 */
val Res.string.crew_boat_release: StringResource by lazy {
      StringResource("string:crew_boat_release", "crew_boat_release", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 217, 37),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 193, 37),
      ))
}

/**
 * Default 231 + 46 = 277, one byte before crew_boat_waiting at 278. German 255 + 46 = 301, one
 * byte before 302.
 */
val Res.string.crew_boat_requests: StringResource by lazy {
      StringResource("string:crew_boat_requests", "crew_boat_requests", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 255, 46),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 231, 46),
      ))
}

/**
 * German 302 + 85 = 387, so crew_ended starts at 388. Default 278 + 69 = 347, so it starts at 348.
 */
val Res.string.crew_boat_waiting: StringResource by lazy {
      StringResource("string:crew_boat_waiting", "crew_boat_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 302, 85),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 278, 69),
      ))
}

/**
 * Default 348 + 66 = 414, so crew_lineup_empty_seat starts at 415. Equal sizes keep the 40-byte
 * gap.
 */
val Res.string.crew_ended: StringResource by lazy {
      StringResource("string:crew_ended", "crew_ended", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 388, 66),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 348, 66),
      ))
}

/**
 * German 455 + 38 = 493, one byte before crew_log_add at 494. Default 415 + 38 = 453, one byte
 * before 454.
 */
val Res.string.crew_lineup_empty_seat: StringResource by lazy {
      StringResource("string:crew_lineup_empty_seat", "crew_lineup_empty_seat", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 455, 38),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 415, 38),
      ))
}

/**
 * German 48 bytes against default 32 widens the gap from 40 to 56. The next entries start at 543
 * and 487.
 */
val Res.string.crew_log_add: StringResource by lazy {
      StringResource("string:crew_log_add", "crew_log_add", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 494, 48),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 454, 32),
      ))
}

/**
 * Default 487 + 49 = 536, so crew_log_audience_crew starts at 537. German 543 + 49 = 592, so it
 * starts at 593.
 */
val Res.string.crew_log_audience_coaches: StringResource by lazy {
      StringResource("string:crew_log_audience_coaches", "crew_log_audience_coaches", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 543, 49),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 487, 49),
      ))
}

/**
 * German 593 + 54 = 647, so the next German record begins at 648. That offset belongs to
 * crew_log_deleted_by, not crew_log_delete, which shows the packed order differs from the
 * declaration order.
 */
val Res.string.crew_log_audience_crew: StringResource by lazy {
      StringResource("string:crew_log_audience_crew", "crew_log_audience_crew", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 593, 54),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 537, 46),
      ))
}

/**
 * The offsets 700 and 632 sit after crew_log_deleted_by in both files: 648 + 51 = 699 and 584 + 47
 * = 631. Both locales keep the same relative order.
 */
val Res.string.crew_log_delete: StringResource by lazy {
      StringResource("string:crew_log_delete", "crew_log_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 700, 47),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 632, 39),
      ))
}

/**
 * When adding or editing a key, take its offset from the packed file rather than from its place in
 * this listing, because this entry precedes crew_log_delete in the data.
 */
val Res.string.crew_log_deleted_by: StringResource by lazy {
      StringResource("string:crew_log_deleted_by", "crew_log_deleted_by", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 648, 51),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 584, 47),
      ))
}

/**
 * German 748 + 50 = 798, so crew_log_hint starts at 799. Default 672 + 50 = 722, so it starts at
 * 723.
 */
val Res.string.crew_log_empty: StringResource by lazy {
      StringResource("string:crew_log_empty", "crew_log_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 748, 50),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 672, 50),
      ))
}

/**
 * Default 723 + 85 = 808, so crew_log_title starts at 809. German 799 + 101 = 900, so it starts at
 * 901.
 */
val Res.string.crew_log_hint: StringResource by lazy {
      StringResource("string:crew_log_hint", "crew_log_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 799, 101),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 723, 85),
      ))
}

/**
 * German 901 + 34 = 935, so crew_pick_clear starts at 936. Default 809 + 26 = 835, so it starts at
 * 836.
 */
val Res.string.crew_log_title: StringResource by lazy {
      StringResource("string:crew_log_title", "crew_log_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 901, 34),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 809, 26),
      ))
}

/**
 * Default 836 + 39 = 875, so crew_pick_title starts at 876. German 936 + 39 = 975, so it starts at
 * 976.
 */
val Res.string.crew_pick_clear: StringResource by lazy {
      StringResource("string:crew_pick_clear", "crew_pick_clear", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 936, 39),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 836, 39),
      ))
}

/**
 * German 976 + 43 = 1019, so crew_read_only starts at 1020. Default 876 + 35 = 911, so it starts
 * at 912.
 */
val Res.string.crew_pick_title: StringResource by lazy {
      StringResource("string:crew_pick_title", "crew_pick_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 976, 43),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 876, 35),
      ))
}

/**
 * German 1020 + 130 = 1150 puts the next strings_crew record, crews_empty, at 1151. Default 912 +
 * 102 = 1014 puts it at 1015.
 */
val Res.string.crew_read_only: StringResource by lazy {
      StringResource("string:crew_read_only", "crew_read_only", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1020, 130),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 912, 102),
      ))
}

/**
 * This entry reads strings_crewpred, which also starts at 10 in both locales. German 10 + 49 = 59
 * puts crewpred_by_gmt at 60, and default 10 + 37 = 47 puts it at 48.
 */
val Res.string.crewpred_by_class: StringResource by lazy {
      StringResource("string:crewpred_by_class", "crewpred_by_class", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 10, 49),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 10, 37),
      ))
}

/**
 * Default 48 + 35 = 83, so crewpred_caption starts at 84. German 60 + 35 = 95, so it starts at 96.
 */
val Res.string.crewpred_by_gmt: StringResource by lazy {
      StringResource("string:crewpred_by_gmt", "crewpred_by_gmt", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 60, 35),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 48, 35),
      ))
}

/**
 * This is the largest record in this listing, at 336 bytes for German and 252 for the default.
 * German 96 + 336 = 432 puts crewpred_empty at 433.
 */
val Res.string.crewpred_caption: StringResource by lazy {
      StringResource("string:crewpred_caption", "crewpred_caption", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 96, 336),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 84, 252),
      ))
}

/**
 * Default 337 + 150 = 487, so crewpred_fastest starts at 488. German 433 + 210 = 643, so it starts
 * at 644.
 */
val Res.string.crewpred_empty: StringResource by lazy {
      StringResource("string:crewpred_empty", "crewpred_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 433, 210),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 337, 150),
      ))
}

/**
 * German 644 + 56 = 700, so crewpred_gmt_2000 starts at 701. Default 488 + 52 = 540, so it starts
 * at 541.
 */
val Res.string.crewpred_fastest: StringResource by lazy {
      StringResource("string:crewpred_fastest", "crewpred_fastest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 644, 56),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 488, 52),
      ))
}

/**
 * Equal 41-byte sizes keep the 160-byte gap between locales. The next entries start at 743 and
 * 583.
 */
val Res.string.crewpred_gmt_2000: StringResource by lazy {
      StringResource("string:crewpred_gmt_2000", "crewpred_gmt_2000", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 701, 41),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 541, 41),
      ))
}

/**
 * German 743 + 43 = 786, so crewpred_pieces starts at 787. Default 583 + 43 = 626, so it starts at
 * 627.
 */
val Res.string.crewpred_margin: StringResource by lazy {
      StringResource("string:crewpred_margin", "crewpred_margin", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 743, 43),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 583, 43),
      ))
}

/**
 * Default 627 + 55 = 682, so crewpred_title starts at 683. German 787 + 67 = 854, so it starts at
 * 855.
 */
val Res.string.crewpred_pieces: StringResource by lazy {
      StringResource("string:crewpred_pieces", "crewpred_pieces", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 787, 67),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 627, 55),
      ))
}

val Res.string.crewpred_title: StringResource by lazy {
      StringResource("string:crewpred_title", "crewpred_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crewpred.commonMain.cvr", 855, 54),
      ResourceItem(setOf(), "${MD}values/strings_crewpred.commonMain.cvr", 683, 46),
      ))
}

/**
 * Although declared after the crewpred entries, this entry points back into strings_crew and
 * continues right after crew_read_only.
 */
val Res.string.crews_empty: StringResource by lazy {
      StringResource("string:crews_empty", "crews_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1151, 91),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1015, 75),
      ))
}

/**
 * German 1243 + 50 = 1293, so crews_title starts at 1294. Default 1091 + 46 = 1137, so it starts
 * at 1138.
 */
val Res.string.crews_seats_filled: StringResource by lazy {
      StringResource("string:crews_seats_filled", "crews_seats_filled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1243, 50),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1091, 46),
      ))
}

/**
 * German bytes run 1294 to 1328 and default bytes run 1138 to 1164, 35 and 27 bytes long.
 */
val Res.string.crews_title: StringResource by lazy {
      StringResource("string:crews_title", "crews_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1294, 35),
      ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1138, 27),
      ))
}

/**
 * In strings_csess, this record follows csess_absent_excuse_declined in both locales: German 567 +
 * 80 = 647 and default 507 + 72 = 579, each one byte before this entry's offset.
 */
val Res.string.csess_absent: StringResource by lazy {
      StringResource("string:csess_absent", "csess_absent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 648, 28),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 580, 28),
      ))
}

/**
 * Its offsets are lower than those of csess_absent, which is declared before it, so the
 * declaration order cannot be used to derive positions here.
 */
val Res.string.csess_absent_excuse_declined: StringResource by lazy {
      StringResource("string:csess_absent_excuse_declined", "csess_absent_excuse_declined", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 567, 80),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 507, 72),
      ))
}

/**
 * The German record is 12 bytes shorter (42 against 54), so the gap between locales falls from 68
 * to 56. The next entries start at 720 and 664.
 */
val Res.string.csess_answer_going: StringResource by lazy {
      StringResource("string:csess_answer_going", "csess_answer_going", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 677, 42),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 609, 54),
      ))
}

/**
 * German 720 + 45 = 765, so csess_answer_not_going starts at 766. Default 664 + 37 = 701, so it
 * starts at 702.
 */
val Res.string.csess_answer_none: StringResource by lazy {
      StringResource("string:csess_answer_none", "csess_answer_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 720, 45),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 664, 37),
      ))
}

/**
 * German 46 bytes against default 66 narrows the gap from 64 to 44. The next entries start at 813
 * and 769.
 */
val Res.string.csess_answer_not_going: StringResource by lazy {
      StringResource("string:csess_answer_not_going", "csess_answer_not_going", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 766, 46),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 702, 66),
      ))
}

/**
 * Default 769 + 64 = 833, so csess_attended starts at 834. German 813 + 60 = 873, so it starts at
 * 874.
 */
val Res.string.csess_answer_waiting: StringResource by lazy {
      StringResource("string:csess_answer_waiting", "csess_answer_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 813, 60),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 769, 64),
      ))
}

/**
 * Equal 34-byte sizes keep the 40-byte gap. German 874 + 34 = 908 puts csess_bulk_queued at 909.
 */
val Res.string.csess_attended: StringResource by lazy {
      StringResource("string:csess_attended", "csess_attended", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 874, 34),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 834, 34),
      ))
}

/**
 * German 909 + 121 = 1030, so csess_cancelled starts at 1031. Default 869 + 93 = 962, so it starts
 * at 963.
 */
val Res.string.csess_bulk_queued: StringResource by lazy {
      StringResource("string:csess_bulk_queued", "csess_bulk_queued", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 909, 121),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 869, 93),
      ))
}

/**
 * Both locales use 35 bytes. Default 963 + 35 = 998 puts csess_change_wants_going at 999.
 */
val Res.string.csess_cancelled: StringResource by lazy {
      StringResource("string:csess_cancelled", "csess_cancelled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1031, 35),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 963, 35),
      ))
}

/**
 * Default 999 + 64 = 1063, so csess_change_wants_not_going starts at 1064. German 1067 + 60 =
 * 1127, so it starts at 1128.
 */
val Res.string.csess_change_wants_going: StringResource by lazy {
      StringResource("string:csess_change_wants_going", "csess_change_wants_going", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1067, 60),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 999, 64),
      ))
}

/**
 * The German record is shorter (56 against 60). German 1128 + 56 = 1184 puts csess_empty at 1185,
 * and default 1064 + 60 = 1124 puts it at 1125.
 */
val Res.string.csess_change_wants_not_going: StringResource by lazy {
      StringResource("string:csess_change_wants_not_going", "csess_change_wants_not_going", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1128, 56),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1064, 60),
      ))
}

/**
 * Equal 51-byte sizes keep the 60-byte gap into csess_excused, at 1237 and 1177.
 */
val Res.string.csess_empty: StringResource by lazy {
      StringResource("string:csess_empty", "csess_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1185, 51),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1125, 51),
      ))
}

/**
 * German 1237 + 37 = 1274, so csess_held starts at 1275. Default 1177 + 33 = 1210, so it starts at
 * 1211.
 */
val Res.string.csess_excused: StringResource by lazy {
      StringResource("string:csess_excused", "csess_excused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1237, 37),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1177, 33),
      ))
}

/**
 * Default 1211 + 38 = 1249, so csess_late starts at 1250. German 1275 + 50 = 1325, so it starts at
 * 1326.
 */
val Res.string.csess_held: StringResource by lazy {
      StringResource("string:csess_held", "csess_held", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1275, 50),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1211, 38),
      ))
}

/**
 * German 1326 + 34 = 1360, so csess_mark_failed starts at 1361. Default 1250 + 26 = 1276, so it
 * starts at 1277.
 */
val Res.string.csess_late: StringResource by lazy {
      StringResource("string:csess_late", "csess_late", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1326, 34),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1250, 26),
      ))
}

/**
 * German 1361 + 117 = 1478, so csess_mark_recorded starts at 1479. Default 1277 + 85 = 1362, so it
 * starts at 1363.
 */
val Res.string.csess_mark_failed: StringResource by lazy {
      StringResource("string:csess_mark_failed", "csess_mark_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1361, 117),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1277, 85),
      ))
}

/**
 * Default 1363 + 63 = 1426, so csess_mark_remaining starts at 1427. German 1479 + 79 = 1558, so it
 * starts at 1559.
 */
val Res.string.csess_mark_recorded: StringResource by lazy {
      StringResource("string:csess_mark_recorded", "csess_mark_recorded", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1479, 79),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1363, 63),
      ))
}

/**
 * German 1559 + 72 = 1631, so csess_message_title starts at 1632. Default 1427 + 60 = 1487, so it
 * starts at 1488.
 */
val Res.string.csess_mark_remaining: StringResource by lazy {
      StringResource("string:csess_mark_remaining", "csess_mark_remaining", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1559, 72),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1427, 60),
      ))
}

/**
 * Default 1488 + 63 = 1551, so csess_no_answer starts at 1552. German 1632 + 75 = 1707, so it
 * starts at 1708.
 */
val Res.string.csess_message_title: StringResource by lazy {
      StringResource("string:csess_message_title", "csess_message_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1632, 75),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1488, 63),
      ))
}

/**
 * German 1708 + 39 = 1747, so csess_not_shared starts at 1748. Default 1552 + 35 = 1587, so it
 * starts at 1588.
 */
val Res.string.csess_no_answer: StringResource by lazy {
      StringResource("string:csess_no_answer", "csess_no_answer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1708, 39),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1552, 35),
      ))
}

/**
 * Default 1588 + 40 = 1628, so csess_places_taken starts at 1629. German 1748 + 48 = 1796, so it
 * starts at 1797.
 */
val Res.string.csess_not_shared: StringResource by lazy {
      StringResource("string:csess_not_shared", "csess_not_shared", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1748, 48),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1588, 40),
      ))
}

/**
 * German 1797 + 66 = 1863, so csess_present starts at 1864. Default 1629 + 62 = 1691, so it starts
 * at 1692.
 */
val Res.string.csess_places_taken: StringResource by lazy {
      StringResource("string:csess_places_taken", "csess_places_taken", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1797, 66),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1629, 62),
      ))
}

/**
 * German 1864 + 33 = 1897, and the record at 1898 is csess_recorded_duration. Default 1692 + 33 =
 * 1725 leads to 1726, the same entry.
 */
val Res.string.csess_present: StringResource by lazy {
      StringResource("string:csess_present", "csess_present", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1864, 33),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1692, 33),
      ))
}

/**
 * This record sits after csess_recorded_duration in both files: German 1898 + 75 = 1973 and
 * default 1726 + 67 = 1793. So its offsets exceed those of the entry declared after it.
 */
val Res.string.csess_recorded: StringResource by lazy {
      StringResource("string:csess_recorded", "csess_recorded", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1974, 46),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1794, 42),
      ))
}

/**
 * German 1974 + 46 = 2019 and default 1794 + 42 = 1835 show that csess_recorded ends one byte
 * before this listing's next entry, csess_register_opens_at_start, at 2021 and 1837.
 */
val Res.string.csess_recorded_duration: StringResource by lazy {
      StringResource("string:csess_recorded_duration", "csess_recorded_duration", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 1898, 75),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1726, 67),
      ))
}

/**
 * Both locales use 93 bytes. German 2021 + 93 = 2114 puts csess_title at 2115, and default 1837 +
 * 93 = 1930 puts it at 1931.
 */
val Res.string.csess_register_opens_at_start: StringResource by lazy {
      StringResource("string:csess_register_opens_at_start", "csess_register_opens_at_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2021, 93),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1837, 93),
      ))
}

/**
 * Equal 31-byte sizes leave csess_unmarked at 2147 and 1963, still 184 apart.
 */
val Res.string.csess_title: StringResource by lazy {
      StringResource("string:csess_title", "csess_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2115, 31),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1931, 31),
      ))
}

/**
 * German bytes run 2147 to 2188 and default bytes run 1963 to 2000, 42 and 38 bytes long.
 */
val Res.string.csess_unmarked: StringResource by lazy {
      StringResource("string:csess_unmarked", "csess_unmarked", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_csess.commonMain.cvr", 2147, 42),
      ResourceItem(setOf(), "${MD}values/strings_csess.commonMain.cvr", 1963, 38),
      ))
}

/**
 * Marking the collector with the opt-in annotation itself means any caller must opt in to
 * InternalResourceApi as well.
 */
@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // Each put reads one property, which builds its lazy StringResource on the spot, so one call
  // builds every resource in this listing. A key already present in the map is overwritten, not
  // kept.
  map.put("coach_hrv_building", Res.string.coach_hrv_building)
  map.put("coach_hrv_chart_day", Res.string.coach_hrv_chart_day)
  map.put("coach_hrv_chart_mean", Res.string.coach_hrv_chart_mean)
  map.put("coach_hrv_conf_high", Res.string.coach_hrv_conf_high)
  map.put("coach_hrv_conf_low", Res.string.coach_hrv_conf_low)
  map.put("coach_hrv_conf_medium", Res.string.coach_hrv_conf_medium)
  map.put("coach_hrv_cv", Res.string.coach_hrv_cv)
  map.put("coach_hrv_hr", Res.string.coach_hrv_hr)
  map.put("coach_hrv_legend", Res.string.coach_hrv_legend)
  map.put("coach_hrv_low_marker", Res.string.coach_hrv_low_marker)
  map.put("coach_hrv_lying", Res.string.coach_hrv_lying)
  map.put("coach_hrv_mean", Res.string.coach_hrv_mean)
  map.put("coach_hrv_range", Res.string.coach_hrv_range)
  map.put("coach_hrv_sitting", Res.string.coach_hrv_sitting)
  map.put("coach_hrv_standing", Res.string.coach_hrv_standing)
  map.put("coach_hrv_tag_alarm", Res.string.coach_hrv_tag_alarm)
  map.put("coach_hrv_tag_alcohol", Res.string.coach_hrv_tag_alcohol)
  map.put("coach_hrv_tag_ill", Res.string.coach_hrv_tag_ill)
  map.put("coach_hrv_tag_not_first_thing", Res.string.coach_hrv_tag_not_first_thing)
  map.put("coach_hrv_tag_poor_sleep", Res.string.coach_hrv_tag_poor_sleep)
  map.put("coach_hrv_title", Res.string.coach_hrv_title)
  map.put("coach_hrv_value", Res.string.coach_hrv_value)
  map.put("coach_hrv_within", Res.string.coach_hrv_within)
  // Every map key repeats the bare key passed as the second StringResource argument. A renamed
  // property needs both this literal and that argument changed, or lookups by the old name keep
  // working while the new one fails.
  map.put("common_back", Res.string.common_back)
  map.put("common_cancel", Res.string.common_cancel)
  map.put("common_delete", Res.string.common_delete)
  map.put("common_error_decode", Res.string.common_error_decode)
  map.put("common_error_http", Res.string.common_error_http)
  map.put("common_error_offline", Res.string.common_error_offline)
  map.put("common_error_save", Res.string.common_error_save)
  map.put("common_error_unknown", Res.string.common_error_unknown)
  map.put("common_loading", Res.string.common_loading)
  map.put("common_no_data", Res.string.common_no_data)
  map.put("common_not_set", Res.string.common_not_set)
  map.put("common_offline_empty", Res.string.common_offline_empty)
  map.put("common_quoted", Res.string.common_quoted)
  map.put("common_retry", Res.string.common_retry)
  map.put("common_save", Res.string.common_save)
  map.put("common_saving", Res.string.common_saving)
  map.put("common_stale", Res.string.common_stale)
  // These crew keys read strings_crew. The later crews_ keys use that same file, though the
  // crewpred keys are listed between them.
  map.put("crew_boat_ask", Res.string.crew_boat_ask)
  map.put("crew_boat_decline", Res.string.crew_boat_decline)
  map.put("crew_boat_inbox", Res.string.crew_boat_inbox)
  map.put("crew_boat_none_pending", Res.string.crew_boat_none_pending)
  map.put("crew_boat_release", Res.string.crew_boat_release)
  map.put("crew_boat_requests", Res.string.crew_boat_requests)
  map.put("crew_boat_waiting", Res.string.crew_boat_waiting)
  map.put("crew_ended", Res.string.crew_ended)
  map.put("crew_lineup_empty_seat", Res.string.crew_lineup_empty_seat)
  map.put("crew_log_add", Res.string.crew_log_add)
  map.put("crew_log_audience_coaches", Res.string.crew_log_audience_coaches)
  map.put("crew_log_audience_crew", Res.string.crew_log_audience_crew)
  map.put("crew_log_delete", Res.string.crew_log_delete)
  map.put("crew_log_deleted_by", Res.string.crew_log_deleted_by)
  map.put("crew_log_empty", Res.string.crew_log_empty)
  map.put("crew_log_hint", Res.string.crew_log_hint)
  map.put("crew_log_title", Res.string.crew_log_title)
  map.put("crew_pick_clear", Res.string.crew_pick_clear)
  map.put("crew_pick_title", Res.string.crew_pick_title)
  map.put("crew_read_only", Res.string.crew_read_only)
  // The crewpred keys are the only ones here that read strings_crewpred.
  map.put("crewpred_by_class", Res.string.crewpred_by_class)
  map.put("crewpred_by_gmt", Res.string.crewpred_by_gmt)
  map.put("crewpred_caption", Res.string.crewpred_caption)
  map.put("crewpred_empty", Res.string.crewpred_empty)
  map.put("crewpred_fastest", Res.string.crewpred_fastest)
  map.put("crewpred_gmt_2000", Res.string.crewpred_gmt_2000)
  map.put("crewpred_margin", Res.string.crewpred_margin)
  map.put("crewpred_pieces", Res.string.crewpred_pieces)
  map.put("crewpred_title", Res.string.crewpred_title)
  // These three keys resume strings_crew at offsets past those of crew_read_only.
  map.put("crews_empty", Res.string.crews_empty)
  map.put("crews_seats_filled", Res.string.crews_seats_filled)
  map.put("crews_title", Res.string.crews_title)
  // The csess keys read strings_csess. In both locales, csess_absent follows
  // csess_absent_excuse_declined in the packed file, even though it is put first here.
  map.put("csess_absent", Res.string.csess_absent)
  map.put("csess_absent_excuse_declined", Res.string.csess_absent_excuse_declined)
  map.put("csess_answer_going", Res.string.csess_answer_going)
  map.put("csess_answer_none", Res.string.csess_answer_none)
  map.put("csess_answer_not_going", Res.string.csess_answer_not_going)
  map.put("csess_answer_waiting", Res.string.csess_answer_waiting)
  map.put("csess_attended", Res.string.csess_attended)
  map.put("csess_bulk_queued", Res.string.csess_bulk_queued)
  map.put("csess_cancelled", Res.string.csess_cancelled)
  map.put("csess_change_wants_going", Res.string.csess_change_wants_going)
  map.put("csess_change_wants_not_going", Res.string.csess_change_wants_not_going)
  map.put("csess_empty", Res.string.csess_empty)
  map.put("csess_excused", Res.string.csess_excused)
  map.put("csess_held", Res.string.csess_held)
  map.put("csess_late", Res.string.csess_late)
  map.put("csess_mark_failed", Res.string.csess_mark_failed)
  map.put("csess_mark_recorded", Res.string.csess_mark_recorded)
  map.put("csess_mark_remaining", Res.string.csess_mark_remaining)
  map.put("csess_message_title", Res.string.csess_message_title)
  map.put("csess_no_answer", Res.string.csess_no_answer)
  map.put("csess_not_shared", Res.string.csess_not_shared)
  map.put("csess_places_taken", Res.string.csess_places_taken)
  map.put("csess_present", Res.string.csess_present)
  map.put("csess_recorded", Res.string.csess_recorded)
  map.put("csess_recorded_duration", Res.string.csess_recorded_duration)
  map.put("csess_register_opens_at_start", Res.string.csess_register_opens_at_start)
  map.put("csess_title", Res.string.csess_title)
  // This is the final entry. The function returns nothing and only fills the given map.
  map.put("csess_unmarked", Res.string.csess_unmarked)
}
