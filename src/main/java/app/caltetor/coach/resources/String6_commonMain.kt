/*
 * Declares typed, lazily built handles for localized UI strings, each as an extension property on
 * Res.string that wraps a StringResource. Each handle's id is "string:" plus its key, and it has
 * exactly two items: one qualified with the German language and one unqualified fallback. Each
 * item records a .cvr path under the MD prefix plus an offset and a size. Building a handle only
 * stores these values; the resource library later picks the item that best fits the current
 * language and reads that span. _collectCommonMainString6Resources puts all 100 handles into a
 * caller's map by key, and touching each handle there runs its lazy initializer. The OptIn lets
 * this file use the InternalResourceApi-marked constructors and function without repeating the
 * annotation at each use.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix for every item path in this file. Each path is MD, then values-de/ or values/, then a
 * .cvr file name. For example, "${MD}values/strings_common.commonMain.cvr" becomes
 * composeResources/app.caltetor.coach.resources/values/strings_common.commonMain.cvr. Because MD
 * is a private const, it is inlined where used, and changing it moves every entry at once.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"
/**
 * Pattern shared by every property below. by lazy builds the StringResource on first access in
 * Kotlin's default synchronized mode, and later reads return that same instance. The key must
 * equal the property name and the name used in the collect function. If the language is "de", the
 * library can choose the first item: offset 1038, size 36 in values-de/strings_erglive. Any other
 * language falls back to the unqualified item at 1022, size 36.
 */
val Res.string.erg_live_pace_km: StringResource by lazy { 
      StringResource("string:erg_live_pace_km", "erg_live_pace_km", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1038, 36),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1022, 36),
    )) 
    }

/**
 * German span is 41 at 1113, default span is 29 at 1097, so the German text is 12 longer than the
 * fallback.
 */
val Res.string.erg_live_rate: StringResource by lazy { 
      StringResource("string:erg_live_rate", "erg_live_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1113, 41),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1097, 29),
    )) 
    }

/**
 * Both locales use a span of 46, at 1155 in German and 1127 by default. The gap between the two
 * offsets grew from 16 to 28 because earlier German entries are longer.
 */
val Res.string.erg_live_read_only: StringResource by lazy { 
      StringResource("string:erg_live_read_only", "erg_live_read_only", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1155, 46),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1127, 46),
    )) 
    }

/**
 * German span is 80 at 1202, default span is 72 at 1174. The German span ends at 1282, and
 * erg_live_resistance's German span starts at 1283. So editing one entry's text shifts the offsets
 * of the entries that follow it in that file.
 */
val Res.string.erg_live_refused: StringResource by lazy { 
      StringResource("string:erg_live_refused", "erg_live_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1202, 80),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1174, 72),
    )) 
    }

/**
 * Offsets 1283 (German) and 1247 (default) both start one past the end of erg_live_refused's spans
 * in the same file. The size is 43 in both locales.
 */
val Res.string.erg_live_resistance: StringResource by lazy { 
      StringResource("string:erg_live_resistance", "erg_live_resistance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1283, 43),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1247, 43),
    )) 
    }

/**
 * German 37 at 1362, default 33 at 1326. This fallback offset is exactly one past
 * erg_live_rest_open's default span (1291 + 34 + 1 = 1326).
 */
val Res.string.erg_live_rest: StringResource by lazy { 
      StringResource("string:erg_live_rest", "erg_live_rest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1362, 37),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1326, 33),
    )) 
    }

/**
 * Lies before erg_live_rest in both .cvr files (1327 German, 1291 default, size 34) even though
 * the property is declared after it. Declaration order here does not follow file order.
 */
val Res.string.erg_live_rest_open: StringResource by lazy { 
      StringResource("string:erg_live_rest_open", "erg_live_rest_open", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1327, 34),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1291, 34),
    )) 
    }

/**
 * German 47 at 1400, default 43 at 1360. The fallback begins one past erg_live_rest's default span
 * (1326 + 33 + 1).
 */
val Res.string.erg_live_rowing_now: StringResource by lazy { 
      StringResource("string:erg_live_rowing_now", "erg_live_rowing_now", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1400, 47),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1360, 43),
    )) 
    }

/**
 * German span of 40 at 1491, default 32 at 1443. Here too the offsets sit after
 * erg_live_rpm_value, which is declared below.
 */
val Res.string.erg_live_rpm: StringResource by lazy { 
      StringResource("string:erg_live_rpm", "erg_live_rpm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1491, 40),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1443, 32),
    )) 
    }

/**
 * German 42 at 1448, default 38 at 1404. The German span ends at 1489 and the next German entry,
 * erg_live_rpm, starts at 1491, so the one-byte spacing seen elsewhere has an extra byte here.
 */
val Res.string.erg_live_rpm_value: StringResource by lazy { 
      StringResource("string:erg_live_rpm_value", "erg_live_rpm_value", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1448, 42),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1404, 38),
    )) 
    }

/**
 * Same size, 30, in both locales, at 1532 in German and 1476 by default.
 */
val Res.string.erg_live_speed: StringResource by lazy { 
      StringResource("string:erg_live_speed", "erg_live_speed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1532, 30),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1476, 30),
    )) 
    }

/**
 * Same size, 32, in both locales, at 1563 in German and 1507 by default. The offset gap stays at
 * 56, as for erg_live_speed.
 */
val Res.string.erg_live_spm: StringResource by lazy { 
      StringResource("string:erg_live_spm", "erg_live_spm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1563, 32),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1507, 32),
    )) 
    }

/**
 * German 58 at 1673, default 50 at 1625. Both offsets follow erg_live_squad_empty, which is
 * declared after this property.
 */
val Res.string.erg_live_squad: StringResource by lazy { 
      StringResource("string:erg_live_squad", "erg_live_squad", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1673, 58),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1625, 50),
    )) 
    }

/**
 * This fallback span (84 at 1540) is longer than the German one (76 at 1596). Lengths per locale
 * are independent and must match their own file.
 */
val Res.string.erg_live_squad_empty: StringResource by lazy { 
      StringResource("string:erg_live_squad_empty", "erg_live_squad_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1596, 76),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1540, 84),
    )) 
    }

/**
 * Both locales use 45, at 1732 in German and 1676 by default.
 */
val Res.string.erg_live_target_watts: StringResource by lazy { 
      StringResource("string:erg_live_target_watts", "erg_live_target_watts", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1732, 45),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1676, 45),
    )) 
    }

/**
 * German 38 at 1778, default 34 at 1722. The German text is four longer.
 */
val Res.string.erg_live_title: StringResource by lazy { 
      StringResource("string:erg_live_title", "erg_live_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1778, 38),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1722, 34),
    )) 
    }

/**
 * Comes from strings_ergtargets, not strings_erglive, despite the erg_live prefix. Offsets count
 * from the start of that file: 117 (size 41) in German, 109 (size 37) by default.
 */
val Res.string.erg_live_too_fast: StringResource by lazy { 
      StringResource("string:erg_live_too_fast", "erg_live_too_fast", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 117, 41),
      ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 109, 37),
    )) 
    }

/**
 * Also in strings_ergtargets. German 37 at 159 and default 37 at 147, each one past the end of
 * erg_live_too_fast's span (117 + 41 + 1, 109 + 37 + 1).
 */
val Res.string.erg_live_too_high: StringResource by lazy { 
      StringResource("string:erg_live_too_high", "erg_live_too_high", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 159, 37),
      ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 147, 37),
    )) 
    }

/**
 * In strings_ergtargets. German 40 at 197, default 36 at 185.
 */
val Res.string.erg_live_too_low: StringResource by lazy { 
      StringResource("string:erg_live_too_low", "erg_live_too_low", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 197, 40),
      ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 185, 36),
    )) 
    }

/**
 * Last of the four strings_ergtargets entries here. German 41 at 238, default 37 at 222. These
 * numbers are only valid for that file's current contents.
 */
val Res.string.erg_live_too_slow: StringResource by lazy { 
      StringResource("string:erg_live_too_slow", "erg_live_too_slow", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtargets.commonMain.cvr", 238, 41),
      ResourceItem(setOf(), "${MD}values/strings_ergtargets.commonMain.cvr", 222, 37),
    )) 
    }

/**
 * Back in strings_erglive. German 40 at 1817, default 36 at 1757. The offset gap has grown to 60.
 */
val Res.string.erg_live_w_prime: StringResource by lazy { 
      StringResource("string:erg_live_w_prime", "erg_live_w_prime", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1817, 40),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1757, 36),
    )) 
    }

/**
 * Same size, 64, in both locales, at 1858 in German and 1794 by default.
 */
val Res.string.erg_live_waiting: StringResource by lazy { 
      StringResource("string:erg_live_waiting", "erg_live_waiting", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1858, 64),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1794, 64),
    )) 
    }

/**
 * Size 30 in both locales, at 1960 in German and 1896 by default. These offsets come after
 * erg_live_watts_value.
 */
val Res.string.erg_live_watts: StringResource by lazy { 
      StringResource("string:erg_live_watts", "erg_live_watts", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1960, 30),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1896, 30),
    )) 
    }

/**
 * Size 36 in both locales, at 1923 in German and 1859 by default. These are earlier in each file
 * than erg_live_watts, which is declared above.
 */
val Res.string.erg_live_watts_value: StringResource by lazy { 
      StringResource("string:erg_live_watts_value", "erg_live_watts_value", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erglive.commonMain.cvr", 1923, 36),
      ResourceItem(setOf(), "${MD}values/strings_erglive.commonMain.cvr", 1859, 36),
    )) 
    }

/**
 * The only entry here read from strings_waterlive. Both items start at offset 10 of their own
 * file, with German size 31 and default size 35, so matching offsets do not mean matching sizes.
 */
val Res.string.erg_msg_all: StringResource by lazy { 
      StringResource("string:erg_msg_all", "erg_msg_all", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_waterlive.commonMain.cvr", 10, 31),
      ResourceItem(setOf(), "${MD}values/strings_waterlive.commonMain.cvr", 10, 35),
    )) 
    }

/**
 * The bare timeline key sits last in strings_ergtimeline: German 36 at 940, default 32 at 916. The
 * other timeline keys all have lower offsets.
 */
val Res.string.erg_timeline: StringResource by lazy { 
      StringResource("string:erg_timeline", "erg_timeline", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 940, 36),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 916, 32),
    )) 
    }

/**
 * First entry in both strings_ergtimeline files, at offset 10, with size 51 in each locale.
 */
val Res.string.erg_timeline_behind: StringResource by lazy { 
      StringResource("string:erg_timeline_behind", "erg_timeline_behind", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 10, 51),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 10, 51),
    )) 
    }

/**
 * Both items start at 62, one past erg_timeline_behind's span (10 + 51 + 1). Sizes differ: 48 in
 * German, 44 by default.
 */
val Res.string.erg_timeline_compare: StringResource by lazy { 
      StringResource("string:erg_timeline_compare", "erg_timeline_compare", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 62, 48),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 62, 44),
    )) 
    }

/**
 * German 54 at 111, default 50 at 107. The four-byte gap comes from erg_timeline_compare's longer
 * German text.
 */
val Res.string.erg_timeline_empty: StringResource by lazy { 
      StringResource("string:erg_timeline_empty", "erg_timeline_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 111, 54),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 107, 50),
    )) 
    }

/**
 * German 55 at 252, default 59 at 244. Both offsets follow erg_timeline_extended, which is
 * declared below.
 */
val Res.string.erg_timeline_extend: StringResource by lazy { 
      StringResource("string:erg_timeline_extend", "erg_timeline_extend", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 252, 55),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 244, 59),
    )) 
    }

/**
 * Size 85 in both locales, at 166 in German and 158 by default. It sits between erg_timeline_empty
 * and erg_timeline_extend in both files.
 */
val Res.string.erg_timeline_extended: StringResource by lazy { 
      StringResource("string:erg_timeline_extended", "erg_timeline_extended", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 166, 85),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 158, 85),
    )) 
    }

/**
 * Size 49 in both locales, at 308 in German and 304 by default. The default begins at 244 + 59 + 1
 * = 304, right after erg_timeline_extend.
 */
val Res.string.erg_timeline_interval: StringResource by lazy { 
      StringResource("string:erg_timeline_interval", "erg_timeline_interval", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 308, 49),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 304, 49),
    )) 
    }

/**
 * German 65 at 358, default 53 at 354. The German text is 12 longer, which moves later German
 * offsets further from their defaults.
 */
val Res.string.erg_timeline_jump: StringResource by lazy { 
      StringResource("string:erg_timeline_jump", "erg_timeline_jump", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 358, 65),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 354, 53),
    )) 
    }

/**
 * Size 33 in both locales, at 424 in German and 408 by default. The gap is now 16.
 */
val Res.string.erg_timeline_live: StringResource by lazy { 
      StringResource("string:erg_timeline_live", "erg_timeline_live", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 424, 33),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 408, 33),
    )) 
    }

/**
 * Size 34 in both locales, at 458 in German and 442 by default.
 */
val Res.string.erg_timeline_pause: StringResource by lazy { 
      StringResource("string:erg_timeline_pause", "erg_timeline_pause", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 458, 34),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 442, 34),
    )) 
    }

/**
 * German 37 at 493, default 33 at 477.
 */
val Res.string.erg_timeline_play: StringResource by lazy { 
      StringResource("string:erg_timeline_play", "erg_timeline_play", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 493, 37),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 477, 33),
    )) 
    }

/**
 * German 50 at 531, default 54 at 511. The fallback text is the longer of the two here.
 */
val Res.string.erg_timeline_point: StringResource by lazy { 
      StringResource("string:erg_timeline_point", "erg_timeline_point", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 531, 50),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 511, 54),
    )) 
    }

/**
 * Size 33 in both locales, at 582 in German and 566 by default.
 */
val Res.string.erg_timeline_rest: StringResource by lazy { 
      StringResource("string:erg_timeline_rest", "erg_timeline_rest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 582, 33),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 566, 33),
    )) 
    }

/**
 * Size 70 in both locales, at 616 in German and 600 by default.
 */
val Res.string.erg_timeline_strip: StringResource by lazy { 
      StringResource("string:erg_timeline_strip", "erg_timeline_strip", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 616, 70),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 600, 70),
    )) 
    }

/**
 * Largest spans in this file: 128 at 687 in German, 116 at 671 by default.
 */
val Res.string.erg_timeline_unavailable: StringResource by lazy { 
      StringResource("string:erg_timeline_unavailable", "erg_timeline_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 687, 128),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 671, 116),
    )) 
    }

/**
 * German 54 at 816, default 58 at 788. 687 + 128 + 1 = 816 puts the German item right after
 * erg_timeline_unavailable.
 */
val Res.string.erg_timeline_until: StringResource by lazy { 
      StringResource("string:erg_timeline_until", "erg_timeline_until", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 816, 54),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 788, 58),
    )) 
    }

/**
 * Size 68 in both locales, at 871 in German and 847 by default. The next German entry,
 * erg_timeline, starts at 871 + 68 + 1 = 940.
 */
val Res.string.erg_timeline_waiting: StringResource by lazy { 
      StringResource("string:erg_timeline_waiting", "erg_timeline_waiting", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergtimeline.commonMain.cvr", 871, 68),
      ResourceItem(setOf(), "${MD}values/strings_ergtimeline.commonMain.cvr", 847, 68),
    )) 
    }

/**
 * First of the strings_ergboard entries here. Size 55 in both locales, at 242 in German and 206 by
 * default.
 */
val Res.string.ergboard_age_adjusted_value: StringResource by lazy { 
      StringResource("string:ergboard_age_adjusted_value", "ergboard_age_adjusted_value", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 242, 55),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 206, 55),
    )) 
    }

/**
 * German 48 at 298, default 36 at 262. This 12-byte difference explains why later ergboard German
 * offsets trail their defaults by 48 instead of 36.
 */
val Res.string.ergboard_age_all: StringResource by lazy { 
      StringResource("string:ergboard_age_all", "ergboard_age_all", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 298, 48),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 262, 36),
    )) 
    }

/**
 * Size 32 in both locales, at 347 in German and 299 by default.
 */
val Res.string.ergboard_age_juniors: StringResource by lazy { 
      StringResource("string:ergboard_age_juniors", "ergboard_age_juniors", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 347, 32),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 299, 32),
    )) 
    }

/**
 * Size 44 in both locales, at 380 in German and 332 by default.
 */
val Res.string.ergboard_age_masters: StringResource by lazy { 
      StringResource("string:ergboard_age_masters", "ergboard_age_masters", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 380, 44),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 332, 44),
    )) 
    }

/**
 * German 51 at 425, default 47 at 377.
 */
val Res.string.ergboard_age_senior: StringResource by lazy { 
      StringResource("string:ergboard_age_senior", "ergboard_age_senior", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 425, 51),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 377, 47),
    )) 
    }

/**
 * Size 28 in both locales, at 477 in German and 425 by default. 425 is also this file's German
 * offset for ergboard_age_senior, so offsets are only meaningful together with their own path.
 */
val Res.string.ergboard_age_u23: StringResource by lazy { 
      StringResource("string:ergboard_age_u23", "ergboard_age_u23", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 477, 28),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 425, 28),
    )) 
    }

/**
 * German 41 at 506, default 45 at 454.
 */
val Res.string.ergboard_athlete_fallback: StringResource by lazy { 
      StringResource("string:ergboard_athlete_fallback", "ergboard_athlete_fallback", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 506, 41),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 454, 45),
    )) 
    }

/**
 * German 43 at 548, default 39 at 500.
 */
val Res.string.ergboard_by_age: StringResource by lazy { 
      StringResource("string:ergboard_by_age", "ergboard_by_age", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 548, 43),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 500, 39),
    )) 
    }

/**
 * Size 35 in both locales, at 592 in German and 540 by default.
 */
val Res.string.ergboard_by_gmt: StringResource by lazy { 
      StringResource("string:ergboard_by_gmt", "ergboard_by_gmt", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 592, 35),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 540, 35),
    )) 
    }

/**
 * Size 36 in both locales, at 628 in German and 576 by default.
 */
val Res.string.ergboard_by_time: StringResource by lazy { 
      StringResource("string:ergboard_by_time", "ergboard_by_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 628, 36),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 576, 36),
    )) 
    }

/**
 * German 50 at 665, default 66 at 613. The fallback text is 16 longer, so the offset gap shrinks
 * from 52 to 36 for the entries after it.
 */
val Res.string.ergboard_empty: StringResource by lazy { 
      StringResource("string:ergboard_empty", "ergboard_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 665, 50),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 613, 66),
    )) 
    }

/**
 * German 49 at 716, default 45 at 680. The gap is 36, as predicted by ergboard_empty's shorter
 * German span.
 */
val Res.string.ergboard_group_junior: StringResource by lazy { 
      StringResource("string:ergboard_group_junior", "ergboard_group_junior", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 716, 49),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 680, 45),
    )) 
    }

/**
 * Size 46 in both locales, at 766 in German and 726 by default.
 */
val Res.string.ergboard_group_masters: StringResource by lazy { 
      StringResource("string:ergboard_group_masters", "ergboard_group_masters", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 766, 46),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 726, 46),
    )) 
    }

/**
 * German 41 at 813, default 37 at 773.
 */
val Res.string.ergboard_group_senior: StringResource by lazy { 
      StringResource("string:ergboard_group_senior", "ergboard_group_senior", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 813, 41),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 773, 37),
    )) 
    }

/**
 * Size 57 in both locales, at 855 in German and 811 by default.
 */
val Res.string.ergboard_machine_ftms: StringResource by lazy { 
      StringResource("string:ergboard_machine_ftms", "ergboard_machine_ftms", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 855, 57),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 811, 57),
    )) 
    }

/**
 * German 119 at 913, default 107 at 869. These are the longest ergboard spans here.
 */
val Res.string.ergboard_machines_apart: StringResource by lazy { 
      StringResource("string:ergboard_machines_apart", "ergboard_machines_apart", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 913, 119),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 869, 107),
    )) 
    }

/**
 * German 50 at 1033, default 46 at 977. The gap jumps to 56 after ergboard_machines_apart's longer
 * German text.
 */
val Res.string.ergboard_no_result: StringResource by lazy { 
      StringResource("string:ergboard_no_result", "ergboard_no_result", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 1033, 50),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 977, 46),
    )) 
    }

/**
 * German 46 at 1084, default 38 at 1024.
 */
val Res.string.ergboard_title: StringResource by lazy { 
      StringResource("string:ergboard_title", "ergboard_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 1084, 46),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 1024, 38),
    )) 
    }

/**
 * German 41 at 1131, default 37 at 1063. This is the last ergboard entry in this file.
 */
val Res.string.ergboard_verified: StringResource by lazy { 
      StringResource("string:ergboard_verified", "ergboard_verified", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergboard.commonMain.cvr", 1131, 41),
      ResourceItem(setOf(), "${MD}values/strings_ergboard.commonMain.cvr", 1063, 37),
    )) 
    }

/**
 * Read from strings_common, the same files used by the metric_ entries below. Size 40 in both
 * locales, at 1136 in German and 1008 by default.
 */
val Res.string.form_status_fatigued: StringResource by lazy { 
      StringResource("string:form_status_fatigued", "form_status_fatigued", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1136, 40),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1008, 40),
    )) 
    }

/**
 * Size 33 in both locales, at 1177 in German and 1049 by default.
 */
val Res.string.form_status_fresh: StringResource by lazy { 
      StringResource("string:form_status_fresh", "form_status_fresh", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1177, 33),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1049, 33),
    )) 
    }

/**
 * Size 39 in both locales, at 1211 in German and 1083 by default.
 */
val Res.string.form_status_neutral: StringResource by lazy { 
      StringResource("string:form_status_neutral", "form_status_neutral", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1211, 39),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1083, 39),
    )) 
    }

/**
 * Size 39 in both locales, at 1251 in German and 1123 by default.
 */
val Res.string.form_status_optimal: StringResource by lazy { 
      StringResource("string:form_status_optimal", "form_status_optimal", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1251, 39),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1123, 39),
    )) 
    }

/**
 * Size 48 in both locales, at 1291 in German and 1163 by default. metric_distance follows directly
 * at 1291 + 48 + 1 = 1340 in German.
 */
val Res.string.form_status_overreaching: StringResource by lazy { 
      StringResource("string:form_status_overreaching", "form_status_overreaching", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1291, 48),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1163, 48),
    )) 
    }

/**
 * First entry in both strings_lactate files, at offset 10, with German size 160 and default size
 * 136. These are the largest spans in this file.
 */
val Res.string.lact_analyser_denied: StringResource by lazy { 
      StringResource("string:lact_analyser_denied", "lact_analyser_denied", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 10, 160),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 10, 136),
    )) 
    }

/**
 * German 79 at 171, default 67 at 147. Each begins one past lact_analyser_denied's span in its own
 * file.
 */
val Res.string.lact_analyser_empty: StringResource by lazy { 
      StringResource("string:lact_analyser_empty", "lact_analyser_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 171, 79),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 147, 67),
    )) 
    }

/**
 * German 88 at 251, default 72 at 215.
 */
val Res.string.lact_analyser_failed: StringResource by lazy { 
      StringResource("string:lact_analyser_failed", "lact_analyser_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 251, 88),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 215, 72),
    )) 
    }

/**
 * German 33 at 340, default 29 at 288.
 */
val Res.string.lact_analyser_for: StringResource by lazy { 
      StringResource("string:lact_analyser_for", "lact_analyser_for", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 340, 33),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 288, 29),
    )) 
    }

/**
 * German 66 at 374, default 58 at 318.
 */
val Res.string.lact_analyser_none: StringResource by lazy { 
      StringResource("string:lact_analyser_none", "lact_analyser_none", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 374, 66),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 318, 58),
    )) 
    }

/**
 * German 42 at 441, default 38 at 377.
 */
val Res.string.lact_analyser_open: StringResource by lazy { 
      StringResource("string:lact_analyser_open", "lact_analyser_open", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 441, 42),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 377, 38),
    )) 
    }

/**
 * German 61 at 484, default 65 at 416.
 */
val Res.string.lact_analyser_reading: StringResource by lazy { 
      StringResource("string:lact_analyser_reading", "lact_analyser_reading", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 484, 61),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 416, 65),
    )) 
    }

/**
 * German 51 at 546, default 39 at 482.
 */
val Res.string.lact_analyser_retry: StringResource by lazy { 
      StringResource("string:lact_analyser_retry", "lact_analyser_retry", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 546, 51),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 482, 39),
    )) 
    }

/**
 * German 115 at 598, default 107 at 522.
 */
val Res.string.lact_analyser_searching: StringResource by lazy { 
      StringResource("string:lact_analyser_searching", "lact_analyser_searching", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 598, 115),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 522, 107),
    )) 
    }

/**
 * German 70 at 714, default 62 at 630.
 */
val Res.string.lact_analyser_take: StringResource by lazy { 
      StringResource("string:lact_analyser_take", "lact_analyser_take", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 714, 70),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 630, 62),
    )) 
    }

/**
 * Size 59 in both locales, at 785 in German and 693 by default.
 */
val Res.string.lact_analyser_title: StringResource by lazy { 
      StringResource("string:lact_analyser_title", "lact_analyser_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 785, 59),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 693, 59),
    )) 
    }

/**
 * Size 35 in both locales, at 845 in German and 753 by default. The offset gap of 92 is the sum of
 * all earlier lactate size differences.
 */
val Res.string.lact_create: StringResource by lazy { 
      StringResource("string:lact_create", "lact_create", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 845, 35),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 753, 35),
    )) 
    }

/**
 * German 106 at 881, default 102 at 789.
 */
val Res.string.lact_empty: StringResource by lazy { 
      StringResource("string:lact_empty", "lact_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 881, 106),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 789, 102),
    )) 
    }

/**
 * German 38 at 988, default 42 at 892.
 */
val Res.string.lact_field: StringResource by lazy { 
      StringResource("string:lact_field", "lact_field", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 988, 38),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 892, 42),
    )) 
    }

/**
 * Size 40 in both locales, at 1027 in German and 935 by default.
 */
val Res.string.lact_invalid: StringResource by lazy { 
      StringResource("string:lact_invalid", "lact_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1027, 40),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 935, 40),
    )) 
    }

/**
 * Size 36 in both locales, at 1068 in German and 976 by default.
 */
val Res.string.lact_phase_after: StringResource by lazy { 
      StringResource("string:lact_phase_after", "lact_phase_after", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1068, 36),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 976, 36),
    )) 
    }

/**
 * Size 31 in both locales, at 1105 in German and 1013 by default.
 */
val Res.string.lact_phase_rest: StringResource by lazy { 
      StringResource("string:lact_phase_rest", "lact_phase_rest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1105, 31),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1013, 31),
    )) 
    }

/**
 * Size 31 in both locales, at 1137 in German and 1045 by default.
 */
val Res.string.lact_phase_step: StringResource by lazy { 
      StringResource("string:lact_phase_step", "lact_phase_step", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1137, 31),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1045, 31),
    )) 
    }

/**
 * German 40 at 1169, default 32 at 1077.
 */
val Res.string.lact_refresh: StringResource by lazy { 
      StringResource("string:lact_refresh", "lact_refresh", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1169, 40),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1077, 32),
    )) 
    }

/**
 * German 35 at 1210, default 43 at 1110.
 */
val Res.string.lact_rest_value: StringResource by lazy { 
      StringResource("string:lact_rest_value", "lact_rest_value", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1210, 35),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1110, 43),
    )) 
    }

/**
 * German 29 at 1246, default 25 at 1154.
 */
val Res.string.lact_save: StringResource by lazy { 
      StringResource("string:lact_save", "lact_save", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1246, 29),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1154, 25),
    )) 
    }

/**
 * German 42 at 1276, default 46 at 1180.
 */
val Res.string.lact_skip_rest: StringResource by lazy { 
      StringResource("string:lact_skip_rest", "lact_skip_rest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1276, 42),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1180, 46),
    )) 
    }

/**
 * Size 53 in both locales, at 1379 in German and 1287 by default. These offsets follow
 * lact_step_extra, which is declared below.
 */
val Res.string.lact_step: StringResource by lazy { 
      StringResource("string:lact_step", "lact_step", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1379, 53),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1287, 53),
    )) 
    }

/**
 * Size 59 in both locales, at 1319 in German and 1227 by default. 1319 + 59 + 1 = 1379, which is
 * where lact_step's German item starts.
 */
val Res.string.lact_step_extra: StringResource by lazy { 
      StringResource("string:lact_step_extra", "lact_step_extra", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1319, 59),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1227, 59),
    )) 
    }

/**
 * Size 34 in both locales, at 1433 in German and 1341 by default. This is the last lactate entry
 * here.
 */
val Res.string.lact_title: StringResource by lazy { 
      StringResource("string:lact_title", "lact_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_lactate.commonMain.cvr", 1433, 34),
      ResourceItem(setOf(), "${MD}values/strings_lactate.commonMain.cvr", 1341, 34),
    )) 
    }

/**
 * Read from strings_cmore. Size 27 in both locales, at 850 in German and 782 by default.
 */
val Res.string.lang_de: StringResource by lazy { 
      StringResource("string:lang_de", "lang_de", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 850, 27),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 782, 27),
    )) 
    }

/**
 * In strings_cmore. Size 27 in both locales, at 878 in German and 810 by default, each one past
 * lang_de's span.
 */
val Res.string.lang_en: StringResource by lazy { 
      StringResource("string:lang_en", "lang_en", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 878, 27),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 810, 27),
    )) 
    }

/**
 * In strings_cmore. Size 39 in both locales, at 906 in German and 838 by default.
 */
val Res.string.lang_system: StringResource by lazy { 
      StringResource("string:lang_system", "lang_system", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cmore.commonMain.cvr", 906, 39),
      ResourceItem(setOf(), "${MD}values/strings_cmore.commonMain.cvr", 838, 39),
    )) 
    }

/**
 * Back in strings_common. Size 35 in both locales, at 1340 in German and 1212 by default.
 */
val Res.string.metric_distance: StringResource by lazy { 
      StringResource("string:metric_distance", "metric_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1340, 35),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1212, 35),
    )) 
    }

/**
 * German 31 at 1376, default 35 at 1248. The shorter German text narrows the gap from 128 to 124
 * for the following entries.
 */
val Res.string.metric_duration: StringResource by lazy { 
      StringResource("string:metric_duration", "metric_duration", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1376, 31),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1248, 35),
    )) 
    }

/**
 * Size 34 in both locales, at 1408 in German and 1284 by default.
 */
val Res.string.metric_fatigue: StringResource by lazy { 
      StringResource("string:metric_fatigue", "metric_fatigue", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1408, 34),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1284, 34),
    )) 
    }

/**
 * Size 34 in both locales, at 1443 in German and 1319 by default.
 */
val Res.string.metric_fitness: StringResource by lazy { 
      StringResource("string:metric_fitness", "metric_fitness", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1443, 34),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1319, 34),
    )) 
    }

/**
 * Size 27 in both locales, at 1478 in German and 1354 by default.
 */
val Res.string.metric_form: StringResource by lazy { 
      StringResource("string:metric_form", "metric_form", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1478, 27),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1354, 27),
    )) 
    }

/**
 * German 40 at 1506, default 36 at 1382. This is the last property before the collect function.
 */
val Res.string.metric_readiness: StringResource by lazy { 
      StringResource("string:metric_readiness", "metric_readiness", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1506, 40),
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1382, 36),
    )) 
    }

/**
 * Fills the caller's map in place with key-to-handle pairs for all 100 properties in this file, so
 * a string can be looked up by its plain name instead of the typed property. Reading each property
 * here runs its lazy initializer if it has not run yet. MutableMap.put replaces any value already
 * stored under the same key, so a key already present in the map is replaced. Nothing is returned.
 */
@InternalResourceApi
internal fun _collectCommonMainString6Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the key argument given to its StringResource. A mismatch would let a
  // lookup by one name return a handle whose own key differs.
  map.put("erg_live_pace_km", Res.string.erg_live_pace_km)
  map.put("erg_live_rate", Res.string.erg_live_rate)
  map.put("erg_live_read_only", Res.string.erg_live_read_only)
  map.put("erg_live_refused", Res.string.erg_live_refused)
  map.put("erg_live_resistance", Res.string.erg_live_resistance)
  map.put("erg_live_rest", Res.string.erg_live_rest)
  map.put("erg_live_rest_open", Res.string.erg_live_rest_open)
  map.put("erg_live_rowing_now", Res.string.erg_live_rowing_now)
  map.put("erg_live_rpm", Res.string.erg_live_rpm)
  map.put("erg_live_rpm_value", Res.string.erg_live_rpm_value)
  // Every property above has exactly one put here. Adding a property without a matching line
  // leaves it reachable only through the typed accessor, not by name.
  map.put("erg_live_speed", Res.string.erg_live_speed)
  map.put("erg_live_spm", Res.string.erg_live_spm)
  map.put("erg_live_squad", Res.string.erg_live_squad)
  map.put("erg_live_squad_empty", Res.string.erg_live_squad_empty)
  map.put("erg_live_target_watts", Res.string.erg_live_target_watts)
  map.put("erg_live_title", Res.string.erg_live_title)
  map.put("erg_live_too_fast", Res.string.erg_live_too_fast)
  map.put("erg_live_too_high", Res.string.erg_live_too_high)
  map.put("erg_live_too_low", Res.string.erg_live_too_low)
  map.put("erg_live_too_slow", Res.string.erg_live_too_slow)
  map.put("erg_live_w_prime", Res.string.erg_live_w_prime)
  map.put("erg_live_waiting", Res.string.erg_live_waiting)
  map.put("erg_live_watts", Res.string.erg_live_watts)
  map.put("erg_live_watts_value", Res.string.erg_live_watts_value)
  // erg_msg_all is registered with the erg_ keys even though its items live in strings_waterlive.
  // The map key does not depend on which .cvr file holds the text.
  map.put("erg_msg_all", Res.string.erg_msg_all)
  map.put("erg_timeline", Res.string.erg_timeline)
  map.put("erg_timeline_behind", Res.string.erg_timeline_behind)
  map.put("erg_timeline_compare", Res.string.erg_timeline_compare)
  map.put("erg_timeline_empty", Res.string.erg_timeline_empty)
  map.put("erg_timeline_extend", Res.string.erg_timeline_extend)
  map.put("erg_timeline_extended", Res.string.erg_timeline_extended)
  map.put("erg_timeline_interval", Res.string.erg_timeline_interval)
  map.put("erg_timeline_jump", Res.string.erg_timeline_jump)
  map.put("erg_timeline_live", Res.string.erg_timeline_live)
  map.put("erg_timeline_pause", Res.string.erg_timeline_pause)
  map.put("erg_timeline_play", Res.string.erg_timeline_play)
  map.put("erg_timeline_point", Res.string.erg_timeline_point)
  map.put("erg_timeline_rest", Res.string.erg_timeline_rest)
  map.put("erg_timeline_strip", Res.string.erg_timeline_strip)
  map.put("erg_timeline_unavailable", Res.string.erg_timeline_unavailable)
  map.put("erg_timeline_until", Res.string.erg_timeline_until)
  map.put("erg_timeline_waiting", Res.string.erg_timeline_waiting)
  map.put("ergboard_age_adjusted_value", Res.string.ergboard_age_adjusted_value)
  map.put("ergboard_age_all", Res.string.ergboard_age_all)
  map.put("ergboard_age_juniors", Res.string.ergboard_age_juniors)
  map.put("ergboard_age_masters", Res.string.ergboard_age_masters)
  map.put("ergboard_age_senior", Res.string.ergboard_age_senior)
  map.put("ergboard_age_u23", Res.string.ergboard_age_u23)
  map.put("ergboard_athlete_fallback", Res.string.ergboard_athlete_fallback)
  map.put("ergboard_by_age", Res.string.ergboard_by_age)
  map.put("ergboard_by_gmt", Res.string.ergboard_by_gmt)
  map.put("ergboard_by_time", Res.string.ergboard_by_time)
  map.put("ergboard_empty", Res.string.ergboard_empty)
  map.put("ergboard_group_junior", Res.string.ergboard_group_junior)
  map.put("ergboard_group_masters", Res.string.ergboard_group_masters)
  map.put("ergboard_group_senior", Res.string.ergboard_group_senior)
  map.put("ergboard_machine_ftms", Res.string.ergboard_machine_ftms)
  map.put("ergboard_machines_apart", Res.string.ergboard_machines_apart)
  map.put("ergboard_no_result", Res.string.ergboard_no_result)
  map.put("ergboard_title", Res.string.ergboard_title)
  map.put("ergboard_verified", Res.string.ergboard_verified)
  // The form_status_ and metric_ keys share the strings_common files but are inserted in
  // alphabetical key order, not file order.
  map.put("form_status_fatigued", Res.string.form_status_fatigued)
  map.put("form_status_fresh", Res.string.form_status_fresh)
  map.put("form_status_neutral", Res.string.form_status_neutral)
  map.put("form_status_optimal", Res.string.form_status_optimal)
  map.put("form_status_overreaching", Res.string.form_status_overreaching)
  map.put("lact_analyser_denied", Res.string.lact_analyser_denied)
  map.put("lact_analyser_empty", Res.string.lact_analyser_empty)
  map.put("lact_analyser_failed", Res.string.lact_analyser_failed)
  map.put("lact_analyser_for", Res.string.lact_analyser_for)
  map.put("lact_analyser_none", Res.string.lact_analyser_none)
  map.put("lact_analyser_open", Res.string.lact_analyser_open)
  map.put("lact_analyser_reading", Res.string.lact_analyser_reading)
  map.put("lact_analyser_retry", Res.string.lact_analyser_retry)
  map.put("lact_analyser_searching", Res.string.lact_analyser_searching)
  map.put("lact_analyser_take", Res.string.lact_analyser_take)
  map.put("lact_analyser_title", Res.string.lact_analyser_title)
  map.put("lact_create", Res.string.lact_create)
  map.put("lact_empty", Res.string.lact_empty)
  map.put("lact_field", Res.string.lact_field)
  map.put("lact_invalid", Res.string.lact_invalid)
  map.put("lact_phase_after", Res.string.lact_phase_after)
  map.put("lact_phase_rest", Res.string.lact_phase_rest)
  map.put("lact_phase_step", Res.string.lact_phase_step)
  map.put("lact_refresh", Res.string.lact_refresh)
  map.put("lact_rest_value", Res.string.lact_rest_value)
  map.put("lact_save", Res.string.lact_save)
  map.put("lact_skip_rest", Res.string.lact_skip_rest)
  map.put("lact_step", Res.string.lact_step)
  map.put("lact_step_extra", Res.string.lact_step_extra)
  map.put("lact_title", Res.string.lact_title)
  // The three lang_ handles point into strings_cmore. Inserting them triggers their lazy builds
  // like every other put.
  map.put("lang_de", Res.string.lang_de)
  map.put("lang_en", Res.string.lang_en)
  map.put("lang_system", Res.string.lang_system)
  map.put("metric_distance", Res.string.metric_distance)
  map.put("metric_duration", Res.string.metric_duration)
  map.put("metric_fatigue", Res.string.metric_fatigue)
  map.put("metric_fitness", Res.string.metric_fitness)
  map.put("metric_form", Res.string.metric_form)
  // Final put. After this line, the map holds 100 entries from this file, plus whatever the caller
  // placed there before.
  map.put("metric_readiness", Res.string.metric_readiness)
}
