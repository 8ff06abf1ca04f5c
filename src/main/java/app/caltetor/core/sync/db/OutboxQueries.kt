/*
 * Runs SQL against the outbox table through a SqlDriver: enqueue inserts a row, nextBatch selects
 * the rows that are due, markRetry reschedules a row, remove deletes one and countPending counts
 * them all. markRetry and remove find their row by client_ref. Each write calls notifyQueries for
 * "outbox", and live nextBatch queries listen on that same table, so they re-run after any
 * enqueue, retry or removal.
 */
package app.caltetor.core.sync.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class OutboxQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Maps each cursor row to T by column position; every column except next_attempt_at is read with
   * !!, so a NULL in any other column throws.
   */
  public fun <T : Any> nextBatch(
    now: Long?,
    limit: Long,
    mapper: (
      client_ref: String,
      entity_type: String,
      payload: ByteArray,
      priority: Long,
      retry_count: Long,
      next_attempt_at: Long?,
      created_at: Long,
    ) -> T,
  ): Query<T> = NextBatchQuery(now, limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBytes(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Passes the Outbox constructor as the mapper, so each row becomes an Outbox.
   */
  public fun nextBatch(now: Long?, limit: Long): Query<Outbox> = nextBatch(now, limit, ::Outbox)

  /**
   * Counts every row, including rows whose next_attempt_at is still in the future, so the count
   * can exceed what nextBatch returns.
   */
  public fun countPending(): Query<Long> = Query(82209074, arrayOf("outbox"), driver, "outbox.sq", "countPending", """
  |SELECT COUNT(*) FROM outbox
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  public fun enqueue(
    client_ref: String,
    entity_type: String,
    payload: ByteArray,
    priority: Long,
    created_at: Long,
  ): QueryResult<Long> {
    // INSERT OR IGNORE turns a conflicting insert into a no-op instead of an error; retry_count
    // and next_attempt_at are not set here.
    val result = driver.execute(2030031902, """
        |INSERT OR IGNORE INTO outbox (client_ref, entity_type, payload, priority, created_at)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, client_ref)
          bindString(1, entity_type)
          bindBytes(2, payload)
          bindLong(3, priority)
          bindLong(4, created_at)
        }
    notifyQueries(2030031902) { emit ->
      emit("outbox")
    }
    return result
  }

  /**
   * Bumps retry_count and sets next_attempt_at; passing null makes the row due at once, because
   * nextBatch selects rows whose next_attempt_at is NULL.
   */
  public fun markRetry(nextAttemptAt: Long?, clientRef: String): QueryResult<Long> {
    val result = driver.execute(-1227719567, """
        |UPDATE outbox
        |SET retry_count = retry_count + 1, next_attempt_at = ?
        |WHERE client_ref = ?
        """.trimMargin(), 2) {
          bindLong(0, nextAttemptAt)
          bindString(1, clientRef)
        }
    notifyQueries(-1227719567) { emit ->
      emit("outbox")
    }
    return result
  }

  public fun remove(clientRef: String): QueryResult<Long> {
    val result = driver.execute(-1510434898, """DELETE FROM outbox WHERE client_ref = ?""", 1) {
          bindString(0, clientRef)
        }
    notifyQueries(-1510434898) { emit ->
      emit("outbox")
    }
    return result
  }

  private inner class NextBatchQuery<out T : Any>(
    public val now: Long?,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("outbox", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("outbox", listener = listener)
    }

    /**
     * A row is due when next_attempt_at is NULL or <= now, and rows come out highest priority
     * first, oldest first within a priority. Example: with now = 100, rows at 50 and NULL qualify,
     * a row at 150 does not. If now is null, the comparison is never true, so only rows with a
     * NULL next_attempt_at come back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(913921181, """
    |SELECT outbox.client_ref, outbox.entity_type, outbox.payload, outbox.priority, outbox.retry_count, outbox.next_attempt_at, outbox.created_at FROM outbox
    |WHERE next_attempt_at IS NULL OR next_attempt_at <= ?
    |ORDER BY priority DESC, created_at ASC
    |LIMIT ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, now)
      bindLong(1, limit)
    }

    override fun toString(): String = "outbox.sq:nextBatch"
  }
}
