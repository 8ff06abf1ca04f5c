package app.caltetor.core.campfiles

/**
 * The extension worth keeping from a filename: a short alphanumeric
 * tail (".pdf", ".mov"), lowercased, or nothing.
 */
internal fun extensionOf(name: String): String {
    val ext = name.substringAfterLast('.', "")
    // "a.tar.gz" gives ".gz". "notes", "x." and "x.tar~" give "".
    if (ext.isEmpty() || ext.length > 8 || !ext.all(Char::isLetterOrDigit)) return ""
    return ".${ext.lowercase()}"
}

/**
 * A picked file's display form: control characters and path separators
 * become '_', leading dots are dropped, and the result is capped at 120
 * characters ("file" if nothing is left).
 */
internal fun safeFileName(name: String): String {
    val clean =
        name
            .map { if (it == '/' || it == '\\' || it == ':' || it < ' ') '_' else it }
            .joinToString("")
            .trimStart('.')
            .take(120)
    return clean.ifBlank { "file" }
}
