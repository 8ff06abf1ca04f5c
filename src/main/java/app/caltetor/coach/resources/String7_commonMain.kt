/*
 * Exposes one hundred localized string resources as read-only extension properties on Res.string.
 * Each property is backed by a StringResource that the private CommonMainString7 object builds
 * lazily. Every StringResource carries exactly two ResourceItem entries: one tagged with the
 * German language qualifier and one with no qualifiers. Each entry names a .cvr file under the MD
 * prefix, plus a byte offset and a byte length inside that file. A property read passes through
 * its getter to the object's lazy delegate, which builds the resource once and then returns that
 * same instance. _collectCommonMainString7Resources copies all hundred entries into a
 * caller-supplied map keyed by plain name, and the file-level opt-in lets all of this use the
 * internal resource API.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below; for example
 * "${MD}values-de/strings_common.commonMain.cvr" expands to
 * composeResources/app.caltetor.coach.resources/values-de/strings_common.commonMain.cvr. It is a
 * private const, so nothing outside this file can read it, and it must match the folder where the
 * .cvr files are packaged or every lookup here fails to find its file.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"

/**
 * Each getter on Res.string only forwards to the member of the same name in CommonMainString7. The
 * first read of metric_recovery builds its StringResource, and every later read returns that
 * cached object. A getter holds no state, so renaming one side without the other is caught at
 * compile time rather than at lookup.
 */
val Res.string.metric_recovery: StringResource
  get() = CommonMainString7.metric_recovery

val Res.string.metric_time: StringResource
  get() = CommonMainString7.metric_time

/**
 * more_language is the only property here whose items point at strings_cmore rather than
 * strings_common; the getter is no different, because the choice of file lives solely in the
 * object member.
 */
val Res.string.more_language: StringResource
  get() = CommonMainString7.more_language

/**
 * The nav_ getters resolve to entries in strings_common that follow directly after metric_time in
 * both languages, so their offsets continue from 1583 (German) and 1455 (default).
 */
val Res.string.nav_briefing: StringResource
  get() = CommonMainString7.nav_briefing

val Res.string.nav_messages: StringResource
  get() = CommonMainString7.nav_messages

val Res.string.nav_more: StringResource
  get() = CommonMainString7.nav_more

val Res.string.nav_roster: StringResource
  get() = CommonMainString7.nav_roster

/**
 * The planned_ getters all resolve into strings_planned; their alphabetical order here differs
 * from the byte order in that file, where planned_cancel_body comes first.
 */
val Res.string.planned_cancel: StringResource
  get() = CommonMainString7.planned_cancel

val Res.string.planned_cancel_body: StringResource
  get() = CommonMainString7.planned_cancel_body

val Res.string.planned_cancel_title: StringResource
  get() = CommonMainString7.planned_cancel_title

val Res.string.planned_combined: StringResource
  get() = CommonMainString7.planned_combined

val Res.string.planned_date_plus1week: StringResource
  get() = CommonMainString7.planned_date_plus1week

val Res.string.planned_date_plus2: StringResource
  get() = CommonMainString7.planned_date_plus2

val Res.string.planned_date_plus3: StringResource
  get() = CommonMainString7.planned_date_plus3

val Res.string.planned_date_today: StringResource
  get() = CommonMainString7.planned_date_today

val Res.string.planned_date_tomorrow: StringResource
  get() = CommonMainString7.planned_date_tomorrow

val Res.string.planned_empty: StringResource
  get() = CommonMainString7.planned_empty

val Res.string.planned_keep: StringResource
  get() = CommonMainString7.planned_keep

val Res.string.planned_remove: StringResource
  get() = CommonMainString7.planned_remove

val Res.string.planned_reschedule: StringResource
  get() = CommonMainString7.planned_reschedule

val Res.string.planned_title: StringResource
  get() = CommonMainString7.planned_title

/**
 * The readiness_ getters resume strings_common right after nav_roster: German 1706 + 30 + 1 = 1737
 * and default 1574 + 26 + 1 = 1601 are where readiness_good begins.
 */
val Res.string.readiness_good: StringResource
  get() = CommonMainString7.readiness_good

val Res.string.readiness_high: StringResource
  get() = CommonMainString7.readiness_high

val Res.string.readiness_low: StringResource
  get() = CommonMainString7.readiness_low

val Res.string.readiness_moderate: StringResource
  get() = CommonMainString7.readiness_moderate

val Res.string.readiness_perfect: StringResource
  get() = CommonMainString7.readiness_perfect

val Res.string.readiness_poor: StringResource
  get() = CommonMainString7.readiness_poor

/**
 * The risk_ getters continue strings_common after readiness_poor, at 1941 in German and 1797 in
 * the default file.
 */
val Res.string.risk_critical: StringResource
  get() = CommonMainString7.risk_critical

val Res.string.risk_high: StringResource
  get() = CommonMainString7.risk_high

val Res.string.risk_low: StringResource
  get() = CommonMainString7.risk_low

val Res.string.risk_moderate: StringResource
  get() = CommonMainString7.risk_moderate

/**
 * The roster_ getters resolve into strings_roster, whose first shown entry starts at byte 10 in
 * both languages.
 */
val Res.string.roster_empty: StringResource
  get() = CommonMainString7.roster_empty

val Res.string.roster_no_checkin: StringResource
  get() = CommonMainString7.roster_no_checkin

val Res.string.roster_nomination: StringResource
  get() = CommonMainString7.roster_nomination

val Res.string.roster_nomination_until: StringResource
  get() = CommonMainString7.roster_nomination_until

val Res.string.roster_view_only: StringResource
  get() = CommonMainString7.roster_view_only

val Res.string.roster_wellness_logged: StringResource
  get() = CommonMainString7.roster_wellness_logged

/**
 * The rtest_ getters all read strings_rtest; that file's byte order matches the alphabetical order
 * used here except around the split_n entries.
 */
val Res.string.rtest_add_split: StringResource
  get() = CommonMainString7.rtest_add_split

val Res.string.rtest_change_date: StringResource
  get() = CommonMainString7.rtest_change_date

val Res.string.rtest_date: StringResource
  get() = CommonMainString7.rtest_date

val Res.string.rtest_distance_m: StringResource
  get() = CommonMainString7.rtest_distance_m

val Res.string.rtest_notes: StringResource
  get() = CommonMainString7.rtest_notes

val Res.string.rtest_ok: StringResource
  get() = CommonMainString7.rtest_ok

val Res.string.rtest_pick_type: StringResource
  get() = CommonMainString7.rtest_pick_type

val Res.string.rtest_queued: StringResource
  get() = CommonMainString7.rtest_queued

val Res.string.rtest_remove_split: StringResource
  get() = CommonMainString7.rtest_remove_split

val Res.string.rtest_required_missing: StringResource
  get() = CommonMainString7.rtest_required_missing

val Res.string.rtest_results: StringResource
  get() = CommonMainString7.rtest_results

val Res.string.rtest_save: StringResource
  get() = CommonMainString7.rtest_save

val Res.string.rtest_split_custom: StringResource
  get() = CommonMainString7.rtest_split_custom

val Res.string.rtest_split_distance_invalid: StringResource
  get() = CommonMainString7.rtest_split_distance_invalid

val Res.string.rtest_split_length: StringResource
  get() = CommonMainString7.rtest_split_length

val Res.string.rtest_split_n: StringResource
  get() = CommonMainString7.rtest_split_n

val Res.string.rtest_split_n_m: StringResource
  get() = CommonMainString7.rtest_split_n_m

val Res.string.rtest_split_needs_distance: StringResource
  get() = CommonMainString7.rtest_split_needs_distance

val Res.string.rtest_split_optional_hint: StringResource
  get() = CommonMainString7.rtest_split_optional_hint

val Res.string.rtest_time_format_hint: StringResource
  get() = CommonMainString7.rtest_time_format_hint

val Res.string.rtest_time_hint: StringResource
  get() = CommonMainString7.rtest_time_hint

val Res.string.rtest_time_label: StringResource
  get() = CommonMainString7.rtest_time_label

val Res.string.rtest_title: StringResource
  get() = CommonMainString7.rtest_title

val Res.string.rtest_today: StringResource
  get() = CommonMainString7.rtest_today

val Res.string.rtest_type: StringResource
  get() = CommonMainString7.rtest_type

val Res.string.rtest_yesterday: StringResource
  get() = CommonMainString7.rtest_yesterday

/**
 * The three seat_ getters read strings_crew, at offsets 1330 onward in German and 1166 onward by
 * default.
 */
val Res.string.seat_bow: StringResource
  get() = CommonMainString7.seat_bow

val Res.string.seat_cox: StringResource
  get() = CommonMainString7.seat_cox

val Res.string.seat_stroke: StringResource
  get() = CommonMainString7.seat_stroke

/**
 * The seatrace_ getters all read strings_seatrace; several of them, such as seatrace_boat and
 * seatrace_corrected, sit in that file in a different order from the one listed here.
 */
val Res.string.seatrace_back_to_list: StringResource
  get() = CommonMainString7.seatrace_back_to_list

val Res.string.seatrace_boat: StringResource
  get() = CommonMainString7.seatrace_boat

val Res.string.seatrace_boat_class: StringResource
  get() = CommonMainString7.seatrace_boat_class

val Res.string.seatrace_boat_crew: StringResource
  get() = CommonMainString7.seatrace_boat_crew

val Res.string.seatrace_boat_label: StringResource
  get() = CommonMainString7.seatrace_boat_label

val Res.string.seatrace_boats: StringResource
  get() = CommonMainString7.seatrace_boats

val Res.string.seatrace_by: StringResource
  get() = CommonMainString7.seatrace_by

val Res.string.seatrace_chip: StringResource
  get() = CommonMainString7.seatrace_chip

val Res.string.seatrace_clear_seat: StringResource
  get() = CommonMainString7.seatrace_clear_seat

val Res.string.seatrace_confirm_swap: StringResource
  get() = CommonMainString7.seatrace_confirm_swap

val Res.string.seatrace_contradictory: StringResource
  get() = CommonMainString7.seatrace_contradictory

val Res.string.seatrace_corrected: StringResource
  get() = CommonMainString7.seatrace_corrected

val Res.string.seatrace_corrected_no_current: StringResource
  get() = CommonMainString7.seatrace_corrected_no_current

val Res.string.seatrace_corrected_no_track: StringResource
  get() = CommonMainString7.seatrace_corrected_no_track

val Res.string.seatrace_corrected_no_wind: StringResource
  get() = CommonMainString7.seatrace_corrected_no_wind

val Res.string.seatrace_corrected_too_windy: StringResource
  get() = CommonMainString7.seatrace_corrected_too_windy

val Res.string.seatrace_cox_stays: StringResource
  get() = CommonMainString7.seatrace_cox_stays

val Res.string.seatrace_create: StringResource
  get() = CommonMainString7.seatrace_create

val Res.string.seatrace_discard: StringResource
  get() = CommonMainString7.seatrace_discard

val Res.string.seatrace_discard_text: StringResource
  get() = CommonMainString7.seatrace_discard_text

val Res.string.seatrace_distance: StringResource
  get() = CommonMainString7.seatrace_distance

val Res.string.seatrace_empty: StringResource
  get() = CommonMainString7.seatrace_empty

val Res.string.seatrace_excluded: StringResource
  get() = CommonMainString7.seatrace_excluded

val Res.string.seatrace_finish_boat: StringResource
  get() = CommonMainString7.seatrace_finish_boat

val Res.string.seatrace_finish_word: StringResource
  get() = CommonMainString7.seatrace_finish_word

val Res.string.seatrace_flag_gps_mismatch: StringResource
  get() = CommonMainString7.seatrace_flag_gps_mismatch

val Res.string.seatrace_flag_missing_time: StringResource
  get() = CommonMainString7.seatrace_flag_missing_time

val Res.string.seatrace_flag_rate_gap: StringResource
  get() = CommonMainString7.seatrace_flag_rate_gap

val Res.string.seatrace_flag_wind: StringResource
  get() = CommonMainString7.seatrace_flag_wind

val Res.string.seatrace_lineups: StringResource
  get() = CommonMainString7.seatrace_lineups

val Res.string.seatrace_live_behind: StringResource
  get() = CommonMainString7.seatrace_live_behind

val Res.string.seatrace_live_leading: StringResource
  get() = CommonMainString7.seatrace_live_leading

val Res.string.seatrace_live_level: StringResource
  get() = CommonMainString7.seatrace_live_level

val Res.string.seatrace_live_values: StringResource
  get() = CommonMainString7.seatrace_live_values

/**
 * Private holder, so outside code reaches these values only through the Res.string getters or the
 * collected map. As an object it is created on first access. Each member then initializes
 * separately through its own lazy delegate, so touching one member does not build the others.
 * Members are listed alphabetically by key, which says nothing about where each string sits in its
 * .cvr file; offsets must come from the file layout.
 */
private object CommonMainString7 {
  /**
   * The first argument is the id, made of "string:" plus the key, and the second is the key
   * itself, which must equal the map key used by the collector. Resolution prefers the item whose
   * qualifiers match the environment, so the "de" item serves German and the unqualified item is
   * the fallback. Here the German bytes run from 1547 to 1581 (1547 + 35 = 1582 exclusive), and
   * the default bytes from 1419 to 1453.
   */
  public val metric_recovery: StringResource by lazy {
      StringResource("string:metric_recovery", "metric_recovery", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1547, 35),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1419, 35),
      ))
  }

  /**
   * lazy without a mode argument uses the synchronized mode, so concurrent first reads still
   * produce a single StringResource. The German entry starts at 1583, one byte after
   * metric_recovery's German span ends at 1582; by default 1419 + 35 + 1 = 1455.
   */
  public val metric_time: StringResource by lazy {
      StringResource("string:metric_time", "metric_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1583, 27),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1455, 27),
      ))
  }

  /**
   * The German and default offsets (946 and 878) differ by 68 even though the length is 33 in
   * both. That gap comes from what precedes this entry in strings_cmore, not from its own size.
   */
  public val more_language: StringResource by lazy {
      StringResource("string:more_language", "more_language", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 946, 33),
        ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 878, 33),
      ))
  }

  /**
   * 1611 = 1583 + 27 + 1 and 1483 = 1455 + 27 + 1 place this directly after metric_time.
   * more_language is listed between the two but lives in another file, so it does not shift these
   * offsets.
   */
  public val nav_briefing: StringResource by lazy {
      StringResource("string:nav_briefing", "nav_briefing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1611, 32),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1483, 32),
      ))
  }

  /**
   * The German span is 36 bytes against 32 by default, so every later German offset in
   * strings_common runs 4 further ahead. The German-minus-default gap grows from 128 here (1644 −
   * 1516) to 132 at nav_more (1681 − 1549).
   */
  public val nav_messages: StringResource by lazy {
      StringResource("string:nav_messages", "nav_messages", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1644, 36),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1516, 32),
      ))
  }

  /**
   * Both lengths are 24, so the gap stays at 132 into nav_roster (1706 − 1574).
   */
  public val nav_more: StringResource by lazy {
      StringResource("string:nav_more", "nav_more", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1681, 24),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1549, 24),
      ))
  }

  /**
   * 30 German bytes against 26 default widens the gap to 136, which is why readiness_good starts
   * at 1737 against 1601.
   */
  public val nav_roster: StringResource by lazy {
      StringResource("string:nav_roster", "nav_roster", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1706, 30),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1574, 26),
      ))
  }

  /**
   * The offsets 147 and 143 follow planned_cancel_title in the file: 94 + 52 + 1 = 147 and 94 + 48
   * + 1 = 143. The entry is declared here first only because its key sorts first.
   */
  public val planned_cancel: StringResource by lazy {
      StringResource("string:planned_cancel", "planned_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 147, 34),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 143, 30),
      ))
  }

  /**
   * Both items start at byte 10 with 83 bytes, so the two files agree up to this point. The next
   * entry in each file begins at 10 + 83 + 1 = 94.
   */
  public val planned_cancel_body: StringResource by lazy {
      StringResource("string:planned_cancel_body", "planned_cancel_body", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 10, 83),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 10, 83),
      ))
  }

  /**
   * At 52 bytes in German against 48 by default, this is where German offsets in strings_planned
   * start running 4 ahead, as seen in planned_cancel's 147 against 143.
   */
  public val planned_cancel_title: StringResource by lazy {
      StringResource("string:planned_cancel_title", "planned_cancel_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 94, 52),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 94, 48),
      ))
  }

  /**
   * 182 = 147 + 34 + 1 and 174 = 143 + 30 + 1 put this directly after planned_cancel in both
   * files; the cross-file gap is now 8.
   */
  public val planned_combined: StringResource by lazy {
      StringResource("string:planned_combined", "planned_combined", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 182, 52),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 174, 48),
      ))
  }

  /**
   * Follows planned_combined: 182 + 52 + 1 = 235 in German and 174 + 48 + 1 = 223 by default, a
   * 12-byte gap.
   */
  public val planned_date_plus1week: StringResource by lazy {
      StringResource("string:planned_date_plus1week", "planned_date_plus1week", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 235, 42),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 223, 42),
      ))
  }

  /**
   * 235 + 42 + 1 = 278 and 223 + 42 + 1 = 266; equal lengths on both sides keep the gap at 12.
   */
  public val planned_date_plus2: StringResource by lazy {
      StringResource("string:planned_date_plus2", "planned_date_plus2", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 278, 38),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 266, 38),
      ))
  }

  /**
   * 278 + 38 + 1 = 317 and 266 + 38 + 1 = 305; the gap still stays at 12.
   */
  public val planned_date_plus3: StringResource by lazy {
      StringResource("string:planned_date_plus3", "planned_date_plus3", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 317, 38),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 305, 38),
      ))
  }

  /**
   * 317 + 38 + 1 = 356 and 305 + 38 + 1 = 344, the last entry before the gap changes again.
   */
  public val planned_date_today: StringResource by lazy {
      StringResource("string:planned_date_today", "planned_date_today", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 356, 34),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 344, 34),
      ))
  }

  /**
   * The German span (37) is shorter than the default (41), so the gap shrinks from 12 to 8:
   * planned_empty starts at 356 + 34 + 1 + 37 + 1 = 429 against 421.
   */
  public val planned_date_tomorrow: StringResource by lazy {
      StringResource("string:planned_date_tomorrow", "planned_date_tomorrow", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 391, 37),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 379, 41),
      ))
  }

  /**
   * 73 German bytes against 61 default widens the gap by 12 to 20, so planned_keep starts at 503
   * against 483.
   */
  public val planned_empty: StringResource by lazy {
      StringResource("string:planned_empty", "planned_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 429, 73),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 421, 61),
      ))
  }

  /**
   * 503 + 32 + 1 = 536 and 483 + 28 + 1 = 512, which takes the gap to 24.
   */
  public val planned_keep: StringResource by lazy {
      StringResource("string:planned_keep", "planned_keep", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 503, 32),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 483, 28),
      ))
  }

  /**
   * 536 + 34 + 1 = 571 and 512 + 30 + 1 = 543, a gap of 28 that planned_reschedule inherits.
   */
  public val planned_remove: StringResource by lazy {
      StringResource("string:planned_remove", "planned_remove", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 536, 34),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 512, 30),
      ))
  }

  /**
   * Equal 42-byte spans carry the 28-byte gap into planned_title: 571 + 43 = 614 and 543 + 43 =
   * 586.
   */
  public val planned_reschedule: StringResource by lazy {
      StringResource("string:planned_reschedule", "planned_reschedule", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 571, 42),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 543, 42),
      ))
  }

  /**
   * This is the last planned_ entry shown; its German span ends at 614 + 41 = 655 exclusive and
   * its default span at 586 + 41 = 627.
   */
  public val planned_title: StringResource by lazy {
      StringResource("string:planned_title", "planned_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_planned.commonMain.cvr", 614, 41),
        ResourceItem(setOf(), "${MD}values/strings_planned.commonMain.cvr", 586, 41),
      ))
  }

  /**
   * The German span (26) is shorter than the default (30), narrowing the gap from 136 to 132:
   * readiness_high starts at 1764 against 1632.
   */
  public val readiness_good: StringResource by lazy {
      StringResource("string:readiness_good", "readiness_good", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1737, 26),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1601, 30),
      ))
  }

  /**
   * 1764 + 30 + 1 = 1795 and 1632 + 30 + 1 = 1663 give readiness_low its starts.
   */
  public val readiness_high: StringResource by lazy {
      StringResource("string:readiness_high", "readiness_high", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1764, 30),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1632, 30),
      ))
  }

  /**
   * 33 German bytes against 25 default widens the gap by 8 to 140, so readiness_moderate starts at
   * 1829 against 1689.
   */
  public val readiness_low: StringResource by lazy {
      StringResource("string:readiness_low", "readiness_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1795, 33),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1663, 25),
      ))
  }

  /**
   * 1829 + 38 + 1 = 1868 and 1689 + 38 + 1 = 1728 give readiness_perfect its starts.
   */
  public val readiness_moderate: StringResource by lazy {
      StringResource("string:readiness_moderate", "readiness_moderate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1829, 38),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1689, 38),
      ))
  }

  /**
   * 1868 + 37 + 1 = 1906 and 1728 + 37 + 1 = 1766 give readiness_poor its starts.
   */
  public val readiness_perfect: StringResource by lazy {
      StringResource("string:readiness_perfect", "readiness_perfect", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1868, 37),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1728, 37),
      ))
  }

  /**
   * 34 against 30 bytes lifts the gap to 144, so risk_critical starts at 1941 against 1797.
   */
  public val readiness_poor: StringResource by lazy {
      StringResource("string:readiness_poor", "readiness_poor", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1906, 34),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1766, 30),
      ))
  }

  /**
   * 1941 + 33 + 1 = 1975 and 1797 + 33 + 1 = 1831 give risk_high its starts.
   */
  public val risk_critical: StringResource by lazy {
      StringResource("string:risk_critical", "risk_critical", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1941, 33),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1797, 33),
      ))
  }

  /**
   * 1975 + 25 + 1 = 2001 and 1831 + 25 + 1 = 1857 give risk_low its starts.
   */
  public val risk_high: StringResource by lazy {
      StringResource("string:risk_high", "risk_high", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1975, 25),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1831, 25),
      ))
  }

  /**
   * 28 German bytes against 20 default grows the gap to 152, so risk_moderate sits at 2030 against
   * 1878.
   */
  public val risk_low: StringResource by lazy {
      StringResource("string:risk_low", "risk_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2001, 28),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1857, 20),
      ))
  }

  /**
   * This is the last strings_common entry here; its German bytes end at 2030 + 33 = 2063 exclusive
   * and its default bytes at 1878 + 33 = 1911.
   */
  public val risk_moderate: StringResource by lazy {
      StringResource("string:risk_moderate", "risk_moderate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2030, 33),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1878, 33),
      ))
  }

  /**
   * Both items start at 10; 10 + 92 + 1 = 103 and 10 + 88 + 1 = 99 are where roster_no_checkin
   * begins.
   */
  public val roster_empty: StringResource by lazy {
      StringResource("string:roster_empty", "roster_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 10, 92),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 10, 88),
      ))
  }

  /**
   * 103 + 53 + 1 = 157 and 99 + 49 + 1 = 149 match roster_nomination_until, not roster_nomination.
   * The file therefore holds the _until entry first, even though it sorts after roster_nomination
   * here.
   */
  public val roster_no_checkin: StringResource by lazy {
      StringResource("string:roster_no_checkin", "roster_no_checkin", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 103, 53),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 99, 49),
      ))
  }

  /**
   * 225 = 157 + 67 + 1 and 221 = 149 + 71 + 1 place this after roster_nomination_until, with the
   * same 49-byte length in both languages.
   */
  public val roster_nomination: StringResource by lazy {
      StringResource("string:roster_nomination", "roster_nomination", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 225, 49),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 221, 49),
      ))
  }

  /**
   * The German span (67) is 4 bytes shorter than the default (71), which narrows the
   * German-minus-default gap from 8 to 4 for the entries after it.
   */
  public val roster_nomination_until: StringResource by lazy {
      StringResource("string:roster_nomination_until", "roster_nomination_until", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 157, 67),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 149, 71),
      ))
  }

  /**
   * 225 + 49 + 1 = 275 and 221 + 49 + 1 = 271 give this entry its starts.
   */
  public val roster_view_only: StringResource by lazy {
      StringResource("string:roster_view_only", "roster_view_only", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 275, 40),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 271, 36),
      ))
  }

  /**
   * 275 + 40 + 1 = 316 and 271 + 36 + 1 = 308 follow roster_view_only; this is the last roster
   * entry shown.
   */
  public val roster_wellness_logged: StringResource by lazy {
      StringResource("string:roster_wellness_logged", "roster_wellness_logged", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_roster.commonMain.cvr", 316, 66),
        ResourceItem(setOf(), "${MD}values/strings_roster.commonMain.cvr", 308, 58),
      ))
  }

  /**
   * Both items start at 58. The German text is 47 bytes against 35, so the German offsets in
   * strings_rtest run 12 ahead from here on: change_date is at 106 against 94.
   */
  public val rtest_add_split: StringResource by lazy {
      StringResource("string:rtest_add_split", "rtest_add_split", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 58, 47),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 58, 35),
      ))
  }

  /**
   * 106 + 37 + 1 = 144 and 94 + 33 + 1 = 128, a gap of 16 that rtest_date inherits.
   */
  public val rtest_change_date: StringResource by lazy {
      StringResource("string:rtest_change_date", "rtest_change_date", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 106, 37),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 94, 33),
      ))
  }

  /**
   * 144 + 26 + 1 = 171 and 128 + 26 + 1 = 155 give rtest_distance_m its starts.
   */
  public val rtest_date: StringResource by lazy {
      StringResource("string:rtest_date", "rtest_date", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 144, 26),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 128, 26),
      ))
  }

  /**
   * 171 + 40 + 1 = 212 and 155 + 40 + 1 = 196 give rtest_notes its starts.
   */
  public val rtest_distance_m: StringResource by lazy {
      StringResource("string:rtest_distance_m", "rtest_distance_m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 171, 40),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 155, 40),
      ))
  }

  /**
   * 31 German bytes against 27 default makes the gap 20, so rtest_ok starts at 244 against 224.
   */
  public val rtest_notes: StringResource by lazy {
      StringResource("string:rtest_notes", "rtest_notes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 212, 31),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 196, 27),
      ))
  }

  /**
   * 244 + 20 + 1 = 265 and 224 + 20 + 1 = 245 give rtest_pick_type its starts.
   */
  public val rtest_ok: StringResource by lazy {
      StringResource("string:rtest_ok", "rtest_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 244, 20),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 224, 20),
      ))
  }

  /**
   * 75 German bytes against 71 default makes the gap 24, so rtest_queued starts at 341 against
   * 317.
   */
  public val rtest_pick_type: StringResource by lazy {
      StringResource("string:rtest_pick_type", "rtest_pick_type", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 265, 75),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 245, 71),
      ))
  }

  /**
   * An 88-byte span in both languages leaves rtest_remove_split at 430 against 406.
   */
  public val rtest_queued: StringResource by lazy {
      StringResource("string:rtest_queued", "rtest_queued", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 341, 88),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 317, 88),
      ))
  }

  /**
   * 58 German bytes against 50 default makes the gap 32, so rtest_required_missing starts at 489
   * against 457.
   */
  public val rtest_remove_split: StringResource by lazy {
      StringResource("string:rtest_remove_split", "rtest_remove_split", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 430, 58),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 406, 50),
      ))
  }

  /**
   * 489 + 70 + 1 = 560 and 457 + 66 + 1 = 524 give rtest_results its starts.
   */
  public val rtest_required_missing: StringResource by lazy {
      StringResource("string:rtest_required_missing", "rtest_required_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 489, 70),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 457, 66),
      ))
  }

  /**
   * 560 + 33 + 1 = 594 and 524 + 29 + 1 = 554 give rtest_save its starts.
   */
  public val rtest_results: StringResource by lazy {
      StringResource("string:rtest_results", "rtest_results", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 560, 33),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 524, 29),
      ))
  }

  /**
   * 38 German bytes against 30 default makes the gap 48, so rtest_split_custom starts at 633
   * against 585.
   */
  public val rtest_save: StringResource by lazy {
      StringResource("string:rtest_save", "rtest_save", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 594, 38),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 554, 30),
      ))
  }

  /**
   * 633 + 34 + 1 = 668 and 585 + 34 + 1 = 620 give rtest_split_distance_invalid its starts.
   */
  public val rtest_split_custom: StringResource by lazy {
      StringResource("string:rtest_split_custom", "rtest_split_custom", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 633, 34),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 585, 34),
      ))
  }

  /**
   * This is the longest rtest entry shown, at 104 bytes in both languages; rtest_split_length
   * follows at 773 and 725.
   */
  public val rtest_split_distance_invalid: StringResource by lazy {
      StringResource("string:rtest_split_distance_invalid", "rtest_split_distance_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 668, 104),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 620, 104),
      ))
  }

  /**
   * 773 + 42 + 1 = 816 and 725 + 42 + 1 = 768 match rtest_split_n_m, not rtest_split_n, so the
   * file holds split_n_m directly after split_length.
   */
  public val rtest_split_length: StringResource by lazy {
      StringResource("string:rtest_split_length", "rtest_split_length", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 773, 42),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 725, 42),
      ))
  }

  /**
   * 967 = 868 + 98 + 1 and 907 = 820 + 86 + 1 show this entry sits after
   * rtest_split_needs_distance in the file, even though it is declared before both of its
   * neighbours here.
   */
  public val rtest_split_n: StringResource by lazy {
      StringResource("string:rtest_split_n", "rtest_split_n", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 967, 37),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 907, 37),
      ))
  }

  /**
   * 816 + 51 + 1 = 868 and 768 + 51 + 1 = 820 show rtest_split_needs_distance comes next in the
   * file.
   */
  public val rtest_split_n_m: StringResource by lazy {
      StringResource("string:rtest_split_n_m", "rtest_split_n_m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 816, 51),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 768, 51),
      ))
  }

  /**
   * 98 German bytes against 86 default widens the gap from 48 to 60, as the 967 and 907 starts of
   * rtest_split_n show.
   */
  public val rtest_split_needs_distance: StringResource by lazy {
      StringResource("string:rtest_split_needs_distance", "rtest_split_needs_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 868, 98),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 820, 86),
      ))
  }

  /**
   * 105 German bytes against 89 default pushes the gap to 76: rtest_time_format_hint begins at
   * 1111 against 1035.
   */
  public val rtest_split_optional_hint: StringResource by lazy {
      StringResource("string:rtest_split_optional_hint", "rtest_split_optional_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1005, 105),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 945, 89),
      ))
  }

  /**
   * 1111 + 58 + 1 = 1170 and 1035 + 54 + 1 = 1090 give rtest_time_hint its starts, with the gap
   * now 80.
   */
  public val rtest_time_format_hint: StringResource by lazy {
      StringResource("string:rtest_time_format_hint", "rtest_time_format_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1111, 58),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1035, 54),
      ))
  }

  /**
   * 1170 + 43 + 1 = 1214 and 1090 + 43 + 1 = 1134 give rtest_time_label its starts.
   */
  public val rtest_time_hint: StringResource by lazy {
      StringResource("string:rtest_time_hint", "rtest_time_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1170, 43),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1090, 43),
      ))
  }

  /**
   * 36 German bytes against 32 default lifts the gap to 84, so rtest_title starts at 1251 against
   * 1167.
   */
  public val rtest_time_label: StringResource by lazy {
      StringResource("string:rtest_time_label", "rtest_time_label", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1214, 36),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1134, 32),
      ))
  }

  /**
   * 1251 + 39 + 1 = 1291 and 1167 + 35 + 1 = 1203 give rtest_today its starts, with the gap now
   * 88.
   */
  public val rtest_title: StringResource by lazy {
      StringResource("string:rtest_title", "rtest_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1251, 39),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1167, 35),
      ))
  }

  /**
   * 1291 + 27 + 1 = 1319 and 1203 + 27 + 1 = 1231 give rtest_type its starts.
   */
  public val rtest_today: StringResource by lazy {
      StringResource("string:rtest_today", "rtest_today", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1291, 27),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1203, 27),
      ))
  }

  /**
   * 1319 + 26 + 1 = 1346 and 1231 + 26 + 1 = 1258 give rtest_yesterday its starts.
   */
  public val rtest_type: StringResource by lazy {
      StringResource("string:rtest_type", "rtest_type", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1319, 26),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1231, 26),
      ))
  }

  /**
   * This is the last rtest entry shown; its German bytes end at 1346 + 35 = 1381 exclusive and its
   * default bytes at 1258 + 35 = 1293.
   */
  public val rtest_yesterday: StringResource by lazy {
      StringResource("string:rtest_yesterday", "rtest_yesterday", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 1346, 35),
        ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 1258, 35),
      ))
  }

  /**
   * This is the first strings_crew entry here; 1330 + 20 + 1 = 1351 and 1166 + 20 + 1 = 1187 give
   * seat_cox its starts.
   */
  public val seat_bow: StringResource by lazy {
      StringResource("string:seat_bow", "seat_bow", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1330, 20),
        ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1166, 20),
      ))
  }

  /**
   * 24 German bytes against 20 default moves seat_stroke to 1376 against 1208.
   */
  public val seat_cox: StringResource by lazy {
      StringResource("string:seat_cox", "seat_cox", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1351, 24),
        ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1187, 20),
      ))
  }

  /**
   * seat_stroke follows seat_cox: 1351 + 24 + 1 = 1376 in German and 1187 + 20 + 1 = 1208 by
   * default.
   */
  public val seat_stroke: StringResource by lazy {
      StringResource("string:seat_stroke", "seat_stroke", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_crew.commonMain.cvr", 1376, 27),
        ResourceItem(setOf(), "${MD}values/strings_crew.commonMain.cvr", 1208, 27),
      ))
  }

  /**
   * Both items start at 83 with 49 bytes, so seatrace_boat_class follows at 83 + 49 + 1 = 133 in
   * both files.
   */
  public val seatrace_back_to_list: StringResource by lazy {
      StringResource("string:seatrace_back_to_list", "seatrace_back_to_list", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 83, 49),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 83, 49),
      ))
  }

  /**
   * 311 = 280 + 30 + 1 and 299 = 268 + 30 + 1 show this entry follows seatrace_boats in the file,
   * the reverse of its order here.
   */
  public val seatrace_boat: StringResource by lazy {
      StringResource("string:seatrace_boat", "seatrace_boat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 311, 29),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 299, 29),
      ))
  }

  /**
   * 133 + 43 + 1 = 177 in both files gives seatrace_boat_crew its start.
   */
  public val seatrace_boat_class: StringResource by lazy {
      StringResource("string:seatrace_boat_class", "seatrace_boat_class", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 133, 43),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 133, 43),
      ))
  }

  /**
   * 62 German bytes against 50 default opens a 12-byte gap, so seatrace_boat_label starts at 240
   * against 228.
   */
  public val seatrace_boat_crew: StringResource by lazy {
      StringResource("string:seatrace_boat_crew", "seatrace_boat_crew", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 177, 62),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 177, 50),
      ))
  }

  /**
   * 240 + 39 + 1 = 280 and 228 + 39 + 1 = 268 match seatrace_boats, which the file holds before
   * seatrace_boat.
   */
  public val seatrace_boat_label: StringResource by lazy {
      StringResource("string:seatrace_boat_label", "seatrace_boat_label", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 240, 39),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 228, 39),
      ))
  }

  /**
   * 280 + 30 + 1 = 311 and 268 + 30 + 1 = 299 match seatrace_boat.
   */
  public val seatrace_boats: StringResource by lazy {
      StringResource("string:seatrace_boats", "seatrace_boats", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 280, 30),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 268, 30),
      ))
  }

  /**
   * 341 = 311 + 29 + 1 and 329 = 299 + 29 + 1 place this after seatrace_boat.
   */
  public val seatrace_by: StringResource by lazy {
      StringResource("string:seatrace_by", "seatrace_by", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 341, 31),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 329, 31),
      ))
  }

  /**
   * 341 + 31 + 1 = 373 and 329 + 31 + 1 = 361 give this entry its starts.
   */
  public val seatrace_chip: StringResource by lazy {
      StringResource("string:seatrace_chip", "seatrace_chip", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 373, 33),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 361, 33),
      ))
  }

  /**
   * The German span (43) is shorter than the default (47), narrowing the gap from 12 to 8:
   * seatrace_confirm_swap starts at 451 against 443.
   */
  public val seatrace_clear_seat: StringResource by lazy {
      StringResource("string:seatrace_clear_seat", "seatrace_clear_seat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 407, 43),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 395, 47),
      ))
  }

  /**
   * 451 + 69 + 1 = 521 and 443 + 61 + 1 = 505 give seatrace_contradictory its starts, with the gap
   * now 16.
   */
  public val seatrace_confirm_swap: StringResource by lazy {
      StringResource("string:seatrace_confirm_swap", "seatrace_confirm_swap", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 451, 69),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 443, 61),
      ))
  }

  /**
   * 521 + 54 + 1 = 576 and 505 + 50 + 1 = 556 match seatrace_corrected_no_current, so the plain
   * seatrace_corrected entry is not next in the file.
   */
  public val seatrace_contradictory: StringResource by lazy {
      StringResource("string:seatrace_contradictory", "seatrace_contradictory", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 521, 54),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 505, 50),
      ))
  }

  /**
   * 930 = 849 + 80 + 1 and 858 = 793 + 64 + 1 show this entry follows
   * seatrace_corrected_too_windy, after all its suffixed variants.
   */
  public val seatrace_corrected: StringResource by lazy {
      StringResource("string:seatrace_corrected", "seatrace_corrected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 930, 78),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 858, 78),
      ))
  }

  /**
   * 576 + 105 + 1 = 682 and 556 + 89 + 1 = 646 give seatrace_corrected_no_track its starts, with
   * the gap now 36.
   */
  public val seatrace_corrected_no_current: StringResource by lazy {
      StringResource("string:seatrace_corrected_no_current", "seatrace_corrected_no_current", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 576, 105),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 556, 89),
      ))
  }

  /**
   * 682 + 79 + 1 = 762 and 646 + 71 + 1 = 718 give seatrace_corrected_no_wind its starts.
   */
  public val seatrace_corrected_no_track: StringResource by lazy {
      StringResource("string:seatrace_corrected_no_track", "seatrace_corrected_no_track", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 682, 79),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 646, 71),
      ))
  }

  /**
   * 762 + 86 + 1 = 849 and 718 + 74 + 1 = 793 give seatrace_corrected_too_windy its starts.
   */
  public val seatrace_corrected_no_wind: StringResource by lazy {
      StringResource("string:seatrace_corrected_no_wind", "seatrace_corrected_no_wind", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 762, 86),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 718, 74),
      ))
  }

  /**
   * 80 German bytes against 64 default brings the gap to 72, which carries through
   * seatrace_corrected at 930 against 858.
   */
  public val seatrace_corrected_too_windy: StringResource by lazy {
      StringResource("string:seatrace_corrected_too_windy", "seatrace_corrected_too_windy", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 849, 80),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 793, 64),
      ))
  }

  /**
   * 930 + 78 + 1 = 1009 and 858 + 78 + 1 = 937 give this entry its starts.
   */
  public val seatrace_cox_stays: StringResource by lazy {
      StringResource("string:seatrace_cox_stays", "seatrace_cox_stays", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1009, 66),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 937, 66),
      ))
  }

  /**
   * 1076 + 35 + 1 = 1112 and 1004 + 31 + 1 = 1036 match seatrace_discard_text, which the file
   * holds before seatrace_discard.
   */
  public val seatrace_create: StringResource by lazy {
      StringResource("string:seatrace_create", "seatrace_create", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1076, 35),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1004, 31),
      ))
  }

  /**
   * 1254 = 1112 + 141 + 1 and 1174 = 1036 + 137 + 1. The German span (52) is shorter than the
   * default (56), so seatrace_distance starts at 1307 against 1231.
   */
  public val seatrace_discard: StringResource by lazy {
      StringResource("string:seatrace_discard", "seatrace_discard", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1254, 52),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1174, 56),
      ))
  }

  /**
   * This is the longest entry in the object, at 141 bytes in German and 137 by default.
   */
  public val seatrace_discard_text: StringResource by lazy {
      StringResource("string:seatrace_discard_text", "seatrace_discard_text", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1112, 141),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1036, 137),
      ))
  }

  /**
   * 1307 + 65 + 1 = 1373 and 1231 + 57 + 1 = 1289 give seatrace_empty its starts.
   */
  public val seatrace_distance: StringResource by lazy {
      StringResource("string:seatrace_distance", "seatrace_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1307, 65),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1231, 57),
      ))
  }

  /**
   * 1373 + 54 + 1 = 1428 and 1289 + 46 + 1 = 1336 give seatrace_excluded its starts.
   */
  public val seatrace_empty: StringResource by lazy {
      StringResource("string:seatrace_empty", "seatrace_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1373, 54),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1289, 46),
      ))
  }

  /**
   * 1428 + 45 + 1 = 1474 and 1336 + 37 + 1 = 1374 give seatrace_finish_boat its starts, with the
   * gap now 100.
   */
  public val seatrace_excluded: StringResource by lazy {
      StringResource("string:seatrace_excluded", "seatrace_excluded", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1428, 45),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1336, 37),
      ))
  }

  /**
   * The German span (40) is shorter than the default (44), so seatrace_finish_word starts at 1515
   * against 1419, a 96-byte gap.
   */
  public val seatrace_finish_boat: StringResource by lazy {
      StringResource("string:seatrace_finish_boat", "seatrace_finish_boat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1474, 40),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1374, 44),
      ))
  }

  /**
   * 1515 + 36 + 1 = 1552 and 1419 + 36 + 1 = 1456 give seatrace_flag_gps_mismatch its starts.
   */
  public val seatrace_finish_word: StringResource by lazy {
      StringResource("string:seatrace_finish_word", "seatrace_finish_word", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1515, 36),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1419, 36),
      ))
  }

  /**
   * 1552 + 58 + 1 = 1611 and 1456 + 58 + 1 = 1515 give seatrace_flag_missing_time its starts.
   */
  public val seatrace_flag_gps_mismatch: StringResource by lazy {
      StringResource("string:seatrace_flag_gps_mismatch", "seatrace_flag_gps_mismatch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1552, 58),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1456, 58),
      ))
  }

  /**
   * 1611 + 50 + 1 = 1662 and 1515 + 50 + 1 = 1566 give seatrace_flag_rate_gap its starts.
   */
  public val seatrace_flag_missing_time: StringResource by lazy {
      StringResource("string:seatrace_flag_missing_time", "seatrace_flag_missing_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1611, 50),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1515, 50),
      ))
  }

  /**
   * 62 German bytes against 46 default widens the gap to 112: seatrace_flag_wind starts at 1725
   * against 1613.
   */
  public val seatrace_flag_rate_gap: StringResource by lazy {
      StringResource("string:seatrace_flag_rate_gap", "seatrace_flag_rate_gap", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1662, 62),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1566, 46),
      ))
  }

  /**
   * 1725 + 34 + 1 = 1760 and 1613 + 34 + 1 = 1648 give seatrace_lineups its starts.
   */
  public val seatrace_flag_wind: StringResource by lazy {
      StringResource("string:seatrace_flag_wind", "seatrace_flag_wind", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1725, 34),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1613, 34),
      ))
  }

  /**
   * 1760 + 36 + 1 = 1797 and 1648 + 36 + 1 = 1685 give seatrace_live_behind its starts.
   */
  public val seatrace_lineups: StringResource by lazy {
      StringResource("string:seatrace_lineups", "seatrace_lineups", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1760, 36),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1648, 36),
      ))
  }

  /**
   * 1797 + 48 + 1 = 1846 and 1685 + 48 + 1 = 1734 give seatrace_live_leading its starts.
   */
  public val seatrace_live_behind: StringResource by lazy {
      StringResource("string:seatrace_live_behind", "seatrace_live_behind", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1797, 48),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1685, 48),
      ))
  }

  /**
   * The German span (37) is shorter than the default (41), so seatrace_live_level starts at 1884
   * against 1776.
   */
  public val seatrace_live_leading: StringResource by lazy {
      StringResource("string:seatrace_live_leading", "seatrace_live_leading", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1846, 37),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1734, 41),
      ))
  }

  /**
   * 47 German bytes against 35 default places seatrace_live_values at 1932 against 1812.
   */
  public val seatrace_live_level: StringResource by lazy {
      StringResource("string:seatrace_live_level", "seatrace_live_level", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1884, 47),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1776, 35),
      ))
  }

  /**
   * This is the last member; its German bytes end at 1932 + 84 = 2016 exclusive and its default
   * bytes at 1812 + 76 = 1888.
   */
  public val seatrace_live_values: StringResource by lazy {
      StringResource("string:seatrace_live_values", "seatrace_live_values", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_seatrace.commonMain.cvr", 1932, 84),
        ResourceItem(setOf(), "${MD}values/strings_seatrace.commonMain.cvr", 1812, 76),
      ))
  }
}

/**
 * The annotation passes the opt-in requirement on to callers, while the file-level OptIn only
 * covers this file's own use of the internal API. The function writes into the map it is given and
 * returns nothing.
 */
@InternalResourceApi
internal fun _collectCommonMainString7Resources(map: MutableMap<String, StringResource>) {
  // Each put reads an object member, so one call initializes all hundred lazy StringResources at
  // once. put replaces any value the map already holds under the same key.
  map.put("metric_recovery", CommonMainString7.metric_recovery)
  map.put("metric_time", CommonMainString7.metric_time)
  map.put("more_language", CommonMainString7.more_language)
  map.put("nav_briefing", CommonMainString7.nav_briefing)
  map.put("nav_messages", CommonMainString7.nav_messages)
  map.put("nav_more", CommonMainString7.nav_more)
  map.put("nav_roster", CommonMainString7.nav_roster)
  // The literal key must equal the second argument given to StringResource for planned_cancel. The
  // two are separate strings, so renaming a resource means changing both.
  map.put("planned_cancel", CommonMainString7.planned_cancel)
  map.put("planned_cancel_body", CommonMainString7.planned_cancel_body)
  map.put("planned_cancel_title", CommonMainString7.planned_cancel_title)
  map.put("planned_combined", CommonMainString7.planned_combined)
  map.put("planned_date_plus1week", CommonMainString7.planned_date_plus1week)
  map.put("planned_date_plus2", CommonMainString7.planned_date_plus2)
  map.put("planned_date_plus3", CommonMainString7.planned_date_plus3)
  map.put("planned_date_today", CommonMainString7.planned_date_today)
  map.put("planned_date_tomorrow", CommonMainString7.planned_date_tomorrow)
  map.put("planned_empty", CommonMainString7.planned_empty)
  map.put("planned_keep", CommonMainString7.planned_keep)
  map.put("planned_remove", CommonMainString7.planned_remove)
  map.put("planned_reschedule", CommonMainString7.planned_reschedule)
  map.put("planned_title", CommonMainString7.planned_title)
  map.put("readiness_good", CommonMainString7.readiness_good)
  map.put("readiness_high", CommonMainString7.readiness_high)
  map.put("readiness_low", CommonMainString7.readiness_low)
  map.put("readiness_moderate", CommonMainString7.readiness_moderate)
  map.put("readiness_perfect", CommonMainString7.readiness_perfect)
  map.put("readiness_poor", CommonMainString7.readiness_poor)
  map.put("risk_critical", CommonMainString7.risk_critical)
  map.put("risk_high", CommonMainString7.risk_high)
  map.put("risk_low", CommonMainString7.risk_low)
  map.put("risk_moderate", CommonMainString7.risk_moderate)
  // The roster_ keys follow here in the same alphabetical order as the object members; the order
  // of puts does not affect the resulting map contents.
  map.put("roster_empty", CommonMainString7.roster_empty)
  map.put("roster_no_checkin", CommonMainString7.roster_no_checkin)
  map.put("roster_nomination", CommonMainString7.roster_nomination)
  map.put("roster_nomination_until", CommonMainString7.roster_nomination_until)
  map.put("roster_view_only", CommonMainString7.roster_view_only)
  map.put("roster_wellness_logged", CommonMainString7.roster_wellness_logged)
  // The rtest_ entries go into the map under the same names as their getters, so a lookup by name
  // and a read through Res.string reach the same instance.
  map.put("rtest_add_split", CommonMainString7.rtest_add_split)
  map.put("rtest_change_date", CommonMainString7.rtest_change_date)
  map.put("rtest_date", CommonMainString7.rtest_date)
  map.put("rtest_distance_m", CommonMainString7.rtest_distance_m)
  map.put("rtest_notes", CommonMainString7.rtest_notes)
  map.put("rtest_ok", CommonMainString7.rtest_ok)
  map.put("rtest_pick_type", CommonMainString7.rtest_pick_type)
  map.put("rtest_queued", CommonMainString7.rtest_queued)
  map.put("rtest_remove_split", CommonMainString7.rtest_remove_split)
  map.put("rtest_required_missing", CommonMainString7.rtest_required_missing)
  map.put("rtest_results", CommonMainString7.rtest_results)
  map.put("rtest_save", CommonMainString7.rtest_save)
  map.put("rtest_split_custom", CommonMainString7.rtest_split_custom)
  map.put("rtest_split_distance_invalid", CommonMainString7.rtest_split_distance_invalid)
  map.put("rtest_split_length", CommonMainString7.rtest_split_length)
  map.put("rtest_split_n", CommonMainString7.rtest_split_n)
  map.put("rtest_split_n_m", CommonMainString7.rtest_split_n_m)
  map.put("rtest_split_needs_distance", CommonMainString7.rtest_split_needs_distance)
  map.put("rtest_split_optional_hint", CommonMainString7.rtest_split_optional_hint)
  map.put("rtest_time_format_hint", CommonMainString7.rtest_time_format_hint)
  map.put("rtest_time_hint", CommonMainString7.rtest_time_hint)
  map.put("rtest_time_label", CommonMainString7.rtest_time_label)
  map.put("rtest_title", CommonMainString7.rtest_title)
  map.put("rtest_today", CommonMainString7.rtest_today)
  map.put("rtest_type", CommonMainString7.rtest_type)
  map.put("rtest_yesterday", CommonMainString7.rtest_yesterday)
  // Keys are plain names without the "string:" prefix used in each StringResource id, so callers
  // of the map look up seat_bow rather than string:seat_bow.
  map.put("seat_bow", CommonMainString7.seat_bow)
  map.put("seat_cox", CommonMainString7.seat_cox)
  map.put("seat_stroke", CommonMainString7.seat_stroke)
  map.put("seatrace_back_to_list", CommonMainString7.seatrace_back_to_list)
  map.put("seatrace_boat", CommonMainString7.seatrace_boat)
  map.put("seatrace_boat_class", CommonMainString7.seatrace_boat_class)
  map.put("seatrace_boat_crew", CommonMainString7.seatrace_boat_crew)
  map.put("seatrace_boat_label", CommonMainString7.seatrace_boat_label)
  map.put("seatrace_boats", CommonMainString7.seatrace_boats)
  map.put("seatrace_by", CommonMainString7.seatrace_by)
  map.put("seatrace_chip", CommonMainString7.seatrace_chip)
  map.put("seatrace_clear_seat", CommonMainString7.seatrace_clear_seat)
  map.put("seatrace_confirm_swap", CommonMainString7.seatrace_confirm_swap)
  map.put("seatrace_contradictory", CommonMainString7.seatrace_contradictory)
  map.put("seatrace_corrected", CommonMainString7.seatrace_corrected)
  map.put("seatrace_corrected_no_current", CommonMainString7.seatrace_corrected_no_current)
  map.put("seatrace_corrected_no_track", CommonMainString7.seatrace_corrected_no_track)
  map.put("seatrace_corrected_no_wind", CommonMainString7.seatrace_corrected_no_wind)
  map.put("seatrace_corrected_too_windy", CommonMainString7.seatrace_corrected_too_windy)
  map.put("seatrace_cox_stays", CommonMainString7.seatrace_cox_stays)
  map.put("seatrace_create", CommonMainString7.seatrace_create)
  map.put("seatrace_discard", CommonMainString7.seatrace_discard)
  map.put("seatrace_discard_text", CommonMainString7.seatrace_discard_text)
  map.put("seatrace_distance", CommonMainString7.seatrace_distance)
  map.put("seatrace_empty", CommonMainString7.seatrace_empty)
  map.put("seatrace_excluded", CommonMainString7.seatrace_excluded)
  map.put("seatrace_finish_boat", CommonMainString7.seatrace_finish_boat)
  map.put("seatrace_finish_word", CommonMainString7.seatrace_finish_word)
  map.put("seatrace_flag_gps_mismatch", CommonMainString7.seatrace_flag_gps_mismatch)
  map.put("seatrace_flag_missing_time", CommonMainString7.seatrace_flag_missing_time)
  map.put("seatrace_flag_rate_gap", CommonMainString7.seatrace_flag_rate_gap)
  map.put("seatrace_flag_wind", CommonMainString7.seatrace_flag_wind)
  map.put("seatrace_lineups", CommonMainString7.seatrace_lineups)
  map.put("seatrace_live_behind", CommonMainString7.seatrace_live_behind)
  map.put("seatrace_live_leading", CommonMainString7.seatrace_live_leading)
  map.put("seatrace_live_level", CommonMainString7.seatrace_live_level)
  // This is the final put. The function keeps no reference to the map afterwards, so the caller
  // owns it and any later changes to it.
  map.put("seatrace_live_values", CommonMainString7.seatrace_live_values)
}
