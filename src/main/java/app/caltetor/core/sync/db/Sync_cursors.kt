/*
 * A domain's stored sync cursor string and when it was updated.
 */
package app.caltetor.core.sync.db

data class Sync_cursors(
    val domain: String,
    val cursor: String,
    val updated_at: Long,
)
