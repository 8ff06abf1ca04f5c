/*
 * The database entry point: it exposes the outbox and sync_cursors query objects, invoke builds an
 * instance from a SqlDriver, Schema supplies the table schema and allTableNames lists both tables.
 */
package app.caltetor.core.sync.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.caltetor.core.sync.db.coresync.schema
import app.caltetor.core.sync.db.coresync.newInstance

public interface SyncDatabase : Transacter {
  public val outboxQueries: OutboxQueries

  public val sync_cursorsQueries: Sync_cursorsQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = SyncDatabase::class.schema

    public operator fun invoke(driver: SqlDriver): SyncDatabase =
        SyncDatabase::class.newInstance(driver)

    public fun allTableNames(): List<String> = listOf(
      "outbox",
      "sync_cursors",
    )
  }
}
