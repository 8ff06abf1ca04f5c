/*
 * Declares a StringResource handle for each of the 100 string keys that the collector at the
 * bottom registers, in three groups: briefing, cactivity and camp. Each handle points at a German
 * item and a default item, and each item is a byte range inside a .cvr file under one shared
 * directory prefix. A handle is built by a private Lazy the first time its public extension
 * property on Res.string is read, and the same instance is reused after that. When a string is
 * shown, the Compose resources library picks the item whose language qualifier matches the
 * environment, falls back to the unqualified item, and reads only that item's byte range. The
 * file-level opt-in lets this file call the ResourceItem and StringResource constructors, which
 * are marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.coach.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix of every resource path in this file. Each item appends a values or values-de
 * subfolder and a .cvr file name, and the combined string must match where the library looks for
 * the file. Changing this prefix moves all 200 items at once: 100 keys with two items each.
 */
private const val MD: String = "composeResources/app.caltetor.coach.resources/"

/**
 * Lazy holder for briefing_decline. Kotlin's lazy uses synchronized mode by default, so the block
 * runs once, on the first read of the matching property, even if several threads read it first at
 * the same moment. If the block threw, the Lazy would stay uninitialised and would try again on
 * the next read.
 */
private val briefing_decline_delegate: Lazy<StringResource> = lazy {
      // The first argument is the resource id, "string:" plus the key. The second is the bare key
      // used to find the entry. No file is opened here; each ResourceItem only records a path, an
      // offset and a length. The German item covers bytes 921 to 956 (921 + 36 − 1). The default
      // item covers bytes 881 to 916.
      StringResource(
  "string:briefing_decline", 
        "briefing_decline",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 921, 36),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 881, 36),
    )
  )
 }

/**
 * An extension property cannot have a backing field or an initialiser, so the value lives in the
 * top-level Lazy above. The property forwards to that Lazy's value, so every read after the first
 * returns the same StringResource instance.
 */
public val Res.string.briefing_decline: StringResource by briefing_decline_delegate

/**
 * briefing_dismiss starts one byte after briefing_decline ends in both files. German: 921 + 36 =
 * 957, so the next entry is at 958. Default: 881 + 36 = 917, so the next is at 918. The same
 * one-byte step separates the neighbouring entries traced in these comments, so changing one
 * entry's length shifts every later offset in that file.
 */
private val briefing_dismiss_delegate: Lazy<StringResource> = lazy {
      // Both items are 36 bytes long, yet their offsets differ by 40 (958 against 918). That gap
      // is the number of extra bytes the German file holds ahead of this entry.
      StringResource(
  "string:briefing_dismiss", 
        "briefing_dismiss",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 958, 36),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 918, 36),
    )
  )
 }

public val Res.string.briefing_dismiss: StringResource by briefing_dismiss_delegate

/**
 * Both items are 55 bytes long. German: 958 + 36 = 994, so this entry starts at 995 and ends at
 * 1049. Default: 918 + 36 = 954, so it starts at 955 and ends at 1009.
 */
private val briefing_loading_alerts_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_loading_alerts", 
        "briefing_loading_alerts",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 995, 55),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 955, 55),
    )
  )
 }

public val Res.string.briefing_loading_alerts: StringResource by briefing_loading_alerts_delegate

/**
 * Follows briefing_loading_alerts directly. German: 995 + 55 = 1050, so it starts at 1051.
 * Default: 955 + 55 = 1010, so it starts at 1011. The German lead stays at 40 bytes because both
 * items are the same length.
 */
private val briefing_loading_roster_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_loading_roster", 
        "briefing_loading_roster",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1051, 55),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1011, 55),
    )
  )
 }

public val Res.string.briefing_loading_roster: StringResource by briefing_loading_roster_delegate

/**
 * Here the German item is 64 bytes and the default item is 52. The 12-byte difference raises the
 * German lead from 40 to 52 for the next entry: 1107 + 64 + 1 = 1172 against 1067 + 52 + 1 = 1120.
 */
private val briefing_needs_attention_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_needs_attention", 
        "briefing_needs_attention",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1107, 64),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1067, 52),
    )
  )
 }

public val Res.string.briefing_needs_attention: StringResource by briefing_needs_attention_delegate

/**
 * This item is 102 bytes in German and 82 in the default file, which makes the lead 72 bytes. That
 * matches briefing_no_checkin below, at 1275 against 1203.
 */
private val briefing_no_alerts_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_no_alerts", 
        "briefing_no_alerts",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1172, 102),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1120, 82),
    )
  )
 }

public val Res.string.briefing_no_alerts: StringResource by briefing_no_alerts_delegate

/**
 * 55 bytes in German, 51 in the default file. The lead grows by 4, to 76, and
 * briefing_reason_illness starts at 1331 against 1255.
 */
private val briefing_no_checkin_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_no_checkin", 
        "briefing_no_checkin",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1275, 55),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1203, 51),
    )
  )
 }

public val Res.string.briefing_no_checkin: StringResource by briefing_no_checkin_delegate

/**
 * Both items are 43 bytes, so the lead stays at 76. German bytes 1331 to 1373, default bytes 1255
 * to 1297.
 */
private val briefing_reason_illness_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_illness", 
        "briefing_reason_illness",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1331, 43),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1255, 43),
    )
  )
 }

public val Res.string.briefing_reason_illness: StringResource by briefing_reason_illness_delegate

/**
 * 46 bytes in German, 38 in the default file. German: 1331 + 43 + 1 = 1375. Default: 1255 + 43 + 1
 * = 1299. The extra 8 bytes push the next lead to 84.
 */
private val briefing_reason_injury_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_injury", 
        "briefing_reason_injury",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1375, 46),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1299, 38),
    )
  )
 }

public val Res.string.briefing_reason_injury: StringResource by briefing_reason_injury_delegate

/**
 * 41 against 37 bytes. The entry starts at 1375 + 46 + 1 = 1422 and at 1299 + 38 + 1 = 1338. The
 * lead is 84 here and grows to 88 for the next entry.
 */
private val briefing_reason_other_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_other", 
        "briefing_reason_other",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1422, 41),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1338, 37),
    )
  )
 }

public val Res.string.briefing_reason_other: StringResource by briefing_reason_other_delegate

/**
 * 48 against 44 bytes, starting at 1464 and 1376. Four more bytes of lead carry into
 * briefing_reason_travel, which starts at 1513 against 1421, a lead of 92.
 */
private val briefing_reason_personal_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_personal", 
        "briefing_reason_personal",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1464, 48),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1376, 44),
    )
  )
 }

public val Res.string.briefing_reason_personal: StringResource by briefing_reason_personal_delegate

/**
 * Both items are 38 bytes, so the 92-byte lead carries unchanged into briefing_reason_work: 1513 +
 * 38 + 1 = 1552 and 1421 + 38 + 1 = 1460.
 */
private val briefing_reason_travel_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_travel", 
        "briefing_reason_travel",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1513, 38),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1421, 38),
    )
  )
 }

public val Res.string.briefing_reason_travel: StringResource by briefing_reason_travel_delegate

/**
 * 36 bytes in both files. German bytes 1552 to 1587, default bytes 1460 to 1495.
 */
private val briefing_reason_work_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reason_work", 
        "briefing_reason_work",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1552, 36),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1460, 36),
    )
  )
 }

public val Res.string.briefing_reason_work: StringResource by briefing_reason_work_delegate

/**
 * 64 bytes in both files. German: 1552 + 36 + 1 = 1589. Default: 1460 + 36 + 1 = 1497.
 */
private val briefing_reschedule_requests_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_reschedule_requests", 
        "briefing_reschedule_requests",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1589, 64),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1497, 64),
    )
  )
 }

public val Res.string.briefing_reschedule_requests: StringResource by briefing_reschedule_requests_delegate

/**
 * 46 bytes in both files, starting at 1589 + 64 + 1 = 1654 and at 1497 + 64 + 1 = 1562.
 */
private val briefing_severity_critical_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_severity_critical", 
        "briefing_severity_critical",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1654, 46),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1562, 46),
    )
  )
 }

public val Res.string.briefing_severity_critical: StringResource by briefing_severity_critical_delegate

/**
 * 38 bytes in both files. German: 1654 + 46 + 1 = 1701. Default: 1562 + 46 + 1 = 1609.
 */
private val briefing_severity_info_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_severity_info", 
        "briefing_severity_info",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1701, 38),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1609, 38),
    )
  )
 }

public val Res.string.briefing_severity_info: StringResource by briefing_severity_info_delegate

/**
 * 45 bytes in both files, starting one byte after briefing_severity_info ends: 1701 + 38 + 1 =
 * 1740 and 1609 + 38 + 1 = 1648.
 */
private val briefing_severity_warning_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_severity_warning", 
        "briefing_severity_warning",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1740, 45),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1648, 45),
    )
  )
 }

public val Res.string.briefing_severity_warning: StringResource by briefing_severity_warning_delegate

/**
 * 56 against 52 bytes. The German lead before this entry is 1786 − 1694 = 92 and becomes 96 after
 * it, matching briefing_source_pain_report at 1843 against 1747.
 */
private val briefing_source_availability_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_source_availability", 
        "briefing_source_availability",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1786, 56),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1694, 52),
    )
  )
 }

public val Res.string.briefing_source_availability: StringResource by briefing_source_availability_delegate

/**
 * 55 against 51 bytes, starting at 1786 + 56 + 1 = 1843 and at 1694 + 52 + 1 = 1747. The lead
 * grows to 100.
 */
private val briefing_source_pain_report_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_source_pain_report", 
        "briefing_source_pain_report",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1843, 55),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1747, 51),
    )
  )
 }

public val Res.string.briefing_source_pain_report: StringResource by briefing_source_pain_report_delegate

/**
 * 44 bytes in both files, so briefing_status_available keeps the 100-byte lead: 1899 + 44 + 1 =
 * 1944 against 1799 + 44 + 1 = 1844.
 */
private val briefing_source_wellness_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_source_wellness", 
        "briefing_source_wellness",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1899, 44),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1799, 44),
    )
  )
 }

public val Res.string.briefing_source_wellness: StringResource by briefing_source_wellness_delegate

/**
 * 49 against 45 bytes, starting at 1944 and 1844. The lead becomes 104.
 */
private val briefing_status_available_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_status_available", 
        "briefing_status_available",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1944, 49),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1844, 45),
    )
  )
 }

public val Res.string.briefing_status_available: StringResource by briefing_status_available_delegate

/**
 * 59 against 51 bytes. This entry ends at byte 2052 in German and at 1940 in the default file, so
 * the next entry starts at 2054 and 1942.
 */
private val briefing_status_unavailable_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_status_unavailable", 
        "briefing_status_unavailable",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 1994, 59),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1890, 51),
    )
  )
 }

public val Res.string.briefing_status_unavailable: StringResource by briefing_status_unavailable_delegate

/**
 * 42 against 38 bytes. The entry that follows it in both files is briefing_today_ill (2054 + 42 +
 * 1 = 2097 and 1942 + 38 + 1 = 1981), not briefing_today.
 */
private val briefing_tentative_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_tentative", 
        "briefing_tentative",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2054, 42),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1942, 38),
    )
  )
 }

public val Res.string.briefing_tentative: StringResource by briefing_tentative_delegate

/**
 * briefing_today is declared before its longer siblings but is stored after them. It starts one
 * byte after briefing_today_workouts ends: 2461 + 55 + 1 = 2517 in German and 2289 + 51 + 1 = 2341
 * in the default file. The order of declarations here does not follow the order of bytes in the
 * files.
 */
private val briefing_today_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today", 
        "briefing_today",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2517, 30),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2341, 30),
    )
  )
 }

public val Res.string.briefing_today: StringResource by briefing_today_delegate

/**
 * 34 against 30 bytes. In both files it sits directly after briefing_tentative, as traced above.
 */
private val briefing_today_ill_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_ill", 
        "briefing_today_ill",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2097, 34),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 1981, 30),
    )
  )
 }

public val Res.string.briefing_today_ill: StringResource by briefing_today_ill_delegate

/**
 * 42 bytes in both files. German: 2097 + 34 + 1 = 2132. Default: 1981 + 30 + 1 = 2012.
 */
private val briefing_today_injured_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_injured", 
        "briefing_today_injured",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2132, 42),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2012, 42),
    )
  )
 }

public val Res.string.briefing_today_injured: StringResource by briefing_today_injured_delegate

/**
 * 79 against 63 bytes, starting at 2132 + 42 + 1 = 2175 and at 2012 + 42 + 1 = 2055. The 16-byte
 * difference widens the German lead from 120 to 136.
 */
private val briefing_today_none_due_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_none_due", 
        "briefing_today_none_due",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2175, 79),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2055, 63),
    )
  )
 }

public val Res.string.briefing_today_none_due: StringResource by briefing_today_none_due_delegate

/**
 * 75 against 59 bytes, starting at 2255 and 2119. The lead grows by 16 again, to 152.
 */
private val briefing_today_none_ill_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_none_ill", 
        "briefing_today_none_ill",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2255, 75),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2119, 59),
    )
  )
 }

public val Res.string.briefing_today_none_ill: StringResource by briefing_today_none_ill_delegate

/**
 * 83 against 67 bytes, starting at 2331 and 2179. The German item ends at 2413 and the default
 * item at 2245.
 */
private val briefing_today_none_injured_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_none_injured", 
        "briefing_today_none_injured",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2331, 83),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2179, 67),
    )
  )
 }

public val Res.string.briefing_today_none_injured: StringResource
    by briefing_today_none_injured_delegate

/**
 * 45 against 41 bytes. German: 2331 + 83 + 1 = 2415. Default: 2179 + 67 + 1 = 2247.
 */
private val briefing_today_of_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_of", 
        "briefing_today_of",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2415, 45),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2247, 41),
    )
  )
 }

public val Res.string.briefing_today_of: StringResource by briefing_today_of_delegate

/**
 * 55 against 51 bytes, starting at 2461 and 2289. In both files this is the entry directly before
 * briefing_today.
 */
private val briefing_today_workouts_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_today_workouts", 
        "briefing_today_workouts",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2461, 55),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2289, 51),
    )
  )
 }

public val Res.string.briefing_today_workouts: StringResource by briefing_today_workouts_delegate

/**
 * Placed after briefing_today in both files: 2517 + 30 + 1 = 2548 and 2341 + 30 + 1 = 2372. Both
 * items are 45 bytes.
 */
private val briefing_workout_fallback_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:briefing_workout_fallback", 
        "briefing_workout_fallback",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 2548, 45),
          ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 2372, 45),
    )
  )
 }

public val Res.string.briefing_workout_fallback: StringResource by briefing_workout_fallback_delegate

/**
 * The first entry of the cactivity group reads from strings_cactivity.commonMain.cvr instead of
 * the briefing file. Both items start at byte 10, so the German lead resets to zero. The lengths
 * are 62 and 58.
 */
private val cactivity_athlete_feedback_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_athlete_feedback", 
        "cactivity_athlete_feedback",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 10, 62),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 10, 58),
    )
  )
 }

public val Res.string.cactivity_athlete_feedback: StringResource by
    cactivity_athlete_feedback_delegate

/**
 * Starts one byte after cactivity_athlete_feedback ends: 10 + 62 + 1 = 73 in German and 10 + 58 +
 * 1 = 69 in the default file. Both items are 32 bytes.
 */
private val cactivity_avg_hr_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_avg_hr", 
        "cactivity_avg_hr",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 73, 32),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 69, 32),
    )
  )
 }

public val Res.string.cactivity_avg_hr: StringResource by cactivity_avg_hr_delegate

/**
 * 43 against 39 bytes, starting at 106 and 102. The German lead is 4 bytes here and grows to 8.
 */
private val cactivity_avg_power_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_avg_power", 
        "cactivity_avg_power",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 106, 43),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 102, 39),
    )
  )
 }

public val Res.string.cactivity_avg_power: StringResource by cactivity_avg_power_delegate

/**
 * Here the German item is shorter, 33 bytes against 37, so the lead falls from 8 (150 against 142)
 * back to 4 for cactivity_calories at 184 against 180. German items are not always the longer
 * ones.
 */
private val cactivity_cadence_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_cadence", 
        "cactivity_cadence",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 150, 33),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 142, 37),
    )
  )
 }

public val Res.string.cactivity_cadence: StringResource by cactivity_cadence_delegate

/**
 * 38 bytes in both files. German: 150 + 33 + 1 = 184. Default: 142 + 37 + 1 = 180.
 */
private val cactivity_calories_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_calories", 
        "cactivity_calories",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 184, 38),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 180, 38),
    )
  )
 }

public val Res.string.cactivity_calories: StringResource by cactivity_calories_delegate

/**
 * 56 against 52 bytes, starting at 223 and 219. The lead grows from 4 to 8.
 */
private val cactivity_coach_messages_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_coach_messages", 
        "cactivity_coach_messages",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 223, 56),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 219, 52),
    )
  )
 }

public val Res.string.cactivity_coach_messages: StringResource by
    cactivity_coach_messages_delegate

/**
 * 60 against 56 bytes, starting at 280 and 272. The lead rises to 12.
 */
private val cactivity_coach_response_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_coach_response", 
        "cactivity_coach_response",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 280, 60),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 272, 56),
    )
  )
 }

public val Res.string.cactivity_coach_response: StringResource by
    cactivity_coach_response_delegate

/**
 * Again the German item is shorter, 35 bytes against 39. It starts at 341 against 329, and the
 * lead drops to 8 for cactivity_exercise.
 */
private val cactivity_elevation_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_elevation", 
        "cactivity_elevation",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 341, 35),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 329, 39),
    )
  )
 }

public val Res.string.cactivity_elevation: StringResource by cactivity_elevation_delegate

/**
 * 34 against 38 bytes, starting at 377 and 369. The lead falls to 4, and the next entry is
 * cactivity_feedback_hint at 412 against 408.
 */
private val cactivity_exercise_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_exercise", 
        "cactivity_exercise",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 377, 34),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 369, 38),
    )
  )
 }

public val Res.string.cactivity_exercise: StringResource by cactivity_exercise_delegate

/**
 * cactivity_feedback is stored after cactivity_feedback_hint: 412 + 63 + 1 = 476 and 408 + 55 + 1
 * = 464. Both items are 38 bytes.
 */
private val cactivity_feedback_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feedback", 
        "cactivity_feedback",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 476, 38),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 464, 38),
    )
  )
 }

public val Res.string.cactivity_feedback: StringResource by cactivity_feedback_delegate

/**
 * 63 against 55 bytes. In both files it is the entry directly after cactivity_exercise.
 */
private val cactivity_feedback_hint_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feedback_hint", 
        "cactivity_feedback_hint",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 412, 63),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 408, 55),
    )
  )
 }

public val Res.string.cactivity_feedback_hint: StringResource by cactivity_feedback_hint_delegate

/**
 * cactivity_feel is stored after all of its longer siblings, directly after cactivity_feel_poor:
 * 712 + 39 + 1 = 752 and 684 + 35 + 1 = 720.
 */
private val cactivity_feel_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel", 
        "cactivity_feel",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 752, 42),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 720, 38),
    )
  )
 }

public val Res.string.cactivity_feel: StringResource by cactivity_feel_delegate

/**
 * Follows cactivity_feedback: 476 + 38 + 1 = 515 and 464 + 38 + 1 = 503. The lengths are 46 and
 * 42.
 */
private val cactivity_feel_average_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel_average", 
        "cactivity_feel_average",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 515, 46),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 503, 42),
    )
  )
 }

public val Res.string.cactivity_feel_average: StringResource by cactivity_feel_average_delegate

/**
 * 64 against 56 bytes, starting at 562 and 546. The German item ends at 625 and the default item
 * at 601.
 */
private val cactivity_feel_below_average_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel_below_average", 
        "cactivity_feel_below_average",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 562, 64),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 546, 56),
    )
  )
 }

public val Res.string.cactivity_feel_below_average: StringResource
    by cactivity_feel_below_average_delegate

/**
 * 52 against 44 bytes, starting at 627 and 603. The lead grows from 24 to 32.
 */
private val cactivity_feel_excellent_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel_excellent", 
        "cactivity_feel_excellent",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 627, 52),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 603, 44),
    )
  )
 }

public val Res.string.cactivity_feel_excellent: StringResource by
    cactivity_feel_excellent_delegate

/**
 * 31 against 35 bytes. It starts at 680 and 648, and the shorter German text cuts the lead from 32
 * to 28.
 */
private val cactivity_feel_good_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel_good", 
        "cactivity_feel_good",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 680, 31),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 648, 35),
    )
  )
 }

public val Res.string.cactivity_feel_good: StringResource by cactivity_feel_good_delegate

/**
 * 39 against 35 bytes, starting at 680 + 31 + 1 = 712 and at 648 + 35 + 1 = 684.
 */
private val cactivity_feel_poor_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_feel_poor", 
        "cactivity_feel_poor",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 712, 39),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 684, 35),
    )
  )
 }

public val Res.string.cactivity_feel_poor: StringResource by cactivity_feel_poor_delegate

/**
 * Follows cactivity_feel: 752 + 42 + 1 = 795 and 720 + 38 + 1 = 759. Both items are 30 bytes.
 */
private val cactivity_laps_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_laps", 
        "cactivity_laps",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 795, 30),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 759, 30),
    )
  )
 }

public val Res.string.cactivity_laps: StringResource by cactivity_laps_delegate

/**
 * 32 bytes in both files, starting at 826 and 790.
 */
private val cactivity_max_hr_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_max_hr", 
        "cactivity_max_hr",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 826, 32),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 790, 32),
    )
  )
 }

public val Res.string.cactivity_max_hr: StringResource by cactivity_max_hr_delegate

/**
 * 43 against 39 bytes. German: 826 + 32 + 1 = 859. Default: 790 + 32 + 1 = 823.
 */
private val cactivity_max_power_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_max_power", 
        "cactivity_max_power",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 859, 43),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 823, 39),
    )
  )
 }

public val Res.string.cactivity_max_power: StringResource by cactivity_max_power_delegate

/**
 * 57 against 53 bytes, starting at 903 and 863. The lead reaches 40.
 */
private val cactivity_no_feedback_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_no_feedback", 
        "cactivity_no_feedback",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 903, 57),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 863, 53),
    )
  )
 }

public val Res.string.cactivity_no_feedback: StringResource by cactivity_no_feedback_delegate

/**
 * 48 against 44 bytes. German: 903 + 57 + 1 = 961. Default: 863 + 53 + 1 = 917.
 */
private val cactivity_norm_power_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_norm_power", 
        "cactivity_norm_power",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 961, 48),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 917, 44),
    )
  )
 }

public val Res.string.cactivity_norm_power: StringResource by cactivity_norm_power_delegate

/**
 * 35 against 31 bytes, starting at 1010 and 962.
 */
private val cactivity_notes_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_notes", 
        "cactivity_notes",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1010, 35),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 962, 31),
    )
  )
 }

public val Res.string.cactivity_notes: StringResource by cactivity_notes_delegate

/**
 * 49 against 45 bytes, starting at 1010 + 35 + 1 = 1046 and at 962 + 31 + 1 = 994.
 */
private val cactivity_planned_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_planned", 
        "cactivity_planned",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1046, 49),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 994, 45),
    )
  )
 }

public val Res.string.cactivity_planned: StringResource by cactivity_planned_delegate

/**
 * 39 bytes in both files. German: 1046 + 49 + 1 = 1096. Default: 994 + 45 + 1 = 1040. The lead
 * holds at 56.
 */
private val cactivity_reps_only_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_reps_only", 
        "cactivity_reps_only",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1096, 39),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1040, 39),
    )
  )
 }

public val Res.string.cactivity_reps_only: StringResource by cactivity_reps_only_delegate

/**
 * 45 bytes in both files, starting at 1136 and 1080.
 */
private val cactivity_reps_weight_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_reps_weight", 
        "cactivity_reps_weight",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1136, 45),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1080, 45),
    )
  )
 }

public val Res.string.cactivity_reps_weight: StringResource by cactivity_reps_weight_delegate

/**
 * 35 against 31 bytes, starting at 1182 and 1126.
 */
private val cactivity_route_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_route", 
        "cactivity_route",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1182, 35),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1126, 31),
    )
  )
 }

public val Res.string.cactivity_route: StringResource by cactivity_route_delegate

/**
 * cactivity_rpe is stored after all of the rpe variants, directly after cactivity_rpe_very_hard:
 * 1373 + 47 + 1 = 1421 and 1313 + 43 + 1 = 1357. Both items are 25 bytes.
 */
private val cactivity_rpe_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe", 
        "cactivity_rpe",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1421, 25),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1357, 25),
    )
  )
 }

public val Res.string.cactivity_rpe: StringResource by cactivity_rpe_delegate

/**
 * The first of the rpe variants in the files. It follows cactivity_route: 1182 + 35 + 1 = 1218 and
 * 1126 + 31 + 1 = 1158.
 */
private val cactivity_rpe_easy_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe_easy", 
        "cactivity_rpe_easy",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1218, 34),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1158, 34),
    )
  )
 }

public val Res.string.cactivity_rpe_easy: StringResource by cactivity_rpe_easy_delegate

/**
 * 34 bytes in both files, starting at 1253 and 1193.
 */
private val cactivity_rpe_hard_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe_hard", 
        "cactivity_rpe_hard",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1253, 34),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1193, 34),
    )
  )
 }

public val Res.string.cactivity_rpe_hard: StringResource by cactivity_rpe_hard_delegate

/**
 * 41 bytes in both files, starting at 1288 and 1228.
 */
private val cactivity_rpe_maximum_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe_maximum", 
        "cactivity_rpe_maximum",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1288, 41),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1228, 41),
    )
  )
 }

public val Res.string.cactivity_rpe_maximum: StringResource by cactivity_rpe_maximum_delegate

/**
 * 42 bytes in both files. German: 1288 + 41 + 1 = 1330. Default: 1228 + 41 + 1 = 1270.
 */
private val cactivity_rpe_moderate_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe_moderate", 
        "cactivity_rpe_moderate",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1330, 42),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1270, 42),
    )
  )
 }

public val Res.string.cactivity_rpe_moderate: StringResource by cactivity_rpe_moderate_delegate

/**
 * 47 against 43 bytes, starting at 1373 and 1313. In both files cactivity_rpe comes next.
 */
private val cactivity_rpe_very_hard_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_rpe_very_hard", 
        "cactivity_rpe_very_hard",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1373, 47),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1313, 43),
    )
  )
 }

public val Res.string.cactivity_rpe_very_hard: StringResource by
    cactivity_rpe_very_hard_delegate

/**
 * Follows cactivity_rpe: 1421 + 25 + 1 = 1447 and 1357 + 25 + 1 = 1383. The lengths are 51 and 43.
 */
private val cactivity_scale_not_set_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_scale_not_set", 
        "cactivity_scale_not_set",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1447, 51),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1383, 43),
    )
  )
 }

public val Res.string.cactivity_scale_not_set: StringResource by
    cactivity_scale_not_set_delegate

/**
 * cactivity_seat_race is stored after cactivity_seat_race_line: 1499 + 76 + 1 = 1576 and 1427 + 76
 * + 1 = 1504.
 */
private val cactivity_seat_race_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_seat_race", 
        "cactivity_seat_race",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1576, 39),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1504, 39),
    )
  )
 }

public val Res.string.cactivity_seat_race: StringResource by cactivity_seat_race_delegate

/**
 * 76 bytes in both files. It follows cactivity_scale_not_set: 1447 + 51 + 1 = 1499 and 1383 + 43 +
 * 1 = 1427.
 */
private val cactivity_seat_race_line_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_seat_race_line", 
        "cactivity_seat_race_line",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1499, 76),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1427, 76),
    )
  )
 }

public val Res.string.cactivity_seat_race_line: StringResource by
    cactivity_seat_race_line_delegate

/**
 * 30 bytes in both files. German: 1576 + 39 + 1 = 1616. Default: 1504 + 39 + 1 = 1544.
 */
private val cactivity_send_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_send", 
        "cactivity_send",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1616, 30),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1544, 30),
    )
  )
 }

public val Res.string.cactivity_send: StringResource by cactivity_send_delegate

/**
 * 37 bytes in both files, starting at 1647 and 1575.
 */
private val cactivity_session_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_session", 
        "cactivity_session",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1647, 37),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1575, 37),
    )
  )
 }

public val Res.string.cactivity_session: StringResource by cactivity_session_delegate

/**
 * The German item is shorter, 46 bytes against 50. It starts at 1685 and 1613.
 */
private val cactivity_strength_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_strength", 
        "cactivity_strength",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1685, 46),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1613, 50),
    )
  )
 }

public val Res.string.cactivity_strength: StringResource by cactivity_strength_delegate

/**
 * The last cactivity entry. German: 1685 + 46 + 1 = 1732. Default: 1613 + 50 + 1 = 1664. The
 * lengths are 39 and 35.
 */
private val cactivity_title_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:cactivity_title", 
        "cactivity_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_cactivity.commonMain.cvr", 1732, 39),
          ResourceItem(setOf(), "${MD}values/strings_cactivity.commonMain.cvr", 1664, 35),
    )
  )
 }

public val Res.string.cactivity_title: StringResource by cactivity_title_delegate

/**
 * The camp group reads from strings_camp.commonMain.cvr. This first entry starts at 220 in German
 * and at 204 in the default file, so the German lead begins at 16 bytes.
 */
private val camp_add_receipt_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_add_receipt", 
        "camp_add_receipt",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 220, 44),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 204, 40),
    )
  )
 }

public val Res.string.camp_add_receipt: StringResource by camp_add_receipt_delegate

/**
 * camp_amount is stored after camp_amount_label: 341 + 69 + 1 = 411 and 321 + 69 + 1 = 391. Both
 * items are 31 bytes.
 */
private val camp_amount_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_amount", 
        "camp_amount",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 411, 31),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 391, 31),
    )
  )
 }

public val Res.string.camp_amount: StringResource by camp_amount_delegate

/**
 * 75 bytes in both files. It follows camp_add_receipt: 220 + 44 + 1 = 265 and 204 + 40 + 1 = 245.
 */
private val camp_amount_invalid_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_amount_invalid", 
        "camp_amount_invalid",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 265, 75),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 245, 75),
    )
  )
 }

public val Res.string.camp_amount_invalid: StringResource by camp_amount_invalid_delegate

/**
 * 69 bytes in both files, starting at 341 and 321. In both files camp_amount comes next.
 */
private val camp_amount_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_amount_label", 
        "camp_amount_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 341, 69),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 321, 69),
    )
  )
 }

public val Res.string.camp_amount_label: StringResource by camp_amount_label_delegate

/**
 * Follows camp_amount: 411 + 31 + 1 = 443 and 391 + 31 + 1 = 423. Both items are 31 bytes.
 */
private val camp_card_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_card_label", 
        "camp_card_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 443, 31),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 423, 31),
    )
  )
 }

public val Res.string.camp_card_label: StringResource by camp_card_label_delegate

/**
 * 46 against 42 bytes, starting at 475 and 455.
 */
private val camp_card_pick_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_card_pick", 
        "camp_card_pick",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 475, 46),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 455, 42),
    )
  )
 }

public val Res.string.camp_card_pick: StringResource by camp_card_pick_delegate

/**
 * 98 against 66 bytes, starting at 522 and 498. The 32-byte difference lifts the lead from 24 to
 * 56.
 */
private val camp_card_required_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_card_required", 
        "camp_card_required",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 522, 98),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 498, 66),
    )
  )
 }

public val Res.string.camp_card_required: StringResource by camp_card_required_delegate

/**
 * 155 against 131 bytes, starting at 621 and 565. This raises the lead to 80 for
 * camp_category_label at 777 against 697.
 */
private val camp_card_withdrawn_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_card_withdrawn", 
        "camp_card_withdrawn",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 621, 155),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 565, 131),
    )
  )
 }

public val Res.string.camp_card_withdrawn: StringResource by camp_card_withdrawn_delegate

/**
 * 39 bytes in both files. German: 621 + 155 + 1 = 777. Default: 565 + 131 + 1 = 697.
 */
private val camp_category_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_category_label", 
        "camp_category_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 777, 39),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 697, 39),
    )
  )
 }

public val Res.string.camp_category_label: StringResource by camp_category_label_delegate

/**
 * 51 against 43 bytes, starting at 817 and 737.
 */
private val camp_category_later_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_category_later", 
        "camp_category_later",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 817, 51),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 737, 43),
    )
  )
 }

public val Res.string.camp_category_later: StringResource by camp_category_later_delegate

/**
 * 85 against 73 bytes. It starts at 869 and 781 and ends at 953 and 853.
 */
private val camp_checking_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_checking", 
        "camp_checking",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 869, 85),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 781, 73),
    )
  )
 }

public val Res.string.camp_checking: StringResource by camp_checking_delegate

/**
 * 47 against 35 bytes, starting at 955 and 855. The lead becomes 112.
 */
private val camp_date_apply_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_apply", 
        "camp_date_apply",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 955, 47),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 855, 35),
    )
  )
 }

public val Res.string.camp_date_apply: StringResource by camp_date_apply_delegate

/**
 * 44 against 40 bytes. German: 955 + 47 + 1 = 1003. Default: 855 + 35 + 1 = 891.
 */
private val camp_date_change_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_change", 
        "camp_date_change",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1003, 44),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 891, 40),
    )
  )
 }

public val Res.string.camp_date_change: StringResource by camp_date_change_delegate

/**
 * 31 bytes in both files, starting at 1048 and 932.
 */
private val camp_date_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_label", 
        "camp_date_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1048, 31),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 932, 31),
    )
  )
 }

public val Res.string.camp_date_label: StringResource by camp_date_label_delegate

/**
 * 105 against 93 bytes, starting at 1080 and 964.
 */
private val camp_date_not_yet_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_not_yet", 
        "camp_date_not_yet",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1080, 105),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 964, 93),
    )
  )
 }

public val Res.string.camp_date_not_yet: StringResource by camp_date_not_yet_delegate

/**
 * 81 against 69 bytes. German: 1080 + 105 + 1 = 1186. Default: 964 + 93 + 1 = 1058.
 */
private val camp_date_outside_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_outside", 
        "camp_date_outside",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1186, 81),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1058, 69),
    )
  )
 }

public val Res.string.camp_date_outside: StringResource by camp_date_outside_delegate

/**
 * Here the German item is shorter, 55 bytes against 59. It starts at 1268 and 1128, and the lead
 * falls from 140 to 136.
 */
private val camp_date_range_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_date_range", 
        "camp_date_range",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1268, 55),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1128, 59),
    )
  )
 }

public val Res.string.camp_date_range: StringResource by camp_date_range_delegate

/**
 * Follows camp_date_range: 1268 + 55 + 1 = 1324 and 1128 + 59 + 1 = 1188. The lengths are 38 and
 * 34.
 */
private val camp_dates_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_dates", 
        "camp_dates",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1324, 38),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1188, 34),
    )
  )
 }

public val Res.string.camp_dates: StringResource by camp_dates_delegate

/**
 * 34 bytes in both files. German: 1324 + 38 + 1 = 1363. Default: 1188 + 34 + 1 = 1223.
 */
private val camp_decimal_separator_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_decimal_separator", 
        "camp_decimal_separator",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1363, 34),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1223, 34),
    )
  )
 }

public val Res.string.camp_decimal_separator: StringResource by
    camp_decimal_separator_delegate

/**
 * 156 against 160 bytes, so the German item is shorter again. It starts at 1398 and 1258.
 */
private val camp_delete_body_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_delete_body", 
        "camp_delete_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1398, 156),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1258, 160),
    )
  )
 }

public val Res.string.camp_delete_body: StringResource by camp_delete_body_delegate

/**
 * 47 bytes in both files. German: 1398 + 156 + 1 = 1555. Default: 1258 + 160 + 1 = 1419.
 */
private val camp_delete_receipt_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_delete_receipt", 
        "camp_delete_receipt",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1555, 47),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1419, 47),
    )
  )
 }

public val Res.string.camp_delete_receipt: StringResource by camp_delete_receipt_delegate

/**
 * 57 against 53 bytes, starting at 1603 and 1467.
 */
private val camp_delete_title_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_delete_title", 
        "camp_delete_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1603, 57),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1467, 53),
    )
  )
 }

public val Res.string.camp_delete_title: StringResource by camp_delete_title_delegate

/**
 * 54 against 50 bytes, starting at 1661 and 1521.
 */
private val camp_description_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_description_label", 
        "camp_description_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1661, 54),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1521, 50),
    )
  )
 }

public val Res.string.camp_description_label: StringResource by
    camp_description_label_delegate

/**
 * 81 against 73 bytes, starting at 1716 and 1572.
 */
private val camp_description_required_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_description_required", 
        "camp_description_required",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1716, 81),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1572, 73),
    )
  )
 }

public val Res.string.camp_description_required: StringResource by
    camp_description_required_delegate

/**
 * 37 against 33 bytes. German: 1716 + 81 + 1 = 1798. Default: 1572 + 73 + 1 = 1646.
 */
private val camp_driver_label_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_driver_label", 
        "camp_driver_label",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1798, 37),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1646, 33),
    )
  )
 }

public val Res.string.camp_driver_label: StringResource by camp_driver_label_delegate

/**
 * 76 against 72 bytes, starting at 1836 and 1680.
 */
private val camp_err_cash_box_closed_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_err_cash_box_closed", 
        "camp_err_cash_box_closed",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1836, 76),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1680, 72),
    )
  )
 }

public val Res.string.camp_err_cash_box_closed: StringResource by
    camp_err_cash_box_closed_delegate

/**
 * 87 bytes in both files. German: 1836 + 76 + 1 = 1913. Default: 1680 + 72 + 1 = 1753.
 */
private val camp_err_cash_box_short_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_err_cash_box_short", 
        "camp_err_cash_box_short",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 1913, 87),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1753, 87),
    )
  )
 }

public val Res.string.camp_err_cash_box_short: StringResource by
    camp_err_cash_box_short_delegate

/**
 * The last camp entry, 176 bytes against 148, starting at 2001 and 1841. 176 is the longest item
 * length in this file.
 */
private val camp_err_client_ref_required_delegate: Lazy<StringResource> = lazy {
      StringResource(
  "string:camp_err_client_ref_required", 
        "camp_err_client_ref_required",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_camp.commonMain.cvr", 2001, 176),
          ResourceItem(setOf(), "${MD}values/strings_camp.commonMain.cvr", 1841, 148),
    )
  )
 }

public val Res.string.camp_err_client_ref_required: StringResource by
    camp_err_client_ref_required_delegate

/**
 * Registers every handle above in the caller's map under its bare key. Reading each Res.string
 * property on the right-hand side forces its Lazy, so after one call all 100 StringResource
 * objects exist. MutableMap.put replaces any value already stored under the same key. A second
 * call puts the same cached instances back in. The annotation means a caller must opt in to
 * InternalResourceApi, and internal limits callers to this module.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each key literal must equal the key passed to the matching StringResource constructor, so that
  // looking up the map and reading the property give the same resource.
  map.put("briefing_decline", Res.string.briefing_decline)
  map.put("briefing_dismiss", Res.string.briefing_dismiss)
  map.put("briefing_loading_alerts", Res.string.briefing_loading_alerts)
  map.put("briefing_loading_roster", Res.string.briefing_loading_roster)
  map.put("briefing_needs_attention", Res.string.briefing_needs_attention)
  map.put("briefing_no_alerts", Res.string.briefing_no_alerts)
  map.put("briefing_no_checkin", Res.string.briefing_no_checkin)
  map.put("briefing_reason_illness", Res.string.briefing_reason_illness)
  map.put("briefing_reason_injury", Res.string.briefing_reason_injury)
  map.put("briefing_reason_other", Res.string.briefing_reason_other)
  map.put("briefing_reason_personal", Res.string.briefing_reason_personal)
  map.put("briefing_reason_travel", Res.string.briefing_reason_travel)
  map.put("briefing_reason_work", Res.string.briefing_reason_work)
  map.put("briefing_reschedule_requests", Res.string.briefing_reschedule_requests)
  map.put("briefing_severity_critical", Res.string.briefing_severity_critical)
  map.put("briefing_severity_info", Res.string.briefing_severity_info)
  map.put("briefing_severity_warning", Res.string.briefing_severity_warning)
  map.put("briefing_source_availability", Res.string.briefing_source_availability)
  map.put("briefing_source_pain_report", Res.string.briefing_source_pain_report)
  map.put("briefing_source_wellness", Res.string.briefing_source_wellness)
  map.put("briefing_status_available", Res.string.briefing_status_available)
  map.put("briefing_status_unavailable", Res.string.briefing_status_unavailable)
  map.put("briefing_tentative", Res.string.briefing_tentative)
  // Map keys are compared as whole strings, so briefing_today does not collide with
  // briefing_today_ill or with the other keys that share its prefix.
  map.put("briefing_today", Res.string.briefing_today)
  map.put("briefing_today_ill", Res.string.briefing_today_ill)
  map.put("briefing_today_injured", Res.string.briefing_today_injured)
  map.put("briefing_today_none_due", Res.string.briefing_today_none_due)
  map.put("briefing_today_none_ill", Res.string.briefing_today_none_ill)
  map.put("briefing_today_none_injured", Res.string.briefing_today_none_injured)
  map.put("briefing_today_of", Res.string.briefing_today_of)
  map.put("briefing_today_workouts", Res.string.briefing_today_workouts)
  map.put("briefing_workout_fallback", Res.string.briefing_workout_fallback)
  // From here on the handles point into the cactivity .cvr files, so putting them forces those
  // Lazy blocks but still reads no file bytes.
  map.put("cactivity_athlete_feedback", Res.string.cactivity_athlete_feedback)
  map.put("cactivity_avg_hr", Res.string.cactivity_avg_hr)
  map.put("cactivity_avg_power", Res.string.cactivity_avg_power)
  map.put("cactivity_cadence", Res.string.cactivity_cadence)
  map.put("cactivity_calories", Res.string.cactivity_calories)
  map.put("cactivity_coach_messages", Res.string.cactivity_coach_messages)
  map.put("cactivity_coach_response", Res.string.cactivity_coach_response)
  map.put("cactivity_elevation", Res.string.cactivity_elevation)
  map.put("cactivity_exercise", Res.string.cactivity_exercise)
  map.put("cactivity_feedback", Res.string.cactivity_feedback)
  map.put("cactivity_feedback_hint", Res.string.cactivity_feedback_hint)
  map.put("cactivity_feel", Res.string.cactivity_feel)
  map.put("cactivity_feel_average", Res.string.cactivity_feel_average)
  map.put("cactivity_feel_below_average", Res.string.cactivity_feel_below_average)
  map.put("cactivity_feel_excellent", Res.string.cactivity_feel_excellent)
  map.put("cactivity_feel_good", Res.string.cactivity_feel_good)
  map.put("cactivity_feel_poor", Res.string.cactivity_feel_poor)
  map.put("cactivity_laps", Res.string.cactivity_laps)
  map.put("cactivity_max_hr", Res.string.cactivity_max_hr)
  map.put("cactivity_max_power", Res.string.cactivity_max_power)
  map.put("cactivity_no_feedback", Res.string.cactivity_no_feedback)
  map.put("cactivity_norm_power", Res.string.cactivity_norm_power)
  map.put("cactivity_notes", Res.string.cactivity_notes)
  map.put("cactivity_planned", Res.string.cactivity_planned)
  map.put("cactivity_reps_only", Res.string.cactivity_reps_only)
  map.put("cactivity_reps_weight", Res.string.cactivity_reps_weight)
  map.put("cactivity_route", Res.string.cactivity_route)
  map.put("cactivity_rpe", Res.string.cactivity_rpe)
  map.put("cactivity_rpe_easy", Res.string.cactivity_rpe_easy)
  map.put("cactivity_rpe_hard", Res.string.cactivity_rpe_hard)
  map.put("cactivity_rpe_maximum", Res.string.cactivity_rpe_maximum)
  map.put("cactivity_rpe_moderate", Res.string.cactivity_rpe_moderate)
  map.put("cactivity_rpe_very_hard", Res.string.cactivity_rpe_very_hard)
  map.put("cactivity_scale_not_set", Res.string.cactivity_scale_not_set)
  map.put("cactivity_seat_race", Res.string.cactivity_seat_race)
  map.put("cactivity_seat_race_line", Res.string.cactivity_seat_race_line)
  map.put("cactivity_send", Res.string.cactivity_send)
  map.put("cactivity_session", Res.string.cactivity_session)
  map.put("cactivity_strength", Res.string.cactivity_strength)
  map.put("cactivity_title", Res.string.cactivity_title)
  // The camp handles start here. As with the groups above, the order of these puts does not follow
  // the order of bytes in the files; camp_amount, for example, is put before camp_amount_label but
  // stored after it.
  map.put("camp_add_receipt", Res.string.camp_add_receipt)
  map.put("camp_amount", Res.string.camp_amount)
  map.put("camp_amount_invalid", Res.string.camp_amount_invalid)
  map.put("camp_amount_label", Res.string.camp_amount_label)
  map.put("camp_card_label", Res.string.camp_card_label)
  map.put("camp_card_pick", Res.string.camp_card_pick)
  map.put("camp_card_required", Res.string.camp_card_required)
  map.put("camp_card_withdrawn", Res.string.camp_card_withdrawn)
  map.put("camp_category_label", Res.string.camp_category_label)
  map.put("camp_category_later", Res.string.camp_category_later)
  map.put("camp_checking", Res.string.camp_checking)
  map.put("camp_date_apply", Res.string.camp_date_apply)
  map.put("camp_date_change", Res.string.camp_date_change)
  map.put("camp_date_label", Res.string.camp_date_label)
  map.put("camp_date_not_yet", Res.string.camp_date_not_yet)
  map.put("camp_date_outside", Res.string.camp_date_outside)
  map.put("camp_date_range", Res.string.camp_date_range)
  map.put("camp_dates", Res.string.camp_dates)
  map.put("camp_decimal_separator", Res.string.camp_decimal_separator)
  map.put("camp_delete_body", Res.string.camp_delete_body)
  map.put("camp_delete_receipt", Res.string.camp_delete_receipt)
  map.put("camp_delete_title", Res.string.camp_delete_title)
  map.put("camp_description_label", Res.string.camp_description_label)
  map.put("camp_description_required", Res.string.camp_description_required)
  map.put("camp_driver_label", Res.string.camp_driver_label)
  map.put("camp_err_cash_box_closed", Res.string.camp_err_cash_box_closed)
  map.put("camp_err_cash_box_short", Res.string.camp_err_cash_box_short)
  // The final put. When the function returns, the map holds 100 entries for these keys, plus any
  // entries the caller had already placed under other keys.
  map.put("camp_err_client_ref_required", Res.string.camp_err_client_ref_required)
}
