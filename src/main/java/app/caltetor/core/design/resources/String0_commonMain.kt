/*
 * Exposes localized texts for the camp-file, chat, club-profile, common and damage screens as
 * public extensions on Res.string. Each extension only forwards to a same-named lazy property in
 * the private CommonMainString0 object. That object builds each StringResource once, from a
 * German-qualified item and an unqualified default item, each pointing by offset and size at a
 * slice of a per-area .cvr file. _collectCommonMainString0Resources copies all of them into a
 * caller-supplied map keyed by name. Because the accessors and the map read the same object
 * properties, a lookup by name and a direct Res.string read give the same instance.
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
 * Every path below is MD plus a values or values-de folder plus a file name. It is the same prefix
 * that Res.readBytes and Res.getUri prepend, so changing it here alone would send these strings to
 * a different folder from the one those functions use.
 */
private const val MD: String = "composeResources/app.caltetor.core.design.resources/"

/**
 * Each public accessor has no backing field and no lazy of its own: its getter reads the matching
 * CommonMainString0 property, so the resource is built at most once however many accessors or map
 * lookups reach it.
 */
public val Res.string.camp_files_add_file: StringResource
  get() = CommonMainString0.camp_files_add_file

/**
 * The accessors are listed in the same key order as the object properties and the map entries,
 * which keeps the three lists aligned one to one when a key is added or removed.
 */
public val Res.string.camp_files_add_media: StringResource
  get() = CommonMainString0.camp_files_add_media

public val Res.string.camp_files_back: StringResource
  get() = CommonMainString0.camp_files_back

public val Res.string.camp_files_cancel: StringResource
  get() = CommonMainString0.camp_files_cancel

/**
 * camp_files_delete_confirm is declared here, while camp_files_delete and camp_files_delete_failed
 * are internal extensions in this package's feature-strings file. Both sets hang off the same
 * Res.string receiver, so a name may appear in only one of them.
 */
public val Res.string.camp_files_delete_confirm: StringResource
  get() = CommonMainString0.camp_files_delete_confirm

public val Res.string.camp_files_empty: StringResource
  get() = CommonMainString0.camp_files_empty

public val Res.string.camp_files_folder_empty: StringResource
  get() = CommonMainString0.camp_files_folder_empty

public val Res.string.camp_files_offline: StringResource
  get() = CommonMainString0.camp_files_offline

public val Res.string.camp_files_refresh: StringResource
  get() = CommonMainString0.camp_files_refresh

public val Res.string.camp_files_retry: StringResource
  get() = CommonMainString0.camp_files_retry

public val Res.string.camp_files_section_files: StringResource
  get() = CommonMainString0.camp_files_section_files

public val Res.string.camp_files_section_queued: StringResource
  get() = CommonMainString0.camp_files_section_queued

/**
 * The chat accessors begin here. Their items point at strings_chat rather than strings_campfiles,
 * but they go through the same forwarding pattern into CommonMainString0.
 */
public val Res.string.chat_back: StringResource
  get() = CommonMainString0.chat_back

public val Res.string.chat_not_sent: StringResource
  get() = CommonMainString0.chat_not_sent

public val Res.string.chat_retry: StringResource
  get() = CommonMainString0.chat_retry

public val Res.string.chat_section_conversations: StringResource
  get() = CommonMainString0.chat_section_conversations

public val Res.string.chat_section_invites: StringResource
  get() = CommonMainString0.chat_section_invites

public val Res.string.chat_send: StringResource
  get() = CommonMainString0.chat_send

public val Res.string.chat_sending: StringResource
  get() = CommonMainString0.chat_sending

/**
 * Every club_profile_* accessor resolves to a property whose two items live in strings_club, in
 * the values and values-de folders.
 */
public val Res.string.club_profile_about: StringResource
  get() = CommonMainString0.club_profile_about

public val Res.string.club_profile_about_hint: StringResource
  get() = CommonMainString0.club_profile_about_hint

public val Res.string.club_profile_address: StringResource
  get() = CommonMainString0.club_profile_address

public val Res.string.club_profile_address_hint: StringResource
  get() = CommonMainString0.club_profile_address_hint

public val Res.string.club_profile_back: StringResource
  get() = CommonMainString0.club_profile_back

public val Res.string.club_profile_banner: StringResource
  get() = CommonMainString0.club_profile_banner

public val Res.string.club_profile_birth_date: StringResource
  get() = CommonMainString0.club_profile_birth_date

public val Res.string.club_profile_birth_date_cancel: StringResource
  get() = CommonMainString0.club_profile_birth_date_cancel

public val Res.string.club_profile_birth_date_ok: StringResource
  get() = CommonMainString0.club_profile_birth_date_ok

public val Res.string.club_profile_birth_date_pick: StringResource
  get() = CommonMainString0.club_profile_birth_date_pick

public val Res.string.club_profile_cancel: StringResource
  get() = CommonMainString0.club_profile_cancel

public val Res.string.club_profile_check_fields: StringResource
  get() = CommonMainString0.club_profile_check_fields

public val Res.string.club_profile_city: StringResource
  get() = CommonMainString0.club_profile_city

/**
 * club_profile_consent, club_profile_data_consent, club_profile_newsletter_consent and
 * club_profile_photo_consent are separate keys with separate items. They are not adjacent, because
 * ordering compares the whole key and not just the consent suffix.
 */
public val Res.string.club_profile_consent: StringResource
  get() = CommonMainString0.club_profile_consent

public val Res.string.club_profile_consent_hint: StringResource
  get() = CommonMainString0.club_profile_consent_hint

public val Res.string.club_profile_country: StringResource
  get() = CommonMainString0.club_profile_country

public val Res.string.club_profile_data_consent: StringResource
  get() = CommonMainString0.club_profile_data_consent

public val Res.string.club_profile_email: StringResource
  get() = CommonMainString0.club_profile_email

public val Res.string.club_profile_first_name: StringResource
  get() = CommonMainString0.club_profile_first_name

public val Res.string.club_profile_gender: StringResource
  get() = CommonMainString0.club_profile_gender

public val Res.string.club_profile_gender_diverse: StringResource
  get() = CommonMainString0.club_profile_gender_diverse

public val Res.string.club_profile_gender_female: StringResource
  get() = CommonMainString0.club_profile_gender_female

public val Res.string.club_profile_gender_male: StringResource
  get() = CommonMainString0.club_profile_gender_male

public val Res.string.club_profile_guardian: StringResource
  get() = CommonMainString0.club_profile_guardian

/**
 * club_profile_guardian2 and its variants come before club_profile_guardian_hint because keys are
 * ordered by character code, and the digit 2 sorts before the underscore. The offsets in
 * strings_club follow the same order.
 */
public val Res.string.club_profile_guardian2: StringResource
  get() = CommonMainString0.club_profile_guardian2

public val Res.string.club_profile_guardian2_add: StringResource
  get() = CommonMainString0.club_profile_guardian2_add

public val Res.string.club_profile_guardian2_email_needed: StringResource
  get() = CommonMainString0.club_profile_guardian2_email_needed

public val Res.string.club_profile_guardian2_hint: StringResource
  get() = CommonMainString0.club_profile_guardian2_hint

public val Res.string.club_profile_guardian2_mail_copies: StringResource
  get() = CommonMainString0.club_profile_guardian2_mail_copies

public val Res.string.club_profile_guardian2_remove: StringResource
  get() = CommonMainString0.club_profile_guardian2_remove

public val Res.string.club_profile_guardian_hint: StringResource
  get() = CommonMainString0.club_profile_guardian_hint

public val Res.string.club_profile_intro: StringResource
  get() = CommonMainString0.club_profile_intro

public val Res.string.club_profile_intro_join: StringResource
  get() = CommonMainString0.club_profile_intro_join

public val Res.string.club_profile_last_name: StringResource
  get() = CommonMainString0.club_profile_last_name

public val Res.string.club_profile_load_failed: StringResource
  get() = CommonMainString0.club_profile_load_failed

public val Res.string.club_profile_mobile: StringResource
  get() = CommonMainString0.club_profile_mobile

public val Res.string.club_profile_newsletter_consent: StringResource
  get() = CommonMainString0.club_profile_newsletter_consent

public val Res.string.club_profile_offline: StringResource
  get() = CommonMainString0.club_profile_offline

public val Res.string.club_profile_ok: StringResource
  get() = CommonMainString0.club_profile_ok

public val Res.string.club_profile_phone: StringResource
  get() = CommonMainString0.club_profile_phone

public val Res.string.club_profile_phone_either: StringResource
  get() = CommonMainString0.club_profile_phone_either

public val Res.string.club_profile_phone_hint: StringResource
  get() = CommonMainString0.club_profile_phone_hint

public val Res.string.club_profile_phone_section: StringResource
  get() = CommonMainString0.club_profile_phone_section

public val Res.string.club_profile_photo_consent: StringResource
  get() = CommonMainString0.club_profile_photo_consent

public val Res.string.club_profile_postal_code: StringResource
  get() = CommonMainString0.club_profile_postal_code

public val Res.string.club_profile_required: StringResource
  get() = CommonMainString0.club_profile_required

public val Res.string.club_profile_retry: StringResource
  get() = CommonMainString0.club_profile_retry

public val Res.string.club_profile_save: StringResource
  get() = CommonMainString0.club_profile_save

public val Res.string.club_profile_save_request: StringResource
  get() = CommonMainString0.club_profile_save_request

public val Res.string.club_profile_saving: StringResource
  get() = CommonMainString0.club_profile_saving

public val Res.string.club_profile_sign_out: StringResource
  get() = CommonMainString0.club_profile_sign_out

public val Res.string.club_profile_street: StringResource
  get() = CommonMainString0.club_profile_street

public val Res.string.club_profile_title: StringResource
  get() = CommonMainString0.club_profile_title

public val Res.string.club_profile_your_club: StringResource
  get() = CommonMainString0.club_profile_your_club

/**
 * common_retry is the only key whose items come from strings_common, and it is the only key here
 * with no screen-specific prefix.
 */
public val Res.string.common_retry: StringResource
  get() = CommonMainString0.common_retry

/**
 * From here to the end the accessors reach texts stored in strings_damage, starting with
 * damage_add_item at offset 10 in both languages.
 */
public val Res.string.damage_add_item: StringResource
  get() = CommonMainString0.damage_add_item

public val Res.string.damage_back: StringResource
  get() = CommonMainString0.damage_back

public val Res.string.damage_cancel: StringResource
  get() = CommonMainString0.damage_cancel

public val Res.string.damage_cause_capsize: StringResource
  get() = CommonMainString0.damage_cause_capsize

public val Res.string.damage_cause_collision_boat: StringResource
  get() = CommonMainString0.damage_cause_collision_boat

public val Res.string.damage_cause_collision_object: StringResource
  get() = CommonMainString0.damage_cause_collision_object

public val Res.string.damage_cause_grounding: StringResource
  get() = CommonMainString0.damage_cause_grounding

public val Res.string.damage_cause_handling: StringResource
  get() = CommonMainString0.damage_cause_handling

public val Res.string.damage_cause_landing: StringResource
  get() = CommonMainString0.damage_cause_landing

public val Res.string.damage_cause_other: StringResource
  get() = CommonMainString0.damage_cause_other

public val Res.string.damage_cause_transport: StringResource
  get() = CommonMainString0.damage_cause_transport

public val Res.string.damage_cause_wear: StringResource
  get() = CommonMainString0.damage_cause_wear

public val Res.string.damage_choose_photos: StringResource
  get() = CommonMainString0.damage_choose_photos

public val Res.string.damage_date: StringResource
  get() = CommonMainString0.damage_date

public val Res.string.damage_date_time: StringResource
  get() = CommonMainString0.damage_date_time

public val Res.string.damage_description: StringResource
  get() = CommonMainString0.damage_description

public val Res.string.damage_edit: StringResource
  get() = CommonMainString0.damage_edit

public val Res.string.damage_item_change: StringResource
  get() = CommonMainString0.damage_item_change

public val Res.string.damage_item_remove: StringResource
  get() = CommonMainString0.damage_item_remove

public val Res.string.damage_item_search: StringResource
  get() = CommonMainString0.damage_item_search

public val Res.string.damage_label_looking: StringResource
  get() = CommonMainString0.damage_label_looking

public val Res.string.damage_label_offline: StringResource
  get() = CommonMainString0.damage_label_offline

public val Res.string.damage_label_unknown: StringResource
  get() = CommonMainString0.damage_label_unknown

public val Res.string.damage_location: StringResource
  get() = CommonMainString0.damage_location

public val Res.string.damage_mark_in_progress: StringResource
  get() = CommonMainString0.damage_mark_in_progress

/**
 * This is the last accessor backed by CommonMainString0. A new key needs a matching accessor,
 * object property and map entry to be reachable both directly and by name.
 */
public val Res.string.damage_part_blade: StringResource
  get() = CommonMainString0.damage_part_blade

/**
 * Holds one lazy StringResource per key. The object is private, so the accessors above and the
 * collect function below are the only ways to reach these values. Each property's id is string:
 * plus its name, and its key is the name itself, which is also the literal used as the map key in
 * _collectCommonMainString0Resources.
 */
private object CommonMainString0 {
  /**
   * In every file used by this object the first entry begins at offset 10, not 0, and each later
   * entry starts one byte after the previous one ends: German 10 + 51 + 1 = 62 for
   * camp_files_add_media, default 10 + 39 + 1 = 50.
   */
  public val camp_files_add_file: StringResource by lazy {
      StringResource("string:camp_files_add_file", "camp_files_add_file", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 10, 51),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 10, 39),
      ))
  }

  /**
   * The German add-media text is 64 bytes against 52 in the default file, so German offsets pull
   * further ahead: 62 + 64 + 1 = 127 against 50 + 52 + 1 = 103 for camp_files_back.
   */
  public val camp_files_add_media: StringResource by lazy {
      StringResource("string:camp_files_add_media", "camp_files_add_media", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 62, 64),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 50, 52),
      ))
  }

  public val camp_files_back: StringResource by lazy {
      StringResource("string:camp_files_back", "camp_files_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 127, 35),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 103, 31),
      ))
  }

  public val camp_files_cancel: StringResource by lazy {
      StringResource("string:camp_files_cancel", "camp_files_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 163, 37),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 135, 33),
      ))
  }

  public val camp_files_delete_confirm: StringResource by lazy {
      StringResource("string:camp_files_delete_confirm", "camp_files_delete_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 201, 45),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 169, 41),
      ))
  }

  /**
   * camp_files_empty is a long text, 140 bytes in German and 116 in the default file. That is why
   * the next German offset jumps from 247 to 247 + 140 + 1 = 388.
   */
  public val camp_files_empty: StringResource by lazy {
      StringResource("string:camp_files_empty", "camp_files_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 247, 140),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 211, 116),
      ))
  }

  public val camp_files_folder_empty: StringResource by lazy {
      StringResource("string:camp_files_folder_empty", "camp_files_folder_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 388, 63),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 328, 59),
      ))
  }

  /**
   * The default camp_files_offline starts at 388, the same number as the German
   * camp_files_folder_empty. Offsets only have meaning within their own file, so equal values in
   * different files say nothing about each other.
   */
  public val camp_files_offline: StringResource by lazy {
      StringResource("string:camp_files_offline", "camp_files_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 452, 122),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 388, 98),
      ))
  }

  /**
   * Reading this property the first time allocates its StringResource and its two-item set. Later
   * reads return that instance, because the lazy delegate keeps it.
   */
  public val camp_files_refresh: StringResource by lazy {
      StringResource("string:camp_files_refresh", "camp_files_refresh", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 575, 46),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 487, 38),
      ))
  }

  /**
   * The German retry text is 48 bytes and the default 36, so camp_files_section_files starts at
   * 622 + 48 + 1 = 671 in German and 526 + 36 + 1 = 563 in the default file.
   */
  public val camp_files_retry: StringResource by lazy {
      StringResource("string:camp_files_retry", "camp_files_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 622, 48),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 526, 36),
      ))
  }

  public val camp_files_section_files: StringResource by lazy {
      StringResource("string:camp_files_section_files", "camp_files_section_files", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 671, 44),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 563, 40),
      ))
  }

  /**
   * This is the last entry of strings_campfiles. Both items are 57 bytes, at 716 in German and 604
   * in the default file, so they end at 773 and 661.
   */
  public val camp_files_section_queued: StringResource by lazy {
      StringResource("string:camp_files_section_queued", "camp_files_section_queued", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_campfiles.commonMain.cvr", 716, 57),
        ResourceItem(setOf(), "${MD}values/strings_campfiles.commonMain.cvr", 604, 57),
      ))
  }

  /**
   * A new file begins, so offsets restart at 10 instead of continuing from the strings_campfiles
   * values.
   */
  public val chat_back: StringResource by lazy {
      StringResource("string:chat_back", "chat_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 10, 29),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 10, 25),
      ))
  }

  public val chat_not_sent: StringResource by lazy {
      StringResource("string:chat_not_sent", "chat_not_sent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 40, 73),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 36, 53),
      ))
  }

  /**
   * German chat_retry is 42 bytes against 30 in the default file. That widens the gap between the
   * two chat files from 114 − 90 = 24 to 157 − 121 = 36 at chat_section_conversations.
   */
  public val chat_retry: StringResource by lazy {
      StringResource("string:chat_retry", "chat_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 114, 42),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 90, 30),
      ))
  }

  /**
   * Both texts are the same 54 bytes, yet their starts differ (157 against 121), because each
   * file's offsets add up only its own earlier lengths.
   */
  public val chat_section_conversations: StringResource by lazy {
      StringResource("string:chat_section_conversations", "chat_section_conversations", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 157, 54),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 121, 54),
      ))
  }

  public val chat_section_invites: StringResource by lazy {
      StringResource("string:chat_section_invites", "chat_section_invites", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 212, 44),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 176, 44),
      ))
  }

  public val chat_send: StringResource by lazy {
      StringResource("string:chat_send", "chat_send", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 257, 25),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 221, 25),
      ))
  }

  /**
   * This is the last chat entry: German data ends at 283 + 44 = 327 and default data at 247 + 36 =
   * 283.
   */
  public val chat_sending: StringResource by lazy {
      StringResource("string:chat_sending", "chat_sending", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_chat.commonMain.cvr", 283, 44),
        ResourceItem(setOf(), "${MD}values/strings_chat.commonMain.cvr", 247, 36),
      ))
  }

  /**
   * This is the first strings_club entry. club_profile_about_hint follows it at 10 + 42 + 1 = 53
   * in German and 10 + 38 + 1 = 49 in the default file.
   */
  public val club_profile_about: StringResource by lazy {
      StringResource("string:club_profile_about", "club_profile_about", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 10, 42),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 10, 38),
      ))
  }

  public val club_profile_about_hint: StringResource by lazy {
      StringResource("string:club_profile_about_hint", "club_profile_about_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 53, 159),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 49, 143),
      ))
  }

  public val club_profile_address: StringResource by lazy {
      StringResource("string:club_profile_address", "club_profile_address", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 213, 40),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 193, 40),
      ))
  }

  /**
   * Here the default text is longer, 101 bytes against 97 in German, so the German lead shrinks
   * from 254 − 234 = 20 to 352 − 336 = 16 at club_profile_back.
   */
  public val club_profile_address_hint: StringResource by lazy {
      StringResource("string:club_profile_address_hint", "club_profile_address_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 254, 97),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 234, 101),
      ))
  }

  public val club_profile_back: StringResource by lazy {
      StringResource("string:club_profile_back", "club_profile_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 352, 37),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 336, 33),
      ))
  }

  /**
   * club_profile_banner is 155 bytes in German and 119 in the default file. The German lead
   * therefore grows from 390 − 370 = 20 here to 546 − 490 = 56 at club_profile_birth_date.
   */
  public val club_profile_banner: StringResource by lazy {
      StringResource("string:club_profile_banner", "club_profile_banner", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 390, 155),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 370, 119),
      ))
  }

  public val club_profile_birth_date: StringResource by lazy {
      StringResource("string:club_profile_birth_date", "club_profile_birth_date", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 546, 47),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 490, 51),
      ))
  }

  /**
   * The birth-date keys sort among themselves by suffix, _cancel then _ok then _pick, and their
   * German offsets follow that order: 594, 645, 684.
   */
  public val club_profile_birth_date_cancel: StringResource by lazy {
      StringResource("string:club_profile_birth_date_cancel", "club_profile_birth_date_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 594, 50),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 542, 46),
      ))
  }

  public val club_profile_birth_date_ok: StringResource by lazy {
      StringResource("string:club_profile_birth_date_ok", "club_profile_birth_date_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 645, 38),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 589, 38),
      ))
  }

  public val club_profile_birth_date_pick: StringResource by lazy {
      StringResource("string:club_profile_birth_date_pick", "club_profile_birth_date_pick", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 684, 56),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 628, 52),
      ))
  }

  public val club_profile_cancel: StringResource by lazy {
      StringResource("string:club_profile_cancel", "club_profile_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 741, 39),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 681, 35),
      ))
  }

  public val club_profile_check_fields: StringResource by lazy {
      StringResource("string:club_profile_check_fields", "club_profile_check_fields", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 781, 81),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 717, 77),
      ))
  }

  /**
   * club_profile_city is shorter in German (29 bytes) than in the default file (33), so neither
   * file is longer for every key.
   */
  public val club_profile_city: StringResource by lazy {
      StringResource("string:club_profile_city", "club_profile_city", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 863, 29),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 795, 33),
      ))
  }

  public val club_profile_consent: StringResource by lazy {
      StringResource("string:club_profile_consent", "club_profile_consent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 893, 48),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 829, 40),
      ))
  }

  public val club_profile_consent_hint: StringResource by lazy {
      StringResource("string:club_profile_consent_hint", "club_profile_consent_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 942, 105),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 870, 97),
      ))
  }

  public val club_profile_country: StringResource by lazy {
      StringResource("string:club_profile_country", "club_profile_country", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1048, 48),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 968, 52),
      ))
  }

  /**
   * club_profile_data_consent is one of the longest club texts, at 161 bytes in German, which
   * moves the next German offset to 1097 + 161 + 1 = 1259.
   */
  public val club_profile_data_consent: StringResource by lazy {
      StringResource("string:club_profile_data_consent", "club_profile_data_consent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1097, 161),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1021, 121),
      ))
  }

  public val club_profile_email: StringResource by lazy {
      StringResource("string:club_profile_email", "club_profile_email", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1259, 34),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1143, 34),
      ))
  }

  public val club_profile_first_name: StringResource by lazy {
      StringResource("string:club_profile_first_name", "club_profile_first_name", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1294, 43),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1178, 47),
      ))
  }

  public val club_profile_gender: StringResource by lazy {
      StringResource("string:club_profile_gender", "club_profile_gender", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1338, 43),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1226, 35),
      ))
  }

  public val club_profile_gender_diverse: StringResource by lazy {
      StringResource("string:club_profile_gender_diverse", "club_profile_gender_diverse", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1382, 43),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1262, 47),
      ))
  }

  public val club_profile_gender_female: StringResource by lazy {
      StringResource("string:club_profile_gender_female", "club_profile_gender_female", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1426, 46),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1310, 42),
      ))
  }

  public val club_profile_gender_male: StringResource by lazy {
      StringResource("string:club_profile_gender_male", "club_profile_gender_male", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1473, 44),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1353, 40),
      ))
  }

  public val club_profile_guardian: StringResource by lazy {
      StringResource("string:club_profile_guardian", "club_profile_guardian", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1518, 69),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1394, 53),
      ))
  }

  /**
   * club_profile_guardian2 directly follows club_profile_guardian: 1518 + 69 + 1 = 1588 in German
   * and 1394 + 53 + 1 = 1448 in the default file.
   */
  public val club_profile_guardian2: StringResource by lazy {
      StringResource("string:club_profile_guardian2", "club_profile_guardian2", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1588, 78),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1448, 66),
      ))
  }

  /**
   * The German guardian2_add text is 98 bytes against 62, which adds 36 to the German lead: 1667 −
   * 1515 = 152 here becomes 1766 − 1578 = 188 for the next key.
   */
  public val club_profile_guardian2_add: StringResource by lazy {
      StringResource("string:club_profile_guardian2_add", "club_profile_guardian2_add", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1667, 98),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1515, 62),
      ))
  }

  public val club_profile_guardian2_email_needed: StringResource by lazy {
      StringResource("string:club_profile_guardian2_email_needed", "club_profile_guardian2_email_needed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1766, 107),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1578, 99),
      ))
  }

  public val club_profile_guardian2_hint: StringResource by lazy {
      StringResource("string:club_profile_guardian2_hint", "club_profile_guardian2_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 1874, 139),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1678, 127),
      ))
  }

  public val club_profile_guardian2_mail_copies: StringResource by lazy {
      StringResource("string:club_profile_guardian2_mail_copies", "club_profile_guardian2_mail_copies", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2014, 110),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1806, 98),
      ))
  }

  public val club_profile_guardian2_remove: StringResource by lazy {
      StringResource("string:club_profile_guardian2_remove", "club_profile_guardian2_remove", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2125, 69),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1905, 69),
      ))
  }

  /**
   * club_profile_guardian_hint comes after all the guardian2 entries, at 2125 + 69 + 1 = 2195 in
   * German and 1905 + 69 + 1 = 1975 in the default file. The offsets place it exactly where
   * character-code order puts the key.
   */
  public val club_profile_guardian_hint: StringResource by lazy {
      StringResource("string:club_profile_guardian_hint", "club_profile_guardian_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2195, 150),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 1975, 138),
      ))
  }

  public val club_profile_intro: StringResource by lazy {
      StringResource("string:club_profile_intro", "club_profile_intro", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2346, 126),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2114, 106),
      ))
  }

  public val club_profile_intro_join: StringResource by lazy {
      StringResource("string:club_profile_intro_join", "club_profile_intro_join", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2473, 135),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2221, 111),
      ))
  }

  public val club_profile_last_name: StringResource by lazy {
      StringResource("string:club_profile_last_name", "club_profile_last_name", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2609, 42),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2333, 42),
      ))
  }

  public val club_profile_load_failed: StringResource by lazy {
      StringResource("string:club_profile_load_failed", "club_profile_load_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2652, 96),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2376, 84),
      ))
  }

  public val club_profile_mobile: StringResource by lazy {
      StringResource("string:club_profile_mobile", "club_profile_mobile", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2749, 43),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2461, 43),
      ))
  }

  public val club_profile_newsletter_consent: StringResource by lazy {
      StringResource("string:club_profile_newsletter_consent", "club_profile_newsletter_consent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2793, 87),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2505, 75),
      ))
  }

  /**
   * club_profile_offline runs 124 bytes in German, after which club_profile_ok starts at 2881 +
   * 124 + 1 = 3006.
   */
  public val club_profile_offline: StringResource by lazy {
      StringResource("string:club_profile_offline", "club_profile_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 2881, 124),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2581, 100),
      ))
  }

  /**
   * club_profile_ok is the shortest club text, 27 bytes in both languages, so the German lead of
   * 324 carries over unchanged to club_profile_phone (3034 against 2710).
   */
  public val club_profile_ok: StringResource by lazy {
      StringResource("string:club_profile_ok", "club_profile_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3006, 27),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2682, 27),
      ))
  }

  public val club_profile_phone: StringResource by lazy {
      StringResource("string:club_profile_phone", "club_profile_phone", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3034, 38),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2710, 34),
      ))
  }

  public val club_profile_phone_either: StringResource by lazy {
      StringResource("string:club_profile_phone_either", "club_profile_phone_either", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3073, 85),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2745, 81),
      ))
  }

  public val club_profile_phone_hint: StringResource by lazy {
      StringResource("string:club_profile_phone_hint", "club_profile_phone_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3159, 115),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2827, 95),
      ))
  }

  public val club_profile_phone_section: StringResource by lazy {
      StringResource("string:club_profile_phone_section", "club_profile_phone_section", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3275, 46),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2923, 42),
      ))
  }

  public val club_profile_photo_consent: StringResource by lazy {
      StringResource("string:club_profile_photo_consent", "club_profile_photo_consent", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3322, 118),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 2966, 98),
      ))
  }

  /**
   * Here the German text (36 bytes) is shorter than the default (48), so the German lead drops
   * from 3441 − 3065 = 376 to 3478 − 3114 = 364 at club_profile_required.
   */
  public val club_profile_postal_code: StringResource by lazy {
      StringResource("string:club_profile_postal_code", "club_profile_postal_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3441, 36),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3065, 48),
      ))
  }

  public val club_profile_required: StringResource by lazy {
      StringResource("string:club_profile_required", "club_profile_required", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3478, 45),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3114, 41),
      ))
  }

  public val club_profile_retry: StringResource by lazy {
      StringResource("string:club_profile_retry", "club_profile_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3524, 50),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3156, 38),
      ))
  }

  public val club_profile_save: StringResource by lazy {
      StringResource("string:club_profile_save", "club_profile_save", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3575, 37),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3195, 33),
      ))
  }

  public val club_profile_save_request: StringResource by lazy {
      StringResource("string:club_profile_save_request", "club_profile_save_request", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3613, 53),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3229, 49),
      ))
  }

  /**
   * club_profile_saving comes after club_profile_save_request because, after the shared save
   * prefix, the underscore sorts before the letter i. club_profile_save itself is a prefix of
   * both, so it comes first.
   */
  public val club_profile_saving: StringResource by lazy {
      StringResource("string:club_profile_saving", "club_profile_saving", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3667, 55),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3279, 39),
      ))
  }

  public val club_profile_sign_out: StringResource by lazy {
      StringResource("string:club_profile_sign_out", "club_profile_sign_out", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3723, 41),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3319, 41),
      ))
  }

  public val club_profile_street: StringResource by lazy {
      StringResource("string:club_profile_street", "club_profile_street", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3765, 59),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3361, 51),
      ))
  }

  public val club_profile_title: StringResource by lazy {
      StringResource("string:club_profile_title", "club_profile_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3825, 46),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3413, 42),
      ))
  }

  /**
   * This is the last strings_club entry: German data ends at 3872 + 46 = 3918 and default data at
   * 3456 + 42 = 3498.
   */
  public val club_profile_your_club: StringResource by lazy {
      StringResource("string:club_profile_your_club", "club_profile_your_club", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_club.commonMain.cvr", 3872, 46),
        ResourceItem(setOf(), "${MD}values/strings_club.commonMain.cvr", 3456, 42),
      ))
  }

  /**
   * This is the only entry this object reads from strings_common: 44 bytes at offset 10 in German
   * and 32 bytes at offset 10 in the default file.
   */
  public val common_retry: StringResource by lazy {
      StringResource("string:common_retry", "common_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 10, 44),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 10, 32),
      ))
  }

  /**
   * This is the first strings_damage entry. The damage_cause_* keys that follow are ordered
   * alphabetically by suffix, from capsize through wear.
   */
  public val damage_add_item: StringResource by lazy {
      StringResource("string:damage_add_item", "damage_add_item", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 10, 47),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 10, 39),
      ))
  }

  public val damage_back: StringResource by lazy {
      StringResource("string:damage_back", "damage_back", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 58, 31),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 50, 27),
      ))
  }

  public val damage_cancel: StringResource by lazy {
      StringResource("string:damage_cancel", "damage_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 90, 33),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 78, 29),
      ))
  }

  public val damage_cause_capsize: StringResource by lazy {
      StringResource("string:damage_cause_capsize", "damage_cause_capsize", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 124, 40),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 108, 40),
      ))
  }

  /**
   * collision_boat sorts before collision_object, and 165 + 75 + 1 = 241 gives the German start of
   * the latter.
   */
  public val damage_cause_collision_boat: StringResource by lazy {
      StringResource("string:damage_cause_collision_boat", "damage_cause_collision_boat", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 165, 75),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 149, 63),
      ))
  }

  public val damage_cause_collision_object: StringResource by lazy {
      StringResource("string:damage_cause_collision_object", "damage_cause_collision_object", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 241, 81),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 213, 69),
      ))
  }

  public val damage_cause_grounding: StringResource by lazy {
      StringResource("string:damage_cause_grounding", "damage_cause_grounding", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 323, 58),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 283, 42),
      ))
  }

  public val damage_cause_handling: StringResource by lazy {
      StringResource("string:damage_cause_handling", "damage_cause_handling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 382, 61),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 326, 53),
      ))
  }

  /**
   * The default text is longer than the German one here (56 against 48), so the German lead falls
   * from 444 − 380 = 64 to 493 − 437 = 56 at damage_cause_other.
   */
  public val damage_cause_landing: StringResource by lazy {
      StringResource("string:damage_cause_landing", "damage_cause_landing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 444, 48),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 380, 56),
      ))
  }

  public val damage_cause_other: StringResource by lazy {
      StringResource("string:damage_cause_other", "damage_cause_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 493, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 437, 34),
      ))
  }

  public val damage_cause_transport: StringResource by lazy {
      StringResource("string:damage_cause_transport", "damage_cause_transport", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 532, 42),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 472, 42),
      ))
  }

  public val damage_cause_wear: StringResource by lazy {
      StringResource("string:damage_cause_wear", "damage_cause_wear", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 575, 41),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 515, 45),
      ))
  }

  public val damage_choose_photos: StringResource by lazy {
      StringResource("string:damage_choose_photos", "damage_choose_photos", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 617, 52),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 561, 48),
      ))
  }

  /**
   * damage_date precedes damage_date_time because a key that is a prefix of another sorts first.
   * Their German offsets are 670 and then 670 + 39 + 1 = 710.
   */
  public val damage_date: StringResource by lazy {
      StringResource("string:damage_date", "damage_date", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 670, 39),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 610, 39),
      ))
  }

  public val damage_date_time: StringResource by lazy {
      StringResource("string:damage_date_time", "damage_date_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 710, 44),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 650, 40),
      ))
  }

  public val damage_description: StringResource by lazy {
      StringResource("string:damage_description", "damage_description", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 755, 42),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 691, 42),
      ))
  }

  public val damage_edit: StringResource by lazy {
      StringResource("string:damage_edit", "damage_edit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 798, 35),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 734, 27),
      ))
  }

  /**
   * damage_item_change, damage_item_remove and damage_item_search are three independent resources.
   * Only their shared key prefix relates them.
   */
  public val damage_item_change: StringResource by lazy {
      StringResource("string:damage_item_change", "damage_item_change", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 834, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 762, 34),
      ))
  }

  public val damage_item_remove: StringResource by lazy {
      StringResource("string:damage_item_remove", "damage_item_remove", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 873, 38),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 797, 34),
      ))
  }

  public val damage_item_search: StringResource by lazy {
      StringResource("string:damage_item_search", "damage_item_search", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 912, 62),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 832, 62),
      ))
  }

  public val damage_label_looking: StringResource by lazy {
      StringResource("string:damage_label_looking", "damage_label_looking", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 975, 60),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 895, 60),
      ))
  }

  /**
   * damage_label_offline and damage_label_unknown are the long damage texts, 112 and 108 bytes in
   * German. Together they move the German offset from 1036 to 1036 + 112 + 1 + 108 + 1 = 1258.
   */
  public val damage_label_offline: StringResource by lazy {
      StringResource("string:damage_label_offline", "damage_label_offline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1036, 112),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 956, 104),
      ))
  }

  public val damage_label_unknown: StringResource by lazy {
      StringResource("string:damage_label_unknown", "damage_label_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1149, 108),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1061, 100),
      ))
  }

  public val damage_location: StringResource by lazy {
      StringResource("string:damage_location", "damage_location", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1258, 51),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1162, 51),
      ))
  }

  /**
   * The German text is 67 bytes against 55 in the default file, so the German lead grows from 1310
   * − 1214 = 96 to 1378 − 1270 = 108 at damage_part_blade.
   */
  public val damage_mark_in_progress: StringResource by lazy {
      StringResource("string:damage_mark_in_progress", "damage_mark_in_progress", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1310, 67),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1214, 55),
      ))
  }

  /**
   * This is the last property of the object and the last strings_damage entry it reads: German
   * ends at 1378 + 33 = 1411 and default at 1270 + 33 = 1303.
   */
  public val damage_part_blade: StringResource by lazy {
      StringResource("string:damage_part_blade", "damage_part_blade", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_damage.commonMain.cvr", 1378, 33),
        ResourceItem(setOf(), "${MD}values/strings_damage.commonMain.cvr", 1270, 33),
      ))
  }

}

/**
 * Fills the given map with every key this object defines, mapping each plain key to its
 * StringResource. Each value expression reads a lazy property, so one call builds all of them. The
 * function neither clears nor reads the map, so entries from other sources stay. MutableMap.put
 * replaces an earlier value stored under the same key. The InternalResourceApi marker means
 * callers must opt in as well.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The map key is written as a literal, separate from the property name. It has to equal the key
  // argument given to that StringResource, so that a lookup by name and the direct accessor agree.
  map.put("camp_files_add_file", CommonMainString0.camp_files_add_file)
  map.put("camp_files_add_media", CommonMainString0.camp_files_add_media)
  map.put("camp_files_back", CommonMainString0.camp_files_back)
  map.put("camp_files_cancel", CommonMainString0.camp_files_cancel)
  map.put("camp_files_delete_confirm", CommonMainString0.camp_files_delete_confirm)
  // If nothing has read CommonMainString0.camp_files_empty before, this put is its first access,
  // so its StringResource is created during this call.
  map.put("camp_files_empty", CommonMainString0.camp_files_empty)
  map.put("camp_files_folder_empty", CommonMainString0.camp_files_folder_empty)
  map.put("camp_files_offline", CommonMainString0.camp_files_offline)
  map.put("camp_files_refresh", CommonMainString0.camp_files_refresh)
  map.put("camp_files_retry", CommonMainString0.camp_files_retry)
  map.put("camp_files_section_files", CommonMainString0.camp_files_section_files)
  map.put("camp_files_section_queued", CommonMainString0.camp_files_section_queued)
  // The chat entries begin here. They are added in the same order as the object, though lookups in
  // the map do not depend on insertion order.
  map.put("chat_back", CommonMainString0.chat_back)
  map.put("chat_not_sent", CommonMainString0.chat_not_sent)
  map.put("chat_retry", CommonMainString0.chat_retry)
  map.put("chat_section_conversations", CommonMainString0.chat_section_conversations)
  map.put("chat_section_invites", CommonMainString0.chat_section_invites)
  map.put("chat_send", CommonMainString0.chat_send)
  map.put("chat_sending", CommonMainString0.chat_sending)
  // The club profile keys are all added unconditionally. No locale choice is made here, and each
  // stored value still carries both its German and default items.
  map.put("club_profile_about", CommonMainString0.club_profile_about)
  map.put("club_profile_about_hint", CommonMainString0.club_profile_about_hint)
  map.put("club_profile_address", CommonMainString0.club_profile_address)
  map.put("club_profile_address_hint", CommonMainString0.club_profile_address_hint)
  map.put("club_profile_back", CommonMainString0.club_profile_back)
  map.put("club_profile_banner", CommonMainString0.club_profile_banner)
  map.put("club_profile_birth_date", CommonMainString0.club_profile_birth_date)
  map.put("club_profile_birth_date_cancel", CommonMainString0.club_profile_birth_date_cancel)
  map.put("club_profile_birth_date_ok", CommonMainString0.club_profile_birth_date_ok)
  map.put("club_profile_birth_date_pick", CommonMainString0.club_profile_birth_date_pick)
  map.put("club_profile_cancel", CommonMainString0.club_profile_cancel)
  map.put("club_profile_check_fields", CommonMainString0.club_profile_check_fields)
  map.put("club_profile_city", CommonMainString0.club_profile_city)
  map.put("club_profile_consent", CommonMainString0.club_profile_consent)
  map.put("club_profile_consent_hint", CommonMainString0.club_profile_consent_hint)
  map.put("club_profile_country", CommonMainString0.club_profile_country)
  map.put("club_profile_data_consent", CommonMainString0.club_profile_data_consent)
  map.put("club_profile_email", CommonMainString0.club_profile_email)
  map.put("club_profile_first_name", CommonMainString0.club_profile_first_name)
  map.put("club_profile_gender", CommonMainString0.club_profile_gender)
  map.put("club_profile_gender_diverse", CommonMainString0.club_profile_gender_diverse)
  map.put("club_profile_gender_female", CommonMainString0.club_profile_gender_female)
  map.put("club_profile_gender_male", CommonMainString0.club_profile_gender_male)
  map.put("club_profile_guardian", CommonMainString0.club_profile_guardian)
  // The guardian2 keys go in before club_profile_guardian_hint, matching the object's
  // character-code order.
  map.put("club_profile_guardian2", CommonMainString0.club_profile_guardian2)
  map.put("club_profile_guardian2_add", CommonMainString0.club_profile_guardian2_add)
  map.put("club_profile_guardian2_email_needed", CommonMainString0.club_profile_guardian2_email_needed)
  map.put("club_profile_guardian2_hint", CommonMainString0.club_profile_guardian2_hint)
  map.put("club_profile_guardian2_mail_copies", CommonMainString0.club_profile_guardian2_mail_copies)
  map.put("club_profile_guardian2_remove", CommonMainString0.club_profile_guardian2_remove)
  map.put("club_profile_guardian_hint", CommonMainString0.club_profile_guardian_hint)
  map.put("club_profile_intro", CommonMainString0.club_profile_intro)
  map.put("club_profile_intro_join", CommonMainString0.club_profile_intro_join)
  map.put("club_profile_last_name", CommonMainString0.club_profile_last_name)
  map.put("club_profile_load_failed", CommonMainString0.club_profile_load_failed)
  map.put("club_profile_mobile", CommonMainString0.club_profile_mobile)
  map.put("club_profile_newsletter_consent", CommonMainString0.club_profile_newsletter_consent)
  map.put("club_profile_offline", CommonMainString0.club_profile_offline)
  map.put("club_profile_ok", CommonMainString0.club_profile_ok)
  map.put("club_profile_phone", CommonMainString0.club_profile_phone)
  map.put("club_profile_phone_either", CommonMainString0.club_profile_phone_either)
  map.put("club_profile_phone_hint", CommonMainString0.club_profile_phone_hint)
  map.put("club_profile_phone_section", CommonMainString0.club_profile_phone_section)
  map.put("club_profile_photo_consent", CommonMainString0.club_profile_photo_consent)
  map.put("club_profile_postal_code", CommonMainString0.club_profile_postal_code)
  map.put("club_profile_required", CommonMainString0.club_profile_required)
  map.put("club_profile_retry", CommonMainString0.club_profile_retry)
  // club_profile_save, club_profile_save_request and club_profile_saving are three distinct map
  // keys. put stores each under its exact string, so their shared prefix has no effect.
  map.put("club_profile_save", CommonMainString0.club_profile_save)
  map.put("club_profile_save_request", CommonMainString0.club_profile_save_request)
  map.put("club_profile_saving", CommonMainString0.club_profile_saving)
  map.put("club_profile_sign_out", CommonMainString0.club_profile_sign_out)
  map.put("club_profile_street", CommonMainString0.club_profile_street)
  map.put("club_profile_title", CommonMainString0.club_profile_title)
  map.put("club_profile_your_club", CommonMainString0.club_profile_your_club)
  // common_retry is stored under its plain name like every other key, with no screen prefix.
  map.put("common_retry", CommonMainString0.common_retry)
  // The damage keys follow, one put per damage property in the object, in the same alphabetical
  // order.
  map.put("damage_add_item", CommonMainString0.damage_add_item)
  map.put("damage_back", CommonMainString0.damage_back)
  map.put("damage_cancel", CommonMainString0.damage_cancel)
  map.put("damage_cause_capsize", CommonMainString0.damage_cause_capsize)
  map.put("damage_cause_collision_boat", CommonMainString0.damage_cause_collision_boat)
  map.put("damage_cause_collision_object", CommonMainString0.damage_cause_collision_object)
  map.put("damage_cause_grounding", CommonMainString0.damage_cause_grounding)
  map.put("damage_cause_handling", CommonMainString0.damage_cause_handling)
  map.put("damage_cause_landing", CommonMainString0.damage_cause_landing)
  map.put("damage_cause_other", CommonMainString0.damage_cause_other)
  map.put("damage_cause_transport", CommonMainString0.damage_cause_transport)
  map.put("damage_cause_wear", CommonMainString0.damage_cause_wear)
  map.put("damage_choose_photos", CommonMainString0.damage_choose_photos)
  map.put("damage_date", CommonMainString0.damage_date)
  map.put("damage_date_time", CommonMainString0.damage_date_time)
  map.put("damage_description", CommonMainString0.damage_description)
  map.put("damage_edit", CommonMainString0.damage_edit)
  map.put("damage_item_change", CommonMainString0.damage_item_change)
  map.put("damage_item_remove", CommonMainString0.damage_item_remove)
  map.put("damage_item_search", CommonMainString0.damage_item_search)
  map.put("damage_label_looking", CommonMainString0.damage_label_looking)
  map.put("damage_label_offline", CommonMainString0.damage_label_offline)
  map.put("damage_label_unknown", CommonMainString0.damage_label_unknown)
  map.put("damage_location", CommonMainString0.damage_location)
  map.put("damage_mark_in_progress", CommonMainString0.damage_mark_in_progress)
  // This is the 100th put, one for each property of CommonMainString0 and each public accessor
  // above, so every key reachable directly is also reachable by name.
  map.put("damage_part_blade", CommonMainString0.damage_part_blade)
}
