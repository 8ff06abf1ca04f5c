package app.caltetor.core.auth

/** The app's small private key-value store: tokens, the signed-in user and cached settings. */
interface SecureStore {
    suspend fun get(key: String): String?
    suspend fun put(key: String, value: String)
    suspend fun remove(key: String)
}
