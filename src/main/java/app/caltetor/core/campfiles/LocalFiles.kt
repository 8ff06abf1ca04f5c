/*
 * Abstracts access to local files by name: size, ranged reads, deletion and clearing all.
 */
package app.caltetor.core.campfiles

interface LocalFiles {
    fun size(name: String): Long?

    fun read(name: String, offset: Long, length: Int): ByteArray?

    fun delete(name: String)

    fun clear()
}
