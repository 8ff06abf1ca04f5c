/*
 * Declares nine string resources of the coach module as extension properties on Res.string, each
 * reading a lazily built StringResource from a private holder object. Every resource has two
 * items: one qualified for the German language and one with no qualifiers, which is the fallback
 * for other locales. Both items point into shared .cvr files under the MD prefix. The collect
 * function at the end registers the same nine resources in a caller's map under their key names,
 * so a lookup by name reaches the same instance as the property.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import kotlin.OptIn
import kotlin.String
import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every item below; each item path adds a values or values-de folder and a
 * file name to it.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"

/**
 * Each getter reads from the holder object, so the first read of any property initializes that
 * object, while each StringResource is built only on its own first read.
 */
val Res.string.assign_time_optional: StringResource
  get() = CommonMainString12.assign_time_optional

val Res.string.cd_add_client: StringResource
  get() = CommonMainString12.cd_add_client

val Res.string.erg_live_end_for_all: StringResource
  get() = CommonMainString12.erg_live_end_for_all

val Res.string.erg_live_retake_log_book: StringResource
  get() = CommonMainString12.erg_live_retake_log_book

val Res.string.lact_reading_meta: StringResource
  get() = CommonMainString12.lact_reading_meta

val Res.string.lact_reading_phase_unknown: StringResource
  get() = CommonMainString12.lact_reading_phase_unknown

val Res.string.lact_reading_step: StringResource
  get() = CommonMainString12.lact_reading_step

val Res.string.sessions_target_field: StringResource
  get() = CommonMainString12.sessions_target_field

val Res.string.tsess_field_duration: StringResource
  get() = CommonMainString12.tsess_field_duration

/**
 * Holds the nine resources; being private, it is reached only through the extension properties and
 * the collect function in this file.
 */
private object CommonMainString12 {
  /**
   * The first argument is the key with a string: prefix and the second is the bare key; keep both
   * in step with the property name and the map key in the collect function, or lookups by name and
   * by property would diverge.
   */
  public val assign_time_optional: StringResource by lazy {
      StringResource("string:assign_time_optional", "assign_time_optional", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 733, 56),
        ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 709, 56),
      ))
  }

  /**
   * This key's items come from the mainscaffold string files, while the other keys here use the
   * assign, erglive, lactate and teamsess files, so one holder mixes texts from several files.
   */
  public val cd_add_client: StringResource by lazy {
      StringResource("string:cd_add_client", "cd_add_client", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mainscaffold.commonMain.cvr", 460, 45),
        ResourceItem(setOf(), "${MD}values/strings_mainscaffold.commonMain.cvr", 336, 37),
      ))
  }

  public val erg_live_end_for_all: StringResource by lazy {
      StringResource("string:erg_live_end_for_all", "erg_live_end_for_all", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1991, 52),
        ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1927, 44),
      ))
  }

  public val erg_live_retake_log_book: StringResource by lazy {
      StringResource("string:erg_live_retake_log_book", "erg_live_retake_log_book", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 2044, 60),
        ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1972, 64),
      ))
  }

  public val lact_reading_meta: StringResource by lazy {
      StringResource("string:lact_reading_meta", "lact_reading_meta", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1468, 57),
        ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1376, 57),
      ))
  }

  public val lact_reading_phase_unknown: StringResource by lazy {
      StringResource("string:lact_reading_phase_unknown", "lact_reading_phase_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1526, 54),
        ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1434, 54),
      ))
  }

  public val lact_reading_step: StringResource by lazy {
      StringResource("string:lact_reading_step", "lact_reading_step", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1581, 41),
        ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1489, 37),
      ))
  }

  public val sessions_target_field: StringResource by lazy {
      StringResource("string:sessions_target_field", "sessions_target_field", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3912, 61),
        ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3680, 65),
      ))
  }

  public val tsess_field_duration: StringResource by lazy {
      StringResource("string:tsess_field_duration", "tsess_field_duration", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_teamsess.commonMain.cvr", 3974, 44),
        ResourceItem(setOf(), "${MD}values/strings_teamsess.commonMain.cvr", 3746, 48),
      ))
  }

}

/**
 * Adds each of the nine resources under its bare key; put replaces any entry already under that
 * key, so calling it twice leaves the map the same.
 */
@InternalResourceApi
internal fun _collectCommonMainString12Resources(map: MutableMap<String, StringResource>) {
  map.put("assign_time_optional", CommonMainString12.assign_time_optional)
  map.put("cd_add_client", CommonMainString12.cd_add_client)
  map.put("erg_live_end_for_all", CommonMainString12.erg_live_end_for_all)
  map.put("erg_live_retake_log_book", CommonMainString12.erg_live_retake_log_book)
  map.put("lact_reading_meta", CommonMainString12.lact_reading_meta)
  map.put("lact_reading_phase_unknown", CommonMainString12.lact_reading_phase_unknown)
  map.put("lact_reading_step", CommonMainString12.lact_reading_step)
  map.put("sessions_target_field", CommonMainString12.sessions_target_field)
  map.put("tsess_field_duration", CommonMainString12.tsess_field_duration)
}
