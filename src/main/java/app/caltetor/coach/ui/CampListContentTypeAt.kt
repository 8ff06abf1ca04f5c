package app.caltetor.coach.ui

/** Same shape as [CampListKeyAt], but maps the index to the item's content type from [contentType]. */
internal class CampListContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * Items may be null here, and contentType then receives null for that index.
     */
    override fun invoke(value: Any?): Any? = contentType(items[(value as Number).toInt()])
}
