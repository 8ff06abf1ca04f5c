package app.caltetor.core.damage

/**
 * Reads the label code from a link of the form `.../q/<code>`.
 */
internal object DamageLabelLink {
    /**
     * Eight characters from digits and letters without I, L, O and U; normalize maps lookalikes
     * first.
     */
    private val code = Regex("^[0-9A-HJKMNP-TV-Z]{8}$")

    /** The label code of a link, or null when the url is not a `/q/<code>` link. */
    fun codeFrom(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val path = url.trim().substringAfter("://", "")
            .takeIf { it.isNotEmpty() }
            ?.substringAfter('/', "")
            ?.substringBefore('?')
            ?.substringBefore('#')
            ?: return null
        val parts = path.split('/')
        // Segments after the code are ignored.
        if (parts.size < 2 || !parts[0].equals("q", ignoreCase = true)) return null
        return normalize(parts[1])
    }

    /** Upper-cases the code, drops whitespace and dashes and reads O, I and L as 0, 1 and 1. */
    fun normalize(raw: String): String? {
        // Upper-casing first lets lower-case o, i and l be mapped too.
        val s = raw.uppercase()
            .filterNot { it.isWhitespace() || it == '-' }
            .replace('O', '0')
            .replace('I', '1')
            .replace('L', '1')
        return s.takeIf { code.matches(it) }
    }
}
