package app.caltetor.core.club

/**
 * The find-club list's `contentType`, applied by index to the captured list.
 */
internal class ClubContentTypeOf(
    private val contentType: (ClubDto) -> Any?,
    private val items: List<ClubDto>,
) : (Int) -> Any? {
    /**
     * Reads the captured list, so index must be valid for that same list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
