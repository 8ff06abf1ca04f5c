/*
 * Builds lazily created StringResource handles, one per string key, plus a function that puts them
 * all into a caller's map by key. Each handle carries an id made of "string:" and the key, the
 * bare key, and two ResourceItems. One item is qualified with language "de" and one has no
 * qualifiers, and each names a .cvr file under the MD prefix with a byte offset and a size.
 * Reading a property runs its lazy block once and reuses that object afterwards. The collector
 * reads every property, so calling it forces all handles to be built, and no call order between
 * properties and collector is required.
 */
package app.caltetor.coach.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by all item paths in this file, joined through templates such as
 * "${MD}values-de/..." and "${MD}values/...". Changing it moves every lookup here at once, so it
 * has to match where the .cvr files are packaged. Being private, it is not visible outside this
 * file.
 */
private const val MD = "composeResources/app.caltetor.coach.resources/"

/**
 * OptIn lets this declaration use the StringResource and ResourceItem constructors marked with
 * these two annotations without passing the opt-in requirement on to code that reads the property.
 * The lazy delegate runs in Kotlin's default synchronized mode, so the first reader builds the
 * object and later readers on any thread get that same instance.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.acwr_caution: StringResource by lazy {
      // Both items point into strings_common at offset 10 with size 32. The next record in that
      // file, acwr_high_risk, starts at 43 = 10 + 32 + 1, so records sit one byte apart. The
      // library picks the item whose qualifier matches the current language and uses the
      // unqualified one otherwise. An offset or size that is off by even one byte would read into
      // a neighbouring record.
      StringResource(
  			"string:acwr_caution", "acwr_caution",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 10, 32),
  				ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 10, 32),
  			)
  		)
    }

/**
 * The German text is 38 bytes against 34 in the default file, so the offsets stop matching from
 * here on: 43 + 38 + 1 = 82 and 43 + 34 + 1 = 78.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.acwr_high_risk: StringResource by lazy {
      StringResource(
  			"string:acwr_high_risk", "acwr_high_risk",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 43, 38),
  				ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 43, 34),
  			)
  		)
    }

/**
 * Offsets 82 and 78 come from the previous record in each file. Because both sizes here are 32,
 * the four-byte lead of the German file carries on to 115 versus 111.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.acwr_optimal: StringResource by lazy {
      StringResource(
  			"string:acwr_optimal", "acwr_optimal",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 82, 32),
  				ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 78, 32),
  			)
  		)
    }

/**
 * This is the last key in this listing that reads strings_common. Its 46-byte records end at bytes
 * 160 and 156 inclusive, which is offset plus size minus one.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.acwr_undertraining: StringResource by lazy {
      StringResource(
  			"string:acwr_undertraining", "acwr_undertraining",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 115, 46),
  				ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 111, 46),
  			)
  		)
    }

/**
 * Switches to strings_app, where the first record again starts at offset 10. The German size of 70
 * against the default 54 pushes the next German offset to 81, against 65.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.app_login_http: StringResource by lazy {
      StringResource(
  			"string:app_login_http", "app_login_http",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_app.commonMain.cvr", 10, 70),
  				ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 10, 54),
  			)
  		)
    }

/**
 * 81 = 10 + 70 + 1 and 65 = 10 + 54 + 1, both derived from app_login_http. The 85-byte German item
 * and the 61-byte default item then widen the split to 167 versus 127.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.app_login_invalid: StringResource by lazy {
      StringResource(
  			"string:app_login_invalid", "app_login_invalid",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_app.commonMain.cvr", 81, 85),
  				ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 65, 61),
  			)
  		)
    }

/**
 * Here the default item (93 bytes) is longer than the German one (89). Size does not follow
 * language in a fixed direction, so each offset pair has to be read from its own file.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.app_login_offline: StringResource by lazy {
      StringResource(
  			"string:app_login_offline", "app_login_offline",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_app.commonMain.cvr", 167, 89),
  				ResourceItem(setOf(), "${MD}values/strings_app.commonMain.cvr", 127, 93),
  			)
  		)
    }

/**
 * First key read from strings_assign, again at offset 10 in both files. With equal sizes of 57,
 * assign_cta_pick lands at 68 in both files.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_cta_on: StringResource by lazy {
      StringResource(
  			"string:assign_cta_on", "assign_cta_on",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 10, 57),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 10, 57),
  			)
  		)
    }

/**
 * German 47 bytes, default 43: 68 + 47 + 1 = 116 and 68 + 43 + 1 = 112, which are the offsets used
 * by assign_date_plus1week.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_cta_pick: StringResource by lazy {
      StringResource(
  			"string:assign_cta_pick", "assign_cta_pick",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 68, 47),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 68, 43),
  			)
  		)
    }

/**
 * Both items are 41 bytes, so the four-byte difference from assign_cta_pick stays.
 * assign_date_plus2 starts at 116 + 41 + 1 = 158 and 112 + 41 + 1 = 154.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_date_plus1week: StringResource by lazy {
      StringResource(
  			"string:assign_date_plus1week", "assign_date_plus1week",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 116, 41),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 112, 41),
  			)
  		)
    }

/**
 * Equal sizes of 37 keep the same split. assign_date_plus3 follows at 158 + 37 + 1 = 196 in German
 * and 192 in the default file.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_date_plus2: StringResource by lazy {
      StringResource(
  			"string:assign_date_plus2", "assign_date_plus2",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 158, 37),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 154, 37),
  			)
  		)
    }

/**
 * 196 + 37 + 1 = 234 and 192 + 37 + 1 = 230 give the starts of assign_date_today.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_date_plus3: StringResource by lazy {
      StringResource(
  			"string:assign_date_plus3", "assign_date_plus3",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 196, 37),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 192, 37),
  			)
  		)
    }

/**
 * The 33-byte items end at 266 and 262 inclusive, so assign_date_tomorrow begins one byte later,
 * at 268 and 264.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_date_today: StringResource by lazy {
      StringResource(
  			"string:assign_date_today", "assign_date_today",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 234, 33),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 230, 33),
  			)
  		)
    }

/**
 * The default item is 40 bytes against 36 in German, which exactly cancels the lead. 268 + 36 + 1
 * = 305 and 264 + 40 + 1 = 305, so assign_erg_ready has the same offset in both files.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_date_tomorrow: StringResource by lazy {
      StringResource(
  			"string:assign_date_tomorrow", "assign_date_tomorrow",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 268, 36),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 264, 40),
  			)
  		)
    }

/**
 * Starts from the shared offset 305. Sizes of 40 and 36 split the files again, giving 346 and 342
 * for assign_no_templates.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_erg_ready: StringResource by lazy {
      StringResource(
  			"string:assign_erg_ready", "assign_erg_ready",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 305, 40),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 305, 36),
  			)
  		)
    }

/**
 * Longest entry so far in strings_assign, at 115 bytes in German and 107 in the default file. The
 * next offsets are 346 + 115 + 1 = 462 and 342 + 107 + 1 = 450.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_no_templates: StringResource by lazy {
      StringResource(
  			"string:assign_no_templates", "assign_no_templates",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 346, 115),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 342, 107),
  			)
  		)
    }

/**
 * 462 and 450 come from assign_no_templates. Adding 52 and 48, plus one, gives 515 and 499 for
 * assign_note_placeholder.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_note_optional: StringResource by lazy {
      StringResource(
  			"string:assign_note_optional", "assign_note_optional",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 462, 52),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 450, 48),
  			)
  		)
    }

/**
 * 515 + 71 + 1 = 587 and 499 + 67 + 1 = 567 are the offsets of assign_section_workout. The German
 * lead is now 20 bytes.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_note_placeholder: StringResource by lazy {
      StringResource(
  			"string:assign_note_placeholder", "assign_note_placeholder",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 515, 71),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 499, 67),
  			)
  		)
    }

/**
 * Equal 42-byte sizes keep the 20-byte lead, placing assign_title at 630 and 610.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_section_workout: StringResource by lazy {
      StringResource(
  			"string:assign_section_workout", "assign_section_workout",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 587, 42),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 567, 42),
  			)
  		)
    }

/**
 * German 44 against default 40 widens the lead to 24, so assign_to starts at 675 and 651.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_title: StringResource by lazy {
      StringResource(
  			"string:assign_title", "assign_title",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 630, 44),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 610, 40),
  			)
  		)
    }

/**
 * 675 + 29 + 1 = 705 and 651 + 29 + 1 = 681 are the offsets read by assign_when.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_to: StringResource by lazy {
      StringResource(
  			"string:assign_to", "assign_to",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 675, 29),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 651, 29),
  			)
  		)
    }

/**
 * Last strings_assign key in this listing. Its 27-byte items end at 731 and 707 inclusive.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.assign_when: StringResource by lazy {
      StringResource(
  			"string:assign_when", "assign_when",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_assign.commonMain.cvr", 705, 27),
  				ResourceItem(setOf(), "${MD}values/strings_assign.commonMain.cvr", 681, 27),
  			)
  		)
    }

/**
 * In strings_athlete these keys start well past 10: this record sits at 1050 in German and 886 in
 * the default file. The files already differ by 164 bytes before it, so offsets cannot be copied
 * from one language file to the other.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_activity_fallback: StringResource by lazy {
      StringResource(
  			"string:athlete_activity_fallback", "athlete_activity_fallback",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1050, 49),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 886, 45),
  			)
  		)
    }

/**
 * 1050 + 49 + 1 = 1100 and 886 + 45 + 1 = 932. The 164-byte difference grows to 168 from here on.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_acute: StringResource by lazy {
      StringResource(
  			"string:athlete_acute", "athlete_acute",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1100, 29),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 932, 29),
  			)
  		)
    }

/**
 * Sizes of 34 and 30 widen the difference to 172, so athlete_breath starts at 1165 and 993.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_assign: StringResource by lazy {
      StringResource(
  			"string:athlete_assign", "athlete_assign",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1130, 34),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 962, 30),
  			)
  		)
    }

/**
 * 1165 + 30 + 1 = 1196 and 993 + 30 + 1 = 1024 are the starts of athlete_chart_full_screen.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_breath: StringResource by lazy {
      StringResource(
  			"string:athlete_breath", "athlete_breath",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1165, 30),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 993, 30),
  			)
  		)
    }

/**
 * Equal 65-byte items keep the 172-byte difference: 1196 + 65 + 1 = 1262 and 1024 + 65 + 1 = 1090.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_chart_full_screen: StringResource by lazy {
      StringResource(
  			"string:athlete_chart_full_screen", "athlete_chart_full_screen",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1196, 65),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1024, 65),
  			)
  		)
    }

/**
 * 43 bytes in both files, so athlete_checkin_low_reasons follows at 1306 and 1134.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_checkin_injured: StringResource by lazy {
      StringResource(
  			"string:athlete_checkin_injured", "athlete_checkin_injured",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1262, 43),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1090, 43),
  			)
  		)
    }

/**
 * German 63 bytes against default 55 adds eight to the difference, giving 1370 and 1190 for
 * athlete_checkin_sick.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_checkin_low_reasons: StringResource by lazy {
      StringResource(
  			"string:athlete_checkin_low_reasons", "athlete_checkin_low_reasons",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1306, 63),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1134, 55),
  			)
  		)
    }

/**
 * 1370 + 36 + 1 = 1407 and 1190 + 36 + 1 = 1227 are the offsets of athlete_chronic.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_checkin_sick: StringResource by lazy {
      StringResource(
  			"string:athlete_checkin_sick", "athlete_checkin_sick",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1370, 36),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1190, 36),
  			)
  		)
    }

/**
 * Equal 35-byte sizes, so athlete_cp_change follows at 1443 and 1263, still 180 bytes apart.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_chronic: StringResource by lazy {
      StringResource(
  			"string:athlete_chronic", "athlete_chronic",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1407, 35),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1227, 35),
  			)
  		)
    }

/**
 * Sizes of 57 and 53 give 1443 + 57 + 1 = 1501 and 1263 + 53 + 1 = 1317 for athlete_cp_fit.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_cp_change: StringResource by lazy {
      StringResource(
  			"string:athlete_cp_change", "athlete_cp_change",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1443, 57),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1263, 53),
  			)
  		)
    }

/**
 * German is eight bytes longer (50 against 42), so athlete_cp_tests lands at 1552 and 1360.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_cp_fit: StringResource by lazy {
      StringResource(
  			"string:athlete_cp_fit", "athlete_cp_fit",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1501, 50),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1317, 42),
  			)
  		)
    }

/**
 * 1552 + 56 + 1 = 1609 and 1360 + 48 + 1 = 1409 are the offsets of athlete_cp_values.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_cp_tests: StringResource by lazy {
      StringResource(
  			"string:athlete_cp_tests", "athlete_cp_tests",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1552, 56),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1360, 48),
  			)
  		)
    }

/**
 * Both are 57 bytes, so the next key, athlete_critical_power, sits at 1667 and 1467.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_cp_values: StringResource by lazy {
      StringResource(
  			"string:athlete_cp_values", "athlete_cp_values",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1609, 57),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1409, 57),
  			)
  		)
    }

/**
 * German 78 against default 66 adds twelve bytes to the difference, so athlete_evenness sits at
 * 1746 and 1534.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_critical_power: StringResource by lazy {
      StringResource(
  			"string:athlete_critical_power", "athlete_critical_power",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1667, 78),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1467, 66),
  			)
  		)
    }

/**
 * 1746 + 48 + 1 = 1795 and 1534 + 36 + 1 = 1571 are where athlete_factor_high_acwr begins.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_evenness: StringResource by lazy {
      StringResource(
  			"string:athlete_evenness", "athlete_evenness",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1746, 48),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1534, 36),
  			)
  		)
    }

/**
 * Sizes of 80 and 72 move athlete_factor_high_monotony to 1876 and 1644.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_factor_high_acwr: StringResource by lazy {
      StringResource(
  			"string:athlete_factor_high_acwr", "athlete_factor_high_acwr",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1795, 80),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1571, 72),
  			)
  		)
    }

/**
 * 1876 + 80 + 1 = 1957 and 1644 + 68 + 1 = 1713 are the offsets of athlete_factor_load_spike.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_factor_high_monotony: StringResource by lazy {
      StringResource(
  			"string:athlete_factor_high_monotony", "athlete_factor_high_monotony",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1876, 80),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1644, 68),
  			)
  		)
    }

/**
 * German 93 bytes against 77, so the next record, athlete_factor_low_acwr, is at 2051 and 1791.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_factor_load_spike: StringResource by lazy {
      StringResource(
  			"string:athlete_factor_load_spike", "athlete_factor_load_spike",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 1957, 93),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1713, 77),
  			)
  		)
    }

/**
 * 2051 + 79 + 1 = 2131 and 1791 + 71 + 1 = 1863 are the starts of athlete_factor_rebound_spike.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_factor_low_acwr: StringResource by lazy {
      StringResource(
  			"string:athlete_factor_low_acwr", "athlete_factor_low_acwr",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2051, 79),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1791, 71),
  			)
  		)
    }

/**
 * The largest items in this stretch of strings_athlete, at 116 and 96 bytes. athlete_goals follows
 * at 2248 and 1960.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_factor_rebound_spike: StringResource by lazy {
      StringResource(
  			"string:athlete_factor_rebound_spike", "athlete_factor_rebound_spike",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2131, 116),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1863, 96),
  			)
  		)
    }

/**
 * Both are 29 bytes: 2248 + 29 + 1 = 2278 and 1960 + 29 + 1 = 1990 for athlete_injury_risk.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_goals: StringResource by lazy {
      StringResource(
  			"string:athlete_goals", "athlete_goals",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2248, 29),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1960, 29),
  			)
  		)
    }

/**
 * Sizes of 51 and 43 put athlete_last_night_recovery at 2330 and 2034.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_injury_risk: StringResource by lazy {
      StringResource(
  			"string:athlete_injury_risk", "athlete_injury_risk",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2278, 51),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 1990, 43),
  			)
  		)
    }

/**
 * The default item (67) is longer than the German one (63) here, which shrinks the difference by
 * four. athlete_load_spike is at 2394 and 2102.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_last_night_recovery: StringResource by lazy {
      StringResource(
  			"string:athlete_last_night_recovery", "athlete_last_night_recovery",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2330, 63),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2034, 67),
  			)
  		)
    }

/**
 * Equal 46-byte items: 2394 + 46 + 1 = 2441 and 2102 + 46 + 1 = 2149 for athlete_message.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_load_spike: StringResource by lazy {
      StringResource(
  			"string:athlete_load_spike", "athlete_load_spike",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2394, 46),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2102, 46),
  			)
  		)
    }

/**
 * 35 bytes in both files, so athlete_monotony starts at 2477 and 2185.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_message: StringResource by lazy {
      StringResource(
  			"string:athlete_message", "athlete_message",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2441, 35),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2149, 35),
  			)
  		)
    }

/**
 * 2477 + 36 + 1 = 2514 and 2185 + 36 + 1 = 2222 give the offsets of athlete_motivation_abbr.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_monotony: StringResource by lazy {
      StringResource(
  			"string:athlete_monotony", "athlete_monotony",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2477, 36),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2185, 36),
  			)
  		)
    }

/**
 * Equal 39-byte sizes keep the 292-byte difference, so athlete_no_recent_activities is at 2554 and
 * 2262.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_motivation_abbr: StringResource by lazy {
      StringResource(
  			"string:athlete_motivation_abbr", "athlete_motivation_abbr",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2514, 39),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2222, 39),
  			)
  		)
    }

/**
 * 2554 + 64 + 1 = 2619 and 2262 + 64 + 1 = 2327 are the offsets of athlete_pain_reports.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_no_recent_activities: StringResource by lazy {
      StringResource(
  			"string:athlete_no_recent_activities", "athlete_no_recent_activities",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2554, 64),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2262, 64),
  			)
  		)
    }

/**
 * Sizes of 52 and 44 move athlete_pain_since to 2672 and 2372.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_pain_reports: StringResource by lazy {
      StringResource(
  			"string:athlete_pain_reports", "athlete_pain_reports",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2619, 52),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2327, 44),
  			)
  		)
    }

/**
 * Default 42 against German 38 narrows the difference: 2672 + 38 + 1 = 2711 and 2372 + 42 + 1 =
 * 2415 for athlete_planned.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_pain_since: StringResource by lazy {
      StringResource(
  			"string:athlete_pain_since", "athlete_pain_since",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2672, 38),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2372, 42),
  			)
  		)
    }

/**
 * Both are 35 bytes, so athlete_race_related follows at 2747 and 2451.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_planned: StringResource by lazy {
      StringResource(
  			"string:athlete_planned", "athlete_planned",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2711, 35),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2415, 35),
  			)
  		)
    }

/**
 * 2747 + 52 + 1 = 2800 and 2451 + 44 + 1 = 2496 are the offsets of athlete_readiness_last_days.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_race_related: StringResource by lazy {
      StringResource(
  			"string:athlete_race_related", "athlete_race_related",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2747, 52),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2451, 44),
  			)
  		)
    }

/**
 * Sizes of 79 and 71 mean athlete_reason_heat_cold begins at 2880 and 2568.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_readiness_last_days: StringResource by lazy {
      StringResource(
  			"string:athlete_readiness_last_days", "athlete_readiness_last_days",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2800, 79),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2496, 71),
  			)
  		)
    }

/**
 * 2880 + 56 + 1 = 2937 and 2568 + 48 + 1 = 2617 are the offsets of athlete_reason_illness.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_heat_cold: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_heat_cold", "athlete_reason_heat_cold",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2880, 56),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2568, 48),
  			)
  		)
    }

/**
 * Equal 42 bytes, so athlete_reason_injury_pain is at 2980 and 2660.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_illness: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_illness", "athlete_reason_illness",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2937, 42),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2617, 42),
  			)
  		)
    }

/**
 * German 70 against default 54 adds sixteen to the difference, so athlete_reason_menstrual_cycle
 * sits at 3051 and 2715.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_injury_pain: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_injury_pain", "athlete_reason_injury_pain",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 2980, 70),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2660, 54),
  			)
  		)
    }

/**
 * The default item (58) is twelve bytes longer than the German one (46): 3051 + 46 + 1 = 3098 and
 * 2715 + 58 + 1 = 2774.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_menstrual_cycle: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_menstrual_cycle", "athlete_reason_menstrual_cycle",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3051, 46),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2715, 58),
  			)
  		)
    }

/**
 * Sizes of 40 and 36 place athlete_reason_personal at 3139 and 2811.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_other: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_other", "athlete_reason_other",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3098, 40),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2774, 36),
  			)
  		)
    }

/**
 * Both are 43 bytes: 3139 + 43 + 1 = 3183 and 2811 + 43 + 1 = 2855 for athlete_reason_poor_sleep.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_personal: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_personal", "athlete_reason_personal",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3139, 43),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2811, 43),
  			)
  		)
    }

/**
 * 61 and 49 bytes put athlete_reason_school_work at 3245 and 2905.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_poor_sleep: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_poor_sleep", "athlete_reason_poor_sleep",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3183, 61),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2855, 49),
  			)
  		)
    }

/**
 * 3245 + 74 + 1 = 3320 and 2905 + 62 + 1 = 2968 are the starts of athlete_reason_travel.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_school_work: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_school_work", "athlete_reason_school_work",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3245, 74),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2905, 62),
  			)
  		)
    }

/**
 * Equal 37-byte sizes, so athlete_recent_activities follows at 3358 and 3006.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_reason_travel: StringResource by lazy {
      StringResource(
  			"string:athlete_reason_travel", "athlete_reason_travel",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3320, 37),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 2968, 37),
  			)
  		)
    }

/**
 * In strings_athlete the record after this one is athlete_remove_confirm, not athlete_remove: 3358
 * + 61 + 1 = 3420 and 3006 + 57 + 1 = 3064.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_recent_activities: StringResource by lazy {
      StringResource(
  			"string:athlete_recent_activities", "athlete_recent_activities",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3358, 61),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3006, 57),
  			)
  		)
    }

/**
 * Reads strings_rtest rather than strings_athlete, so a key's prefix does not pick its file.
 * Offset 10 and size 47 are the same in both language files.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_record_test: StringResource by lazy {
      StringResource(
  			"string:athlete_record_test", "athlete_record_test",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rtest.commonMain.cvr", 10, 47),
  				ResourceItem(setOf(), "${MD}values/strings_rtest.commonMain.cvr", 10, 47),
  			)
  		)
    }

/**
 * In file order this record comes after athlete_remove_confirm, even though it is declared first
 * here: 3420 + 210 + 1 = 3631 and 3064 + 150 + 1 = 3215.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_remove: StringResource by lazy {
      StringResource(
  			"string:athlete_remove", "athlete_remove",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3631, 62),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3215, 46),
  			)
  		)
    }

/**
 * The largest items in this listing, at 210 bytes in German and 150 in the default file. The
 * offsets put this record before athlete_remove in both files, so declaration order here is no
 * guide to file order.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_remove_confirm: StringResource by lazy {
      StringResource(
  			"string:athlete_remove_confirm", "athlete_remove_confirm",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3420, 210),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3064, 150),
  			)
  		)
    }

/**
 * athlete_remove ends at 3631 + 62 - 1 = 3692 and 3215 + 46 - 1 = 3260. This record therefore
 * follows one byte later, at 3694 and 3262.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_risk_level_critical: StringResource by lazy {
      StringResource(
  			"string:athlete_risk_level_critical", "athlete_risk_level_critical",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3694, 51),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3262, 47),
  			)
  		)
    }

/**
 * 3694 + 51 + 1 = 3746 and 3262 + 47 + 1 = 3310 both come from athlete_risk_level_critical.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_risk_level_high: StringResource by lazy {
      StringResource(
  			"string:athlete_risk_level_high", "athlete_risk_level_high",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3746, 39),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3310, 39),
  			)
  		)
    }

/**
 * Equal 39-byte sizes upstream place this record at 3786 and 3350. German 42 against 34 bytes then
 * puts athlete_risk_level_moderate at 3829 and 3385.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_risk_level_low: StringResource by lazy {
      StringResource(
  			"string:athlete_risk_level_low", "athlete_risk_level_low",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3786, 42),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3350, 34),
  			)
  		)
    }

/**
 * Both are 47 bytes, so athlete_risk_phrase follows at 3877 and 3433.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_risk_level_moderate: StringResource by lazy {
      StringResource(
  			"string:athlete_risk_level_moderate", "athlete_risk_level_moderate",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3829, 47),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3385, 47),
  			)
  		)
    }

/**
 * The next record in file order is athlete_sleep_quality: 3877 + 43 + 1 = 3921 and 3433 + 39 + 1 =
 * 3473.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_risk_phrase: StringResource by lazy {
      StringResource(
  			"string:athlete_risk_phrase", "athlete_risk_phrase",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3877, 43),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3433, 39),
  			)
  		)
    }

/**
 * Placed after athlete_sleep_quality in both files, even though it is declared first here: 3921 +
 * 53 + 1 = 3975 and 3473 + 49 + 1 = 3523.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_sleep: StringResource by lazy {
      StringResource(
  			"string:athlete_sleep", "athlete_sleep",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3975, 29),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3523, 29),
  			)
  		)
    }

/**
 * Offsets 3921 and 3473 sit before athlete_sleep's 3975 and 3523, another spot where file order
 * and declaration order differ.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_sleep_quality: StringResource by lazy {
      StringResource(
  			"string:athlete_sleep_quality", "athlete_sleep_quality",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 3921, 53),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3473, 49),
  			)
  		)
    }

/**
 * Follows athlete_sleep: 3975 + 29 + 1 = 4005 and 3523 + 29 + 1 = 3553. Sizes of 40 and 36 then
 * give 4046 and 3590 for the next key.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_soreness: StringResource by lazy {
      StringResource(
  			"string:athlete_soreness", "athlete_soreness",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4005, 40),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3553, 36),
  			)
  		)
    }

/**
 * The default item (57) is longer than the German one (53), so athlete_stress begins at 4100 and
 * 3648.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_strength_sessions: StringResource by lazy {
      StringResource(
  			"string:athlete_strength_sessions", "athlete_strength_sessions",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4046, 53),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3590, 57),
  			)
  		)
    }

/**
 * Equal 30-byte sizes: 4100 + 30 + 1 = 4131 and 3648 + 30 + 1 = 3679 for athlete_title.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_stress: StringResource by lazy {
      StringResource(
  			"string:athlete_stress", "athlete_stress",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4100, 30),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3648, 30),
  			)
  		)
    }

/**
 * German 29 against default 33, so athlete_today_checkin starts at 4161 and 3713.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_title: StringResource by lazy {
      StringResource(
  			"string:athlete_title", "athlete_title",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4131, 29),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3679, 33),
  			)
  		)
    }

/**
 * Default 53 against German 49 bytes: 4161 + 49 + 1 = 4211 and 3713 + 53 + 1 = 3767 for
 * athlete_training_load.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_today_checkin: StringResource by lazy {
      StringResource(
  			"string:athlete_today_checkin", "athlete_today_checkin",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4161, 49),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3713, 53),
  			)
  		)
    }

/**
 * Sizes of 53 and 49 move athlete_training_related to 4265 and 3817.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_training_load: StringResource by lazy {
      StringResource(
  			"string:athlete_training_load", "athlete_training_load",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4211, 53),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3767, 49),
  			)
  		)
    }

/**
 * Equal 56 bytes: 4265 + 56 + 1 = 4322 and 3817 + 56 + 1 = 3874 are the starts of
 * athlete_upcoming_plan.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_training_related: StringResource by lazy {
      StringResource(
  			"string:athlete_training_related", "athlete_training_related",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4265, 56),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3817, 56),
  			)
  		)
    }

/**
 * 49 bytes in both files, so athlete_vo2max_trend follows at 4372 and 3924.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_upcoming_plan: StringResource by lazy {
      StringResource(
  			"string:athlete_upcoming_plan", "athlete_upcoming_plan",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4322, 49),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3874, 49),
  			)
  		)
    }

/**
 * Last strings_athlete key here. Its 64-byte records end at 4435 and 3987 inclusive.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.athlete_vo2max_trend: StringResource by lazy {
      StringResource(
  			"string:athlete_vo2max_trend", "athlete_vo2max_trend",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_athlete.commonMain.cvr", 4372, 64),
  				ResourceItem(setOf(), "${MD}values/strings_athlete.commonMain.cvr", 3924, 64),
  			)
  		)
    }

/**
 * First strings_briefing key in this listing, yet it starts at 88 and 84 rather than 10. The
 * German and default files therefore already differ by four bytes before it.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_accept: StringResource by lazy {
      StringResource(
  			"string:briefing_accept", "briefing_accept",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 88, 35),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 84, 31),
  			)
  		)
    }

/**
 * 88 + 35 + 1 = 124 and 84 + 31 + 1 = 116 come from briefing_accept.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_fallback: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_fallback", "briefing_alert_fallback",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 124, 43),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 116, 39),
  			)
  		)
    }

/**
 * Sizes of 43 and 39 put this record at 168 and 156. Its own 47 and 43 bytes lead to 216 and 200
 * for the next key.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_hrv_drop: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_hrv_drop", "briefing_alert_hrv_drop",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 168, 47),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 156, 43),
  			)
  		)
    }

/**
 * Equal 63-byte sizes, so briefing_alert_race_week follows at 280 and 264.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_overreaching: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_overreaching", "briefing_alert_overreaching",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 216, 63),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 200, 63),
  			)
  		)
    }

/**
 * German 76 against default 64 widens the gap by twelve: 280 + 76 + 1 = 357 and 264 + 64 + 1 =
 * 329.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_race_week: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_race_week", "briefing_alert_race_week",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 280, 76),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 264, 64),
  			)
  		)
    }

/**
 * 357 + 55 + 1 = 413 and 329 + 51 + 1 = 381 are the offsets of briefing_alert_skipped.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_sick_day: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_sick_day", "briefing_alert_sick_day",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 357, 55),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 329, 51),
  			)
  		)
    }

/**
 * Sizes of 62 and 50 place briefing_alerts at 476 and 432.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alert_skipped: StringResource by lazy {
      StringResource(
  			"string:briefing_alert_skipped", "briefing_alert_skipped",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 413, 62),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 381, 50),
  			)
  		)
    }

/**
 * 476 + 35 + 1 = 512 and 432 + 31 + 1 = 464 are the offsets of briefing_all_caught_up.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_alerts: StringResource by lazy {
      StringResource(
  			"string:briefing_alerts", "briefing_alerts",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 476, 35),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 432, 31),
  			)
  		)
    }

/**
 * Equal 50 bytes, so briefing_all_green starts at 563 and 515.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_all_caught_up: StringResource by lazy {
      StringResource(
  			"string:briefing_all_caught_up", "briefing_all_caught_up",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 512, 50),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 464, 50),
  			)
  		)
    }

/**
 * Default 74 against German 66 closes the gap by eight: 563 + 66 + 1 = 630 and 515 + 74 + 1 = 590.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_all_green: StringResource by lazy {
      StringResource(
  			"string:briefing_all_green", "briefing_all_green",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 563, 66),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 515, 74),
  			)
  		)
    }

/**
 * The default item (45) is again longer than the German one (41), so briefing_away starts at 672
 * and 636.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_athlete_fallback: StringResource by lazy {
      StringResource(
  			"string:briefing_athlete_fallback", "briefing_athlete_fallback",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 630, 41),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 590, 45),
  			)
  		)
    }

/**
 * 672 + 33 + 1 = 706 and 636 + 29 + 1 = 666 are where briefing_change_requests begins.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_away: StringResource by lazy {
      StringResource(
  			"string:briefing_away", "briefing_away",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 672, 33),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 636, 29),
  			)
  		)
    }

/**
 * Sizes of 56 and 52 move briefing_change_to_going to 763 and 719.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_change_requests: StringResource by lazy {
      StringResource(
  			"string:briefing_change_requests", "briefing_change_requests",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 706, 56),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 666, 52),
  			)
  		)
    }

/**
 * 763 + 48 + 1 = 812 and 719 + 44 + 1 = 764 are the offsets of briefing_change_to_not_going.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_change_to_going: StringResource by lazy {
      StringResource(
  			"string:briefing_change_to_going", "briefing_change_to_going",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 763, 48),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 719, 44),
  			)
  		)
    }

/**
 * Default item of 64 bytes against German 56: 812 + 56 + 1 = 869 and 764 + 64 + 1 = 829 are the
 * starts of briefing_checked_in.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_change_to_not_going: StringResource by lazy {
      StringResource(
  			"string:briefing_change_to_not_going", "briefing_change_to_not_going",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 812, 56),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 764, 64),
  			)
  		)
    }

/**
 * Last property here. Its 51-byte records end at 919 and 879 inclusive.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
val Res.string.briefing_checked_in: StringResource by lazy {
      StringResource(
  			"string:briefing_checked_in", "briefing_checked_in",
  			setOf(
  				ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_briefing.commonMain.cvr", 869, 51),
  				ResourceItem(setOf(), "${MD}values/strings_briefing.commonMain.cvr", 829, 51),
  			)
  		)
    }

/**
 * Fills the caller's map with one key-to-handle pair for each of the 100 properties above. The
 * keys are the same strings passed as each StringResource's second argument. Reading a property
 * inside put runs its lazy block if it has not run yet, so one call builds every handle. The
 * InternalResourceApi marker on the function passes the opt-in requirement to its callers, and
 * internal keeps the function inside its module.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // MutableMap.put replaces any earlier value under the same key and returns that value, which is
  // ignored here. A map that already holds these keys ends up with these handles.
  map.put("acwr_caution", Res.string.acwr_caution)
  map.put("acwr_high_risk", Res.string.acwr_high_risk)
  map.put("acwr_optimal", Res.string.acwr_optimal)
  map.put("acwr_undertraining", Res.string.acwr_undertraining)
  map.put("app_login_http", Res.string.app_login_http)
  map.put("app_login_invalid", Res.string.app_login_invalid)
  map.put("app_login_offline", Res.string.app_login_offline)
  map.put("assign_cta_on", Res.string.assign_cta_on)
  map.put("assign_cta_pick", Res.string.assign_cta_pick)
  map.put("assign_date_plus1week", Res.string.assign_date_plus1week)
  map.put("assign_date_plus2", Res.string.assign_date_plus2)
  map.put("assign_date_plus3", Res.string.assign_date_plus3)
  map.put("assign_date_today", Res.string.assign_date_today)
  map.put("assign_date_tomorrow", Res.string.assign_date_tomorrow)
  map.put("assign_erg_ready", Res.string.assign_erg_ready)
  map.put("assign_no_templates", Res.string.assign_no_templates)
  map.put("assign_note_optional", Res.string.assign_note_optional)
  map.put("assign_note_placeholder", Res.string.assign_note_placeholder)
  map.put("assign_section_workout", Res.string.assign_section_workout)
  map.put("assign_title", Res.string.assign_title)
  map.put("assign_to", Res.string.assign_to)
  map.put("assign_when", Res.string.assign_when)
  map.put("athlete_activity_fallback", Res.string.athlete_activity_fallback)
  map.put("athlete_acute", Res.string.athlete_acute)
  map.put("athlete_assign", Res.string.athlete_assign)
  map.put("athlete_breath", Res.string.athlete_breath)
  map.put("athlete_chart_full_screen", Res.string.athlete_chart_full_screen)
  map.put("athlete_checkin_injured", Res.string.athlete_checkin_injured)
  map.put("athlete_checkin_low_reasons", Res.string.athlete_checkin_low_reasons)
  map.put("athlete_checkin_sick", Res.string.athlete_checkin_sick)
  map.put("athlete_chronic", Res.string.athlete_chronic)
  map.put("athlete_cp_change", Res.string.athlete_cp_change)
  map.put("athlete_cp_fit", Res.string.athlete_cp_fit)
  map.put("athlete_cp_tests", Res.string.athlete_cp_tests)
  map.put("athlete_cp_values", Res.string.athlete_cp_values)
  map.put("athlete_critical_power", Res.string.athlete_critical_power)
  map.put("athlete_evenness", Res.string.athlete_evenness)
  map.put("athlete_factor_high_acwr", Res.string.athlete_factor_high_acwr)
  map.put("athlete_factor_high_monotony", Res.string.athlete_factor_high_monotony)
  map.put("athlete_factor_load_spike", Res.string.athlete_factor_load_spike)
  map.put("athlete_factor_low_acwr", Res.string.athlete_factor_low_acwr)
  map.put("athlete_factor_rebound_spike", Res.string.athlete_factor_rebound_spike)
  map.put("athlete_goals", Res.string.athlete_goals)
  map.put("athlete_injury_risk", Res.string.athlete_injury_risk)
  map.put("athlete_last_night_recovery", Res.string.athlete_last_night_recovery)
  map.put("athlete_load_spike", Res.string.athlete_load_spike)
  map.put("athlete_message", Res.string.athlete_message)
  map.put("athlete_monotony", Res.string.athlete_monotony)
  map.put("athlete_motivation_abbr", Res.string.athlete_motivation_abbr)
  map.put("athlete_no_recent_activities", Res.string.athlete_no_recent_activities)
  map.put("athlete_pain_reports", Res.string.athlete_pain_reports)
  map.put("athlete_pain_since", Res.string.athlete_pain_since)
  map.put("athlete_planned", Res.string.athlete_planned)
  map.put("athlete_race_related", Res.string.athlete_race_related)
  map.put("athlete_readiness_last_days", Res.string.athlete_readiness_last_days)
  map.put("athlete_reason_heat_cold", Res.string.athlete_reason_heat_cold)
  map.put("athlete_reason_illness", Res.string.athlete_reason_illness)
  map.put("athlete_reason_injury_pain", Res.string.athlete_reason_injury_pain)
  map.put("athlete_reason_menstrual_cycle", Res.string.athlete_reason_menstrual_cycle)
  map.put("athlete_reason_other", Res.string.athlete_reason_other)
  map.put("athlete_reason_personal", Res.string.athlete_reason_personal)
  map.put("athlete_reason_poor_sleep", Res.string.athlete_reason_poor_sleep)
  map.put("athlete_reason_school_work", Res.string.athlete_reason_school_work)
  map.put("athlete_reason_travel", Res.string.athlete_reason_travel)
  map.put("athlete_recent_activities", Res.string.athlete_recent_activities)
  // This entry's handle reads strings_rtest, so the map key says nothing about which .cvr file
  // backs a string.
  map.put("athlete_record_test", Res.string.athlete_record_test)
  map.put("athlete_remove", Res.string.athlete_remove)
  map.put("athlete_remove_confirm", Res.string.athlete_remove_confirm)
  map.put("athlete_risk_level_critical", Res.string.athlete_risk_level_critical)
  map.put("athlete_risk_level_high", Res.string.athlete_risk_level_high)
  map.put("athlete_risk_level_low", Res.string.athlete_risk_level_low)
  map.put("athlete_risk_level_moderate", Res.string.athlete_risk_level_moderate)
  map.put("athlete_risk_phrase", Res.string.athlete_risk_phrase)
  map.put("athlete_sleep", Res.string.athlete_sleep)
  map.put("athlete_sleep_quality", Res.string.athlete_sleep_quality)
  map.put("athlete_soreness", Res.string.athlete_soreness)
  map.put("athlete_strength_sessions", Res.string.athlete_strength_sessions)
  map.put("athlete_stress", Res.string.athlete_stress)
  map.put("athlete_title", Res.string.athlete_title)
  map.put("athlete_today_checkin", Res.string.athlete_today_checkin)
  map.put("athlete_training_load", Res.string.athlete_training_load)
  map.put("athlete_training_related", Res.string.athlete_training_related)
  map.put("athlete_upcoming_plan", Res.string.athlete_upcoming_plan)
  map.put("athlete_vo2max_trend", Res.string.athlete_vo2max_trend)
  map.put("briefing_accept", Res.string.briefing_accept)
  map.put("briefing_alert_fallback", Res.string.briefing_alert_fallback)
  map.put("briefing_alert_hrv_drop", Res.string.briefing_alert_hrv_drop)
  map.put("briefing_alert_overreaching", Res.string.briefing_alert_overreaching)
  map.put("briefing_alert_race_week", Res.string.briefing_alert_race_week)
  map.put("briefing_alert_sick_day", Res.string.briefing_alert_sick_day)
  map.put("briefing_alert_skipped", Res.string.briefing_alert_skipped)
  map.put("briefing_alerts", Res.string.briefing_alerts)
  map.put("briefing_all_caught_up", Res.string.briefing_all_caught_up)
  map.put("briefing_all_green", Res.string.briefing_all_green)
  map.put("briefing_athlete_fallback", Res.string.briefing_athlete_fallback)
  map.put("briefing_away", Res.string.briefing_away)
  map.put("briefing_change_requests", Res.string.briefing_change_requests)
  map.put("briefing_change_to_going", Res.string.briefing_change_to_going)
  map.put("briefing_change_to_not_going", Res.string.briefing_change_to_not_going)
  // The function neither clears nor reads the map, so entries the caller stored under other keys
  // stay in place.
  map.put("briefing_checked_in", Res.string.briefing_checked_in)
}
