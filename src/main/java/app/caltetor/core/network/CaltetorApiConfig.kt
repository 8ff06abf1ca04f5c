package app.caltetor.core.network

/**
 * Where the Caltetor API lives. [baseUrl] is the built-in address; the system property
 * `caltetor.api.baseUrl`, when set, takes its place (the tests point the app at their stand-in this way).
 */
class CaltetorApiConfig(baseUrl: String) {
    val baseUrl: String = (System.getProperty(BASE_URL_PROPERTY) ?: baseUrl).trimEnd('/')

    companion object {
        const val BASE_URL_PROPERTY = "caltetor.api.baseUrl"
    }
}

/** This build's version, sent with every request for the server's version check. */
data class ClientVersion(val appVersion: String)
