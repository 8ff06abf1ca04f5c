/*
 * Keeps string values in private shared preferences, moving each read or write to the IO
 * dispatcher. Writes use commit, so put and remove return only once the change is on disk.
 */
package app.caltetor.core.auth

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** [SecureStore] in the app's private shared preferences (readable by this app only). */
class AndroidSecureStore(context: Context) : SecureStore {
    /**
     * The application context means no Activity passed in is held.
     */
    private val prefs = context.applicationContext.getSharedPreferences("caltetor_secure", Context.MODE_PRIVATE)

    override suspend fun get(key: String): String? = withContext(Dispatchers.IO) { prefs.getString(key, null) }

    override suspend fun put(key: String, value: String) {
        withContext(Dispatchers.IO) { prefs.edit().putString(key, value).commit() }
    }

    override suspend fun remove(key: String) {
        withContext(Dispatchers.IO) { prefs.edit().remove(key).commit() }
    }
}
