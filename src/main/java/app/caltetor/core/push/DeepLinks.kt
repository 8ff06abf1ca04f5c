package app.caltetor.core.push

import java.net.URI

/** One link the app was opened with; each arrival is a new request, even for the same [url]. */
class DeepLinkRequest(val url: String?)

/** Turns the links the activity receives into [DeepLinkRequest]s. */
class DeepLinkRelay {
    /** A new request for [raw]; null (keep the pending one) when there is no link. */
    fun next(raw: String?): DeepLinkRequest? = raw?.trim()?.takeIf { it.isNotEmpty() }?.let(::DeepLinkRequest)
}

/** The extra that carries a push's link into the activity. */
const val EXTRA_LINK = "link"

/** The link of a tapped push, read through [extra] from the intent's extras. */
fun notificationLink(extra: (String) -> String?): String? = extra(EXTRA_LINK)?.normalizeLinkUrl()

/**
 * A web link as the app compares links: http(s) only, scheme and host in lower case, without fragment
 * and trailing slash. Null for anything else.
 */
fun String.normalizeLinkUrl(): String? {
    val uri = runCatching { URI(trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    if (scheme != "http" && scheme != "https") return null
    val host = uri.host?.lowercase() ?: return null
    val port = if (uri.port >= 0) ":${uri.port}" else ""
    val path = uri.rawPath.orEmpty().trimEnd('/')
    val query = uri.rawQuery?.let { "?$it" }.orEmpty()
    return "$scheme://$host$port$path$query"
}

/** Where a push's link leads in the app. */
sealed class PushDestination {
    data class CoachingAthlete(val id: String) : PushDestination()
    data object Alerts : PushDestination()
    class Sessions : PushDestination()
    data class Message(val roomId: String) : PushDestination()
    data class Damage(val damageId: String?, val incidentId: String?) : PushDestination()

    companion object {
        /**
         * Reads the link's path: `/coaching/athletes/<id>`, `/alerts`, `/sessions`, `/messages/<room>`,
         * `/damages/<id>` and `/incidents/<id>`. Null for any other link.
         */
        fun from(url: String): PushDestination? {
            val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return null
            val parts = uri.rawPath.orEmpty().split('/').filter { it.isNotEmpty() }
                .map { java.net.URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            return when {
                parts.size == 3 && parts[0] == "coaching" && parts[1] == "athletes" -> CoachingAthlete(parts[2])
                parts == listOf("alerts") -> Alerts
                parts == listOf("sessions") -> Sessions()
                parts.size == 2 && parts[0] == "messages" -> Message(parts[1])
                parts.size == 2 && parts[0] == "damages" -> Damage(parts[1], null)
                parts.size == 2 && parts[0] == "incidents" -> Damage(null, parts[1])
                else -> null
            }
        }
    }
}
