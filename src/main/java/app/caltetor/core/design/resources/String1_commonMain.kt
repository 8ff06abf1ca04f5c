/*
 * Declares 100 string resource handles. Keys starting with damage read from strings_damage files,
 * and keys starting with ergrace read from strings_ergrace files; each handle has a de-qualified
 * variant and an unqualified default. Callers reach a handle through an extension property on
 * Res.string, which forwards to a lazily built property of the private CommonMainString1 object.
 * The first read builds the StringResource, and later reads return that same cached instance.
 * _collectCommonMainString1Resources puts all 100 handles into a caller-supplied map, which forces
 * every lazy property to build. The key text must match in the extension property, the object
 * property, the StringResource id and key, and the map key.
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
 * Every path passed to ResourceItem starts with this prefix through string templates, so all 200
 * items look under the same resource directory. The prefix is then followed by values-de/ or
 * values/ and a file name. Changing it moves the lookup for every handle in this object at once,
 * so it must keep matching where the resource files are packaged.
 */
private const val MD: String = "composeResources/app.caltetor.core.design.resources/"

/**
 * Each extension getter reads the matching CommonMainString1 property on every call. Because that
 * property is lazy, the StringResource is built only on the first call and then reused, so
 * comparing two results by identity yields true. Callers outside this file can reach these handles
 * only through getters like this one or through the collecting function, because the object is
 * private.
 */
public val Res.string.damage_part_chain_handle: StringResource
  get() = CommonMainString1.damage_part_chain_handle

public val Res.string.damage_part_collar_sleeve: StringResource
  get() = CommonMainString1.damage_part_collar_sleeve

public val Res.string.damage_part_deck: StringResource
  get() = CommonMainString1.damage_part_deck

public val Res.string.damage_part_fin_rudder: StringResource
  get() = CommonMainString1.damage_part_fin_rudder

public val Res.string.damage_part_flywheel: StringResource
  get() = CommonMainString1.damage_part_flywheel

public val Res.string.damage_part_foot_stretcher: StringResource
  get() = CommonMainString1.damage_part_foot_stretcher

public val Res.string.damage_part_handle: StringResource
  get() = CommonMainString1.damage_part_handle

public val Res.string.damage_part_hull: StringResource
  get() = CommonMainString1.damage_part_hull

public val Res.string.damage_part_monitor: StringResource
  get() = CommonMainString1.damage_part_monitor

public val Res.string.damage_part_other: StringResource
  get() = CommonMainString1.damage_part_other

public val Res.string.damage_part_rigger: StringResource
  get() = CommonMainString1.damage_part_rigger

public val Res.string.damage_part_seat_rail: StringResource
  get() = CommonMainString1.damage_part_seat_rail

public val Res.string.damage_part_seat_slide: StringResource
  get() = CommonMainString1.damage_part_seat_slide

public val Res.string.damage_part_shaft: StringResource
  get() = CommonMainString1.damage_part_shaft

/**
 * This getter, like its neighbours, has no backing field. Renaming the property here without
 * renaming the CommonMainString1 member it forwards to would stop the file from compiling, which
 * keeps the two names in step.
 */
public val Res.string.damage_pending_discard: StringResource
  get() = CommonMainString1.damage_pending_discard

public val Res.string.damage_photo_remove: StringResource
  get() = CommonMainString1.damage_photo_remove

public val Res.string.damage_photos_saved: StringResource
  get() = CommonMainString1.damage_photos_saved

public val Res.string.damage_photos_sent: StringResource
  get() = CommonMainString1.damage_photos_sent

public val Res.string.damage_report: StringResource
  get() = CommonMainString1.damage_report

public val Res.string.damage_resolve: StringResource
  get() = CommonMainString1.damage_resolve

public val Res.string.damage_resolve_notes: StringResource
  get() = CommonMainString1.damage_resolve_notes

public val Res.string.damage_resolve_title: StringResource
  get() = CommonMainString1.damage_resolve_title

public val Res.string.damage_retry: StringResource
  get() = CommonMainString1.damage_retry

public val Res.string.damage_saved_offline: StringResource
  get() = CommonMainString1.damage_saved_offline

public val Res.string.damage_sent: StringResource
  get() = CommonMainString1.damage_sent

public val Res.string.damage_severity_critical: StringResource
  get() = CommonMainString1.damage_severity_critical

public val Res.string.damage_severity_high: StringResource
  get() = CommonMainString1.damage_severity_high

public val Res.string.damage_severity_low: StringResource
  get() = CommonMainString1.damage_severity_low

public val Res.string.damage_severity_medium: StringResource
  get() = CommonMainString1.damage_severity_medium

public val Res.string.damage_status_completed: StringResource
  get() = CommonMainString1.damage_status_completed

public val Res.string.damage_status_in_progress: StringResource
  get() = CommonMainString1.damage_status_in_progress

public val Res.string.damage_status_open: StringResource
  get() = CommonMainString1.damage_status_open

public val Res.string.damage_take_photo: StringResource
  get() = CommonMainString1.damage_take_photo

public val Res.string.damage_third_party_details: StringResource
  get() = CommonMainString1.damage_third_party_details

public val Res.string.damage_time: StringResource
  get() = CommonMainString1.damage_time

public val Res.string.damage_title: StringResource
  get() = CommonMainString1.damage_title

public val Res.string.damage_type_boat: StringResource
  get() = CommonMainString1.damage_type_boat

public val Res.string.damage_type_electronics: StringResource
  get() = CommonMainString1.damage_type_electronics

public val Res.string.damage_type_erg: StringResource
  get() = CommonMainString1.damage_type_erg

public val Res.string.damage_type_launch: StringResource
  get() = CommonMainString1.damage_type_launch

public val Res.string.damage_type_oar_set: StringResource
  get() = CommonMainString1.damage_type_oar_set

public val Res.string.damage_type_other: StringResource
  get() = CommonMainString1.damage_type_other

public val Res.string.damage_type_trailer: StringResource
  get() = CommonMainString1.damage_type_trailer

public val Res.string.damage_type_vehicle: StringResource
  get() = CommonMainString1.damage_type_vehicle

public val Res.string.damage_what_happened: StringResource
  get() = CommonMainString1.damage_what_happened

public val Res.string.damage_when_earlier: StringResource
  get() = CommonMainString1.damage_when_earlier

public val Res.string.damage_when_now: StringResource
  get() = CommonMainString1.damage_when_now

/**
 * The ergrace getters begin here and follow the same forwarding pattern as the damage ones. The
 * only difference lies in the object properties they read, which point at strings_ergrace files
 * rather than strings_damage files.
 */
public val Res.string.ergrace_action_close_entries: StringResource
  get() = CommonMainString1.ergrace_action_close_entries

public val Res.string.ergrace_action_false_start: StringResource
  get() = CommonMainString1.ergrace_action_false_start

public val Res.string.ergrace_action_kick: StringResource
  get() = CommonMainString1.ergrace_action_kick

public val Res.string.ergrace_action_open_entries: StringResource
  get() = CommonMainString1.ergrace_action_open_entries

public val Res.string.ergrace_action_ready: StringResource
  get() = CommonMainString1.ergrace_action_ready

public val Res.string.ergrace_action_restart: StringResource
  get() = CommonMainString1.ergrace_action_restart

public val Res.string.ergrace_action_stop: StringResource
  get() = CommonMainString1.ergrace_action_stop

public val Res.string.ergrace_action_warm_up: StringResource
  get() = CommonMainString1.ergrace_action_warm_up

public val Res.string.ergrace_back: StringResource
  get() = CommonMainString1.ergrace_back

public val Res.string.ergrace_cancel: StringResource
  get() = CommonMainString1.ergrace_cancel

public val Res.string.ergrace_code: StringResource
  get() = CommonMainString1.ergrace_code

public val Res.string.ergrace_countdown_start: StringResource
  get() = CommonMainString1.ergrace_countdown_start

public val Res.string.ergrace_empty: StringResource
  get() = CommonMainString1.ergrace_empty

public val Res.string.ergrace_entries: StringResource
  get() = CommonMainString1.ergrace_entries

public val Res.string.ergrace_err_lanes_not_ready: StringResource
  get() = CommonMainString1.ergrace_err_lanes_not_ready

public val Res.string.ergrace_err_no_lanes: StringResource
  get() = CommonMainString1.ergrace_err_no_lanes

public val Res.string.ergrace_err_not_allowed: StringResource
  get() = CommonMainString1.ergrace_err_not_allowed

public val Res.string.ergrace_err_offline: StringResource
  get() = CommonMainString1.ergrace_err_offline

public val Res.string.ergrace_err_other: StringResource
  get() = CommonMainString1.ergrace_err_other

public val Res.string.ergrace_lane: StringResource
  get() = CommonMainString1.ergrace_lane

public val Res.string.ergrace_lane_connected: StringResource
  get() = CommonMainString1.ergrace_lane_connected

public val Res.string.ergrace_lane_disconnected: StringResource
  get() = CommonMainString1.ergrace_lane_disconnected

public val Res.string.ergrace_lane_dropped: StringResource
  get() = CommonMainString1.ergrace_lane_dropped

public val Res.string.ergrace_lane_false_start: StringResource
  get() = CommonMainString1.ergrace_lane_false_start

public val Res.string.ergrace_lane_finished: StringResource
  get() = CommonMainString1.ergrace_lane_finished

public val Res.string.ergrace_lane_racing: StringResource
  get() = CommonMainString1.ergrace_lane_racing

public val Res.string.ergrace_lane_ready: StringResource
  get() = CommonMainString1.ergrace_lane_ready

public val Res.string.ergrace_lane_waiting: StringResource
  get() = CommonMainString1.ergrace_lane_waiting

public val Res.string.ergrace_lanes: StringResource
  get() = CommonMainString1.ergrace_lanes

public val Res.string.ergrace_leg_battery_low: StringResource
  get() = CommonMainString1.ergrace_leg_battery_low

public val Res.string.ergrace_leg_firmware: StringResource
  get() = CommonMainString1.ergrace_leg_firmware

public val Res.string.ergrace_leg_other: StringResource
  get() = CommonMainString1.ergrace_leg_other

public val Res.string.ergrace_leg_other_machine: StringResource
  get() = CommonMainString1.ergrace_leg_other_machine

public val Res.string.ergrace_leg_pm5_disconnected: StringResource
  get() = CommonMainString1.ergrace_leg_pm5_disconnected

public val Res.string.ergrace_leg_race_commands_refused: StringResource
  get() = CommonMainString1.ergrace_leg_race_commands_refused

public val Res.string.ergrace_leg_wrong_machine: StringResource
  get() = CommonMainString1.ergrace_leg_wrong_machine

public val Res.string.ergrace_meters: StringResource
  get() = CommonMainString1.ergrace_meters

public val Res.string.ergrace_no_lanes: StringResource
  get() = CommonMainString1.ergrace_no_lanes

public val Res.string.ergrace_place: StringResource
  get() = CommonMainString1.ergrace_place

public val Res.string.ergrace_reason_battery_low: StringResource
  get() = CommonMainString1.ergrace_reason_battery_low

public val Res.string.ergrace_reason_busy: StringResource
  get() = CommonMainString1.ergrace_reason_busy

public val Res.string.ergrace_reason_clock_unstable: StringResource
  get() = CommonMainString1.ergrace_reason_clock_unstable

public val Res.string.ergrace_reason_firmware: StringResource
  get() = CommonMainString1.ergrace_reason_firmware

public val Res.string.ergrace_reason_flywheel_moving: StringResource
  get() = CommonMainString1.ergrace_reason_flywheel_moving

public val Res.string.ergrace_reason_no_tach: StringResource
  get() = CommonMainString1.ergrace_reason_no_tach

public val Res.string.ergrace_reason_other_machine: StringResource
  get() = CommonMainString1.ergrace_reason_other_machine

public val Res.string.ergrace_reason_phone_disconnected: StringResource
  get() = CommonMainString1.ergrace_reason_phone_disconnected

public val Res.string.ergrace_reason_pm5_disconnected: StringResource
  get() = CommonMainString1.ergrace_reason_pm5_disconnected

public val Res.string.ergrace_reason_race_commands_refused: StringResource
  get() = CommonMainString1.ergrace_reason_race_commands_refused

public val Res.string.ergrace_reason_wrong_machine: StringResource
  get() = CommonMainString1.ergrace_reason_wrong_machine

public val Res.string.ergrace_step_entries_closed: StringResource
  get() = CommonMainString1.ergrace_step_entries_closed

public val Res.string.ergrace_step_entries_open: StringResource
  get() = CommonMainString1.ergrace_step_entries_open

/**
 * Last getter in the file; it forwards to the final object property, which is also the last key
 * that the collecting function puts into the map.
 */
public val Res.string.ergrace_step_false_start: StringResource
  get() = CommonMainString1.ergrace_step_false_start

/**
 * Holds one lazily initialised StringResource per key. Kotlin's default lazy is synchronized, so
 * concurrent first reads from several threads still build a single instance. Nothing in the object
 * runs until one of its properties is read. Each property pairs a de-qualified ResourceItem with
 * an unqualified ResourceItem that points into the same-named file under values/, and the library
 * chooses between them from the current environment.
 */
private object CommonMainString1 {
  /**
   * The first argument is the resource id, formed as string: followed by the key, and the second
   * argument is the key itself. The set holds the candidate items: the de item carries
   * LanguageQualifier("de"), and the item with an empty qualifier set acts as the fallback when no
   * more specific item matches. The two numbers in each ResourceItem are the offset and size of
   * the entry inside the named file.
   */
  public val damage_part_chain_handle: StringResource by lazy {
      // The entry read here sits at offset 1412 in the de file and 1304 in the default file, so
      // the two files are laid out differently. The de entry is 56 long against 52 for the
      // default, which shows that the lengths are recorded per file and are not shared between
      // languages.
      StringResource("string:damage_part_chain_handle", "damage_part_chain_handle", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1412, 56),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1304, 52),
      ))
  }

  /**
   * Entries in one file follow each other with a one-unit gap. The de entry of the previous key
   * started at 1412 with size 56, and 1412 + 56 + 1 = 1469, which is where this de entry starts.
   * The default entry gives 1304 + 52 + 1 = 1357, matching this default offset. Inserting or
   * resizing an entry in a file shifts every later offset in that file.
   */
  public val damage_part_collar_sleeve: StringResource by lazy {
      StringResource("string:damage_part_collar_sleeve", "damage_part_collar_sleeve", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1469, 69),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1357, 57),
      ))
  }

  /**
   * This key follows the same layout rule: 1469 + 69 + 1 = 1539 in the de file and 1357 + 57 + 1 =
   * 1415 in the default file. The size is 32 in both files, so the gap between the de and default
   * offsets stays at 1539 − 1415 = 124 for the next key.
   */
  public val damage_part_deck: StringResource by lazy {
      StringResource("string:damage_part_deck", "damage_part_deck", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1539, 32),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1415, 32),
      ))
  }

  /**
   * The arithmetic 1539 + 32 + 1 = 1572 for the de file and 1415 + 32 + 1 = 1448 for the default
   * file confirms this key directly follows damage_part_deck in both files.
   */
  public val damage_part_fin_rudder: StringResource by lazy {
      StringResource("string:damage_part_fin_rudder", "damage_part_fin_rudder", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1572, 54),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1448, 50),
      ))
  }

  /**
   * The offsets chain on: 1572 + 54 + 1 = 1627 for de and 1448 + 50 + 1 = 1499 for the default.
   * The de entry is 4 longer than the default (44 against 40), so the distance between the two
   * files' offsets grows from 124 to 128 here.
   */
  public val damage_part_flywheel: StringResource by lazy {
      StringResource("string:damage_part_flywheel", "damage_part_flywheel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1627, 44),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1499, 40),
      ))
  }

  /**
   * Here the de entry (50) is shorter than the default entry (54). Its offsets 1672 = 1627 + 44 +
   * 1 and 1540 = 1499 + 40 + 1 follow the same rule. The de-to-default distance is therefore 132
   * at this key but shrinks by 4 at the next key.
   */
  public val damage_part_foot_stretcher: StringResource by lazy {
      StringResource("string:damage_part_foot_stretcher", "damage_part_foot_stretcher", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1672, 50),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1540, 54),
      ))
  }

  /**
   * The next key confirms the shrink: 1672 + 50 + 1 = 1723 for de and 1540 + 54 + 1 = 1595 for the
   * default, so the distance drops to 1723 − 1595 = 128. Offsets in the two files can only be
   * checked against their own file's previous entry, never against each other.
   */
  public val damage_part_handle: StringResource by lazy {
      StringResource("string:damage_part_handle", "damage_part_handle", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1723, 34),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1595, 34),
      ))
  }

  /**
   * The sizes are equal at 32, and the offsets 1758 = 1723 + 34 + 1 and 1630 = 1595 + 34 + 1 keep
   * the same 128 distance that damage_part_handle had.
   */
  public val damage_part_hull: StringResource by lazy {
      StringResource("string:damage_part_hull", "damage_part_hull", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1758, 32),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1630, 32),
      ))
  }

  public val damage_part_monitor: StringResource by lazy {
      StringResource("string:damage_part_monitor", "damage_part_monitor", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1791, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1663, 39),
      ))
  }

  public val damage_part_other: StringResource by lazy {
      StringResource("string:damage_part_other", "damage_part_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1831, 37),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1703, 33),
      ))
  }

  public val damage_part_rigger: StringResource by lazy {
      StringResource("string:damage_part_rigger", "damage_part_rigger", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1869, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1737, 34),
      ))
  }

  public val damage_part_seat_rail: StringResource by lazy {
      StringResource("string:damage_part_seat_rail", "damage_part_seat_rail", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1908, 45),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1772, 41),
      ))
  }

  public val damage_part_seat_slide: StringResource by lazy {
      StringResource("string:damage_part_seat_slide", "damage_part_seat_slide", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1954, 42),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1814, 38),
      ))
  }

  public val damage_part_shaft: StringResource by lazy {
      StringResource("string:damage_part_shaft", "damage_part_shaft", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1997, 33),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1853, 33),
      ))
  }

  /**
   * The sizes are equal at 42 in both files, so this key adds the same amount to both offset
   * chains. Its offsets 2031 and 1887 are therefore where the next key starts after adding 43 to
   * each: 2074 and 1930.
   */
  public val damage_pending_discard: StringResource by lazy {
      StringResource("string:damage_pending_discard", "damage_pending_discard", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2031, 42),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1887, 42),
      ))
  }

  public val damage_photo_remove: StringResource by lazy {
      StringResource("string:damage_photo_remove", "damage_photo_remove", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2074, 47),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1930, 43),
      ))
  }

  /**
   * This is one of the longest entries in the damage group, 123 in the de file and 103 in the
   * default file. The start offsets follow the rule, 2074 + 47 + 1 = 2122 and 1930 + 43 + 1 =
   * 1974, and the next key starts at 2122 + 123 + 1 = 2246 and 1974 + 103 + 1 = 2078.
   */
  public val damage_photos_saved: StringResource by lazy {
      StringResource("string:damage_photos_saved", "damage_photos_saved", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2122, 123),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1974, 103),
      ))
  }

  /**
   * The offsets 2246 and 2078 depend on the large sizes of damage_photos_saved just before.
   * Editing that text changes both numbers here, so the offset and size columns for a file only
   * stay valid as a whole set.
   */
  public val damage_photos_sent: StringResource by lazy {
      StringResource("string:damage_photos_sent", "damage_photos_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2246, 46),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2078, 42),
      ))
  }

  public val damage_report: StringResource by lazy {
      StringResource("string:damage_report", "damage_report", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2293, 41),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2121, 41),
      ))
  }

  public val damage_resolve: StringResource by lazy {
      StringResource("string:damage_resolve", "damage_resolve", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2335, 54),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2163, 46),
      ))
  }

  public val damage_resolve_notes: StringResource by lazy {
      StringResource("string:damage_resolve_notes", "damage_resolve_notes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2390, 68),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2210, 64),
      ))
  }

  public val damage_resolve_title: StringResource by lazy {
      StringResource("string:damage_resolve_title", "damage_resolve_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2459, 72),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2275, 60),
      ))
  }

  /**
   * The de entry is 44 long against 32 for the default, a 12-unit difference that pushes every
   * later de offset further from its default counterpart.
   */
  public val damage_retry: StringResource by lazy {
      StringResource("string:damage_retry", "damage_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2532, 44),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2336, 32),
      ))
  }

  /**
   * This is the largest entry in the damage group, at 136 for de and 108 for the default. It
   * starts at 2532 + 44 + 1 = 2577 and 2336 + 32 + 1 = 2369, and damage_sent then starts at 2577 +
   * 136 + 1 = 2714 and 2369 + 108 + 1 = 2478, matching the offsets on that key.
   */
  public val damage_saved_offline: StringResource by lazy {
      StringResource("string:damage_saved_offline", "damage_saved_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2577, 136),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2369, 108),
      ))
  }

  /**
   * The de size (51) is below the default size (55), so the de-to-default distance falls from 2714
   * − 2478 = 236 here to 2766 − 2534 = 232 at damage_severity_critical.
   */
  public val damage_sent: StringResource by lazy {
      StringResource("string:damage_sent", "damage_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2714, 51),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2478, 55),
      ))
  }

  public val damage_severity_critical: StringResource by lazy {
      StringResource("string:damage_severity_critical", "damage_severity_critical", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2766, 52),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2534, 48),
      ))
  }

  public val damage_severity_high: StringResource by lazy {
      StringResource("string:damage_severity_high", "damage_severity_high", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2819, 36),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2583, 36),
      ))
  }

  /**
   * The offsets 2856 = 2819 + 36 + 1 and 2620 = 2583 + 36 + 1 follow from damage_severity_high,
   * which has the same size in both files.
   */
  public val damage_severity_low: StringResource by lazy {
      StringResource("string:damage_severity_low", "damage_severity_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2856, 35),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2620, 35),
      ))
  }

  /**
   * The severity keys are stored in name order (critical, high, low, medium), not in order of
   * degree. Any ranking of severities must come from the code that uses these handles, not from
   * the order of these entries.
   */
  public val damage_severity_medium: StringResource by lazy {
      StringResource("string:damage_severity_medium", "damage_severity_medium", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2892, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2656, 42),
      ))
  }

  public val damage_status_completed: StringResource by lazy {
      StringResource("string:damage_status_completed", "damage_status_completed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2931, 43),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2699, 43),
      ))
  }

  public val damage_status_in_progress: StringResource by lazy {
      StringResource("string:damage_status_in_progress", "damage_status_in_progress", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 2975, 49),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2743, 45),
      ))
  }

  public val damage_status_open: StringResource by lazy {
      StringResource("string:damage_status_open", "damage_status_open", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3025, 34),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2789, 34),
      ))
  }

  public val damage_take_photo: StringResource by lazy {
      StringResource("string:damage_take_photo", "damage_take_photo", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3060, 45),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2824, 41),
      ))
  }

  /**
   * The de entry (86) is shorter than the default (90) for this longer text. It starts at 3060 +
   * 45 + 1 = 3106 and 2824 + 41 + 1 = 2866, and damage_time follows at 3106 + 86 + 1 = 3193 and
   * 2866 + 90 + 1 = 2957.
   */
  public val damage_third_party_details: StringResource by lazy {
      StringResource("string:damage_third_party_details", "damage_third_party_details", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3106, 86),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2866, 90),
      ))
  }

  /**
   * This key has the smallest size in the damage group, 27 in the default file, shared only with
   * damage_type_erg. Its de entry is 31.
   */
  public val damage_time: StringResource by lazy {
      StringResource("string:damage_time", "damage_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3193, 31),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2957, 27),
      ))
  }

  public val damage_title: StringResource by lazy {
      StringResource("string:damage_title", "damage_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3225, 44),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 2985, 40),
      ))
  }

  public val damage_type_boat: StringResource by lazy {
      StringResource("string:damage_type_boat", "damage_type_boat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3270, 32),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3026, 32),
      ))
  }

  public val damage_type_electronics: StringResource by lazy {
      StringResource("string:damage_type_electronics", "damage_type_electronics", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3303, 47),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3059, 47),
      ))
  }

  /**
   * The de entry is 35 against 27 in the default. The offsets 3351 = 3303 + 47 + 1 and 3107 = 3059
   * + 47 + 1 follow from damage_type_electronics, which has equal sizes in both files.
   */
  public val damage_type_erg: StringResource by lazy {
      StringResource("string:damage_type_erg", "damage_type_erg", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3351, 35),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3107, 27),
      ))
  }

  public val damage_type_launch: StringResource by lazy {
      StringResource("string:damage_type_launch", "damage_type_launch", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3387, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3135, 34),
      ))
  }

  public val damage_type_oar_set: StringResource by lazy {
      StringResource("string:damage_type_oar_set", "damage_type_oar_set", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3426, 47),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3170, 35),
      ))
  }

  public val damage_type_other: StringResource by lazy {
      StringResource("string:damage_type_other", "damage_type_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3474, 37),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3206, 33),
      ))
  }

  public val damage_type_trailer: StringResource by lazy {
      StringResource("string:damage_type_trailer", "damage_type_trailer", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3512, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3240, 39),
      ))
  }

  /**
   * The offsets 3552 = 3512 + 39 + 1 and 3280 = 3240 + 39 + 1 both follow from
   * damage_type_trailer, whose entries are 39 long in both files.
   */
  public val damage_type_vehicle: StringResource by lazy {
      StringResource("string:damage_type_vehicle", "damage_type_vehicle", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3552, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3280, 39),
      ))
  }

  public val damage_what_happened: StringResource by lazy {
      StringResource("string:damage_what_happened", "damage_what_happened", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3592, 52),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3320, 48),
      ))
  }

  public val damage_when_earlier: StringResource by lazy {
      StringResource("string:damage_when_earlier", "damage_when_earlier", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3645, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3369, 39),
      ))
  }

  /**
   * This is the last strings_damage entry in this object. Its de entry ends at 3685 + 39 = 3724
   * and its default entry ends at 3409 + 35 = 3444, so anything placed after it in those files
   * would start at 3725 and 3445 under the same one-unit-gap layout.
   */
  public val damage_when_now: StringResource by lazy {
      StringResource("string:damage_when_now", "damage_when_now", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 3685, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 3409, 35),
      ))
  }

  /**
   * The group switches here to the strings_ergrace files, and offsets restart at 10 in both the de
   * and default files. Offsets are only meaningful together with their path, so the large damage
   * offsets above and these small ones do not overlap even though they live in one object.
   */
  public val ergrace_action_close_entries: StringResource by lazy {
      StringResource("string:ergrace_action_close_entries", "ergrace_action_close_entries", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 10, 64),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 10, 56),
      ))
  }

  /**
   * The ergrace files follow the same layout rule as the damage files: 10 + 64 + 1 = 75 for de and
   * 10 + 56 + 1 = 67 for the default. The default entry (50) is longer than the de entry (46)
   * here, one of the few keys where that is so.
   */
  public val ergrace_action_false_start: StringResource by lazy {
      StringResource("string:ergrace_action_false_start", "ergrace_action_false_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 75, 46),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 67, 50),
      ))
  }

  public val ergrace_action_kick: StringResource by lazy {
      StringResource("string:ergrace_action_kick", "ergrace_action_kick", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 122, 47),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 118, 43),
      ))
  }

  public val ergrace_action_open_entries: StringResource by lazy {
      StringResource("string:ergrace_action_open_entries", "ergrace_action_open_entries", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 170, 59),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 162, 51),
      ))
  }

  public val ergrace_action_ready: StringResource by lazy {
      StringResource("string:ergrace_action_ready", "ergrace_action_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 230, 44),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 214, 40),
      ))
  }

  public val ergrace_action_restart: StringResource by lazy {
      StringResource("string:ergrace_action_restart", "ergrace_action_restart", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 275, 46),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 255, 42),
      ))
  }

  public val ergrace_action_stop: StringResource by lazy {
      StringResource("string:ergrace_action_stop", "ergrace_action_stop", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 322, 47),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 298, 39),
      ))
  }

  public val ergrace_action_warm_up: StringResource by lazy {
      StringResource("string:ergrace_action_warm_up", "ergrace_action_warm_up", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 370, 54),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 338, 50),
      ))
  }

  /**
   * The offsets 425 = 370 + 54 + 1 and 389 = 338 + 50 + 1 come from ergrace_action_warm_up. The
   * de-to-default distance has reached 36 by this key, all of it from de entries being longer.
   */
  public val ergrace_back: StringResource by lazy {
      StringResource("string:ergrace_back", "ergrace_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 425, 32),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 389, 28),
      ))
  }

  public val ergrace_cancel: StringResource by lazy {
      StringResource("string:ergrace_cancel", "ergrace_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 458, 34),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 418, 30),
      ))
  }

  public val ergrace_code: StringResource by lazy {
      StringResource("string:ergrace_code", "ergrace_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 493, 32),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 449, 32),
      ))
  }

  public val ergrace_countdown_start: StringResource by lazy {
      StringResource("string:ergrace_countdown_start", "ergrace_countdown_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 526, 55),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 482, 51),
      ))
  }

  public val ergrace_empty: StringResource by lazy {
      StringResource("string:ergrace_empty", "ergrace_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 582, 53),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 534, 45),
      ))
  }

  public val ergrace_entries: StringResource by lazy {
      StringResource("string:ergrace_entries", "ergrace_entries", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 636, 43),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 580, 39),
      ))
  }

  /**
   * The error keys carry longer texts, between 73 and 103 long. This one starts at 636 + 43 + 1 =
   * 680 for de and 580 + 39 + 1 = 620 for the default.
   */
  public val ergrace_err_lanes_not_ready: StringResource by lazy {
      StringResource("string:ergrace_err_lanes_not_ready", "ergrace_err_lanes_not_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 680, 83),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 620, 75),
      ))
  }

  public val ergrace_err_no_lanes: StringResource by lazy {
      StringResource("string:ergrace_err_no_lanes", "ergrace_err_no_lanes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 764, 88),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 696, 76),
      ))
  }

  /**
   * The default entry (87) is longer than the de entry (83), so the distance between the files
   * shrinks from 764 − 696 = 68 to 853 − 773 = 80? It does not: the previous key's de entry was 12
   * longer (88 against 76), which first grows the distance to 80 before this key's −4 takes effect
   * at ergrace_err_offline.
   */
  public val ergrace_err_not_allowed: StringResource by lazy {
      StringResource("string:ergrace_err_not_allowed", "ergrace_err_not_allowed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 853, 83),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 773, 87),
      ))
  }

  /**
   * The de entry is 103 against 79 for the default, the widest de-over-default difference in this
   * object. It starts at 853 + 83 + 1 = 937 and 773 + 87 + 1 = 861, and ergrace_err_other follows
   * at 937 + 103 + 1 = 1041 and 861 + 79 + 1 = 941.
   */
  public val ergrace_err_offline: StringResource by lazy {
      StringResource("string:ergrace_err_offline", "ergrace_err_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 937, 103),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 861, 79),
      ))
  }

  public val ergrace_err_other: StringResource by lazy {
      StringResource("string:ergrace_err_other", "ergrace_err_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1041, 85),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 941, 73),
      ))
  }

  /**
   * The offsets 1127 = 1041 + 85 + 1 and 1015 = 941 + 73 + 1 come from ergrace_err_other. This
   * key, ergrace_lane, is distinct from ergrace_lanes further down, and both must keep separate
   * ids and map keys.
   */
  public val ergrace_lane: StringResource by lazy {
      StringResource("string:ergrace_lane", "ergrace_lane", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1127, 32),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1015, 32),
      ))
  }

  public val ergrace_lane_connected: StringResource by lazy {
      StringResource("string:ergrace_lane_connected", "ergrace_lane_connected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1160, 42),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1048, 42),
      ))
  }

  public val ergrace_lane_disconnected: StringResource by lazy {
      StringResource("string:ergrace_lane_disconnected", "ergrace_lane_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1203, 45),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1091, 49),
      ))
  }

  public val ergrace_lane_dropped: StringResource by lazy {
      StringResource("string:ergrace_lane_dropped", "ergrace_lane_dropped", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1249, 48),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1141, 44),
      ))
  }

  public val ergrace_lane_false_start: StringResource by lazy {
      StringResource("string:ergrace_lane_false_start", "ergrace_lane_false_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1298, 44),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1186, 48),
      ))
  }

  public val ergrace_lane_finished: StringResource by lazy {
      StringResource("string:ergrace_lane_finished", "ergrace_lane_finished", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1343, 41),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1235, 41),
      ))
  }

  public val ergrace_lane_racing: StringResource by lazy {
      StringResource("string:ergrace_lane_racing", "ergrace_lane_racing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1385, 39),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1277, 35),
      ))
  }

  public val ergrace_lane_ready: StringResource by lazy {
      StringResource("string:ergrace_lane_ready", "ergrace_lane_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1425, 34),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1313, 34),
      ))
  }

  public val ergrace_lane_waiting: StringResource by lazy {
      StringResource("string:ergrace_lane_waiting", "ergrace_lane_waiting", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1460, 36),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1348, 40),
      ))
  }

  /**
   * The offsets 1497 = 1460 + 36 + 1 and 1389 = 1348 + 40 + 1 come from ergrace_lane_waiting,
   * whose default entry is 4 longer than its de entry.
   */
  public val ergrace_lanes: StringResource by lazy {
      StringResource("string:ergrace_lanes", "ergrace_lanes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1497, 29),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1389, 29),
      ))
  }

  /**
   * Each ergrace_leg key shares its suffix with an ergrace_reason key: battery_low, firmware,
   * other_machine, pm5_disconnected, race_commands_refused and wrong_machine. The two families are
   * separate resources with their own offsets and sizes, so editing the text of one does not
   * change the other.
   */
  public val ergrace_leg_battery_low: StringResource by lazy {
      StringResource("string:ergrace_leg_battery_low", "ergrace_leg_battery_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1527, 71),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1419, 71),
      ))
  }

  public val ergrace_leg_firmware: StringResource by lazy {
      StringResource("string:ergrace_leg_firmware", "ergrace_leg_firmware", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1599, 84),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1491, 84),
      ))
  }

  public val ergrace_leg_other: StringResource by lazy {
      StringResource("string:ergrace_leg_other", "ergrace_leg_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1684, 57),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1576, 53),
      ))
  }

  public val ergrace_leg_other_machine: StringResource by lazy {
      StringResource("string:ergrace_leg_other_machine", "ergrace_leg_other_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1742, 101),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1630, 93),
      ))
  }

  public val ergrace_leg_pm5_disconnected: StringResource by lazy {
      StringResource("string:ergrace_leg_pm5_disconnected", "ergrace_leg_pm5_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1844, 84),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1724, 88),
      ))
  }

  /**
   * The size is 105 in both files, the largest ergrace size in the default file. It starts at 1844
   * + 84 + 1 = 1929 and 1724 + 88 + 1 = 1813, and ergrace_leg_wrong_machine then starts at 2035
   * and 1919.
   */
  public val ergrace_leg_race_commands_refused: StringResource by lazy {
      StringResource("string:ergrace_leg_race_commands_refused", "ergrace_leg_race_commands_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1929, 105),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1813, 105),
      ))
  }

  public val ergrace_leg_wrong_machine: StringResource by lazy {
      StringResource("string:ergrace_leg_wrong_machine", "ergrace_leg_wrong_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2035, 85),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 1919, 81),
      ))
  }

  /**
   * The de offset 2121 equals the default offset of ergrace_place a few keys later. There is no
   * clash, because one points into values-de and the other into values, and each offset is read
   * only from its own file.
   */
  public val ergrace_meters: StringResource by lazy {
      StringResource("string:ergrace_meters", "ergrace_meters", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2121, 30),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2001, 30),
      ))
  }

  /**
   * The de entry (100) is 12 longer than the default entry (88). It starts at 2121 + 30 + 1 = 2152
   * and 2001 + 30 + 1 = 2032, and the default file then reaches 2032 + 88 + 1 = 2121 for
   * ergrace_place.
   */
  public val ergrace_no_lanes: StringResource by lazy {
      StringResource("string:ergrace_no_lanes", "ergrace_no_lanes", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2152, 100),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2032, 88),
      ))
  }

  public val ergrace_place: StringResource by lazy {
      StringResource("string:ergrace_place", "ergrace_place", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2253, 37),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2121, 37),
      ))
  }

  public val ergrace_reason_battery_low: StringResource by lazy {
      StringResource("string:ergrace_reason_battery_low", "ergrace_reason_battery_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2291, 50),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2159, 50),
      ))
  }

  /**
   * The de entry is 55 against 43 in the default. The offsets 2342 = 2291 + 50 + 1 and 2210 = 2159
   * + 50 + 1 follow from ergrace_reason_battery_low, whose sizes are equal.
   */
  public val ergrace_reason_busy: StringResource by lazy {
      StringResource("string:ergrace_reason_busy", "ergrace_reason_busy", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2342, 55),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2210, 43),
      ))
  }

  public val ergrace_reason_clock_unstable: StringResource by lazy {
      StringResource("string:ergrace_reason_clock_unstable", "ergrace_reason_clock_unstable", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2398, 61),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2254, 61),
      ))
  }

  public val ergrace_reason_firmware: StringResource by lazy {
      StringResource("string:ergrace_reason_firmware", "ergrace_reason_firmware", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2460, 51),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2316, 55),
      ))
  }

  public val ergrace_reason_flywheel_moving: StringResource by lazy {
      StringResource("string:ergrace_reason_flywheel_moving", "ergrace_reason_flywheel_moving", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2512, 66),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2372, 66),
      ))
  }

  public val ergrace_reason_no_tach: StringResource by lazy {
      StringResource("string:ergrace_reason_no_tach", "ergrace_reason_no_tach", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2579, 58),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2439, 54),
      ))
  }

  public val ergrace_reason_other_machine: StringResource by lazy {
      StringResource("string:ergrace_reason_other_machine", "ergrace_reason_other_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2638, 72),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2494, 72),
      ))
  }

  /**
   * Both this key and the following pm5 key have default entries 4 longer than their de entries
   * (65 against 61 and 67 against 63). Together they shrink the de-to-default distance from 144 to
   * 136 by ergrace_reason_race_commands_refused (2837 − 2701).
   */
  public val ergrace_reason_phone_disconnected: StringResource by lazy {
      StringResource("string:ergrace_reason_phone_disconnected", "ergrace_reason_phone_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2711, 61),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2567, 65),
      ))
  }

  public val ergrace_reason_pm5_disconnected: StringResource by lazy {
      StringResource("string:ergrace_reason_pm5_disconnected", "ergrace_reason_pm5_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2773, 63),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2633, 67),
      ))
  }

  public val ergrace_reason_race_commands_refused: StringResource by lazy {
      StringResource("string:ergrace_reason_race_commands_refused", "ergrace_reason_race_commands_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2837, 84),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2701, 84),
      ))
  }

  public val ergrace_reason_wrong_machine: StringResource by lazy {
      StringResource("string:ergrace_reason_wrong_machine", "ergrace_reason_wrong_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2922, 64),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2786, 60),
      ))
  }

  public val ergrace_step_entries_closed: StringResource by lazy {
      StringResource("string:ergrace_step_entries_closed", "ergrace_step_entries_closed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2987, 51),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2847, 55),
      ))
  }

  /**
   * The offsets 3039 = 2987 + 51 + 1 and 2903 = 2847 + 55 + 1 follow from
   * ergrace_step_entries_closed, whose default entry is the longer one.
   */
  public val ergrace_step_entries_open: StringResource by lazy {
      StringResource("string:ergrace_step_entries_open", "ergrace_step_entries_open", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3039, 53),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2903, 49),
      ))
  }

  /**
   * This is the last property of the object. Its de entry ends at 3093 + 44 = 3137 and its default
   * entry at 2953 + 48 = 3001. The de-to-default distance that started at 0 on
   * ergrace_action_close_entries has grown to 3093 − 2953 = 140 by here.
   */
  public val ergrace_step_false_start: StringResource by lazy {
      StringResource("string:ergrace_step_false_start", "ergrace_step_false_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 3093, 44),
        ResourceItem(setOf(), "${MD}values/strings_ergrace.commonMain.cvr", 2953, 48),
      ))
  }

}

/**
 * Requires callers to opt in to InternalResourceApi, while the file-level OptIn lets the body use
 * it without further markers. It adds entries and never removes them, so a caller that passes a
 * map already holding some of these keys gets the old values replaced by the handles from this
 * object, and any other keys are left as they were.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here triggers its lazy initialiser. After the call, all 100
  // StringResource objects exist, and the map holds the same instances that the extension getters
  // return. A missing put leaves a handle reachable through its getter but absent from the map.
  map.put("damage_part_chain_handle", CommonMainString1.damage_part_chain_handle)
  map.put("damage_part_collar_sleeve", CommonMainString1.damage_part_collar_sleeve)
  map.put("damage_part_deck", CommonMainString1.damage_part_deck)
  map.put("damage_part_fin_rudder", CommonMainString1.damage_part_fin_rudder)
  map.put("damage_part_flywheel", CommonMainString1.damage_part_flywheel)
  map.put("damage_part_foot_stretcher", CommonMainString1.damage_part_foot_stretcher)
  map.put("damage_part_handle", CommonMainString1.damage_part_handle)
  map.put("damage_part_hull", CommonMainString1.damage_part_hull)
  map.put("damage_part_monitor", CommonMainString1.damage_part_monitor)
  map.put("damage_part_other", CommonMainString1.damage_part_other)
  map.put("damage_part_rigger", CommonMainString1.damage_part_rigger)
  map.put("damage_part_seat_rail", CommonMainString1.damage_part_seat_rail)
  map.put("damage_part_seat_slide", CommonMainString1.damage_part_seat_slide)
  map.put("damage_part_shaft", CommonMainString1.damage_part_shaft)
  map.put("damage_pending_discard", CommonMainString1.damage_pending_discard)
  map.put("damage_photo_remove", CommonMainString1.damage_photo_remove)
  map.put("damage_photos_saved", CommonMainString1.damage_photos_saved)
  map.put("damage_photos_sent", CommonMainString1.damage_photos_sent)
  map.put("damage_report", CommonMainString1.damage_report)
  map.put("damage_resolve", CommonMainString1.damage_resolve)
  map.put("damage_resolve_notes", CommonMainString1.damage_resolve_notes)
  map.put("damage_resolve_title", CommonMainString1.damage_resolve_title)
  map.put("damage_retry", CommonMainString1.damage_retry)
  map.put("damage_saved_offline", CommonMainString1.damage_saved_offline)
  map.put("damage_sent", CommonMainString1.damage_sent)
  map.put("damage_severity_critical", CommonMainString1.damage_severity_critical)
  map.put("damage_severity_high", CommonMainString1.damage_severity_high)
  map.put("damage_severity_low", CommonMainString1.damage_severity_low)
  map.put("damage_severity_medium", CommonMainString1.damage_severity_medium)
  map.put("damage_status_completed", CommonMainString1.damage_status_completed)
  map.put("damage_status_in_progress", CommonMainString1.damage_status_in_progress)
  map.put("damage_status_open", CommonMainString1.damage_status_open)
  map.put("damage_take_photo", CommonMainString1.damage_take_photo)
  map.put("damage_third_party_details", CommonMainString1.damage_third_party_details)
  map.put("damage_time", CommonMainString1.damage_time)
  map.put("damage_title", CommonMainString1.damage_title)
  map.put("damage_type_boat", CommonMainString1.damage_type_boat)
  map.put("damage_type_electronics", CommonMainString1.damage_type_electronics)
  map.put("damage_type_erg", CommonMainString1.damage_type_erg)
  map.put("damage_type_launch", CommonMainString1.damage_type_launch)
  map.put("damage_type_oar_set", CommonMainString1.damage_type_oar_set)
  map.put("damage_type_other", CommonMainString1.damage_type_other)
  map.put("damage_type_trailer", CommonMainString1.damage_type_trailer)
  map.put("damage_type_vehicle", CommonMainString1.damage_type_vehicle)
  map.put("damage_what_happened", CommonMainString1.damage_what_happened)
  map.put("damage_when_earlier", CommonMainString1.damage_when_earlier)
  map.put("damage_when_now", CommonMainString1.damage_when_now)
  // The map keys switch from the damage group to the ergrace group here. The keys equal the second
  // StringResource argument of each property, so a lookup by key name finds the handle whose key
  // field has the same text.
  map.put("ergrace_action_close_entries", CommonMainString1.ergrace_action_close_entries)
  map.put("ergrace_action_false_start", CommonMainString1.ergrace_action_false_start)
  map.put("ergrace_action_kick", CommonMainString1.ergrace_action_kick)
  map.put("ergrace_action_open_entries", CommonMainString1.ergrace_action_open_entries)
  map.put("ergrace_action_ready", CommonMainString1.ergrace_action_ready)
  map.put("ergrace_action_restart", CommonMainString1.ergrace_action_restart)
  map.put("ergrace_action_stop", CommonMainString1.ergrace_action_stop)
  map.put("ergrace_action_warm_up", CommonMainString1.ergrace_action_warm_up)
  map.put("ergrace_back", CommonMainString1.ergrace_back)
  map.put("ergrace_cancel", CommonMainString1.ergrace_cancel)
  map.put("ergrace_code", CommonMainString1.ergrace_code)
  map.put("ergrace_countdown_start", CommonMainString1.ergrace_countdown_start)
  map.put("ergrace_empty", CommonMainString1.ergrace_empty)
  map.put("ergrace_entries", CommonMainString1.ergrace_entries)
  map.put("ergrace_err_lanes_not_ready", CommonMainString1.ergrace_err_lanes_not_ready)
  map.put("ergrace_err_no_lanes", CommonMainString1.ergrace_err_no_lanes)
  map.put("ergrace_err_not_allowed", CommonMainString1.ergrace_err_not_allowed)
  map.put("ergrace_err_offline", CommonMainString1.ergrace_err_offline)
  map.put("ergrace_err_other", CommonMainString1.ergrace_err_other)
  map.put("ergrace_lane", CommonMainString1.ergrace_lane)
  map.put("ergrace_lane_connected", CommonMainString1.ergrace_lane_connected)
  map.put("ergrace_lane_disconnected", CommonMainString1.ergrace_lane_disconnected)
  map.put("ergrace_lane_dropped", CommonMainString1.ergrace_lane_dropped)
  map.put("ergrace_lane_false_start", CommonMainString1.ergrace_lane_false_start)
  map.put("ergrace_lane_finished", CommonMainString1.ergrace_lane_finished)
  map.put("ergrace_lane_racing", CommonMainString1.ergrace_lane_racing)
  map.put("ergrace_lane_ready", CommonMainString1.ergrace_lane_ready)
  map.put("ergrace_lane_waiting", CommonMainString1.ergrace_lane_waiting)
  map.put("ergrace_lanes", CommonMainString1.ergrace_lanes)
  map.put("ergrace_leg_battery_low", CommonMainString1.ergrace_leg_battery_low)
  map.put("ergrace_leg_firmware", CommonMainString1.ergrace_leg_firmware)
  map.put("ergrace_leg_other", CommonMainString1.ergrace_leg_other)
  map.put("ergrace_leg_other_machine", CommonMainString1.ergrace_leg_other_machine)
  map.put("ergrace_leg_pm5_disconnected", CommonMainString1.ergrace_leg_pm5_disconnected)
  map.put("ergrace_leg_race_commands_refused", CommonMainString1.ergrace_leg_race_commands_refused)
  map.put("ergrace_leg_wrong_machine", CommonMainString1.ergrace_leg_wrong_machine)
  map.put("ergrace_meters", CommonMainString1.ergrace_meters)
  map.put("ergrace_no_lanes", CommonMainString1.ergrace_no_lanes)
  map.put("ergrace_place", CommonMainString1.ergrace_place)
  map.put("ergrace_reason_battery_low", CommonMainString1.ergrace_reason_battery_low)
  map.put("ergrace_reason_busy", CommonMainString1.ergrace_reason_busy)
  map.put("ergrace_reason_clock_unstable", CommonMainString1.ergrace_reason_clock_unstable)
  map.put("ergrace_reason_firmware", CommonMainString1.ergrace_reason_firmware)
  map.put("ergrace_reason_flywheel_moving", CommonMainString1.ergrace_reason_flywheel_moving)
  map.put("ergrace_reason_no_tach", CommonMainString1.ergrace_reason_no_tach)
  map.put("ergrace_reason_other_machine", CommonMainString1.ergrace_reason_other_machine)
  map.put("ergrace_reason_phone_disconnected", CommonMainString1.ergrace_reason_phone_disconnected)
  map.put("ergrace_reason_pm5_disconnected", CommonMainString1.ergrace_reason_pm5_disconnected)
  map.put("ergrace_reason_race_commands_refused", CommonMainString1.ergrace_reason_race_commands_refused)
  map.put("ergrace_reason_wrong_machine", CommonMainString1.ergrace_reason_wrong_machine)
  map.put("ergrace_step_entries_closed", CommonMainString1.ergrace_step_entries_closed)
  map.put("ergrace_step_entries_open", CommonMainString1.ergrace_step_entries_open)
  // Final put. Because MutableMap.put replaces any earlier value, running the function twice on
  // the same map leaves it unchanged: the second run writes the same lazily cached instances under
  // the same keys.
  map.put("ergrace_step_false_start", CommonMainString1.ergrace_step_false_start)
}
