/*
 * Declares lazily built string resources for a set of keys, each pointing at a byte range in a
 * German .cvr file and at another in a default .cvr file, and registers them by name in a map the
 * caller passes in. The file-level opt-in lets every declaration here call the internal
 * StringResource and ResourceItem constructors without its own annotation. When an accessor is
 * first read, its lazy block builds the StringResource once and caches it, and later reads return
 * that same instance. At lookup the resource library picks the item whose qualifier matches the
 * current language, falling back to the item with an empty qualifier set. The collect function
 * reads all 38 accessors, so calling it creates every one of them.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by both items of each accessor: German items append values-de/ and default
 * items append values/, so moving the resource folder only needs this constant changed.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"

/**
 * German text sits at bytes 919 through 957 (919 + 39 - 1) and default text at 799 through 837.
 * The first argument is the id with a string: prefix, and the second is the bare name that the
 * collect function also uses as its map key.
 */
internal val Res.string.water_link_open: StringResource by lazy {
      // Each set has two items, one qualified with de and one with no qualifiers, so any language
      // other than German resolves to the unqualified entry.
      StringResource("string:water_link_open", "water_link_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 919, 39),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 799, 39),
      ))
}

/**
 * Lengths differ by locale (207 against 179), so each language's range is sized on its own. The
 * default range 839..1017 ends just before water_link_revoke_body begins at 1019.
 */
internal val Res.string.water_link_overlay_hint: StringResource by lazy {
      StringResource("string:water_link_overlay_hint", "water_link_overlay_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 959, 207),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 839, 179),
      ))
}

/**
 * Offsets do not follow declaration order: this entry sits at 1326 and 1162, while the next two
 * accessors point earlier, at 1167/1019 and 1262/1098. Each pair of numbers belongs to its own key
 * and must stay with it.
 */
internal val Res.string.water_link_revoke: StringResource by lazy {
      StringResource("string:water_link_revoke", "water_link_revoke", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1326, 41),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1162, 33),
      ))
}

/**
 * German range 1167 + 94 ends at 1260 and water_link_revoke_title begins at 1262, so entries do
 * not overlap. Any change to a text in the file moves the offsets of every entry stored after it.
 */
internal val Res.string.water_link_revoke_body: StringResource by lazy {
      StringResource("string:water_link_revoke_body", "water_link_revoke_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1167, 94),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1019, 78),
      ))
}

/**
 * Both locales are 63 bytes here, yet the German start is 164 ahead of the default, against 120 at
 * water_link_open. The extra 44 is the 28 bytes the overlay hint gains in German plus the 16 the
 * revoke body gains.
 */
internal val Res.string.water_link_revoke_title: StringResource by lazy {
      StringResource("string:water_link_revoke_title", "water_link_revoke_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1262, 63),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1098, 63),
      ))
}

/**
 * German start 1368 equals 1326 + 41 + 1, one byte after water_link_revoke ends. The file
 * therefore holds revoke_body, revoke_title, revoke and then title.
 */
internal val Res.string.water_link_title: StringResource by lazy {
      StringResource("string:water_link_title", "water_link_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1368, 40),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1196, 40),
      ))
}

/**
 * The German range (44 bytes) is shorter than the default (48), so no rule ties the two lengths
 * together.
 */
internal val Res.string.water_live_ahead: StringResource by lazy {
      StringResource("string:water_live_ahead", "water_live_ahead", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1409, 44),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1237, 48),
      ))
}

/**
 * Kotlin's lazy uses its synchronized mode by default, so concurrent first reads still build a
 * single instance.
 */
internal val Res.string.water_live_boat: StringResource by lazy {
      StringResource("string:water_live_boat", "water_live_boat", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1454, 31),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1286, 31),
      ))
}

/**
 * Building this object reads no file. The 39 bytes at 1486 or 1318 are read only when the library
 * resolves the string for display.
 */
internal val Res.string.water_live_distance: StringResource by lazy {
      StringResource("string:water_live_distance", "water_live_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1486, 39),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1318, 39),
      ))
}

/**
 * Default range 1358..1394 is 4 bytes longer than the German 1526..1558.
 */
internal val Res.string.water_live_leader: StringResource by lazy {
      StringResource("string:water_live_leader", "water_live_leader", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1526, 33),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1358, 37),
      ))
}

/**
 * The German range is 16 bytes longer than the default (48 against 32). The default starts at
 * 1396, right after water_live_leader's default range ends at 1394 plus one byte.
 */
internal val Res.string.water_live_level: StringResource by lazy {
      StringResource("string:water_live_level", "water_live_level", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1560, 48),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1396, 32),
      ))
}

/**
 * 94 bytes in both files, starting at 1609 and 1429, which keeps the 180-byte gap between the
 * German and default offsets.
 */
internal val Res.string.water_live_map: StringResource by lazy {
      StringResource("string:water_live_map", "water_live_map", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1609, 94),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1429, 94),
      ))
}

/**
 * German 1704..1757 against default 1524..1573. The gap between the two starts has grown to 180
 * because earlier German entries are longer.
 */
internal val Res.string.water_live_no_data: StringResource by lazy {
      StringResource("string:water_live_no_data", "water_live_no_data", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1704, 54),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1524, 50),
      ))
}

/**
 * The next accessor's German start, 1807, equals 1759 + 47 + 1, so the byte order in the file
 * matches declaration order here.
 */
internal val Res.string.water_live_on_water: StringResource by lazy {
      StringResource("string:water_live_on_water", "water_live_on_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1759, 47),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1575, 43),
      ))
}

/**
 * German length 39 against default 31, an 8-byte difference that shifts every later German offset
 * relative to its default counterpart.
 */
internal val Res.string.water_live_rate: StringResource by lazy {
      StringResource("string:water_live_rate", "water_live_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1807, 39),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1619, 31),
      ))
}

/**
 * Default 1651 + 46 ends at 1696, and water_live_split's default starts at 1698.
 */
internal val Res.string.water_live_rowing_back: StringResource by lazy {
      StringResource("string:water_live_rowing_back", "water_live_rowing_back", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1847, 50),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1651, 46),
      ))
}

/**
 * 40 bytes in both locales. Only the start offsets differ, 1898 against 1698.
 */
internal val Res.string.water_live_split: StringResource by lazy {
      StringResource("string:water_live_split", "water_live_split", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1898, 40),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1698, 40),
      ))
}

/**
 * The German range is 4 bytes longer. The two offsets are 200 apart here.
 */
internal val Res.string.water_live_title: StringResource by lazy {
      StringResource("string:water_live_title", "water_live_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1939, 44),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1739, 40),
      ))
}

/**
 * The default (48) is longer than the German (44), so the offset gap shrinks back toward 200.
 */
internal val Res.string.water_live_to_leader: StringResource by lazy {
      StringResource("string:water_live_to_leader", "water_live_to_leader", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 1984, 44),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1780, 48),
      ))
}

/**
 * 74 bytes in both files. The default ends at 1902, just before water_msg_all_boats begins at
 * 1904.
 */
internal val Res.string.water_live_waiting: StringResource by lazy {
      StringResource("string:water_live_waiting", "water_live_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2029, 74),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1829, 74),
      ))
}

/**
 * The names in this group start with water_msg. Each still uses the same two cvr files, with
 * German first in the set.
 */
internal val Res.string.water_msg_all_boats: StringResource by lazy {
      StringResource("string:water_msg_all_boats", "water_msg_all_boats", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2104, 47),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1904, 43),
      ))
}

/**
 * 58 bytes in both locales, starting at 2152 and 1948.
 */
internal val Res.string.water_msg_back_to_dock: StringResource by lazy {
      StringResource("string:water_msg_back_to_dock", "water_msg_back_to_dock", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2152, 58),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 1948, 58),
      ))
}

/**
 * German range 2211..2252, default 2007..2044.
 */
internal val Res.string.water_msg_carry_on: StringResource by lazy {
      StringResource("string:water_msg_carry_on", "water_msg_carry_on", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2211, 42),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2007, 38),
      ))
}

/**
 * Same lengths as water_msg_carry_on (42 and 38), but separate offsets, so the two entries never
 * share bytes.
 */
internal val Res.string.water_msg_easy: StringResource by lazy {
      StringResource("string:water_msg_easy", "water_msg_easy", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2254, 42),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2046, 38),
      ))
}

/**
 * German 2297 + 47 ends at 2343, and water_msg_longer starts at 2345.
 */
internal val Res.string.water_msg_free_text: StringResource by lazy {
      StringResource("string:water_msg_free_text", "water_msg_free_text", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2297, 47),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2085, 43),
      ))
}

/**
 * One of the few entries where the default (56) is longer than the German (52).
 */
internal val Res.string.water_msg_longer: StringResource by lazy {
      StringResource("string:water_msg_longer", "water_msg_longer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2345, 52),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2129, 56),
      ))
}

/**
 * German 2398..2443, default 2186..2227.
 */
internal val Res.string.water_msg_one_more: StringResource by lazy {
      StringResource("string:water_msg_one_more", "water_msg_one_more", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2398, 46),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2186, 42),
      ))
}

/**
 * A 4-byte difference again (46 against 42). The German start sits 216 ahead of the default.
 */
internal val Res.string.water_msg_open: StringResource by lazy {
      StringResource("string:water_msg_open", "water_msg_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2445, 46),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2229, 42),
      ))
}

/**
 * German 2492 + 47 ends at 2538, and water_msg_rate_up's German range begins at 2540.
 */
internal val Res.string.water_msg_rate_down: StringResource by lazy {
      StringResource("string:water_msg_rate_down", "water_msg_rate_down", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2492, 47),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2272, 43),
      ))
}

/**
 * German 45 bytes against default 37, adding 8 to the offset gap for every later entry.
 */
internal val Res.string.water_msg_rate_up: StringResource by lazy {
      StringResource("string:water_msg_rate_up", "water_msg_rate_up", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2540, 45),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2316, 37),
      ))
}

/**
 * German 2586..2633, default 2354..2393.
 */
internal val Res.string.water_msg_recent: StringResource by lazy {
      StringResource("string:water_msg_recent", "water_msg_recent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2586, 48),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2354, 40),
      ))
}

/**
 * 30 bytes in both locales, the same length as water_msg_stop.
 */
internal val Res.string.water_msg_send: StringResource by lazy {
      StringResource("string:water_msg_send", "water_msg_send", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2635, 30),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2395, 30),
      ))
}

/**
 * The longest key name here. The id passed first is still the name with a string: prefix.
 */
internal val Res.string.water_msg_state_not_delivered: StringResource by lazy {
      StringResource("string:water_msg_state_not_delivered", "water_msg_state_not_delivered", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2666, 61),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2426, 57),
      ))
}

/**
 * German 2728..2775, default 2484..2527. The two offsets are 244 apart.
 */
internal val Res.string.water_msg_state_received: StringResource by lazy {
      StringResource("string:water_msg_state_received", "water_msg_state_received", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2728, 48),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2484, 44),
      ))
}

/**
 * German 40 bytes against default 36.
 */
internal val Res.string.water_msg_state_sent: StringResource by lazy {
      StringResource("string:water_msg_state_sent", "water_msg_state_sent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2777, 40),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2529, 36),
      ))
}

/**
 * German 46 against default 38, which widens the offset gap from 244 to 252.
 */
internal val Res.string.water_msg_state_spoken: StringResource by lazy {
      StringResource("string:water_msg_state_spoken", "water_msg_state_spoken", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2818, 46),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2566, 38),
      ))
}

/**
 * 30 bytes each, at 2865 and 2605, a gap of 260.
 */
internal val Res.string.water_msg_stop: StringResource by lazy {
      StringResource("string:water_msg_stop", "water_msg_stop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2865, 30),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2605, 30),
      ))
}

/**
 * Last entry: the default (89) is 24 bytes longer than the German (65). The default range runs
 * 2636..2724 and the German 2896..2960.
 */
internal val Res.string.water_msg_too_old: StringResource by lazy {
      StringResource("string:water_msg_too_old", "water_msg_too_old", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 2896, 65),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 2636, 89),
      ))
}

/**
 * Carries the internal-API marker, so any caller outside this file must opt in just as this file
 * does.
 */
@InternalResourceApi
internal fun _collectCommonMainString11Resources(map: MutableMap<String, StringResource>) {
  // Each put reads the accessor and forces its lazy initializer. put replaces any value already
  // stored under the same key, so a second call with the same map still leaves one entry per name,
  // holding the same cached instance.
  map.put("water_link_open", Res.string.water_link_open)
  map.put("water_link_overlay_hint", Res.string.water_link_overlay_hint)
  map.put("water_link_revoke", Res.string.water_link_revoke)
  map.put("water_link_revoke_body", Res.string.water_link_revoke_body)
  map.put("water_link_revoke_title", Res.string.water_link_revoke_title)
  map.put("water_link_title", Res.string.water_link_title)
  map.put("water_live_ahead", Res.string.water_live_ahead)
  map.put("water_live_boat", Res.string.water_live_boat)
  map.put("water_live_distance", Res.string.water_live_distance)
  map.put("water_live_leader", Res.string.water_live_leader)
  map.put("water_live_level", Res.string.water_live_level)
  map.put("water_live_map", Res.string.water_live_map)
  map.put("water_live_no_data", Res.string.water_live_no_data)
  map.put("water_live_on_water", Res.string.water_live_on_water)
  map.put("water_live_rate", Res.string.water_live_rate)
  map.put("water_live_rowing_back", Res.string.water_live_rowing_back)
  map.put("water_live_split", Res.string.water_live_split)
  map.put("water_live_title", Res.string.water_live_title)
  map.put("water_live_to_leader", Res.string.water_live_to_leader)
  map.put("water_live_waiting", Res.string.water_live_waiting)
  // The map keys repeat the second StringResource argument of each accessor exactly. Any rename
  // has to change both places, or lookups by name miss.
  map.put("water_msg_all_boats", Res.string.water_msg_all_boats)
  map.put("water_msg_back_to_dock", Res.string.water_msg_back_to_dock)
  map.put("water_msg_carry_on", Res.string.water_msg_carry_on)
  map.put("water_msg_easy", Res.string.water_msg_easy)
  map.put("water_msg_free_text", Res.string.water_msg_free_text)
  map.put("water_msg_longer", Res.string.water_msg_longer)
  map.put("water_msg_one_more", Res.string.water_msg_one_more)
  map.put("water_msg_open", Res.string.water_msg_open)
  map.put("water_msg_rate_down", Res.string.water_msg_rate_down)
  map.put("water_msg_rate_up", Res.string.water_msg_rate_up)
  map.put("water_msg_recent", Res.string.water_msg_recent)
  map.put("water_msg_send", Res.string.water_msg_send)
  // The instance stored here is the same one a direct read of
  // Res.string.water_msg_state_not_delivered returns, since the lazy value is cached.
  map.put("water_msg_state_not_delivered", Res.string.water_msg_state_not_delivered)
  map.put("water_msg_state_received", Res.string.water_msg_state_received)
  map.put("water_msg_state_sent", Res.string.water_msg_state_sent)
  map.put("water_msg_state_spoken", Res.string.water_msg_state_spoken)
  map.put("water_msg_stop", Res.string.water_msg_stop)
  // After this last put, the function has added 38 entries to the map, one per accessor declared
  // above.
  map.put("water_msg_too_old", Res.string.water_msg_too_old)
}
