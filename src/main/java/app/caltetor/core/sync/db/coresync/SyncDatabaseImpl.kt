/*
 * Backs SyncDatabase with one SqlDriver that both query classes share, so their writes and table
 * notifications go through the same driver and listener registry. Schema creates the outbox and
 * sync_cursors tables, plus the outbox drain index, at version 1.
 */
package app.caltetor.core.sync.db.coresync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.caltetor.core.sync.db.OutboxQueries
import app.caltetor.core.sync.db.SyncDatabase
import app.caltetor.core.sync.db.Sync_cursorsQueries

import kotlin.Unit

internal class SyncDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), SyncDatabase {
  public override val outboxQueries: OutboxQueries = OutboxQueries(driver)

  public override val sync_cursorsQueries: Sync_cursorsQueries = Sync_cursorsQueries(driver)

  /**
   * Holds the table definitions for a fresh database; client_ref keys outbox rows, so one client
   * reference has at most one outbox entry.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE outbox (
          |  client_ref TEXT NOT NULL PRIMARY KEY,
          |  entity_type TEXT NOT NULL,
          |  payload BLOB NOT NULL,
          |  priority INTEGER NOT NULL DEFAULT 0,
          |  retry_count INTEGER NOT NULL DEFAULT 0,
          |  next_attempt_at INTEGER,
          |  created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE sync_cursors (
          |  domain TEXT NOT NULL PRIMARY KEY,
          |  cursor TEXT NOT NULL,
          |  updated_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Matches a drain order of highest priority first and, within one priority, oldest
      // created_at first; for example, priority 2 rows come before priority 0 rows whatever their
      // age.
      driver.execute(null, """CREATE INDEX outbox_drain_order ON outbox (priority DESC, created_at ASC)""",
          0)
      return QueryResult.Unit
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
