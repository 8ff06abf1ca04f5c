package app.caltetor.core.club

/**
 * The find-club list's `key`, applied by index to the captured list.
 */
internal class ClubKeyOf(
    private val key: (ClubDto) -> Any,
    private val items: List<ClubDto>,
) : (Int) -> Any {
    /**
     * Index must lie within the captured items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
