/*
 * Declares localized texts as Compose Multiplatform StringResource values, each exposed as a
 * read-only extension on Res.string so other code in the module can reach it as, for example,
 * Res.string.video_stop. Each value is built once, on first read, by a lazy delegate. Each holds
 * two ResourceItems: one tagged with the German language qualifier and one with no qualifiers,
 * each naming a .cvr file plus the offset and size of that text inside it. The library matches
 * those qualifiers against the current environment, so the unqualified item serves every locale
 * other than German. The file-level opt-in is needed because these constructors are marked
 * InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.core.design.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** Texts of the damage, camp-file, club and video screens, in values(-de)/strings_features.commonMain.cvr. */
private const val FS = "composeResources/app.caltetor.core.design.resources/"

/**
 * Visibility is internal, so only this module sees these texts. The lazy delegate belongs to the
 * property, and Res.string is a single object, so every read after the first returns the same
 * StringResource instance.
 */
internal val Res.string.camp_files_delete: StringResource by lazy {
    // The first argument is the id with a string: prefix and the second is the plain key. Every
    // declaration in this file keeps both equal to the property name.
    StringResource("string:camp_files_delete", "camp_files_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 0, 37),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 0, 33),
    ))
}

/**
 * Entries sit end to end with one byte between them. The German camp_files_delete text starts at
 * offset 0 and runs for 37 bytes, so the next one starts at 0 + 37 + 1 = 38. In the default file
 * the next one starts at 0 + 33 + 1 = 34.
 */
internal val Res.string.camp_files_delete_failed: StringResource by lazy {
    StringResource("string:camp_files_delete_failed", "camp_files_delete_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 38, 88),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 34, 72),
    ))
}

/**
 * The two files keep separate offsets because the translations differ in length: German starts
 * here at 38 + 88 + 1 = 127, while the default starts at 34 + 72 + 1 = 107. Changing the size of
 * one text shifts every later offset in that file only.
 */
internal val Res.string.camp_files_download_failed: StringResource by lazy {
    StringResource("string:camp_files_download_failed", "camp_files_download_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 127, 86),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 107, 78),
    ))
}

/**
 * Entries appear in alphabetical key order in both files, so camp_files_mobile_data comes straight
 * after camp_files_download_failed, at 127 + 86 + 1 = 214 in German and 107 + 78 + 1 = 186 in the
 * default file.
 */
internal val Res.string.camp_files_mobile_data: StringResource by lazy {
    StringResource("string:camp_files_mobile_data", "camp_files_mobile_data", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 214, 70),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 186, 62),
    ))
}

internal val Res.string.camp_files_open_failed: StringResource by lazy {
    StringResource("string:camp_files_open_failed", "camp_files_open_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 285, 98),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 249, 82),
    ))
}

internal val Res.string.camp_files_refused: StringResource by lazy {
    StringResource("string:camp_files_refused", "camp_files_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 384, 58),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 332, 50),
    ))
}

/**
 * The damage texts continue in the same strings_features files rather than in a file of their own:
 * damage_anyone_hurt follows camp_files_refused at 384 + 58 + 1 = 443 and 332 + 50 + 1 = 383.
 */
internal val Res.string.damage_anyone_hurt: StringResource by lazy {
    StringResource("string:damage_anyone_hurt", "damage_anyone_hurt", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 443, 54),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 383, 50),
    ))
}

internal val Res.string.damage_cause: StringResource by lazy {
    StringResource("string:damage_cause", "damage_cause", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 498, 32),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 434, 28),
    ))
}

internal val Res.string.damage_empty: StringResource by lazy {
    StringResource("string:damage_empty", "damage_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 531, 48),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 463, 44),
    ))
}

internal val Res.string.damage_load_failed: StringResource by lazy {
    StringResource("string:damage_load_failed", "damage_load_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 580, 94),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 508, 78),
    ))
}

internal val Res.string.damage_my_reports: StringResource by lazy {
    StringResource("string:damage_my_reports", "damage_my_reports", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 675, 45),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 587, 41),
    ))
}

internal val Res.string.damage_open_damage: StringResource by lazy {
    StringResource("string:damage_open_damage", "damage_open_damage", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 721, 46),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 629, 42),
    ))
}

/**
 * Equal sizes in both languages still give different starts, because each file's position is the
 * running total of its own earlier entries: 57 bytes at 768 in German against 57 bytes at 672 in
 * the default file.
 */
internal val Res.string.damage_out_of_service: StringResource by lazy {
    StringResource("string:damage_out_of_service", "damage_out_of_service", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 768, 57),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 672, 57),
    ))
}

internal val Res.string.damage_part: StringResource by lazy {
    StringResource("string:damage_part", "damage_part", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 826, 27),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 730, 27),
    ))
}

internal val Res.string.damage_pending_refused: StringResource by lazy {
    StringResource("string:damage_pending_refused", "damage_pending_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 854, 78),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 758, 74),
    ))
}

internal val Res.string.damage_pending_waiting: StringResource by lazy {
    StringResource("string:damage_pending_waiting", "damage_pending_waiting", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 933, 58),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 833, 54),
    ))
}

internal val Res.string.damage_photos_count: StringResource by lazy {
    StringResource("string:damage_photos_count", "damage_photos_count", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 992, 43),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 888, 43),
    ))
}

internal val Res.string.damage_severity: StringResource by lazy {
    StringResource("string:damage_severity", "damage_severity", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1036, 35),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 932, 35),
    ))
}

/**
 * Here the default text (62 bytes) is longer than the German one (58), so the gap between the two
 * files' offsets narrows from 1072 − 968 = 104 to 1131 − 1031 = 100 at find_club_member.
 */
internal val Res.string.damage_third_party: StringResource by lazy {
    StringResource("string:damage_third_party", "damage_third_party", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1072, 58),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 968, 62),
    ))
}

internal val Res.string.find_club_member: StringResource by lazy {
    StringResource("string:find_club_member", "find_club_member", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1131, 36),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 1031, 32),
    ))
}

internal val Res.string.find_club_pending: StringResource by lazy {
    StringResource("string:find_club_pending", "find_club_pending", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1168, 37),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 1064, 37),
    ))
}

internal val Res.string.video_camera_denied: StringResource by lazy {
    StringResource("string:video_camera_denied", "video_camera_denied", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1206, 83),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 1102, 63),
    ))
}

/**
 * This is the last entry, so German data in this file ends at byte 1290 + 42 = 1332 and default
 * data at 1166 + 38 = 1204.
 */
internal val Res.string.video_stop: StringResource by lazy {
    StringResource("string:video_stop", "video_stop", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${FS}values-de/strings_features.commonMain.cvr", 1290, 42),
        ResourceItem(setOf(), "${FS}values/strings_features.commonMain.cvr", 1166, 38),
    ))
}
