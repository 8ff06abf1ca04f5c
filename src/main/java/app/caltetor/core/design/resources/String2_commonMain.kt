/*
 * Declares localized string handles for the ergrace, club search, login and video screens and
 * exposes each one two ways: as a typed extension property on Res.string and through a name-keyed
 * map filled by the collector function at the end. Each handle lives in a private object as a
 * lazily built StringResource with two ResourceItems: one qualified with German and one
 * unqualified default, each pointing at a byte range of a .cvr file under the MD prefix. When a
 * string is resolved, the Compose resources library picks the item that matches the current
 * language, uses the unqualified item for any other locale, and reads only that slice of the file.
 * The file-wide opt-in is needed because types and constructors used here are marked
 * InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.core.design.resources

import kotlin.OptIn
import kotlin.String
import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix placed in front of every ResourceItem path below. For example, the German
 * ergrace entries resolve to
 * composeResources/app.caltetor.core.design.resources/values-de/strings_ergrace.commonMain.cvr.
 * The trailing slash is what separates the prefix from the values or values-de folder name.
 * Changing the prefix moves every lookup at once, so it must match the folder the .cvr files are
 * packaged under.
 */
private const val MD: String = "composeResources/app.caltetor.core.design.resources/"

/**
 * Each Res.string extension below only forwards to the member of CommonMainString2 with the same
 * name. The first read builds the StringResource, and every later read returns that same cached
 * instance. None of these getters opens a .cvr file; the bytes are read only when the library
 * resolves the string for display.
 */
public val Res.string.ergrace_step_finished: StringResource
  get() = CommonMainString2.ergrace_step_finished

/**
 * Like its neighbors, this getter has no backing field, so it can be called any number of times
 * without building a second StringResource.
 */
public val Res.string.ergrace_step_racing: StringResource
  get() = CommonMainString2.ergrace_step_racing

public val Res.string.ergrace_step_ready: StringResource
  get() = CommonMainString2.ergrace_step_ready

public val Res.string.ergrace_step_stopped: StringResource
  get() = CommonMainString2.ergrace_step_stopped

public val Res.string.ergrace_step_warm_up: StringResource
  get() = CommonMainString2.ergrace_step_warm_up

/**
 * The getter and the resource share a name, but what a caller finally sees depends only on the
 * offsets stored in the object member it forwards to.
 */
public val Res.string.ergrace_stop_text: StringResource
  get() = CommonMainString2.ergrace_stop_text

public val Res.string.ergrace_stop_title: StringResource
  get() = CommonMainString2.ergrace_stop_title

public val Res.string.ergrace_title: StringResource
  get() = CommonMainString2.ergrace_title

/**
 * Getters from here through find_club_title lead to entries stored in strings_club rather than
 * strings_ergrace. Callers cannot tell the difference, because the file choice is held inside the
 * StringResource items.
 */
public val Res.string.find_club_join: StringResource
  get() = CommonMainString2.find_club_join

public val Res.string.find_club_request: StringResource
  get() = CommonMainString2.find_club_request

public val Res.string.find_club_search: StringResource
  get() = CommonMainString2.find_club_search

public val Res.string.find_club_title: StringResource
  get() = CommonMainString2.find_club_title

/**
 * The three login getters resolve to strings_login, whose first entry starts at offset 10 in both
 * the German and the default file.
 */
public val Res.string.login_magic_link_invalid: StringResource
  get() = CommonMainString2.login_magic_link_invalid

public val Res.string.login_passkey_failed: StringResource
  get() = CommonMainString2.login_passkey_failed

public val Res.string.login_passkey_none: StringResource
  get() = CommonMainString2.login_passkey_none

/**
 * Every remaining getter leads to a strings_video entry. Renaming a getter changes only the Kotlin
 * API; the name used by the map filler is the separate key string passed in the object member.
 */
public val Res.string.video_back: StringResource
  get() = CommonMainString2.video_back

public val Res.string.video_cancel_upload: StringResource
  get() = CommonMainString2.video_cancel_upload

public val Res.string.video_catch_back: StringResource
  get() = CommonMainString2.video_catch_back

public val Res.string.video_catch_forward: StringResource
  get() = CommonMainString2.video_catch_forward

public val Res.string.video_copying: StringResource
  get() = CommonMainString2.video_copying

public val Res.string.video_decimal: StringResource
  get() = CommonMainString2.video_decimal

public val Res.string.video_detail_failed: StringResource
  get() = CommonMainString2.video_detail_failed

public val Res.string.video_discard: StringResource
  get() = CommonMainString2.video_discard

public val Res.string.video_empty_athlete: StringResource
  get() = CommonMainString2.video_empty_athlete

public val Res.string.video_empty_coach: StringResource
  get() = CommonMainString2.video_empty_coach

public val Res.string.video_frame_back: StringResource
  get() = CommonMainString2.video_frame_back

public val Res.string.video_frame_forward: StringResource
  get() = CommonMainString2.video_frame_forward

public val Res.string.video_gallery: StringResource
  get() = CommonMainString2.video_gallery

public val Res.string.video_layer_boat: StringResource
  get() = CommonMainString2.video_layer_boat

public val Res.string.video_layer_body: StringResource
  get() = CommonMainString2.video_layer_body

public val Res.string.video_layer_notes: StringResource
  get() = CommonMainString2.video_layer_notes

public val Res.string.video_list_title: StringResource
  get() = CommonMainString2.video_list_title

public val Res.string.video_load_failed: StringResource
  get() = CommonMainString2.video_load_failed

public val Res.string.video_load_failed_one: StringResource
  get() = CommonMainString2.video_load_failed_one

public val Res.string.video_mobile_data: StringResource
  get() = CommonMainString2.video_mobile_data

/**
 * Distinct from video_mobile_data above: each getter maps to its own StringResource with its own
 * offsets, so the two names never share text.
 */
public val Res.string.video_mobile_data_hint: StringResource
  get() = CommonMainString2.video_mobile_data_hint

public val Res.string.video_no_time: StringResource
  get() = CommonMainString2.video_no_time

public val Res.string.video_not_ready: StringResource
  get() = CommonMainString2.video_not_ready

public val Res.string.video_note_coach: StringResource
  get() = CommonMainString2.video_note_coach

public val Res.string.video_notes: StringResource
  get() = CommonMainString2.video_notes

public val Res.string.video_pause: StringResource
  get() = CommonMainString2.video_pause

public val Res.string.video_play: StringResource
  get() = CommonMainString2.video_play

public val Res.string.video_play_failed: StringResource
  get() = CommonMainString2.video_play_failed

public val Res.string.video_position: StringResource
  get() = CommonMainString2.video_position

public val Res.string.video_record: StringResource
  get() = CommonMainString2.video_record

public val Res.string.video_refresh: StringResource
  get() = CommonMainString2.video_refresh

public val Res.string.video_refused_file: StringResource
  get() = CommonMainString2.video_refused_file

public val Res.string.video_refused_other: StringResource
  get() = CommonMainString2.video_refused_other

public val Res.string.video_refused_quota: StringResource
  get() = CommonMainString2.video_refused_quota

public val Res.string.video_retry: StringResource
  get() = CommonMainString2.video_retry

public val Res.string.video_retry_upload: StringResource
  get() = CommonMainString2.video_retry_upload

public val Res.string.video_section_phone: StringResource
  get() = CommonMainString2.video_section_phone

public val Res.string.video_section_videos: StringResource
  get() = CommonMainString2.video_section_videos

public val Res.string.video_send: StringResource
  get() = CommonMainString2.video_send

public val Res.string.video_send_club: StringResource
  get() = CommonMainString2.video_send_club

public val Res.string.video_send_name: StringResource
  get() = CommonMainString2.video_send_name

public val Res.string.video_send_note: StringResource
  get() = CommonMainString2.video_send_note

public val Res.string.video_send_title: StringResource
  get() = CommonMainString2.video_send_title

public val Res.string.video_side_port: StringResource
  get() = CommonMainString2.video_side_port

public val Res.string.video_side_starboard: StringResource
  get() = CommonMainString2.video_side_starboard

public val Res.string.video_speed: StringResource
  get() = CommonMainString2.video_speed

public val Res.string.video_state_offline: StringResource
  get() = CommonMainString2.video_state_offline

public val Res.string.video_state_uploading: StringResource
  get() = CommonMainString2.video_state_uploading

public val Res.string.video_state_waiting: StringResource
  get() = CommonMainString2.video_state_waiting

/**
 * The _wifi suffix marks a separate resource, not a variant of video_state_waiting; the two are
 * stored at different offsets.
 */
public val Res.string.video_state_waiting_wifi: StringResource
  get() = CommonMainString2.video_state_waiting_wifi

public val Res.string.video_status_failed: StringResource
  get() = CommonMainString2.video_status_failed

public val Res.string.video_status_processing: StringResource
  get() = CommonMainString2.video_status_processing

public val Res.string.video_status_uploading: StringResource
  get() = CommonMainString2.video_status_uploading

public val Res.string.video_time_app: StringResource
  get() = CommonMainString2.video_time_app

public val Res.string.video_time_file: StringResource
  get() = CommonMainString2.video_time_file

public val Res.string.video_time_unknown: StringResource
  get() = CommonMainString2.video_time_unknown

public val Res.string.video_title: StringResource
  get() = CommonMainString2.video_title

/**
 * Last of the extension getters. Adding a string needs three matching pieces: a getter here, a
 * lazy member in the object, and a map.put line in the collector. If one is missing, the typed API
 * and the name-keyed map no longer list the same strings.
 */
public val Res.string.video_web_hint: StringResource
  get() = CommonMainString2.video_web_hint

/**
 * Private holder for the 73 StringResource instances. As an object it is created on first access
 * to any member, but each member is its own lazy, so only the strings actually used get built.
 * Each member passes three things: an id of the form string:<name>, the bare name as key, and a
 * set of two items. Each item's offset and size give the byte range of the text inside its .cvr
 * file.
 */
private object CommonMainString2 {
  /**
   * by lazy uses Kotlin's default synchronized mode, so if several threads read the value for the
   * first time at once, they still receive a single shared instance.
   */
  public val ergrace_step_finished: StringResource by lazy {
      // The German item covers bytes 3138 through 3178 (offset 3138, size 41) of
      // values-de/strings_ergrace. The unqualified item covers bytes 3002 through 3042 of the
      // default file. Its empty qualifier set makes it the fallback for every locale other than
      // German.
      StringResource("string:ergrace_step_finished", "ergrace_step_finished", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3138, 41),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3002, 41),
      ))
  }

  public val ergrace_step_racing: StringResource by lazy {
      // Offsets continue from the previous entry with a one-byte gap. The German finished entry
      // ends before 3138 + 41 = 3179, and this one starts at 3180; the default entry ends before
      // 3043, and this one starts at 3044. Editing the text of one string shifts every later
      // offset in that file, so these numbers are valid only together with the exact .cvr bytes
      // they were computed from.
      StringResource("string:ergrace_step_racing", "ergrace_step_racing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3180, 47),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3044, 35),
      ))
  }

  public val ergrace_step_ready: StringResource by lazy {
      // Sizes may match across languages, as here with 34 bytes each, or differ, as with the
      // racing entry (47 German, 35 default). Each item carries its own size, so no code should
      // assume the two slices have the same length.
      StringResource("string:ergrace_step_ready", "ergrace_step_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3228, 34),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3080, 34),
      ))
  }

  public val ergrace_step_stopped: StringResource by lazy {
      // German bytes 3263 to 3302 and default bytes 3115 to 3154; both start one byte after the
      // ready entry ends (3228 + 34 = 3262, 3080 + 34 = 3114).
      StringResource("string:ergrace_step_stopped", "ergrace_step_stopped", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3263, 40),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3115, 40),
      ))
  }

  public val ergrace_step_warm_up: StringResource by lazy {
      // The German item is 4 bytes longer than the default item, which is why the German offsets
      // of the following entries pull further ahead of the default ones.
      StringResource("string:ergrace_step_warm_up", "ergrace_step_warm_up", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3304, 44),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3156, 40),
      ))
  }

  public val ergrace_stop_text: StringResource by lazy {
      // The longest ergrace entry shown: 145 German bytes against 105 default. The next German
      // entry therefore starts at 3349 + 145 + 1 = 3495, while the next default entry starts at
      // 3197 + 105 + 1 = 3303.
      StringResource("string:ergrace_stop_text", "ergrace_stop_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3349, 145),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3197, 105),
      ))
  }

  public val ergrace_stop_title: StringResource by lazy {
      // Both languages use 46 bytes here, so the gap between the German and default offsets stays
      // at 3495 − 3303 = 192 across this entry.
      StringResource("string:ergrace_stop_title", "ergrace_stop_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3495, 46),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3303, 46),
      ))
  }

  public val ergrace_title: StringResource by lazy {
      // The German title begins at 3542, which is 3495 + 46 + 1, the same one-byte spacing used
      // throughout strings_ergrace. The default title begins at 3303 + 46 + 1 = 3350.
      StringResource("string:ergrace_title", "ergrace_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3542, 37),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 3350, 33),
      ))
  }

  public val find_club_join: StringResource by lazy {
      // Entries switch here to strings_club. Item paths, not keys, decide which file is read, so a
      // name prefix such as find_club does not by itself tie a string to a file.
      StringResource("string:find_club_join", "find_club_join", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3919, 34),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3499, 30),
      ))
  }

  public val find_club_request: StringResource by lazy {
      // German offset 3954 is 3919 + 34 + 1, and default offset 3530 is 3499 + 30 + 1, continuing
      // the spacing inside strings_club.
      StringResource("string:find_club_request", "find_club_request", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3954, 49),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3530, 45),
      ))
  }

  public val find_club_search: StringResource by lazy {
      // German bytes 4004 to 4047 and default bytes 3576 to 3615. Each size is 4 bytes larger in
      // German, matching the pattern of the two entries before it.
      StringResource("string:find_club_search", "find_club_search", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 4004, 44),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3576, 40),
      ))
  }

  public val find_club_title: StringResource by lazy {
      // The last club entry: German starts at 4004 + 44 + 1 = 4049, and default at 3576 + 40 + 1 =
      // 3617.
      StringResource("string:find_club_title", "find_club_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 4049, 43),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3617, 39),
      ))
  }

  public val login_magic_link_invalid: StringResource by lazy {
      // The first strings_login entry starts at offset 10 in both language files. The same offset
      // can appear in two items because they point into different files.
      StringResource("string:login_magic_link_invalid", "login_magic_link_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_login.commonMain.cvr", 10, 132),
        ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 10, 116),
      ))
  }

  public val login_passkey_failed: StringResource by lazy {
      // German 143 = 10 + 132 + 1, and default 127 = 10 + 116 + 1, so this entry follows directly
      // after the magic link text in each file.
      StringResource("string:login_passkey_failed", "login_passkey_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_login.commonMain.cvr", 143, 80),
        ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 127, 68),
      ))
  }

  public val login_passkey_none: StringResource by lazy {
      // German starts at 143 + 80 + 1 = 224 and default at 127 + 68 + 1 = 196. The 110-byte and
      // 94-byte slices are the largest login entries shown.
      StringResource("string:login_passkey_none", "login_passkey_none", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_login.commonMain.cvr", 224, 110),
        ResourceItem(setOf(), "${MD}values/strings_login.commonMain.cvr", 196, 94),
      ))
  }

  public val video_back: StringResource by lazy {
      // The first strings_video entry, again at offset 10 in both files, with 30 German bytes and
      // 26 default bytes.
      StringResource("string:video_back", "video_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 10, 30),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 10, 26),
      ))
  }

  public val video_cancel_upload: StringResource by lazy {
      // Offsets 41 and 37 are 10 + 30 + 1 and 10 + 26 + 1, continuing the one-byte spacing in
      // strings_video.
      StringResource("string:video_cancel_upload", "video_cancel_upload", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 41, 51),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 37, 47),
      ))
  }

  public val video_catch_back: StringResource by lazy {
      // The German slice is 12 bytes longer than the default one (56 vs 44), widening the offset
      // gap between the two files from 4 to 16 bytes.
      StringResource("string:video_catch_back", "video_catch_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 93, 56),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 85, 44),
      ))
  }

  public val video_catch_forward: StringResource by lazy {
      // The gap widens again: 59 German bytes against 43 default, so the next entry starts at 210
      // in German but at 174 by default.
      StringResource("string:video_catch_forward", "video_catch_forward", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 150, 59),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 130, 43),
      ))
  }

  public val video_copying: StringResource by lazy {
      StringResource("string:video_copying", "video_copying", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 210, 41),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 174, 37),
      ))
  }

  public val video_decimal: StringResource by lazy {
      // Both slices are 25 bytes, so the German-to-default offset difference stays at 252 − 212 =
      // 40 for the following entry.
      StringResource("string:video_decimal", "video_decimal", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 252, 25),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 212, 25),
      ))
  }

  public val video_detail_failed: StringResource by lazy {
      // German bytes 278 to 364 and default bytes 238 to 308. The next starts are 278 + 87 + 1 =
      // 366 and 238 + 71 + 1 = 310.
      StringResource("string:video_detail_failed", "video_detail_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 278, 87),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 238, 71),
      ))
  }

  public val video_discard: StringResource by lazy {
      StringResource("string:video_discard", "video_discard", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 366, 33),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 310, 33),
      ))
  }

  public val video_empty_athlete: StringResource by lazy {
      // One of the longer video texts: 115 German bytes and 107 default, ending before 515 and 451
      // respectively.
      StringResource("string:video_empty_athlete", "video_empty_athlete", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 400, 115),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 344, 107),
      ))
  }

  public val video_empty_coach: StringResource by lazy {
      // German 516 = 400 + 115 + 1, and default 452 = 344 + 107 + 1. After this entry the offset
      // gap between the files grows to 642 − 554 = 88.
      StringResource("string:video_empty_coach", "video_empty_coach", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 516, 125),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 452, 101),
      ))
  }

  public val video_frame_back: StringResource by lazy {
      StringResource("string:video_frame_back", "video_frame_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 642, 44),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 554, 44),
      ))
  }

  public val video_frame_forward: StringResource by lazy {
      StringResource("string:video_frame_forward", "video_frame_forward", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 687, 47),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 599, 43),
      ))
  }

  public val video_gallery: StringResource by lazy {
      StringResource("string:video_gallery", "video_gallery", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 735, 41),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 643, 37),
      ))
  }

  public val video_layer_boat: StringResource by lazy {
      StringResource("string:video_layer_boat", "video_layer_boat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 777, 32),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 681, 32),
      ))
  }

  public val video_layer_body: StringResource by lazy {
      StringResource("string:video_layer_body", "video_layer_body", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 810, 36),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 714, 32),
      ))
  }

  public val video_layer_notes: StringResource by lazy {
      StringResource("string:video_layer_notes", "video_layer_notes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 847, 37),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 747, 33),
      ))
  }

  public val video_list_title: StringResource by lazy {
      StringResource("string:video_list_title", "video_list_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 885, 32),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 781, 32),
      ))
  }

  public val video_load_failed: StringResource by lazy {
      // German bytes 918 to 998 and default bytes 814 to 878, the slice right before
      // video_load_failed_one in both files.
      StringResource("string:video_load_failed", "video_load_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 918, 81),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 814, 65),
      ))
  }

  public val video_load_failed_one: StringResource by lazy {
      // German 1000 = 918 + 81 + 1, and default 880 = 814 + 65 + 1. Although the name extends
      // video_load_failed, this is a separate resource with its own byte range.
      StringResource("string:video_load_failed_one", "video_load_failed_one", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1000, 85),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 880, 69),
      ))
  }

  public val video_mobile_data: StringResource by lazy {
      StringResource("string:video_mobile_data", "video_mobile_data", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1086, 65),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 950, 57),
      ))
  }

  public val video_mobile_data_hint: StringResource by lazy {
      // The German slice of 114 bytes starts at 1086 + 65 + 1 = 1152, and the default slice of 106
      // bytes starts at 950 + 57 + 1 = 1008.
      StringResource("string:video_mobile_data_hint", "video_mobile_data_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1152, 114),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1008, 106),
      ))
  }

  public val video_no_time: StringResource by lazy {
      StringResource("string:video_no_time", "video_no_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1267, 45),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1115, 45),
      ))
  }

  public val video_not_ready: StringResource by lazy {
      // German bytes 1313 to 1435 and default bytes 1161 to 1271, each following the 45-byte
      // video_no_time entry.
      StringResource("string:video_not_ready", "video_not_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1313, 123),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1161, 111),
      ))
  }

  public val video_note_coach: StringResource by lazy {
      StringResource("string:video_note_coach", "video_note_coach", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1437, 48),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1273, 40),
      ))
  }

  public val video_notes: StringResource by lazy {
      StringResource("string:video_notes", "video_notes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1486, 31),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1314, 27),
      ))
  }

  public val video_pause: StringResource by lazy {
      StringResource("string:video_pause", "video_pause", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1518, 27),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1342, 27),
      ))
  }

  public val video_play: StringResource by lazy {
      StringResource("string:video_play", "video_play", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1546, 30),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1370, 26),
      ))
  }

  public val video_play_failed: StringResource by lazy {
      // German 1577 = 1546 + 30 + 1, and default 1397 = 1370 + 26 + 1.
      StringResource("string:video_play_failed", "video_play_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1577, 77),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1397, 61),
      ))
  }

  public val video_position: StringResource by lazy {
      StringResource("string:video_position", "video_position", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1655, 38),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1459, 38),
      ))
  }

  public val video_record: StringResource by lazy {
      StringResource("string:video_record", "video_record", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1694, 32),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1498, 28),
      ))
  }

  public val video_refresh: StringResource by lazy {
      StringResource("string:video_refresh", "video_refresh", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1727, 41),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1527, 33),
      ))
  }

  public val video_refused_file: StringResource by lazy {
      // Unlike most entries, the default slice here (82 bytes) is longer than the German one (78),
      // so the offset gap between the files shrinks by 4 after this entry.
      StringResource("string:video_refused_file", "video_refused_file", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1769, 78),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1561, 82),
      ))
  }

  public val video_refused_other: StringResource by lazy {
      // German 1848 = 1769 + 78 + 1, and default 1644 = 1561 + 82 + 1, reflecting the shrunken gap
      // of 204.
      StringResource("string:video_refused_other", "video_refused_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1848, 83),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1644, 75),
      ))
  }

  public val video_refused_quota: StringResource by lazy {
      // Same sizes as video_refused_other (83 German, 75 default) but at later offsets, since each
      // entry occupies its own range.
      StringResource("string:video_refused_quota", "video_refused_quota", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 1932, 83),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1720, 75),
      ))
  }

  public val video_retry: StringResource by lazy {
      // 43 German bytes against 31 default, so the next German entry starts at 2016 + 43 + 1 =
      // 2060 and the next default entry at 1796 + 31 + 1 = 1828.
      StringResource("string:video_retry", "video_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2016, 43),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1796, 31),
      ))
  }

  public val video_retry_upload: StringResource by lazy {
      StringResource("string:video_retry_upload", "video_retry_upload", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2060, 50),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1828, 42),
      ))
  }

  public val video_section_phone: StringResource by lazy {
      StringResource("string:video_section_phone", "video_section_phone", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2111, 51),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1871, 47),
      ))
  }

  public val video_section_videos: StringResource by lazy {
      StringResource("string:video_section_videos", "video_section_videos", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2163, 36),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1919, 36),
      ))
  }

  public val video_send: StringResource by lazy {
      // Both slices are 26 bytes, starting at 2200 and 1956 respectively.
      StringResource("string:video_send", "video_send", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2200, 26),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1956, 26),
      ))
  }

  public val video_send_club: StringResource by lazy {
      StringResource("string:video_send_club", "video_send_club", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2227, 31),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 1983, 31),
      ))
  }

  public val video_send_name: StringResource by lazy {
      StringResource("string:video_send_name", "video_send_name", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2259, 31),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2015, 31),
      ))
  }

  public val video_send_note: StringResource by lazy {
      // A 79-byte slice in both languages: German bytes 2291 to 2369 and default bytes 2047 to
      // 2125.
      StringResource("string:video_send_note", "video_send_note", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2291, 79),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2047, 79),
      ))
  }

  public val video_send_title: StringResource by lazy {
      StringResource("string:video_send_title", "video_send_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2371, 40),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2127, 40),
      ))
  }

  public val video_side_port: StringResource by lazy {
      StringResource("string:video_side_port", "video_side_port", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2412, 43),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2168, 35),
      ))
  }

  public val video_side_starboard: StringResource by lazy {
      StringResource("string:video_side_starboard", "video_side_starboard", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2456, 48),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2204, 48),
      ))
  }

  public val video_speed: StringResource by lazy {
      StringResource("string:video_speed", "video_speed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2505, 39),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2253, 27),
      ))
  }

  public val video_state_offline: StringResource by lazy {
      // The default text is longer again (59 bytes against 55 German). The German start 2545
      // equals 2505 + 39 + 1, and the default start 2281 equals 2253 + 27 + 1.
      StringResource("string:video_state_offline", "video_state_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2545, 55),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2281, 59),
      ))
  }

  public val video_state_uploading: StringResource by lazy {
      StringResource("string:video_state_uploading", "video_state_uploading", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2601, 61),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2341, 53),
      ))
  }

  public val video_state_waiting: StringResource by lazy {
      StringResource("string:video_state_waiting", "video_state_waiting", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2663, 51),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2395, 51),
      ))
  }

  public val video_state_waiting_wifi: StringResource by lazy {
      // The default slice exceeds the German one, 56 bytes to 52. The next starts are 2715 + 52 +
      // 1 = 2768 and 2447 + 56 + 1 = 2504.
      StringResource("string:video_state_waiting_wifi", "video_state_waiting_wifi", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2715, 52),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2447, 56),
      ))
  }

  public val video_status_failed: StringResource by lazy {
      StringResource("string:video_status_failed", "video_status_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2768, 47),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2504, 35),
      ))
  }

  public val video_status_processing: StringResource by lazy {
      // German bytes 2816 to 2870 and default bytes 2540 to 2586, ahead of video_status_uploading.
      StringResource("string:video_status_processing", "video_status_processing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2816, 55),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2540, 47),
      ))
  }

  public val video_status_uploading: StringResource by lazy {
      StringResource("string:video_status_uploading", "video_status_uploading", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2872, 54),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2588, 42),
      ))
  }

  public val video_time_app: StringResource by lazy {
      StringResource("string:video_time_app", "video_time_app", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2927, 46),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2631, 46),
      ))
  }

  public val video_time_file: StringResource by lazy {
      // Both slices are 55 bytes: German from 2974 and default from 2678, each one byte after
      // video_time_app ends.
      StringResource("string:video_time_file", "video_time_file", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 2974, 55),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2678, 55),
      ))
  }

  public val video_time_unknown: StringResource by lazy {
      StringResource("string:video_time_unknown", "video_time_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 3030, 46),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2734, 42),
      ))
  }

  public val video_title: StringResource by lazy {
      StringResource("string:video_title", "video_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 3077, 27),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2777, 27),
      ))
  }

  public val video_web_hint: StringResource by lazy {
      // The last entry shown. German starts at 3077 + 27 + 1 = 3105 and ends before 3179; default
      // starts at 2777 + 27 + 1 = 2805 and ends before 2871.
      StringResource("string:video_web_hint", "video_web_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_video.commonMain.cvr", 3105, 74),
        ResourceItem(setOf(), "${MD}values/strings_video.commonMain.cvr", 2805, 66),
      ))
  }

}

/**
 * Copies every handle into the caller's map under its bare name, the same string passed as key to
 * each StringResource, so code holding only a name can find the resource. Reading each member here
 * runs all 73 lazy initializers, so after one call nothing in CommonMainString2 is built on demand
 * any more. put replaces an existing value under the same key, so if another collector writes one
 * of these names into the same map, the last writer wins.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Keys use the bare name, without the string: prefix carried in the StringResource id.
  map.put("ergrace_step_finished", CommonMainString2.ergrace_step_finished)
  map.put("ergrace_step_racing", CommonMainString2.ergrace_step_racing)
  map.put("ergrace_step_ready", CommonMainString2.ergrace_step_ready)
  map.put("ergrace_step_stopped", CommonMainString2.ergrace_step_stopped)
  map.put("ergrace_step_warm_up", CommonMainString2.ergrace_step_warm_up)
  map.put("ergrace_stop_text", CommonMainString2.ergrace_stop_text)
  map.put("ergrace_stop_title", CommonMainString2.ergrace_stop_title)
  map.put("ergrace_title", CommonMainString2.ergrace_title)
  map.put("find_club_join", CommonMainString2.find_club_join)
  map.put("find_club_request", CommonMainString2.find_club_request)
  map.put("find_club_search", CommonMainString2.find_club_search)
  map.put("find_club_title", CommonMainString2.find_club_title)
  // From here the keys switch to login strings. The map has no grouping, so a name prefix gives
  // callers no way to list one screen's strings apart from another's.
  map.put("login_magic_link_invalid", CommonMainString2.login_magic_link_invalid)
  map.put("login_passkey_failed", CommonMainString2.login_passkey_failed)
  map.put("login_passkey_none", CommonMainString2.login_passkey_none)
  // Keys from here to the end belong to strings_video entries. Their order only affects the order
  // of insertion, not the lookups.
  map.put("video_back", CommonMainString2.video_back)
  map.put("video_cancel_upload", CommonMainString2.video_cancel_upload)
  map.put("video_catch_back", CommonMainString2.video_catch_back)
  map.put("video_catch_forward", CommonMainString2.video_catch_forward)
  map.put("video_copying", CommonMainString2.video_copying)
  map.put("video_decimal", CommonMainString2.video_decimal)
  map.put("video_detail_failed", CommonMainString2.video_detail_failed)
  map.put("video_discard", CommonMainString2.video_discard)
  map.put("video_empty_athlete", CommonMainString2.video_empty_athlete)
  map.put("video_empty_coach", CommonMainString2.video_empty_coach)
  map.put("video_frame_back", CommonMainString2.video_frame_back)
  map.put("video_frame_forward", CommonMainString2.video_frame_forward)
  map.put("video_gallery", CommonMainString2.video_gallery)
  map.put("video_layer_boat", CommonMainString2.video_layer_boat)
  map.put("video_layer_body", CommonMainString2.video_layer_body)
  map.put("video_layer_notes", CommonMainString2.video_layer_notes)
  map.put("video_list_title", CommonMainString2.video_list_title)
  map.put("video_load_failed", CommonMainString2.video_load_failed)
  map.put("video_load_failed_one", CommonMainString2.video_load_failed_one)
  map.put("video_mobile_data", CommonMainString2.video_mobile_data)
  map.put("video_mobile_data_hint", CommonMainString2.video_mobile_data_hint)
  map.put("video_no_time", CommonMainString2.video_no_time)
  map.put("video_not_ready", CommonMainString2.video_not_ready)
  map.put("video_note_coach", CommonMainString2.video_note_coach)
  map.put("video_notes", CommonMainString2.video_notes)
  map.put("video_pause", CommonMainString2.video_pause)
  map.put("video_play", CommonMainString2.video_play)
  map.put("video_play_failed", CommonMainString2.video_play_failed)
  map.put("video_position", CommonMainString2.video_position)
  map.put("video_record", CommonMainString2.video_record)
  map.put("video_refresh", CommonMainString2.video_refresh)
  map.put("video_refused_file", CommonMainString2.video_refused_file)
  map.put("video_refused_other", CommonMainString2.video_refused_other)
  map.put("video_refused_quota", CommonMainString2.video_refused_quota)
  map.put("video_retry", CommonMainString2.video_retry)
  map.put("video_retry_upload", CommonMainString2.video_retry_upload)
  map.put("video_section_phone", CommonMainString2.video_section_phone)
  map.put("video_section_videos", CommonMainString2.video_section_videos)
  map.put("video_send", CommonMainString2.video_send)
  map.put("video_send_club", CommonMainString2.video_send_club)
  map.put("video_send_name", CommonMainString2.video_send_name)
  map.put("video_send_note", CommonMainString2.video_send_note)
  map.put("video_send_title", CommonMainString2.video_send_title)
  map.put("video_side_port", CommonMainString2.video_side_port)
  map.put("video_side_starboard", CommonMainString2.video_side_starboard)
  map.put("video_speed", CommonMainString2.video_speed)
  map.put("video_state_offline", CommonMainString2.video_state_offline)
  map.put("video_state_uploading", CommonMainString2.video_state_uploading)
  map.put("video_state_waiting", CommonMainString2.video_state_waiting)
  map.put("video_state_waiting_wifi", CommonMainString2.video_state_waiting_wifi)
  map.put("video_status_failed", CommonMainString2.video_status_failed)
  map.put("video_status_processing", CommonMainString2.video_status_processing)
  map.put("video_status_uploading", CommonMainString2.video_status_uploading)
  map.put("video_time_app", CommonMainString2.video_time_app)
  map.put("video_time_file", CommonMainString2.video_time_file)
  map.put("video_time_unknown", CommonMainString2.video_time_unknown)
  map.put("video_title", CommonMainString2.video_title)
  // After this call the map holds 73 more entries, if none of these keys were present before.
  map.put("video_web_hint", CommonMainString2.video_web_hint)
}
