package app.caltetor.core.auth

import java.net.URI

/** Sign-in links mailed by the server: `https://<host>/login/magic?token=<token>`. */
object MagicLink {
    const val PATH = "/login/magic"

    /** The token of a magic sign-in link, or null when [url] is not one. */
    fun tokenFrom(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return null
        if (uri.path?.trimEnd('/') != PATH) return null
        return uri.rawQuery?.split('&')
            ?.map { it.substringBefore('=') to it.substringAfter('=', "") }
            ?.firstOrNull { it.first == "token" }
            ?.second
            ?.let { java.net.URLDecoder.decode(it, Charsets.UTF_8) }
            ?.takeIf { it.isNotBlank() }
    }
}
