/*
 * Reads and writes per-domain sync cursors in the sync_cursors table through the shared SqlDriver.
 * Writes go through upsertCursor or clearAll, and each of them notifies listeners on the
 * sync_cursors table. Any live cursorFor query, subscribed through CursorForQuery, then re-runs
 * and sees the new value.
 */
package app.caltetor.core.sync.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class Sync_cursorsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Yields at most one row because domain is the primary key; the !! relies on the cursor column
   * being NOT NULL.
   */
  public fun cursorFor(domain: String): Query<String> = CursorForQuery(domain) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Inserts the cursor for [domain], or replaces its `cursor` and `updated_at` when the domain
   * already has a row.
   */
  public fun upsertCursor(
    domain: String,
    cursor: String,
    updatedAt: Long,
  ): QueryResult<Long> {
    val result = driver.execute(900061259, """
        |INSERT INTO sync_cursors (domain, cursor, updated_at)
        |VALUES (?, ?, ?)
        |ON CONFLICT (domain) DO UPDATE SET cursor = excluded.cursor, updated_at = excluded.updated_at
        """.trimMargin(), 3) {
          bindString(0, domain)
          bindString(1, cursor)
          bindLong(2, updatedAt)
        }
    // Without this notification, observers of cursorFor would keep showing the old cursor after a
    // write.
    notifyQueries(900061259) { emit ->
      emit("sync_cursors")
    }
    return result
  }

  /**
   * Deletes every stored cursor.
   */
  public fun clearAll(): QueryResult<Long> {
    val result = driver.execute(-2068869638, """DELETE FROM sync_cursors""", 0)
    notifyQueries(-2068869638) { emit ->
      emit("sync_cursors")
    }
    return result
  }

  /**
   * Listens on the whole sync_cursors table rather than on one domain, so a write for any domain
   * re-runs every live cursorFor query.
   */
  private inner class CursorForQuery<out T : Any>(
    public val domain: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("sync_cursors", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("sync_cursors", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2038401939, """SELECT cursor FROM sync_cursors WHERE domain = ?""",
        mapper, 1) {
      bindString(0, domain)
    }

    override fun toString(): String = "sync_cursors.sq:cursorFor"
  }
}
