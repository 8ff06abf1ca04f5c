package app.caltetor.coach.android

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import app.caltetor.coach.ui.LocaleController
import java.util.Locale

/**
 * The app's language on Android: the per-app language from Android 13 on (kept by the system
 * and applied to every activity), and below that a tag kept in the app's preferences and set as
 * the process's default locale.
 */
class AndroidLocaleController(private val context: Context) : LocaleController {
    private val preferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE)
    private val locales get() = context.getSystemService(LocaleManager::class.java)!!

    override fun current(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            locales.applicationLocales.toLanguageTags().ifEmpty { null }
        } else {
            preferences.getString(KEY, null)
        }

    override fun set(languageTag: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            locales.applicationLocales =
                LocaleList.forLanguageTags(languageTag.orEmpty())
        } else {
            preferences.edit().putString(KEY, languageTag).apply()
            Locale.setDefault(languageTag?.let(Locale::forLanguageTag) ?: Resources.getSystem().configuration.locales[0])
        }
    }

    private companion object {
        const val KEY = "language"
    }
}
