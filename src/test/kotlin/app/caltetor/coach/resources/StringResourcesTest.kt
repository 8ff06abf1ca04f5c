/*
 * Checks every coach and design string, and every coach plural, in English and German. It loads
 * them from the packed Compose resources through a fixed environment per language. Each text must
 * be non-blank and carry the same set of positional placeholders in both languages. Problems are
 * collected so one run reports all of them. The expected counts must be updated whenever keys are
 * added or removed.
 */
package app.caltetor.coach.resources

import android.app.Application
import app.caltetor.coach.ManifestProvidersRule
import app.caltetor.core.design.resources.Res as DesignRes
import app.caltetor.core.design.resources.allStringResources as allDesignStrings
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ThemeQualifier
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every string and plural of the coach and design modules reads as English and German text from the packed .cvr data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringResourcesTest {
    /**
     * The rule sets up what the resource reader needs to open the packed files under Robolectric.
     */
    @get:Rule
    val providers = ManifestProvidersRule()

    /**
     * Matches positional placeholders such as `%1$s` or `%2$d`.
     */
    private val placeholder = Regex("""%(\d+)\$[ds]""")

    @OptIn(InternalResourceApi::class)
    private fun env(language: String) =
        ResourceEnvironment(LanguageQualifier(language), RegionQualifier(""), ThemeQualifier.LIGHT, DensityQualifier.MDPI)

    @OptIn(ExperimentalResourceApi::class)
    @Test
    fun everyKeyHasEnglishAndGermanTextWithTheSamePlaceholders() = runBlocking {
        val en = env("en")
        val de = env("de")
        val strings = Res.allStringResources.values + DesignRes.allDesignStrings.values
        // 1147 coach strings plus 273 design strings; a key added or removed must change this sum.
        assertEquals(1147 + 273, strings.size)
        assertEquals(27, Res.allPluralStringResources.size)
        val problems = mutableListOf<String>()
        // Compares placeholders as sets, so German may reorder them. For example, `%1$d of %2$d`
        // and `%2$d von %1$d` match, but dropping `%2$d` fails.
        fun check(key: String, english: String, german: String) {
            if (english.isBlank() || german.isBlank()) problems += "$key is blank"
            val wanted = placeholder.findAll(english).map { it.value }.toSet()
            if (placeholder.findAll(german).map { it.value }.toSet() != wanted) problems += "$key: placeholders differ"
        }
        for (res in strings) check(res.key, getString(en, res), getString(de, res))
        for (res in Res.allPluralStringResources.values) {
            // Counts 1 and 5 fall in the one and other plural forms in both languages, so each
            // form is read.
            for (count in listOf(1, 5)) check("${res.key}[$count]", getPluralString(en, res, count), getPluralString(de, res, count))
        }
        assertEquals(emptyList<String>(), problems)
        // If German text were not really selected, both lookups would return the same string.
        assertNotEquals(getString(en, Res.string.nav_more), getString(de, Res.string.nav_more))
    }
}
